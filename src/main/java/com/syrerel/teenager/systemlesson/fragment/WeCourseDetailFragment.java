/*
 * Shows a course's detail page: teacher header, title, counts, labels, score, HTML intro, list of
 * parts, comments, and a row for rating the course. onCreateView reads the course id and
 * WecourseData from the arguments and binds the views with ButterKnife. onViewCreated fills the
 * parts list, asks Http for the first page of comments and calls setData. GetEvaDataCallBack fills
 * or hides the comment list. Clicking the rating row can open a dialog whose submit sends stars
 * and text, and SaveEvaCallBack updates the row on success. onDestroyView dismisses the dialog and
 * unbinds the views.
 */
package com.syrerel.teenager.systemlesson.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.syrerel.teenager.R;
import com.syrerel.teenager.activity.TeacherInfoActivity;
import com.syrerel.teenager.adapter.PartListAdapter;
import com.syrerel.teenager.adapter.WecourseCommentAdapter;
import com.syrerel.teenager.bean.CommentWecourse;
import com.syrerel.teenager.bean.GetData;
import com.syrerel.teenager.bean.WecourseData;
import com.syrerel.teenager.bean.WecourseEvaData;
import com.syrerel.teenager.bean.WecourseRequest;
import com.syrerel.teenager.custom.MyRatingBar;
import com.syrerel.teenager.custom.NoscrollListView;
import com.syrerel.teenager.custom.custom.CustomCircleImage;
import com.syrerel.teenager.http.Http;
import com.syrerel.teenager.utils.ImageUtil;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.ToastUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class WeCourseDetailFragment extends Fragment {
    /**
     * The message code that handler matches before applying msg.obj as the rating.
     */
    private static final int WHATHANDLE = 2746;
    @BindView(R.id.teacher_pic)
    CustomCircleImage teacherPic;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.teacher_name)
    TextView teacherName;
    @BindView(R.id.teacher_v)
    ImageView teacherV;
    @BindView(R.id.teach_time)
    TextView teachTime;
    @BindView(R.id.textView9)
    TextView textView9;
    @BindView(R.id.tv_listen_person)
    TextView tvListenPerson;
    @BindView(R.id.tv_text1)
    TextView tvText1;
    @BindView(R.id.tv_text2)
    TextView tvText2;
    @BindView(R.id.listview)
    NoscrollListView listview;
    @BindView(R.id.listview2)
    NoscrollListView listview2;
    @BindView(R.id.divider2)
    View divider2;
    @BindView(R.id.toscore_rb_num)
    RatingBar toscoreRbNum;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.ll_tocomment)
    LinearLayout llTocomment;
    @BindView(R.id.ll_a)
    LinearLayout llA;
    @BindView(R.id.rl_teacher_info)
    RelativeLayout rlTeacherInfo;
    @BindView(R.id.web_Info)
    WebView webInfo;
    @BindView(R.id.ll_zanwupinglun)
    LinearLayout llZanwupinglun;
    @BindView(R.id.tv_score)
    TextView tvScore;
    private int weCourseId;
    Unbinder unbinder;
    private WecourseData data;
    /**
     * The dialog fields point to the views of the latest dialog built by showCommentDialog; each
     * call replaces them.
     */
    private Dialog dialog;
    private MyRatingBar ratingBarDialog;
    private TextView tvText;
    private EditText editText;
    private TextView submit;
    private TextView tvCount;
    private WecourseCommentAdapter commentAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // The arguments must hold an int "id" and a Serializable WecourseData under "data";
        // without any arguments, bundle is null and getInt throws.
        weCourseId = bundle.getInt("id");
        data = (WecourseData) bundle.getSerializable("data");

        View view = inflater.inflate(R.layout.fragment_detail_view, container, false);
        // The Unbinder is kept so onDestroyView can clear the bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 获取详细的课程详细的数据，填充到视图上
        String title = data.getObj().getTitle();
        int bought = data.getObj().getBought();
        int subscribed = data.getObj().getSubscribed();
        int is_video = data.getObj().getIs_video();
        // Builds the same PartListAdapter as OutLineFragment, from the parts plus the course id
        // and its flags.
        PartListAdapter mAdapter = new PartListAdapter(getActivity(), data.getObj().getParts(), weCourseId,
                bought, subscribed, title, is_video);
        listview.setAdapter(mAdapter);
        // Requests comment page 1; the result reaches listview2 through GetEvaDataCallBack.
        sendRequest(1);
        setData(data);
        initEvent();
    }
    //获取评论数据
    private void sendRequest(int page) {

        String url = "https://api.lessons.example/v4.2/student/find/comments";
        // Gson serializes the course id, the page and a page size of 10, all as strings, into the
        // JSON request body.
        String param = new Gson().toJson(new WecourseRequest(weCourseId + "", page + "", "10"));
        Http.getResponseData(url, param, new GetEvaDataCallBack());
    }

    private void initEvent() {

    }

    public void setData(WecourseData data) {
        // Chooses the rating row state. If subscribed is 1 or bought is not 0, commented 0 shows a
        // prompt with zero stars and commented 1 shows my_score. Otherwise the row asks the user
        // to buy first. For example, subscribed 0, bought 1, commented 1 and my_score 4 give four
        // stars and the "already rated" text. Other commented values leave the row unchanged.
        if (data.getObj().getSubscribed() == 1) {//开启订阅

            switch (data.getObj().getCommented()) {//是否评论
                case 0://未评论
                    toscoreRbNum.setRating(0);
                    tvComment.setText("评价该系统课");
                    break;
                case 1://已评论
                    // The score is set directly and also sent through handler, which sets it again
                    // when the message is handled.
                    Message message=new Message();
                    message.what=WHATHANDLE;
                    // The cast boxes the value as a Float, which the (float) cast in handleMessage
                    // needs; a boxed Integer there would throw ClassCastException.
                    message.obj=(float) data.getObj().getMy_score();
                    handler.sendMessage(message);
                    toscoreRbNum.setRating(data.getObj().getMy_score());
                    tvComment.setText("已评价");
                    break;
            }
        } else {//该课未订阅
            if (data.getObj().getBought() == 0) {//未购买
                tvComment.setText("购买后评价");
                toscoreRbNum.setRating(0);
            } else {//已购买
                switch (data.getObj().getCommented()) {//是否评论
                    case 0://未评论
                        toscoreRbNum.setRating(0);
                        tvComment.setText("评价该系统课");
                        break;
                    case 1://已评论
                        Message message=new Message();
                        message.what=WHATHANDLE;
                        message.obj=(float) data.getObj().getMy_score();
                        handler.sendMessage(message);
                        toscoreRbNum.setRating(data.getObj().getMy_score());
                        tvComment.setText("已评价");
                        break;
                }
            }
        }
// 填充数据
        ImageUtil.getInstance().loadImage(getActivity(), data.getObj().getTeacher().getTeacher_avatar_url(), teacherPic);
        tvTitle.setText(data.getObj().getTitle());
        teacherName.setText(data.getObj().getTeacher().getTeacher_name());

        // For a video course (is_video 1), the update count is hidden and buy_count is shown as
        // viewers; otherwise it shows lessons updated and subscribers, so buy_count 120 reads
        // "120人订阅".
        if (data.getObj().getIs_video() == 1) {
            teachTime.setVisibility(View.GONE);
            tvListenPerson.setText(data.getObj().getBuy_count() + "人观看");
        } else {
            teachTime.setText("已更新" + data.getObj().getUpdate_course() + "节");
            tvListenPerson.setText(data.getObj().getBuy_count() + "人订阅");
        }

        // Shows at most the first two labels; tvText2 appears only when there are two or more, so
        // with three labels the third is ignored.
        List<String> labels = data.getObj().getTeacher().getLabels();
        if (labels.size() != 0) {
            tvText1.setVisibility(View.VISIBLE);
            tvText1.setText(labels.get(0));
            if (labels.size() > 1) {
                tvText2.setVisibility(View.VISIBLE);
                tvText2.setText(labels.get(1));
            }
        } else {
            tvText1.setVisibility(View.GONE);
            tvText2.setVisibility(View.GONE);
        }
        // US symbols force '.' as the decimal separator, which parseDouble needs; for example,
        // 4.26 formats to "4.3" and is shown as 4.3.
        NumberFormat nf = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
        Double score = Double.parseDouble(nf.format(data.getObj().getScore())) ;
        tvScore.setText(String.valueOf(score));

        // The WebView stays hidden until onPageFinished makes it visible, so no blank area shows
        // while the page loads.
        webInfo.setVisibility(View.GONE);
        if (webInfo != null){
            webInfo.setWebViewClient(new WebViewClient(){
                @Override
                public void onPageFinished(WebView view, String url) {
                    webInfo.setVisibility(View.VISIBLE);
                }
            });
        }
        webInfo.getSettings().setDefaultTextEncodingName("utf-8");
        // The intro is HTML, loaded as is in UTF-8 so non-ASCII text renders.
        webInfo.loadDataWithBaseURL(null, data.getObj().getIntro(), "text/html", "utf-8", null);

    }

    /**
     * The rl_teacher_info click opens the teacher page, and ll_tocomment opens the comment dialog
     * when the course is subscribed or bought and not yet commented.
     */
    @OnClick({R.id.rl_teacher_info,R.id.ll_tocomment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_tocomment:
                // Matches the cases where setData shows the prompt to rate the course.
                if ((data.getObj().getSubscribed() == 1 || data.getObj().getBought() != 0)
                        && data.getObj().getCommented() == 0) {
                    showCommentDialog();
                }
                break;
            case R.id.rl_teacher_info://查看讲师详情
                // The teacher id is passed to TeacherInfoActivity as a string under "id".
                int teacher_id = data.getObj().getTeacher().getTeacher_id();
                Bundle bundle=new Bundle();
                bundle.putString("id",String.valueOf(teacher_id));
                Intent intent=new Intent(getActivity(),TeacherInfoActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }
    /**
     * The no-argument Handler uses the looper of the thread that builds the fragment, and it acts
     * only on WHATHANDLE.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case WHATHANDLE:
                    float rating= (float) msg.obj;
                    toscoreRbNum.setRating(rating);
                    break;
            }
        }
    };
    private void showCommentDialog() {
        // Any earlier dialog is dismissed before a new one replaces it, so only one shows at a
        // time.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new Dialog(getActivity(), R.style.dialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_we_comment, null);
        ratingBarDialog = (MyRatingBar) view.findViewById(R.id.rb_dialog);
        tvText = (TextView) view.findViewById(R.id.tv_text);
        editText = (EditText) view.findViewById(R.id.et_content);
        tvCount = (TextView) view.findViewById(R.id.tv_all);
        submit = (TextView) view.findViewById(R.id.tv_submit);

        ratingBarDialog.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The rating is truncated to an int, so 3.5 stars picks case 3. A rating of 0
                // matches no case and leaves the text unchanged.
                switch ((int) rating) {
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
                // Shows the characters left out of 200, so 37 typed characters display "163".
                tvCount.setText("" + (200 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed input that is empty, including whitespace-only input, sends nothing.
                String comment = editText.getText().toString().trim();
                if (!TextUtils.isEmpty(comment)) {
                    toSaveComment(comment);
                }
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    private void toSaveComment(String comment) {

        // Sends the course id, the text and the star count truncated to an int, all as strings.
        String param = new Gson().toJson(new CommentWecourse("" + weCourseId, comment, "" + (int) ratingBarDialog.getRating()));
        String url = "https://api.lessons.example/v4.2/student/token/save/comment";
        Http.getResponseData(url, param, new SaveEvaCallBack());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissed here so the dialog does not outlive the fragment's view.
        if (dialog != null) {
            dialog.dismiss();
        }
        // After unbind, the @BindView fields are null.
        unbinder.unbind();
    }

    /**
     * Parses the comments response. A non-empty list goes into a new WecourseCommentAdapter; an
     * empty one hides listview2 and shows the "no comments" layout. A parse exception is printed
     * and leaves the list as it was.
     */
    private class GetEvaDataCallBack extends RequestCallBack<String> {
        private List<WecourseEvaData.ObjEntity.DataEntity> data1;

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            L.e("获取微课评论数据" + responseInfo.result);

            try {
                WecourseEvaData data = new Gson().fromJson(responseInfo.result, WecourseEvaData.class);
                if (data.getObj().getData().size() != 0) {
                    data1 = data.getObj().getData();
                    commentAdapter = new WecourseCommentAdapter(data1, getActivity());
                    listview2.setAdapter(commentAdapter);
                } else {
                    listview2.setVisibility(View.GONE);
                    llZanwupinglun.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            // A failed request is only logged, and the list keeps its layout state.
            L.e("获取微课评论数据失败" + msg);
        }
    }

    /**
     * Handles the save-comment reply. A mark of "0" means success; any other mark shows the
     * server's tip, and a parse exception shows a failure toast.
     */
    private class SaveEvaCallBack extends RequestCallBack<String> {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            L.e("提交评论" + responseInfo.result);
            try {
                GetData data = new Gson().fromJson(responseInfo.result, GetData.class);
                if (data.getMark().equals("0")) {
                    ToastUtil.showToast("评论成功");
                    dialog.dismiss();
                    // Copies the dialog's stars onto the rating row before the row is marked as
                    // rated.
                    toscoreRbNum.setRating(ratingBarDialog.getRating());
                    tvComment.setText("已评价");
                    // data still reports commented 0, so this non-clickable flag is what stops the
                    // row from reopening the dialog.
                    llTocomment.setClickable(false);
                } else {
                    ToastUtil.showToast(data.getTip());
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showToast("评论失败");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            // The failure toast appends the message the HTTP library passes in.
            ToastUtil.showToast("评论失败" + s);
        }
    }
}
