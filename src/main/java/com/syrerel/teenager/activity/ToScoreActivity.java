/*
 * Lets a member rate a finished one-to-one lesson. onCreate reads the reservation id and at once
 * posts it to fetch the lesson. showInfo stores the reply in studyteach and fills the header,
 * while the rating bar keeps star up to date. Submit sends only once studyteach is loaded and star
 * is at least 1, posting the reservation, teacher, type, course, star and trimmed text as JSON.
 * Both requests go through post, and a mark of "100" or "101" from either sends the member to
 * login instead of showing the tip.
 */
package com.syrerel.teenager.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.syrerel.teenager.MediaApplication;
import com.syrerel.teenager.R;
import com.syrerel.teenager.bean.BaseResult;
import com.syrerel.teenager.custom.MyRatingBar;
import com.syrerel.teenager.domain.MyAppointmentCancelParam;
import com.syrerel.teenager.domain.ToScoreAddInfo;
import com.syrerel.teenager.domain.ToScoroInfo;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.interfaces.SetRatingData;
import com.syrerel.teenager.utils.ImageUtil;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.SpDataUtils;
import com.syrerel.teenager.utils.ToastUtil;

import org.apache.http.entity.StringEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 给已完成的一对一课程评分：OrderCompletedFragment 以 extra "reserve_id" 打开（请求码 1280），
 * 先取这节课的信息，再提交星级和评价内容；提交成功后以结果码 2303 返回，列表据此重新加载。
 */
public class ToScoreActivity extends BaseActivity implements View.OnClickListener, SetRatingData {
    /**
     * The result OrderCompletedFragment waits for before it reloads its list.
     */
    public static final int RESULT_SCORED = 2303;

    private TextView toscoreTvBack;
    private ImageView toscoreIvTeacher;
    private TextView toscoreTvTeacherName;
    private TextView toscoreTvCourseName;
    private TextView toscoreTvTime;
    private MyRatingBar toscoreRbNum;
    private EditText toscoreEtContent;
    private TextView toscoreTvSubmit;

