/*
 * Shows the users who gave a like, each row an avatar loaded through ImageUtil and a name. Rows
 * are appended through addItem and emptied through removeAll, and the context from the constructor
 * is used for both inflation and image loading.
 */
package com.syrerel.teenager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrerel.teenager.R;
import com.syrerel.teenager.bean.LikeResponse;
import com.syrerel.teenager.custom.CustomCircleImage;
import com.syrerel.teenager.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class FavourAdapter extends BaseAdapter {
	private List<LikeResponse.Like> list=new ArrayList<>();
	private Context context;

	public FavourAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		// Both branches return the size, so an empty list gives no rows.
		return list.size() == 0?0:list.size();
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
	public View getView(int position, View view, ViewGroup parent) {
		MyCListViewHolder myListViewHolder = null;
		// A row is inflated and its holder built only when no recycled view is passed in;
		// otherwise the holder is read back from the tag.
		if (view == null) {
			myListViewHolder = new MyCListViewHolder();
			view = LayoutInflater.from(context)
					.inflate(R.layout.ad_favour_list, null);
			myListViewHolder.teacherinfoFansCciHeadpic = (CustomCircleImage) view
					.findViewById(R.id.teacherinfo_fans_cci_headpic);
			myListViewHolder.teacherinfoFansTvName = (TextView) view
					.findViewById(R.id.teacherinfo_fans_tv_name);
			view.setTag(myListViewHolder);
		}
		myListViewHolder = (MyCListViewHolder) view.getTag();
		String picUri = list.get(position).getMemb_head_portrait();
		ImageUtil.getInstance().loadImage(context, picUri, myListViewHolder.teacherinfoFansCciHeadpic);
		// Appending "" turns a null name into the text "null" instead of passing null to setText.
		myListViewHolder.teacherinfoFansTvName.setText(list.get(position).getMemb_name()+"");
		return view;
	}

	/**
	 * Does not notify, so callers must call notifyDataSetChanged after adding.
	 */
	public void addItem(LikeResponse.Like item){
		list.add(item);
	}

	/**
	 * Clears and notifies in one step, so the list view empties at once.
	 */
	public void removeAll(){
		list.clear();
		notifyDataSetChanged();
	}
	
	static class MyCListViewHolder {
		private CustomCircleImage teacherinfoFansCciHeadpic;
		private TextView teacherinfoFansTvName;
		
	}
}
