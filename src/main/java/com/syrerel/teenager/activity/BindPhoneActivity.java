/*
 * Screen that binds a phone number to the signed-in account through two JSON POSTs. The first
 * sends the number and an area value to request an SMS code. When the reply's mark is "0", it
 * starts a 60-second countdown that blocks another request. The second POST sends the number, the
 * code and, in mode 0, a password; on success it opens SplashActivity and closes this screen. The
 * "type" extra chooses the mode: 0 sets a new number with a password, and 1 changes the bound
 * number and hides the password row. When the screen was opened with from="login", leaving it
 * clears the stored token and returns to LoginActivity.
 */
package com.syrerel.teenager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.syrerel.teenager.R;
import com.syrerel.teenager.domain.RegisterSms;
import com.syrerel.teenager.domain.ResponseInfos;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.DateUtil;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.SpDataUtils;
import com.syrerel.teenager.utils.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.entity.StringEntity;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mBack;
    private TextView mTitle;
    private EditText etPhone, etCode,etPassWord;
    private TextView tvCode, tvBind,tvArea;
    private LinearLayout llPassword,llArea;
    private View divider;
    /**
     * Mode from the "type" extra: 0 binds with a password, 1 changes the bound number without one;
     * other values leave the layout unchanged and make the bind button do nothing.
     */
    private int type = 0;
    /**
     * Seconds left on the resend countdown; the timer task reads and decrements it on the UI
     * thread.
     */
    private int time;
    private String phoneCode;
    private Timer mTimer;
    /**
     * Holds the "from" extra, which may be null; only the value "login" changes how leaving the
     * screen behaves.
     */
    private String comeFrom = "";
    /**
     * area starts as "86" and is replaced by the country picker's result; only the mode-0 bind
     * request reads this field.
     */
    private String phoneNumber,area = "86";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindphone);
        initView();
        initData();
    }

    private void initView() {
        mBack = (ImageView) findViewById(R.id.iv_back);
        mTitle = (TextView) findViewById(R.id.tv_title);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etCode = (EditText) findViewById(R.id.et_code);
        tvCode = (TextView) findViewById(R.id.tv_code);
        tvBind = (TextView) findViewById(R.id.tv_bind);
        etPassWord=(EditText) findViewById(R.id.et_password);
        llPassword=(LinearLayout)findViewById(R.id.ll_password);
        divider=findViewById(R.id.divider);
        tvArea=(TextView)findViewById(R.id.tv_area);
        llArea=(LinearLayout)findViewById(R.id.ll_area);
    }

    private void initData() {
        type = getIntent().getIntExtra("type", 0);
        comeFrom = getIntent().getStringExtra("from");
        switch (type) {
            case 0:
                mTitle.setText("请输入手机号码");

                break;
            case 1:
                mTitle.setText("更换绑定手机号");
                // Mode 1 hides the password row and its divider, and clickBind sends an empty
                // password in that mode.
                llPassword.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        mBack.setOnClickListener(this);
        tvCode.setOnClickListener(this);
        tvBind.setOnClickListener(this);
        llArea.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Coming from login means the bind step is still pending, so the token is cleared
                // before LoginActivity opens; otherwise the screen just closes.
                if(!TextUtils.isEmpty(comeFrom) && comeFrom.equals("login")){
                    SpDataUtils.writeToken("");
                    startIntent(BindPhoneActivity.this, LoginActivity.class);
                }
                finish();
                break;
            case R.id.ll_area:
                // Opens the country picker; the chosen number comes back through onActivityResult.
                startActivityForResult(new Intent(BindPhoneActivity.this,CountryActivity.class),3321);
                break;
            case R.id.tv_code:
                getBindCode();
                break;
            case R.id.tv_bind:
                clickBind();
                break;
            default:
                break;
        }
    }

    private void getBindCode() {
        // Only emptiness is checked here; the number is trimmed before it is sent and is not run
        // through isMobileNO.
        if (!TextUtils.isEmpty(etPhone.getText().toString())) {
            // The SMS request takes its area from DateUtil.getArea(), not from the area field set
            // by the country picker.
            getResponseDataSms(new Gson().toJson(new RegisterSms(etPhone.getText().toString().trim(), DateUtil.getArea())));
            L.e("电话"+etPhone.getText().toString().trim());
        } else {
            ToastUtil.showToast("请输入手机号");
        }
    }

    /**
     * Matches exactly 11 digits: a prefix of 13x, 14x, 15x other than 154, 17x, 180 or 185 to 189,
     * then eight more digits. For example, 13812345678 matches and 15412345678 does not.
     */
    public static boolean isMobileNO(String mobiles) {
        Pattern p = Pattern.compile("^((13[0-9])|(14[0-9])|(15[^4,\\D])|(18[0,5-9])|(17[0-9]))\\d{8}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    private void getResponseDataSms(String param) {
        try {
            RequestParams params = new RequestParams();
            // The JSON text built by Gson goes in as the raw UTF-8 request body, not as form
            // fields.
            params.setBodyEntity(new StringEntity(param, "UTF-8"));
            params.setContentType("application/json;charset=utf-8");
            String url = "https://api.example/app/6/token/member/binding/sendMsg";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    try {
                        L.e("发送验证码成功" + responseInfo.result);
                        ResponseInfos r = new Gson().fromJson(responseInfo.result, ResponseInfos.class);
                        // A mark of "0" means the server accepted the request; any other mark
                        // shows the server's tip text.
                        if (r.getMark().equals("0")) {
                            time=60;
                            // The task fires at once and then every 1000 ms. The first tick shows
                            // "60s", the tick at 59 s shows "1s", and the tick at 60 s finds time
                            // at 0, cancels the timer and makes the button clickable again.
                            final Timer timer=new Timer();
                            mTimer=timer;
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    // Timer runs its tasks on a background thread, so the view
                                    // changes and the decrement of time are posted to the UI
                                    // thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if(time!=0){
                                                tvCode.setClickable(false);
                                                tvCode.setText(time--+"s");
                                            } else {
                                                timer.cancel();
                                                tvCode.setClickable(true);
                                                tvCode.setText("重新获取");
                                            }
                                        }
                                    });
                                }
                            }, 0, 1000);  //每隔一秒循环

                        } else {
                            ToastUtil.showToast(r.getTip());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast("发送失败");
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    L.e("发送验证码失败" + msg.toString() + "==>" + error);
                    ToastUtil.showToast(getResources().getString(R.string.server_error));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks happen in order: phone, code, then in mode 0 the password. The first empty field is
     * the one reported.
     */
    private void clickBind() {
        switch (type) {
            case 0:
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtil.showToast("请输入手机号");
                } else if (!TextUtils.isEmpty(etCode.getText().toString())){
                    if(!TextUtils.isEmpty(etPassWord.getText().toString())){
                        // The length of the untrimmed password text must be at least 6; the
                        // trimmed text is what gets sent.
                        if(etPassWord.length()>=6) {
                            getResponseDataPhone(new Gson().toJson(new RegisterSms(etPhone.getText().toString().trim(),area, etCode.getText().toString().trim(),etPassWord.getText().toString().trim())));
                        }else {
                            ToastUtil.showToast("密码必须6位以上");
                        }
                    }else {
                        ToastUtil.showToast("请输入密码");
                    }
                } else {
                    ToastUtil.showToast("请输入验证码");
                }
                break;
            case 1:
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtil.showToast("请输入手机号");
                }else if (!TextUtils.isEmpty(etCode.getText().toString())) {
                    // Mode 1 sends an empty password and the DateUtil area instead of the picked
                    // area.
                    getResponseDataPhone(new Gson().toJson(new RegisterSms(etPhone.getText().toString().trim(), DateUtil.getArea(), etCode.getText().toString().trim(),"")));
                } else {
                    ToastUtil.showToast("请输入验证码");
                }
                break;
            default:
                break;
        }
    }


    private void getResponseDataPhone(String param) {
        try {
            L.e("绑定手机号");
            RequestParams params = new RequestParams();
            params.setBodyEntity(new StringEntity(param, "UTF-8"));
            params.setContentType("application/json;charset=utf-8");

            String url = "https://api.example/app/6/token/member/binding";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    try {
                        L.e("绑定手机号" + responseInfo.result);
                        ResponseInfos r = new Gson().fromJson(responseInfo.result, ResponseInfos.class);
                        // On success the app restarts its flow from SplashActivity, and finish()
                        // removes this screen from the back stack.
                        if (r.getMark().equals("0")) {
                            ToastUtil.showToast("绑定成功");
                            startActivity(new Intent(BindPhoneActivity.this, SplashActivity.class));
                            finish();
                        } else {
                            ToastUtil.showToast(r.getTip());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast("绑定失败");
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    L.e("失败的信息" + msg.toString() + "==>" + error);
                    ToastUtil.showToast(getResources().getString(R.string.server_error));
                }
            });
        } catch (Exception e) {

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same path as the back arrow, so the login case also clears the
        // token here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(!TextUtils.isEmpty(comeFrom) && comeFrom.equals("login")){
                SpDataUtils.writeToken("");
                startIntent(BindPhoneActivity.this, LoginActivity.class);
            }
            finish();
            return true;
        }
        // Other keys go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result is taken to be from the country picker, and it must carry a non-null
        // "countryNumber" extra.
        if(resultCode==RESULT_OK){
                String countryNumber=data.getStringExtra("countryNumber");
                tvArea.setText(countryNumber);
                // The first character of the picked value is dropped before it is stored, so "X12"
                // is stored as "12".
                area=countryNumber.substring(1);
                L.e("area"+area);
            }

        }
    }
