/*
 * Builds the teachers home tab: a pull-to-refresh list of teachers whose header holds a banner
 * carousel, an upcoming-class reminder, a booking button, a hot-teacher row and two language radio
 * buttons. onCreateView binds the views and starts the network calls, and asynchronous xUtils
 * callbacks then fill the header from the home response, which is cached through SpDataUtils. The
 * same callbacks page the teacher list through getTeacherInfo, whose page counter, language and
 * filter live in fields shared by refresh, load-more, the radio group and onActivityResult.
 * Scrolling fades the title bar in, switches the status bar mode and, past a threshold, briefly
 * shows a recommendation card that a Handler later fades out. Results from the teacher detail,
 * filter and class screens return under request codes 106, 107 and 108, and the isSelectBack flag
 * keeps onResume and the radio listener from undoing a filter that was just applied.
 */
package com.syrerel.teenager.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.benmei.convenientbanner.ConvenientBanner;
import com.benmei.convenientbanner.holder.CBViewHolderCreator;
import com.benmei.convenientbanner.listener.OnItemClickListener;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.syrerel.teenager.NetworkImageHolderView;
import com.syrerel.teenager.R;
import com.syrerel.teenager.activity.HelpCenterDetailActivity;
import com.syrerel.teenager.activity.LoginActivity;
import com.syrerel.teenager.activity.MainActivity;
import com.syrerel.teenager.activity.MyCourseActivity;
import com.syrerel.teenager.activity.SearchTeacherActivity;
import com.syrerel.teenager.activity.StartClassActivity;
import com.syrerel.teenager.activity.TeacherInfoActivity;
import com.syrerel.teenager.activity.TeacherListActivity;
import com.syrerel.teenager.activity.TeacherScreenActivity;
import com.syrerel.teenager.activity.TeacherSelectorActivity;
import com.syrerel.teenager.activity.TeachingDetailActivity;
import com.syrerel.teenager.activity.WeCourseActivity;
import com.syrerel.teenager.adapter.CourseIndexRecycleAdapter;
import com.syrerel.teenager.adapter.HomeHotTeacherAdapter;
import com.syrerel.teenager.adapter.MainLiveRecycleAdapter;
import com.syrerel.teenager.adapter.TeacherListAdapter;
import com.syrerel.teenager.adapter.TeacherRecycleAdapter;
import com.syrerel.teenager.bean.Banner;
import com.syrerel.teenager.bean.ClickRequest;
import com.syrerel.teenager.bean.CourseItemResponse;
import com.syrerel.teenager.bean.CurrentPage;
import com.syrerel.teenager.bean.GetLanguageData;
import com.syrerel.teenager.bean.HotTeacher;
import com.syrerel.teenager.bean.InTheClass;
import com.syrerel.teenager.bean.MainResponse;
import com.syrerel.teenager.bean.MainTeachInfo;
import com.syrerel.teenager.bean.RecomendData;
import com.syrerel.teenager.custom.CustomCircleImage;
import com.syrerel.teenager.custom.CustomListView;
import com.syrerel.teenager.custom.HorizontalListView;
import com.syrerel.teenager.customer.util.MQIntentBuilder;
import com.syrerel.teenager.domain.ResponseInfos;
import com.syrerel.teenager.http.Http;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.listener.RecycleItemClickListener;
import com.syrerel.teenager.utils.Constans;
import com.syrerel.teenager.utils.ImageUtil;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.PicPathTransformation;
import com.syrerel.teenager.utils.SpDataUtils;
import com.syrerel.teenager.utils.StatusBarUtil;
import com.syrerel.teenager.utils.ToastUtil;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.apache.http.entity.StringEntity;

/**
 * 教师
 */
