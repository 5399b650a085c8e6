/*
 * Shows the detail page of one course whose id arrives as the "id" Intent extra. onCreate binds
 * the views and starts two requests with JSON bodies, one for details and one for comments. Each
 * callback sets its own loaded flag, and whichever runs second calls initView and then
 * setupAdapter, so the header, footer and tabs are built only after both replies. initView fills
 * the header, picks the footer or entry button from price, subscription and purchase state, and
 * builds the subscription popup. Clicks route through onViewClicked and the popup's setOnItemClick
 * to the login, listen, payment, video or article screens. A free course that has not been bought
 * opens a share dialog that unlocks it after a completed share.
 */
package com.syrerel.teenager.systemlesson;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.syrerel.teenager.R;
import com.syrerel.teenager.activity.LoginActivity;
import com.syrerel.teenager.activity.PayWecourseActivity;
import com.syrerel.teenager.activity.WeCourseListenActivity;
import com.syrerel.teenager.bean.Base;
import com.syrerel.teenager.bean.UnLockWeikeBean;
import com.syrerel.teenager.bean.WecourseData;
import com.syrerel.teenager.bean.WecourseEvaData;
import com.syrerel.teenager.bean.WecourseRequest;
import com.syrerel.teenager.custom.SubscriptionDescPopupWindow;
import com.syrerel.teenager.http.Http;
import com.syrerel.teenager.systemlesson.activity.WeCourseDetailActivity;
import com.syrerel.teenager.systemlesson.activity.WeCourseVideoActivity;
import com.syrerel.teenager.systemlesson.wecourseapdater.WeCourseFragmentAdapter;
import com.syrerel.teenager.utils.DialogUtils;
import com.syrerel.teenager.utils.ImageUtil;
import com.syrerel.teenager.utils.InviteFriendsUtils;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.PicPathTransformation;
import com.syrerel.teenager.utils.SpDataUtils;
import com.syrerel.teenager.utils.ToastUtil;

import java.util.HashMap;

