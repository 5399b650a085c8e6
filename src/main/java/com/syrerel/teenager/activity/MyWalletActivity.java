/*
 * Shows the member's wallet: a balance fetched from one endpoint and a paged bill history fetched
 * from another, rendered into a CustomListView through the inner BillAdapter. onCreate, onRestart
 * and a successful return from the recharge screen all re-run both requests. The shared index
 * field is the current history page: pull-to-refresh resets it to 1 and the load-more listener
 * advances it, and it decides whether a response replaces or appends adapter rows. maxPage, taken
 * from each history response, decides whether the load-more footer is shown. The "mark" code in
 * each response chooses between showing data, opening login, and showing a toast.
 */
package com.syrerel.teenager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.syrerel.teenager.R;
import com.syrerel.teenager.bean.HistoryBill;
import com.syrerel.teenager.custom.CustomListView;
import com.syrerel.teenager.domain.Balance;
import com.syrerel.teenager.domain.LearnRecord;
import com.syrerel.teenager.domain.RechargeMode;
import com.syrerel.teenager.http.Http;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.DateUtil;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 钱包界面
 */
public class MyWalletActivity extends BaseActivity implements View.OnClickListener {

	private TextView mTitle, mBalance, mRecharge;
	private CustomListView mListView;
	private ImageView mBlack;
	/**
	 * Page number sent with every history request; it starts at 1, and when it is 1 the next
	 * successful response replaces the list instead of appending to it.
	 */
	private int index = 1;
	/**
	 * Total pages reported by the latest history response; 0 means there are no bills and the
	 * empty view is shown.
	 */
	private int maxPage = 0;
	private BillAdapter mAdapter;
	private LinearLayout mNothing;
	private List<Balance.ObjBean.PayactivityBean> payactivity;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mypurse);
		initView();
		initData();
	}

	private void initView() {
		mTitle = (TextView) findViewById(R.id.tv_title);
		mBlack = (ImageView) findViewById(R.id.iv_back);
		mBalance = (TextView) findViewById(R.id.tv_balance);
		mListView = (CustomListView) findViewById(R.id.listview);
		mRecharge = (TextView) findViewById(R.id.tv_recharge);
		mNothing = (LinearLayout) findViewById(R.id.ll_nothing);
		mTitle.setText("余额充值");
		mBlack.setOnClickListener(this);
		mAdapter = new BillAdapter();
		mListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Resetting to 1 makes the next history response clear the adapter before adding
				// rows.
				index = 1;
				getHistory(new Gson().toJson(new LearnRecord("" + index)));
			}
		});
		mListView.setAdapter(mAdapter);
		mListView.setCanRefresh(false);

		mRecharge.setOnClickListener(this);

	}

	@Override
	protected void onRestart() {
		// Reloads the balance and the history from page 1, replacing the rows already shown.
		index = 1;
		getBalance();
		getHistory(new Gson().toJson(new LearnRecord("" + index)));

		super.onRestart();
	}

	private void initData() {
		getBalance();
		getHistory(new Gson().toJson(new LearnRecord("" + index)));
	}

	/**
	 * Sends the request with an empty parameter set. Mark "0" shows the balance prefixed with a
	 * yuan sign, 100 or 101 opens login without closing this screen, and 600 or -1 shows a toast;
	 * any other mark is ignored, and parse errors are only printed.
	 */
	private void getBalance() {
		try {
			RequestParams params = new RequestParams();
			params.setContentType("application/json;charset=utf-8");
			String url = "https://member-api.example/app/3/token/member/balance";
			XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					L.e("余额" + responseInfo.result);
					try {
						Balance b = new Gson().fromJson(responseInfo.result, Balance.class);
						String code = b.getMark();
						if (code.equals("0")) {
							mBalance.setText("￥"+b.getObj().getMemb_balance());
							payactivity = b.getObj().getPayactivity();
						} else if (code.equals("100") || code.equals("101")) {
							startActivity(new Intent(MyWalletActivity.this, LoginActivity.class));
						} else if (code.equals("600")) {
							ToastUtil.showToast("请求过于频繁,请稍候再试");
						} else if (code.equals("-1")) {
							ToastUtil.showToast("余额查询失败");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					ToastUtil.showToast(MyWalletActivity.this.getResources().getString(R.string.server_error));
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * param is the Gson JSON of a LearnRecord built from the page number as a string, for example
	 * LearnRecord("2") for the second page.
	 */
	private void getHistory(String param) {

		try {
			String url = "https://course-api.example/payment/token/student/wallet";
			Http.getResponseData(url, param, new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					L.e(responseInfo.result);
					RechargeMode b = new Gson().fromJson(responseInfo.result, RechargeMode.class);
					String code = b.getMark();
					// Paging setup: maxPage 0 shows the empty view, and 1 hides the load-more
					// footer. Otherwise, while pages remain, a load-more listener is installed,
					// and on the last page it is removed. Example: totalPage 3 with index 1
					// installs the listener; after two load-mores index is 3, which is not below
					// maxPage, so the listener is removed.
					if (code != null) {
						maxPage = b.getObj().getBills().getTotalPage();
						mNothing.setVisibility(View.GONE);
						mListView.setVisibility(View.VISIBLE);
						if (maxPage == 0) {
							mNothing.setVisibility(View.VISIBLE);
							mListView.setVisibility(View.GONE);

						} else if (maxPage < 2) {
							mListView.disshowLayout();
						} else if (index < maxPage) {
							mListView.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
								@Override
								public void onLoadMore() {
									// The increment comes before the check, so a load-more past
									// the last page only closes the footer and sends no request.
									index++;
									if (index <= maxPage) {
										getHistory(new Gson().toJson(new LearnRecord("" + index)));
									} else {
										mListView.onLoadMoreComplete();
									}
								}
							});
							try {
								mListView.showLayout();
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else
							mListView.removeOnLoadListener();
					}
					// On page 1 the adapter is cleared first; later pages append, so a second page
					// of 10 bills grows the list from 10 to 20 rows.
					if ("0".equals(code)) {
						List<RechargeMode.ObjBean.BillsBean.DataBean> BillsBean = b.getObj().getBills().getData();
						if (index == 1) {

							mAdapter.removeAll();

							for (int i = 0; i < BillsBean.size(); i++) {
								mAdapter.addItme(new HistoryBill(BillsBean.get(i).getActionName(),
										BillsBean.get(i).getGoodsCategoryCode(),
										BillsBean.get(i).getCreateOrderTime(), BillsBean.get(i).getAmount(),BillsBean.get(i).getActionType(),BillsBean.get(i).getPaymentStatus()));
							}
							mAdapter.notifyDataSetChanged();
						} else {

							for (int i = 0; i < BillsBean.size(); i++) {
								mAdapter.addItme(new HistoryBill(BillsBean.get(i).getActionName(),
										BillsBean.get(i).getGoodsCategoryCode(),
										BillsBean.get(i).getCreateOrderTime(), BillsBean.get(i).getAmount(),BillsBean.get(i).getActionType(),BillsBean.get(i).getPaymentStatus()));

							}
							mAdapter.notifyDataSetChanged();
						}

					} else if ("1".equals(code)) {
						mListView.setVisibility(View.GONE);
						mNothing.setVisibility(View.VISIBLE);

					} else if ("100".equals(code) || "101".equals(code)) {
						startActivity(new Intent(MyWalletActivity.this, LoginActivity.class));
						// Unlike the balance request, a login code here also closes the wallet
						// screen.
						finish();
					} else if ("600".equals(code)) {
						ToastUtil.showToast("请求过于频繁,请稍候再试");
					} else if ("-1".equals(code)) {
						ToastUtil.showToast("网络异常");
						mNothing.setVisibility(View.VISIBLE);
						mListView.setVisibility(View.GONE);
					}
					// Both completion calls run for every mark so the refresh header and load-more
					// footer stop whichever branch was taken.
					mListView.onRefreshComplete();
					mListView.onLoadMoreComplete();
				}


				@Override
				public void onFailure(HttpException error, String msg) {
					ToastUtil.showToast(MyWalletActivity.this.getResources().getString(R.string.server_error));
					mNothing.setVisibility(View.VISIBLE);
					mListView.setVisibility(View.GONE);
					mListView.onRefreshComplete();
					mListView.onLoadMoreComplete();
				}
			});

		} catch (Exception e) {
			// Only exceptions thrown while setting up the request land here; they switch the
			// screen to the empty view.
			e.printStackTrace();
			mNothing.setVisibility(View.VISIBLE);
			mListView.setVisibility(View.GONE);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				finish();
				break;

			case R.id.tv_recharge:
				L.e("点击了充值按钮");
				Intent intent = new Intent();
				// Request code 1123 is matched in onActivityResult, where only result code 1533
				// triggers a reload.
				startActivityForResult(new Intent(MyWalletActivity.this, RechargeActivity.class), 1123);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1123 && resultCode == 1533) {

			// Reloads with index, which onRestart has set back to 1, so page 1 replaces the rows.
			initData();
		}
	}


	/**
	 * Holds HistoryBill rows in insertion order. addItme only appends and does not notify, so
	 * callers call notifyDataSetChanged after adding, while removeAll notifies by itself.
	 */
	private class BillAdapter extends BaseAdapter {
		private List<HistoryBill> list = new ArrayList<>();

		public BillAdapter() {

		}

		public BillAdapter(List<HistoryBill> list) {
			this.list = list;
		}


		@Override
		public int getCount() {
			return list.size() > 0 ? list.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ListViewHolder mListViewHolder = null;
			// Layout inflation and child lookups happen only when no recycled row is passed in;
			// reused rows get their holder back from the view tag.
			if (convertView == null) {
				mListViewHolder = new ListViewHolder();
				convertView = LayoutInflater.from(MyWalletActivity.this).inflate(R.layout.item_historybill, null);

				mListViewHolder.rIcon = (ImageView) convertView.findViewById(R.id.iv_recharge_icon);
				mListViewHolder.rName = (TextView) convertView.findViewById(R.id.tv_recharge_name);
				mListViewHolder.rTime = (TextView) convertView.findViewById(R.id.tv_recharge_time);
				mListViewHolder.rPrice = (TextView) convertView.findViewById(R.id.tv_recharge_price);
				mListViewHolder.tvPayState= (TextView) convertView.findViewById(R.id.tv_pay_state);
				convertView.setTag(mListViewHolder);
			} else {
				mListViewHolder = (ListViewHolder) convertView.getTag();
			}
			String GoodsCategoryCode = list.get(position).getGoodsCategoryCode();
			String name = list.get(position).getActionName();
			String tag;
			// actionType 1 gets a plus sign; every other value gets a minus sign.
			if(list.get(position).getActionType()==1){
				tag="+¥";
			}else {
				tag="-¥";
			}
			// Statuses 1 to 5 map to labels, and any other value clears the text so a recycled row
			// does not keep an old label.
			int paymentStatus = list.get(position).getPaymentStatus();
			if(paymentStatus==1){
				mListViewHolder.tvPayState.setText("待付款");
			}else if(paymentStatus==2){
				mListViewHolder.tvPayState.setText("用户取消支付");
			}else if(paymentStatus==3){
				mListViewHolder.tvPayState.setText("支付失败");
			}else if(paymentStatus==4){
				mListViewHolder.tvPayState.setText("支付成功");
			}else if(paymentStatus==5){
				mListViewHolder.tvPayState.setText("已退款");
			}else {
				mListViewHolder.tvPayState.setText("");
			}
			// The icon is chosen by an exact match on the category string and is set on every
			// call; unmatched categories get the generic icon.
			if (GoodsCategoryCode.equals("course")) {
				mListViewHolder.rIcon.setImageResource(R.drawable.wallet_buy);
			} else if (GoodsCategoryCode.equals("recharge")) {
				mListViewHolder.rIcon.setImageResource(R.drawable.wallet_recharge);
			} else if (GoodsCategoryCode.equals("appointment_cancel")) {
				mListViewHolder.rIcon.setImageResource(R.drawable.wallet_cancel);
			} else if (GoodsCategoryCode.equals("呼叫老师（闲聊）")) {
				mListViewHolder.rIcon.setImageResource(R.drawable.wallet_call);
			} else if (GoodsCategoryCode.equals("sys_course")) {
				mListViewHolder.rIcon.setImageResource(R.drawable.wallet_system);
			} else if (GoodsCategoryCode.equals("sys_course_vip_year")) {
				mListViewHolder.rIcon.setImageResource(R.drawable.wallet_vip);
			} else {
				mListViewHolder.rIcon.setImageResource(R.drawable.wallet_else);
			}

			mListViewHolder.rName.setText(name);

			double payMoney =  list.get(position).getAmount();

			// "0.00" always prints two decimals with a leading zero below 1: 12.5 becomes "12.50"
			// and 0.5 becomes "0.50", giving "+¥0.50".
			DecimalFormat df = new DecimalFormat("0.00");
			String format = df.format(payMoney);
			mListViewHolder.rPrice.setText(tag+format);
			L.e("tag + format"+tag + format);
			// The creation time is turned into a string before DateUtil formats it for display.
			mListViewHolder.rTime.setText(DateUtil.getDataAndTime(String.valueOf(list.get(position).getCreateOrderTime())));

			return convertView;
		}


		public void addItme(HistoryBill lf) {
			list.add(lf);
		}

		public void removeAll() {
			list.clear();
			notifyDataSetChanged();
		}
	}

	/**
	 * Caches one row's child views; it is stored as the row view's tag by getView.
	 */
	static class ListViewHolder {
		private ImageView rIcon;
		private TextView rName, rTime, rPrice,tvPayState;
	}
}