public class MainTeachersFragment extends Fragment implements Constans, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,
        TeacherRecycleAdapter.OnItemClickListener, TeacherListAdapter.CollectingTeacher, ConvenientBanner.SwipeRefreshStatus, RecycleItemClickListener {
    private View view;
    private SwipeRefreshLayout mSwipeLayout;
    /**
     * Pixel height from the parallax_image_height dimension; it is the scroll distance over which
     * the title bar background goes from transparent to fully opaque.
     */
    private int mParallaxImageHeight;
    private View main_ll_title_bg;
    LinearLayoutManager linearLayoutManager;

    //--动态轮播
    private ConvenientBanner indexCbCircle;

    /**
     * Reminder row in the header, shown only while getInTheClassCallBack finds an upcoming class.
     */
    private RelativeLayout rlRemind;
    private TextView tv_course_name, tv_tea_name, tv_course_time;
    private ImageView tvMainOrderCourse;

    public CourseIndexRecycleAdapter courseIndexRecycleAdapter;

    //--动态数据
    MainLiveRecycleAdapter mainLiveRecycleAdapter;

    TextView tv_live;

    private CustomListView mainTeachersClvItem;

    private Context context;
    private TeacherListAdapter adapter;

    private HorizontalListView horListView;

    private Uri uri;

    private View headView;

    private LinearLayout llrecommed;
    private RelativeLayout rlRecommed;

    private ImageView ivrhead;
    private TextView tvrTitle, tvrFrom;


    private ImageView iv_service, iv_search;
    private TextView ckHomeScreen, tv_search, tv_service;
    private View ll_search, ll_service;

    private boolean loadState = false;

    private boolean isLoadData = false;

    private String titleData = "";

    private String viewData = "";

    private boolean isHaveLive = false;

    private MainResponse mainResponse;

    private View root;

    /**
     * Refresh and resume reload data only while this is not -1; it starts at 0.
     */
    private int teacherState = 0;

    RecyclerView rv_live;

    /**
     * Gates the list item click and the handling of request 106; when false, a teacher detail
     * result triggers a full refresh instead of a local update.
     */
    private boolean isMain = true;

    /**
     * 1-based page of the teacher list last requested; reset to 1 whenever the list is rebuilt,
     * and stepped back again if a load-more request fails.
     */
    private int infoIndex = 1;

    /**
     * Total pages reported by the last teacher response; load-more stops being offered once
     * infoIndex reaches it.
     */
    private int infoMaxPage = 0;

    /**
     * Language id sent with every teacher request; it starts as "0" until a radio button or the
     * filter screen sets an id.
     */
    private String language = "0";

    /**
     * When true, load-more requests carry screenDictId and screenClassId so later pages keep the
     * filter chosen in the filter screen; refresh, resume and radio changes clear it.
     */
    private boolean isScreen = false;

    private int screenDictId, screenClassId;

    /**
     * First positive scroll offset seen; it is subtracted from later offsets, so the title fade
     * starts from there rather than from zero.
     */
    private int ll_height;

    private int follow_height;

    private int selectedTabPosition;

    private Date date;

    /**
     * Upcoming class details saved by getInTheClassCallBack and forwarded to the class screen when
     * the reminder is tapped.
     */
    private String formattedEndTime;

    private long inTheClassBeanendTime;

    private String inTheClassBeanCourseName;

    private int roomId;

    private String teacherAvatarUrl;

    private RadioButton rb_cn_teach, rb_en_teach;

    private RadioGroup rg_check_teach;

    private ImageView howToClass;

    public MainTeachersFragment() {

    }

    /**
     * Set once the recommendation card has finished fading in or has been tapped; the scroll
     * listener stops offering the card after that.
     */
    private boolean showRecomend = false;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (rlRecommed.getVisibility() == View.VISIBLE) {
                rlRecommed.animate().alpha(0).setDuration(1000).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        rlRecommed.setVisibility(View.GONE);
                    }
                });
            }
        }
    };
    /**
     * Last recommendation response; the scroll listener reads it to decide whether there is a card
     * to show, and the card's click reads it to route the user.
     */
    private RecomendData data;
    private Timer timer;
    private Timer timer1;
    /**
     * Teacher language ids in server order; index 0 backs rb_en_teach and index 1 backs
     * rb_cn_teach, matching the labels set in getLanguageCallBack.
     */
    private List<String> languageId = new ArrayList<String>();
    /**
     * Status bar mode currently applied, with true as the white mode; changeStatusBar compares
     * against it so the switch runs only on a change.
     */
    private boolean currentStatus = true;
    private Map<CustomCircleImage, String> roundImage = new HashMap<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root view does not take layout params from container.
        view = inflater.inflate(R.layout.main_teachers_layout, null);
        main_ll_title_bg = view.findViewById(R.id.main_ll_title_bg);

        rlRecommed = (RelativeLayout) view.findViewById(R.id.rl_recommed);
        ivrhead = (ImageView) view.findViewById(R.id.iv_head);
        tvrTitle = (TextView) view.findViewById(R.id.tv_titile);
        tvrFrom = (TextView) view.findViewById(R.id.tv_from);


        iv_search = (ImageView) view.findViewById(R.id.iv_search);
        ll_search = view.findViewById(R.id.ll_search);

        ll_service = view.findViewById(R.id.ll_service);
        tv_search = (TextView) view.findViewById(R.id.tv_search);
        iv_service = (ImageView) view.findViewById(R.id.iv_service);

        tv_service = (TextView) view.findViewById(R.id.tv_service);

        mParallaxImageHeight = getResources().getDimensionPixelSize(R.dimen.parallax_image_height);
        mSwipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        mSwipeLayout.setOnRefreshListener(this);

        mSwipeLayout.setColorSchemeResources(R.color.colorMainbg);
        mSwipeLayout.setDistanceToTriggerSync(250);// in dips
        mSwipeLayout.setSize(SwipeRefreshLayout.DEFAULT);
        // The refresh spinner starts at the search bar height minus 40 px and ends at that height
        // plus 80 px, instead of at the top edge.
        mSwipeLayout.setProgressViewOffset(false, getResources().getDimensionPixelSize(R.dimen.search_bar_height) - 40, getResources().getDimensionPixelSize(R.dimen.search_bar_height) + 80);
        root = view;
        // container must be non-null here; its context is kept for the intents, toasts and
        // adapters used later in callbacks.
        context = container.getContext();
        mainTeachersClvItem = (CustomListView) view.findViewById(R.id.main_teachers_gv_item);

        // The header holds the banner, reminder, booking button, hot-teacher row and language
        // radios; it is added to the list as a header view, so list positions count it.
        headView = LayoutInflater.from(context).inflate(R.layout.f_main_teacher_head, null);
        rlRemind = (RelativeLayout) headView.findViewById(R.id.rl_remind);
        rlRemind.setOnClickListener(this);
        ckHomeScreen = (TextView) headView.findViewById(R.id.ck_home_screen);
        tv_course_name = (TextView) headView.findViewById(R.id.tv_course_name);
        tv_tea_name = (TextView) headView.findViewById(R.id.tv_tea_name);
        tv_course_time = (TextView) headView.findViewById(R.id.tv_course_time);
        tvMainOrderCourse = (ImageView) headView.findViewById(R.id.tv_order_course);
        tvMainOrderCourse.setOnClickListener(this);

        indexCbCircle = (ConvenientBanner) headView.findViewById(R.id.index_cb_circle);

        llrecommed = (LinearLayout) headView.findViewById(R.id.ll_recommend);
        rlHotTeacher = (RecyclerView) headView.findViewById(R.id.rl_home_hotteacher);

        rb_cn_teach = (RadioButton) headView.findViewById(R.id.rb_cn_teach);
        rb_en_teach = (RadioButton) headView.findViewById(R.id.rb_en_teach);
        rg_check_teach = (RadioGroup) headView.findViewById(R.id.rg_check_teach);

        howToClass = (ImageView) headView.findViewById(R.id.how_to_into_class);


        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity());
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);

        rlHotTeacher.setLayoutManager(linearLayoutManager2);

        howToClass.setOnClickListener(this);

        ll_search.setOnClickListener(this);

        ll_service.setOnClickListener(this);

        rlRecommed.setOnClickListener(this);

        // The filter screen returns through onActivityResult with request code 107.
        ckHomeScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(
                        getActivity(), TeacherSelectorActivity.class);
                startActivityForResult(intent, 107);
            }
        });


        // The language list arrives asynchronously; its callback labels the two radio buttons and
        // only then installs the radio listener, so languageId is filled before any change is
        // handled.
        Http.getResponseData("http://api-main.example/app/12/search/index/teacher/language", new getLanguageCallBack());


        // The first page is requested at once with the initial language, before the language list
        // is known.
        getTeacherInfo(new Gson().toJson(new CurrentPage(""+infoIndex, language)));

        Http.getResponseData("http://api-main.example/app/14/index/teacher/recommend", new GetHotTeacher());

        // A cached home response, stored by getResponseData after a successful load, renders the
        // header at once without a network call; otherwise the home data is fetched.
        if (!SpDataUtils.getMainTeacher().equals("")) {
            Type type = new TypeToken<MainResponse>() {
            }.getType();
            mainResponse = new Gson().fromJson(SpDataUtils.getMainTeacher(), type);
            setViewData();

        } else {

            getResponseData();

        }
        // The list adapter starts empty and is filled page by page by getTeacherInfo; follow taps
        // in its rows come back through onCollecting.
        adapter = new TeacherListAdapter(new ArrayList<MainTeachInfo.ObjEntity.TeachersEntity>(), getActivity(), this);
        mainTeachersClvItem.addHeaderView(headView);

        mainTeachersClvItem.setAdapter(adapter);
        initGridView();

        mainTeachersClvItem.setVisibility(View.VISIBLE);
        // The recommendation is requested only when a login token is stored; without it data stays
        // null and the card is never shown.
        if (!TextUtils.isEmpty(SpDataUtils.readToken())) {
            Http.getResponseData("http://api-extra.example/v4.3/student/index/recomend", new HomeRecomendCallBack());
        }

        return view;
    }

    /**
     * False between a filter-screen result and the next resume. It stops the radio listener from
     * reloading when onActivityResult checks a button, and stops onResume from resetting the
     * filtered list. onActivityResult runs before onResume, which sets it back to true.
     */
    private boolean isSelectBack = true;

    /**
     * Installed only after the language list loads. A user change resets to page 1 without the
     * filter, clears the list, highlights the chosen button and requests page 1 for that language
     * from languageId, so at least two languages must be present.
     */
    private void setRBChangeListener() {
        rg_check_teach.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (isSelectBack) {
                    infoIndex = 1;
                    isScreen = false;
                    if (checkedId == rb_en_teach.getId()) {
                        rb_en_teach.setTextColor(getResources().getColor(R.color.color_26));
                        rb_cn_teach.setTextColor(getResources().getColor(R.color.gray));
                        adapter.removeAll();
                        language = languageId.get(0);
                        getTeacherInfo(new Gson().toJson(new CurrentPage("1", languageId.get(0))));
                    } else {
                        rb_cn_teach.setTextColor(getResources().getColor(R.color.color_26));
                        rb_en_teach.setTextColor(getResources().getColor(R.color.gray));
                        adapter.removeAll();
                        language = languageId.get(1);
                        getTeacherInfo(new Gson().toJson(new CurrentPage("1", languageId.get(1))));
                    }
                    isSelectBack = true;
                }

            }
        });
    }

    /**
     * Sizes the horizontal list to the measured height of its first item only, so the adapter
     * needs at least one item. measure(0, 0) passes unspecified specs, which gives the item its
     * natural height.
     */
    public void setListViewHeightBasedOnChildren(HorizontalListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listadapter = listView.getAdapter();
        if (listadapter != null) {

            int totalHeight = 0;
            View listItem = listadapter.getView(0, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高

            totalHeight += listItem.getMeasuredHeight(); // 取第一个子项的高度

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight;

            listView.setLayoutParams(params);
        }
    }

    /**
     * Posts param, a JSON CurrentPage, as the request body and applies the response to the shared
     * paging state. The total page count decides whether load-more is offered, and the page itself
     * either replaces the list (page 1) or is appended. The callback reads infoIndex when the
     * response arrives, so callers set it before calling.
     */
    private void getTeacherInfo(String param) {
        try {
            RequestParams params = new RequestParams();
            StringEntity entity = null;
            entity = new StringEntity(param, "UTF-8");
            params.setBodyEntity(entity);
            params.setContentType("application/json;charset=utf-8");
            String url = "http://api-main.example/app/11/search/index/teacher";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST,
                    url, params, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            L.e("教师信息" + responseInfo.result);
                            MainTeachInfo teachInfo = new Gson().fromJson(responseInfo.result, MainTeachInfo.class);
                            String code = teachInfo.getMark();

                            // Paging controls are updated for any non-null mark, not only "0";
                            // exceptions from a missing obj are swallowed here.
                            if (code != null) {
                                try {
                                    infoMaxPage = teachInfo.getObj().getTotalPage();
                                    // No results: the server's tip is shown and the list is
                                    // emptied.
                                    if (infoMaxPage == 0) {
                                        ToastUtil.showToast(teachInfo.getTip());
                                        mainTeachersClvItem.disshowLayout();
                                        mainTeachersClvItem.removeOnLoadListener();
                                        adapter.removeAll();
                                        adapter.notifyDataSetChanged();

                                    }
                                    // Example: with 3 total pages and infoIndex 1, the listener
                                    // below is installed. The page 2 response keeps it, and the
                                    // page 3 response removes it because 3 is not less than 3.
                                    if (infoMaxPage < 2) {
                                        mainTeachersClvItem.disshowLayout();
                                        mainTeachersClvItem.setCanLoadMore(false);
                                    } else {
                                        if (infoIndex < infoMaxPage) {
                                            mainTeachersClvItem.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
                                                @Override
                                                public void onLoadMore() {
                                                    // The counter moves forward before the request is
                                                    // sent, so onFailure has to step it back.
                                                    infoIndex++;// 加载下一页
                                                    // A load-more fired past the last page sends no
                                                    // request and only closes the loading footer.
                                                    if (infoIndex <= infoMaxPage) {
                                                        // When isScreen is set, later pages keep the filter
                                                        // values from the filter screen.
                                                        getTeacherInfo(
                                                                new Gson()
                                                                        .toJson(isScreen ? new CurrentPage("" + infoIndex, language, screenDictId, screenClassId) : new CurrentPage("" + infoIndex, language))
                                                        );

                                                    } else {
                                                        mainTeachersClvItem.onLoadMoreComplete();

                                                    }
                                                }
                                            });
                                            mainTeachersClvItem.showLayout();
                                        } else {
                                            mainTeachersClvItem.removeOnLoadListener();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // Page 1 replaces whatever the adapter holds, while later pages are
                            // added after the existing entries.
                            if ("0".equals(code)) {
                                if (infoIndex == 1) {
                                    adapter.removeAll();
                                    for (int i = 0; i < teachInfo.getObj().getTeachers().size(); i++) {
                                        adapter.addItem(teachInfo.getObj().getTeachers().get(i));
                                    }
                                    adapter.notifyDataSetChanged();
                                } else {
                                    for (int i = 0; i < teachInfo.getObj().getTeachers().size(); i++) {
                                        adapter.addItem(teachInfo.getObj().getTeachers().get(i));
                                    }
                                }
                            }
                            // Both indicators are closed on every successful response, whichever
                            // one started the request.
                            mainTeachersClvItem.onRefreshComplete();
                            mainTeachersClvItem.onLoadMoreComplete();

                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            ToastUtil.showToast(context.getResources().getString(R.string.server_error));
                            // Undoes the load-more increment so the next load-more asks for the
                            // same page again. Example: page 3 fails, infoIndex goes back to 2,
                            // and the next scroll requests 3. Page 1 is never decremented.
                            if (infoIndex > 1) {
                                infoIndex--;
                            }
                            mainTeachersClvItem.onLoadMoreComplete();
                        }
                    }

            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        if (teacherState != -1) {
            adapter.removeAll();
            loadState = true;
            getResponseData();
            adapter.removeAll();
            infoIndex = 1;
            isScreen = false;
            mainTeachersClvItem.setAutoLoadMore(true);
            getTeacherInfo(
                    new Gson()
                            .toJson(new CurrentPage(String.valueOf(infoIndex), language))
            );
            ckHomeScreen.setTextColor(getResources().getColor(R.color.gray));
            Http.getResponseData("http://api-main.example/app/14/index/teacher/recommend", new GetHotTeacher());
        }
    }

    @Override
    public void enableDisableSwipeRefresh(Boolean enable) {
        if (mSwipeLayout != null) {
            mSwipeLayout.setEnabled(enable);
        }
    }


    @Override
    public void onItemClick(int position) {
        String teaid = "" + listTR.get(position).getTea_id();
        Intent intent = new Intent(context, TeacherInfoActivity.class);
        intent.putExtra("id", teaid);
        intent.putExtra("COMMON_POSITION", position);
        startActivity(intent);
    }

    /**
     * Registers the list's scroll and item listeners. The scroll listener first forwards each
     * event to the list's own handlers, then drives the recommendation card, the title bar alpha
     * and the status bar mode from getScrollY.
     */
    public void initGridView() {
        mainTeachersClvItem.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                mainTeachersClvItem.onScrollStateChanged(view, scrollState);

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                mainTeachersClvItem.onScroll(view, firstVisibleItem,
                        visibleItemCount, totalItemCount);
                int scrollY = getScrollY(view);
                // The card appears only after the list has scrolled more than 1200 px and a
                // recommendation has loaded; it fades in over one second.
                if (!showRecomend && scrollY > 1200) {
                    if (data != null && data.getObj() != null) {
                        rlRecommed.setAlpha(0);
                        rlRecommed.setVisibility(View.VISIBLE);
                        rlRecommed.animate().alpha(1).setDuration(1000).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                showRecomend = true;
                                // A background thread waits 8 seconds and then posts to the
                                // main-thread handler, which fades the card out, so the view
                                // changes stay on the main thread.
                                new Thread(new Runnable() {
                                    public void run() {
                                        try {
                                            Thread.sleep(8000);
                                            Message message = new Message();
                                            message.what = 1;
                                            handler.sendMessage(message);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                            }
                        });
                    }
                }

                // ll_height records the first positive offset and is not reset afterwards.
                if (scrollY > 0 && ll_height <= 0) {
                    ll_height = scrollY;
                }
                int baseColor = getResources().getColor(R.color.color_primary);

                // Example: with ll_height 10, mParallaxImageHeight 400 and scrollY 210, alpha is
                // (210 - 10) / 400 = 0.5; from scrollY 410 onward it is capped at 1.
                float alpha = Math.min(1, (float) (scrollY - ll_height) / mParallaxImageHeight);
                // -1 from getScrollY means the header's first child is no longer first on screen,
                // so the bar is drawn fully opaque.
                if (scrollY == -1) {
                    main_ll_title_bg.setBackgroundColor(ScrollUtils.getColorWithAlpha(1, baseColor));
                } else {
                    main_ll_title_bg.setBackgroundColor(ScrollUtils.getColorWithAlpha(alpha, baseColor));
                }
                // The status bar switches to light mode once the fade is complete or the header
                // has scrolled away, and back to white mode otherwise.
                if (scrollY - ll_height > mParallaxImageHeight) {
                    changeStatusBar(false);
                } else {
                    if (scrollY == -1) {
                        changeStatusBar(false);
                    } else {
                        changeStatusBar(true);
                    }
                }
            }
        });

        // 打开老师详情
        mainTeachersClvItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The raw list position, which counts the header view, is sent to the detail
                // screen and comes back under request code 106.
                try {
                    if (isMain) {
                        MainTeachInfo.ObjEntity.TeachersEntity bean = (MainTeachInfo.ObjEntity.TeachersEntity) parent.getItemAtPosition(position);
                        String teaid = "" + bean.getTea_id();
                        Intent intent = new Intent(context, TeacherInfoActivity.class);
                        intent.putExtra("id", teaid);
                        intent.putExtra("COMMON_POSITION", position);
                        startActivityForResult(intent, 106);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Applies a status bar mode with matching search and service icons and text colors, but only
     * when it differs from currentStatus, so repeated scroll events do nothing. true gives white
     * mode with the white service icon and white text; false gives light mode with the dark icon
     * and black text.
     */
    public void changeStatusBar(boolean changeStatus) {
        if (currentStatus != changeStatus) {
            if (changeStatus) {
                StatusBarUtil.StatusBarWhiteMode(getActivity());
                iv_search.setImageResource(R.drawable.home_nav_icon_search);
                iv_service.setImageResource(R.drawable.home_service_w);
                tv_search.setTextColor(getResources().getColor(R.color.graytext));
                tv_service.setTextColor(getResources().getColor(R.color.white));
            } else {
                StatusBarUtil.StatusBarLightMode(getActivity());
                iv_search.setImageResource(R.drawable.home_nav_icon_search);
                iv_service.setImageResource(R.drawable.home_service_b);
                tv_search.setTextColor(getResources().getColor(R.color.graytext));
                tv_service.setTextColor(getResources().getColor(R.color.black));
            }
            currentStatus = changeStatus;
        }
    }

    /**
     * Estimates how far the list has scrolled from its first child. When that child's class name
     * contains "LinearLayout", only position 0 yields a real offset and later positions return -1.
     * Otherwise the offset is -top plus position times the child's height, which assumes equal row
     * heights. Example: at position 0 with top -300 the result is 300; a row at position 4, height
     * 200, top -50 gives 850. An empty list gives 0.
     */
    public int getScrollY(AbsListView mListView) {
        View c = mListView.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int scrollY = 0;
        if (c.getClass().getName().contains("LinearLayout")) {
            //滚动第一屏幕
            int firstVisiblePosition = mListView.getFirstVisiblePosition();
            if (firstVisiblePosition == 0) {
                int top = c.getTop();
                scrollY = -top + firstVisiblePosition * c.getHeight();
            } else {
                scrollY = -1;
            }
        } else {
            int firstVisiblePosition = mListView.getFirstVisiblePosition();
            int top = c.getTop();
            scrollY = -top + firstVisiblePosition * c.getHeight();
        }
        return scrollY;
    }

    @Override
    public void onClick(View v) {
        // Handles taps on the search bar, video guide, class reminder, hint, customer service and
        // recommendation card; setViewData replaces the booking button's listener with its own.
        switch (v.getId()) {
            case R.id.ll_search:
                startActivity(new Intent(getActivity(), SearchTeacherActivity.class));
                break;
            case R.id.how_to_into_class:
                // The video guide needs the home response, so before that loads the tap does
                // nothing.
                if (mainResponse == null || mainResponse.getObj() == null) {
                    break;
                }
                String syrerelIntroVideoUrl = mainResponse.getObj().getSyrerelIntroVideoUrl();
                // Relative paths are prefixed with the media host, and the URI is opened with
                // ACTION_VIEW as video/mp4 so an installed player can handle it.
                if (syrerelIntroVideoUrl.startsWith("http")) {
                    uri = Uri.parse(syrerelIntroVideoUrl);
                } else {
                    uri = Uri.parse("http://media.example/" + syrerelIntroVideoUrl);
                }
                Intent it = new Intent(Intent.ACTION_VIEW);
                String type = "video/mp4";
                it.setDataAndType(uri, type);
                startActivity(it);
                break;

            case R.id.rl_remind:
                Intent startClassIntent = new Intent(getActivity(), StartClassActivity.class);
                // Extras are attached only when an upcoming class was loaded; the class screen
                // returns request code 108, which switches MainActivity to tab 1.
                if (roomId != 0 && !teacherAvatarUrl.equals("")) {
                    startClassIntent.putExtra("RoomId", roomId + "");
                    startClassIntent.putExtra("teacherUrl", teacherAvatarUrl);
                    startClassIntent.putExtra("date", formattedEndTime);
                    startClassIntent.putExtra("inTheClassBeanCourseName", inTheClassBeanCourseName);
                }
                startActivityForResult(startClassIntent, 108);
                break;
            case R.id.rl_hint:
                SpDataUtils.writeFisrtIntoMainActivity("111");
                break;
            case R.id.ll_service:
                Intent intentService = new MQIntentBuilder(context).build();
                startActivity(intentService);
                break;
            //--推荐内容
            case R.id.rl_recommed:
                // Reports the click, marks the card as shown so scrolling does not bring it back,
                // then routes by content type. "weike" opens WeCourseActivity with the content id,
                // and "course" opens TeachingDetailActivity with an empty title; any other type
                // only hides the card.
                String param = new Gson().toJson(new ClickRequest("" + data.getObj().getRecommend_id()));
                Http.getResponseData("http://api-extra.example/v4.3/student/index/recomend/click", param, new ClickCallBack());
                showRecomend = true;
                switch (data.getObj().getType()) {
                    case "weike":
                        Intent weIntent = new Intent(context, WeCourseActivity.class);
                        weIntent.putExtra("id", data.getObj().getContent_id());
                        context.startActivity(weIntent);
                        break;
                    case "course":
                        startIntentWeb(context, TeachingDetailActivity.class, "" + data.getObj().getContent_id(), "");
                        break;
                }

                rlRecommed.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

    /**
     * Passes id and title as string extras in a Bundle; used for course details and banner
     * targets.
     */
    public void startIntentWeb(Context packageContext, Class<?> cls, String id, String title) {
        Intent intent = new Intent(packageContext, cls);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("title", title);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Renders the header from mainResponse and does nothing unless its mark is "0". Banner image
     * paths go through PicPathTransformation before the carousel is set up. The booking button's
     * background and target are chosen from hasReserved, and the teacher rounds are kept in listTR
     * for onItemClick.
     */
    private void setViewData() {
        if (mainResponse.getMark().equals("0")) {

            ArrayList<String> al = new ArrayList<>();
            for (Banner bs : mainResponse.getObj().getBanner()
                    ) {
                al.add(PicPathTransformation.pathTransformation(bs.getImg_src()));
            }

            // A single banner stops auto-turning and gets no page indicator; two or more turn
            // every 4000 ms with a centred indicator. An empty banner list takes the second branch
            // with no pages.
            if (al.size() == 1) {
                indexCbCircle.stopTurning();

                indexCbCircle.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, al);
            } else {

                indexCbCircle.startTurning(4000);

                indexCbCircle.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                                           @Override
                                           public NetworkImageHolderView createHolder() {
                                               return new NetworkImageHolderView();
                                           }
                                       },
                        al
                ).setPageIndicator(new int[]{R.drawable.home_indicator_uc, R.drawable.home_indicator_c})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {

                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
            }

            indexCbCircle.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    try {
                        // Each banner's link and name become the id and title of the help-center
                        // detail screen; any failure, such as a position outside the list, is
                        // ignored.
                        startIntentWeb(context, HelpCenterDetailActivity.class,
                                mainResponse.getObj().getBanner().get(position).getImg_link(),
                                mainResponse.getObj().getBanner().get(position).getImg_name());
                    } catch (Exception e) {

                    }

                }
            });


            List<CourseItemResponse> list = new ArrayList<>();
            for (CourseItemResponse courseItem : mainResponse.getObj().getCategory()
                    ) {
                list.add(courseItem);
            }
            // The live adapter is built only when the response lists at least one live entry.
            if (mainResponse.getObj().getLivies() != null && mainResponse.getObj().getLivies().size() > 0) {

                mainLiveRecycleAdapter = new MainLiveRecycleAdapter(getActivity(), mainResponse.getObj().getLivies(), this);
            }

            // Stops the pull-to-refresh spinner started by onRefresh.
            loadState = false;
            mSwipeLayout.setRefreshing(false);
            listTR = mainResponse.getObj().getTeacherRounds();

            // hasReserved 0 sends logged-in users (non-empty token) to TeacherScreenActivity and
            // others to LoginActivity; 2 opens MyCourseActivity; any other value switches
            // MainActivity to tab 1. Each branch replaces the click listener set in onCreateView.
            if (mainResponse.getObj().getHasReserved() == 0) {
                tvMainOrderCourse.setBackgroundResource(R.drawable.home_mianfeitiyan);
                tvMainOrderCourse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!SpDataUtils.readToken().equals("")) {
                            startActivity(new Intent(context, TeacherScreenActivity.class));
                        } else {
                            startActivity(new Intent(context, LoginActivity.class));
                        }

                    }
                });
            } else if (mainResponse.getObj().getHasReserved() == 2) {
                tvMainOrderCourse.setBackgroundResource(R.drawable.home_woyaoyueke);
                tvMainOrderCourse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startIntent(context, MyCourseActivity.class);
                    }
                });
            } else {
                tvMainOrderCourse.setBackgroundResource(R.drawable.home_woyaoyueke);
                tvMainOrderCourse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((MainActivity) getActivity()).selectItem(1);
                    }
                });
            }
        }
    }

    public void startIntent(Context packageContext, Class<?> cls) {
        Intent intent = new Intent(packageContext, cls);
        startActivity(intent);
    }

    @Override
    public void OnItemClick(int type, int position, String name) {

    }

    @Override
    public void OnItemClick1(int type, int position) {
        switch (type) {
            case 1:
                Intent intent = new Intent(getActivity(), TeacherListActivity.class);
                intent.putExtra("COMMON_POSITION", position);
                intent.putExtra("COMMON_DATA", (Serializable) mainResponse.getObj().getCategory());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Teacher rounds from the last rendered home response; null until setViewData runs.
     */
    List<MainResponse.TeacherRounds> listTR;

    /**
     * Fetches the home data with an empty POST body. On mark "0" it renders the header and stores
     * the raw JSON through SpDataUtils, the cache onCreateView reads next time. On any other mark
     * it only stops the refresh spinner; on failure it also shows a server error toast. Parse
     * errors are caught and logged.
     */
    private void getResponseData() {
        try {
            RequestParams params = new RequestParams();
            params.setContentType("application/json;charset=utf-8");
            String url = "http://api-main.example/app/10/index";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST,
                    url, params, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            L.e("分页获取首页教师列表===>" + responseInfo.result);
                            isLoadData = true;
                            try {
                                Type type = new TypeToken<MainResponse>() {
                                }.getType();
                                mainResponse = new Gson().fromJson(responseInfo.result, type);
                                if (mainResponse.getMark().equals("0")) {
                                    setViewData();
                                    SpDataUtils.setMainTeacher(responseInfo.result);

                                } else {
                                    mSwipeLayout.setRefreshing(false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            isLoadData = true;
                            mSwipeLayout.setRefreshing(false);
                            ToastUtil.showToast(context.getResources().getString(R.string.server_error));

                        }
                    }
            );
        } catch (Exception e) {

        }

    }

    @Override
    public void onCollecting(String param, View v, String collFlag, int position) {
        getResponseUpdateCollection(param, v, collFlag, position);
    }

    private void getResponseUpdateCollection(String param, View v, String collFlag, final int position) {
        try {
            RequestParams params = new RequestParams();
            StringEntity entity = null;
            entity = new StringEntity(param, "UTF-8");
            params.setBodyEntity(entity);
            params.setContentType("application/json;charset=utf-8");
            String url = "http://api-main.example/app/3/token/collection/collect";
            // The teacher is taken from the adapter before the request, so the callback updates
            // the entry that was tapped.
            final MainTeachInfo.ObjEntity.TeachersEntity teacher = adapter.list.get(position);
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST,
                    url, params, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            L.e("关注老师" + responseInfo.result);
                            try {
                                ResponseInfos r = new Gson().fromJson(responseInfo.result, ResponseInfos.class);
                                if (r.getMark().equals("0")) {
                                    int num = teacher.getFans_size();
                                    // With collFlag "0" the flag becomes "0" and the fan count
                                    // goes up by one; otherwise the flag becomes "1" and the count
                                    // goes down by one, but not below zero. Marks "100" and "101"
                                    // send the user to login, and other marks show the server's
                                    // tip.
                                    if ("0".equals(collFlag)) {
                                        teacher.setCollection_flag("0");
                                        teacher.setFans_size(num + 1);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        teacher.setCollection_flag("1");
                                        if (num > 0) {
                                            teacher.setFans_size(num - 1);
                                        }
                                        adapter.notifyDataSetChanged();
                                    }
                                } else if (r.getMark().equals("100") || r.getMark().equals("101")) {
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
                    }

            );
        } catch (Exception e) {
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 106 && resultCode == Activity.RESULT_OK) {
            int position = data.getIntExtra("COMMON_POSITION", -1);
            if (isMain) {
                if (position > 2) {
                    position = position - 3;
                    int num = adapter.list.get(position).getFans_size();
                    if (adapter.list.get(position).getCollection_flag().equals("0")) {
                        adapter.list.get(position).setCollection_flag("1");
                        adapter.list.get(position).setFans_size(num - 1);
                    } else {
                        adapter.list.get(position).setCollection_flag("0");
                        adapter.list.get(position).setFans_size(num + 1);
                    }
                    adapter.notifyDataSetChanged();
                }
            } else {
                onRefresh();
            }
        }

        if (requestCode == 107 && resultCode == Activity.RESULT_OK) {
            // Cleared before a radio button is checked, so the listener does not reload and the
            // following onResume keeps this filtered list.
            isSelectBack = false;

            ckHomeScreen.setTextColor(getResources().getColor(R.color.black));

            int TeacherInfoId = data.getIntExtra("classId", -1);
            int dictId = data.getIntExtra("dictId", -1);

            int teacher_language_id = data.getIntExtra("teacher_language_id", -1);

            int language_id = 0;

            // teacher_language_id 1 maps to language id 351 with the cn button, and 0 maps to 350
            // with the en button; any other value keeps 0 and leaves the radios unchanged.
            if (teacher_language_id == 1) {
                language_id = 351;
                rb_cn_teach.setTextColor(getResources().getColor(R.color.color_26));
                rb_en_teach.setTextColor(getResources().getColor(R.color.gray));
                rg_check_teach.check(rb_cn_teach.getId());
            } else if (teacher_language_id == 0) {
                rg_check_teach.check(rb_en_teach.getId());
                rb_en_teach.setTextColor(getResources().getColor(R.color.color_26));
                rb_cn_teach.setTextColor(getResources().getColor(R.color.gray));
                language_id = 350;
            }


            // The filter values are stored and isScreen is set, so load-more pages keep them.
            adapter.removeAll();
            infoIndex = 1;
            language = String.valueOf(language_id);
            isScreen = true;
            screenDictId = dictId;
            screenClassId = TeacherInfoId;
            getTeacherInfo(new Gson().toJson(new CurrentPage("1", String.valueOf(language_id), dictId, TeacherInfoId)));
            adapter.notifyDataSetChanged();
        }

        if (requestCode == 108 && resultCode == Activity.RESULT_OK) {
            ((MainActivity) getActivity()).selectItem(1);
        }
    }


    private RecyclerView rlHotTeacher;


    @Override
    public void onResume() {
        super.onResume();
        Http.getResponseData1("http://api-main.example/app/14/token/index/appointment/upcoming",
                new getInTheClassCallBack());

        if (isSelectBack) {
            if (teacherState != -1) {
                adapter.removeAll();
                loadState = true;
                getResponseData();
                adapter.removeAll();
                infoIndex = 1;
                isScreen = false;
                getTeacherInfo(
                        new Gson()
                                .toJson(new CurrentPage(String.valueOf(infoIndex), language))
                );
                rg_check_teach.check(rb_en_teach.getId());
            }
        } else {
            isSelectBack = true;
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void scrollToTop() {
        mainTeachersClvItem.smoothScrollToPosition(0);
    }


    /**
     * Shows the upcoming-class reminder when the response has mark "0" and an object, and hides it
     * otherwise. The end time is epoch milliseconds formatted as "MM-dd HH:mm" in the default time
     * zone; the course name, room id, avatar URL and formatted time are kept for the reminder tap.
     */
    class getInTheClassCallBack extends RequestCallBack<String> {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            InTheClass inTheClass = new Gson().fromJson(responseInfo.result, InTheClass.class);
            if (inTheClass.getObj() != null && inTheClass.getMark().equals("0")) {
                InTheClass.InTheClassBean inTheClassBean = inTheClass.getObj();
                inTheClassBeanCourseName = inTheClassBean.getCourseName();
                inTheClassBeanendTime = inTheClassBean.getEndTime();
                roomId = inTheClassBean.getRoomId();

                rlRemind.setVisibility(View.VISIBLE);
                tv_course_name.setText(inTheClassBean.getCourseName());
                tv_tea_name.setText(inTheClassBean.getTeacherName());
                teacherAvatarUrl = inTheClassBean.getTeacherAvatarUrl();
                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
                formattedEndTime = sdf.format(inTheClassBeanendTime);
                tv_course_time.setText(inTheClassBeanCourseName + " " + formattedEndTime);
            } else {
                rlRemind.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            e.printStackTrace();
            L.e("----------网络请求失败");
        }
    }


    /**
     * Fills languageId from the language list in server order, and labels rb_en_teach from entry 0
     * and rb_cn_teach from entry 1. The radio listener is installed only on this path, so with
     * fewer than two entries the exception is caught and the radios never react.
     */
    private class getLanguageCallBack extends RequestCallBack<String> {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            L.e("请求语种" + responseInfo.result);
            try {
                GetLanguageData data = new Gson().fromJson(responseInfo.result, GetLanguageData.class);
                if (data.getMark().equals("0")) {
                    List<GetLanguageData.ObjEntity> LanguageData = data.getObj();

                    for (int i = 0; i < LanguageData.size(); i++) {
                        languageId.add(i, String.valueOf(LanguageData.get(i).getTeacher_language_id()));
                    }

                    rb_en_teach.setText(LanguageData.get(0).getName());
                    rb_cn_teach.setText(LanguageData.get(1).getName());
                    setRBChangeListener();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(HttpException error, String msg) {
            L.e("请求语种失败" + msg);

        }
    }


    /**
     * Stores the recommendation in data for the scroll listener and card click, loads the cover
     * into ivrhead and fills the title and source text; with a null object the card never appears.
     */
    private class HomeRecomendCallBack extends RequestCallBack<String> {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            L.e("获取推荐内容" + responseInfo.result);
            try {
                data = new Gson().fromJson(responseInfo.result, RecomendData.class);
                if (data.getObj() != null) {
                    ImageUtil.getInstance().loadImage(context, data.getObj().getCover_url(), ivrhead);
                    tvrTitle.setText(data.getObj().getTitle());
                    tvrFrom.setText("推荐来源：" + data.getObj().getFrom());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            L.e("获取推荐内容失败" + msg);
        }
    }

    /**
     * The click report's response is ignored either way.
     */
    private class ClickCallBack extends RequestCallBack<String> {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
        }

        @Override
        public void onFailure(HttpException error, String msg) {
        }
    }

    /**
     * Shows the hot-teacher row with a new adapter when the list is non-empty, and hides its
     * section when empty; non-zero marks and failures leave the row as it was.
     */
    private class GetHotTeacher extends RequestCallBack<String> {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            L.e("人气教师onSuccess" + responseInfo.result);
            HotTeacher hotTeacher = new Gson().fromJson(responseInfo.result, HotTeacher.class);
            try {
                if (hotTeacher.getMark().equals("0")) {
                    if (hotTeacher.getObj().size() != 0) {
                        llrecommed.setVisibility(View.VISIBLE);
                        rlHotTeacher.setVisibility(View.VISIBLE);
                        rlHotTeacher.setAdapter(new HomeHotTeacherAdapter(context, hotTeacher.getObj()));
                    } else {
                        llrecommed.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            L.e("人气教师onFailure" + msg);
        }
    }
}
