/*
 * Shows a change-password screen and sends the change to the server. The confirm button reads both
 * password fields and requires each to be at least six characters after trimming. It then
 * serializes them with Gson into an UpdatePwd body and POSTs that as JSON through XRequest. The
 * response callback parses a ResponseInfos and branches on its mark string: "0" clears the stored
 * token, opens LoginActivity and closes this screen, while other marks show toasts. The lifecycle
 * overrides pair analytics page and session start/end calls.
 */
package com.syrerel.teenager.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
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
import com.syrerel.teenager.domain.ResponseInfos;
import com.syrerel.teenager.domain.UpdatePwd;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.SpDataUtils;
import com.syrerel.teenager.utils.ToastUtil;

import org.apache.http.entity.StringEntity;

/**
 * 主要功能：修改密码界面
 */
public class UpdatePwdActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * The same name goes to onPageStart in onResume and onPageEnd in onPause, so both calls must
	 * use this one string.
	 */
	private final String mPageName = "UpdatePwdActivity";
	private Context mContext;

	private TextView updateTvCertain;
	private ImageView updateTvBack;
	private CustomMyEditText updateEtOldpwd,updateEtNewpwd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.updatepwd_layout);
		MediaApplication.getInstance().addActivity(UpdatePwdActivity.this);
		// Exceptions from view setup are caught and ignored, so the activity stays open even if
		// assignViews stops partway.
		try {
			// mContext must be set here because onResume, which runs after onCreate, passes it to
			// the analytics calls.
			mContext = UpdatePwdActivity.this;
			MobclickAgent.setDebugMode(true);
			assignViews();
		} catch (Exception e) {
		}

	}

	/**
	 * 初始化页面控件
	 */
	private void assignViews() {
		updateTvBack = (ImageView) findViewById(R.id.update_tv_back);
		updateTvCertain = (TextView) findViewById(R.id.update_tv_certain);
		updateEtOldpwd = (CustomMyEditText) findViewById(R.id.update_et_oldpwd);
		updateEtNewpwd = (CustomMyEditText) findViewById(R.id.update_et_newpwd);
		// Both clickable views route to onClick below, which dispatches on the view id.
		updateTvBack.setOnClickListener(this);
		updateTvCertain.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.update_tv_back: // 返回
			FlurryAgent.logEvent("click_back");
			MobclickAgent.onEvent(mContext, "click");
			MobclickAgent.onEvent(mContext, "click", "back");
			UpdatePwdActivity.this.finish();
			break;
		case R.id.update_tv_certain: // 确定
			// Trimming means edge spaces do not count toward the minimum: " abc12 " becomes
			// "abc12", which has 5 characters and is rejected.
			final String oldpwd = updateEtOldpwd.getText().toString().trim();
			final String newpwd = updateEtNewpwd.getText().toString().trim();
			// Both fields must pass; if either is shorter than six characters, no request is sent
			// and only the toast appears.
			if (oldpwd.length() >= 6 && newpwd.length() >= 6) {
				FlurryAgent.logEvent("click_updatepwd");
				MobclickAgent.onEvent(mContext, "submit");
				MobclickAgent.onEvent(mContext, "submit", "updatepwd");
				String updatepwdJson = new Gson().toJson(new UpdatePwd(oldpwd, newpwd));
				getResponseData(updatepwdJson);
			} else {
				ToastUtil.showToast("密码不能低于6位");
			}
			break;
		}
	}

	private void getResponseData(String parmsJson) {
		try {
			RequestParams params = new RequestParams();
			// The body is encoded as UTF-8, and the content type declares the same charset so that
			// non-ASCII passwords reach the server unchanged.
			StringEntity str = new StringEntity(parmsJson, "UTF-8");
			params.setBodyEntity(str);
			params.setContentType("application/json;charset=utf-8");
			String url = "https://api.example/app/1/token/member/upateMembPsd";
			// The send is asynchronous; the outcome is handled only in the callback methods below.
			XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params,
					new RequestCallBack<String>() {
						@Override
						public void onLoading(long total, long current,
								boolean isUploading) {
						}
						@Override
						public void onSuccess(
								ResponseInfo<String> responseInfo) {
							try {
								Gson gson = new Gson();
								// Parsing happens inside the try, so malformed JSON or a null mark
								// ends the handler silently with no toast.
								ResponseInfos r = gson.fromJson(responseInfo.result,ResponseInfos.class);
								// On mark "0" the stored token is cleared before LoginActivity
								// opens, and this screen is finished.
								if (r.getMark().equals("0")) {
									SpDataUtils.writeToken("");
									startIntent(UpdatePwdActivity.this,LoginActivity.class);
									UpdatePwdActivity.this.finish();
								} else if(r.getMark().equals("100") || r.getMark().equals("101")){
									SpDataUtils.writeToken("");
									startIntent(UpdatePwdActivity.this,LoginActivity.class);
								}else if(r.getMark().equals("600")){
									ToastUtil.showToast( "操作过于频繁，请稍候再试");
								} else if(r.getMark().equals("-1")){
									ToastUtil.showToast("系统出错");
								} else if (r.getMark().equals("-1")) {
									ToastUtil.showToast("修改密码失败");
								} else {
									ToastUtil.showToast(""+ r.getTip());
								}
							} catch (Exception e) {}
						}

						@Override
						public void onFailure(HttpException error,
								String msg) {
							// A network or HTTP failure shows the generic server_error string
							// resource.
							ToastUtil.showToast(UpdatePwdActivity.this.getResources().getString(R.string.server_error));
						}
					});
		} catch (Exception e) {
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
	/**
	 * Each Flurry session start here is paired with the end in onStop.
	 */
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
