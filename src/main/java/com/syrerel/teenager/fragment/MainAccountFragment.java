/*
 * Shows the signed-in member's account page. It loads the member's profile and first bought course
 * from the server, fills the header, course card and progress bar, and sends taps on its tiles to
 * other screens. onCreateView binds the views, reads the push client id and requests the profile.
 * On the first visit, judged by a stored flag, it also shows a hint dialog once. The callback in
 * getResponseData stores a successful reply and passes it to setViewData, sends the user to login
 * on marks 100 or 101, and shows a toast on 600. The same request runs again when the fragment is
 * shown again, and when a result comes back with request code CHANGGE. onClick switches on the
 * tapped view's id to start an activity or change the main tab.
 */
package com.syrerel.teenager.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.PushManager;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.syrerel.teenager.R;
import com.syrerel.teenager.activity.AboutMoreActivity;
import com.syrerel.teenager.activity.LearningRecordActivity;
import com.syrerel.teenager.activity.LoginActivity;
import com.syrerel.teenager.activity.MainActivity;
import com.syrerel.teenager.activity.MyCourseActivity;
import com.syrerel.teenager.activity.MyNoteActivity;
import com.syrerel.teenager.activity.MyOrderCourseActivity;
import com.syrerel.teenager.activity.MyRecordActivity;
import com.syrerel.teenager.activity.MyWalletActivity;
import com.syrerel.teenager.activity.MyWecourseActivity;
import com.syrerel.teenager.activity.PersonalInfoActivity;
import com.syrerel.teenager.activity.TeacherCollectionActivity;
import com.syrerel.teenager.bean.BaseResult;
import com.syrerel.teenager.bean.MeInfo;
import com.syrerel.teenager.custom.CustomUpdateDialog;
import com.syrerel.teenager.custom.RoundCornerImageView2;
import com.syrerel.teenager.custom.SquarerLinearLayout;
import com.syrerel.teenager.domain.ResponseInfos;
import com.syrerel.teenager.http.Http;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.ImageUtil;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.SpDataUtils;
import com.syrerel.teenager.utils.ToastUtil;

import java.lang.reflect.Type;

/**
 * 账户管理
 */
