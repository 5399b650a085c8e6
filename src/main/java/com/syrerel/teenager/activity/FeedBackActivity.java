/*
 * Collects free-text feedback, shows a live character count, and posts the text as JSON to the
 * feedback endpoint, sending Umeng events on both back and submit. onCreate binds the views
 * through assignViews. onClick either closes the screen or, when the trimmed text has at least
 * five characters, serializes a FeedBack and hands it to getResponseData. The asynchronous reply
 * then closes the screen, sends the user to log in with the stored token cleared, or shows the
 * server's tip. Lifecycle callbacks pair Umeng page start and end with resume and pause, and
 * Flurry sessions with start and stop.
 */
package com.syrerel.teenager.activity;

import android.content.Context;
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
import com.syrerel.teenager.domain.FeedBack;
import com.syrerel.teenager.domain.ResponseInfos;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.SpDataUtils;
import com.syrerel.teenager.utils.ToastUtil;

import org.apache.http.entity.StringEntity;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {
	private Context mContext;
	private ImageView feedbackIvBack;
	private TextView feedbackTvSubmit;
	private EditText feedbackEtContent;
	private TextView feedbackTvNum;
	/**
	 * Umeng page name; onResume and onPause must report the same string so page start and end pair
	 * up.
	 */
	private final String mPageName = "FeedBackActivity";
	private int length = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback_layout);
		MediaApplication.getInstance().addActivity(this);
		try {
			// mContext must be set before any click or lifecycle callback, because the Umeng calls
			// in onClick, onPause and onResume pass it.
			mContext = this;
			MobclickAgent.setDebugMode(true);
			assignViews();
		} catch (Exception e) {
		}
	}

	private void assignViews() {

		feedbackIvBack = (ImageView) findViewById(R.id.feedback_iv_back);
		feedbackTvSubmit = (TextView) findViewById(R.id.feedback_tv_submit);
		feedbackEtContent = (EditText) findViewById(R.id.feedback_et_content);
		feedbackTvNum = (TextView) findViewById(R.id.feedback_tv_num);

		feedbackIvBack.setOnClickListener(this);
		feedbackTvSubmit.setOnClickListener(this);
		feedbackEtContent.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				length = start;
				// Counts the whole current text, whitespace included, so "  abcd  " shows 8 even
				// though submit trims it to 4 and rejects it.
				feedbackTvNum.setText(s.length() + "");
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.feedback_iv_back:
			// Two events are sent, a bare "click" and one labelled "back", so the label can be
			// told apart in the analytics.
			MobclickAgent.onEvent(mContext, "click");
			MobclickAgent.onEvent(mContext, "click", "back");
			finish();
			break;
		case R.id.feedback_tv_submit:
			String content = feedbackEtContent.getText().toString().trim();
			// The check runs on the trimmed text, so leading and trailing spaces never count
			// toward the five-character minimum.
			if (content.length() >= 5) {
				MobclickAgent.onEvent(mContext, "submit");
				MobclickAgent.onEvent(mContext, "submit", "feedback");
				// FeedBack wraps the content, and Gson turns it into the JSON string used as the
				// request body.
				getResponseData(new Gson().toJson(new FeedBack(content)));
			} else {
				ToastUtil.showToast("亲，您的意见最少5个字");
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Sends the JSON as a UTF-8 POST body through the shared XRequest instance; the result arrives
	 * only in the callbacks below.
	 */
	private void getResponseData(String data) {
		try {
			RequestParams rp = new RequestParams();
			// UTF-8 encoding of the entity matches the charset declared in the content type, so
			// non-ASCII feedback reaches the server intact.
			rp.setBodyEntity(new StringEntity(data, "UTF-8"));
			rp.setContentType("application/json;charset=utf-8");
			String url = "http://app.service.example/app/1/token/feedback/add";
			XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, rp, new RequestCallBack<String>() {

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					try {
						ResponseInfos mResponseInfos = new Gson().fromJson(responseInfo.result, ResponseInfos.class);
						// A mark of "0" shows a success toast and closes the screen; any other
						// mark leaves the text in place for another try.
						if (mResponseInfos.getMark().equals("0")) {
							ToastUtil.showToast("提交反馈成功");
							finish();
						} else if (mResponseInfos.getMark().equals("100")
								|| mResponseInfos.getMark().equals("101")) {
							// The token is emptied before LoginActivity starts, and this screen is
							// not finished here.
							SpDataUtils.writeToken("");
							startIntent(FeedBackActivity.this, LoginActivity.class);
						} else {
							// Appending "" passes the text "null" instead of a null reference when
							// the reply has no tip.
							ToastUtil.showToast(mResponseInfos.getTip() + "");
						}

					} catch (Exception e) {
						// A reply that fails to parse, or has no mark so that equals throws, ends
						// here with the generic server-error toast.
						ToastUtil.showToast(getResources().getString(R.string.server_error));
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

	@Override
	protected void onPause() {
		super.onPause();
		// onPageEnd runs before onPause, mirroring onResume, where onPageStart runs before
		// onResume.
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
		// The Flurry session spans onStart to onStop, so it stays open while the screen is only
		// paused.
		FlurryAgent.onStartSession(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
}
