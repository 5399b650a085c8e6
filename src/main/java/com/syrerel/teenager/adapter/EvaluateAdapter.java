/*
 * Binds teacher comment entries into list rows showing avatar, name, star rating, text and date,
 * plus an optional recording row and an optional teacher reply. Items come from the list given to
 * the constructor or are appended with addItme, and removeAll empties them and refreshes the view.
 * The context comes either from the constructor or from the parent view on the first getView call.
 */
package com.syrerel.teenager.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.syrerel.teenager.R;
import com.syrerel.teenager.custom.CustomCircleImage;
import com.syrerel.teenager.domain.TeachDetailComment;
import com.syrerel.teenager.utils.ImageUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EvaluateAdapter extends BaseAdapter {
	/**
	 * Starts empty; the list constructor swaps in the caller's list reference, so later changes to
	 * that list show up after a notifyDataSetChanged.
	 */
	List<TeachDetailComment.ObjEntity.CommentEntity> list = new ArrayList<>();
	private Context context;

	public EvaluateAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Leaves context null; getView takes it from the parent the first time a row is built.
	 */
	public EvaluateAdapter(List<TeachDetailComment.ObjEntity.CommentEntity> comments) {
		this.list=comments;
	}

	@Override
	public int getCount() {
		// Both branches yield the list size, so an empty list gives zero rows.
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
		MyListViewHolder myListViewHolder = null;
		// Needed for adapters built from a list, where context is still null; once set it is kept
		// for later rows.
		if (context == null) {
			context = parent.getContext();
		}
		// A holder is built only for freshly inflated rows; recycled rows already carry one in
		// their tag.
		if (convertView == null) {
			myListViewHolder = new MyListViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.teachdetailprofiles_fragment_listview_layout, null);
			myListViewHolder.teachdetLvIvHeader = (CustomCircleImage) convertView
					.findViewById(R.id.teachdet_lv_iv_header);
			myListViewHolder.teachdetLvTvName = (TextView) convertView.findViewById(R.id.teachdet_lv_tv_name);
			myListViewHolder.teachdetLvRbEvaluate = (RatingBar) convertView.findViewById(R.id.teachdet_lv_rb_evaluate);
			myListViewHolder.teachdetLvTvContent = (TextView) convertView.findViewById(R.id.teachdet_lv_tv_content);
			myListViewHolder.teachdetLvTvTime = (TextView) convertView.findViewById(R.id.teachdet_lv_tv_time);
			myListViewHolder.tv_play_num = (TextView) convertView.findViewById(R.id.tv_play_num);
			myListViewHolder.tv_teacher_revert = (TextView) convertView.findViewById(R.id.tv_teacher_revert);
			myListViewHolder.ll_recode_info = convertView.findViewById(R.id.ll_recode_info);
			myListViewHolder.ll_recode = convertView.findViewById(R.id.ll_recode);
			myListViewHolder.teacherinfo_head_ll_iv_mediaplay = (ImageView) convertView.findViewById(R.id.teacherinfo_head_ll_iv_mediaplay);
			myListViewHolder.llFrom = (LinearLayout) convertView.findViewById(R.id.ll_from);
			convertView.setTag(myListViewHolder);
		}

		// Read back from the tag for new and recycled rows alike, so the code below binds either
		// kind the same way.
		myListViewHolder = (MyListViewHolder) convertView.getTag();
		String picUri = list.get(position).getMemb_head_portrait();
		myListViewHolder.llFrom.setVisibility(View.GONE);
		ImageUtil.getInstance().loadImage(context, picUri, myListViewHolder.teachdetLvIvHeader);
		myListViewHolder.teachdetLvTvName.setText(list.get(position).getMemb_name());
		myListViewHolder.teachdetLvRbEvaluate.setRating(list.get(position).getCom_grade());
		myListViewHolder.teachdetLvTvContent.setText(list.get(position).getCom_content());
		// com_time is turned into a string and parsed as epoch milliseconds, then shown as a day
		// only, e.g. 0 becomes "1970-01-01" in zones at or east of UTC.
		myListViewHolder.teachdetLvTvTime.setText(getDataAndTimes(list.get(position).getCom_time()+""));

		// Visibility is set in both branches because a recycled row may still show the recording
		// row from an earlier item.
		if(list.get(position).getRecord() != null){
			myListViewHolder.ll_recode_info.setVisibility(View.VISIBLE);
			myListViewHolder.tv_play_num.setText(list.get(position).getRecord_size()+ "");

			myListViewHolder.ll_recode.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

				}
			});


		}else{
			myListViewHolder.ll_recode_info.setVisibility(View.GONE);
		}

		// The reply row is hidden or shown on every bind, so recycled rows never keep an earlier
		// item's reply.
		if(list.get(position).getCom_reply_content()!= null){
			myListViewHolder.tv_teacher_revert.setVisibility(View.VISIBLE);
			// Html.fromHtml renders the label in black, with the reply content following it.
			myListViewHolder.tv_teacher_revert.setText(Html.fromHtml("<font color=\"black\">老师回复：</font>"+list.get(position).getCom_reply_content()));
		}else {
			myListViewHolder.tv_teacher_revert.setVisibility(View.GONE);
		}
		return convertView;
	}

	static class MyListViewHolder {
		private CustomCircleImage teachdetLvIvHeader;
		private TextView teachdetLvTvName;
		private RatingBar teachdetLvRbEvaluate;
		private TextView teachdetLvTvContent;
		private TextView teachdetLvTvTime;
		private TextView tv_play_num;
		private TextView tv_teacher_revert;
		private View ll_recode;
		private View ll_recode_info;
		private LinearLayout llFrom;
		private ImageView teacherinfo_head_ll_iv_mediaplay;
	}

	/**
	 * Does not call notifyDataSetChanged, so callers must notify after adding.
	 */
	public void addItme(TeachDetailComment.ObjEntity.CommentEntity item) {
		list.add(item);

	}

	/**
	 * Clearing and then notifying makes the list view empty right away.
	 */
	public void removeAll(){
		list.clear();
		notifyDataSetChanged();
	}

	/**
	 * 时间戳转换格式
	 */
	public String getDataAndTimes(String lessonTimes) {
		// Outputs the date only, without the time, in the device's default time zone.
		SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");

		String plantinfo = "";
		// Null or empty input falls back to today's date, while text that is not a number makes
		// Long.parseLong throw NumberFormatException.
		if (lessonTimes != null && !"".equals(lessonTimes)) {
			plantinfo = dateformat.format(new Date(Long.parseLong(lessonTimes)));
		} else {
			plantinfo = dateformat
					.format(new Date(System.currentTimeMillis()));
		}
		return plantinfo;
	}
}
