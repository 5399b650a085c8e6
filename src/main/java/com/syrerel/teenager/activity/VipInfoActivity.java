/*
 * Shows VIP information from a URL in a WebView and fetches the account balance before opening the
 * payment screen. onCreate loads the "vipPic" intent extra into the WebView. The buy button checks
 * the stored token: an empty token opens LoginActivity, otherwise initHttp requests the balance
 * endpoint. GetAccountCallBack handles the reply; on mark "0" it stores vipPrice and passes the
 * price and balance as strings to PayWecourseVIPActivity.
 */
package com.syrerel.teenager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.syrerel.teenager.R;
import com.syrerel.teenager.domain.Balance;
import com.syrerel.teenager.http.Http;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.SpDataUtils;
import com.syrerel.teenager.utils.ToastUtil;

/**
 * 开通vip:说明界面
 *
 */
public class VipInfoActivity extends BaseActivity implements View.OnClickListener{
	private ImageView iv_back;
	private Button btn_buy_vip;
	private WebView webInfo;
	/**
	 * This is set only by a successful balance response and stays 0.0 until then.
	 */
	private double vipPrice;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vip_info);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		btn_buy_vip = (Button) findViewById(R.id.btn_buy_vip);
		webInfo = (WebView) findViewById(R.id.web_vip_src);
		btn_buy_vip.setOnClickListener(this);
		iv_back.setOnClickListener(this);
		String vipPic = getIntent().getStringExtra("vipPic"); 
		
		WebSettings webSettings = webInfo.getSettings(); 
		// A wide viewport with overview mode scales the loaded page to fit the screen width.
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		L.e("vipPic==========>"+ vipPic);
		webInfo.loadUrl(vipPic);
	}

	private void initHttp() {
		String url = "http://api.example/app/3/token/member/balance";
		Http.getResponseData(url, new GetAccountCallBack());
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.btn_buy_vip:
			// TextUtils.isEmpty treats null and "" alike, so a missing token also sends the user
			// to login.
			if(!TextUtils.isEmpty(SpDataUtils.readToken())){
				initHttp();
			}else{
				startActivity(new Intent(this, LoginActivity.class));
			}
			break;
		default:
			break;
		}
	}
	/**
	 * VIP开通:账户余额请求结果
	 *
	 */
	private class GetAccountCallBack extends RequestCallBack<String> {
		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			try {
				L.e("========>"+responseInfo.result);
				Balance b = new Gson().fromJson(responseInfo.result,Balance.class);
				if (b.getMark().equals("0")) {
					double accountYue = b.getObj().getMemb_balance();
					vipPrice = b.getObj().getVipPrice();
					L.e("======>"+vipPrice);
					Intent intent = new Intent(VipInfoActivity.this,PayWecourseVIPActivity.class);
					// Both numbers are sent as Strings through String.valueOf, so 30.0 becomes
					// "30.0" and the receiving screen must parse them.
					intent.putExtra("vipPrice", String.valueOf(vipPrice)).putExtra("accountYue", String.valueOf(accountYue));
					startActivity(intent);
				} else if(b.getMark().equals("100") || b.getMark().equals("101")){
					// For "100" or "101" login opens and this screen finishes; unlike the update
					// screens, the stored token is not cleared here.
					startIntent(getBaseContext(),LoginActivity.class);
					finish();
				}else if(b.getMark().equals("-1") || b.getMark().equals("1")){
					ToastUtil.showToast("系统出错,获取余额失败");
				}  else if (b.getMark().equals("600")) {
					ToastUtil.showToast("请求过于频繁，请稍候再试");
				} else {
					ToastUtil.showToast(b.getTip());
				}
			} catch (Exception e) {}
		}
		@Override
		public void onFailure(HttpException error, String msg) {
			// A transport failure shows this fixed message and starts no other screen.
			ToastUtil.showToast("服务器请求失败,请检查网络");
		}
	}
}
