/*
 * Shows one course's detail screen: a header that slides with scrolling, a tab pager of fragments,
 * and buttons to start studying, buy a package or share. onCreate reads the course ids from the
 * intent extras and posts two JSON requests. The course-index response builds the pager and then
 * posts setViewData, which parses the same text, fills the header and counts progress entries.
 * setViewData then pushes the results to fragments that registered through setDataListen and the
 * other setter methods. The member-package response sets isLogin and may set courseTable.
 * setViewData can also set courseTable, so whichever response is handled last decides what the
 * start button opens.
 */
package com.syrerel.teenager.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.benmei.parallaxheaderviewpager.ParallaxFragmentPagerAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.parallaxheaderviewpager.slidingTab.SlidingTabLayout;
import com.umeng.analytics.MobclickAgent;
import com.syrerel.teenager.MediaApplication;
import com.syrerel.teenager.R;
import com.syrerel.teenager.bean.CourseInfo;
import com.syrerel.teenager.bean.CurseInfoBean;
import com.syrerel.teenager.custom.CustomMoveImageView;
import com.syrerel.teenager.custom.RoundCornerProgressBar;
import com.syrerel.teenager.customer.util.MQIntentBuilder;
import com.syrerel.teenager.domain.EnglishTeaching;
import com.syrerel.teenager.domain.EnglishTeachingForCouId;
import com.syrerel.teenager.domain.EnglishTeachingSet;
import com.syrerel.teenager.domain.ReserveListEntity;
import com.syrerel.teenager.domain.TeachingDetail;
import com.syrerel.teenager.fragment.TeachDetailAllFragment;
import com.syrerel.teenager.fragment.TeachDetailCatalogFragment;
import com.syrerel.teenager.fragment.TeachDetailCommentFragment;
import com.syrerel.teenager.fragment.TeachDetailProfilesFragment;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.interfaces.ProfilesFragmentInterface;
import com.syrerel.teenager.interfaces.TeacherFragmentInterface;
import com.syrerel.teenager.interfaces.TeacherInfoInterface;
import com.syrerel.teenager.utils.ActivityForFragmentInterface;
import com.syrerel.teenager.utils.DipUtils;
import com.syrerel.teenager.utils.EventClickInterface;
import com.syrerel.teenager.utils.ImageUtil;
import com.syrerel.teenager.utils.InviteFriendsUtils;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.SpDataUtils;
import com.syrerel.teenager.utils.StatusBarUtil;
import com.syrerel.teenager.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 教程详情页面
 */
public class TeachingDetailActivity extends BaseActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener {
    /**
     * Static handle to the most recently created instance; assigned in onCreate and cleared in
     * onDestroy while it still points at this activity.
     */
    public static TeachingDetailActivity instance = null;
    /**
     * Gets the display size in assignViews; its click callback starts the activity built by
     * MQIntentBuilder, the same target as profilesTvCall.
     */
    private CustomMoveImageView teachdetailCivService;     //客服
    /**
     * Set by setDataListen. It gets the raw course JSON either at the end of setViewData or at
     * once on registration if a response is already stored.
     */
    private ActivityForFragmentInterface activityForFragment;
    private ProfilesFragmentInterface profilesFragmentInterface;
    /**
     * Set by setDataTeacher and called only from setViewData, with no replay on registration, so a
     * listener registered after setViewData waits for the next reload.
     */
    private TeacherFragmentInterface teacherFragmentInterface;
    /**
     * Set by setDataComment; it gets exactly the same sendData arguments as
     * teacherFragmentInterface.
     */
    private TeacherFragmentInterface teacherFragmentInterface2;
    /**
     * Called only from the branch of setViewData whose JSON does not contain the literal
     * "setmeal":null text.
     */
    private TeacherInfoInterface teacherInfoInterface;
    private RelativeLayout teachdetailRlSpeedbg;
    private RoundCornerProgressBar teachdetailPbSpeed;
    private ImageView teachdetailIvVideopic;
    private ImageView teachdetailIvPlaymedia;
    private View profilesTvCall;
    private View tv_attempt;
    private RelativeLayout profilesRlBg;
    private TextView profilesTvBuymeal;
    /**
     * A relative path built with "" + getter; onClick prefixes a host to it before playing.
     */
    private String mediaPath;
    private RelativeLayout teachdetailTlBg;
    private TextView teachdetailTvTitle;
    private ImageView teachdetailIvShare;
    /**
     * Total number of level child entries across all levels of the last parsed response. It is
     * reset to 0 at the start of each setViewData and handed to the catalog and profiles
     * listeners.
     */
    public int maxSize;
    /**
     * The last raw course-index JSON. It is stored first thing in setViewData, so it is set even
     * if later parsing throws, and setDataListen and setDataProfiles replay it.
     */
    public String resopnseInfo;
    private LinearLayout teachdetailLlLookbg;
    private TextView teachdetailTvCurrentcatalog;
    private TextView teachdetailTvMaxcatalog;
    private TextView teachdetailBtnStart;
    private SlidingTabLayout teachdetailVgTab;
    private LinearLayout teachdetailRlTitlebg;
    private ImageView teachdetailIvBack;
    /**
     * Taken from the "teaid" extra; only a non-empty value switches onCreate to the second set of
     * extra keys.
     */
    private String tea_id;
    private String cou_id;
    private String cate_id;
    private Context mContext;
    private final String mPageName = "TeachingDetailActivity";
    private String shareContent;
    private String shareTitle;
    private String shareUrl;
    private String sharePicUrl;
    /**
     * Read from the extras before initValues runs, where it picks 2 pages instead of 4.
     */
    private boolean isTeacher = false;
    private String title;
    /**
     * Only ever set to true, never reset, so a later response cannot turn the free window off.
     */
    private boolean isFree = false;
    private String startTime;
    private String endTime;
    private boolean isStudy = false;
    private boolean isFirst = false;
    /**
     * False until the member-package response answers with mark "0"; until then the buy button
     * sends the user to LoginActivity.
     */
    private boolean isLogin = false;
    private boolean isBuy = false;
    private boolean isHaveMeal = false;
    /**
     * Stays empty until a response carries a book_course entry. The courseTable 3 path parses it
     * as an int inside a try block.
     */
    private String bookCouId = "";
    private String bookCouName = "";
    /**
     * Chooses what the start button opens: 1 comes from the member-package response when surplus
     * time is at least 1; 2, 3 and 0 come from the book_course state in setViewData; 0 opens
     * nothing.
     */
    private int courseTable = 0;
    /**
     * These set-meal strings are filled only when the response has a non-null setmeal object. Each
     * is built with "" + getter, so a null value becomes the text "null".
     */
    private String setId;
    private String couID;
    private String setMealName;
    private String setMealType;
    private String setMealTime;
    private String setMealAmount;
    private String setMealPrice;
    private String setMealPicture;
    private String setMealLimit;
    private String setMealSize;
    private String fragmentData;
    private int courseCount;
    List<Fragment> fragmentList;
    private ArrayList<String> imageList = null;

