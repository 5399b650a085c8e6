/*
 * Feeds a RecyclerView with teacher rounds, each row showing a head portrait loaded through
 * ImageUtil and the teacher name. onCreateViewHolder inflates one row layout per holder, and
 * onBindViewHolder fills it from the entry at that position and reports clicks to
 * OnItemClickListener with that position.
 */
package com.syrerel.teenager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrerel.teenager.R;
import com.syrerel.teenager.bean.MainResponse;
import com.syrerel.teenager.custom.CustomCircleImage;
import com.syrerel.teenager.utils.ImageUtil;

import java.util.List;

public class TeacherRecycleAdapter extends RecyclerView.Adapter<TeacherRecycleAdapter.TeacherViewHolder> {

    private List<MainResponse.TeacherRounds> list;
    private Context context;
    /**
     * Holds the entry bound most recently; it is reassigned on each bind.
     */
    private MainResponse.TeacherRounds teacherRounds;
    private OnItemClickListener listener;

    public TeacherRecycleAdapter(List<MainResponse.TeacherRounds> list,
                                 Context context, OnItemClickListener onItemClickListener) {
        this.list = list;
        this.context = context;
        this.listener = onItemClickListener;
    }

    @Override
    public TeacherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TeacherViewHolder holder = new TeacherViewHolder(LayoutInflater.from(context).inflate(R.layout.ad_teacher_round, parent, false));
        return holder;
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor is kept by reference, so it must not be null.
        return list.size();
    }

    @Override
    public void onBindViewHolder(TeacherViewHolder holder, final int position) {
        teacherRounds = list.get(position);
        String uri = teacherRounds.getTea_head_portrait();
        ImageUtil.getInstance().loadImage(context, uri, holder.iv_teacher_img);
        holder.tv_teacher_name.setText(teacherRounds.getTea_name());
        // A new listener is attached on every bind so the captured position matches the current
        // entry; listener must not be null, as it is called unconditionally.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
    }

    public interface OnItemClickListener{

        void onItemClick(int position);
    }

    class TeacherViewHolder extends RecyclerView.ViewHolder {
        CustomCircleImage iv_teacher_img;
        TextView tv_teacher_name;
        View itemView;
        public TeacherViewHolder(View itemView) {
            super(itemView);
            // Set to the same view the superclass stores in its own itemView field.
            this.itemView = itemView;
            iv_teacher_img = (CustomCircleImage)itemView.findViewById(R.id.iv_teacher_img);
            tv_teacher_name = (TextView)itemView.findViewById(R.id.tv_teacher_name);
        }
    }
}
