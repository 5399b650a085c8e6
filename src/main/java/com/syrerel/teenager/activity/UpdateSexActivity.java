/*
 * Lets the user pick a sex from two rows and saves the choice to the server immediately. onCreate
 * reads the current value from the "num" intent extra, and changeStatus swaps the radio drawables
 * to show it. Tapping a row redraws the selection, makes both rows non-focusable and POSTs an
 * UpdateSex JSON body carrying "1" or "2". The callback makes the rows focusable again. On mark
 * "0" it returns the chosen label to the caller and finishes.
 */
package com.syrerel.teenager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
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
import com.syrerel.teenager.domain.ResponseInfos;
import com.syrerel.teenager.domain.UpdateSex;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.SpDataUtils;
import com.syrerel.teenager.utils.ToastUtil;

import org.apache.http.entity.StringEntity;

/**
 * 主要功能：选择性别界面
 */
public class UpdateSexActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * This name is shared by the page start and end analytics calls in onResume and onPause.
	 */
	private final String mPageName = "UpdateSexActivity";
	private Context mContext;

	private ImageView updatesexTvBack;
	private RadioButton updatesexRbMan, updatesexRbWoman;
	private RelativeLayout updatesexRlMan, updatesexRlWoman;
	private TextView mTitle;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// All setup sits in one try. If the "num" extra is absent, sex is null and the equals call
		// throws after assignViews has run, so both drawables keep their layout defaults.
		try {
			setContentView(R.layout.updatesex_layout);
			MediaApplication.getInstance().addActivity(UpdateSexActivity.this);
			mContext = UpdateSexActivity.this;
			MobclickAgent.setDebugMode(true);
			// 获取性别
			String sex = getIntent().getStringExtra("num");
			// 初始化页面控件
			assignViews();
			// Only the exact string "男" selects choice 1; any other value, including an empty
			// string, selects choice 2.
			if(sex.equals("男")) {
				// 男1 女2
				changeStatus(1);
			} else {
				changeStatus(2);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 初始化页面控件
	 */
	private void assignViews() {
		updatesexRlMan = (RelativeLayout) findViewById(R.id.updatesex_rl_man);
		updatesexRbMan = (RadioButton) findViewById(R.id.updatesex_rb_man);
		updatesexRlWoman = (RelativeLayout) findViewById(R.id.updatesex_rl_woman);
		updatesexRbWoman = (RadioButton) findViewById(R.id.updatesex_rb_woman);
		updatesexTvBack = (ImageView) findViewById(R.id.iv_back);
		mTitle = (TextView) findViewById(R.id.tv_title);
		mTitle.setText("性别");
		// The listeners sit on the row layouts. The radio buttons get no listener and change only
		// through changeStatus.
		updatesexRlMan.setOnClickListener(this);
		updatesexRlWoman.setOnClickListener(this);
		updatesexTvBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back: // 返回
			MobclickAgent.onEvent(mContext, "click");
			MobclickAgent.onEvent(mContext, "click", "back");
			UpdateSexActivity.this.finish();
			break;
		case R.id.updatesex_rl_man: // 男
			// The selection is redrawn before the request, so the new choice stays shown even if
			// the save later fails.
			changeStatus(1);
			// Both rows stay non-focusable while the request is pending; both callbacks set them
			// focusable again.
			updatesexRlMan.setFocusable(false); // 设为不可获取焦点
			updatesexRlWoman.setFocusable(false); // 设为不可获取焦点
			MobclickAgent.onEvent(mContext, "submit");
			MobclickAgent.onEvent(mContext, "submit", "boy");
			// The server value is "1" for 男 and "2" for 女, matching the changeStatus numbering;
			// the Chinese label is passed separately so it can be returned to the caller.
			String sex = "1";
			String parmsJson = new Gson().toJson(new UpdateSex(sex));
			getResponseData(parmsJson,"男");
			break;
		case R.id.updatesex_rl_woman: // 女
			changeStatus(2);
			updatesexRlMan.setFocusable(false); // 设为不可获取焦点
			updatesexRlWoman.setFocusable(false); // 设为不可获取焦点
			MobclickAgent.onEvent(mContext, "submit");
			MobclickAgent.onEvent(mContext, "submit", "girl");
			String sex2 = "2";
			String parmsJson2 = new Gson().toJson(new UpdateSex(sex2));
			getResponseData(parmsJson2,"女");
			break;
		}
	}

	/**
	 * sex is the display label, not the server code; it is final so the anonymous callback can put
	 * it into the result intent.
	 */
	private void getResponseData(String parmsJson,final String sex) {
		try {
			RequestParams params = new RequestParams();
			StringEntity str = new StringEntity(parmsJson,"UTF-8");
			params.setBodyEntity(str);
			params.setContentType("application/json;charset=utf-8");
			String url = "http://api.example/app/1/token/member/updateMembSex";
			XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params,new RequestCallBack<String>() {
						@Override
						public void onStart() {
							super.onStart();
						}
	
						@Override
						public void onLoading(long total, long current,boolean isUploading) {
						}
	
						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							try {
								Gson gson = new Gson();
								ResponseInfos r = gson.fromJson(responseInfo.result,ResponseInfos.class);
								// Focusability is restored as soon as the body parses, before the
								// mark is checked, so every parsed response re-enables the rows; a
								// parse exception skips this.
								updatesexRlMan.setFocusable(true); // 设为可获取焦点

								updatesexRlWoman.setFocusable(true); // 设为可获取焦点
								if (r.getMark().equals("0")) {
									Intent intent = new Intent();
									intent.putExtra("sex", sex);
									// The caller receives the label in the "sex" extra and must
									// match this exact result code to read it.
									UpdateSexActivity.this.setResult(1918, intent);
									UpdateSexActivity.this.finish();
								} else if(r.getMark().equals("100") || r.getMark().equals("101")){
									SpDataUtils.writeToken("");
									startIntent(UpdateSexActivity.this,LoginActivity.class);
								}else if(r.getMark().equals("600")){
									ToastUtil.showToast("操作频繁，请稍候再试");
								} else if(r.getMark().equals("-1")){
									ToastUtil.showToast("系统出错");
								} else if(r.getMark().equals("1")){
									ToastUtil.showToast("修改性别失败");
								}  else {
									ToastUtil.showToast(""+r.getTip());
								}
							} catch (Exception e) {}
						}
	
						@Override
						public void onFailure(HttpException error,
								String msg) {
							// After a failure the rows can take focus again, but the drawn
							// selection still shows the tapped choice.
							ToastUtil.showToast(UpdateSexActivity.this.getResources().getString(R.string.server_error));
							updatesexRlMan.setFocusable(true); // 设为可获取焦点
							updatesexRlWoman.setFocusable(true); // 设为可获取焦点
						}
					});
		} catch (Exception e) {
		}
	}
	/**
	 * Status 1 marks the first row as checked; any other value, not only 2, marks the second.
	 */
	private void changeStatus(int status){
		if(status == 1){
			updatesexRbMan.setButtonDrawable(R.drawable.question_rb_checked);
			updatesexRbWoman.setButtonDrawable(R.drawable.question_rb_);
		}else{
			updatesexRbMan.setButtonDrawable(R.drawable.question_rb_);
			updatesexRbWoman.setButtonDrawable(R.drawable.question_rb_checked);
		}
	}
	@Override
	public void onResume() {
		super.onResume();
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
		FlurryAgent.onStartSession(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
}
