/*
 * Shows the user's weekly ranking reward state and lets them claim it. onCreate binds the views
 * and immediately loads the reward data. That JSON is parsed into the data field and rendered by
 * setViewData. The claim button posts to the receive endpoint; on a "0" mark or a parse error it
 * reloads the data, so the button shows the server's new state. The rule link opens a help web
 * page in HelpCenterDetailActivity.
 */
package com.syrerel.teenager.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.syrerel.teenager.R;
import com.syrerel.teenager.bean.Base;
import com.syrerel.teenager.bean.GetAwardData;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.ToastUtil;

import java.lang.reflect.Type;

public class GetAwardActivity extends BaseActivity {

	private View iv_back;
	private View tv_award_rule;
	private TextView tv_all_time;
	private TextView tv_last_time;
	private TextView tv_all_money;
	private Button btn_get_award;
	/**
	 * Written only by the load callback and read by setViewData; it stays null until the first
	 * reply parses.
	 */
	GetAwardData data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_get_award);
		iv_back = findViewById(R.id.iv_back);
		iv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		tv_award_rule = findViewById(R.id.tv_award_rule);
		tv_all_time = (TextView) findViewById(R.id.tv_all_time);
		tv_last_time = (TextView) findViewById(R.id.tv_last_time);
		tv_all_money = (TextView) findViewById(R.id.tv_all_money);
		btn_get_award = (Button) findViewById(R.id.btn_get_award);
		// The load is asynchronous, so the views show layout defaults until the callback fills
		// them.
		getResponseData();
		btn_get_award.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getAward();
			}
		});

		tv_award_rule.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startIntentWeb(GetAwardActivity.this, HelpCenterDetailActivity.class,
						"http://web.service.example:8080/article/detai?larti_id=21", "奖励规则");
			}
		});
	}

	private void getResponseData() {
		try {
			RequestParams rp = new RequestParams();
			// No body entity is set on this request; only the content type is configured.
			rp.setContentType("application/json;charset=utf-8");
			String url = "http://app.service.example/app/8/token/week/ranking/reward/data";
			XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, rp, new RequestCallBack<String>() {

				@Override
				public void onLoading(long total, long current, boolean isUploading) {
				}

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					try {
						// setViewData runs inside this try, so a null obj in the reply is also
						// caught and shown as a server error.
						data = new Gson().fromJson(responseInfo.result, GetAwardData.class);
						setViewData();
					} catch (Exception e) {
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

	public void setViewData() {
		// Only null data is guarded here; a null obj throws, and the caller's catch handles it.
		if (data != null) {
			// setClickable(false) blocks taps because the click listener was attached earlier in
			// onCreate; calling setOnClickListener after this would make the button clickable
			// again.
			switch (data.getObj().getBonus_status()) {
			// 0:已领取 1：未领取，点击领取 2：未上榜，不可领取
			case 0:
				btn_get_award.setBackgroundResource(R.drawable.btn_small_other_gray_radius);
				btn_get_award.setTextColor(getResources().getColor(R.color.colorgraytext));
				btn_get_award.setText("已领奖");
				btn_get_award.setClickable(false);
				break;
			case 1:
				btn_get_award.setBackgroundResource(R.drawable.btn_small_radius_yellow);
				btn_get_award.setTextColor(getResources().getColor(R.color.black));
				btn_get_award.setText("未领奖");
				btn_get_award.setClickable(true);
				break;
			case 2:
				btn_get_award.setBackgroundResource(R.drawable.btn_small_other_gray_radius);
				btn_get_award.setTextColor(getResources().getColor(R.color.colorgraytext));
				btn_get_award.setText("未上榜");
				btn_get_award.setClickable(false);
				break;
			// Any other status leaves the button as it was, but the text fields below are still
			// updated.
			default:
				break;
			}
			// Appending "" forces the CharSequence overload of setText, so a number is never taken
			// as a resource id.
			tv_all_time.setText(data.getObj().getWeek_study_size() + "");
			tv_all_money.setText("已累计领取" + data.getObj().getTotal_reward());
			// The tip comes from the top level of the reply, not from obj.
			tv_last_time.setText(data.getTip());
		}
	}

	private void getAward() {
		try {
			RequestParams rp = new RequestParams();
			rp.setContentType("application/json;charset=utf-8");
			String url = "http://app.service.example/app/8/token/week/ranking/reward/receive";
			XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, rp, new RequestCallBack<String>() {

				@Override
				public void onLoading(long total, long current, boolean isUploading) {
				}

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					try {
						L.e("==>" + responseInfo.result);
						// Base is not generic, so this TypeToken resolves to the same type as
						// Base.class.
						Type type = new TypeToken<Base>() {
						}.getType();
						Base result = new Gson().fromJson(responseInfo.result, type);
						if (result.getMark().equals("0")) {
							// After a successful claim the data is reloaded, so the button
							// reflects the claimed status the server now reports.
							getResponseData();
						} else {
							ToastUtil.showToast(result.getTip());
						}
					} catch (Exception e) {
						ToastUtil.showToast(getResources().getString(R.string.server_error));
						// A reply that cannot be parsed still triggers a reload, so the screen
						// shows the server's actual state.
						getResponseData();
					}
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					// A network failure does not reload, so the button keeps its previous state
					// and can be tapped again.
					ToastUtil.showToast(getResources().getString(R.string.server_error));

				}
			});
		} catch (Exception e) {
		}
	}

}
