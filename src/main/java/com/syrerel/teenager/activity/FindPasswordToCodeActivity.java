/*
 * Resets a forgotten password in two server steps. The first requests an SMS code for an
 * 11-character phone number. The second posts the phone, code, new password and an area value to
 * change the password. onClick reads the phone field on every click and dispatches on the view id.
 * The code button is disabled while the SMS request is in flight, and every callback path
 * re-enables it. After a successful SMS request, a 60-second TimeCount relabels that button each
 * second, and a successful reset opens LoginActivity.
 */
package com.syrerel.teenager.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;
import com.syrerel.teenager.MediaApplication;
import com.syrerel.teenager.R;
import com.syrerel.teenager.custom.CustomMyEditText;
import com.syrerel.teenager.domain.FindPasswordToCode;
import com.syrerel.teenager.domain.RegisterSms;
import com.syrerel.teenager.domain.ResponseInfos;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.DateUtil;
import com.syrerel.teenager.utils.ToastUtil;

import org.apache.http.entity.StringEntity;

public class FindPasswordToCodeActivity extends BaseActivity implements View.OnClickListener {
	private Context mContext;
	private CustomMyEditText updEtPhone;
	private CustomMyEditText updEtCode;
	private TextView updTvCode;
	private CustomMyEditText updPwd;
	private Button updBtn;
	private ImageView updIvBack;
	/**
	 * Holds the countdown started after an SMS request succeeds; each success replaces it with a
	 * new timer.
	 */
	private TimeCount time;
	private final String mPageName = "FindPasswordToCodeActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.findpasswordtocode_layout);
		MediaApplication.getInstance().addActivity(this);
		mContext = this;
		MobclickAgent.setDebugMode(true);
		assignViews();
	}

	private void assignViews() {
		updEtPhone = (CustomMyEditText) findViewById(R.id.upd_et_phone);
		updEtCode = (CustomMyEditText) findViewById(R.id.upd_et_code);
		updTvCode = (TextView) findViewById(R.id.upd_tv_code);
		updPwd = (CustomMyEditText) findViewById(R.id.upd_pwd);
		updBtn = (Button) findViewById(R.id.upd_btn);
		updIvBack = (ImageView) findViewById(R.id.upd_iv_back);

		updTvCode.setOnClickListener(this);
		updBtn.setOnClickListener(this);
		updIvBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The phone is read before the switch, so the SMS request and the reset both use the same
		// trimmed value.
		String phone = updEtPhone.getText().toString().trim();
		switch (v.getId()) {
		case R.id.upd_iv_back:
			finish();
			break;
		case R.id.upd_tv_code:
			// Only the length is checked, so any 11 characters pass to the SMS request.
			if (phone.length() == 11) {
				// Both flags are cleared so repeat taps cannot fire a second SMS request until a
				// callback re-enables the button.
				updTvCode.setClickable(false);
				updTvCode.setEnabled(false);
				getResponseDataSms(new Gson().toJson(new RegisterSms(phone, DateUtil.getArea())));
			} else {
				ToastUtil.showToast("请确认电话号码");
			}
			break;
		case R.id.upd_btn:
			String code = updEtCode.getText().toString().trim();
			String pwd = updPwd.getText().toString().trim();
			// Only the password length gates the reset; for example, an empty code with the
			// password "abcdef" is still sent, and the server decides.
			if (pwd.length() >= 6) {
				// The argument order is area, phone, password, code, as FindPasswordToCode's
				// constructor expects.
				getResponseData(new Gson().toJson(new FindPasswordToCode(DateUtil.getArea(), phone, pwd, code)));
			} else {
				ToastUtil.showToast("请确认电话，验证码和密码");
			}
			break;
		default:
			break;
		}

	}

	private void getResponseData(String data) {
		try {
			RequestParams rp = new RequestParams();
			rp.setBodyEntity(new StringEntity(data, "UTF-8"));
			rp.setContentType("application/json;charset=utf-8");
			String url = "http://app.service.example/app/1/member/retrievePsd";
			XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, rp, new RequestCallBack<String>() {

				@Override
				public void onStart() {
				}

				@Override
				public void onLoading(long total, long current, boolean isUploading) {
				}

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					try {
						ResponseInfos mResponseInfos = new Gson().fromJson(responseInfo.result, ResponseInfos.class);
						if (mResponseInfos.getMark().equals("0")) {
							// Only mark "0" moves on to the login screen; other marks show the
							// server tip, and a parse failure shows nothing.
							startIntent(FindPasswordToCodeActivity.this, LoginActivity.class);
						} else {
							ToastUtil.showToast(mResponseInfos.getTip());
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

	/* 验证码 */
	private void getResponseDataSms(String data) {
		// Posts the phone and area JSON to the SMS endpoint; every outcome, including a parse
		// failure, re-enables the code button.
		try {
			RequestParams rp = new RequestParams();
			rp.setBodyEntity(new StringEntity(data, "UTF-8"));
			rp.setContentType("application/json;charset=utf-8");
			String url = "http://app.service.example/app/1/member/retrievePsdSms";
			XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, rp, new RequestCallBack<String>() {

				@Override
				public void onLoading(long total, long current, boolean isUploading) {
				}

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					try {
						ResponseInfos mResponseInfos = new Gson().fromJson(responseInfo.result, ResponseInfos.class);
						if (mResponseInfos.getMark().equals("0")) {
							// The total is 60000 ms with 1000 ms ticks, so the label counts down
							// in whole seconds from about 60s and then switches to the resend
							// text.
							time = new TimeCount(60000, 1000);
							time.start();
						} else {
							ToastUtil.showToast(mResponseInfos.getTip());
						}
						// The button is re-enabled even on success; during the countdown, onTick
						// clears clickability again each second, and that is what blocks taps.
						updTvCode.setClickable(true);
						updTvCode.setEnabled(true);
					} catch (Exception e) {
						updTvCode.setClickable(true);
						updTvCode.setEnabled(true);
						ToastUtil.showToast(getResources().getString(R.string.server_error));
					}
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					updTvCode.setClickable(true);
					updTvCode.setEnabled(true);
					ToastUtil.showToast(getResources().getString(R.string.server_error));
				}
			});
		} catch (Exception e) {
		}
	}

	public class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// Clickability is restored here; enabled was already set back to true in the SMS
			// callback.
			updTvCode.setText("重新发送");
			updTvCode.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			updTvCode.setClickable(false);
			// Integer division truncates, so 45500 ms remaining shows "45s".
			updTvCode.setText(millisUntilFinished / 1000 + "s");
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(mContext);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(mPageName);
		MobclickAgent.onResume(mContext);
	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
}
