/*
 * Shows one course's detail screen, identified by the "id" intent extra, and decides how the user
 * may open, buy, listen to or unlock it. Each onResume sends two requests: the course detail and
 * the first page of comments. Each callback sets its own flag, and whichever finishes second runs
 * setView and then setupAdapter. setView fills the header and chooses which footer controls are
 * visible. setupAdapter builds the three-tab pager. Click handlers lead to sharing, the intro
 * video, trial listening, the subscription popup (whose confirm opens payment), or entry into the
 * course's video or detail screen.
 */
package com.syrerel.teenager.activity;

import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.benmei.parallaxheaderviewpager.ParallaxFragmentPagerAdapter;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.parallaxheaderviewpager.slidingTab.SlidingTabLayout;
import com.syrerel.teenager.R;
import com.syrerel.teenager.bean.Base;
import com.syrerel.teenager.bean.UnLockWeikeBean;
import com.syrerel.teenager.bean.WecourseData;
import com.syrerel.teenager.bean.WecourseEvaData;
import com.syrerel.teenager.bean.WecourseRequest;
import com.syrerel.teenager.custom.MarqueTextView;
import com.syrerel.teenager.custom.SubscriptionDescPopupWindow;
import com.syrerel.teenager.http.Http;
import com.syrerel.teenager.systemlesson.activity.WeCourseDetailActivity;
import com.syrerel.teenager.systemlesson.activity.WeCourseVideoActivity;
import com.syrerel.teenager.systemlesson.fragment.EvaluateFragment;
import com.syrerel.teenager.systemlesson.fragment.IntroduceFragment;
import com.syrerel.teenager.systemlesson.fragment.OutLineFragment;
import com.syrerel.teenager.utils.DialogUtils;
import com.syrerel.teenager.utils.DipUtils;
import com.syrerel.teenager.utils.ImageUtil;
import com.syrerel.teenager.utils.InviteFriendsUtils;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.PicPathTransformation;
import com.syrerel.teenager.utils.SpDataUtils;
import com.syrerel.teenager.utils.StatusBarUtil;
import com.syrerel.teenager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the popup's item-click listener so the confirm and cancel buttons of the subscription
 * popup created in setView are routed back to setOnItemClick.
 */
public class WeCourseActivity extends BaseActivity implements SubscriptionDescPopupWindow.OnItemClickListener {

    /**
     * Rebuilt on every setupAdapter call in tab order: introduction, outline, evaluation, matching
     * pager positions 0 to 2.
     */
    List<Fragment> fragments;
    private SlidingTabLayout courseVgTab;
    /**
     * Holds -1 when the launching intent carries no "id" extra; it is sent to the server as a
     * string in every request.
     */
    private int wecourseId;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    /**
     * Set by GetDataCallBack from the detail response and then read by setView and by the listen,
     * entry and payment handlers.
     */
    private WecourseData data;
    private String shareTitle;
    /**
     * Starts as an empty string and keeps that value until setView copies the share text from the
     * detail response.
     */
    private String shareContent = "";
    private ImageView mTopImage;
    private String wecourseTitle;
    /**
     * Title of the third tab, read by getPageTitle; setView replaces it with a version that
     * includes the comment count.
     */
    String commentStr = "评价";
    private String shareUrl;
    private String sharePicUrl;
    private String introVideoUrl;
    private Dialog dialog;
    /**
     * Rating returned by the entry screen; -1 means none was returned, and then no reload happens.
     */
    private float rating1;
    /**
     * Number of items in the comments response; it stays 0 when the mark is not "0" or the
     * response has no obj.
     */
    private int commentStrSize;
    private Dialog loadingDialog;
    @BindView(R.id.curse_tv_title)
    TextView curseTvTitle;
    @BindView(R.id.curse_rl_titlebg)
    LinearLayout curseRlTitlebg;
    @BindView(R.id.teachdetail_iv_share)
    ImageView teachdetailIvShare;
    @BindView(R.id.ll_buy_wecourse)
    LinearLayout llBuyWecourse;
    @BindView(R.id.ll_listen)
    LinearLayout llListen;
    @BindView(R.id.course_iv_videopic)
    ImageView courseIvVideopic;
    @BindView(R.id.course_iv_playmedia)
    ImageView courseIvPlaymedia;
    @BindView(R.id.curse_iv_back)
    ImageView curseIvBack;
    @BindView(R.id.course_ll_header)
    LinearLayout courseLlHeader;
    @BindView(R.id.tv_entry_wecourse)
    TextView tvEntryWecourse;
    @BindView(R.id.course_tl_bg)
    RelativeLayout courseTlBg;
    @BindView(R.id.course_viewpager)
    ViewPager courseViewpager;
    @BindView(R.id.ll_foot)
    LinearLayout llFoot;

