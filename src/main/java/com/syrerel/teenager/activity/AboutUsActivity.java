/*
 * About screen showing the installed version name, with rows for store rating, a feature page, the
 * service agreement, a phone dialer and back. onCreate inflates the layout, finds the views and
 * registers this class as their click listener. onClick then dispatches by view id and logs events
 * to Flurry and Umeng before each action. Umeng page tracking is paired across onResume and
 * onPause, and Flurry sessions across onStart and onStop.
 */
package com.syrerel.teenager.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.umeng.analytics.MobclickAgent;
import com.syrerel.teenager.MediaApplication;
import com.syrerel.teenager.R;
import com.syrerel.teenager.utils.ToastUtil;

/**
 * 关于页面
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout aboutRlGoscore, aboutRlFunction, about_rl_call;
    private TextView aboutTvAgreement, aboutTvCopyright, mTitle, aboutTvService, aboutLlVersionname;
    private ImageView aboutIvBack;
    /**
     * Passed to both onPageStart and onPageEnd, so the start and end of a visit report the same
     * page name.
     */
    private final String mPageName = "AboutUsActivity";
    /**
     * Context for every MobclickAgent call in this class.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aboutus_layout);
        // One try with an empty catch: if a view lookup or the version query throws, every later
        // step, including registering with MediaApplication, is skipped silently.
        try {
            // Assigned first so that it is still set for onResume when a later step in this block
            // fails.
            mContext = AboutUsActivity.this;
            MobclickAgent.setDebugMode(true);
            assignViews();
            aboutLlVersionname.setText("版本号:" + getVersionName());
            // 把这个界面加入到管理类中
            MediaApplication.getInstance().addActivity(this);
        } catch (Exception e) {

        }
    }

    private void assignViews() {
        // Each result is cast and then used below, so a layout missing one of the used ids raises
        // a NullPointerException that onCreate's catch swallows.
        aboutRlGoscore = (RelativeLayout) findViewById(R.id.about_rl_goscore);
        aboutRlFunction = (RelativeLayout) findViewById(R.id.about_rl_function);
        about_rl_call = (RelativeLayout) findViewById(R.id.about_rl_call);
        aboutTvAgreement = (TextView) findViewById(R.id.about_tv_agreement);
        aboutTvCopyright = (TextView) findViewById(R.id.about_tv_copyright);
        aboutIvBack = (ImageView) findViewById(R.id.iv_back);
        mTitle = (TextView) findViewById(R.id.tv_title);
        mTitle.setText("关于示例应用");
        aboutTvService = (TextView) findViewById(R.id.about_tv_service);
        aboutLlVersionname = (TextView) findViewById(R.id.about_ll_versionname);
        aboutRlGoscore.setOnClickListener(this);
        aboutRlFunction.setOnClickListener(this);
        aboutIvBack.setOnClickListener(this);
        aboutTvService.setOnClickListener(this);
        about_rl_call.setOnClickListener(this);
    }

    // 获得当前版本号的方法
    private String getVersionName() throws Exception {
        // 获取packagemanager 的实例
        PackageManager packageManager = getPackageManager();
        // getPackageName()是当前应用的包名，0表示不附加额外标志
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        // A NameNotFoundException from getPackageInfo reaches onCreate's catch; a null versionName
        // makes the label read "版本号:null".
        String version = packInfo.versionName;
        return version;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.about_rl_goscore:
                FlurryAgent.logEvent("click_score");
                MobclickAgent.onEvent(mContext, "click");
                MobclickAgent.onEvent(mContext, "click", "score");
                // Same store intent as AboutMoreActivity's rating row; the catch turns a missing
                // store app into a toast.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    ToastUtil.showToast("尚未安装应用市场，无法评分");
                }
                break;
            case R.id.about_rl_function:
                FlurryAgent.logEvent("click_intentweb");
                MobclickAgent.onEvent(mContext, "click");
                MobclickAgent.onEvent(mContext, "click", "score");
                // Opens HelpCenterDetailActivity through startIntentWeb with a page address and
                // the title text to display.
                startIntentWeb(AboutUsActivity.this, HelpCenterDetailActivity.class, "http://app." +
                        "example/article/detail?arti_id=6", "功能介绍");
                break;
            case R.id.about_tv_service:
                FlurryAgent.logEvent("click_intentweb");
                MobclickAgent.onEvent(mContext, "click");
                MobclickAgent.onEvent(mContext, "click", "back");
                startIntentWeb(AboutUsActivity.this, HelpCenterDetailActivity.class, "http://app." +
                        "example/article/detail?arti_id=1", "服务协议");
                break;
            case R.id.about_rl_call:
                FlurryAgent.logEvent("click_intent");
                // ACTION_DIAL only fills in the dialer, so unlike the ACTION_CALL path in
                // AboutMoreActivity it needs no CALL_PHONE check.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:000-0000000");
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.iv_back:
                FlurryAgent.logEvent("click_back");
                MobclickAgent.onEvent(mContext, "click");
                MobclickAgent.onEvent(mContext, "click", "back");
                finish();
                break;
        }
    }


    /**
     * Umeng page and session tracking start here and are closed in onPause with the same mPageName
     * and context.
     */
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Opens a Flurry session for each visible period; onStop ends it.
        FlurryAgent.onStartSession(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }
}
