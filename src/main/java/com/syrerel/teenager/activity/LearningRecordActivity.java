/*
 * Shows the member's study records as a paged list, fetched by POSTing a JSON page request, and
 * opens a detail screen for the record that is tapped. onCreate attaches an empty adapter and
 * requests page 1. Pull-to-refresh resets the page counter to 0 and requests again. Each
 * successful response updates maxPage, installs or removes the load-more listener, and either
 * replaces or appends the adapter's rows. The fields index and maxPage are shared by the refresh,
 * load-more and response callbacks, so together they decide which page is asked for next and
 * whether the existing rows are cleared.
 */
package com.syrerel.teenager.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.syrerel.teenager.custom.CustomListView;
import com.syrerel.teenager.domain.LearnRecord;
import com.syrerel.teenager.domain.LearnRecords;
import com.syrerel.teenager.domain.StudyTeachListsEntity;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.ImageUtil;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.SpDataUtils;
import com.syrerel.teenager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;

public class LearningRecordActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
	
	private ImageView learnrecordIvBack;
	private TextView mTitle;
	private CustomListView learnrecordLvItem;
	private LinearLayout learnrecordLlNothing;
	private MyLearnRecordAdapter adapter;
	
	private List<StudyTeachListsEntity> list_found;
	/**
	 * Page number sent in the next request; the value 0 marks a refresh that asks for page 1 and
	 * makes the response handler clear existing rows before filling, and any other value appends
	 * to them.
	 */
	private int index = 1;
	/**
	 * Total page count from the last response; load-more stops requesting once index passes it.
	 */
	private int maxPage = 1;
	
	/**
	 * Page name reported to the analytics page start and end calls in onResume and onPause.
	 */
	private final String mPageName = "LearningRecordActivity";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.learnrecord_layout);
		MediaApplication.getInstance().addActivity(this);
		mContext = this;

		// 设置调试模式
		MobclickAgent.setDebugMode(true);

		adapter = new MyLearnRecordAdapter();
		
		// assignViews has to run before setAdapter because it is what looks up learnrecordLvItem;
		// until then that field is null.
		assignViews();
		
		learnrecordLvItem.setAdapter(adapter);
		
		// The first request asks for page "1" because index starts at 1, so the handler takes the
		// append branch into the still-empty adapter.
		getResponseData(new Gson().toJson(new LearnRecord(index + "")));
	}

	private void assignViews(){
		learnrecordIvBack = (ImageView) findViewById(R.id.iv_back);
		mTitle = (TextView) findViewById(R.id.tv_title);
		mTitle.setText("学习记录");
		learnrecordLvItem = (CustomListView) findViewById(R.id.learnrecord_lv_item);
		learnrecordLlNothing = (LinearLayout) findViewById(R.id.learnrecord_ll_nothing);
		
		learnrecordIvBack.setOnClickListener(this);
		
		learnrecordLvItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//跳转到学习记录详情界面
				parent.getItemAtPosition(position);
				// getItemAtPosition returns the adapter's getItem value, which is the record's
				// stt_id, so the detail screen receives that id as a string.
				startIntent(LearningRecordActivity.this,LearningDetailsActivity.class, String.valueOf(parent.getItemAtPosition(position)));
			}
		});

		//刷新搜索
		learnrecordLvItem.setOnRefreshListener(new CustomListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Setting index to 0 makes onSuccess take the clear-and-replace branch instead of
				// appending, while the request still asks for page "1".
				index = 0;
				getResponseData(new Gson().toJson(new LearnRecord("1")));
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.iv_back:
			FlurryAgent.logEvent("click_back");
			MobclickAgent.onEvent(mContext, "click");//click  click back
				MobclickAgent.onEvent(mContext, "click", "back");//click  click back
				finish();
				break;
		}
	}
	
	/**
	 * Rows are added one at a time through addItem, which does not notify the list, so callers
	 * must call notifyDataSetChanged after a batch; removeAll notifies by itself.
	 */
	class MyLearnRecordAdapter extends BaseAdapter{

		private List<StudyTeachListsEntity> lrs;
		public MyLearnRecordAdapter(){
			lrs = new ArrayList<StudyTeachListsEntity>();
		}
		
		public MyLearnRecordAdapter(List<StudyTeachListsEntity> l){
			lrs = l;
		}
		
		@Override
		public int getCount() {
			return lrs.size()<=0?0:lrs.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the record id rather than the entity, because the item click forwards this
			// value to the detail screen.
			return lrs.get(position).getStt_id();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MyListViewHolder myListViewHolder = null;
			
			// Row views are recycled: the holder caches the four child views once per inflated
			// row, so later binds skip findViewById.
			if(convertView == null) {
				myListViewHolder = new MyListViewHolder();
				convertView = LayoutInflater.from(LearningRecordActivity.this).inflate(R.layout.learnrecord_listview_layout,null);
				
				// 初始化容器
				myListViewHolder.learnrecord_lv_tv_time = (TextView) convertView.findViewById(R.id.learnrecord_lv_tv_time);
				myListViewHolder.learnrecord_lv_tv_price = (TextView) convertView.findViewById(R.id.learnrecord_lv_tv_price);
				myListViewHolder.learnrecord_lv_tv_voice = (TextView) convertView.findViewById(R.id.learnrecord_lv_tv_voice);
				myListViewHolder.learnrecord_lv_iv_pic = (ImageView) convertView.findViewById(R.id.learnrecord_lv_iv_pic);
				// 给view对象绑定资源
				convertView.setTag(myListViewHolder);
			}else {
				// 获取View对象绑定好的caches
				myListViewHolder = (MyListViewHolder) convertView.getTag();
			}
			
			// 设置数据值
			myListViewHolder.learnrecord_lv_tv_time.setText("学习时间：" + lrs.get(position).getStudy_time() + "分钟");
			myListViewHolder.learnrecord_lv_tv_price.setText("￥" + lrs.get(position).getStudy_amount());
			myListViewHolder.learnrecord_lv_tv_voice.setText(lrs.get(position).getStudy_cou_name());
			//加载图片
			if(lrs.get(position).getStudy_cou_picture()!=null) {
				String picUri = lrs.get(position).getStudy_cou_picture();
				ImageUtil.getInstance().loadImage(LearningRecordActivity.this, picUri, myListViewHolder.learnrecord_lv_iv_pic);
			}
			return convertView;
		}
		
		public void addItem(StudyTeachListsEntity ls){
			lrs.add(ls);
		}
		
		public void removeAll(){
			lrs.clear();
			notifyDataSetChanged();
		}
	}
	
	//暂存类
	static class MyListViewHolder {
		private TextView learnrecord_lv_tv_time;
		private TextView learnrecord_lv_tv_price;
		private TextView learnrecord_lv_tv_voice;
		private ImageView learnrecord_lv_iv_pic;
	}

	/**
	 * Sends jsonData as a UTF-8 JSON body in a POST, and handles the reply asynchronously on the
	 * callback below.
	 */
	private void getResponseData(String jsonData) {
		try {
			RequestParams params = new RequestParams();
			params.setBodyEntity(new StringEntity(jsonData, "UTF-8"));
			params.setContentType("application/json;charset=utf-8");
			final String url = "https://api.example/app/1/token/member/studyTeach";
			//发送post请求
			XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					// 获取数据成功之后的操作
					L.e("分页获取学习记录===>" + responseInfo.result);
					try {
						LearnRecords lrds = new Gson().fromJson(responseInfo.result,LearnRecords.class);
						//根据总页数设置加载更多
						if (lrds.getObj() != null) {
							// Example: with totalPage 3 and index 1, a load-more listener is
							// installed; load-more raises index to 2 and requests page 2. Once a
							// response arrives with index equal to 3, the listener is removed.
							// When totalPage is below 2, the footer is hidden instead.
							maxPage = lrds.getObj().getTotalPage();
							if (maxPage < 2) {

								//不显示底部布局
								learnrecordLvItem.disshowLayout();
							} else {
								if (index < maxPage) {
									//返回数据数  未达到最大页数
									learnrecordLvItem.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
										@Override
										public void onLoadMore() {
											//未达到最大页数的操作
											index++;
											// If the increment carries index past maxPage, no
											// request is sent and only the loading state is ended.
											if (index <= maxPage) {
												getResponseData(new Gson().toJson(new LearnRecord(index + "")));
											} else {
												learnrecordLvItem.onLoadMoreComplete();
											}
										}
									});
									learnrecordLvItem.showLayout();
								} else {
									learnrecordLvItem.removeOnLoadListener();
								}
							}
						}
						// Mark "0" means the data is valid, "100" or "101" means the access token
						// has expired, and any other mark shows the empty-state layout.
						if (lrds.getMark().equals("0")) {

							maxPage = lrds.getObj().getTotalPage();
							// Each row is copied into a new StudyTeachListsEntity from its five
							// fields; a refresh clears the adapter first, while a later page is
							// added after the rows already shown.
							if (index == 0) {//第一页刷新加载
								adapter.removeAll();
								index = 1;
								for (int i = 0; i < lrds.getObj().getStudyTeachLists().size(); i++) {
									adapter.addItem(new StudyTeachListsEntity(lrds.getObj().getStudyTeachLists().get(i).getStudy_time(),lrds.getObj().getStudyTeachLists().get(i).getStt_id(),lrds.getObj().getStudyTeachLists().get(i).getStudy_cou_name(),lrds.getObj().getStudyTeachLists().get(i).getStudy_cou_picture(),lrds.getObj().getStudyTeachLists().get(i).getStudy_amount()));
								}
								adapter.notifyDataSetChanged();
							} else {
								for (int i = 0; i < lrds.getObj().getStudyTeachLists().size(); i++) {
									adapter.addItem(new StudyTeachListsEntity(lrds.getObj().getStudyTeachLists().get(i).getStudy_time(),lrds.getObj().getStudyTeachLists().get(i).getStt_id(),lrds.getObj().getStudyTeachLists().get(i).getStudy_cou_name(),lrds.getObj().getStudyTeachLists().get(i).getStudy_cou_picture(),lrds.getObj().getStudyTeachLists().get(i).getStudy_amount()));
								}
								adapter.notifyDataSetChanged();
							}

							learnrecordLlNothing.setVisibility(View.GONE);
							learnrecordLvItem.setVisibility(View.VISIBLE);
						} else if (lrds.getMark().equals("100") || lrds.getMark().equals("101")) {//acess_t 过期
							//acess_t 过期
							SpDataUtils.writeToken("");
							startIntent(LearningRecordActivity.this, LoginActivity.class);
						} else//没有查询数据
						{
							learnrecordLvItem.setVisibility(View.GONE);
							learnrecordLlNothing.setVisibility(View.VISIBLE);
						}

						// Both completion calls run for every mark, so the list's refresh and
						// load-more indicators stop whichever action started the request.
						learnrecordLvItem.onRefreshComplete();//刷新事件完成接口
						learnrecordLvItem.onLoadMoreComplete();//加载更多事件完成

					} catch (Exception e) {
					}
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					// On a network failure, both indicators are stopped and a server-error toast
					// is shown; the rows already listed are left unchanged.
					learnrecordLvItem.onLoadMoreComplete();//加载更多事件完成
					learnrecordLvItem.onRefreshComplete();//刷新事件完成接口
					ToastUtil.showToast(getResources().getString(R.string.server_error));
				}
			});
		} catch (Exception e) {
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Page end and pause are paired with the page start and resume calls in onResume.
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(mContext);

	}

	@Override
	protected void onResume() {
		super.onResume();

		MobclickAgent.onPageStart(mPageName); // 统计页面
		MobclickAgent.onResume(mContext);
	}

	@Override
	protected void onStart() {
		super.onStart();

		// The analytics session is opened here and closed in onStop, so it covers the time the
		// screen is visible.
		FlurryAgent.onStartSession(this);
	}

	@Override
	protected void onStop() {
		super.onStop();

		FlurryAgent.onEndSession(this);
	}
}
