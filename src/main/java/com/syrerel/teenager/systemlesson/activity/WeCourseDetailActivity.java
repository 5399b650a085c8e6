/*
 * Shows the detail screen for one course. On creation it reads the course id, title and a list
 * position from the launching Intent, shows a loading dialog and posts the id as JSON to a content
 * endpoint. CallBack parses the reply, and a mark of "0" leads to setData, which fills the image
 * pager and the parts list and adds a rating footer. The parts adapter calls back through
 * selectPPT to move the pager to a part's first image. A submitted comment is posted by
 * toSaveComment, and SaveEvaCallBack then updates the footer and sets a RESULT_OK result carrying
 * the rating.
 */
package com.syrerel.teenager.systemlesson.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.syrerel.teenager.R;
import com.syrerel.teenager.activity.BaseActivity;
import com.syrerel.teenager.adapter.PicViewPagerAdpter;
import com.syrerel.teenager.adapter.WecourseDetailAdapter;
import com.syrerel.teenager.bean.CommentWecourse;
import com.syrerel.teenager.bean.GetData;
import com.syrerel.teenager.bean.WecourseDetailData;
import com.syrerel.teenager.bean.WecourseRequest;
import com.syrerel.teenager.http.Http;
import com.syrerel.teenager.interfaces.AudioStopInterfece;
import com.syrerel.teenager.interfaces.WePartUpdataInterface;
import com.syrerel.teenager.utils.DialogUtils;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.ToastUtil;

import java.util.List;

/**
 * Acts as the click listener for the back icon and the footer, as the page listener that keeps the
 * image counter current, and as the WePartUpdataInterface handed to the parts adapter.
 */
public class WeCourseDetailActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, WePartUpdataInterface {

    private ImageView ivBack;
    private TextView tvTitle;
    private ViewPager viewPager;
    private TextView tvPicCount;
    private ListView listView;
    private Dialog dialog;
    private Dialog loading;
    private EditText editText;
    private TextView tvCount;
    private TextView submit;
    private RatingBar ratingBarDialog;
    private View footEva;
    private LinearLayout toEva;
    private RatingBar ratingBar;
    private TextView tvEva;
    private TextView tvText;
    /**
     * List row to scroll to once the parts are bound; -1, the default when the extra is absent,
     * leaves the list at the top.
     */
    private int position;
    /**
     * Score read from the loaded data, where 0 means the student has not rated this course yet.
     */
    private int studentScore;

