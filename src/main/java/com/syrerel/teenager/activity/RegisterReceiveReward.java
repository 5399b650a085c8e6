/*
 * Shows a reward image in a dialog-style window and lets the user dismiss it or claim the reward.
 * The image address comes from the "num" extra. Claiming posts a request with no body entity; a
 * "0" mark closes the window, and otherwise the server tip is shown.
 */
package com.syrerel.teenager.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.syrerel.teenager.MediaApplication;
import com.syrerel.teenager.R;
import com.syrerel.teenager.domain.Balance;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.ImageUtil;
import com.syrerel.teenager.utils.ToastUtil;

public class RegisterReceiveReward extends BaseActivityDouble implements View.OnClickListener {
	private View shutViewReward;
	private View receiveViewReward;
	private ImageView registerIvRewardImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.get_register_reward);
		MediaApplication.getInstance().addActivity(this);
		// A tap outside the window closes it without claiming.
		this.setFinishOnTouchOutside(true);
		assignViews();
		String picture = getIntent().getStringExtra("num");
		// The "num" extra here carries the image to load, not a phone number.
		ImageUtil.getInstance().loadImage(this, picture, registerIvRewardImage);
	}

	private void assignViews() {
		shutViewReward = (View) findViewById(R.id.register_view_shut);
		// Both views act as buttons: one closes the window, the other claims the reward.
		receiveViewReward = (View) findViewById(R.id.register_view_receive);
		registerIvRewardImage = (ImageView)findViewById(R.id.register_iv_reward);
		shutViewReward.setOnClickListener(this);
		receiveViewReward.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_view_shut:
			finish();
			break;
		case R.id.register_view_receive:
			getResponseData();
			break;
		}

	}
	/**
	 * 领取奖励
	 */
	private void getResponseData() {
		try {
			RequestParams params = new RequestParams();
			// Only the content type is set; no body entity is attached to this request.
			params.setContentType("application/json;charset=utf-8");
			String url  ="http://app.example/app/6/token/member/register/reward/receive";
			XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url,params, new RequestCallBack<String>() {

				@Override
				public void onLoading(long total, long current, boolean isUploading) {

				}

				@Override
				public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
					ToastUtil.showToast(getResources().getString(R.string.server_error));
				}

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					try {
						// Only mark and tip are read from the parsed Balance.
						Balance b = new Gson().fromJson(responseInfo.result, Balance.class);
						if(b.getMark().equals("0")){
							// Closing on success is the only feedback for a successful claim.
							finish();
						}else {
							ToastUtil.showToast("" + b.getTip());
						}
					}catch (Exception e){

					}
				}
			});
		}catch (Exception e){

		}
	}
}
