/*
 * Signs a user in, either with phone and password or through a WeChat, QQ or Weibo authorization
 * via ShareSDK. Both paths end in the same two-argument login, which posts the request, stores the
 * returned tokens and then chooses between phone binding and the main page. The selected
 * third-party type lives in loginType between the tap and the asynchronous authorization callback.
 * A stored token short-circuits onCreate before any view is bound. Page timing is reported to
 * analytics on resume and pause.
 */
package com.syrerel.teenager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.umeng.analytics.MobclickAgent;
import com.syrerel.teenager.MediaApplication;
import com.mob.MobSDK;
import com.syrerel.teenager.R;
import com.syrerel.teenager.bean.OtherAccount;
import com.syrerel.teenager.domain.LoginInfo;
import com.syrerel.teenager.domain.ResponseInfos;
import com.syrerel.teenager.http.Http;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.SpDataUtils;
import com.syrerel.teenager.utils.ToastUtil;

import java.util.HashMap;

/**
 * 登录：手机号和密码登录，或微信、QQ、微博第三方登录，保存 token 后回到主页；也可进入注册和找回密码。
 * 第三方登录后没有手机号时先去绑定手机；有注册奖励可领时打开领取页。
 * 已有 token（例如注册后自动登录）时直接进入主页。
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, PlatformActionListener {
    /**
     * Set only after the token check passes; the login analytics event uses it.
     */
    private Context mContext;
    /**
     * Name under which page start and end are reported to analytics, so the two calls pair up.
     */
    private final String mPageName = "LoginActivity";
    private ImageView iv_back;
    private TextView tvTitle;
    private EditText loginEtPhone;
    private EditText loginEtPwd;
    private Button loginBtn;
    private TextView loginTvRegister;
    private TextView loginTvForget;
    /** 第三方类型 1 微信 2 QQ 3 新浪微博 */
    private String loginType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-empty stored token skips the form entirely: toMain runs before setContentView, so
        // no views are bound and the activity finishes at once.
        if (!"".equals(SpDataUtils.readToken())) {
            toMain();
            return;
        }
        setContentView(R.layout.login_layout);
        MediaApplication.getInstance().addActivity(this);
        mContext = this;
        assignViews();
    }

    private void assignViews() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        loginEtPhone = (EditText) findViewById(R.id.login_et_phone);
        loginEtPwd = (EditText) findViewById(R.id.login_et_pwd);
        loginBtn = (Button) findViewById(R.id.login_btn);
        loginTvRegister = (TextView) findViewById(R.id.login_tv_register);
        loginTvForget = (TextView) findViewById(R.id.login_tv_forget);
        findViewById(R.id.login_tv_wechat).setOnClickListener(this);
        findViewById(R.id.login_tv_qq).setOnClickListener(this);
        findViewById(R.id.login_tv_sina).setOnClickListener(this);
        // MobSDK must be initialised before otherLogin asks ShareSDK for a platform.
        MobSDK.init(this);
        tvTitle.setText("登录");
        iv_back.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        loginTvRegister.setOnClickListener(this);
        loginTvForget.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.login_tv_register:
                startIntent(this, RegisterSmsActivity.class);
                break;
            case R.id.login_tv_forget:
                startIntent(this, FindPasswordToCodeActivity.class);
                break;
            case R.id.login_tv_wechat:
                otherLogin("1", Wechat.NAME);
                break;
            case R.id.login_tv_qq:
                otherLogin("2", QQ.NAME);
                break;
            case R.id.login_tv_sina:
                otherLogin("3", SinaWeibo.NAME);
                break;
            case R.id.login_btn:
                // Both inputs are trimmed and checked in order, so only the first empty field is
                // reported.
                String phone = loginEtPhone.getText().toString().trim();
                String pwd = loginEtPwd.getText().toString().trim();
                if (phone.isEmpty()) {
                    ToastUtil.showToast("请输入手机号");
                } else if (pwd.isEmpty()) {
                    ToastUtil.showToast("请输入密码");
                } else {
                    MobclickAgent.onEvent(mContext, "login");
                    // The push client id is sent together with the credentials inside LoginInfo.
                    String clientId = PushManager.getInstance().getClientid(this);
                    login(new Gson().toJson(new LoginInfo(phone, pwd, clientId)));
                }
                break;
        }
    }

    /**
     * 第三方授权，成功后以其用户id登录
     */
    private void otherLogin(String type, String platformName) {
        // The type is kept in a field because the authorization result arrives later in
        // onComplete; a second tap before that result replaces it.
        loginType = type;
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(this);
        // showUser with null requests the authorized user's own profile, and its completion
        // arrives as ACTION_USER_INFOR.
        platform.showUser(null);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        // Other actions are ignored. The platform's user id and loginType form the OtherAccount
        // body, which goes through the same login path as the password form, with the third-party
        // endpoint.
        if (action == Platform.ACTION_USER_INFOR) {
            login("https://app.example/app/6/member/third/register",
                    new Gson().toJson(new OtherAccount(loginType, platform.getDb().getUserId())));
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        // Prefixing an empty string keeps the toast text non-null even when the throwable has no
        // message.
        ToastUtil.showToast("" + throwable.getMessage());
    }

    @Override
    public void onCancel(Platform platform, int action) {
        L.e("第三方登录取消");
    }

    /**
     * 登录，成功后保存 token
     */
    private void login(String param) {
        // The one-argument form is the password path, sending the LoginInfo JSON to the member
        // login endpoint.
        login("https://app.example/app/1/member/login", param);
    }

    private void login(String url, String param) {
        // The button stays disabled until either callback runs, so repeated taps cannot send
        // duplicate requests; both callbacks re-enable it.
        loginBtn.setEnabled(false);
        Http.getResponseData(url, param, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                loginBtn.setEnabled(true);
                L.e("登录" + responseInfo.result);
                ResponseInfos r = new Gson().fromJson(responseInfo.result, ResponseInfos.class);
                if ("0".equals(r.getMark())) {
                    // The cached member info is overwritten with an empty string before the new
                    // tokens are stored.
                    SpDataUtils.writeMyInfo("");
                    SpDataUtils.writeToken(r.getObj().getToken());
                    SpDataUtils.writeRongImToken(r.getObj().getRongCloudToken());
                    // A null or empty phone sends the user to phone binding with from=login and
                    // type=0, and this page finishes without opening the main page.
                    if (r.getObj().getPhone() == null || r.getObj().getPhone().isEmpty()) {
                        Intent intent = new Intent(LoginActivity.this, BindPhoneActivity.class);
                        intent.putExtra("from", "login");
                        intent.putExtra("type", 0);
                        startActivity(intent);
                        finish();
                    } else {
                        // toMain finishes this page first, and the reward page is started
                        // afterwards from the same context, passing the reward picture.
                        toMain();
                        // 绑定手机后可领取注册奖励
                        if (r.getObj().getBinding_reward() == 1) {
                            startIntent(LoginActivity.this, RegisterReceiveReward.class, r.getObj().getBinding_reward_picture());
                        }
                    }
                } else {
                    // Any non-zero mark only shows the server's tip.
                    ToastUtil.showToast(r.getTip());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                loginBtn.setEnabled(true);
                ToastUtil.showToast(getResources().getString(R.string.server_error));
            }
        });
    }

    /**
     * MainActivity is started only when no live instance exists or the current one is finishing,
     * so a second main page is never stacked. This page finishes in every case.
     */
    private void toMain() {
        if (MainActivity.instance == null || MainActivity.instance.isFinishing()) {
            startIntent(this, MainActivity.class);
        }
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end calls are paired on resume and pause under the same page name.
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(this);
    }
}
