/*
 * Binds teacher search results to rows and reuses each inflated row through a ViewHolder kept in
 * the view's tag. Each row shows the portrait, the name, the label names joined into one line, and
 * a follow text whose wording and color come from collection_flag. The follow text is shown only
 * when the Context is a TeacherListAdapter.CollectingTeacher. A tap does not change the list: it
 * builds a CollectionSet JSON with the opposite flag and hands it, the tapped view, the flag and
 * the row position to that Context. Rows come from the public list or from addItem, and removeAll
 * empties them.
 */
package com.syrerel.teenager.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrerel.teenager.R;
import com.syrerel.teenager.bean.MainResponse;
import com.syrerel.teenager.domain.CollectionSet;
import com.syrerel.teenager.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果中的老师：头像、名字、标签和关注按钮。
 * 页面实现了 TeacherListAdapter.CollectingTeacher 时，点关注把请求参数和要改成的状态交给页面，
 * 页面请求成功后改写 list 中的 collection_flag（"0" 已关注，"1" 未关注）并刷新。
 */
public class SearchTeacherAdapter extends BaseAdapter {

    /**
     * Public and mutable, so callers can fill it directly; after doing so they must call
     * notifyDataSetChanged themselves.
     */
    public List<MainResponse.Teachers> list = new ArrayList<>();
    /**
     * Used for inflating rows and as the target of the CollectingTeacher check. Follow buttons
     * appear only if this is the object that implements that interface.
     */
    private Context context;

    public SearchTeacherAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public MainResponse.Teachers getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id does not stay with a teacher when the list
        // changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ad_search_teacher, null);
            holder = new ViewHolder();
            holder.iv_teacher_pic = (ImageView) convertView.findViewById(R.id.iv_teacher_pic);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tv_follow = (TextView) convertView.findViewById(R.id.tv_follow);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The position passed in must be below list.size(); get throws otherwise.
        final MainResponse.Teachers teacher = list.get(position);
        ImageUtil.getInstance().loadImage(context, teacher.getTea_head_portrait(), holder.iv_teacher_pic);
        holder.tv_name.setText(teacher.getTea_name());
        StringBuilder labels = new StringBuilder();
        // A null label list leaves the text empty. The separator goes only before the second and
        // later labels, so labels A, B, C give "A · B · C".
        if (teacher.getLabels() != null) {
            for (MainResponse.Labels label : teacher.getLabels()) {
                if (labels.length() > 0) {
                    labels.append(" · ");
                }
                labels.append(label.getLab_cn_name());
            }
        }
        holder.tv_content.setText(labels);
        // Only "0" counts as followed; any other value, including null, shows the not-followed
        // state.
        final boolean collected = "0".equals(teacher.getCollection_flag());
        holder.tv_follow.setText(collected ? "已关注" : "+ 关注");
        holder.tv_follow.setTextColor(collected ? Color.parseColor("#909090") : Color.parseColor("#000000"));
        // The visibility is set on every bind, so a recycled row never shows a button that a
        // previous row had.
        if (context instanceof TeacherListAdapter.CollectingTeacher) {
            holder.tv_follow.setVisibility(View.VISIBLE);
            holder.tv_follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks for the inverse of the current state: tapping a followed teacher sends
                    // "1" and anyone else sends "0".
                    String flag = collected ? "1" : "0";
                    // tea_id is turned into a string by concatenation, so id 12 goes into the body
                    // as "12".
                    String param = new Gson().toJson(new CollectionSet("" + teacher.getTea_id(), flag));
                    ((TeacherListAdapter.CollectingTeacher) context).onCollecting(param, v, flag, position);
                }
            });
        } else {
            holder.tv_follow.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * 不刷新列表，加完后由调用方 notifyDataSetChanged()
     */
    public void addItem(MainResponse.Teachers teacher) {
        list.add(teacher);
    }

    public void removeAll() {
        // Unlike addItem, this refreshes right away, so the view never asks for positions in an
        // empty list.
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Lookups run once per inflated row; later binds read the views from the tag.
     */
    static class ViewHolder {
        ImageView iv_teacher_pic;
        TextView tv_name;
        TextView tv_content;
        TextView tv_follow;
    }
}
