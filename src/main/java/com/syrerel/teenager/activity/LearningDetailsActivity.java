/*
 * Shows one learning record: it serializes the record id it receives into the request body, posts
 * it once from onCreate, and hands the parsed studyTeach entry to show, which writes every label
 * and loads the two images. Missing fields become empty text through text(). A token-failure
 * response clears the token, closes this page and the main page, and opens login.
 */
package com.syrerel.teenager.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.syrerel.teenager.MediaApplication;
import com.syrerel.teenager.R;
import com.syrerel.teenager.domain.LearnDetail;
import com.syrerel.teenager.domain.LearnDetailSet;
import com.syrerel.teenager.http.Http;
import com.syrerel.teenager.utils.DateUtil;
import com.syrerel.teenager.utils.ImageUtil;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.SpDataUtils;
import com.syrerel.teenager.utils.ToastUtil;

/**
 * 学习记录详情：LearningRecordActivity 以 "num" 传入记录的 stt_id，本页按它请求记录详情并显示
 * 课程、老师、开始时间、学习时长、费用和评价。
 */
public class LearningDetailsActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivPicture;
    private ImageView ivTeacher;
    private TextView tvCourse;
    private TextView tvTeacher;
    private TextView tvStart;
    private TextView tvStudyTime;
    private TextView tvAmount;
    private TextView tvNumber;
    private TextView tvComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.learningdetails_layout);
        MediaApplication.getInstance().addActivity(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("学习详情");
        ivPicture = (ImageView) findViewById(R.id.learndetail_iv_pic);
        ivTeacher = (ImageView) findViewById(R.id.learndetail_iv_teacher);
        tvCourse = (TextView) findViewById(R.id.learndetail_tv_course);
        tvTeacher = (TextView) findViewById(R.id.learndetail_tv_teacher);
        tvStart = (TextView) findViewById(R.id.learndetail_tv_start);
        tvStudyTime = (TextView) findViewById(R.id.learndetail_tv_time);
        tvAmount = (TextView) findViewById(R.id.learndetail_tv_amount);
        tvNumber = (TextView) findViewById(R.id.learndetail_tv_number);
        tvComment = (TextView) findViewById(R.id.learndetail_tv_comment);
        // The num extra is wrapped in LearnDetailSet and serialized with Gson, so the request body
        // exists before any view is filled.
        getResponseData(new Gson().toJson(new LearnDetailSet(getIntent().getStringExtra("num"))));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * 请求体 {"reserve_id":"<stt_id>"}，返回 LearnDetail（obj.studyTeach）。
     */
    private void getResponseData(String json) {
        Http.getResponseData("https://api.example/app/1/token/member/studyTeach/detail", json, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                L.e("学习记录详情" + responseInfo.result);
                try {
                    LearnDetail detail = new Gson().fromJson(responseInfo.result, LearnDetail.class);
                    // Mark 0 with a missing obj or studyTeach leaves the page blank and shows no
                    // message.
                    if ("0".equals(detail.getMark())) {
                        if (detail.getObj() != null && detail.getObj().getStudyTeach() != null) {
                            show(detail.getObj().getStudyTeach());
                        }
                    } else if ("100".equals(detail.getMark()) || "101".equals(detail.getMark())) {
                        SpDataUtils.writeToken("");
                        if (MainActivity.instance != null) {
                            MainActivity.instance.finish();
                        }
                        startIntent(LearningDetailsActivity.this, LoginActivity.class);
                        finish();
                    } else {
                        // Prefixing an empty string turns the tip into text even when it is null.
                        ToastUtil.showToast("" + detail.getTip());
                    }
                } catch (Exception e) {
                    // A parse or display exception is only printed, so the views keep whatever
                    // they already showed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtil.showToast(getResources().getString(R.string.server_error));
            }
        });
    }

    /**
     * Each label is written even when its value is missing. For example, study_time "45" gives
     * "学习时间：45分钟", while a null study_time gives "学习时间：分钟". Likewise, study_amount "30" gives
     * "费用：￥30".
     */
    private void show(LearnDetail.ObjEntity.StudyTeachEntity st) {
        // The study course name is used unless it is null or empty, in which case cou_name is
        // used.
        String course = TextUtils.isEmpty(st.getStudy_cou_name()) ? st.getCou_name() : st.getStudy_cou_name();
        tvCourse.setText(text(course));
        tvTeacher.setText("老师：" + text(st.getTea_name()));
        // A null or empty start time leaves only the label; otherwise DateUtil formats the value.
        tvStart.setText("开始时间：" + (TextUtils.isEmpty(st.getStart_time()) ? "" : DateUtil.getDataAndTimes(st.getStart_time())));
        tvStudyTime.setText("学习时间：" + text(st.getStudy_time()) + "分钟");
        tvAmount.setText("费用：￥" + text(st.getStudy_amount()));
        tvNumber.setText("编号：" + text(st.getStudy_number()));
        tvComment.setText("评价：" + text(st.getStudy_comment()));
        // Each image loads only when its address is non-empty, so an empty address leaves the view
        // as the layout set it.
        if (!TextUtils.isEmpty(st.getStudy_cou_picture())) {
            ImageUtil.getInstance().loadImage(this, st.getStudy_cou_picture(), ivPicture);
        }
        if (!TextUtils.isEmpty(st.getTea_head_portrait())) {
            ImageUtil.getInstance().loadImage(this, st.getTea_head_portrait(), ivTeacher);
        }
    }

    /**
     * Null becomes an empty string, so the concatenated labels never show the word null; any other
     * string is returned unchanged.
     */
    private static String text(String s) {
        return s == null ? "" : s;
    }
}
