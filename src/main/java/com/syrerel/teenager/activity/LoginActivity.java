package com.syrerel.teenager.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.umeng.analytics.MobclickAgent;
import com.syrerel.teenager.MediaApplication;
import com.syrerel.teenager.R;
import com.syrerel.teenager.domain.LoginInfo;
import com.syrerel.teenager.domain.ResponseInfos;
import com.syrerel.teenager.http.Http;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.SpDataUtils;
import com.syrerel.teenager.utils.ToastUtil;

/**
 * 登录：手机号和密码登录，保存 token 后回到主页；也可进入注册和找回密码。
 * 已有 token（例如注册后自动登录）时直接进入主页。
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    private final String mPageName = "LoginActivity";
    private ImageView iv_back;
    private TextView tvTitle;
    private EditText loginEtPhone;
    private EditText loginEtPwd;
    private Button loginBtn;
    private TextView loginTvRegister;
    private TextView loginTvForget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
            case R.id.login_btn:
                String phone = loginEtPhone.getText().toString().trim();
                String pwd = loginEtPwd.getText().toString().trim();
                if (phone.isEmpty()) {
                    ToastUtil.showToast("请输入手机号");
                } else if (pwd.isEmpty()) {
                    ToastUtil.showToast("请输入密码");
                } else {
                    MobclickAgent.onEvent(mContext, "login");
                    String clientId = PushManager.getInstance().getClientid(this);
                    login(new Gson().toJson(new LoginInfo(phone, pwd, clientId)));
                }
                break;
        }
    }

    /**
     * 登录，成功后保存 token
     */
    private void login(String param) {
        loginBtn.setEnabled(false);
        Http.getResponseData("http://app.example/app/1/member/login", param, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                loginBtn.setEnabled(true);
                L.e("登录" + responseInfo.result);
                ResponseInfos r = new Gson().fromJson(responseInfo.result, ResponseInfos.class);
                if ("0".equals(r.getMark())) {
                    SpDataUtils.writeMyInfo("");
                    SpDataUtils.writeToken(r.getObj().getToken());
                    SpDataUtils.writeRongImToken(r.getObj().getRongCloudToken());
                    toMain();
                } else {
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

    private void toMain() {
        if (MainActivity.instance == null || MainActivity.instance.isFinishing()) {
            startIntent(this, MainActivity.class);
        }
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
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
