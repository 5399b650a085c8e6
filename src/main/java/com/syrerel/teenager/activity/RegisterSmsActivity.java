/*
 * First registration step. The user enters a phone number, may pick a country code, and requests
 * an SMS code; on success it opens RegisterActivity with the number. It publishes itself through a
 * static instance so RegisterActivity can finish it after registering. The area code defaults to
 * "86" and is replaced by the picker's result without its first character.
 */
package com.syrerel.teenager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;
import com.syrerel.teenager.MediaApplication;
import com.syrerel.teenager.R;
import com.syrerel.teenager.domain.RegisterSms;
import com.syrerel.teenager.domain.ResponseInfos;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.ToastUtil;

import org.apache.http.entity.StringEntity;

public class RegisterSmsActivity extends BaseActivity {
	/**
	 * Set in onCreate so RegisterActivity can finish this screen; nothing in this class clears it.
	 */
	public static RegisterSmsActivity instance = null;
	private EditText regsmsEt;
	private Button regsmsBtn;
	private Context mContext;
	private final String mPageName = "RegisterSmsActivity";
	private ImageView iv_back;
	private TextView tvTitle,tvArea;
	private LinearLayout llArea;
	/**
	 * Stored without a prefix character, as it is sent in the SMS request body.
	 */
	private String area =  "86";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registersms_layout);
		MediaApplication.getInstance().addActivity(this);
		try {
			mContext = this;
			MobclickAgent.setDebugMode(true);
			assignViews();
			instance = this;
		} catch (Exception e) {

		}
	}

	/**
	 * 初始化控件
	 */
	private void assignViews() {
		regsmsEt = (EditText) findViewById(R.id.regsms_et);
		regsmsBtn = (Button) findViewById(R.id.regsms_btn);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvArea = (TextView) findViewById(R.id.tv_area);
		llArea = (LinearLayout) findViewById(R.id.ll_area);
		tvTitle.setText("快速注册");
		regsmsBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Read and trimmed at tap time with no local checks; the server's mark decides the
				// outcome.
				String phoneNum = regsmsEt.getText().toString().trim();
				MobclickAgent.onEvent(mContext, "register");
				getResponseDataSms(new Gson().toJson(new RegisterSms(phoneNum, area)));
			}
		});
		iv_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		llArea.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent =new Intent(RegisterSmsActivity.this, CountryActivity.class);
				// The request code is not checked in onActivityResult, so any RESULT_OK result is
				// treated as a country pick.
				startActivityForResult(intent,3321);
				
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == RESULT_OK){
			String countryNumber = data.getStringExtra("countryNumber");
			tvArea.setText(countryNumber);
			// substring(1) drops the first character, e.g. "+44" becomes "44"; tvArea keeps the
			// full text.
			area = countryNumber.substring(1);
		}
	}

	// 获取验证码
	private void getResponseDataSms(final String param) {
		try {
			RequestParams params = new RequestParams();
			params.setBodyEntity(new StringEntity(param, "UTF-8"));
			params.setContentType("application/json;charset=utf-8");
			String url = "http://app.example/app/1/member/registerSms";
			XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params,new RequestCallBack<String>() {
				@Override
				public void onLoading(long total, long current, boolean isUploading) {

				}

				@Override
				public void onFailure(
						com.lidroid.xutils.exception.HttpException error,
						String msg) {
			          ToastUtil.showToast(getResources().getString(R.string.server_error));
				}
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							ResponseInfos r = new Gson().fromJson(
									responseInfo.result, ResponseInfos.class);
							// "0" opens the next step, "-1" shows a fixed system-error toast,
							// "600" shows a busy-try-later toast, and "1" or any other mark shows
							// the server tip.
							if (r.getMark().equals("0")) {
									// The number is read from the field again when the response
									// arrives, so an edit made while waiting is what the next
									// screen gets.
									startIntent(RegisterSmsActivity.this,RegisterActivity.class,regsmsEt.getText().toString().trim());
							} else if(r.getMark().equals("-1")) {
								ToastUtil.showToast("系统出错");
							}else if(r.getMark().equals("1")) {
								ToastUtil.showToast(r.getTip());
							}else if(r.getMark().equals("600")) {
								ToastUtil.showToast("操作繁忙，请稍候再试");
							}else {
								ToastUtil.showToast(r.getTip());
							}
						} catch (Exception e) {
							
						}
				}

			});

		} catch (Exception e) {

		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Umeng page tracking is paired between onResume and onPause under mPageName.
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
}