    private String wecourseId;
    private RelativeLayout rlShowImages;
    /**
     * Set only through setStopAudio; while it is null, finish skips stopping audio.
     */
    private AudioStopInterfece interfece;
    private String wecourseTitle;
    /**
     * Stays null until the content request succeeds, which is why selectPPT checks it before
     * looping.
     */
    private List<WecourseDetailData.ObjEntity.ImagesEntity> images;
    private List<WecourseDetailData.ObjEntity.PartsEntity> parts;
    private WecourseDetailData data;
    private LinearLayout root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_we_detail);
        // Shown before the request is sent and dismissed on every outcome of CallBack, either in
        // setData or just before finish.
        loading = DialogUtils.showLoadingDialog(this);
        initView();
        initData();
        initEvents();
        // Must run after initData, because the request body is built from the wecourseId that
        // initData reads from the Intent.
        initHttp();
    }

    private void initView() {
        root = (LinearLayout) findViewById(R.id.root);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tvPicCount = (TextView) findViewById(R.id.tv_pic_count);
        listView = (ListView) findViewById(R.id.recyclerView);
        // Inflated with no parent, so its child views can be looked up now even though the footer
        // joins the list only in setData.
        footEva = LayoutInflater.from(this).inflate(R.layout.foot_wecourse_detail, null);
        toEva = (LinearLayout) footEva.findViewById(R.id.ll_toeva);
        ratingBar = (RatingBar) footEva.findViewById(R.id.rb_wecourse_detail);
        tvEva = (TextView) footEva.findViewById(R.id.tv_eva);
        rlShowImages = (RelativeLayout) findViewById(R.id.rl_show_images);
    }

    private void initData() {
        wecourseId = getIntent().getStringExtra("weike_id");
        wecourseTitle = getIntent().getStringExtra("weike_title");
        position = getIntent().getIntExtra("position", -1);
        tvTitle.setText(wecourseTitle);
    }

    private void initEvents() {
        ivBack.setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);
    }

    private void initHttp() {
        String path = "https://api.example/v4.2/student/token/find/content";
        String json = new Gson().toJson(new WecourseRequest(wecourseId));
        // The reply arrives asynchronously in CallBack, which leads either to setData or to
        // closing the screen.
        Http.getResponseData(path, json, new CallBack());
    }

    private void setData() {
        // Runs only after a reply parsed with mark "0"; getObj is used without a null check here.
        images = data.getObj().getImages();
        // When there are no images, the pager gets no adapter and the counter text is left unset.
        if (images != null && images.size() > 0) {
            viewPager.setAdapter(new PicViewPagerAdpter(this,images));
            // The counter starts from the pager's current item, so with 5 images it first shows
            // "1/5".
            showPicCount(viewPager.getCurrentItem(), images.size());
        }
        parts = data.getObj().getParts();
        WecourseDetailAdapter wecourseDetailAdapter = new WecourseDetailAdapter(this,parts,data.getObj().getTeacher_avatar_url(),wecourseId);
        wecourseDetailAdapter.setInterface(this);
        listView.setAdapter(wecourseDetailAdapter);
        listView.addFooterView(footEva);
        loading.dismiss();
        // The content root is made visible only once the pager and the list are bound.
        root.setVisibility(View.VISIBLE);
        studentScore = data.getObj().getStudentScore();
        // A zero score makes the footer clickable and routes its clicks to onClick, which opens
        // the comment dialog. Any other score fills the footer bar and leaves the footer with no
        // listener.
        if (data.getObj().getStudentScore() == 0) {
            tvEva.setText("立即评价");
            toEva.setClickable(true);
            toEva.setOnClickListener(this);
        } else {
            ratingBar.setRating(data.getObj().getStudentScore());
            toEva.setClickable(false);
            tvEva.setText("已评价");
        }

        if (position != -1) {
            // With a position of 3, row 3 is scrolled into view; the footer sits after all the
            // part rows.
            listView.setSelection(position);
        }
    }

    /**
     * Only the most recently registered stopper is kept and called from finish.
     */
    public void setStopAudio(AudioStopInterfece interfece) {
        this.interfece = interfece;
    }


    @Override
    public void selectPPT(int part) {
        L.e("ppt" + part);
        // Linear search for the first image whose part matches. With image parts [1,1,2,3] and
        // part 2, it stops at index 2, the counter shows "3/4" and the pager moves there. When no
        // image matches, nothing changes.
        for (int i = 0; images != null && i < images.size(); i++) {
            if (images.get(i).getPart() == part) {
                showPicCount(i, images.size());
                viewPager.setCurrentItem(i);
                break;
            }
        }
    }

    private void showPicCount(int index, int count) {
        // The index is zero-based, so one is added for display.
        tvPicCount.setText((index+1) + "/" + count);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // This case can only be reached when the score was 0, because only then does setData
            // attach this listener to the footer.
            case R.id.ll_toeva:
                showCommentDialog();
                break;
        }
    }

    private void showCommentDialog() {
        // A new dialog and new views are built on every call. The fields then point at the newest
        // dialog, which toSaveComment and SaveEvaCallBack read later.
        dialog = new Dialog(this, R.style.dialog);
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_we_comment, null);
        ratingBarDialog = (RatingBar) view.findViewById(R.id.rb_dialog);
        tvText = (TextView) view.findViewById(R.id.tv_text);
        editText = (EditText) view.findViewById(R.id.et_content);
        tvCount = (TextView) view.findViewById(R.id.tv_all);
        submit = (TextView) view.findViewById(R.id.tv_submit);
        ratingBarDialog.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean fromUser) {
                // The float rating is cast to an int, so 3.5 stars picks the label for 3. A rating
                // below 1 matches no case and keeps the previous label.
                switch ((int) ratingBarDialog.getRating()) {
                    case 1:
                        tvText.setText("较差");
                        break;
                    case 2:
                        tvText.setText("一般");
                        break;
                    case 3:
                        tvText.setText("良好");
                        break;
                    case 4:
                        tvText.setText("推荐");
                        break;
                    case 5:
                        tvText.setText("很棒");
                        break;
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows how many characters remain out of 200; typing 12 characters shows "188".
                tvCount.setText(200 - s.length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text that is empty after trimming sends nothing and leaves the dialog open.
                String text = editText.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    toSaveComment(text);
                }
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }


    private void toSaveComment(String content) {
        // The dialog rating is truncated to a whole number and sent as a string, together with the
        // course id and the comment text.
        String s = new Gson().toJson(new CommentWecourse("" + wecourseId, content, ((int) ratingBarDialog.getRating()) + ""));

        String path = "https://api.example/v4.2/student/token/save/comment";
        Http.getResponseData(path, s, new SaveEvaCallBack());
    }


    @Override
    public void finish() {
        // Runs on every path that closes the screen through finish: the back icon, the back key
        // and a failed load.
        if (interfece != null) {
            interfece.stopAudio();
        }
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key goes through finish so that audio stops, and the event is still passed
            // on to the superclass.
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Reads images, which setData assigned when it set the pager's adapter.
        showPicCount(position, images.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private class SaveEvaCallBack extends RequestCallBack<String> {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            L.e("提交评论" + responseInfo.result);
            try {
                GetData getData = new Gson().fromJson(responseInfo.result, GetData.class);
                // A mark of "0" means success in both callbacks; any other mark shows the server's
                // tip and keeps the dialog open.
                if (getData.getMark().equals("0")) {
                    ToastUtil.showToast("评论成功");
                    dialog.dismiss();
                    ratingBar.setRating(ratingBarDialog.getRating());
                    tvEva.setText("已评价");
                    toEva.setClickable(false);
                    Intent intent = new Intent();
                    // The caller receives the float rating as the "rating" extra. setResult is
                    // called only on success, so otherwise the caller gets the default result.
                    intent.putExtra("rating",ratingBarDialog.getRating());
                    setResult(RESULT_OK,intent);
                } else {
                    ToastUtil.showToast(getData.getTip());
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showToast("评论失败");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            ToastUtil.showToast("评论失败" + s);
        }
    }

    private class CallBack extends RequestCallBack<String> {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            try {
                // Kept in a field because setData reads it after this check.
                data = new Gson().fromJson(responseInfo.result, WecourseDetailData.class);
                if (data.getMark().equals("0")) {
                    setData();
                } else {
                    loading.dismiss();
                    ToastUtil.showToast(data.getTip());
                    // A non-zero mark closes the screen after showing the tip, so an empty detail
                    // page is never shown.
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
                loading.dismiss();
                finish();
                ToastUtil.showToast("network anomaly");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            loading.dismiss();
            // A transport failure also closes the screen, after dismissing the loading dialog.
            finish();
            ToastUtil.showToast(s);
        }
    }
}
