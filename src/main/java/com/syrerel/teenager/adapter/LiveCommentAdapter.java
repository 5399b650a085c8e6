/*
 * Binds live comments into rows showing the author's avatar, name, comment text and a time
 * formatted by DateUtil. Comments are appended with addItem and cleared with removeAll, and the
 * constructor's context is used for inflation and image loading.
 */
package com.syrerel.teenager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrerel.teenager.R;
import com.syrerel.teenager.bean.LiveComment;
import com.syrerel.teenager.custom.CustomCircleImage;
import com.syrerel.teenager.utils.DateUtil;
import com.syrerel.teenager.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveCommentAdapter extends BaseAdapter {
	/**
	 * Starts empty and is filled only through addItem.
	 */
	List<LiveComment> list = new ArrayList<>();
	Context context;

	public LiveCommentAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		// An empty list gives zero rows.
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
	public View getView(int position, View convertView, ViewGroup parent) {
		MyListViewHolder myListViewHolder = null;
		// Views are looked up once per inflated row and kept in the tag; recycled rows skip
		// inflation and the lookups.
		if (convertView == null) {
			myListViewHolder = new MyListViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.ad_live_comment, null);
			myListViewHolder.iv_photo = (CustomCircleImage) convertView.findViewById(R.id.iv_photo);
			myListViewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			myListViewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			myListViewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(myListViewHolder);
		}
		myListViewHolder = (MyListViewHolder) convertView.getTag();

		// The avatar is loaded on every bind, so a recycled row's image is replaced with the
		// current comment's.
		ImageUtil.getInstance().loadImage(context, list.get(position).getMemb_head_portrait(), myListViewHolder.iv_photo);
		myListViewHolder.tv_name.setText(list.get(position).getMemb_name());
		myListViewHolder.tv_content.setText(list.get(position).getCom_content());
		// Turning com_time into display text is left entirely to DateUtil.getDataAndTimes.
		myListViewHolder.tv_time.setText(DateUtil.getDataAndTimes(list.get(position).getCom_time()));
		return convertView;
	}


	static class MyListViewHolder {
		private CustomCircleImage iv_photo;
		private TextView tv_content;
		private TextView tv_time;
		private TextView tv_name;
	}

	/**
	 * Does not call notifyDataSetChanged, so callers must notify after adding one or more
	 * comments.
	 */
	public void addItem(LiveComment item) {
		list.add(item);
	}

	/**
	 * Clears and notifies together so the list view empties immediately.
	 */
	public void removeAll(){
		list.clear();
		notifyDataSetChanged();
	}

}
