/*
 * Fills a list view with course rows built from CourseEntity items. Each row's layout is inflated
 * once and its child views are cached in a Holder stored as the view tag. Callers append through
 * addItme and must call notifyDataSetChanged themselves, while removeAll clears and refreshes at
 * once. A row shows cover and teacher images, title, buyer count, rating, and either a lock icon
 * for a free course or a formatted price. Tapping a row opens WeCourseActivity.
 */
package com.syrerel.teenager.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.syrerel.teenager.R;
import com.syrerel.teenager.activity.WeCourseActivity;
import com.syrerel.teenager.bean.CourseEntity;
import com.syrerel.teenager.custom.CustomCircleImage;
import com.syrerel.teenager.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class AllCourseAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty so the two-argument constructor leaves a usable list; the three-argument
     * constructor replaces it with the caller's own list object, which is then shared rather than
     * copied.
     */
    private List<CourseEntity> list = new ArrayList<>();
    private int comFrom;

    public AllCourseAdapter(Context context, int comFrom){
        this.context = context;
        this.comFrom = comFrom;
    }

    public AllCourseAdapter(Context context, List<CourseEntity> list, int comFrom){
        this.context = context;
        this.list = list;
        this.comFrom = comFrom;
    }

    @Override
    public int getCount() {
        // A null list from the three-argument constructor counts as zero rows, so getView is never
        // asked for a position.
        return list != null ? list.size():0;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the CourseEntity at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // Final so the click listener created below captures this row's entity; a fresh listener
        // is set on every bind, so a recycled view opens the item it now shows.
        final CourseEntity dataBean = list.get(i);
        Holder holder;
        // A null view means there is no row to recycle, so the layout is inflated and its children
        // are looked up once; otherwise the cached Holder is taken from the tag.
        if (view == null){

            holder = new Holder();
            // Inflated without a parent, so layout parameters declared on the layout's root
            // element are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.item_allcourse,null);

            holder.coursePic = view.findViewById(R.id.iv_course_pic);
            holder.teacherPic = view.findViewById(R.id.iv_course_teacher_pic);
            holder.courseTitle = view.findViewById(R.id.tv_course_title);
            holder.teacherName = view.findViewById(R.id.tv_teacher_name);
            holder.tvPerson = view.findViewById(R.id.tv_person);
            holder.tvPrice = view.findViewById(R.id.tv_course_price);
            holder.rbWecourse = view.findViewById(R.id.rb_wecourse);
            holder.tvType = view.findViewById(R.id.tv_type);
            holder.ivUnlock = view.findViewById(R.id.iv_unlock_weike);

            view.setTag(holder);
        }else{
            holder = (Holder) view.getTag();
        }

        holder.tvType.setText(dataBean.getFlag_name());

        ImageUtil.getInstance().loadImage(context,dataBean.getCover_url_student(),holder.coursePic);
        ImageUtil.getInstance().loadImage(context,dataBean.getTea_head_portrait(),holder.teacherPic);
        holder.courseTitle.setText(dataBean.getTitle());
        holder.tvPerson.setText(dataBean.getBuy_number()+"订阅");
        holder.teacherName.setText(dataBean.getTeacher_name());
        // A whole price shows without decimals; a fractional price keeps its decimals.
        double price = dataBean.getStudent_price();
        // Both the lock icon and the price view get their visibility set on every bind, so a
        // recycled row never keeps the other branch's state; is_lock 0 selects lock_icon and any
        // other value selects unlock_icon.
        if(price == 0){
            holder.ivUnlock.setVisibility(View.VISIBLE);
            holder.tvPrice.setVisibility(View.GONE);
            if(dataBean.getIs_lock() == 0){
                holder.ivUnlock.setImageResource(R.drawable.lock_icon);
            }else{
                holder.ivUnlock.setImageResource(R.drawable.unlock_icon);
            }
        }else{
            holder.ivUnlock.setVisibility(View.GONE);
            holder.tvPrice.setVisibility(View.VISIBLE);
            holder.tvPrice.setTextColor(Color.parseColor("#EE6B1C"));
            // Example: 99.0 cast to long is 99 and compares equal, so the text is ￥99; 99.5 casts
            // to 99 and differs, so the text is ￥99.5.
            holder.tvPrice.setText("￥"+(price == (long) price ? String.valueOf((long) price) : String.valueOf(dataBean.getStudent_price())));
        }
        holder.rbWecourse.setVisibility(View.VISIBLE);
        holder.rbWecourse.setRating((float) dataBean.getScore());

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent weIntent = new Intent(context, WeCourseActivity.class);
                // The course id and the same lock flag that chose the icon above are handed to
                // WeCourseActivity under the keys "id" and "isLock".
                weIntent.putExtra("id",dataBean.getWeikeId());
                weIntent.putExtra("isLock",dataBean.getIs_lock());
                context.startActivity(weIntent);
            }
        });

        return view;
    }

    /**
     * Does not notify, so after one or more adds the caller must call notifyDataSetChanged before
     * the list shows them.
     */
    public void addItme(CourseEntity item){
        this.list.add(item);
    }

    public void removeAll(){
        // With the three-argument constructor this empties the caller's list as well, since the
        // adapter holds that same object.
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Holds the child views of one inflated row so that rebinding a recycled row skips
     * findViewById.
     */
    static class Holder {

        private ImageView coursePic;
        private CustomCircleImage teacherPic;
        private TextView courseTitle;
        private TextView teacherName;
        private TextView tvPerson;
        private TextView tvPrice;
        private RatingBar rbWecourse;
        private TextView tvType;
        private ImageView ivUnlock;

    }
}
