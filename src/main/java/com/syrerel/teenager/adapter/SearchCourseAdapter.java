/*
 * Lists courses from a search result, labelling each as a micro course or a regular course by its
 * course_type, and showing the name, minimum lesson count and price. Callers fill it with addItem
 * and notify once after the batch; removeAll clears it and refreshes at once.
 */
package com.syrerel.teenager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrerel.teenager.R;
import com.syrerel.teenager.bean.SearchResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果中的课程：类型（微课或课程）、名称、课时和价格
 */
public class SearchCourseAdapter extends BaseAdapter {

    /**
     * Owned by the adapter and never null.
     */
    private List<SearchResponse.Courses> list = new ArrayList<>();
    private Context context;

    public SearchCourseAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SearchResponse.Courses getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ad_search_course, null);
            holder = new ViewHolder();
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SearchResponse.Courses course = list.get(position);
        // Only the exact value "weike" counts as a micro course; null or any other type shows as a
        // regular course.
        boolean weike = "weike".equals(course.getCourse_type());
        holder.tv_type.setText(weike ? "微课" : "课程");
        holder.tv_name.setText(course.getName());
        // 微课没有课时，只有课程显示最少课时
        if (weike) {
            // Visibility is set in both branches because a recycled row may come from the other
            // kind of course.
            holder.tv_time.setVisibility(View.GONE);
        } else {
            holder.tv_time.setVisibility(View.VISIBLE);
            // E.g. a min_cou_size of 10 shows "10课时起".
            holder.tv_time.setText(course.getMin_cou_size() + "课时起");
        }
        // The price is shown after a yuan sign in the value's own string form, with no other
        // formatting.
        holder.tv_price.setText("￥" + course.getPrice());
        return convertView;
    }

    /**
     * 不刷新列表，加完后由调用方 notifyDataSetChanged()
     */
    public void addItem(SearchResponse.Courses course) {
        list.add(course);
    }

    public void removeAll() {
        list.clear();
        notifyDataSetChanged();
    }

    static class ViewHolder {
        TextView tv_type;
        TextView tv_name;
        TextView tv_time;
        TextView tv_price;
    }
}
