/*
 * Lists course categories, each with its name, a non-scrolling two-column grid of at most two of
 * its courses, and a more area. The constructor keeps only categories that have at least one
 * course. getView builds a fresh grid layout manager and a fresh CoursePicRecycleAdapter on every
 * bind and passes on the same RecycleItemClickListener. A course tap therefore reaches the
 * listener with code 2, and a tap on the more area reaches it with code 3, the category id and the
 * category name.
 */
package com.syrerel.teenager.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrerel.teenager.R;
import com.syrerel.teenager.bean.CourseItemResponse;
import com.syrerel.teenager.listener.RecycleItemClickListener;
import com.syrerel.teenager.utils.Constans;
import com.syrerel.teenager.utils.L;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类列表---课程
 */
public class CourseSortAdapter extends BaseAdapter implements Constans {

    /**
     * A list owned by this adapter; the caller's list is only read in the constructor, so
     * removeAll leaves it untouched.
     */
    List<CourseItemResponse> list = new ArrayList<>();
    Context context;
    RecycleItemClickListener listener;

    public CourseSortAdapter(List<CourseItemResponse> list, Context context, RecycleItemClickListener listener) {
        // Example: categories with 3, 0 and 1 courses leave two rows, the first and the third.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTsNtCourseInfoIndices().size() > 0) {
                addItem(list.get(i));
            }
        }
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the category, so callers get an Integer from getItem.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHold viewHold;
        if (convertView == null) {
            viewHold = new ViewHold();
            convertView = LayoutInflater.from(context).inflate(R.layout.ad_course_sort_item, null);
            viewHold.rv_course = (RecyclerView) convertView.findViewById(R.id.rv_course);
            viewHold.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHold.rl_more = convertView.findViewById(R.id.rl_more);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        viewHold.tv_name.setText(list.get(position).getCate_name());
        // Turning off vertical scrolling keeps the inner grid from scrolling by itself inside the
        // outer list, and the two columns put the two course tiles side by side.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        viewHold.rv_course.setLayoutManager(gridLayoutManager);
        if (null != list.get(position).getTsNtCourseInfoIndices() && list.get(position).getTsNtCourseInfoIndices().size() > 0) {
            CoursePicRecycleAdapter adapter;
            // Lists longer than two are cut to a two-item subList view of the category's list, and
            // CoursePicRecycleAdapter then copies those two into a list of its own.
            if (list.get(position).getTsNtCourseInfoIndices().size() <= 2) {
                adapter = new CoursePicRecycleAdapter(context, list.get(position).getTsNtCourseInfoIndices(), listener);
            } else {
                adapter = new CoursePicRecycleAdapter(context, list.get(position).getTsNtCourseInfoIndices().subList(0, 2), listener);
            }
            viewHold.rv_course.setAdapter(adapter);
        }else{
            viewHold.rv_course.setVisibility(View.GONE);
            viewHold.tv_name.setVisibility(View.GONE);
            viewHold.rl_more.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind, so it reports the category at the current
        // position.
        viewHold.rl_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                L.e("position" + position);
                listener.OnItemClick(3, list.get(position).getCate_id(), list.get(position).getCate_name());
            }
        });
        return convertView;
    }

    public void addItem(CourseItemResponse ls) {
        list.add(ls);
    }

    /**
     * 添加数据前先清空原有数据
     */
    public void removeAll() {
        list.clear();
        notifyDataSetChanged();
    }

    class ViewHold {
        RecyclerView rv_course;
        TextView tv_name;
        View rl_more;
    }
}
