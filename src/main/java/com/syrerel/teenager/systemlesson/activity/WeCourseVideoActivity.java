/*
 * Loads one micro-course's content, plays its video when there is one, and lists its parts in a
 * ListView with a rating footer at the bottom. onCreate reads the extras, shows a loading dialog
 * and sends the request; CallBack either builds the screen through setData, sends the user to
 * login, or shows the server's tip and closes. The part adapter gets this activity back as its
 * callback, so selectPPT can scroll the list to a part. The rating dialog posts a comment through
 * SaveEvaCallBack, which marks the footer as rated and sets the result. An audio player registered
 * with setStopAudio is stopped whenever the screen finishes.
 */
package com.syrerel.teenager.systemlesson.activity;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.syrerel.teenager.MediaApplication;
import com.syrerel.teenager.R;
import com.syrerel.teenager.activity.BaseActivity;
import com.syrerel.teenager.activity.LoginActivity;
import com.syrerel.teenager.activity.MainActivity;
import com.syrerel.teenager.bean.CommentWecourse;
import com.syrerel.teenager.bean.GetData;
import com.syrerel.teenager.bean.WecourseDetailData;
import com.syrerel.teenager.bean.WecourseRequest;
import com.syrerel.teenager.http.Http;
import com.syrerel.teenager.interfaces.AudioStopInterfece;
import com.syrerel.teenager.interfaces.WePartUpdataInterface;
import com.syrerel.teenager.systemlesson.wecourseapdater.WecourseVideoAdapter;
import com.syrerel.teenager.utils.DialogUtils;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.SpDataUtils;
import com.syrerel.teenager.utils.ToastUtil;

import java.util.List;

/**
 * 视频微课：播放微课视频，下面列出各章节（文字和语音），列表底部可评价一次。
 * Extras: "weike_id" (String), "weike_title" (String), "position" (int, the part to show, -1 if
 * none). After a saved comment the caller gets RESULT_OK with the rating (float) under "rating".
 */
public class WeCourseVideoActivity extends BaseActivity implements View.OnClickListener, WePartUpdataInterface {

    private TextView tvTitle;
    private VideoView videoView;
    private ListView listView;
    private View footEva;
    private LinearLayout toEva;
    private RatingBar ratingBar;
    private TextView tvEva;
    /**
     * Shown in onCreate and dismissed by both outcomes of the content request.
     */
    private Dialog loading;
    /**
     * Replaced each time the rating dialog opens; SaveEvaCallBack dismisses whichever one is
     * current.
     */
    private Dialog dialog;
    /**
     * This and the three views below belong to the current rating dialog and are read again when
     * the comment reply arrives.
     */
    private RatingBar ratingBarDialog;
    private TextView tvText;
    private EditText editText;
    private TextView tvCount;

