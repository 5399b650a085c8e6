/*
 * Shows one teacher's profile and drives booking, following and messaging for that teacher.
 * onCreate posts the teacher id as JSON to the detail endpoint; on a "0" mark, setViewData fills
 * the header, share fields and follow state, then builds the four-tab pager and hands the parsed
 * response to each tab fragment. Header scrolling is applied through scrollHeader using offsets
 * computed in initValues. The buy button fetches the teacher's open times and either opens a
 * course picker popup or goes straight to Appointment2Activity, and messaging first asks the
 * server whether the student has purchased before opening a RongIM private chat. EventBus is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.syrerel.teenager.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.benmei.parallaxheaderviewpager.ParallaxFragmentPagerAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.parallaxheaderviewpager.slidingTab.SlidingTabLayout;
import com.syrerel.teenager.R;
import com.syrerel.teenager.bean.CourseAppointmentBean;
import com.syrerel.teenager.bean.FirstEvent;
import com.syrerel.teenager.bean.PurchaseHistoryData;
import com.syrerel.teenager.bean.TeacherDetailResponse;
import com.syrerel.teenager.bean.changeTab;
import com.syrerel.teenager.custom.CustomCircleImage;
import com.syrerel.teenager.domain.BeLoadingToTeacherSet;
import com.syrerel.teenager.domain.CollectionSet;
import com.syrerel.teenager.domain.Lessoned;
import com.syrerel.teenager.domain.ResponseInfos;
import com.syrerel.teenager.fragment.TeacherCourseFragment;
import com.syrerel.teenager.fragment.TeacherEvaluateFragment;
import com.syrerel.teenager.fragment.TeacherHomeFragment;
import com.syrerel.teenager.fragment.TeacherWeCourseFragment;
import com.syrerel.teenager.http.Http;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.listener.ActivityDataListener;
import com.syrerel.teenager.utils.DialogUtils;
import com.syrerel.teenager.utils.DipUtils;
import com.syrerel.teenager.utils.ImageUtil;
import com.syrerel.teenager.utils.InviteFriendsUtils;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.PicPathTransformation;
import com.syrerel.teenager.utils.SpDataUtils;
import com.syrerel.teenager.utils.StatusBarUtil;
import com.syrerel.teenager.utils.ToastUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Relies on pager and header fields declared in BaseActivity (mViewPager, mHeader, mAdapter,
 * mNumFragments, mMinHeaderTranslation) and fills them here before scrollHeader and setupAdapter
 * read them.
 */
public class TeacherInfoActivity extends BaseActivity {


    /**
     * Anchor view for the course picker popup in show(); found in onCreate before
     * ButterKnife.bind, so it is ready before any click can reach show().
     */
    private TextView mBuy;