    /**
     * Holds the same response parsed by org.json, because the level arrays are keyed by level
     * names that are only known at run time.
     */
    private JSONObject jsonObject = null;

    private PopupWindow window;
    /**
     * The last parsed response from the set/choose request; list_curse is its setmeals list, and
     * index i in it matches button i in list.
     */
    private CurseInfoBean curseInfo;
    private List<CurseInfoBean.ObjBean.SetmealsBean> list_curse;
    /**
     * The popup's views are looked up again on each call to show, so they always refer to the
     * newest popup.
     */
    private TextView order;
    private TextView format1TextView;
    private TextView format2TextView;
    private TextView format3TextView;
    private TextView format4TextView;
    private TextView couName;
    private TextView price;
    private TextView selectCouTime;
    /**
     * The four format buttons, in order. show clears and refills this list so that its index
     * equals the package index.
     */
    private List<TextView> list = new ArrayList<TextView>();
    /**
     * The selected package index, or -1 before any selection. changStyle(-1) from the dismiss
     * listener restyles every button as unselected but leaves tag alone, so reopening the popup
     * restores the last choice.
     */
    private int tag = -1;
    private String cou_name;
    private TextView eTextView;
    private TextView tvOldPrice;
    private TextView tvCourseMinute;
    private String teacher;
    private boolean isCanStudy = false;
    /**
     * study_time of the last level child, in iteration order, whose end_page is at or below
     * studySize.
     */
    private int studyMinutes = 0;
    /**
     * Order matters: views are bound before the try block so callbacks find them, and isTeacher is
     * read before initValues uses it. The two requests are then posted. Any exception inside the
     * try is swallowed silently.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teachingdetail_layout);
        MediaApplication.getInstance().addActivity(this);
        assignViews();
        try {
            instance = this;
            mContext = this;
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                tea_id = bundle.getString("teaid");
                // There are two extra layouts. With a non-empty "teaid", the keys are couid,
                // cateid and isteacher. Otherwise "id" and "title" supply cou_id and cate_id, and
                // isTeacher stays false.
                if (tea_id != null && !"".equals(tea_id)) {
                    cou_id = bundle.getString("couid");
                    cate_id = bundle.getString("cateid");
                    isTeacher = bundle.getBoolean("isteacher");
                } else {
                    cou_id = bundle.getString("id");
                    cate_id = bundle.getString("title");

                }
            }
            initValues();
            L.e("cate" + cate_id + "cou_id" + cou_id);
            SpDataUtils.readFirstEntryApp();
            // "" + cou_id turns a missing id into the text "null". The course request sends both
            // ids and the package request sends only cou_id; the two responses can arrive in
            // either order.
            getResponseData(new Gson().toJson(new EnglishTeachingSet("" + cou_id, "" + cate_id)));
            getResponseDataGetMeal(new Gson().toJson(new EnglishTeachingSet("" + cou_id)));
        } catch (Exception e) {
        }

    }

    /**
     * Binds the views and routes most clicks to onClick. mViewPager and mHeader are assigned here
     * but not declared in this class; setupAdapter and scrollHeader use them.
     */
    private void assignViews() {
        teachdetailTlBg = (RelativeLayout) findViewById(R.id.teachdetail_tl_bg);
        teachdetailIvBack = (ImageView) findViewById(R.id.teachdetail_iv_back);
        teachdetailTvTitle = (TextView) findViewById(R.id.teachdetail_tv_title);
        teachdetailCivService = (CustomMoveImageView) findViewById(R.id.teachdetail_civ_service);
        tv_attempt = findViewById(R.id.tv_attempt);
        mViewPager = (ViewPager) findViewById(R.id.teachdetail_viewpager);
        mHeader = findViewById(R.id.teachdetail_ll_header);
        teachdetailVgTab = (SlidingTabLayout) findViewById(R.id.teachdetail_vg_tab);
        teachdetailBtnStart = (TextView) findViewById(R.id.teachdetail_btn_start);
        teachdetailRlSpeedbg = (RelativeLayout) findViewById(R.id.teachdetail_rl_speedbg);
        teachdetailTvMaxcatalog = (TextView) findViewById(R.id.teachdetail_tv_maxcatalog);
        teachdetailPbSpeed = (RoundCornerProgressBar) findViewById(R.id.teachdetail_pb_speed);
        teachdetailTvCurrentcatalog = (TextView) findViewById(R.id.teachdetail_tv_currentcatalog);
        teachdetailLlLookbg = (LinearLayout) findViewById(R.id.teachdetail_ll_lookbg);
        teachdetailIvShare = (ImageView) findViewById(R.id.teachdetail_iv_share);
        teachdetailIvVideopic = (ImageView) findViewById(R.id.teachdetail_iv_videopic);
        profilesRlBg = (RelativeLayout) findViewById(R.id.profiles_rl_bg);
        profilesTvCall = findViewById(R.id.profiles_tv_call);
        profilesTvBuymeal = (TextView) findViewById(R.id.profiles_tv_buymeal);
        teachdetailRlTitlebg = (LinearLayout)findViewById(R.id.teachdetail_rl_titlebg);
        teachdetailIvPlaymedia = (ImageView) findViewById(R.id.teachdetail_iv_playmedia);

        teachdetailIvBack.setOnClickListener(this);
        teachdetailBtnStart.setOnClickListener(this);
        teachdetailLlLookbg.setOnClickListener(this);
        teachdetailIvShare.setOnClickListener(this);
        teachdetailIvVideopic.setOnClickListener(this);
        profilesTvCall.setOnClickListener(this);
        profilesTvBuymeal.setOnClickListener(this);
        teachdetailIvPlaymedia.setOnClickListener(this);
        tv_attempt.setOnClickListener(this);
        // Passes the display width and height in pixels to the service icon before its click
        // callback is set.
        teachdetailCivService.getScreen(getWindowManager().getDefaultDisplay().getWidth(), getWindowManager().getDefaultDisplay().getHeight());
        teachdetailCivService.setClick(new EventClickInterface() {
            @Override
            public void setClickListen() {
                Intent intent = new MQIntentBuilder(TeachingDetailActivity.this).build();
                startActivity(intent);
            }
        });
    }

