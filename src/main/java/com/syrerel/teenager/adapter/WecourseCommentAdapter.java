/*
 * Shows course comments as rows with an avatar, name, star rating, optional text, a date and an
 * optional teacher reply. Rows are recycled through a MyListViewHolder kept in the view tag.
 * Comments are added with addItme and cleared with removeAll. getDataAndTimes turns the stored
 * epoch-millisecond time into a yyyy-MM-dd string for display.
 */
package com.syrerel.teenager.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.syrerel.teenager.R;
import com.syrerel.teenager.bean.WecourseEvaData;
import com.syrerel.teenager.custom.CustomCircleImage;
import com.syrerel.teenager.utils.ImageUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

 public class WecourseCommentAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The second constructor replaces this with the caller's list object. addItme and removeAll
	 * then change that same list.
	 */
	List<WecourseEvaData.ObjEntity.DataEntity> list=new ArrayList<>();

	boolean isFinish=false;

	private int isFirst=1;
	private String urlTag="";
	private MediaPlayer mediaPlayer;
	private boolean isPlaying=false;

	private List<View> viewList=new ArrayList<>();
	private int playingPosition = -1;
	public WecourseCommentAdapter(Context context) {
		this.context = context;
		mediaPlayer = new MediaPlayer();
	}

	public WecourseCommentAdapter(List<WecourseEvaData.ObjEntity.DataEntity> items, Context context) {
		list=items;
		mediaPlayer = new MediaPlayer();
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size() == 0 ? 0 : list.size();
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
		MyListViewHolder myListViewHolder;
		if (convertView == null) {
			myListViewHolder = new MyListViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_wecourse_eva, null);
			//初始化控件
			myListViewHolder.teachdetLvIvHeader = (CustomCircleImage) convertView.findViewById(R.id.teachdet_lv_iv_header);
			myListViewHolder.teachdetLvTvName = (TextView) convertView.findViewById(R.id.teachdet_lv_tv_name);
			myListViewHolder.teachdetLvRbEvaluate = (RatingBar) convertView.findViewById(R.id.teachdet_lv_rb_evaluate);
			myListViewHolder.teachdetLvTvContent = (TextView) convertView.findViewById(R.id.teachdet_lv_tv_content);
			myListViewHolder.teachdetLvTvTime = (TextView) convertView.findViewById(R.id.teachdet_lv_tv_time);
			myListViewHolder.tv_teacher_revert=(TextView) convertView.findViewById(R.id.tv_teacher_revert);

			//记录控件
			convertView.setTag(myListViewHolder);
		} else {
			myListViewHolder = (MyListViewHolder) convertView.getTag();
		}

		//赋值
		String picUri = list.get(position).getMemb_head_portrait();
		ImageUtil.getInstance().loadImage(context, picUri, myListViewHolder.teachdetLvIvHeader);
		myListViewHolder.teachdetLvTvName.setText(list.get(position).getMemb_name());
		myListViewHolder.teachdetLvRbEvaluate.setRating(list.get(position).getCom_grade());
		// TextUtils.isEmpty is true for both null and "", and either one hides the view. A
		// recycled row therefore never shows the previous comment's text.
		if(!TextUtils.isEmpty(list.get(position).getCom_content())){
			myListViewHolder.teachdetLvTvContent.setVisibility(View.VISIBLE);
			myListViewHolder.teachdetLvTvContent.setText(list.get(position).getCom_content());
		}else{
			myListViewHolder.teachdetLvTvContent.setVisibility(View.GONE);
		}
		// The time is turned into a string by appending "". getDataAndTimes then parses it back as
		// a long of epoch milliseconds.
		myListViewHolder.teachdetLvTvTime.setText(getDataAndTimes(list.get(position).getCom_time()+""));
		if(!TextUtils.isEmpty(list.get(position).getCom_reply_content())){
			myListViewHolder.tv_teacher_revert.setVisibility(View.VISIBLE);
			// Only the prefix is wrapped in a black font tag. The reply text is appended
			// unescaped, so any markup inside it is also read as HTML.
			myListViewHolder.tv_teacher_revert.setText(Html.fromHtml("<font color=\"black\">老师回复："+"</font>"+list.get(position).getCom_reply_content()));
		}else {
			myListViewHolder.tv_teacher_revert.setVisibility(View.GONE);
		}
		// Records each distinct row view once. Only convertView is ever added, so the list grows
		// no larger than the number of rows inflated.
		if (!viewList.contains(convertView)) viewList.add(convertView);
		return convertView;
	}

	/**
	 * Does not call notifyDataSetChanged, unlike removeAll. After adding, the caller must notify
	 * before the new rows appear.
	 */
	public void addItme(WecourseEvaData.ObjEntity.DataEntity item) {
		list.add(item);
	}

	public void removeAll() {
		list.clear();
		notifyDataSetChanged();
	}

	/**
	 * MyListView的缓存类
	 */
	static class MyListViewHolder {

		private CustomCircleImage teachdetLvIvHeader;
		private TextView teachdetLvTvName;
		private RatingBar teachdetLvRbEvaluate;
		private TextView teachdetLvTvContent;
		private TextView teachdetLvTvTime;
		private TextView tv_teacher_revert;
	}
	//获得时间的方法
	public String getDataAndTimes(String te){
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
		if(te!=null&&!"".equals(te)){
			return sdf.format(new Date(Long.parseLong(te)));
		}
		return sdf.format(new Date(System.currentTimeMillis()));
	}


}
