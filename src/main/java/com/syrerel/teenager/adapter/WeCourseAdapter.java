/*
 * Shows lesson entries as list rows in one of two layouts, chosen by comFrom. Each row shows a
 * cover image, title, teacher name and a price line, and a tap opens WeCourseActivity for that
 * lesson. Inflated rows are reused through a CourseHolder stored in the view tag. The holder also
 * keeps the price view's original text size and colors.
 */
package com.syrerel.teenager.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrerel.teenager.R;
import com.syrerel.teenager.activity.WeCourseActivity;
import com.syrerel.teenager.bean.SystemLesson;
import com.syrerel.teenager.custom.RoundCornerImageView2;
import com.syrerel.teenager.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class WeCourseAdapter extends BaseAdapter{
	/**
	 * Starts empty so that getCount and getView work when the constructor receives null. Otherwise
	 * the adapter keeps the caller's list object itself, not a copy.
	 */
	private List<SystemLesson.ObjBean.HotWeikeBean> list = new ArrayList<>();
	private Context context;
	/**
	 * 0 selects item_course_find and any other value selects item_course. It is read only when a
	 * row is first inflated, so it has to stay fixed for the adapter's life.
	 */
	private int comFrom;

	public WeCourseAdapter(Context context, List<SystemLesson.ObjBean.HotWeikeBean> lives,int comFrom) {
		this.context=context;
		this.comFrom = comFrom;
		if(lives != null){
			list=lives;
		}
	}
	@Override
	public int getCount() {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		final SystemLesson.ObjBean.HotWeikeBean entity = list.get(position);
		CourseHolder h;
		//判断是否在用缓存
		if(convertView == null){
			if(this.comFrom == 0){
				convertView = LayoutInflater.from(context).inflate(R.layout.item_course_find,null);
			}else{
				convertView = LayoutInflater.from(context).inflate(R.layout.item_course,null);
			}
			h = new CourseHolder();
			h.courseImage = (RoundCornerImageView2) convertView.findViewById(R.id.iv_course_pic);
			h.courseTitle = (TextView) convertView.findViewById(R.id.tv_course_title);
			h.courseName = (TextView) convertView.findViewById(R.id.tv_course_techername);
			h.tvPrice = (TextView) convertView.findViewById(R.id.tv_course_price);
			// Captured once from the freshly inflated layout. A recycled row that was last bound
			// as free (14sp, green) can then get its original look back when it shows a priced
			// lesson.
			h.priceSize = h.tvPrice.getTextSize();
			h.priceColors = h.tvPrice.getTextColors();
			convertView.setTag(h);
		}else{
			h = (CourseHolder) convertView.getTag();
		}
		ImageUtil.getInstance().loadImage(context, entity.getCover_url(), h.courseImage);
		h.courseTitle.setText(entity.getTitle());
		h.courseName.setText(entity.getTeacher_name());
		double price = entity.getStudent_price();
		// Exact comparison with zero. For example, 0.0 shows "免费" in green at 14sp, while 25.5
		// shows "￥25.5" in the layout's own size and colors.
		if(price==0){
			h.tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
			h.tvPrice.setTextColor(Color.parseColor("#66D763"));
			h.tvPrice.setText("免费");
		}else {
			// Restored in pixels because getTextSize returns pixels, not sp.
			h.tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, h.priceSize);
			h.tvPrice.setTextColor(h.priceColors);
			h.tvPrice.setText("￥"+price);
		}

		// Set again on every bind so the listener captures the entity now shown in this row.
		// Without it, a recycled row would open the lesson it showed before.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent weIntent = new Intent(context, WeCourseActivity.class);
				weIntent.putExtra("id", entity.getId());
				weIntent.putExtra("isLock", entity.getIs_lock());
				context.startActivity(weIntent);
			}
		});

		return convertView;
	}

	static class CourseHolder{
		private RoundCornerImageView2 courseImage;
		private TextView courseName;
		private TextView courseTitle;
		private TextView tvPerson;
		private ImageView courseType;
		private TextView tvPrice;
		private float priceSize;
		private ColorStateList priceColors;
	}

}
