/*
 * Feeds a RecyclerView of teachers. Each holder shows a portrait and a name, and tapping an item
 * opens TeacherInfoActivity for that teacher. The context passed to the constructor is used both
 * to load images and to start the detail screen.
 */
package com.syrerel.teenager.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrerel.teenager.R;
import com.syrerel.teenager.activity.TeacherInfoActivity;
import com.syrerel.teenager.bean.HotTeacher;
import com.syrerel.teenager.utils.ImageUtil;

import java.util.List;

/**
 * 首页人气教师：横向列表，每项头像和名字，点击进入老师详情
 */
public class HomeHotTeacherAdapter extends RecyclerView.Adapter<HomeHotTeacherAdapter.HotTeacherHolder> {

    private Context context;
    private List<HotTeacher.ObjBean> list;

    public HomeHotTeacherAdapter(Context context, List<HotTeacher.ObjBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public HotTeacherHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, because RecyclerView attaches the view
        // itself; the parent still supplies the row's layout parameters.
        return new HotTeacherHolder(LayoutInflater.from(context).inflate(R.layout.ad_teacher_round, parent, false));
    }

    @Override
    public void onBindViewHolder(HotTeacherHolder holder, int position) {
        // Final so the click listener captures this item; each time a recycled holder is rebound,
        // a new listener replaces the old one.
        final HotTeacher.ObjBean teacher = list.get(position);
        ImageUtil.getInstance().loadImage(context, teacher.getTea_head_portrait(), holder.iv_teacher_img);
        holder.tv_teacher_name.setText(teacher.getTea_name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 老师详情从 "id" 读取老师编号
                Intent intent = new Intent(context, TeacherInfoActivity.class);
                // The id is sent as a String by prefixing an empty string, e.g. teacher id 12
                // becomes "12".
                intent.putExtra("id", "" + teacher.getTea_id());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no items.
        return list == null ? 0 : list.size();
    }

    class HotTeacherHolder extends RecyclerView.ViewHolder {
        ImageView iv_teacher_img;
        TextView tv_teacher_name;

        /**
         * Looks up both views once per holder, so binding only has to set data.
         */
        HotTeacherHolder(View itemView) {
            super(itemView);
            iv_teacher_img = (ImageView) itemView.findViewById(R.id.iv_teacher_img);
            tv_teacher_name = (TextView) itemView.findViewById(R.id.tv_teacher_name);
        }
    }
}
