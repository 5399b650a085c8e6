/*
 * Shows the user's courses as a paged list. Each page is requested by posting a JSON body carrying
 * the page number, and the reply is parsed with Gson into MyCourseBean and appended to the
 * adapter. The fields page and maxPage are shared by the response callback and the load-more
 * listener: the total page count decides whether the list shows an empty view, hides its load-more
 * footer, or installs a listener that fetches the next page. Each row shows study progress and the
 * time left before the course expires, and tapping a row opens TeachingDetailActivity for that
 * course.
 */
package com.syrerel.teenager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.syrerel.teenager.R;
import com.syrerel.teenager.bean.MyCourseBean;
import com.syrerel.teenager.bean.MyCourseBean.ObjEntity.SetmealsEntity;
import com.syrerel.teenager.custom.CustomListView;
import com.syrerel.teenager.custom.CustomListView.OnLoadMoreListener;
import com.syrerel.teenager.domain.Courseed;
import com.syrerel.teenager.http.Http;
import com.syrerel.teenager.utils.ImageUtil;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyCourseActivity extends BaseActivity {
	/**
	 * The one-based page of the latest request; load-more increments it before requesting, and
	 * onFailure steps it back.
	 */
	private int page = 1;

	/**
	 * Total page count from the last response; 0 means the user has no courses.
	 */
	private int maxPage = 0;

	private CustomListView mListView;

	private MyCourseAdapter mAdapter;

	private ImageView mBack;
	
	private LinearLayout noContent;

	private TextView tvTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_talkcourse);
		initView();
		initData();
		initHttp();
	}

	private void initView() {
		mBack = (ImageView) findViewById(R.id.iv_back);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		mListView = (CustomListView) findViewById(R.id.listview_mycourse);
		noContent = (LinearLayout) findViewById(R.id.nocontent);
	}

	private void initData() {
		tvTitle.setText("我的课程");
		mAdapter = new MyCourseAdapter(this);
		mListView.setAdapter(mAdapter);
		mBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void initHttp() {
		// The page number is sent as a string inside the serialized Courseed object.
		Courseed mCourseed = new Courseed("" + page);
		Gson mGson = new Gson();
		String jsonString = mGson.toJson(mCourseed);
		String url = "http://api.student.example/app/7/token/book/connect";
		Http.getResponseData(url, jsonString, new GetDataCallback());
	}

	private class GetDataCallback extends RequestCallBack<String> {
		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			L.e("我的课程" + responseInfo.result);
			try {
				MyCourseBean mCourseBean = new Gson().fromJson(responseInfo.result,
						MyCourseBean.class);
				if (mCourseBean.getObj() != null) {
					maxPage = mCourseBean.getObj().getTotalPage();
					// With maxPage 3, pages 1 and 2 install the load-more listener and page 3
					// removes it; maxPage 1 only hides the footer, and 0 switches to the empty
					// view.
					if(maxPage==0){
						mListView.setVisibility(View.GONE);
						noContent.setVisibility(View.VISIBLE);
					}else if (maxPage < 2) {
						mListView.disshowLayout();
					} else if (page < maxPage) {
						mListView
								.setOnLoadListener(new OnLoadMoreListener() {
									@Override
									public void onLoadMore() {
										// The page is advanced before checking the bound, so a
										// load-more past the last page ends the loading state
										// instead of sending a request.
										page++;
										if (page <= maxPage) {
											initHttp();
										} else {
											mListView.onLoadMoreComplete();
										}
									}
								});
						mListView.showLayout();
					} else {
						mListView.removeOnLoadListener();
					}
				}
				// On a "0" mark, the first page clears the old rows so a reload does not duplicate
				// them, and later pages append.
				if (mCourseBean.getMark().equals("0")) {
					if (page == 1) {
						mAdapter.removeAll();
					}
					for (int i = 0; i < mCourseBean.getObj().getSetmeals()
							.size(); i++) {
						mAdapter.addItem(mCourseBean.getObj().getSetmeals()
								.get(i));
					}
					mAdapter.notifyDataSetChanged();
				} else {
					mListView.setVisibility(View.GONE);
					noContent.setVisibility(View.VISIBLE);
				}
				// Both completion calls run, so whichever of refresh or load-more was active is
				// ended on every path, including the catch.
				mListView.onRefreshComplete();
				mListView.onLoadMoreComplete();
			} catch (Exception e) {
				e.printStackTrace();
				mListView.onRefreshComplete();
				mListView.onLoadMoreComplete();
			}

		}

		@Override
		public void onFailure(HttpException error, String msg) {
			// On network failure a toast is shown, the advanced page is stepped back and the list
			// loading state is ended.
			ToastUtil.showToast(msg);
			// Only pages above 1 are stepped back, so the page never drops below 1.
			if (page > 1) {
				page--;
			}
			mListView.onRefreshComplete();
			mListView.onLoadMoreComplete();
		}

	}

	private class MyCourseAdapter extends BaseAdapter {
		private Context context;

		private List<SetmealsEntity> list = new ArrayList<SetmealsEntity>();

		public MyCourseAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return list.size();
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			MyCourseHolder mHolder;

			if (convertView == null) {
				mHolder = new MyCourseHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_mycourse, null);
				mHolder.coursePic = (ImageView) convertView
						.findViewById(R.id.rdi_mycourse_pic);
				mHolder.courseName = (TextView) convertView
						.findViewById(R.id.tv_mycourse_name);
				mHolder.courseCount = (TextView) convertView
						.findViewById(R.id.tv_mycourse_count);
				mHolder.courseMin = (TextView) convertView
						.findViewById(R.id.tv_mycourse_one);
				mHolder.courseMon = (TextView) convertView
						.findViewById(R.id.tv_course_month);
				mHolder.ivGiven = (ImageView) convertView
						.findViewById(R.id.iv_given);
				mHolder.ivGivenInfo = (ImageView) convertView.findViewById(R.id.iv_given_info);
				convertView.setTag(mHolder);
			} else {
				mHolder = (MyCourseHolder) convertView.getTag();
			}
			ImageUtil.getInstance().loadImage(context,
					list.get(position).getSet_picture(), mHolder.coursePic);
			mHolder.courseName.setText(list.get(position).getCou_name());
			mHolder.courseCount
					.setText("已学习" + list.get(position).getSet_finish_size() + "/"
							+ list.get(position).getCou_size() + "课时");
			mHolder.courseMin.setText("50分钟/课时");
			// Views are recycled, so these icons are set visible or hidden for every row.
			if(list.get(position).getAdditional()==1){
				mHolder.ivGiven.setVisibility(View.VISIBLE);
				mHolder.ivGivenInfo.setVisibility(View.VISIBLE);
			} else {
				mHolder.ivGiven.setVisibility(View.GONE);
				mHolder.ivGivenInfo.setVisibility(View.GONE);
			}
			String end_time = list.get(position).getEnd_time();
			L.e("结束时间:"+Long.parseLong(end_time)+"当前"+System.currentTimeMillis());
			// end_time is parsed as epoch milliseconds and compared with now. For example, 45 days
			// left gives 45/30 = 1, so "1个月" is shown; 20 days gives month 0, so "20天" is shown.
			// Integer division truncates, so 59 days still reads 1 month, and less than a day
			// reads 0 days.
			long i = Long.parseLong(end_time)-System.currentTimeMillis();
			if (i<=0) {
				mHolder.courseMon.setText("课程已过期");
			} else {
				int month = (int) (i/(24*60*60*1000)/30);
				if(month>0){
					mHolder.courseMon.setText("有效期:" + month + "个月");
				}else {
					mHolder.courseMon.setText("有效期:" + i/(24*60*60*1000) + "天");
				}
			}
			// The listener is replaced on every bind so it captures this row's position, and it
			// passes the course id, an empty title and tab "2".
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					SetmealsEntity entity = list.get(position);
					Intent mIntent = new Intent(context,
							TeachingDetailActivity.class);
					Bundle b = new Bundle();
					b.putString("id",
							"" + list.get(position).getCou_id());
					b.putString("title", "");
					b.putString("tab", "2");
					mIntent.putExtras(b);
					context.startActivity(mIntent);
				}
			});
			return convertView;
		}

		/**
		 * Notifies the list right away, while addItem does not, so callers call
		 * notifyDataSetChanged after adding a batch.
		 */
		public void removeAll() {
			list.clear();
			this.notifyDataSetChanged();
		}

		public void addItem(SetmealsEntity lf) {
			list.add(lf);
		}
	}

	/**
	 * Holds the row's views so getView does not repeat findViewById for recycled rows.
	 */
	static class MyCourseHolder {
		ImageView coursePic;
		ImageView ivGiven;
		ImageView ivGivenInfo;
		TextView courseName;
		TextView courseCount;
		TextView courseMin;
		TextView courseMon;
	}
}