    /**
     * Fills the screen from one course-index response. The exact substring "setmeal":null selects
     * the TeachingDetail bean, and any other text, including "setmeal": null with a space, selects
     * EnglishTeaching. Both branches do the same header, progress, free-window and share work;
     * only the EnglishTeaching branch also calls teacherInfoInterface and reads the set-meal
     * fields. Any exception is printed and skips every later step, including the listener calls at
     * the end.
     */
    private void setViewData(String data) {
        try {
            resopnseInfo = data;
            L.e("data=========>" + data);
            // Counts level entries whose end_page is at or below studySize; it stays local to this
            // call.
            int currentSize = 0;
            maxSize = 0;
            if (data.indexOf("\"setmeal\":null") != -1) {
                TeachingDetail e = new Gson().fromJson(data, TeachingDetail.class);
                //获取到当前教程的类别id
                cate_id = "" + e.getObj().getCourse().getCate_id();
                //获取媒体资源地址
                mediaPath = "" + e.getObj().getCourse().getVideo_url();
                // When getVideo_url returns null, the "" + concatenation yields the text "null",
                // which is not empty, so the play icon is shown.
                if (!mediaPath.equals("")) {
                    L.e("mediaPath" + mediaPath);
                    teachdetailIvPlaymedia.setVisibility(View.VISIBLE);
                } else {
                    teachdetailIvPlaymedia.setVisibility(View.GONE);
                }
                //获取视频头像地址
                String mediapic = "" + e.getObj().getCourse().getCou_video_picture();
                //显示视频头像
                ImageUtil.getInstance().loadImage(this, mediapic, teachdetailIvVideopic);


                // book_course state "1" sets isHaveMeal and courseTable 2, "2" sets 3, and any
                // other state shows the buy bar, hides the start button and sets 0. With no
                // book_course entry, courseTable keeps its current value, for example 1 from the
                // package response.
                if (e.getObj().getBook_course() != null) {
                    bookCouId = "" + e.getObj().getBook_course().getBook_cou_id();
                    bookCouName = "" + e.getObj().getCourse().getCou_name();
                    if ("1".equals("" + e.getObj().getBook_course().getState())) {

                        isHaveMeal = true;
                        courseTable = 2;

                    } else if ("2".equals("" + e.getObj().getBook_course().getState())) {

                        courseTable = 3;

                    } else {

                        profilesRlBg.setVisibility(View.VISIBLE);
                        teachdetailBtnStart.setVisibility(View.GONE);
                        courseTable = 0;

                    }
                }

                    //计算课程时间、课程进度
                    //获取学习时长
                    int studySize = e.getObj().getStudySize();
                    // Gson gives the level names through getLevelDetail. For each name, the array
                    // under obj.level.<name> is read with org.json and then turned back into child
                    // entities by Gson through the TypeToken.
                    JSONTokener jsonTokener = new JSONTokener(data);
                    try {
                        jsonObject = (JSONObject) jsonTokener.nextValue();
                        List<TeachingDetail.ObjEntity.LevelEntity.LevelChildEntity> levelChildList = new ArrayList<TeachingDetail.ObjEntity.LevelEntity.LevelChildEntity>();
                        Type outputType = new TypeToken<ArrayList<TeachingDetail.ObjEntity.LevelEntity.LevelChildEntity>>() {
                        }.getType();
                        if (e.getObj().getLevelDetail() != null) {
                            for (int i = 0; i < e.getObj().getLevelDetail().size(); i++) {
                                //为了获取课程时间所需对数据的解析
                                Object levelObject = (Object) jsonObject.getJSONObject("obj").getJSONObject("level").get(e.getObj().getLevelDetail().get(i).getLevel_name());
                                levelChildList = new Gson().fromJson(levelObject.toString(), outputType);
                                for (int j = 0; j < levelChildList.size(); j++) {
                                    maxSize = maxSize + 1;
                                    // Example: end_pages 5, 10, 15 with studySize 10. The entry at
                                    // 5 passes >= (current 1), 10 hits == and sets isStudy
                                    // (current 2), and 15 matches neither. So maxSize is 3 and
                                    // studyMinutes is the study_time of the entry at 10.
                                    if (studySize == levelChildList.get(j).getEnd_page()) {
                                        studyMinutes = levelChildList.get(j).getStudy_time();
                                        isStudy = true;
                                        currentSize = currentSize + 1;
                                    } else if (studySize >= levelChildList.get(j).getEnd_page()) {
                                        studyMinutes = levelChildList.get(j).getStudy_time();
                                        currentSize = currentSize + 1;
                                    }
                                }

                            }
                        }
                    } catch (JSONException ex) {

                    }

                // A free flag of "0" marks the course free and stores the window's start and end.
                // A null flag throws, and the outer catch then skips the rest.
                if (e.getObj().getFree().equals("0")) {
                    isFree = true;
                    startTime = e.getObj().getFree_start();
                    endTime = e.getObj().getFree_end();
                }



                // Any share flag other than "1" shows the share button. A share picture path that
                // starts with "/" is joined to the host directly, and any other path gets a "/"
                // inserted, an empty path included.
                if (!e.getObj().getShare().equals("1")) {
                    teachdetailIvShare.setVisibility(View.VISIBLE);
                    shareContent = e.getObj().getShare_content();
                    shareTitle = e.getObj().getShare_name();
                    shareUrl = e.getObj().getShare_url();
                    String sharePic = e.getObj().getShare_picutre();
                    if (sharePic.startsWith("/")) {
                        sharePicUrl = "http://file.courses.example" + sharePic;
                    } else {
                        sharePicUrl = "http://file.courses.example/" + sharePic;
                    }

                }
                // Both teacher listeners get the values computed above, so this has to run after
                // the progress loop and the free check.
                if (teacherFragmentInterface != null) {
                    teacherFragmentInterface.sendData(cate_id, studyMinutes, cou_id, startTime, endTime, isFree);
                }
                if (teacherFragmentInterface2 != null) {
                    teacherFragmentInterface2.sendData(cate_id, studyMinutes, cou_id, startTime, endTime, isFree);
                }
                // imageList is replaced by a new, empty list on each TeachingDetail response.
                imageList = new ArrayList<>();
                title = "" + e.getObj().getCourse().getCou_name();
                teachdetailTvTitle.setText(title);

            } else {

                // Same steps as the branch above, for responses whose setmeal text is not the
                // literal null.
                EnglishTeaching e = new Gson().
                        fromJson(data, EnglishTeaching.class);
                //获取到当前教程的类别id
                cate_id = "" + e.getObj().getCourse().getCate_id();
                //获取媒体资源地址
                mediaPath = "" + e.getObj().getCourse().getVideo_url();
                if (!mediaPath.equals("")) {
                    L.e("mediaPath" + mediaPath);
                    teachdetailIvPlaymedia.setVisibility(View.VISIBLE);
                } else {
                    teachdetailIvPlaymedia.setVisibility(View.GONE);
                }
                if (teacherInfoInterface != null) {
                    // Sends cate_id, the constant 1, the course name, the video picture and
                    // cou_id.
                    teacherInfoInterface.sendData(cate_id, 1, e.getObj().getCourse().getCou_name(), e.getObj().getCourse().getCou_video_picture(), cou_id);
                }


                //获取媒体资源地址
                mediaPath = "" + e.getObj().getCourse().getVideo_url();
                //获取视频头像地址
                String mediapic = "" + e.getObj().getCourse().getCou_video_picture();
                //显示视频头像
                ImageUtil.getInstance().loadImage(this, mediapic, teachdetailIvVideopic);


                if (e.getObj().getBook_course() != null) {
                    bookCouId = "" + e.getObj().getBook_course().getBook_cou_id();
                    bookCouName = "" + e.getObj().getCourse().getCou_name();
                    if ("1".equals("" + e.getObj().getBook_course().getState())) {

                        isHaveMeal = true;
                        courseTable = 2;

                    } else if ("2".equals("" + e.getObj().getBook_course().getState())) {

                        courseTable = 3;

                    } else {

                        profilesRlBg.setVisibility(View.VISIBLE);
                        teachdetailBtnStart.setVisibility(View.GONE);
                        courseTable = 0;

                    }
                }

                //计算课程时间、课程进度
                //获取学习时长
                int studySize = e.getObj().getStudySize();
                JSONTokener jsonTokener = new JSONTokener(data);
                try {
                    jsonObject = (JSONObject) jsonTokener.nextValue();
                    List<EnglishTeaching.ObjEntity.LevelEntity.LevelChildEntity> levelChildList = new ArrayList<EnglishTeaching.ObjEntity.LevelEntity.LevelChildEntity>();
                    Type outputType = new TypeToken<ArrayList<EnglishTeaching.ObjEntity.LevelEntity.LevelChildEntity>>() {
                    }.getType();
                    if (e.getObj().getLevelDetail() != null) {
                        for (int i = 0; i < e.getObj().getLevelDetail().size(); i++) {
                            //为了获取课程时间所需对数据的解析
                            Object levelObject = (Object) jsonObject.getJSONObject("obj").getJSONObject("level").get(e.getObj().getLevelDetail().get(i).getLevel_name());
                            levelChildList = new Gson().fromJson(levelObject.toString(), outputType);
                            for (int j = 0; j < levelChildList.size(); j++) {
                                maxSize = maxSize + 1;
                                if (studySize == levelChildList.get(j).getEnd_page()) {
                                    studyMinutes = levelChildList.get(j).getStudy_time();
                                    isStudy = true;
                                    currentSize = currentSize + 1;
                                } else if (studySize >= levelChildList.get(j).getEnd_page()) {
                                    studyMinutes = levelChildList.get(j).getStudy_time();

                                    currentSize = currentSize + 1;
                                }
                            }

                        }
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                // A free flag of "0" sets isFree and stores the free window, as in the other
                // branch.
                if (e.getObj().getFree().equals("0")) {
                    isFree = true;
                    startTime = e.getObj().getFree_start();
                    endTime = e.getObj().getFree_end();
                }

                if (!e.getObj().getShare().equals("1")) {
                    teachdetailIvShare.setVisibility(View.VISIBLE);
                    shareContent = e.getObj().getShare_content();
                    shareTitle = e.getObj().getShare_name();
                    shareUrl = e.getObj().getShare_url();
                    String sharePic = e.getObj().getShare_picutre();
                    if (sharePic.startsWith("/")) {
                        sharePicUrl = "http://file.courses.example" + sharePic;
                    } else {
                        sharePicUrl = "http://file.courses.example/" + sharePic;
                    }

                }
                // The set-meal fields are copied only when the response has a setmeal object;
                // otherwise they keep their earlier values.
                if (e.getObj().getSetmeal() != null) {
                    setId = "" + e.getObj().getSetmeal().getSet_id();
                    setMealName = e.getObj().getSetmeal().getSet_name();
                    setMealType = "" + e.getObj().getSetmeal().getSet_type();
                    couID = "" + e.getObj().getCourse().getCou_id();
                    setMealTime = "" + e.getObj().getSetmeal().getSet_time();
                    setMealAmount = "" + e.getObj().getSetmeal().getSet_amout();
                    setMealPrice = "" + e.getObj().getSetmeal().getOriginal_price();
                    setMealLimit = "" + e.getObj().getSetmeal().getSet_limit();
                    setMealSize = "" + e.getObj().getSetmeal().getSize();
                    setMealPicture = "" + e.getObj().getSetmeal().getSet_picture();
                }
                if (teacherFragmentInterface != null) {
                    teacherFragmentInterface.sendData(cate_id, studyMinutes, cou_id, startTime, endTime, isFree);
                }
                if (teacherFragmentInterface2 != null) {
                    teacherFragmentInterface2.sendData(cate_id, studyMinutes, cou_id, startTime, endTime, isFree);
                }
                title = "" + e.getObj().getCourse().getCou_name();
                teachdetailTvTitle.setText(title);
            }

        Log.i("attach","onresopnselzzz");
        // Listeners that registered earlier get the data here. Those that register later get it
        // through the replay in setDataListen and setDataProfiles, because resopnseInfo is already
        // set.
        if (activityForFragment != null) {
            activityForFragment.sendDataCatalog(data, tea_id, isTeacher, maxSize);
        }
        if (profilesFragmentInterface != null) {
            profilesFragmentInterface.sendDataProfiles(data, maxSize);
        }
        courseCount = maxSize;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Pads only 1 to 9 with a leading zero: 7 gives "07", while 0 gives "0", 12 gives "12" and -3
     * gives "-3".
     */
    private String changeStyle(int num) {
        String styleNum = "";

        if (num > 0 && num < 10) {
            styleNum = "0" + num;
        } else {
            styleNum = num + "";
        }
        return styleNum;

    }

    /**
     * Handles clicks for the screen's buttons and for the package popup's buttons, all routed
     * here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.teachdetail_iv_back:
                finish();
                break;
            case R.id.teachdetail_iv_share:
                // The share values are set only when the response's share flag is not "1"; that
                // same condition is what makes this button visible.
                InviteFriendsUtils.show(this, this, profilesTvBuymeal, shareTitle, shareUrl, shareContent, sharePicUrl, null);
                break;
            case R.id.teachdetail_iv_playmedia:

                Intent i;

                // The path is joined to the host before the null check, so the check only decides
                // whether the view intent is sent.
                String path = "http://admin.courses.example" + mediaPath;
                if (mediaPath != null) {
                    Uri uri = Uri.parse(path);
                    i = new Intent(Intent.ACTION_VIEW);
                    // The video/mp4 type lets the platform choose an installed player for the URL.
                    i.setDataAndType(uri, "video/mp4");
                    startActivity(i);
                }
                break;
            case R.id.teachdetail_ll_lookbg:
                // Passes resopnseInfo, which is null until setViewData has run.
                startIntent(this, SubjectPreviewActivity.class, resopnseInfo);
                break;
            case R.id.teachdetail_btn_start:

                try {
                    // Each branch uses request code 1618, so onActivityResult reloads both
                    // requests on return whatever the result code. When courseTable is 0, nothing
                    // opens.
                    if (courseTable == 1) {

                        startIntentForResultNum(this, AddScheduleActivity.class, cou_id, 1618);

                    } else if (courseTable == 2) {

                        Intent courseIntent = new Intent(this, CurriculumPlanActivity.class);
                        courseIntent.putExtra("entity", bookCouId);
                        startActivityForResult(courseIntent, 1618);

                    } else if (courseTable == 3) {

                        Intent appointmentIntent = new Intent(this, CourseTimeTableActivity.class);
                        // Integer.parseInt throws on an empty or non-numeric bookCouId; the catch
                        // below only prints the exception.
                        appointmentIntent.putExtra("entity", new ReserveListEntity(Integer.parseInt(bookCouId), bookCouName, 0L));
                        startActivityForResult(appointmentIntent, 1618);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.profiles_tv_call:
                Intent intent = new MQIntentBuilder(this).build();
                startActivity(intent);
                break;
            case R.id.profiles_tv_buymeal:
                // isLogin depends on the package response, so a tap before it arrives opens
                // LoginActivity.
                if (isLogin) {

                    getData(new Gson().toJson(new CourseInfo(cou_id)));

                } else {

                    startIntent(this, LoginActivity.class);

                }
                break;
            // Each format button selects its package index. Unlike the first display in getData,
            // the price here is shown without the "￥" prefix.
            case R.id.tv_course_format1:

                changStyle(0);
                price.setText("" + list_curse.get(0).getSet_amout());
                tvCourseMinute.setText(curseInfo.getObj().getSetmeals().get(0).getCou_time() + "分钟/课时");
                break;
            case R.id.tv_course_format2:
                changStyle(1);
                price.setText("" + list_curse.get(1).getSet_amout());
                tvCourseMinute.setText(curseInfo.getObj().getSetmeals().get(1).getCou_time() + "分钟/课时");
                break;
            case R.id.tv_course_format3:
                price.setText("" + list_curse.get(2).getSet_amout());
                tvCourseMinute.setText(curseInfo.getObj().getSetmeals().get(2).getCou_time() + "分钟/课时");
                changStyle(2);
                break;
            case R.id.tv_course_format4:
                changStyle(3);
                price.setText("" + list_curse.get(3).getSet_amout());
                tvCourseMinute.setText(curseInfo.getObj().getSetmeals().get(3).getCou_time() + "分钟/课时");
                break;
            case R.id.tv_course_order:
                // The tag is an Integer set by changStyle. After a dismiss it can be -1, and
                // list_curse.get(-1) would then throw.
                int postion = (int) v.getTag();
                CurseInfoBean.ObjBean.SetmealsBean cateIdBean = list_curse.get(postion);
                Log.e("www", "onClick:点击规格的位置 " + postion);

                Intent intent2 = new Intent(this, EnsureOrderActivity2.class);
                // setprice and now_price are both filled from set_amout.
                intent2.putExtra("couID", cou_id).putExtra("setname", cateIdBean.getSet_name())
                        .putExtra("settype", cateIdBean.getSet_type() + "").putExtra("cou_time", cateIdBean.getCou_time() + "")
                        .putExtra("settime", cateIdBean.getSet_time() + "").putExtra("setamount", cateIdBean.getSet_amout() + "")
                        .putExtra("setprice", cateIdBean.getSet_amout() + "").putExtra("set_id", cateIdBean.getSet_id() + "")
                        .putExtra("now_price", cateIdBean.getSet_amout() + "").putExtra("set_limit", cateIdBean.getSet_limit() + "")
                        .putExtra("set_size", cateIdBean.getSet_size() + "").putExtra("cou_size", cateIdBean.getCou_size() + "")
                        .putExtra("set_picture", cateIdBean.getSet_picture());
                // Request 2119 with result 2213 is what onActivityResult treats as a successful
                // purchase.
                startActivityForResult(intent2, 2119);
                window.dismiss();


                break;
        }
    }

    /**
     * Sets order's tag to position, then draws the button at position as selected and the others
     * as unselected. tag, couName and the selected-count text change only when position is within
     * the list. Example: position 2 highlights button 2, greys buttons 0, 1 and 3, and shows
     * package 2's name and cou_size.
     */
    private void changStyle(int position) {
        order.setTag(position);
        L.e("是否为空: " + (couName == null) + (curseInfo == null));
        for (int i = 0; i < list.size(); i++) {
            if (i == position) {
                L.e("选中" + i + "::" + curseInfo.getObj().getSetmeals().get(i).getSet_name());
                tag = i;
                couName.setText(curseInfo.getObj().getSetmeals().get(i).getSet_name());
                selectCouTime.setText("已选: " + curseInfo.getObj().getSetmeals().get(i).getCou_size() + "课时");

                TextView textView = list.get(i);
                textView.setTextColor(Color.parseColor("#000000"));
                textView.setBackground(this.getResources().getDrawable(R.drawable.item_true_bg));
            } else {
                TextView textView = list.get(i);

                textView.setTextColor(Color.parseColor("#b8b8b8"));
                textView.setBackground(this.getResources().getDrawable(R.drawable.item_false_bg));
            }
        }
    }


    /**
     * Builds a new popup on every call and rebinds all of its view fields. order and price must be
     * assigned before changStyle runs, because changStyle sets order's tag.
     */
    private void show() {
        View view = LayoutInflater.from(this).inflate(R.layout.window_course, null);
        format1TextView = (TextView) view.findViewById(R.id.tv_course_format1);
        format2TextView = (TextView) view.findViewById(R.id.tv_course_format2);
        format3TextView = (TextView) view.findViewById(R.id.tv_course_format3);
        format4TextView = (TextView) view.findViewById(R.id.tv_course_format4);
        couName = (TextView) view.findViewById(R.id.tv_course_name);
        tvCourseMinute = (TextView) view.findViewById(R.id.tv_course_minute);
        tvOldPrice = (TextView) view.findViewById(R.id.tv_old_price);
        format1TextView.setOnClickListener(this);
        format2TextView.setOnClickListener(this);
        format3TextView.setOnClickListener(this);
        format4TextView.setOnClickListener(this);
        list.clear();
        list.add(format1TextView);
        list.add(format2TextView);
        list.add(format3TextView);
        list.add(format4TextView);
        selectCouTime = (TextView) view.findViewById(R.id.tv_course_select_count);

        price = (TextView) view.findViewById(R.id.tv_course_price);
        order = (TextView) view.findViewById(R.id.tv_course_order);
        order.setOnClickListener(this);
        // Restores the last selected package, or selects the first one on a first open.
        if (tag < 0) {
            changStyle(0);
        } else {
            changStyle(tag);
        }

        final Window win = getWindow();
        // The last argument makes the popup focusable, so it takes touches until it is dismissed.
        window = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOutsideTouchable(true);
        // Dismissing restores the window alpha and restyles every button as unselected, while tag
        // keeps the last index.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = win.getAttributes();
                lp.alpha = 1f;
                win.setAttributes(lp);
                changStyle(-1);
            }
        });
        window.setAnimationStyle(R.style.popshow_anim);
        // 设置背景颜色变暗
        WindowManager.LayoutParams lp = win.getAttributes();
        // Dims the activity window to 60% alpha while the popup is showing.
        lp.alpha = 0.6f;
        win.setAttributes(lp);
        // Anchored at the bottom of the window that holds the buy button.
        window.showAtLocation(profilesTvBuymeal, Gravity.BOTTOM, 0, 0);
    }

    /**
     * cou_id here is the JSON body, not the id itself. The response fills the popup, and show must
     * run before price and tvCourseMinute are used because it binds them.
     */
    private void getData(String cou_id) {
        try {
            RequestParams params = new RequestParams();
            params.setBodyEntity(new StringEntity(cou_id, "UTF-8"));
            params.setContentType("application/json;charset=utf-8");

            String url = "https://api.courses.example/app/11/course/set/choose";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    try {
                        L.e("套餐信息" + responseInfo.result);
                        curseInfo = new Gson().fromJson(responseInfo.result, CurseInfoBean.class);
                        list_curse = curseInfo.getObj().getSetmeals();
                        // An empty package list shows a toast instead of the popup. A null list
                        // throws, and the catch below prints it.
                        if (list_curse.size() == 0) {
                            ToastUtil.showToast("没有套餐规格，暂不支持购买");
                        } else {
                            show();
                            // The restored package's price and minutes are shown, or the first
                            // package's on a first open.
                            price.setText("￥" + curseInfo.getObj().getSetmeals().get(tag < 0 ? 0 : tag).getSet_amout());
                            tvCourseMinute.setText(curseInfo.getObj().getSetmeals().get(tag < 0 ? 0 : tag).getCou_time() + "分钟/课时");
                            for (int i = 0; i < curseInfo.getObj().getSetmeals().size(); i++) {
                                list.get(i).setVisibility(View.VISIBLE);
                                // is_trial 0 labels the button with cou_size lesson hours and 1
                                // labels it as a trial lesson; any other value keeps the layout's
                                // text.
                                switch (curseInfo.getObj().getSetmeals().get(i).getIs_trial()) {
                                    case 0:
                                        list.get(i).setText(curseInfo.getObj().getSetmeals().get(i).getCou_size() + "课时");
                                        break;
                                    case 1:
                                        list.get(i).setText("体验课");
                                        break;
                                }
                                L.e(curseInfo.getObj().getSetmeals().get(i).getCou_size() + "课时");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    ToastUtil.showToast(getResources().getString(R.string.server_error));
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads header sizes in pixels. Example: header 600, tab 120 and action bar 150 give a minimum
     * translation of -600+120+150 = -330, so the header can slide up by 330 px.
     */
    @Override
    protected void initValues() {
        int tabHeight = getResources().getDimensionPixelSize(R.dimen.tab_height);
        mMinHeaderHeight = getResources().getDimensionPixelSize(R.dimen.header_height);
        mHeaderHeight = getResources().getDimensionPixelSize(R.dimen.header_height);
        int actionBarHeight = getResources().getDimensionPixelSize(R.dimen.action_bar_height);
        // Align the bottom of the header
        // The tabs will be aligned with the bottom of the header when it reach
        // the top
        mMinHeaderTranslation = -mMinHeaderHeight + tabHeight + actionBarHeight;
        // Only the page count changes; setupAdapter always builds four fragments.
        if (isTeacher) {
            mNumFragments = 2;
        } else {
            mNumFragments = 4;
        }
    }

    /**
     * Posts the course-index request. Its success handler reads cate_id, the course name and the
     * teacher, then sets up the pager; teacher must be read first because the third fragment takes
     * it.
     */
    private void getResponseData(String cou_id) {
        L.e("www课程详情页请求参数-" + cou_id);
        try {
            RequestParams params = new RequestParams();
            params.setBodyEntity(new StringEntity(cou_id, "UTF-8"));
            params.setContentType("application/json;charset=utf-8");
            String url = "https://api.courses.example/app/7/course/index";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params,
                    new RequestCallBack<String>() {

                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            String resData = responseInfo.result;
                            L.e("获取教程数据" + resData);

                            try {
                                EnglishTeaching e = new Gson().fromJson(responseInfo.result, EnglishTeaching.class);
                                cate_id = "" + e.getObj().getCourse().getCate_id();
                                cou_name = e.getObj().getCourse().getCou_name();
                                teacher = e.getObj().getTeacher();
                                // The buy button label is changed only when a token is stored, and
                                // only for isTrial values "0" and "1".
                                if (!TextUtils.isEmpty(SpDataUtils.readToken())) {
                                    switch (e.getObj().getIsTrial()) {
                                        case "0":
                                            profilesTvBuymeal.setText("立即体验");
                                            break;
                                        case "1":
                                            profilesTvBuymeal.setText("购买课程");
                                            break;
                                    }
                                }
                                // On a repeat call, such as after request 1618, the existing
                                // adapter is reused with its original fragment list; the new list
                                // only replaces the field.
                                setupAdapter();
                                // Mark "0" shows the title bar and parses the body; any other mark
                                // shows the response's tip in a toast.
                                if (e.getMark().equals("0")) {
                                    teachdetailTlBg.setVisibility(View.VISIBLE);
                                    // After the pager's next layout, which attaches the pages.
                                    mViewPager.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            setViewData(responseInfo.result);
                                        }
                                    });
                                } else {
                                    ToastUtil.showToast("" + e.getTip());
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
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
     * 获取用户套餐信息及余额
     */
    private void getResponseDataGetMeal(String param) {
        // A mark of "0" sets isLogin, and surplus time of at least 1 also sets isBuy and
        // courseTable 1. A mark of "100" or "101" clears isLogin, and other marks change nothing.
        // Parse errors are swallowed.
        try {
            RequestParams params = new RequestParams();
            params.setBodyEntity(new StringEntity(param, "UTF-8"));
            params.setContentType("application/json;charset=utf-8");

            String url = "https://api.courses.example/app/1/token/member/studyTeach/membSetMeal";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params,
                    new RequestCallBack<String>() {

                        @Override
                        public void onLoading(long total, long current,
                                              boolean isUploading) {
                        }

                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            L.e("获取用户套餐信息及余额" + responseInfo.result);
                            try {
                                EnglishTeachingForCouId e = new Gson().fromJson(responseInfo.result, EnglishTeachingForCouId.class);
                                if (e.getMark().equals("0")) {
                                    isLogin = true;
                                    if (e.getObj().getMembSetmeal() != null) {
                                        // Surplus time below 1 leaves courseTable as it was
                                        // instead of resetting it.
                                        if (e.getObj().getMembSetmeal().getSurplus_time() >= 1) {
                                            isBuy = true;
                                            courseTable = 1;
                                        }
                                    }
                                } else if (e.getMark().equals("100") || e.getMark().equals("101")) {
                                    isLogin = false;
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

    //将tab页资源添加到自定义的adapter中
    @Override
    protected void setupAdapter() {
        // Fragments sit at fixed positions 0 to 3, matching the adapter's getItem and titles.
        fragmentList = new ArrayList<>();
        fragmentList.add(TeachDetailProfilesFragment.newInstance(0));
        fragmentList.add(TeachDetailCatalogFragment.newInstance(1));
        fragmentList.add(TeachDetailAllFragment.newInstance(2, teacher, tea_id));
        fragmentList.add(TeachDetailCommentFragment.newInstance(3));
        // The adapter is created once and keeps the list it was given.
        if (mAdapter == null) {
            mAdapter = new ViewPagerAdapter(getFragmentManager(), mNumFragments, fragmentList);
        }
        mViewPager.setAdapter(mAdapter);
        // An offscreen limit equal to the page count keeps every page alive, so every fragment can
        // register its listener.
        mViewPager.setOffscreenPageLimit(mNumFragments);
        // Removing before adding keeps repeated setupAdapter calls from registering this listener
        // twice.
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        teachdetailVgTab.setOnPageChangeListener(getViewPagerChangeListener());
        teachdetailVgTab.setmNumFragments(mNumFragments);
        teachdetailVgTab.setViewPager(mViewPager);
    }

    @Override
    protected void scrollHeader(int scrollY) {

        // The header follows the scroll, clamped at the minimum translation. Example: scrollY 100
        // gives -100, while scrollY 1000 with a minimum of -330 stays at -330.
        float translationY = Math.max(-scrollY, mMinHeaderTranslation);
        mHeader.setTranslationY(translationY);

        // Past 240 dp of scroll the title bar turns opaque white and the status bar switches to
        // light mode; below that, both return to transparent and white mode.
        if (scrollY >= DipUtils.dp2px(240)) {
            teachdetailRlTitlebg.setBackgroundColor(Color.rgb(255, 255, 255));
            StatusBarUtil.StatusBarLightMode(this);
        } else {
            teachdetailRlTitlebg.setBackgroundColor(Color.argb(0, 0, 0, 0));
            StatusBarUtil.StatusBarWhiteMode(this);
        }
    }

    /**
     * Returns the stored fragments by position and throws for any position outside 0 to 3.
     */
    private class ViewPagerAdapter extends ParallaxFragmentPagerAdapter {
        List<Fragment> list;

        public ViewPagerAdapter(FragmentManager fm, int numFragments, List<Fragment> list) {
            super(fm, numFragments);
            this.list = list;

        }

        @Override
        public Fragment getItem(int position) {
            // Return the fragement in correct order
            Fragment fragment;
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
                    throw new IllegalArgumentException("Wrong page given "
                            + position);
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            CharSequence title;
            switch (position) {
                case 0:
                    title = "简介";
                    break;
                case 1:
                    title = "课程表";
                    break;
                case 2:
                    title = "老师";
                    break;

                case 3:
                    title = "评价";
                    break;

                default:
                    throw new IllegalArgumentException(
                            "wrong position for the fragment in vehicle page");
            }
            return title;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    /**
     * The progress row is visible only on page 1 and hidden on every other page.
     */
    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            teachdetailRlSpeedbg.setVisibility(View.GONE);
        } else if (position == 1) {
            teachdetailRlSpeedbg.setVisibility(View.VISIBLE);
        } else {
            teachdetailRlSpeedbg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Replays the stored response at once if one exists, so the fragment gets data whether it
     * registers before or after setViewData.
     */
    public void setDataListen(ActivityForFragmentInterface activityForFragment) {
        this.activityForFragment = activityForFragment;
        if (resopnseInfo != null) {
            activityForFragment.sendDataCatalog(resopnseInfo, tea_id, isTeacher, maxSize);
        }
    }
    /**
     * Same replay as setDataListen, with the raw JSON and the current maxSize.
     */
    public void setDataProfiles(ProfilesFragmentInterface profilesFragmentInterface) {
        this.profilesFragmentInterface = profilesFragmentInterface;
        if (resopnseInfo != null) {
            profilesFragmentInterface.sendDataProfiles(resopnseInfo, maxSize);
        }
    }
    public void setDataTeacher(TeacherFragmentInterface teacher) {
        this.teacherFragmentInterface = teacher;
    }

    public void setDataComment(TeacherFragmentInterface teacher) {
        this.teacherFragmentInterface2 = teacher;
    }

    public void setTeacherInfo(TeacherInfoInterface teacherInfo) {
        this.teacherInfoInterface = teacherInfo;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page start and resume to MobclickAgent; onPause reports the matching end and
        // pause.
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only while the field still points here, so destroying an older instance does not
        // clear a newer one.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity, and the method returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 2119 with result 2213 switches to page 2, reloads the package data and updates
        // the buy label; other result codes do nothing.
        if (requestCode == 2119) {
            //修改成功后返回的值
            if (resultCode == 2213) {
                mViewPager.setCurrentItem(2);
                getResponseDataGetMeal(new Gson().toJson(new EnglishTeachingSet(""+cou_id)));
                ToastUtil.showToast("购买成功");
                profilesTvBuymeal.setText("购买课程");
            }

        }else if(requestCode==1618){
            //获取课程表后刷新数据
            getResponseData(new Gson().toJson(new EnglishTeachingSet("" + cou_id,""+cate_id)));
            getResponseDataGetMeal(new Gson().toJson(new EnglishTeachingSet("" + cou_id)));

        }else if (requestCode == 2119) {

            if (resultCode == 2213) {
                ToastUtil.showToast("购买成功");
                profilesTvBuymeal.setText("购买课程");
            }
        }
    }
}
