/*
 * Fills a ListView with featured course cards built from TodayBoutiqueEntity items, and the
 * comFrom value given at construction switches between two uses. When comFrom is 1, a card loads
 * course_cover_url, shows a price label and opens WeCourseActivity with ref_id as the id. For any
 * other value, it loads cover_url, hides the price and opens WeCourseActivity with the entity's
 * own id. Both paths pass is_lock as the "isLock" extra and set the title and teacher name the
 * same way.
 */
package com.syrerel.teenager.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrerel.teenager.R;
import com.syrerel.teenager.activity.WeCourseActivity;
import com.syrerel.teenager.bean.TodayBoutiqueEntity;
import com.syrerel.teenager.custom.RoundCornerImageView2;
import com.syrerel.teenager.utils.ImageUtil;

import java.util.List;

/**
 * 显示今日精信息
 */
public class TodayChoiceAdapter extends BaseAdapter{
    private List<TodayBoutiqueEntity> list;
    private Context context;
    /**
     * This value is fixed per adapter. Only 1 selects the home-page branch, and every other number
     * selects the micro-course branch.
     */
    private int comFrom;

    public TodayChoiceAdapter(Context context, int comFrom, List<TodayBoutiqueEntity> list) {
        this.context = context;
        this.comFrom = comFrom;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, and getView is only asked for positions below this count,
        // so list.get is never reached while the list is null.
        return list != null ? list.size() : 0;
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
    public View getView(int position, View v, ViewGroup parent) {
        TodayChoiceHolder todayChoiceHolder ;
        // The entity is made final so the click listeners below capture this row's entity.
        final TodayBoutiqueEntity entity = list.get(position);
        if(v == null){
            todayChoiceHolder = new TodayChoiceHolder();
            // The card is inflated without a parent, and the holder is kept in the tag so recycled
            // cards skip findViewById.
            v = LayoutInflater.from(context).inflate(R.layout.item_today_hot_class, null);
            todayChoiceHolder.tvPrice = (TextView) v.findViewById(R.id.tv_course_price);
            todayChoiceHolder.teacherName = (TextView) v.findViewById(R.id.tv_course_teacher_name);
            todayChoiceHolder.CourseTitle = (TextView) v.findViewById(R.id.tv_course_title);
            todayChoiceHolder.ivCoursePic = (RoundCornerImageView2) v.findViewById(R.id.iv_course_pic);
            v.setTag(todayChoiceHolder);
        }else{
            todayChoiceHolder = (TodayChoiceHolder) v.getTag();
        }
        //首页的精选-课程
        if(comFrom == 1){
            // Each branch loads a different URL field, so entities must carry the field that
            // matches this adapter's comFrom.
            ImageUtil.getInstance().loadImage(context, entity.getCourse_cover_url() , todayChoiceHolder.ivCoursePic);
        }else{//微课的精选
            ImageUtil.getInstance().loadImage(context, entity.getCover_url() , todayChoiceHolder.ivCoursePic);
        }
        todayChoiceHolder.teacherName.setText(entity.getTeacher_name());
        todayChoiceHolder.CourseTitle.setText(entity.getTitle());

        //1 代表是首页精选课程
        if(comFrom == 1){
            // The price view is made visible here because it may have been hidden. Since a double
            // is concatenated, a price of 20 shows as ￥20.0.
            double price = entity.getPrice();
                todayChoiceHolder.tvPrice.setVisibility(View.VISIBLE);
            // This is an exact comparison, so only a price of exactly 0.0 shows as 免费.
            if(price == 0){
                todayChoiceHolder.tvPrice.setTextColor(Color.parseColor("#66D763"));
                // The size is set in both branches, so a recycled card never keeps the other size:
                // 14 sp when free and 12 sp when paid.
                todayChoiceHolder.tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                todayChoiceHolder.tvPrice.setText("免费");
            }else{
                todayChoiceHolder.tvPrice.setTextColor(Color.parseColor("#EE6B1C"));
                todayChoiceHolder.tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
                todayChoiceHolder.tvPrice.setText("￥"+price);
            }
            // The listener is replaced on each bind, and in this branch the id extra comes from
            // getRef_id() rather than getId().
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent weIntent = new Intent(context,WeCourseActivity.class);
                    weIntent.putExtra("id",entity.getRef_id());
                    weIntent.putExtra("isLock",entity.getIs_lock());
                    context.startActivity(weIntent);
                }
            });
        }else{
            // For any comFrom other than 1 the price is hidden, and the id extra comes from
            // getId().
            todayChoiceHolder.tvPrice.setVisibility(View.GONE);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent weIntent = new Intent(context,WeCourseActivity.class);
                    weIntent.putExtra("id",entity.getId());
                    weIntent.putExtra("isLock",entity.getIs_lock());
                    context.startActivity(weIntent);
                }
            });

        }

        return v;
    }


    static  class TodayChoiceHolder{
        private TextView tvPrice;//微课的今日精选金额
        private RoundCornerImageView2 ivCoursePic;//课程图片
        private TextView teacherName;// 老师名称
        private TextView CourseTitle;//课程标题

    }
}
