/*
 * Lets the user edit their personal introduction and save it to the server. The intent extra "num"
 * prefills the editor, and a TextWatcher keeps a character-count label in step with the text.
 * Confirming wraps the trimmed text in PersonalIntroduction, serializes it with Gson and POSTs it
 * as a JSON body. On mark "0" the saved text goes back to the caller under result code 1919 and
 * the screen closes. Marks "100"/"101" clear the stored token and open login, and the other
 * handled marks show toasts. Umeng and Flurry tracking is paired with the resume/pause and
 * start/stop callbacks.
 */
package com.syrerel.teenager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.syrerel.teenager.domain.PersonalIntroduction;
import com.syrerel.teenager.domain.ResponseInfos;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.SpDataUtils;
import com.syrerel.teenager.utils.ToastUtil;

import org.apache.http.entity.StringEntity;

//个人信息-简介界面
public class PersonalIntroductionActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView personalintroductionIvBack;
	private TextView personalintroductionIvCertain;
	private EditText personalintroductionEtContent;
	private TextView personalintroductionTvMax, personalintroductionTvNum;
	private Context mContext;
	/**
	 * Set in onClick before the request is sent, and read later by the success callback to build
	 * the result Intent, so it must be assigned before getResponseData runs.
	 */
	private String content;
	/**
	 * Passed to both onPageStart and onPageEnd so Umeng can match the start and end of each page
	 * visit.
	 */
	private final String mPageName = "PersonalInfoActivity"; // umeng

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personalintroduction_layout);
		MediaApplication.getInstance().addActivity(this);
		try {
			mContext = this;
			MobclickAgent.setDebugMode(true);
			assignViews();
			// The "num" extra carries the existing introduction text. If it is absent,
			// setText(null) leaves the editor empty.
			String num = getIntent().getStringExtra("num");
			// The TextWatcher is already attached in assignViews, so this prefill also updates the
			// count label at once.
			personalintroductionEtContent.setText(num);
		} catch (Exception e) {
		}
	}

	private void assignViews() {
		personalintroductionIvBack = (ImageView) findViewById(R.id.personalintroduction_iv_back);
		personalintroductionIvCertain = (TextView) findViewById(R.id.personalintroduction_iv_certain);
		personalintroductionEtContent = (EditText) findViewById(R.id.personalintroduction_et_content);
		personalintroductionTvMax = (TextView) findViewById(R.id.personalintroduction_tv_max);
		personalintroductionTvNum = (TextView) findViewById(R.id.personalintroduction_tv_num);
		personalintroductionIvBack.setOnClickListener(this);
		personalintroductionIvCertain.setOnClickListener(this);
		personalintroductionEtContent.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// 显示当前字数
				personalintroductionTvNum.setText(s.length() + "");
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.personalintroduction_iv_back:
			FlurryAgent.logEvent("click_back");
			MobclickAgent.onEvent(mContext, "click");
			MobclickAgent.onEvent(mContext, "click", "back");
			finish();
			break;
		case R.id.personalintroduction_iv_certain:
			// Trimming before the length check means whitespace-only input is treated as empty and
			// gets the toast instead of a request.
			content = personalintroductionEtContent.getText().toString().trim();
			if (content.length() > 0) {
				FlurryAgent.logEvent("update_introduction");
				MobclickAgent.onEvent(mContext, "update");
				MobclickAgent.onEvent(mContext, "update", "introduction");
				Gson gson = new Gson();
				PersonalIntroduction pi = new PersonalIntroduction(content);
				getResponseData(gson.toJson(pi));
			} else {
				ToastUtil.showToast("介绍不能为空");
			}
			break;
		}
	}

	// 发送数据，获取返回值
	private void getResponseData(String str) {
		try {
			RequestParams params = new RequestParams();
			// UTF-8 encoding keeps Chinese text intact. The content type below declares the same
			// charset.
			StringEntity sse = new StringEntity(str, "UTF-8");
			params.setBodyEntity(sse);
			params.setContentType("application/json;charset=utf-8");
			String rep = "http://api.example/app/1/token/member/upateMembSynopsis";

			XRequest.getInstence().send(HttpRequest.HttpMethod.POST, rep, params,
					new RequestCallBack<String>() {

						@Override
						public void onLoading(long total, long current,
								boolean isUploading) {
						}

						@Override
						public void onSuccess(
								ResponseInfo<String> responseInfo) {
							// 处理返回值
							try {
								ResponseInfos ri = new Gson().fromJson(
										responseInfo.result,
										ResponseInfos.class);
								// Marks not handled in this chain produce no feedback, and any
								// exception while parsing is swallowed by the catch.
								if (ri.getMark().equals("0")) { // 成功
									Intent i = new Intent();
									i.putExtra("content", content);
									// The caller must check for result code 1919 to read the new
									// text from the "content" extra.
									setResult(1919, i);
									finish();
								} else if (ri.getMark().equals("100")
										|| ri.getMark().equals("101")) { // token过期;别的用户登录
									// The token is cleared before LoginActivity starts, so later
									// requests do not send the rejected token.
									SpDataUtils.writeToken("");
									startIntent(PersonalIntroductionActivity.this,
											LoginActivity.class);
								} else if (ri.getMark().equals("600")) {
									ToastUtil
											.showToast("请求繁忙，求稍候再试");
								} else if (ri.getMark().equals("-1")) {
									ToastUtil.showToast("系统出错");
								} else if (ri.getMark().equals("1")) {
									ToastUtil.showToast("修改简介失败");
								}
							} catch (Exception e) {
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							// Transport failures show one generic server-error string whatever the
							// cause.
							ToastUtil.showToast(getResources().getString(
									R.string.server_error));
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

	@Override
	protected void onStart() {
		super.onStart();
		// Starts a Flurry session that onStop ends, one per visible period of the activity.
		FlurryAgent.onStartSession(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
}
