/*
 * Binds WecourseChoiceData.ObjEntity.DataEntity entries into rows of the item_allcourse layout,
 * recycling rows through a Holder kept in the view tag. The comFrom value given at construction
 * shapes each row. A value of 1 shows a price, or a free label when the price is zero; any other
 * value hides the price; a value of 2 also hides the viewer count. Entries are appended with
 * addItme and cleared with removeAll, and a tap on a row opens WeCourseActivity with the entry's
 * id.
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
import com.syrerel.teenager.bean.WecourseChoiceData;
import com.syrerel.teenager.custom.CustomCircleImage;
import com.syrerel.teenager.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class AllWecourseAdapter extends BaseAdapter {

    private Context context;
    /**
     * Owned by the adapter; it starts empty and changes only through addItme and removeAll.
     */
    private List<WecourseChoiceData.ObjEntity.DataEntity> list = new ArrayList<>();
    private int comFrom;

    public AllWecourseAdapter(Context context, int comFrom){
        this.context = context;
        this.comFrom = comFrom;
    }

    @Override
    public int getCount() {
        // Both branches yield list.size(), so an empty list gives 0.
        return list.size() != 0 ? list.size():0;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the entry stored there.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        final WecourseChoiceData.ObjEntity.DataEntity entity = list.get(i);
        Holder holder;
        // Inflates and looks up children only when no recycled view is offered; a recycled view
        // brings its Holder back through getTag.
        if (view == null){

            holder = new Holder();
            view = LayoutInflater.from(context).inflate(R.layout.item_allcourse,null);

            holder.coursePic = view.findViewById(R.id.iv_course_pic);
            holder.teacherPic = view.findViewById(R.id.iv_course_teacher_pic);
            holder.ivType =  view.findViewById(R.id.iv_type);
            holder.courseTitle = view.findViewById(R.id.tv_course_title);
            holder.teacherName = view.findViewById(R.id.tv_teacher_name);
            holder.tvPerson = view.findViewById(R.id.tv_person);
            holder.tvPrice = view.findViewById(R.id.tv_course_price);
            holder.rbWecourse = view.findViewById(R.id.rb_wecourse);
            holder.tvType = view.findViewById(R.id.tv_type);

            view.setTag(holder);
        }else{
            holder = (Holder) view.getTag();
        }

        ImageUtil.getInstance().loadImage(context,entity.getCover_url(),holder.coursePic);
        ImageUtil.getInstance().loadImage(context,entity.getTeacher_avatar_url(),holder.teacherPic);
        holder.courseTitle.setText(entity.getTitle());
        // Concatenating with an empty string turns the count into text; passing the int alone
        // would make setText treat it as a string resource id.
        holder.tvPerson.setText(entity.getViewer_count()+"");
        holder.teacherName.setText(entity.getTeacher_name());
        if (comFrom == 1){
            double price = entity.getStudent_price();
            // An exact zero price selects the free label; any other value, including a negative
            // one, takes the priced branch.
            if(price == 0){
                holder.tvPrice.setTextColor(Color.parseColor("#66D763"));
                holder.tvPrice.setText("免费");
            }else{
                holder.tvPrice.setTextColor(Color.parseColor("#EE6B1C"));
                // The double is appended as it is, so a price of 30 shows as ￥30.0.
                holder.tvPrice.setText("￥"+price);
            }
        }else {
            // Any comFrom other than 1 hides the price view.
            holder.tvPrice.setVisibility(View.GONE);
        }
        holder.rbWecourse.setRating((float) entity.getScore());
        holder.rbWecourse.setVisibility(View.VISIBLE);
        holder.tvType.setText(entity.getCategory_name());
        // Every row gets the same fixed drawable regardless of the entry.
        holder.ivType.setImageResource(R.drawable.discover_cover_listen2);
        if (comFrom == 2){
            holder.tvPerson.setVisibility(View.GONE);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent weIntent = new Intent(context, WeCourseActivity.class);
                // Only the id is put in the intent; no lock flag is passed here.
                weIntent.putExtra("id",entity.getId());
                context.startActivity(weIntent);
            }
        });

        return view;
    }

    /**
     * Appends without notifying; call notifyDataSetChanged after adding so the list redraws.
     */
    public void addItme(WecourseChoiceData.ObjEntity.DataEntity item){
        this.list.add(item);
    }

    public void removeAll(){
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Caches a row's child views after the first inflate, so later binds of that row reuse them.
     */
    static class Holder {

        private ImageView coursePic;
        private ImageView ivType;
        private CustomCircleImage teacherPic;
        private TextView courseTitle;
        private TextView teacherName;
        private TextView tvPerson;
        private TextView tvPrice;
        private RatingBar rbWecourse;
        private TextView tvType;
        private ImageView courseType;
        private ImageView ivCourseType;

    }
}
