/*
 * Lists the member's system-course items page by page in a CustomListView through
 * MyWecourseAdapter, and shows the subscription validity period when the response carries one.
 * onCreate wires the views and adapter and requests page 1. onResume, which always follows, resets
 * page to 1 and requests again, so a first launch sends two page-1 requests. GetDataCallback
 * handles every response: it sets paging from totalPage, replaces or appends rows depending on
 * page, and closes the refresh and load-more indicators.
 */
package com.syrerel.teenager.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.syrerel.teenager.R;
import com.syrerel.teenager.adapter.MyWecourseAdapter;
import com.syrerel.teenager.bean.WecourseChoiceData;
import com.syrerel.teenager.bean.WecourseRequest;
import com.syrerel.teenager.custom.CustomListView;
import com.syrerel.teenager.http.Http;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 我的微课
 */
public class MyWecourseActivity extends BaseActivity {
	private TextView tvTitle;
	private ImageView ivBack;
	private CustomListView mListView;
	private LinearLayout noContent;
	private MyWecourseAdapter mAdapter;
	private int page = 1;// 第几页的数据
	private int maxPage = 0;// 最大页数
	private TextView tv_subscription;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_wecourse);
		initView();
		initData();
		initHttp();
	}

	private void initView() {
		ivBack = (ImageView) findViewById(R.id.iv_back);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		mListView = (CustomListView) findViewById(R.id.listview_mycourse);
		noContent = (LinearLayout) findViewById(R.id.nocontent);
		tv_subscription = (TextView) findViewById(R.id.tv_subscription);

	}

	private void initData() {

		tvTitle.setText("我的系统课");
		mAdapter = new MyWecourseAdapter(this, 2);
		mListView.setAdapter(mAdapter);
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	/**
	 * 初始化数据
	 */
	private void initHttp() {

		// The body carries the current page as a string plus a fixed "10".
		String param = new Gson().toJson(new WecourseRequest(page + "", "10"));
		String url = "https://course-api.example/v4.2/student/token/my/weike";
		Http.getResponseData(url, param, new GetDataCallback());
	}

	@Override
	protected void onResume() {
		L.e("刷新数据");
		page = 1;
		initHttp();
		super.onResume();
	}

	/**
	 * 加载数据的回调
	 */
	private class GetDataCallback extends RequestCallBack<String> {

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			try {
				WecourseChoiceData data = new Gson().fromJson(responseInfo.result, WecourseChoiceData.class);
				L.e("onSuccess" + responseInfo.result);
				// Same paging scheme as the wallet: 0 pages shows the empty view, and 1 hides the
				// footer. Otherwise a load-more listener is installed while page is below maxPage
				// and removed on the last page. Example: with totalPage 2, page 1 installs the
				// listener; load-more requests page 2, and that response removes it.
				if (data.getObj() != null) {
					maxPage = data.getObj().getTotalPage();
					mListView.setVisibility(View.VISIBLE);
					noContent.setVisibility(View.GONE);
					if (maxPage == 0) {
						mListView.setVisibility(View.GONE);
						noContent.setVisibility(View.VISIBLE);
					} else if (maxPage < 2) {
						mListView.disshowLayout();
					} else if (page < maxPage) {
						mListView.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
							@Override
							public void onLoadMore() {
								// The increment comes before the check, so a load-more beyond
								// maxPage only closes the footer.
								page++;
								if (page <= maxPage) {
									initHttp();
								} else {
									mListView.onLoadMoreComplete();
								}
							}
						});
						mListView.showLayout();
					} else
						mListView.removeOnLoadListener();
				}

				if (data.getMark().equals("0")) {
					// Clearing on page 1 means the reload from onResume replaces rows instead of
					// duplicating them.
					if (page == 1) {
						mAdapter.removeAll();
					}
					for (int i = 0; i < data.getObj().getData().size(); i++) {
						mAdapter.addItme(data.getObj().getData().get(i));
					}
					mAdapter.notifyDataSetChanged();
				} else {
					ToastUtil.showToast(data.getTip());
				}
				mListView.onRefreshComplete();
				mListView.onLoadMoreComplete();
				if (data.getMark().equals("0")) {
					if (data.getObj().getWeikeSubscription() != null) {
						tv_subscription.setVisibility(View.VISIBLE);
						// Start and end values are converted to long and read by Date as epoch
						// milliseconds, then formatted as year-month-day in the device time zone.
						SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
						long start = new Long(data.getObj().getWeikeSubscription().getSubscription_start_time());
						Date start_date = new Date(start);
						String startTime = simpleDateFormat.format(start_date);
						long end = new Long(data.getObj().getWeikeSubscription().getSubscription_end_time());
						Date end_date = new Date(end);
						String endTime = simpleDateFormat.format(end_date);
						tv_subscription.setText("会员有效期为：" + startTime + "至" + endTime);

					}
				}
			} catch (Exception e) {
				// Any exception, including a parse failure or a missing obj, is printed, and both
				// indicators are closed.
				e.printStackTrace();
				mListView.onRefreshComplete();
				mListView.onLoadMoreComplete();
			}

		}

		@Override
		public void onFailure(HttpException error, String msg) {
			// On failure the message is shown, a load-more page counter is stepped back, and both
			// indicators are closed.
			ToastUtil.showToast(msg);
			if (page > 1) {
				page--;
			}
			mListView.onRefreshComplete();
			mListView.onLoadMoreComplete();
		}
	}

}