    private String wecourseId;
    private String wecourseTitle;
    /**
     * Row to select once the list is filled; -1 leaves the list at its top.
     */
    private int position;
    /**
     * Set from the content reply just before setData reads it.
     */
    private WecourseDetailData data;
    /**
     * Null until the content request succeeds, so selectPPT does nothing before then.
     */
    private List<WecourseDetailData.ObjEntity.PartsEntity> parts;
    /**
     * Set by setStopAudio and stopped in finish.
     */
    private AudioStopInterfece interfece;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_we_course_video);
        MediaApplication.getInstance().addActivity(this);
        // Must run before the title is set below, since it is what finds tvTitle.
        initView();
        wecourseId = getIntent().getStringExtra("weike_id");
        wecourseTitle = getIntent().getStringExtra("weike_title");
        position = getIntent().getIntExtra("position", -1);
        tvTitle.setText(wecourseTitle);
        loading = DialogUtils.showLoadingDialog(this);
        initHttp();
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        videoView = (VideoView) findViewById(R.id.video_view);
        listView = (ListView) findViewById(R.id.listview);
        // Inflated with no parent; it is only attached to the list in setData, together with the
        // adapter.
        footEva = LayoutInflater.from(this).inflate(R.layout.foot_wecourse_detail, null);
        toEva = (LinearLayout) footEva.findViewById(R.id.ll_toeva);
        ratingBar = (RatingBar) footEva.findViewById(R.id.rb_wecourse_detail);
        tvEva = (TextView) footEva.findViewById(R.id.tv_eva);
    }

    /**
     * 获取微课内容（视频地址和章节）
     */
    private void initHttp() {
        String url = "http://api.example/v4.2/student/token/find/content";
        // The request body is the JSON form of a WecourseRequest holding the course id.
        String param = new Gson().toJson(new WecourseRequest(wecourseId));
        Http.getResponseData(url, param, new CallBack());
    }

    private void setData() {
        WecourseDetailData.ObjEntity obj = data.getObj();
        String video = obj.getWeike_video();
        // A null or empty video path hides the player, leaving only the list of parts.
        if (!TextUtils.isEmpty(video)) {
            videoView.setMediaController(new MediaController(this));
            // Handled here, so a failed source only shows a toast instead of the system dialog.
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    L.e("视频播放失败" + what + ":" + extra);
                    ToastUtil.showToast("视频播放失败");
                    return true;
                }
            });
            // The server returns a relative file path, which is joined to the file host here.
            videoView.setVideoURI(Uri.parse("http://files.example/" + video));
            videoView.start();
        } else {
            videoView.setVisibility(View.GONE);
        }
        parts = obj.getParts();
        // The adapter also gets the teacher's avatar and the course id for its rows.
        WecourseVideoAdapter adapter = new WecourseVideoAdapter(this, parts, obj.getTeacher_avatar_url(), wecourseId);
        adapter.setInterface(this);
        // The footer is added before the adapter is set, an order ListView required on older
        // platform versions.
        listView.addFooterView(footEva);
        listView.setAdapter(adapter);
        // A score of 0 means not rated yet: only then does the footer open the rating dialog.
        if (obj.getStudentScore() == 0) {
            tvEva.setText("立即评价");
            toEva.setOnClickListener(this);
            tvEva.setOnClickListener(this);
        } else {
            // A rated course only shows the saved score and gets no click listeners, so the dialog
            // cannot be opened.
            ratingBar.setRating(obj.getStudentScore());
            tvEva.setText("已评价");
        }
        if (position != -1) {
            // The value counts rows from 0, for example 2 selects the third part.
            listView.setSelection(position);
        }
    }

    public void setStopAudio(AudioStopInterfece interfece) {
        this.interfece = interfece;
    }

    /**
     * Scrolls the list to the part whose sort equals the given one.
     */
    @Override
    public void selectPPT(int part) {
        L.e("part" + part);
        if (parts == null) {
            return;
        }
        // Linear scan that stops at the first part with this sort, for example sort 3 among sorts
        // 1, 2, 3 selects row 2.
        for (int i = 0; i < parts.size(); i++) {
            if (parts.get(i).getSort() == part) {
                listView.setSelection(i);
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Both footer views open the same dialog; their listeners exist only while the course
            // is unrated.
            case R.id.ll_toeva:
            case R.id.tv_eva:
                showCommentDialog();
                break;
        }
    }

    private void showCommentDialog() {
        // Every opening builds a new dialog and new views, replacing the fields used by the submit
        // reply.
        dialog = new Dialog(this, R.style.dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_we_comment, null);
        ratingBarDialog = (RatingBar) view.findViewById(R.id.rb_dialog);
        tvText = (TextView) view.findViewById(R.id.tv_text);
        editText = (EditText) view.findViewById(R.id.et_content);
        tvCount = (TextView) view.findViewById(R.id.tv_all);
        ratingBarDialog.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                String[] labels = {"较差", "一般", "良好", "推荐", "很棒"};
                // The rating is truncated, so 3.5 shows label 3, "良好"; 0 is outside 1 to 5 and
                // keeps the previous label.
                int r = (int) rating;
                if (r >= 1 && r <= 5) {
                    tvText.setText(labels[r - 1]);
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows how many of the 200 characters are left, for example 15 typed gives "185".
                tvCount.setText(200 - s.length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        view.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editText.getText().toString().trim();
                // Empty text sends nothing and gives no message, and the dialog stays open.
                if (!TextUtils.isEmpty(text)) {
                    // The rating is sent as a whole number in text, for example 4.5 becomes "4".
                    String param = new Gson().toJson(new CommentWecourse(wecourseId, text, ((int) ratingBarDialog.getRating()) + ""));
                    Http.getResponseData("http://api.example/v4.2/student/token/save/comment", param, new SaveEvaCallBack());
                }
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    private void toLogin() {
        // Overwrites the stored token before going to login, so the old session is not reused.
        SpDataUtils.writeToken("");
        // The main screen is closed too, so after login the user does not return to an old main
        // screen.
        if (MainActivity.instance != null) {
            MainActivity.instance.finish();
        }
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The video is paused whenever the screen leaves the foreground, and it is not resumed
        // here.
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    public void finish() {
        // Every exit goes through finish, including the back key and the error paths below, so
        // audio and video are stopped each time.
        if (interfece != null) {
            interfece.stopAudio();
        }
        videoView.stopPlayback();
        super.finish();
    }

    private class CallBack extends RequestCallBack<String> {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            L.e("视频微课：" + responseInfo.result);
            // Dismissed first, so the loading dialog closes whatever the reply holds.
            loading.dismiss();
            try {
                // Malformed JSON or a reply without a mark throws and ends in the catch below,
                // which closes the screen.
                data = new Gson().fromJson(responseInfo.result, WecourseDetailData.class);
                if (data.getMark().equals("0")) {
                    setData();
                } else if (data.getMark().equals("100") || data.getMark().equals("101")) {
                    toLogin();
                } else {
                    // Any other mark shows the server's tip and closes the screen, since there is
                    // nothing to display.
                    ToastUtil.showToast(data.getTip());
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showToast("network anomaly");
                finish();
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            loading.dismiss();
            ToastUtil.showToast(s);
            // A transport failure shows the library's message and closes the screen.
            finish();
        }
    }

    private class SaveEvaCallBack extends RequestCallBack<String> {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            L.e("提交评论" + responseInfo.result);
            try {
                GetData getData = new Gson().fromJson(responseInfo.result, GetData.class);
                if (getData.getMark().equals("0")) {
                    ToastUtil.showToast("评论成功");
                    dialog.dismiss();
                    // The footer copies the score chosen in the dialog, and the matching label
                    // text is set below.
                    ratingBar.setRating(ratingBarDialog.getRating());
                    tvEva.setText("已评价");
                    // Removing both listeners allows one rating per visit, just as a server-side
                    // score does on load.
                    toEva.setOnClickListener(null);
                    tvEva.setOnClickListener(null);
                    Intent intent = new Intent();
                    intent.putExtra("rating", ratingBarDialog.getRating());
                    // The caller gets this result only when the screen finishes, carrying the
                    // rating as a float.
                    setResult(RESULT_OK, intent);
                } else if (getData.getMark().equals("100") || getData.getMark().equals("101")) {
                    // The dialog is closed before leaving for the login screen.
                    dialog.dismiss();
                    toLogin();
                } else {
                    // Other marks keep the dialog open with its text, so the user can submit
                    // again.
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
}
