/*
 * Shows filter options as one text row each. The option whose isChecked is true takes colorMainbg
 * and the others take fontblack. changeList replaces the options without refreshing, and getCount
 * reports zero while the list is null, so the panel can exist before options arrive.
 */
package com.syrerel.teenager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrerel.teenager.R;
import com.syrerel.teenager.bean.CourseItemResponse;

import java.util.List;

/**
 * 老师列表的筛选面板：分类或排序选项共用，选中的一项（isChecked）以主题色显示
 */
public class TeacherFilterAdapter extends BaseAdapter {

    private List<CourseItemResponse> list;
    private Context context;

    public TeacherFilterAdapter(List<CourseItemResponse> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * 换成另一组选项，调用方随后 notifyDataSetChanged()
     */
    public void changeList(List<CourseItemResponse> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getItem and getView are not reached until options are
        // set.
        return list == null ? 0 : list.size();
    }

    @Override
    public CourseItemResponse getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv_name;
        if (convertView == null) {
            // The TextView itself is stored as the tag, so no holder class is needed and a
            // recycled row gets its text view straight from getTag.
            convertView = LayoutInflater.from(context).inflate(R.layout.ad_teacher_filter, null);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(tv_name);
        } else {
            tv_name = (TextView) convertView.getTag();
        }
        CourseItemResponse item = list.get(position);
        tv_name.setText(item.getCate_name());
        // The color is set on every bind; without this, a recycled row would keep the checked
        // color of some other option.
        tv_name.setTextColor(context.getResources().getColor(item.isChecked() ? R.color.colorMainbg : R.color.fontblack));
        return convertView;
    }
}
