/*
 * Second step of phone registration. It reads the phone number from the "num" extra, starts a
 * 60-second resend countdown right away, and registers with the push SDK to get a client id. The
 * register button posts the phone, SMS code, password, area, optional visit code and client id as
 * JSON. On mark "0" it posts a login with the same phone and password, then closes the SMS entry
 * screen and itself. The login callback stores the token and opens the next screen, while the
 * resend label re-posts the SMS request and restarts the countdown.
 */
package com.syrerel.teenager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;
import com.syrerel.teenager.DemoIntentService;
import com.syrerel.teenager.DemoPushService;
import com.syrerel.teenager.MediaApplication;
import com.syrerel.teenager.R;
import com.syrerel.teenager.custom.CustomMyEditText;
import com.syrerel.teenager.domain.LoginInfo;
import com.syrerel.teenager.domain.Register;
import com.syrerel.teenager.domain.RegisterSms;
import com.syrerel.teenager.domain.ResponseInfos;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.DateUtil;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.SpDataUtils;
import com.syrerel.teenager.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
	private CustomMyEditText regEtCode;
	private CustomMyEditText regEtPwd;
	private Button regBtn;
	private Context mContext;
	/**
	 * Read once from the launching intent's "num" extra and reused for the resend, register and
	 * login requests.
	 */
	private String phoneNum;
	private LinearLayout regRlLl;
	private RelativeLayout regLlRl;
	private TextView reg_tv_time;
	/**
	 * Drives the resend label: started in onCreate, restarted after a successful resend, cancelled
	 * in onDestroy.
	 */
	private TimeCount time;
	private final String mPageName = "RegisterActivity";
	/**
	 * Push client id fetched in onCreate and sent with both the register and the login bodies.
	 */
	private String client_id;
	private TextView regShowvisitcodeTv;
	private CustomMyEditText et_visitCode;
	private ImageView regIvBack;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_layout);
		MediaApplication.getInstance().addActivity(this);
		// Any exception in this block is swallowed, so the steps after the failing one do not run.
		try {
			this.mContext = this;
			MobclickAgent.setDebugMode(true);
			// 60000 ms total with a 1000 ms interval gives roughly one label update per second.
			// start() posts to the main-thread handler, so the first onTick runs after onCreate
			// returns, by which time assignViews has set reg_tv_time.
			time = new TimeCount(60000, 1000);
			time.start();
			assignViews();
			phoneNum = getIntent().getStringExtra("num");
			PushManager.getInstance().initialize(this.getApplicationContext(),
					DemoPushService.class);
			PushManager.getInstance().registerPushIntentService(
					this.getApplicationContext(), DemoIntentService.class);
			client_id = PushManager.getInstance().getClientid(this);
		} catch (Exception e) {

		}
	}
	
	/**
	 * 初始化控件
	 */
	private void assignViews() {
		regRlLl = (LinearLayout) findViewById(R.id.reg_rl_ll);
		regEtCode = (CustomMyEditText) findViewById(R.id.reg_et_code);
		regEtPwd = (CustomMyEditText) findViewById(R.id.reg_et_pwd);
		regLlRl = (RelativeLayout) findViewById(R.id.reg_ll_rl);
		regShowvisitcodeTv = (TextView) findViewById(R.id.reg_showvisitcode_tv);
		regBtn = (Button) findViewById(R.id.reg_btn);
		reg_tv_time = (TextView) findViewById(R.id.reg_tv_time);
		et_visitCode = (CustomMyEditText) findViewById(R.id.et_visitcode);
		regIvBack = (ImageView)findViewById(R.id.reg_iv_back);
		regShowvisitcodeTv.setOnClickListener(this);
		regBtn.setOnClickListener(this);
		reg_tv_time.setOnClickListener(this);
		regIvBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reg_iv_back:
			FlurryAgent.logEvent("click_back");
			finish();
			break;
		case R.id.reg_tv_time:// 重新发送
			// Flurry event parameters, keyed by the phone number.
			Map<String, String> ma = new HashMap<String, String>();
			ma.put("username", phoneNum);
			FlurryAgent.logEvent("sendmessage", ma);
			// Same request body as the first SMS step, but the area comes from DateUtil.getArea()
			// rather than a picked country code.
			getResponseDataSms(new Gson().toJson(new RegisterSms(
					phoneNum, DateUtil.getArea())));
			break;
		case R.id.reg_showvisitcode_tv:
			et_visitCode.setVisibility(View.VISIBLE);
			break;
		case R.id.reg_btn:// 注册
			// Inputs are only trimmed, never checked here; the server reports problems through the
			// mark and tip of its response.
			String code = regEtCode.getText().toString().trim();
			String pwd = regEtPwd.getText().toString().trim();
			String visitCode = et_visitCode.getText().toString().trim();
			Map<String, String> map = new HashMap<String, String>();
			// Both branches send the same data and events; the only difference is whether the
			// visit code goes into the Register constructor.
			if (!visitCode.isEmpty()) {
				map.put("username", "" + phoneNum);
				FlurryAgent.logEvent("register", map);
				MobclickAgent.onEvent(mContext, "register");
				MobclickAgent.onEvent(mContext, "register", "register");
				// Disabling the button blocks repeat submits until the request callback enables it
				// again in onSuccess or onFailure.
				regBtn.setClickable(false);
				regBtn.setEnabled(false);
				getResponseData(
						new Gson().toJson(new Register(phoneNum,
								pwd, code, DateUtil.getArea(), visitCode, client_id)), pwd);
			} else {
				map.put("username", "" + phoneNum);
				FlurryAgent.logEvent("register", map);
				MobclickAgent.onEvent(mContext, "register");
				MobclickAgent.onEvent(mContext, "register", "register");
				regBtn.setClickable(false);
				regBtn.setEnabled(false);
				getResponseData(
						new Gson().toJson(new Register(phoneNum,
								pwd, code, DateUtil.getArea(), client_id)), pwd);
			}
			break;
		}
	}
	
	/**
	 * param is the JSON body; pwd is kept only so a successful registration can log in with the
	 * same password.
	 */
	private void getResponseData(final String param, final String pwd) {
		try {
			RequestParams params = new RequestParams();
			params.setBodyEntity(new StringEntity(param, "UTF-8"));
			params.setContentType("application/json;charset=utf-8");
			String url = "https://app.example/app/1/member/register";
			XRequest.getInstence().send(
					HttpRequest.HttpMethod.POST, url, params,
					new RequestCallBack<String>() {
						
						@Override
						public void onLoading(long total, long current,
								boolean isUploading) {

						}

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {

							L.e("注册成功信息" + responseInfo.result);
							try {
								// The button is enabled again before parsing, so it recovers even
								// when the response cannot be parsed.
								regBtn.setClickable(true);
								regBtn.setEnabled(true);
								ResponseInfos r = new Gson().fromJson(
										responseInfo.result, ResponseInfos.class);
								L.e(responseInfo.result);
								if (r.getMark().equals("0")) {
									// Type "1" sends the follow-up request to the login endpoint;
									// it runs asynchronously, and its callback handles navigation.
									getResponseData1(new Gson().toJson(new LoginInfo(phoneNum, pwd,client_id)),"1");
									// The static instance is set in RegisterSmsActivity.onCreate;
									// finishing it removes the phone-entry screen from the back
									// stack.
									RegisterSmsActivity.instance.finish();
									finish();
								} else {
									ToastUtil.showToast("" + r.getTip());
								}
							} catch (Exception e) {

							}
						}

						@Override
						public void onFailure(com.lidroid.xutils.exception.HttpException error,
								String msg) {
							regBtn.setClickable(true);
							regBtn.setEnabled(true);
							ToastUtil.showToast(getResources().getString(
									R.string.server_error));
						}
					});

		} catch (Exception e) {

		}
	}
	/**
	 * 登陆的执行方法
	 * @param param
	 * @param type
	 */
	private void getResponseData1(final String param, final String type) {
		// Type "1" posts to the login endpoint, and any other type posts to the third-party
		// register endpoint; in this class it is called only with "1".
		try {
			RequestParams params = new RequestParams();
			params.setBodyEntity(new StringEntity(param, "UTF-8"));
			params.setContentType("application/json;charset=utf-8");
			String url = "";
			if("1".equals(type)){
				url = "https://app.example/app/1/member/login";
			}else {
				url = "https://app.example/app/6/member/third/register";
			}
			XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
				
				@Override
				public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
					ToastUtil.showToast(getResources().getString(R.string.server_error));
				}
				
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					
					try {
						
						ResponseInfos r = new Gson().fromJson(
								responseInfo.result, ResponseInfos.class);
						// 响应中含有令牌，只记录结果码
						L.e("登录信息" + r.getMark());
						// On success the stored profile is cleared, demand is reset to 0 and the
						// new token is saved before any screen change.
						if (r.getMark().equals("0")) {
							SpDataUtils.writeMyInfo("");
							SpDataUtils.setDemand(0);
							SpDataUtils.writeToken(r.getObj().getToken());
							if(MainActivity.instance != null){
								MainActivity.instance.finish();
							}
							// With type "1" the phone check is short-circuited, so this flow
							// always opens LoginActivity; BindPhoneActivity is reached only for
							// other types whose returned phone is empty.
							if("1".equals(type)||!r.getObj().getPhone().isEmpty()){
								Intent intent = new Intent(RegisterActivity.this,LoginActivity.class);
								startActivity(intent);
								finish();
							}else {
								Intent intent = new Intent(RegisterActivity.this, BindPhoneActivity.class);
								intent.putExtra("from", "login");
								intent.putExtra("type",0);
								startActivity(intent);
							}
							// Fade transition for whichever screen was just started.
							overridePendingTransition(R.anim.alpha_start,R.anim.alpha_end);
							finish();
						} else {
							ToastUtil.showToast(getResources().getString(R.string.server_error));
						}

					} catch (Exception e) {
						ToastUtil.showToast(getResources().getString(R.string.server_error));
					}
				}
			});
		} catch (Exception e) {

		}

	}

	/**
	 * 获取验证码
	 * @param param
	 */
	private void getResponseDataSms(final String param) {
		// Posts the resend request; a "0" mark restarts the countdown, and any other mark shows
		// the server tip.
		try {
			RequestParams params = new RequestParams();
			params.setBodyEntity(new StringEntity(param, "UTF-8"));
			params.setContentType("application/json;charset=utf-8");
			String url = "https://app.example/app/1/member/registerSms";
			XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

				@Override
				public void onLoading(long total, long current, boolean isUploading) {

				}

				@Override
				public void onStart() {

				}

				@Override
				public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
					ToastUtil.showToast(getResources().getString(R.string.server_error));

				}

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					try {
						ResponseInfos r = new Gson().fromJson(responseInfo.result, ResponseInfos.class);
						if (r.getMark().equals("0")) {
							// Restarting resets the timer to the full 60 s, so onTick makes the
							// label unclickable again.
							time.start();
						} else {
							ToastUtil.showToast(r.getTip());
						}
					} catch (Exception e) {

					}
				}

			});

		} catch (Exception e) {

		}
	}

	/**
	 * 定义一个倒计时的内部类
	 */
	public class TimeCount extends CountDownTimer {
		/**
		 * Counts down the resend delay and toggles whether the resend label can be tapped.
		 */
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// Restores the resend text and lets the label be tapped again once the full period has
			// passed.
			reg_tv_time.setText("重新发送");
			reg_tv_time.setClickable(true);

		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			reg_tv_time.setClickable(false);
			// Integer division floors the remaining time, e.g. 42500 ms shows "42s".
			reg_tv_time.setText(millisUntilFinished / 1000 + "s");

		}
	}

	@Override
	public void onResume() {
		super.onResume();
        // Umeng page start and end are paired across onResume and onPause under the same page
        // name.
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Flurry session spans onStart to onStop.
		FlurryAgent.onStartSession(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	@Override
	protected void onDestroy() {
		if (time != null) {
			// Cancelling stops pending ticks from updating the label after the activity is
			// destroyed.
			time.cancel();
		}
		super.onDestroy();
	}
}
