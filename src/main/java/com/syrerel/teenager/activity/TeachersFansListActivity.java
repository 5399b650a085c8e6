/*
 * Shows a paged list of the users who follow a teacher, whose id arrives in the "num" extra. Each
 * page is fetched by POSTing a JSON TeachDetailSet of the teacher id and the page number.
 * Pull-to-refresh resets the page to 1 and registers the load-more listener again. Load-more
 * advances the page until it passes maxPage. The response callback updates maxPage and the footer,
 * replaces the adapter's rows on page 1 or appends them on later pages, and switches between the
 * list and the empty layout. index and maxPage are shared by both listeners and the callback.
 */
package com.syrerel.teenager.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.syrerel.teenager.MediaApplication;
import com.syrerel.teenager.R;
import com.syrerel.teenager.adapter.TeacherFansListAdapter;
import com.syrerel.teenager.custom.CustomListView;
import com.syrerel.teenager.domain.TeachDetailSet;
import com.syrerel.teenager.domain.TeachersFans;
import com.syrerel.teenager.domain.TeachersFansList;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.ToastUtil;

import org.apache.http.entity.StringEntity;

public class TeachersFansListActivity extends BaseActivity{

	private ImageView studycourseIvBack;
	private TextView studycourseTvTitle;
	private CustomListView studycourseClvItem;
	private LinearLayout studycourseLlNothing;
	private TeacherFansListAdapter teacherFansListAdapter;
	/**
	 * index is the 1-based page last requested; maxPage is the total page count from the latest
	 * response and starts at 1, so a load-more before any response sends nothing.
	 */
	private int index =1,maxPage = 1;
	private String tea_id;
	/**
	 * Kept in a field so onRefresh can register it again after the callback has removed it on the
	 * last page.
	 */
	private CustomListView.OnLoadMoreListener loadMoreListener;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.studycourse_layout);
		MediaApplication.getInstance().addActivity(this);
		assignViews();
		tea_id = getIntent().getStringExtra("num");
		teacherFansListAdapter = new TeacherFansListAdapter(this);
		studycourseClvItem.setAdapter(teacherFansListAdapter);
		studycourseClvItem.setOnRefreshListener(new CustomListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				index = 1;
				// Registers load-more again, because loading the last page earlier may have
				// removed it.
				studycourseClvItem.setOnLoadListener(loadMoreListener);
				getResponseData(new Gson().toJson(new TeachDetailSet(tea_id,index + "")));
			}
		});
		// The first page is requested before loadMoreListener is assigned; onRefresh reads the
		// field only when it fires, so by then it holds the listener set below.
		getResponseData(new Gson().toJson(new TeachDetailSet(tea_id,index + "")));
		studycourseClvItem.setOnLoadListener(loadMoreListener = new CustomListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// index is raised before the check. Example: with maxPage 3 and index 3, a
				// load-more makes index 4, sends nothing and just closes the footer.
				index++;
				if (index <= maxPage) {
					getResponseData(new Gson().toJson(new TeachDetailSet(tea_id,index + "")));
				}else {
					studycourseClvItem.onLoadMoreComplete();
				}
			}
		});
	}
	
	private void assignViews() {
		studycourseIvBack = (ImageView) findViewById(R.id.studycourse_iv_back);
		studycourseIvBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TeachersFansListActivity.this.finish();
			}
		});
		studycourseTvTitle = (TextView) findViewById(R.id.studycourse_tv_title);
		studycourseTvTitle.setText("关注Ta的");
		studycourseClvItem = (CustomListView) findViewById(R.id.studycourse_clv_item);
		studycourseLlNothing = (LinearLayout) findViewById(R.id.studycourse_ll_nothing);
	}
	
	/**
	 * mutils is the JSON request body; it is sent as UTF-8 with a JSON content type, and the
	 * result is handled in the callback below.
	 */
	private void getResponseData(String mutils){
		try {
			RequestParams params = new RequestParams();
			params.setBodyEntity(new StringEntity(mutils,"UTF-8"));
			params.setContentType("application/json;charset=utf-8");
			String url = "http://app.school.example/app/3/teachers/funslist";
			XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params,
					new RequestCallBack<String>() {
						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							L.e("分页获取关注老师的人数===>"+(String)responseInfo.result);
							try {
								TeachersFansList teachersFansList = new Gson().fromJson(responseInfo.result, TeachersFansList.class);
								if(teachersFansList.getObj() != null){
									maxPage = teachersFansList.getObj().getTotalPage();
									// A single page hides the load-more footer. Once the last page
									// arrives, the load listener is removed until a later refresh
									// registers it again.
									if (maxPage < 2) {
										studycourseClvItem.disshowLayout();
									}else {
										if(index < maxPage){
											studycourseClvItem.showLayout();
										}else{
											studycourseClvItem.removeOnLoadListener();
										}
									}
								}
								// getObj() is assumed non-null when mark is "0"; a null would
								// throw and be handled by the catch below, which closes the
								// refresh and load-more indicators.
								if (teachersFansList.getMark().equals("0")) {
									studycourseLlNothing.setVisibility(View.GONE);
									studycourseClvItem.setVisibility(View.VISIBLE);
									// Page 1 clears the adapter first, so a refresh replaces the
									// list while later pages append to it.
									if (index == 1) {
										teacherFansListAdapter.removeAll();
										for (int i = 0; i < teachersFansList.getObj().getFunsList().size(); i++) {
											teacherFansListAdapter.addItem(new TeachersFans(
													teachersFansList.getObj().getFunsList().get(i).getMemb_head_portrait(),
													teachersFansList.getObj().getFunsList().get(i).getMemb_sex(),
													teachersFansList.getObj().getFunsList().get(i).getMemb_synopsis(),
													teachersFansList.getObj().getFunsList().get(i).getMemb_name(),
													teachersFansList.getObj().getFunsList().get(i).getMemb_id()+"",
													""));
										}
										teacherFansListAdapter.notifyDataSetChanged();
									}else {
										for (int i = 0; i < teachersFansList.getObj().getFunsList().size(); i++) {
											teacherFansListAdapter.addItem(new TeachersFans(
													teachersFansList.getObj().getFunsList().get(i).getMemb_head_portrait(),
													teachersFansList.getObj().getFunsList().get(i).getMemb_sex(),
													teachersFansList.getObj().getFunsList().get(i).getMemb_synopsis(),
													teachersFansList.getObj().getFunsList().get(i).getMemb_name(),
													teachersFansList.getObj().getFunsList().get(i).getMemb_id()+"",
													""));
										}
										teacherFansListAdapter.notifyDataSetChanged();
									}
								}else {
									studycourseClvItem.setVisibility(View.GONE);
									studycourseLlNothing.setVisibility(View.VISIBLE);
								}
								// Both indicators are closed after every parsed response, because
								// either a refresh or a load-more may have started this request.
								studycourseClvItem.onRefreshComplete();
								studycourseClvItem.onLoadMoreComplete();
							} catch (Exception e) {
								studycourseClvItem.onRefreshComplete();
								studycourseClvItem.onLoadMoreComplete();
								ToastUtil.showToast(getResources().getString(R.string.server_error));
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							// A failed page request steps index back so the next load-more asks
							// for the same page again. Example: page 3 fails, index goes to 2, and
							// the next load-more requests 3. Page 1 never drops to 0.
							if (index > 1) {
								index--;
							}
							studycourseClvItem.onLoadMoreComplete();
							studycourseClvItem.onRefreshComplete();
							ToastUtil.showToast(getResources().getString(R.string.server_error));
						}
					});
		} catch (Exception e) {
		}
	}
}
