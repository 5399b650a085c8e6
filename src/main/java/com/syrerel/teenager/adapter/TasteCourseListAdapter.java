/*
 * Fills the shared course row layout with trial courses through SingleTypeAdapter, which receives
 * the inflater, the layout id and the initial items. update writes one TsNtCourseInfoIndices into
 * the child views listed by getChildViewIds.
 */
package com.syrerel.teenager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.drarobex.SingleTypeAdapter;
import com.syrerel.teenager.R;
import com.syrerel.teenager.bean.TsNtCourseInfoIndices;
import com.syrerel.teenager.utils.ImageUtil;

import java.util.List;

/**
 * 体验课列表：每格课程图片、名称、课时、学习人数和价格（与课程列表同一行布局）
 */
public class TasteCourseListAdapter extends SingleTypeAdapter<TsNtCourseInfoIndices> {

    /**
     * Needed only for image loading.
     */
    private Context context;

    public TasteCourseListAdapter(Context context, LayoutInflater inflater, List<TsNtCourseInfoIndices> list) {
        super(inflater, R.layout.ad_course_list);
        this.context = context;
        setItems(list);
    }

    @Override
    protected int[] getChildViewIds() {
        // update refers to these views by position, so 0 is the picture and 5 is the divider.
        // Reordering this array shifts every index used in update.
        return new int[]{R.id.iv_pic, R.id.tv_name, R.id.tv_time, R.id.tv_member, R.id.tv_price, R.id.v_top_divider};
    }

    @Override
    protected void update(int position, TsNtCourseInfoIndices item) {
        ImageUtil.getInstance().loadImage(context, item.getStand(), imageView(0));
        textView(1).setText(item.getCou_name());
        // The numbers are appended as they are, so 12 lessons show as "12课时" and an amount of 99
        // shows as "￥99".
        textView(2).setText(item.getCou_size() + "课时");
        textView(3).setText(" " + item.getStudy_size() + "人已学");
        textView(4).setText("￥" + item.getCou_amount());
        // 网格中不需要列表顶部的分割线
        view(5).setVisibility(View.GONE);
    }
}