public class MainAccountFragment extends Fragment implements View.OnClickListener {
    private Context context;
    private SquarerLinearLayout account_rl_record;
    private ImageView accountCiHeadpic,rl_set;
    private TextView accountTvName, my_more;
    private RoundCornerImageView2 iv_my_course;
    private ImageView accountIvSex;
    private String cate_id;
    private String cou_id;
    /**
     * Last profile reply parsed by setViewData; the network callback parses into its own local
     * variable instead.
     */
    private BaseResult<MeInfo> m;
    private View v;
    /**
     * Number of bought courses from the last rendered profile; while it is 0, tapping my_more only
     * shows a toast.
     */
    private int buyCourseSize;
    private SquarerLinearLayout ll_follow, ll_note, ll_wecourse;
    private SquarerLinearLayout account_rl_invitation;
    private SquarerLinearLayout ll_more;
    private TextView tv_learned_hours;
    private TextView remaining_hours;
    private ProgressBar pg_bar_lesson;
    private RelativeLayout rl_no_lesson, rl_have_lesson;
    private TextView tv_period_data;
    private TextView tv_lesson_name;
    private String client_id;
    /**
     * Request code that makes onActivityResult reload the profile.
     */
    private final int CHANGGE = 0x737;
    private boolean isClick = true;
    private LinearLayout my_wallet, my_appointment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_mian_account, null);
        context = container.getContext();
        assignViews(v);
        // If getClientid throws, the profile request on the next line is skipped too, because both
        // share this try.
        try {
            client_id = PushManager.getInstance().getClientid(context);
            getResponseData("0");
        } catch (Exception e) {
        }
        // The hint dialog is built every time the view is created, but it is shown only while the
        // stored first-visit flag reads empty.
        dia = new Dialog(context, R.style.edit_AlertDialog_style);
        dia.setContentView(R.layout.layout_popupwindow_style02);
        tvHint = (TextView) dia.findViewById(R.id.rl_hint);
        if (SpDataUtils.readFisrtIntoMainAccoutFragment().equals("")) {
            Window w = dia.getWindow();
            WindowManager.LayoutParams lp = w.getAttributes();
            tvHint.setOnClickListener(this);
            dia.setCanceledOnTouchOutside(false);
            dia.onWindowAttributesChanged(lp);
            lp.x = 0;
            lp.y = 70;
            dia.show();
            // The flag is written as soon as the dialog is shown, so later view creations skip the
            // dialog even if it was never tapped.
            SpDataUtils.writeFisrtIntoMainAccoutFragment("33");
        }
        return v;
    }

    /**
     * Parses the raw profile JSON again and fills every header and course-card view. It relies on
     * obj being present, and also on buyCourseTop1 being present whenever buyCourseSize is
     * non-zero.
     */
    private void setViewData(
                             String catheData) {
        Type type = new TypeToken<BaseResult<MeInfo>>() {
        }.getType();
        m = new Gson().fromJson(catheData, type);
        // Only the sex value "1" selects the boy icon; any other value selects the girl icon.
        if (m.getObj().getMemb_sex().equals("1")) {
            accountIvSex.setImageResource(R.drawable.boy);
        } else {
            accountIvSex.setImageResource(R.drawable.gril);
        }
        accountTvName.setText(m.getObj().getMemb_name());
        String picUri = m.getObj().getMemb_head_portrait();
        ImageUtil.getInstance().loadImage(getActivity(), picUri, accountCiHeadpic);
        buyCourseSize = m.getObj().getBuyCourseSize();
        if (buyCourseSize != 0) {
            rl_no_lesson.setVisibility(View.GONE);
            rl_have_lesson.setVisibility(View.VISIBLE);
            tv_lesson_name.setText(m.getObj().getBuyCourseTop1().getCou_name());
            int cou_size = m.getObj().getBuyCourseTop1().getCou_size();
            int set_finished_size = m.getObj().getBuyCourseTop1().getSet_finish_size();
            // Remaining lessons are the course size minus the finished lessons, for example 20 − 5
            // = 15.
            remaining_hours.setText("剩余课时数：" + (cou_size - set_finished_size));

            String end_time = "" + m.getObj().getBuyCourseTop1().getEnd_time();
            // end_time is compared as epoch milliseconds with the current time, and the difference
            // is the time left.
            long i = Long.parseLong(end_time) - System.currentTimeMillis();
            if (i <= 0) {
                tv_period_data.setText("课程已过期");
            } else {
                // Whole months of 30 days use integer division. 45 days left gives month 1 and
                // "1个月". 59 days still gives 1. 20 days gives month 0, so the day count "20天" is
                // shown instead.
                int month=(int)(i/1000/60/60/24/30);
                if(month>0){
                    tv_period_data.setText("有效期:"+month+"个月");
                }else{
                    tv_period_data.setText("有效期:"+i/1000/60/60/24+"天");
                }
            }
            tv_learned_hours.setText("已学习:" + set_finished_size + "/" + m.getObj().getBuyCourseTop1().getCou_size() + "课时");
            // The bar's maximum is the course size and its progress is the finished count, so 5 of
            // 20 fills a quarter.
            pg_bar_lesson.setMax(cou_size);
            pg_bar_lesson.setProgress(set_finished_size);
            ImageUtil.getInstance().loadImage(context, m.getObj().getBuyCourseTop1().getSet_picture(), iv_my_course);
        } else {
            // With no bought course, the bar is set to 0 of 100 and the course-card texts keep
            // whatever they held before.
            remaining_hours.setText("剩余课时数：" + "0");
            pg_bar_lesson.setMax(100);
            pg_bar_lesson.setProgress(0);
        }
    }

    private String changeStyle(int num) {
        // Zero-pads single digits: 1 gives "01" and 7 gives "07", while 0, 10 and negative numbers
        // are returned unchanged.
        return (num > 0 && num < 10) ? "0" + ((num <= 1) ? 1 : num) : num + "";
    }

    // 显示完善信息的弹窗
    private void showUpdateInfoDialog() {
        // The positive button opens PersonalInfoActivity and then dismisses; the negative button
        // only dismisses.
        CustomUpdateDialog.Builder builder = new CustomUpdateDialog.Builder(context);
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startIntent(context, PersonalInfoActivity.class);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Views that get this fragment as their click listener are dispatched by id in onClick. The
     * course-card views looked up at the end are only filled later by setViewData.
     */
    private void assignViews(View v) {
        accountCiHeadpic = (ImageView) v.findViewById(R.id.account_ci_headpic);
        accountTvName = (TextView) v.findViewById(R.id.account_tv_name);
        accountIvSex = (ImageView) v.findViewById(R.id.account_iv_sex);
        my_wallet = (LinearLayout) v.findViewById(R.id.my_wallet);
        my_wallet.setOnClickListener(this);
        my_appointment = (LinearLayout) v.findViewById(R.id.my_appointment);
        my_appointment.setOnClickListener(this);
        rl_set = (ImageView) v.findViewById(R.id.rl_set);
        rl_set.setOnClickListener(this);
        my_more = (TextView) v.findViewById(R.id.my_more);
        my_more.setOnClickListener(this);

        rl_no_lesson = (RelativeLayout) v.findViewById(R.id.rl_no_lesson);
        rl_no_lesson.setOnClickListener(this);
        rl_have_lesson = (RelativeLayout) v.findViewById(R.id.rl_have_lesson);
        rl_have_lesson.setOnClickListener(this);

        account_rl_invitation = (SquarerLinearLayout) v.findViewById(R.id.account_rl_invitation);
        account_rl_invitation.setOnClickListener(this);
        ll_wecourse = (SquarerLinearLayout) v.findViewById(R.id.ll_wecourse);
        ll_wecourse.setOnClickListener(this);
        ll_note = (SquarerLinearLayout) v.findViewById(R.id.ll_note);
        ll_note.setOnClickListener(this);
        ll_follow = (SquarerLinearLayout) v.findViewById(R.id.ll_follow);
        ll_follow.setOnClickListener(this);
        ll_more = (SquarerLinearLayout) v.findViewById(R.id.ll_more);
        ll_more.setOnClickListener(this);
        iv_my_course = (RoundCornerImageView2) v.findViewById(R.id.iv_my_course);
        tv_period_data = (TextView) v.findViewById(R.id.tv_period_data);
        tv_lesson_name = (TextView) v.findViewById(R.id.tv_lesson_name);
        tv_learned_hours = (TextView) v.findViewById(R.id.tv_Learned_hours);
        remaining_hours = (TextView) v.findViewById(R.id.remaining_hours);
        pg_bar_lesson = (ProgressBar) v.findViewById(R.id.pg_bar_lesson);
    }

    private void getResponseData(final String requestType) {
        try {
            RequestParams params = new RequestParams();
            // Posts a request with no body parameters and a JSON content type to the member
            // profile endpoint.
            String url = "https://member-api.example/app/8/token/member/me";
            params.setContentType("application/json;charset=utf-8");
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                @Override
                public void onLoading(long total, long current, boolean isUploading) {
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    L.e("------------------" + responseInfo.result);
                    try {
                        BaseResult<MeInfo> m;
                        Type type = new TypeToken<BaseResult<MeInfo>>() {
                        }.getType();
                        m = new Gson().fromJson(responseInfo.result, type);
                        // Mark "0" counts as success; if obj is missing, nothing is stored or
                        // drawn, but isClick is still set.
                        if (m.getMark().equals("0")) {
                            if (m.getObj() == null || "".equals(m.getObj())) {
                            } else {
                                // The raw reply is stored before it is drawn, and setViewData
                                // parses that same string again.
                                SpDataUtils.writeMyInfo(responseInfo.result);
                                setViewData(responseInfo.result);
                            }
                            isClick = true;
                        } else if (m.getMark().equals("100") || m.getMark().equals("101")) {
                            // Marks 100 and 101 clear the stored token before opening the login
                            // screen.
                            SpDataUtils.writeToken("");
                            startIntent(context, LoginActivity.class);
                            isClick = false;
                        } else if (m.getMark().equals("600")) {
                            ToastUtil.showToast("" + m.getTip());
                            isClick = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    // The failure toast reads its text through the context captured in
                    // onCreateView.
                    ToastUtil.showToast(context.getResources().getString(R.string.server_error));
                    isClick = false;
                }
            });
        } catch (Exception e) {
        }
    }

    /** 请求教学视频接口 **/
    private void getResponseIsOpen(String param) {
        try {
            RequestParams params = new RequestParams();
            params.setContentType("application/json;charset=utf-8");
            String url = "https://member-api.example/app/3/learn/center/videoswitch";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                @Override
                public void onLoading(long total, long current, boolean isUploading) {
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    L.e("教学视频开关" + responseInfo.result);
                    try {
                        ResponseInfos r = new Gson().fromJson(responseInfo.result, ResponseInfos.class);
                        if (r.getMark().equals("0")) {
                        } else if (r.getMark().equals("100") || r.getMark().equals("101")) {
                            SpDataUtils.writeToken("");
                            startIntent(context, LoginActivity.class);
                        } else {
                            ToastUtil.showToast("" + r.getTip());
                        }
                    } catch (Exception e) {

                    }

                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    ToastUtil.showToast(context.getResources().getString(R.string.server_error));
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with this request code reloads the profile whatever resultCode it carries.
        if (requestCode == CHANGGE) {
            getResponseData("1");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When a hide/show transaction makes the fragment visible again, the profile is reloaded
        // so that edits made on other screens appear.
        if (!hidden) {
            getResponseData("0");
        }
    }

    /**
     * Created in onCreateView; onClick's rl_hint case dismisses the dialog and hides the text.
     */
    private Dialog dia;
    private TextView tvHint;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Fetches the ranking report page; ReportPageCallBack ignores success and only shows a
        // toast on failure.
        case R.id.ll_ranking:/** 排行榜 **/
            String url = "https://member-api.example/app/2/token/member/return/reportPage";
            Http.getReportData(url, new ReportPageCallBack());
            break;
        case R.id.account_rl_record:/** 学习记录 **/
            startIntent(context, LearningRecordActivity.class);
            break;
        case R.id.ll_follow:/** 关注的老师 **/
            startIntent(context, TeacherCollectionActivity.class);
            break;
        case R.id.ll_note:/** 课程笔记列表 **/
            startIntent(context, MyNoteActivity.class);
            break;
        case R.id.account_rl_invitation:/*** 邀请码 **/
            startIntent(context, MyRecordActivity.class);
            break;
        case R.id.ll_more:/** 更多信息 **/
            startIntent(context, AboutMoreActivity.class);
            break;
        case R.id.ll_wecourse:/** 我的微课 **/
            startIntent(context, MyWecourseActivity.class);
            break;
        case R.id.rl_set:/** 设置 **/
            startActivity(new Intent(context,PersonalInfoActivity.class));
            break;
        case R.id.my_wallet:/** 我的钱包 **/
            startActivity(new Intent(context,MyWalletActivity.class));
            break;
        case R.id.my_appointment:/** 预约课程 **/
            startIntent(context, MyOrderCourseActivity.class);
            break;
        case R.id.my_more:/** 更多课程 **/
            // Checks buyCourseSize from the last rendered profile; before any profile loads it is
            // 0, so the toast is shown.
            if(buyCourseSize != 0){
                startIntent(context, MyCourseActivity.class);
            }else{
                ToastUtil.showToast("您暂时还没有课程哦，快去选课吧！");
            }
            break;
        // Casts the host to MainActivity, so this case requires that activity to host the
        // fragment; otherwise a ClassCastException is thrown.
        case R.id.rl_no_lesson:/** 无课程 **/
            ((MainActivity) getActivity()).selectItem(1);
            break;
        case R.id.rl_have_lesson:/** 获取课程信息 **/
            startIntent(context, MyCourseActivity.class);
            break;
        case R.id.rl_hint:
            // Tapping the hint overwrites the first-visit flag with a new value, then closes the
            // dialog and hides its text.
            SpDataUtils.writeFisrtIntoMainAccoutFragment("22");
            dia.dismiss();
            tvHint.setVisibility(View.GONE);
            break;
        }

    }


    // 获取排行报告页
    private class ReportPageCallBack extends RequestCallBack {

        /**
         * Raw RequestCallBack, so the response arrives untyped; a success is ignored.
         */
        @Override public void onSuccess(ResponseInfo responseInfo) {

        }

        @Override public void onFailure(HttpException e, String s) {
            ToastUtil.showToast(s);
        }
    }

    /**
     * Puts id and title extras into a Bundle under the keys "id" and "title", then starts the
     * activity without waiting for a result.
     */
    public void startIntentWeb(Context packageContext, Class<?> cls, String id, String title) {
        Intent i = new Intent(packageContext, cls);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("title", title);
        i.putExtras(bundle);
        startActivity(i);
    }

    /**
     * Same extras as the overload above, but started for a result, so the result comes back to
     * this fragment's onActivityResult with the given request code.
     */
    public void startIntentWeb(Context packageContext, Class<?> cls, String id, String title, int requestcode) {
        Intent i = new Intent(packageContext, cls);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("title", title);
        i.putExtras(bundle);
        startActivityForResult(i, requestcode);
    }

    /**
     * Starts the activity with no extras and no request code, so it triggers no reload in
     * onActivityResult.
     */
    public void startIntent(Context packageContext, Class<?> cls) {
        Intent i = new Intent(packageContext, cls);
        startActivity(i);
    }

    String switchOpen = "1";



}