    /**
     * The two flags let setView and setupAdapter run only once both responses are in; setView
     * resets them, so each later pair of responses must both arrive again.
     */
    private boolean commentLoaded;
    private boolean detailLoaded;
    /**
     * Taken from the "isLock" extra with -1 as the default; only the value 0 is tested, in the
     * branch for a free course the user has not subscribed to.
     */
    private int is_lock;

    /**
     * Created anew in each setView with the subscription description; the buy button only shows
     * it.
     */
    private SubscriptionDescPopupWindow subscriptionDescPopupWindow;
    private TextView tv_subscription;
    private LinearLayout subscription_advertising;
    private MarqueTextView text_sales_promotion;
    private ImageView iv_cancel_subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wecourse);
        ButterKnife.bind(this);
        // Header and tab dimensions are set here before the views are looked up; no data is
        // requested until onResume.
        initValues();

        mViewPager = (ViewPager) findViewById(R.id.course_viewpager);
        mHeader = findViewById(R.id.course_ll_header);
        mTopImage = (ImageView) findViewById(R.id.course_iv_videopic);
        courseVgTab = (SlidingTabLayout) findViewById(R.id.course_vg_tab);
        tv_subscription = (TextView) findViewById(R.id.tv_subscription);
        subscription_advertising = (LinearLayout) findViewById(R.id.subscription_advertising);
        text_sales_promotion = (MarqueTextView) findViewById(R.id.text_sales_promotion);
        iv_cancel_subscription = (ImageView) findViewById(R.id.iv_cancel_subscription);

        // Both extras are read in onCreate, which runs before onResume, so the first initHttp
        // already has the course id.
        wecourseId = getIntent().getIntExtra("id", -1);
        is_lock = getIntent().getIntExtra("isLock", -1);
        L.e("=====>is_lock==" + is_lock);
    }

    /**
     * Sends the detail request and then comment page 1; the responses can arrive in either order,
     * which is why each callback checks the other's flag.
     */
    private void initHttp() {
        String api_url = "http://api.example/v4.2/student/find/detail";
        String json_data = new Gson().toJson(new WecourseRequest("" + wecourseId));
        L.e("initHttp2" + wecourseId);
        Http.getResponseData(api_url, json_data, new GetDataCallBack());
        sendRequest(1);
    }

    /**
     * All clickable views are routed through one handler.
     */
    @OnClick({R.id.curse_iv_back, R.id.teachdetail_iv_share, R.id.ll_buy_wecourse, R.id.ll_listen, R.id.tv_entry_wecourse, R.id.course_iv_playmedia})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.teachdetail_iv_share:
                // Uses the share fields filled by setView; before the detail response arrives they
                // hold their initial values.
                InviteFriendsUtils.show(this, this, courseTlBg, shareTitle, shareUrl, shareContent, sharePicUrl, null);
                break;
            case R.id.course_iv_playmedia:
                // The intro video path is appended to the file host and handed to any installed
                // player as MP4; an empty or missing path does nothing.
                if (introVideoUrl != null && !introVideoUrl.equals("")) {
                    Uri uri = Uri.parse("http://files.example/" + introVideoUrl);
                    Intent it = new Intent(Intent.ACTION_VIEW);
                    it.setDataAndType(uri, "video/mp4");
                    startActivity(it);
                }
                break;
            case R.id.curse_iv_back:
                finish();
                break;
            case R.id.ll_listen:
                // An empty stored token means the user is not logged in, so the login screen opens
                // instead.
                if (!TextUtils.isEmpty(SpDataUtils.readToken())) {
                    Intent intent2 = new Intent(this, WeCourseListenActivity.class);
                    intent2.putExtra("weike_id", "" + wecourseId);
                    intent2.putExtra("weike_title", wecourseTitle);
                    intent2.putExtra("weike_price", "" + data.getObj().getPrice());
                    // onActivityResult handles only 3333, so this result starts no reload there;
                    // the onResume that follows refetches anyway.
                    startActivityForResult(intent2, 1010);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.ll_buy_wecourse:
                // Opens the subscription popup at the bottom centre of the root layout; buying
                // then continues in setOnItemClick.
                subscriptionDescPopupWindow.showAtLocation((View) findViewById(R.id.wecourse_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.tv_entry_wecourse:
                // An is_video value of 1 opens the video player, any other value opens the text
                // detail screen; both use request code 3333 so a returned rating can trigger a
                // reload.
                if (data.getObj().getIs_video() == 1) {
                    Intent intent2 = new Intent(this, WeCourseVideoActivity.class);
                    intent2.putExtra("weike_id", "" + wecourseId);
                    intent2.putExtra("weike_title", wecourseTitle);
                    startActivityForResult(intent2, 3333);
                } else {
                    Intent intent2 = new Intent(this, WeCourseDetailActivity.class);
                    intent2.putExtra("weike_id", "" + wecourseId);
                    intent2.putExtra("weike_title", wecourseTitle);
                    startActivityForResult(intent2, 3333);

                }
                break;
        }
    }


    /**
     * Confirm opens payment with the id and price only for a logged-in user and then closes the
     * popup; for a guest it opens login and leaves the popup showing. Cancel just closes it.
     */
    @Override
    public void setOnItemClick(View v) {
        switch (v.getId()) {
            case R.id.bt_confirm:
                if (!TextUtils.isEmpty(SpDataUtils.readToken())) {
                    // 判断是否登录，未登录则跳转到登录页面
                    Intent intent2 = new Intent(this, PayWecourseActivity.class);
                    intent2.putExtra("weike_id", "" + wecourseId);
                    intent2.putExtra("weike_price", "" + data.getObj().getPrice());
                    startActivityForResult(intent2, 1018);
                    subscriptionDescPopupWindow.dismiss();
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.bt_cancel:
                subscriptionDescPopupWindow.dismiss();
                break;
        }
    }

    /**
     * Requests the given comment page as a string, with a page size of "10".
     */
    private void sendRequest(int i) {
        String api_url = "http://api.example/v4.2/student/find/comments";
        String json_data = new Gson().toJson(new WecourseRequest("" + wecourseId, "" + i, "10"));
        Http.getResponseData(api_url, json_data, new GetEvaDataCallBack());
    }

    private void setView() {
        // Clearing both flags means the next setView waits for a fresh detail and comment
        // response, for example the pair sent by the next onResume.
        this.commentLoaded = false;
        this.detailLoaded = false;

        double price = data.getObj().getPrice();
        ImageUtil.getInstance().loadImage(this, data.getObj().getCover_url(), courseIvVideopic);
        this.introVideoUrl = data.getObj().getIntro_video();
        L.e("introVideoUrl ===>" + introVideoUrl);

        if (introVideoUrl != null && !introVideoUrl.equals("")) {
            courseIvPlaymedia.setVisibility(View.VISIBLE);
        } else {
            courseIvPlaymedia.setVisibility(View.GONE);
        }

        shareTitle = data.getObj().getShare_name();
        shareContent = data.getObj().getShare_content();
        shareUrl = data.getObj().getShare_url();
        sharePicUrl = PicPathTransformation.pathTransformation(data.getObj().getShare_picture());
        wecourseTitle = data.getObj().getTitle();
        // The double is concatenated as is, so 9.9 shows as "￥9.9" and 10 shows as "￥10.0".
        tvPrice.setText("￥" + price);

        tv_subscription.setText("订阅");
        int subscribed = data.getObj().getSubscribed();// 当前用户是否已订阅，1-已订阅

        if (data.getObj().getMemberSalesPromotion() != null) {
            text_sales_promotion.setText(data.getObj().getMemberSalesPromotion().getDesc());
        }

        // This must be built before setupAdapter, which runs right after setView, so the third
        // tab's title can show the count; for example 7 comments gives "评价(7)".
        commentStr = "评价(" + commentStrSize + ")";
        // For a paid course, a subscription or a purchase shows the entry button; otherwise the
        // buy and listen footer is shown instead.
        if (price > 0.0) {
            if (subscribed == 1) {
                tvEntryWecourse.setVisibility(View.VISIBLE);
                llFoot.setVisibility(View.GONE);
            } else if (data.getObj().getBought() == 1) {
                tvEntryWecourse.setVisibility(View.VISIBLE);
                llFoot.setVisibility(View.GONE);
            } else {
                llFoot.setVisibility(View.VISIBLE);
                tvEntryWecourse.setVisibility(View.GONE);
            }
        } else {
            if (subscribed == 1) {
                llFoot.setVisibility(View.GONE);
                tvEntryWecourse.setVisibility(View.VISIBLE);
            } else {
                if (is_lock == 0) {
                    llFoot.setVisibility(View.GONE);
                    tvEntryWecourse.setVisibility(View.VISIBLE);
                } else if (data.getObj().getBought() == 1) {
                    llFoot.setVisibility(View.GONE);
                    tvEntryWecourse.setVisibility(View.VISIBLE);
                } else {
                    showEntryWeChatDialog();
                    llFoot.setVisibility(View.GONE);
                }
            }
        }

        // The promotion banner appears only when the detail has a promotion. Its close button
        // hides the banner and reports the promotion id to the server, and
        // getMemberSalesPromotionCallBack shows the server's tip.
        if (data.getObj().getMemberSalesPromotion() != null) {
            subscription_advertising.setVisibility(View.VISIBLE);
            iv_cancel_subscription.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    subscription_advertising.setVisibility(View.GONE);
                    int id = data.getObj().getMemberSalesPromotion().getId();
                    String api_url = "http://api.example/v4.2/student/salesPromotion/close";
                    String json_data = new Gson().toJson(new WecourseRequest(id));
                    Http.getResponseData(api_url, json_data, new getMemberSalesPromotionCallBack());
                }
            });
        }

        subscriptionDescPopupWindow = new SubscriptionDescPopupWindow(WeCourseActivity.this, data.getObj().getSubscriptionDesc());
        subscriptionDescPopupWindow.setOnItemClickListener(WeCourseActivity.this);
    }

    /**
     * Shows a dialog with a single share image. Tapping it while logged in shares the course to
     * the moments platform through ShareSDK, and a completed share then asks the server to unlock
     * the course. Cancel or error only closes the dialog.
     */
    private void showEntryWeChatDialog() {
        dialog = new Dialog(this, R.style.edit_AlertDialog_style);
        dialog.setContentView(R.layout.entry_dialog);
        dialog.setCanceledOnTouchOutside(true);
        ImageView sendWeChat = (ImageView) dialog.findViewById(R.id.send_we_chat);
        dialog.show();
        sendWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the other login checks, this one compares the token with an empty string
                // directly, and a guest only gets a toast.
                if (SpDataUtils.readToken().equals("")) {
                    ToastUtil.showToast("请先登录");
                } else {

                    // 分享到朋友圈成功后解锁微课
                    InviteFriendsUtils.showShare(WeCourseActivity.this, WechatMoments.NAME, false
                            , shareTitle, shareUrl
                            , shareContent, sharePicUrl, new PlatformActionListener() {
                                @Override
                                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                    Log.d("ShareLogin", "onComplete ---->  分享成功");
                                    platform.getName();

                                    // runOnUiThread moves the dialog handling and the unlock
                                    // request onto the UI thread. The loading dialog stays up
                                    // until the request either succeeds or fails.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                            loadingDialog = DialogUtils.showLoadingDialog(WeCourseActivity.this);
                                            String UnlockID = new Gson().toJson(new UnLockWeikeBean(wecourseId));
                                            String string = "http://api.example/v4.2/student/unlockWeike";
                                            Http.getResponseData(string, UnlockID, new RequestCallBack() {
                                                @Override
                                                public void onSuccess(ResponseInfo responseInfo) {
                                                    loadingDialog.dismiss();
                                                    // The response body is not read; any successful HTTP
                                                    // response reveals the entry button without
                                                    // reloading the detail.
                                                    tvEntryWecourse.setVisibility(View.VISIBLE);
                                                }

                                                @Override
                                                public void onFailure(HttpException error, String msg) {
                                                    loadingDialog.dismiss();
                                                }
                                            });
                                        }
                                    });
                                }

                                @Override
                                public void onError(Platform platform, int i, Throwable throwable) {
                                    Log.d("ShareLogin", "onError ---->  失败" + throwable.getMessage());
                                    dialog.dismiss();
                                }

                                @Override
                                public void onCancel(Platform platform, int i) {
                                    Log.d("ShareLogin", "onCancel ---->  分享取消");
                                    dialog.dismiss();
                                }

                            }
                    );

                }
            }
        });
    }

    /**
     * The header may slide up until only the tab strip and action bar remain. For example, a
     * header of 300, a tab of 48 and a bar of 56 give a minimum translation of -196. Three
     * fragments match the three tabs.
     */
    @Override
    protected void initValues() {
        int mTabHeight = getResources().getDimensionPixelSize(R.dimen.tab_height);
        mMinHeaderHeight = getResources().getDimensionPixelSize(R.dimen.header_height);
        mHeaderHeight = getResources().getDimensionPixelSize(R.dimen.header_height);
        int mActionBarHeight = getResources().getDimensionPixelSize(R.dimen.action_bar_height);
        mMinHeaderTranslation = -mMinHeaderHeight + mTabHeight + mActionBarHeight;
        mNumFragments = 3;
    }

    /**
     * Called after each pair of responses. It creates fresh fragments carrying the current data,
     * but builds the adapter only while mAdapter is still null.
     */
    @Override
    protected void setupAdapter() {
        fragments = new ArrayList<>();
        fragments.add(IntroduceFragment.newInstance(0, data, wecourseId));
        fragments.add(OutLineFragment.newInstance(1, data, wecourseId));
        fragments.add(EvaluateFragment.newInstance(2, data, wecourseId));
        if (mAdapter == null) {
            mAdapter = new ViewPagerAdapter(getFragmentManager(), mNumFragments, fragments);
        }
        mViewPager.setAdapter(mAdapter);
        // A limit of 3 keeps all three pages alive, so switching tabs does not recreate them.
        mViewPager.setOffscreenPageLimit(mNumFragments);
        courseVgTab.setOnPageChangeListener(getViewPagerChangeListener());
        courseVgTab.setmNumFragments(mNumFragments);
        courseVgTab.setViewPager(mViewPager);
    }

    /**
     * Translation is -scrollY clamped at the minimum: a scrollY of 100 gives -100, while a scrollY
     * of 500 with a minimum of -196 gives -196.
     */
    @Override
    protected void scrollHeader(int scrollY) {
        float newY = Math.max(-scrollY, mMinHeaderTranslation);
        mHeader.setTranslationY(newY);
        // Past 240dp of scrolling, the title bar turns opaque white and the status bar switches to
        // light mode; below that, the bar is fully transparent.
        if (scrollY >= DipUtils.dp2px(240)) {
            curseRlTitlebg.setBackgroundColor(Color.rgb(255, 255, 255));
            StatusBarUtil.StatusBarLightMode(this);
        } else {
            curseRlTitlebg.setBackgroundColor(Color.argb(0, 0, 0, 0));
            StatusBarUtil.StatusBarWhiteMode(this);
        }
    }

    //重写onActivityResult方法，获取传回来的值，并刷新页面
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the entry screens that carries a "rating" extra reloads
        // the comments and detail; the parameter named data shadows the detail field here.
        if (requestCode == 3333) {
            if (resultCode == RESULT_OK) {
                rating1 = data.getFloatExtra("rating", -1);
                if (rating1 != -1) {
                    wecourseId = getIntent().getIntExtra("id", -1);
                    String api_url = "http://api.example/v4.2/student/find/detail";
                    String json_data = new Gson().toJson(new WecourseRequest("" + wecourseId));
                    L.e("initHttp3" + wecourseId);
                    sendRequest(1);
                    Http.getResponseData(api_url, json_data, new GetDataCallBack());
                }
            }
        }
    }

    /**
     * Every resume refetches both detail and comments, so returning from login, payment or
     * listening refreshes the visibility state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initHttp();
    }

    /**
     * Serves the fragments passed in at construction by position.
     */
    private class ViewPagerAdapter extends ParallaxFragmentPagerAdapter {
        List<Fragment> fragmentList;

        public ViewPagerAdapter(FragmentManager fm, int nFragments, List<Fragment> fragmentList) {
            super(fm, nFragments);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment result;
            // Only positions 0 to 2 exist; any other position throws.
            switch (position) {
                case 0:
                    result = fragmentList.get(position);
                    break;
                case 1:
                    result = fragmentList.get(position);
                    break;
                case 2:
                    result = fragmentList.get(position);
                    break;
                default:
                    throw new IllegalArgumentException("Wrong page given " + position);
            }
            return result;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String pageTitle;
            switch (position) {
                case 0:
                    pageTitle = "简介";
                    break;
                case 1:
                    pageTitle = "课表";
                    break;
                case 2:
                    // Returns commentStr as it is at the moment of the call, so the count shows
                    // only once setView has rebuilt it.
                    pageTitle = commentStr;
                    break;
                default:
                    throw new IllegalArgumentException("wrong position for the fragment in vehicle page");
            }
            return pageTitle;
        }
    }

    /**
     * Counts the items in the comments response and then, if the detail is already in, builds the
     * screen.
     */
    private class GetEvaDataCallBack extends RequestCallBack<String> {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            L.e("获取微课评论数据" + responseInfo.result);
            try {
                WecourseEvaData datas = new Gson().fromJson(responseInfo.result, WecourseEvaData.class);
                if (datas.getMark().equals("0")) {
                    if (datas.getObj() != null) {
                        commentStrSize = datas.getObj().getData().size();
                    }
                }
                // The flag is set even when the mark is not "0", so a bad comment response does
                // not block the screen. A parsing exception thrown before this line leaves the
                // flag false.
                commentLoaded = true;
                // 详情和评论都返回后再刷新界面
                if (detailLoaded) {
                    setView();
                    setupAdapter();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            // A failed comment request still counts as loaded, so the detail alone can build the
            // screen, with a count of 0.
            commentLoaded = true;
            if (detailLoaded) {
                setView();
                setupAdapter();
            }
        }
    }

    /**
     * Parses the course detail and, if the comments are already in, builds the screen.
     */
    private class GetDataCallBack extends RequestCallBack<String> {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            L.e("微课详情" + responseInfo.result);
            try {
                data = new Gson().fromJson(responseInfo.result, WecourseData.class);
                // Only mark "0" counts as a usable detail; any other mark shows the server tip and
                // closes the screen.
                if (data.getMark().equals("0")) {
                    detailLoaded = true;
                    if (commentLoaded) {
                        setView();
                        setupAdapter();
                    }
                } else {
                    ToastUtil.showToast(data.getTip());
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            L.e("--------------系统课数据请求失败");
        }
    }

    /**
     * Handles the reply to closing the promotion banner by showing the tip from the parsed Base
     * reply.
     */
    class getMemberSalesPromotionCallBack extends RequestCallBack<String> {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            try {
                String result = responseInfo.result;
                L.e("*----------------*" + result);
                Base base = new Gson().fromJson(responseInfo.result, Base.class);
                ToastUtil.showToast(base.getTip());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            L.e("*----------------*" + msg);
        }
    }
}
