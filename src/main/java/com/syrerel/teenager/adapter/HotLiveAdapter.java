/*
 * Renders live course entries as list rows, using one of two row layouts chosen by comFrom, and
 * fills in the cover image, title, teacher name, like count and a price label. Each row gets a
 * click listener that opens LoginActivity when no token is stored and does nothing otherwise.
 */
package com.syrerel.teenager.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrerel.teenager.R;
import com.syrerel.teenager.activity.LoginActivity;
import com.syrerel.teenager.domain.LivesEntity;
import com.syrerel.teenager.utils.ImageUtil;
import com.syrerel.teenager.utils.SpDataUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门直播Adapter
 */
public class HotLiveAdapter extends BaseAdapter {
	private List<LivesEntity> list = new ArrayList<>();
	private Context context;
	/**
	 * Chooses the row layout: 0 selects item_course_find and any other value selects item_course.
	 */
	private int comFrom;

	/**
	 * A null list keeps the empty default, so getCount returns 0 instead of failing; a non-null
	 * list is used as given.
	 */
	public HotLiveAdapter(Context context,List<LivesEntity> livesEntityList,int comFrom) {
		this.context = context;
		this.comFrom = comFrom;
		if(livesEntityList!= null){
			this.list = livesEntityList;
		}
	}

	@Override
	public int getCount() {
		// Returns the size for a non-empty list and 0 otherwise, which is simply the size.
		return list.size()>0?list.size():0;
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
		final LivesEntity item = list.get(position);
		CourseHolder holder;
		if (convertView == null) {
			// The layout is chosen only at inflation, and comFrom never changes after
			// construction, so recycled rows always match the adapter's layout.
			if (comFrom == 0){
				convertView = LayoutInflater.from(context).inflate(R.layout.item_course_find, null);
			}else{
				convertView = LayoutInflater.from(context).inflate(R.layout.item_course, null);
			}
			holder = new CourseHolder();
			holder.courseImage = (ImageView) convertView.findViewById(R.id.iv_course_pic);
			holder.courseTitle = (TextView) convertView.findViewById(R.id.tv_course_title);
			holder.courseName = (TextView) convertView.findViewById(R.id.tv_course_techername);
			holder.tvPerson = (TextView) convertView.findViewById(R.id.tv_person);
			holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_course_price);
			convertView.setTag(holder);
		}else{
			// A recycled row already holds its holder in the tag, so no lookups are repeated.
			holder = (CourseHolder) convertView.getTag();
		}

		ImageUtil.getInstance().loadImage(context, item.getLive_cou_his_picture(), holder.courseImage);
		holder.courseTitle.setText(item.getLive_cou_his_name());
		holder.courseName.setText(item.getTea_name());
		if (holder.courseType != null) {
			holder.courseType.setImageResource(R.drawable.discover_cover_peoples);
		}
		holder.tvPerson.setText(item.getLikes_size()+"");
		int price =1;
		if(price == 0){
			holder.tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			holder.tvPrice.setTextColor(Color.parseColor("#66D763"));
			holder.tvPrice.setText("免费");
		}else{
			holder.tvPrice.setText("￥"+price);
		}
		// A new listener is attached on each bind, replacing the earlier one, and the token is
		// checked when the click happens, not when the row is bound.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A null or empty stored token counts as logged out and starts the login screen.
				if(TextUtils.isEmpty(SpDataUtils.readToken())){
					context.startActivity(new Intent(context, LoginActivity.class));
				}
			}
		});
		return convertView;
	}

	/**
	 * ViewHolder
	 */
	static class CourseHolder		{
		private ImageView courseImage;
		private TextView courseTitle;
		private TextView courseName;
		private ImageView courseType;
		private TextView tvPerson;
		private TextView tvPrice;
	}
}