    private String reserveId;
    /**
     * The lesson as the server describes it; null until the first reply, and submitting waits
     * for it because the comment needs its teacher, course and type.
     */
    private ToScoroInfo.ObjBean.StudyteachBean studyteach;
    /**
     * Whole stars from 0 upward; 0 means not yet rated and blocks submitting.
     */
    private int star = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_score);
        MediaApplication.getInstance().addActivity(this);
        // Used only for the first request; submitting takes the reservation id from the server's
        // reply instead.
        reserveId = getIntent().getStringExtra("reserve_id");
        assignViews();
        // Views are assigned first because the reply handler writes into them.
        getScoreInfo();
    }

    private void assignViews() {
        toscoreTvBack = (TextView) findViewById(R.id.toscore_tv_back);
        toscoreIvTeacher = (ImageView) findViewById(R.id.toscore_iv_teacher);
        toscoreTvTeacherName = (TextView) findViewById(R.id.toscore_tv_teacher_name);
        toscoreTvCourseName = (TextView) findViewById(R.id.toscore_tv_course_name);
        toscoreTvTime = (TextView) findViewById(R.id.toscore_tv_time);
        toscoreRbNum = (MyRatingBar) findViewById(R.id.toscore_rb_num);
        toscoreEtContent = (EditText) findViewById(R.id.toscore_et_content);
        toscoreTvSubmit = (TextView) findViewById(R.id.toscore_tv_submit);

        toscoreTvBack.setOnClickListener(this);
        toscoreTvSubmit.setOnClickListener(this);
        toscoreRbNum.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Rounds to the nearest whole star, e.g. 3.5 becomes 4 and 0.4 becomes 0, which
                // still counts as unrated.
                setRatingData(Math.round(rating));
            }
        });
    }

    @Override
    public void setRatingData(int star) {
        this.star = star;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toscore_tv_back:
                finish();
                break;
            case R.id.toscore_tv_submit:
                // Checked before star, so a tap while the lesson is still loading reports loading
                // rather than a missing rating.
                if (studyteach == null) {
                    ToastUtil.showToast("课程信息加载中，请稍候");
                } else if (star < 1) {
                    ToastUtil.showToast("请先为本节课评分");
                } else {
                    // Empty text is allowed; only the star rating is required.
                    String content = toscoreEtContent.getText().toString().trim();
                    submitScore(new Gson().toJson(new ToScoreAddInfo(studyteach.getReserve_id(), studyteach.getTea_id(),
                            studyteach.getType(), studyteach.getCou_id(), star, content)));
                }
                break;
            default:
                break;
        }
    }

    /*获取待评价课程信息*/
    private void getScoreInfo() {
        String url = "https://api.example/app/1/token/member/studyTeach/tocomment";
        post(url, new Gson().toJson(new MyAppointmentCancelParam(reserveId)), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                L.e("待评价课程信息===>" + responseInfo.result);
                try {
                    ToScoroInfo info = new Gson().fromJson(responseInfo.result, ToScoroInfo.class);
                    // A success mark without a lesson object is handled like a failure, so
                    // studyteach stays null and submit keeps refusing.
                    if ("0".equals(info.getMark()) && info.getObj() != null && info.getObj().getStudyteach() != null) {
                        showInfo(info.getObj().getStudyteach());
                    } else if (!toLoginIfExpired(info.getMark())) {
                        ToastUtil.showToast(info.getTip() + "");
                    }
                } catch (Exception e) {
                    // A reply that does not parse is only printed, and the screen stays without
                    // lesson data.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(getResources().getString(R.string.server_error));
            }
        });
    }

    private void showInfo(ToScoroInfo.ObjBean.StudyteachBean bean) {
        // Stored before the views are filled, so submitting is unlocked even if formatting the
        // time or loading the image below throws.
        studyteach = bean;
        toscoreTvTeacherName.setText(bean.getTea_name());
        toscoreTvCourseName.setText(bean.getCou_name());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        // Times are read as epoch milliseconds; the start shows date and time, the end only hour
        // and minute, joined by " - ".
        toscoreTvTime.setText(format.format(new Date(bean.getReserve_start_time())) + " - "
                + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(bean.getReserve_end_time())));
        // Without a URL, the image view keeps what the layout gives it.
        if (bean.getTea_url() != null) {
            ImageUtil.getInstance().loadImage(this, bean.getTea_url(), toscoreIvTeacher);
        }
    }

    /*提交评价*/
    private void submitScore(String data) {
        // Disabled while the request runs so a second tap cannot send a duplicate comment; both
        // callbacks re-enable it.
        toscoreTvSubmit.setEnabled(false);
        String url = "https://api.example/app/1/token/member/oneToOne/comment";
        post(url, data, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                L.e("提交评价===>" + responseInfo.result);
                toscoreTvSubmit.setEnabled(true);
                try {
                    BaseResult result = new Gson().fromJson(responseInfo.result, BaseResult.class);
                    if ("0".equals(result.getMark())) {
                        ToastUtil.showToast("评价成功");
                        // RESULT_SCORED tells the calling list to reload; no data intent is
                        // attached.
                        setResult(RESULT_SCORED);
                        finish();
                    } else if (!toLoginIfExpired(result.getMark())) {
                        ToastUtil.showToast(result.getTip() + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                toscoreTvSubmit.setEnabled(true);
                ToastUtil.showToast(getResources().getString(R.string.server_error));
            }
        });
    }

    /**
     * mark "100"/"101": the token is missing or no longer valid, so the member signs in again.
     */
    private boolean toLoginIfExpired(String mark) {
        // Clears the saved token, closes the main screen if one is registered, opens login and
        // closes this screen, then returns true so the caller skips the error toast.
        if ("100".equals(mark) || "101".equals(mark)) {
            SpDataUtils.writeToken("");
            if (MainActivity.instance != null) {
                MainActivity.instance.finish();
            }
            startIntent(ToScoreActivity.this, LoginActivity.class);
            finish();
            return true;
        }
        return false;
    }

    /**
     * Sends json as a UTF-8 body with a JSON content type; an exception raised while building or
     * sending is only printed.
     */
    private void post(String url, String json, RequestCallBack<String> callBack) {
        try {
            RequestParams params = new RequestParams();
            params.setBodyEntity(new StringEntity(json, "UTF-8"));
            params.setContentType("application/json;charset=utf-8");
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