    /**
     * Title bar background that scrollHeader switches between opaque white and fully transparent
     * at the 240dp threshold.
     */
    private View teachdetail_rl_titlebg;//标题栏
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.teacherinfo_head_iv_online)
    ImageView teacherinfoHeadIvOnline;
    @BindView(R.id.teacherinfo_head_cci_head)
    CustomCircleImage teacherinfoHeadCciHead;
    @BindView(R.id.teacherinfo_head_tv_name)
    TextView teacherinfoHeadTvName;
    @BindView(R.id.teacherinfo_head_tv_address)
    TextView teacherinfoHeadTvAddress;
    @BindView(R.id.teacherinfo_head_tv_university)
    TextView teacherinfoHeadTvUniversity;
    @BindView(R.id.teacherinfo_head_ll_teachtime)
    TextView teacherinfoHeadLlTeachtime;
    @BindView(R.id.teacherinfo_head_ll_score)
    TextView teacherinfoHeadLlScore;
    @BindView(R.id.teacherinfo_head_ll_collectionnum)
    TextView teacherinfoHeadLlCollectionnum;
    private boolean currentCall = false;

    @BindView(R.id.tv_collection)
    TextView tvCollection;
    private int mCallId;

    /**
     * 所选老师id
     */
    String tea_id;

    /**
     * List position handed in by the caller under "COMMON_POSITION"; it is echoed back in the
     * result only when the follow state changed, so the caller knows which row to refresh.
     */
    int position;

    /**
     * Stays null until the detail request succeeds, which is why the buy button checks it and its
     * obj before using the course list.
     */
    public TeacherDetailResponse detailResponse; // 老师详情；

    /**
     * Order must match the 0..3 cases of ViewPagerAdapter.getItem and getPageTitle: home,
     * one-to-one, system course, evaluation.
     */
    List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Title of the fourth tab; setViewData replaces it with the comment count, e.g. 12 comments
     * gives "评价(12)", before setupAdapter binds the tabs.
     */
    String commentStr = "评价";

    private RelativeLayout root;

    /**
     * Built in setViewData by concatenating the response's teacher prefix with the teacher id.
     */
    private String teacherIdentifier = "";
    private String teacherHeadPic = "";
    private String teacherName = "";
    private String shareContent = "";
    /**
     * Raw JSON of the most recent detail response, stored before parsing.
     */
    private String responseResult = "";
    /**
     * Set in onActivityResult when a request other than 105 returns result code 0.
     */
    private boolean isBuyCourse = false;
    private boolean isBuy = true;

    private Dialog loadingDialog;

    /**
     * "0" means the student follows the teacher (shown as "已关注"); any other value means not
     * followed. oldCollection keeps the value loaded from the server so the back button can tell
     * whether it changed.
     */
    private String isCollection = "";
    private String oldCollection = "";
    private double minAmount = 0.0;
    private View mTopImage;
    private SlidingTabLayout mNavigBar;
    private CourseAdapter mCourseAdapter;
    private ListView mListView;
    private PopupWindow window;
    /**
     * Courses from the latest open-time response; the popup adapter and its row click both index
     * into this same list.
     */
    private List<CourseAppointmentBean.ObjBean.CoursesBean> list_coursed;
    /**
     * Latest open-time response; popup row clicks read its weekly reserve times and course size
     * when starting the appointment screen.
     */
    private CourseAppointmentBean lessonedbean;
    /**
     * Overlay that hides itself on the first tap.
     */
    private View rl_first;

    /**
     * Requests the teacher detail early, but the pager adapter is only created in setViewData
     * after a successful response, so fragmentList is filled later in this method yet still before
     * the adapter reads it.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_teacher_info);
        // Guarded because EventBus refuses a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        loadingDialog = DialogUtils.showLoadingDialog(this);
        root = (RelativeLayout) findViewById(R.id.root);
        // The caller must supply extras with "id" and "COMMON_POSITION"; without extras getExtras
        // returns null and the next line throws.
        Bundle extras = getIntent().getExtras();
        //通过intent获取老师的id
        tea_id = extras.getString("id");
        position = extras.getInt("COMMON_POSITION");

        mBuy = (TextView) findViewById(R.id.tv_buy);
        // Binds the @BindView fields, including those declared at the end of the class, so
        // setViewData and the event handlers can update them.
        ButterKnife.bind(this);
        //  从网络获取老师详细信息
        getResponseData(new Gson().toJson(new BeLoadingToTeacherSet(tea_id)));
        //初始化头部高度和页卡数量
        initValues();
        //  标题栏背景
        teachdetail_rl_titlebg = findViewById(R.id.teachdetail_rl_titlebg);
        //初始化背景顶部图片
        mTopImage = findViewById(R.id.rl_header);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mNavigBar = (SlidingTabLayout) findViewById(R.id.navig_tab);
        mNavigBar.setSelectedIndicatorColors(Color.BLACK);

        //设置4个tab
        mNavigBar.setmNumFragments(4);

        mHeader = findViewById(R.id.header);
        rl_first = findViewById(R.id.rl_first);
        if (SpDataUtils.getFirstTeacher()) {
        }

        rl_first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_first.setVisibility(View.GONE);
            }
        });
        //如果该页面有缓存,恢复因为viewpage和fragment清除而丢失的背景图和标题栏的y坐标
        if (savedInstanceState != null) {
            mTopImage.setTranslationY(savedInstanceState.getFloat("image_translation_y"));
            mHeader.setTranslationY(savedInstanceState.getFloat("header_translation_y"));
        }
        //初始化Fragment
        fragmentList.add(TeacherHomeFragment.newInstance(0));
        fragmentList.add(TeacherCourseFragment.newInstance(1));
        fragmentList.add(TeacherWeCourseFragment.newInstance(2));
        fragmentList.add(TeacherEvaluateFragment.newInstance(3, tea_id));
        root.setVisibility(View.VISIBLE);
        loadingDialog.dismiss();
    }


    //关注状态变化
    @Subscribe
    public void onEvent(FirstEvent msg) {
        if (msg.getMsg().equals("0")) {
            ivCollection.setImageResource(R.drawable.teacherattention_succeed);
            tvCollection.setText("已关注");
        } else {
            ivCollection.setImageResource(R.drawable.teacherattention_failed);
            tvCollection.setText("加关注");
        }
    }

    @Subscribe
    public void onEvent(changeTab page) {
        switch (page.getPage()) {
            case "1":
                mViewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Example with a 300px head, 45px tab head and 50px action bar: mMinHeaderTranslation is -300
     * + 45 + 50 = -205, so the header can rise at most 205px and the tab strip stays below the
     * action bar.
     */
    protected void initValues() {
        int minHeaderHeight = getResources().getDimensionPixelSize(R.dimen.teacher_info_tab_head);
        mMinHeaderHeight = getResources().getDimensionPixelSize(R.dimen.teacher_info_head_height);
        mHeaderHeight = getResources().getDimensionPixelSize(R.dimen.teacher_info_head_height);
        int actionbarHeight =getResources().getDimensionPixelSize(R.dimen.action_bar_height);

        mMinHeaderTranslation = -mMinHeaderHeight + minHeaderHeight + actionbarHeight;

        // Used by setupAdapter both for the page count and the offscreen limit.
        mNumFragments = 4;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putFloat("image_translation_y", mTopImage.getTranslationY());
        outState.putFloat("header_translation_y", mHeader.getTranslationY());

        super.onSaveInstanceState(outState);
    }

    /**
     * Runs each time setViewData runs, including reloads after onActivityResult; the adapter is
     * created only on the first call and reused afterwards.
     */
    protected void setupAdapter() {

        // Set up the ViewPager Adapter
        if (mAdapter == null) {
            mAdapter = new ViewPagerAdapter(getFragmentManager(), mNumFragments, fragmentList);
        }
        mViewPager.setAdapter(mAdapter);
        // Keeping all four pages alive off screen means every fragment stays attached, so the
        // setData loop in setViewData reaches them all.
        mViewPager.setOffscreenPageLimit(mNumFragments);

        //绑定页卡指示器
        mNavigBar.setOnPageChangeListener(getViewPagerChangeListener());
        mNavigBar.setViewPager(mViewPager);


    }

    @Override
    protected void scrollHeader(int scrollY) {

        float newTranslationY = Math.max(-scrollY, mMinHeaderTranslation);

        //背景跟随ViewPager移动 系数1/3
        mHeader.setTranslationY(newTranslationY);
        mTopImage.setTranslationY(-newTranslationY / 3);

        //标题栏跟随移动
        mHeader.setTranslationY(newTranslationY);
        //滑过240dp后标题栏背景显示白色，否则透明

        if (scrollY >= DipUtils.dp2px(240)) {
            teachdetail_rl_titlebg.setBackgroundColor(Color.rgb(255, 255, 255));
            StatusBarUtil.StatusBarLightMode(this);
        } else {

            teachdetail_rl_titlebg.setBackgroundColor(Color.argb(0, 0, 0, 0));
            StatusBarUtil.StatusBarWhiteMode(this);
        }


    }

    /**
     * Serves the prebuilt fragments by position; the page count comes from the number passed to
     * the superclass.
     */
    private class ViewPagerAdapter extends ParallaxFragmentPagerAdapter {
        List<Fragment> list;

        public ViewPagerAdapter(FragmentManager fm, int mNumFragments, List<Fragment>
                fragmentList) {
            super(fm, mNumFragments);
            this.list = fragmentList;
        }

        /**
         * Only positions 0 to 3 are valid; any other position throws instead of returning null.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = list.get(position);

                    break;
                case 1:
                    fragment = list.get(position);
                    break;
                case 2:
                    fragment = list.get(position);
                    break;
                case 3:
                    fragment = list.get(position);

                    break;
                default:
                    throw new IllegalArgumentException("Wrong page given " + position);
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String pageTitle = "";
            switch (position) {
                case 0:
                    pageTitle = "主页";
                    break;
                case 1:
                    pageTitle = "一对一";
                    break;
                case 2:
                    pageTitle = "系统课";
                    break;
                case 3:
                    pageTitle = commentStr;
                    break;
                default:
                    throw new IllegalArgumentException("wrong position for the fragment in vehicle page");
            }
            return pageTitle;
        }

    }

    /**
     * Backs the course list in the picker popup opened by show().
     */
    private class CourseAdapter extends BaseAdapter {
        private List<CourseAppointmentBean.ObjBean.CoursesBean> list;
        private Context context;

        public CourseAdapter(Context context, List<CourseAppointmentBean.ObjBean.CoursesBean> courses) {
            this.context = context;
            this.list = courses;
        }


        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh row on every call and tags it with its position so the click
            // handler can find the matching course.
            View convertView1 = LayoutInflater.from(TeacherInfoActivity.this).inflate(R.layout.item_select_course, parent, false);
            // 获得控件，进行赋值
            ImageView ri_course_pic = (ImageView) convertView1.findViewById(R.id.ri_course_pic);
            TextView tv_course_name = (TextView) convertView1.findViewById(R.id.tv_course_name);
            TextView tv_course_time = (TextView) convertView1.findViewById(R.id.tv_course_time);
            TextView tv_eve = (TextView) convertView1.findViewById(R.id.tv_eve);
            tv_course_name.setText(list.get(position).getCou_name());
            convertView1.setTag(position);
            convertView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(TeacherInfoActivity.this, Appointment2Activity.class);
                    Bundle bundle1 = new Bundle();
                    // Passes the weekly open times and course size from the last open-time
                    // response plus the chosen course's id and category to the appointment screen.
                    bundle1.putSerializable("openTime", (Serializable) lessonedbean.getObj().getWeekReservetime());
                    bundle1.putInt("courseSize", lessonedbean.getObj().getCourseSize());
                    bundle1.putString("cou_id", list_coursed.get((int) v.getTag()).getCou_id() + "");
                    bundle1.putInt("cate_id", list_coursed.get((int) v.getTag()).getCate_id());
                    bundle1.putString("tea_id", tea_id);
                    intent.putExtras(bundle1);
                    startActivity(intent);
                    // Dismissing the popup triggers its dismiss listener, which restores the
                    // window alpha to 1.
                    window.dismiss();
                }
            });
            return convertView1;
        }
    }

    /**
     * Share fields are filled only when the response's share flag is not "1"; otherwise they keep
     * their previous values, null on first load, and are passed as they are to the share dialog.
     */
    private String sharePicUrl, shareTitle, shareUrl, teachState;
    /**
     * Loaded from the detail response and adjusted locally by one on each successful follow or
     * unfollow.
     */
    private int fansNum;

    @OnClick({R.id.teacherinfo_head_cci_head, R.id.teacherinfo_fans_ll_bg, R.id.teachdetail_iv_back,
            R.id.teachdetail_iv_share,
            R.id.ll_collect, R.id.ll_message, R.id.tv_photo_num, R.id.tv_buy})

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.teacherinfo_head_cci_head://  老师的照片
                Intent intent1 = new Intent(this, TeacherPhotoActivity.class);
                intent1.putExtra("tea_id", tea_id);
                startActivity(intent1);
                break;
            case R.id.teacherinfo_fans_ll_bg://粉丝用户
                startIntent(this, TeachersFansListActivity.class, tea_id);
                break;
            case R.id.teachdetail_iv_back://返回
                // When the follow state differs from the one loaded, the caller gets RESULT_OK
                // with the list position; otherwise the activity just finishes without setting a
                // result.
                if (!oldCollection.equals(isCollection)) {
                    Intent dataIntent = new Intent();
                    dataIntent.putExtra("COMMON_POSITION", position);
                    setResult(RESULT_OK, dataIntent);
                    finish();
                    break;
                } else {
                    finish();
                }
                break;
            case R.id.teachdetail_iv_share://  分享
                InviteFriendsUtils.show(this, this, ivCollection, shareTitle, shareUrl, shareContent, sharePicUrl, null);
                break;
            case R.id.ll_collect://关注
                // Sends the opposite state: currently followed ("0") sends "1" to unfollow,
                // anything else sends "0" to follow.
                if ("0".equals(isCollection)) {
                    getResponseUpdateCollection(new Gson().toJson(new CollectionSet(tea_id, "1")), "1");
                } else {
                    getResponseUpdateCollection(new Gson().toJson(new CollectionSet(tea_id, "0")), "0");
                }
                break;
            case R.id.ll_message:
                // An empty stored token means not logged in, so the login screen opens instead of
                // the purchase check.
                if (SpDataUtils.readToken().equals("")) {
                    startIntent(this, (LoginActivity.class));
                } else {
                    Http.getResponseData("http://teacher-api.example/v4.2/student/token/ispurchased", new PurchaseHistoryCallBack1());
                }
                break;
            case R.id.tv_buy:
                // Needs a token and a loaded detail response; a teacher with no courses gets the
                // invitation dialog, otherwise the open times are fetched with the teacher id and
                // the current time in milliseconds.
                if (!SpDataUtils.readToken().equals("")) {
                    if (detailResponse == null || detailResponse.getObj() == null) {
                        break;
                    }
                    if (detailResponse.getObj().getCourses() == null || detailResponse.getObj().getCourses().size() == 0) {
                        showInviteDialog();
                    } else {
                        String strJson = new Gson().toJson(new Lessoned(tea_id, System.currentTimeMillis() + ""));
                        getLessonedData(strJson);
                    }

                } else {
                    startIntent(this, (LoginActivity.class));
                }
                break;
        }
    }

    /**
     * Shows a preset English invitation addressed to the teacher; pressing send runs the purchase
     * check whose callback opens the chat and sends the same text. teacherName is empty until the
     * detail response has loaded.
     */
    private void showInviteDialog() {
        View inflate = LayoutInflater.from(getApplicationContext()).inflate(R.layout.diaglog_hint, null);
        TextView rb_sure = (TextView) inflate.findViewById(R.id.rb_dialog_update_sure);
        TextView rb_cancel = (TextView) inflate.findViewById(R.id.rb_dialog_update_cancel);
        TextView tv_title = (TextView) inflate.findViewById(R.id.tv_dialog_title);
        TextView tv_msg1 = (TextView) inflate.findViewById(R.id.tv_dialog_msg1);
        String content = "Hi, " + teacherName + ".I'd like to have a class with you. " +
                "Do you have any time in your schedule?";
        tv_title.setText("老师还没有开启预约，马上给Ta发消息邀请开课：");
        tv_msg1.setText(content);
        rb_sure.setText("发送");
        rb_cancel.setText("取消");

        final Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(inflate);
        rb_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Http.getResponseData("http://teacher-api.example/v4.2/student/token/ispurchased", new PurchaseHistoryCallBack());
            }
        });

        rb_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * 弹出选择课程窗口
     */
    private void show() {
        View view =
                LayoutInflater.from(this).inflate(R.layout.select_course, null);
        final Window win = getWindow();
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background together with setOutsideTouchable lets a tap outside the popup
        // close it.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOutsideTouchable(true);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams ll = win.getAttributes();
                ll.alpha = 1f;
                win.setAttributes(ll);
            }
        });
        window.setAnimationStyle(R.style.popshow_anim);
        WindowManager.LayoutParams ll = win.getAttributes();
        ll.alpha = 0.6f;
        win.setAttributes(ll);
        window.showAtLocation(mBuy, Gravity.BOTTOM, 0, 0);
        mListView = (ListView) view.findViewById(R.id.listview_course);
        // The adapter is built from list_coursed as it stands after the latest open-time response.
        mCourseAdapter = new CourseAdapter(TeacherInfoActivity.this, list_coursed);
        mListView.setAdapter(mCourseAdapter);


    }


    /**
     * 获取开放时间
     *
     * @param strJson
     */
    private void getLessonedData(String strJson) {
        RequestParams params = new RequestParams();
        params.setContentType("application/json;charset=utf-8");
        try {
            params.setBodyEntity(new StringEntity(strJson.trim(), "UTF-8"));
            String URL_LESSONEDTIMES = "http://student-api.example/app/11/teacher" +
                    "/reservetime";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, URL_LESSONEDTIMES, params, new
                    RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {

                            String string = responseInfo.result;
                            // Logs the response in three slices; with integer division a
                            // 3000-character result splits at 1000 and 2000, so every character
                            // appears once across the three calls.
                            L.e("老师该课程已经购买的:" + string.substring(0, string.length() / 3));
                            L.e(string.substring(string.length() / 3, (string.length() * 2) / 3));
                            L.e(string.substring((string.length() * 2) / 3, string.length()));

                            Gson gson = new Gson();
                            lessonedbean = gson.fromJson(responseInfo.result, CourseAppointmentBean.class);
                            // Mark "-1" sends the student to login and closes this screen.
                            if (lessonedbean.getMark().equals("-1")) {
                                startIntent(TeacherInfoActivity.this, LoginActivity.class);
                                finish();
                            } else {
                                int buycourse = lessonedbean.getObj().getCourseSize();
                                list_coursed = lessonedbean.getObj().getCourses();
                                // With no weekly open times the teacher cannot be booked, so the
                                // invitation dialog is shown instead.
                                if (lessonedbean.getObj().getWeekReservetime() == null || lessonedbean.getObj().getWeekReservetime().size() == 0) {
                                    showInviteDialog();
                                } else {
                                    // The branch is chosen by courseSize, not by the list length:
                                    // more than one opens the picker; otherwise an empty or
                                    // missing course list books with cou_id "-1" and cate_id -1,
                                    // and a non-empty list books its first course.
                                    if (buycourse > 1) {
                                        show();
                                    } else if (list_coursed == null || list_coursed.size() == 0) {
                                        Intent intent = new Intent(TeacherInfoActivity.this, Appointment2Activity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("openTime", (Serializable) lessonedbean.getObj().getWeekReservetime());
                                        bundle.putInt("courseSize", lessonedbean.getObj().getCourseSize());
                                        bundle.putString("cou_id", "-1");
                                        bundle.putInt("cate_id", -1);
                                        bundle.putString("tea_id", tea_id);
                                        intent.putExtras(bundle);
                                        // Request code 0 is handled by the else branch of
                                        // onActivityResult.
                                        startActivityForResult(intent, 0);
                                    } else {
                                        Intent intent = new Intent(TeacherInfoActivity.this, Appointment2Activity.class);
                                        Bundle bundle1 = new Bundle();
                                        bundle1.putSerializable("openTime", (Serializable) lessonedbean.getObj().getWeekReservetime());
                                        bundle1.putInt("courseSize", lessonedbean.getObj().getCourseSize());
                                        bundle1.putString("cou_id", list_coursed.get(0).getCou_id() + "");
                                        bundle1.putInt("cate_id", list_coursed.get(0).getCate_id());
                                        bundle1.putString("tea_id", tea_id);
                                        intent.putExtras(bundle1);
                                        startActivity(intent);
                                    }
                                }

                            }

                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {


                        }
                    });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }


    /**
     * 网络获取老师详细信息
     *
     * @param strJson
     */
    private void getResponseData(String strJson) {
        try {
            L.i(TAG + "start http Request");
            RequestParams params = new RequestParams();

            // Exceptions while building the request are caught below and produce no message.
            params.setBodyEntity(new StringEntity(strJson, "UTF-8"));
            params.setContentType("application/json;charset=utf-8");
            L.i(TAG + "start http Request");
            String URL_TEACHER_DETAIL = "http://student-api.example/app/8/teacher/detail";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, URL_TEACHER_DETAIL, params, new RequestCallBack<String>() {

                @Override
                public void onLoading(long total, long current, boolean isUploading) {
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    responseResult = responseInfo.result;
                    L.e("通过tea_id获取教师信息" + responseInfo.result);
                    Type type = new TypeToken<TeacherDetailResponse>() {
                    }.getType();
                    Gson gson = new Gson();
                    detailResponse = gson.fromJson(responseInfo.result, type);
                    if (detailResponse.getMark().equals("0")) {
                        setViewData();
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    ToastUtil.showToast(getResources().getString(R.string.server_error));
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Copies the detail response into fields and header views, then builds the tabs and pushes the
     * response to each fragment. commentStr must be set before setupAdapter so the fourth tab
     * title includes the count.
     */
    public void setViewData() {
        isCollection = detailResponse.getObj().getCollection_flag();
        // Both start equal so the back button reports a change only after a successful follow or
        // unfollow.
        oldCollection = detailResponse.getObj().getCollection_flag();//先保存 传回页面


        //老师头像
        teacherHeadPic = detailResponse.getObj().getTeacher_detail().getTea_head_portrait();
        //设置头像
        ImageUtil.getInstance().loadImage(TeacherInfoActivity.this, teacherHeadPic, teacherinfoHeadCciHead);

        // Tea_sex "1" selects the boy icon; any other value selects the girl icon.
        if (detailResponse.getObj().getTeacher_detail().getTea_sex().equals("1")) {
            ivSex.setImageResource(R.drawable.boy);
        } else {
            ivSex.setImageResource(R.drawable.gril);
        }


        if (!detailResponse.getObj().getShare().equals("1")) {
            shareContent = detailResponse.getObj().getShare_content();    //分享简介
            shareTitle = detailResponse.getObj().getShare_name();        // 分享名称
            shareUrl = detailResponse.getObj().getShare_url(); //老师的分享
            String sharePic = detailResponse.getObj().getShare_picutre();
            sharePicUrl = PicPathTransformation.pathTransformation(sharePic);
        }


        tvPhotoNum.setText(detailResponse.getObj().getPicture_size() + "张");
        //老师名称
        teacherName = "" + detailResponse.getObj().getTeacher_detail().getTea_name();
        //老师标识
        teacherIdentifier = detailResponse.getObj().getTeacher() + detailResponse.getObj().getTeacher_detail().getTea_id();
        teachState = "" + detailResponse.getObj().getTeacher_detail().getState();
        fansNum = detailResponse.getObj().getFunsnumber();

        minAmount = detailResponse.getObj().getTeacher_detail().getMin_amount();

        teacherinfoHeadTvName.setText("" + detailResponse.getObj().getTeacher_detail().getTea_name());
        teacherinfoHeadTvAddress.setText("" + detailResponse.getObj().getTeacher_detail().getNationality());

        String country = detailResponse.getObj().getTeacher_detail().getNationality();
        // Only these five nationality names map to flag images; any other value leaves the flag
        // view as it is.
        switch (country) {
            case "中国":
                ivCountry.setImageResource(R.drawable.teacherflags_cn);
                break;
            case "美国":
                ivCountry.setImageResource(R.drawable.teacherflags_usa);
                break;
            case "加拿大":
                ivCountry.setImageResource(R.drawable.teacherflags_can);
                break;
            case "澳大利亚":
                ivCountry.setImageResource(R.drawable.teacherflags_aus);
                break;
            case "英国":
                ivCountry.setImageResource(R.drawable.teacherflags_gbr);
                break;
            default:
                break;
        }

        if ("0".equals(isCollection)) {
            ivCollection.setImageResource(R.drawable.teacherattention_succeed);
            tvCollection.setText("已关注");
        } else {
            ivCollection.setImageResource(R.drawable.teacherattention_failed);
            tvCollection.setText("加关注");
        }

        teacherinfoHeadTvUniversity.setText("" + detailResponse.getObj().getTeacher_detail().getDict_id());
        // Totals above 1000 minutes are shown in hours with two decimals, e.g. 1500 becomes
        // "25.00h"; exactly 1000 still shows "1000min".
        if (detailResponse.getObj().getTeacher_detail().getTea_total_times() > 1000) {
            float a = detailResponse.getObj().getTeacher_detail().getTea_total_times() / 60.0f;
            DecimalFormat df = new DecimalFormat("0.00");
            teacherinfoHeadLlTeachtime.setText(df.format(a) + "h");

        } else {
            teacherinfoHeadLlTeachtime.setText(detailResponse.getObj().getTeacher_detail().getTea_total_times() + "min");
        }
        //评分
        teacherinfoHeadLlScore.setText("" + detailResponse.getObj().getTeacher_detail().getTea_score());
        //粉丝
        teacherinfoHeadLlCollectionnum.setText("" + detailResponse.getObj().getFunsnumber());
        commentStr = "评价(" + detailResponse.getObj().getComment_size() + ")";

        setupAdapter();
        // Each fragment that implements ActivityDataListener receives the response and teacher id;
        // a fragment that does not is caught as a ClassCastException and its stack trace printed.
        for (int i = 0; i < mAdapter.getCount(); i++) {
            if (mAdapter.getItem(i) != null) {
                try {
                    ((ActivityDataListener) mAdapter.getItem(i)).setData(detailResponse, tea_id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }




    /**
     * On API 23 and above, missing RECORD_AUDIO and CAMERA are requested together when both are
     * missing, otherwise each missing one is requested on its own; every request uses code 0.
     */
    private void checkPermission() {
        // 权限检查，针对Android6.0及以上版本
        if (Build.VERSION.SDK_INT >= 23) {
            boolean isAllGranted1 = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                    == PackageManager.PERMISSION_GRANTED;
            boolean isAllGranted2 = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED;
            if (!isAllGranted1 && !isAllGranted2) {
                //如果没有开启权限，则请求开启。
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA
                }, 0);
            } else {
                if (!isAllGranted1) {
                    ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.RECORD_AUDIO
                    }, 0);
                }
                if (!isAllGranted2) {
                    ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.CAMERA
                    }, 0);
                }
            }
        }
    }

    /**
     * 关注或取消关注老师
     *
     * @param strJson
     */
    private void getResponseUpdateCollection(String strJson, final String collFlag) {
        try {
            RequestParams params = new RequestParams();
            params.setBodyEntity(new StringEntity(strJson, "UTF-8"));
            params.setContentType("application/json;charset=utf-8");
            String NEW_URL_COLLECTION = "http://student-api.example/app/3/token/collection/collect";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, NEW_URL_COLLECTION, params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    L.e("关注老师" + responseInfo.result);
                    try {
                        String jsonCollection = responseInfo.result;
                        ResponseInfos resultInfo = new Gson().fromJson(jsonCollection, ResponseInfos.class);

                        if (resultInfo.getMark().equals("0")) {
                            if ("0".equals(collFlag)) {
                                isCollection = "0";
                                ivCollection.setImageResource(R.drawable.teacherattention_succeed);
                                tvCollection.setText("已关注");
                                fansNum++;
                                teacherinfoHeadLlCollectionnum.setText("" + fansNum);
                            } else {
                                isCollection = "1";
                                ivCollection.setImageResource(R.drawable.teacherattention_failed);
                                tvCollection.setText("加关注");
                                fansNum--;
                                teacherinfoHeadLlCollectionnum.setText("" + fansNum);
                            }
                        } else if (resultInfo.getMark().equals("100") || resultInfo.getMark().equals("101")) { //重新登录
                            SpDataUtils.writeToken("");
                            startIntent(TeacherInfoActivity.this, LoginActivity.class);
                        } else {
                            ToastUtil.showToast("" + resultInfo.getTip());
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    ToastUtil.showToast(getResources().getString(R.string.server_error));
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 105) {
            getResponseData(new Gson().toJson(new BeLoadingToTeacherSet(tea_id)));
        } else {
            // For any other request code, result code 0 (RESULT_CANCELED) marks isBuyCourse.
            if (resultCode == 0) {
                isBuyCourse = true;
            }

        }
    }

    /**
     * Used by the invitation dialog: when the purchase count is above zero it opens the private
     * chat with target "teacher" plus the id and sends the invitation text, toasting the error
     * code if sending fails.
     */
    private class PurchaseHistoryCallBack extends RequestCallBack<String> {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            L.e("查询学生购买记录" + responseInfo.result);
            try {
                PurchaseHistoryData data = new Gson().fromJson(responseInfo.result, PurchaseHistoryData.class);
                if (data.getMark().equals("0")) {
                    if (data.getObj().getIsPurchased() > 0) {
                        RongIM.getInstance().startPrivateChat(TeacherInfoActivity.this, "teacher" + tea_id, "与" + teacherName + "的对话");
                        TextMessage myTextMessage = TextMessage.obtain("Hi, " + teacherName + ".I'd like to have a class with " +
                                "you. Do you have any time in your schedule?");
                        Message myMessage = Message.obtain("teacher" + tea_id, Conversation.ConversationType.PRIVATE, myTextMessage);

                        RongIM.getInstance().sendMessage(myMessage, null, null, new IRongCallback.ISendMessageCallback() {
                            @Override
                            public void onAttached(Message message) {
                            }

                            @Override
                            public void onSuccess(Message message) {
                            }

                            @Override
                            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                //消息发送失败，提示错误码
                                ToastUtil.showToast("消息发送失败,错误码：" + errorCode);
                            }
                        });




                    } else {
                        // Reached when the mark is "0" but the purchase count is zero or less; any
                        // other mark does nothing.
                        ToastUtil.showToast("购买了课程才能给老师发私信喔~");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            L.e("查询学生购买记录" + msg);
        }
    }

    /**
     * Used by the message button: the same purchase check as PurchaseHistoryCallBack, but it only
     * opens the private chat and sends no message.
     */
    private class PurchaseHistoryCallBack1 extends RequestCallBack<String> {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            L.e("查询学生购买记录" + responseInfo.result);
            try {
                PurchaseHistoryData data = new Gson().fromJson(responseInfo.result, PurchaseHistoryData.class);
                if (data.getMark().equals("0")) {
                    if (data.getObj().getIsPurchased() > 0) {
                        RongIM.getInstance().startPrivateChat(TeacherInfoActivity.this, "teacher" + tea_id, "与" + teacherName + "的对话");
                    } else {
                        ToastUtil.showToast("购买了课程才能给老师发私信喔~");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            L.e("查询学生购买记录" + msg);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Bound by the same ButterKnife.bind call in onCreate; ivSex, ivCountry and tvPhotoNum are
     * filled in setViewData.
     */
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.iv_country)
    ImageView ivCountry;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.tv_photo_num)
    TextView tvPhotoNum;
}