public class SystemClassActivity extends AppCompatActivity implements SubscriptionDescPopupWindow.OnItemClickListener{


    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tabs)
    TabLayout tabs;
    /**
     * The four share fields are filled by initView from the detail reply. Both the share button
     * and the free-course share dialog read them; until then only shareContent is non-null.
     */
    private String shareContent = "";
    private String shareTitle;
    private String shareUrl;
    private String sharePicUrl;
    /**
     * Parsed detail reply, set by GetDataCallBack; initView, setupAdapter and several click
     * branches dereference it.
     */
    private WecourseData data;
    /**
     * Kept in a field so the share listener's callbacks can dismiss the dialog they were started
     * from.
     */
    private Dialog dialog;
    /**
     * Shown while the unlock request runs and dismissed on both its success and its failure.
     */
    private Dialog loadingDialog;
    /**
     * Relative path; the play button appends it to the file host before playing.
     */
    private String introVideoUrl;
    private String wecourseTitle;
    private SubscriptionDescPopupWindow subscriptionDescPopupWindow;


    @BindView(R.id.tv_subscription)
    TextView tvSubscription;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.course_iv_play_media)
    ImageView courseIvPlayMedia;
    @BindView(R.id.CollapsingToolbarLayout)
    CollapsingToolbarLayout CollapsingToolbarLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.backdrop)
    ImageView backdrop;





    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_listen)
    LinearLayout llListen;
    @BindView(R.id.ll_buy_wecourse)
    LinearLayout llBuyWecourse;
    @BindView(R.id.ll_foot)
    LinearLayout llFoot;
    @BindView(R.id.tv_entry_we_course)
    TextView tvEntryWeCourse;
    @BindView(R.id.rl_entry_we_course)
    RelativeLayout rlEntryWeCourse;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;


    private WeCourseFragmentAdapter weCourseFragmentAdapter;
    /**
     * Page number sent with the comment request, which asks for 10 items per page.
     */
    private int commentPage = 1;
    /**
     * These two flags join the two startup requests: each callback sets its own flag and builds
     * the UI only if the other is already set.
     */
    private boolean evaLoaded;//评论数据已加载
    private boolean detailLoaded;//详情数据已加载
    /**
     * Is -1 when the launching Intent has no "id" extra; it is sent as a string in every request
     * and in every extra passed on.
     */
    private int weCourseId;//微课的id
    /**
     * Size of the first comment page, left at 0 when the reply has no list.
     */
    private int commentStrSize;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.system_lesson_activity);
        // Binding must come before initHttp, because the request callbacks later write to the
        // bound views.
        ButterKnife.bind(this);
        initHttp();
    }


    private void initHttp() {
        weCourseId = getIntent().getIntExtra("id", -1);


        //微课详情
        String url = "http://api.example/v4.2/student/find/detail";
        // The id is turned into a string; for id 42 the detail body carries "42", and the comment
        // body below carries "42", page "1" and size "10".
        String jsonString = new Gson().toJson(new WecourseRequest("" + weCourseId));
        Http.getResponseData(url, jsonString, new GetDataCallBack());

        //微课评论
        String url1 = "http://api.example/v4.2/student/find/comments";
        String jsonString1 = new Gson().toJson(new WecourseRequest("" + weCourseId, "" + commentPage, "10"));
        // Both requests start back to back without waiting on each other, so their callbacks may
        // come in either order; the loaded flags handle both orders.
        Http.getResponseData(url1, jsonString1, new GetEvaDataCallBack());

    }


    private void initView() {

        // Clearing both flags again means a later reply would need a fresh partner before the UI
        // is rebuilt.
        evaLoaded = false;
        detailLoaded = false;

        double price = data.getObj().getPrice();
        ImageUtil.getInstance().loadImage(this, data.getObj().getCover_url(), backdrop);
        introVideoUrl = data.getObj().getIntro_video();
        // Only a null intro path keeps the play button hidden; an empty string still shows it, and
        // the click handler then does nothing.
        if (introVideoUrl != null) {
            courseIvPlayMedia.setVisibility(View.VISIBLE);
        }
        shareTitle = data.getObj().getShare_name();
        shareContent = data.getObj().getShare_content();
        shareUrl = data.getObj().getShare_url();
        sharePicUrl = PicPathTransformation.pathTransformation(data.getObj().getShare_picture());
        wecourseTitle = data.getObj().getTitle();
        // The double is joined to the text as it stands, so a price of 9.9 shows as ￥9.9 and a
        // price of 10 shows as ￥10.0.
        tvPrice.setText("￥" + price);
        tvSubscription.setText("订阅");
        int subscribed = data.getObj().getSubscribed();
        if (data.getObj().getMemberSalesPromotion() != null){

        }


        // A paid course hides the purchase footer and shows the entry button when subscribed or
        // bought is 1, and otherwise shows the footer. For a free course (price 0 or less) the
        // footer is always hidden: if bought, the entry button shows; if not, the share dialog
        // opens and the entry button stays hidden until the unlock succeeds.
        if (price > 0) {
            if (subscribed == 1) {
                tvEntryWeCourse.setVisibility(View.VISIBLE);
                llFoot.setVisibility(View.GONE);
            } else if (data.getObj().getBought() == 1) {
                tvEntryWeCourse.setVisibility(View.VISIBLE);
                llFoot.setVisibility(View.GONE);
            } else {
                llFoot.setVisibility(View.VISIBLE);
                tvEntryWeCourse.setVisibility(View.GONE);
            }

        } else {
            if (data.getObj().getBought() == 1) {
                llFoot.setVisibility(View.GONE);
                tvEntryWeCourse.setVisibility(View.VISIBLE);
            } else {
                showEntryWeChatDialog();
                llFoot.setVisibility(View.GONE);
            }
        }

        //微课订阅
        subscriptionDescPopupWindow = new SubscriptionDescPopupWindow(SystemClassActivity.this, data.getObj().getSubscriptionDesc());
        subscriptionDescPopupWindow.setOnItemClickListener(SystemClassActivity.this);

    }


    //免费播放的微课，分享转发朋友圈后进入微课详情
    private void showEntryWeChatDialog() {
        dialog = new Dialog(this, R.style.edit_AlertDialog_style);
        dialog.setContentView(R.layout.entry_dialog);
        // Touching outside closes the dialog without sharing, which leaves a free course locked.
        dialog.setCanceledOnTouchOutside(true);
        ImageView sendWeChat = (ImageView) dialog.findViewById(R.id.send_we_chat);
        dialog.show();
        sendWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares to WeChat Moments using the values that initView stored; the listener
                // below decides whether the course gets unlocked.
                InviteFriendsUtils.showShare(SystemClassActivity.this, WechatMoments.NAME, false, shareTitle, shareUrl, shareContent, sharePicUrl, new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        L.e("分享成功了");
                        // Dialog and view changes go through runOnUiThread so they run on the main
                        // thread, whatever thread delivered onComplete.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                loadingDialog = DialogUtils.showLoadingDialog(SystemClassActivity.this);
                                // The unlock body carries only the course id.
                                String UnlockID = new Gson().toJson(new UnLockWeikeBean(weCourseId));
                                //发送给后台解锁
                                Http.getResponseData("http://api.example/v4.2/student/unlockWeike", UnlockID, new RequestCallBack() {
                                    @Override
                                    public void onSuccess(ResponseInfo responseInfo) {
                                        // The reply body is not parsed: any reply that reaches
                                        // onSuccess reveals the entry button.
                                        loadingDialog.dismiss();
                                        tvEntryWeCourse.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onFailure(HttpException error, String msg) {
                                        // On failure only the loading dialog closes, and the entry
                                        // button stays hidden.
                                        loadingDialog.dismiss();
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        L.e("分享失败了");
                        // A failed or cancelled share closes the dialog and sends no unlock
                        // request.
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        L.e("分享取消了");
                        dialog.dismiss();

                    }
                });
            }
        });
    }


    private void setupAdapter() {
        // The adapter gets the course id and the whole detail reply, so its pages are built from
        // data already loaded; setupWithViewPager takes the tab titles from the adapter.
        WeCourseFragmentAdapter weCourseFragmentAdapter = new WeCourseFragmentAdapter(getSupportFragmentManager(), weCourseId, data);
        viewpager.setAdapter(weCourseFragmentAdapter);
        tabs.setupWithViewPager(viewpager);
    }

    /**
     * 点击微课详情介绍中的选项，订阅or取消订阅
     *
     * @param view
     */
    @Override
    public void setOnItemClick(View view) {
        // Confirming without a saved token opens login and leaves the popup open. With a token it
        // starts payment with request code 1018, passes the id and price as strings, and closes
        // the popup.
        switch (view.getId()) {
            case R.id.bt_confirm:
                if (!TextUtils.isEmpty(SpDataUtils.readToken())) {
                    Intent intent2 = new Intent(this, PayWecourseActivity.class);
                    intent2.putExtra("weike_id", weCourseId + "");
                    intent2.putExtra("weike_price", data.getObj().getPrice() + "");
                    startActivityForResult(intent2, 1018);
                    subscriptionDescPopupWindow.dismiss();
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.bt_cancel:
                subscriptionDescPopupWindow.dismiss();
                break;
        }

    }


    /**
     * ButterKnife attaches this method to each listed id; a view whose id matches no case below is
     * ignored.
     */
    @OnClick({2131756714, 2131755307, 2131756716, 2131755653, 2131756719, 2131755654, 2131755655})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_listen:
                // An empty or missing saved token sends the user to login instead of the listen
                // screen.
                if (!TextUtils.isEmpty(SpDataUtils.readToken())) {//检查是否有token
                    Intent intent2 = new Intent(this, WeCourseListenActivity.class);
                    intent2.putExtra("weike_id", weCourseId + "");
                    intent2.putExtra("weike_title", wecourseTitle);
                    intent2.putExtra("weike_price", data.getObj().getPrice() + "");
                    startActivityForResult(intent2, 1010);
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_buy_wecourse:
                // Shows the popup built in initView, anchored to the bottom centre of the
                // wecourse_main view.
                subscriptionDescPopupWindow.showAtLocation((View) findViewById(R.id.wecourse_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.course_iv_play_media:
                // Null and empty paths are both skipped. Otherwise the path is added to the file
                // host and handed, as video/mp4, to whatever app handles ACTION_VIEW.
                if (introVideoUrl != null && !introVideoUrl.equals("")) {
                    //播放介绍视频
                    Uri uri = Uri.parse("http://files.example/" + introVideoUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, "video/mp4");
                    startActivity(intent);
                }
                break;
            case R.id.share:
                // The coordinator serves as the anchor view, and no share listener is passed, so
                // this share does not unlock anything.
                InviteFriendsUtils.show(this, this, coordinator, shareTitle, shareUrl, shareContent, sharePicUrl, null);
                break;
            case R.id.tv_entry_we_course:
                // An is_video of 1 opens the video screen and any other value opens the article
                // screen; both pass the same extras and request code 3333.
                if (data.getObj().getIs_video() == 1) {//判断类型视频或者文章
                    Intent intent3 = new Intent(this, WeCourseVideoActivity.class);
                    intent3.putExtra("weike_id", weCourseId + "");
                    intent3.putExtra("weike_title", wecourseTitle);
                    startActivityForResult(intent3, 3333);
                } else {
                    Intent intent3 = new Intent(this, WeCourseDetailActivity.class);
                    intent3.putExtra("weike_id", weCourseId + "");
                    intent3.putExtra("weike_title", wecourseTitle);
                    startActivityForResult(intent3, 3333);
                }
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

    }


    /**
     * 以下三个是网络访问的接口
     */
    class GetDataCallBack extends RequestCallBack<String> {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            L.e("微课详情" + responseInfo.result);
            try {
                // Stored in the activity field rather than a local, because initView, setupAdapter
                // and the click handlers read it later.
                data = new Gson().fromJson(responseInfo.result, WecourseData.class);
                // If parsing throws or mark is null, the catch below only logs, so detailLoaded
                // stays false and the UI is never built.
                if (data.getMark().equals("0")) {
                    detailLoaded = true;
                    if (evaLoaded) {
                        initView();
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
        public void onFailure(HttpException error, String msg) {
            // Without details the page cannot be built, so a network failure closes it.
            ToastUtil.showToast("网络请求失败");
            finish();
        }
    }


    /**
     * Marks comments as loaded whether the mark is "0" or not, unless parsing throws. onFailure
     * does the same, so in practice only the detail request decides whether the page appears.
     */
    class GetEvaDataCallBack extends RequestCallBack<String> {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            L.e("获取微课评论数据" + responseInfo.result);
            try {
                WecourseEvaData data1 = new Gson().fromJson(responseInfo.result, WecourseEvaData.class);
                if (data1.getMark().equals("0")) {
                    // Both the obj and its data list are checked, so a reply without comments
                    // leaves commentStrSize unchanged.
                    if (data1.getObj() != null && data1.getObj().getData() != null) {
                        commentStrSize = data1.getObj().getData().size();
                    }
                }
                evaLoaded = true;
                if (detailLoaded) {
                    initView();
                    setupAdapter();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            // A failed comment request still sets the flag, so the page is built from the details
            // alone.
            evaLoaded = true;
            if (detailLoaded) {
                initView();
                setupAdapter();
            }
        }
    }


    /**
     * Parses the reply only as Base, in order to show its tip in a toast; parse errors and network
     * failures are only logged.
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
