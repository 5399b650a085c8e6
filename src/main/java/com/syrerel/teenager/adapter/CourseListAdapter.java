/*
 * Fills one row per course with its image, name, lesson count, learner count and price through the
 * SingleTypeAdapter base, and shows the top divider only on the first row.
 */
package com.syrerel.teenager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.syrerel.teenager.R;
import com.syrerel.teenager.bean.TsNtCourseInfoIndices;
import com.syrerel.teenager.utils.ImageUtil;
import com.drarobex.SingleTypeAdapter;

import java.util.List;

/**
 * 课程列表目录
 */
public class CourseListAdapter extends SingleTypeAdapter<TsNtCourseInfoIndices> {

    private Context context;
    private List<TsNtCourseInfoIndices> list;

    public CourseListAdapter(Context context, LayoutInflater inflater, List<TsNtCourseInfoIndices> list) {
        super(inflater, R.layout.ad_course_list);
        this.context = context;
        this.list = list;
        // Items go to the base only when the list has entries; a null or empty list leaves
        // setItems uncalled.
        if (null != list && list.size() > 0) {
            TsNtCourseInfoIndices[] strings = list.toArray(new TsNtCourseInfoIndices[list.size()]);
            setItems(strings);
        }
    }

    @Override
    protected int[] getChildViewIds() {
        // The position of each id in this array is the index that update passes to imageView,
        // textView and view; index 6 repeats the price id of index 4, and update writes the price
        // through index 6.
        return new int[]{R.id.iv_pic, R.id.tv_name, R.id.tv_time, R.id.tv_member, R.id.tv_price, R.id.v_top_divider, R.id.tv_price};
    }

    @Override
    protected void update(int position, TsNtCourseInfoIndices item) {
        //设置背景图片
        ImageUtil.getInstance().loadImage(context, item.getStand(), imageView(0));
        //设置课程名称
        textView(1).setText(item.getCou_name());
        //课时
        textView(2).setText(item.getCou_size() + "课时");
        //加入
        textView(3).setText(" "+item.getStudy_size()+"人已学");
        textView(6).setText("￥"+item.getCou_amount());

        //分割线
        if(position == 0){
            view(5).setVisibility(View.VISIBLE);
        }else{
            view(5).setVisibility(View.GONE);
        }
    }
}
