/*
 * Lists the user's micro-courses with cover, teacher avatar, title, teacher name and a
 * review-status icon. Each getView call rebinds the row from the entry at that position and
 * installs fresh click listeners that capture that entry, so a recycled row opens the course it
 * now shows. Tapping the row opens a detail or video screen depending on the entry's video flag.
 * Tapping the icon on an unreviewed course opens the review screen.
 */
package com.syrerel.teenager.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrerel.teenager.R;
import com.syrerel.teenager.activity.WeCourseActivity;
import com.syrerel.teenager.bean.WecourseChoiceData;
import com.syrerel.teenager.custom.CustomCircleImage;
import com.syrerel.teenager.systemlesson.activity.WeCourseDetailActivity;
import com.syrerel.teenager.systemlesson.activity.WeCourseVideoActivity;
import com.syrerel.teenager.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class MyWecourseAdapter extends BaseAdapter {

    private List<WecourseChoiceData.ObjEntity.DataEntity> list = new ArrayList<>();
    private Context context;
    private int comFrom;

    public MyWecourseAdapter(Context context, int comFrom) {
        this.context = context;
        this.comFrom = comFrom;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        Holder holder;
        // Captured as final so the listeners below read this row's entry when clicked.
        final WecourseChoiceData.ObjEntity.DataEntity entity = list.get(position);
        if (v == null) {
            holder = new Holder();
            v = LayoutInflater.from(context).inflate(R.layout.item_my_wecourse, null);
            holder.coursePic = (ImageView) v.findViewById(R.id.iv_course_pic);
            holder.teacherPic = (CustomCircleImage) v.findViewById(R.id.iv_course_teacher_pic);
            holder.courseTitle = (TextView) v.findViewById(R.id.tv_course_title);
            holder.teacherName = (TextView) v.findViewById(R.id.tv_teacher_name);
            holder.ivEva = (ImageView) v.findViewById(R.id.iv_eva);
            v.setTag(holder);
        } else {
            holder = (Holder) v.getTag();
        }

        ImageUtil.getInstance().loadImage(context, entity.getCover_url(), holder.coursePic);
        ImageUtil.getInstance().loadImage(context, entity.getTeacher_avatar_url(), holder.teacherPic);
        holder.courseTitle.setText(entity.getTitle());
        holder.teacherName.setText(entity.getTeacher_name());

        // Only commented values 0 and 1 are handled. A 1 item clears the icon's click listener,
        // so a recycled row that held a 0 item does not keep it.
        switch (entity.getCommented()) {
            // setOnClickListener also makes the icon clickable again, undoing a
            // setClickable(false) left by a reviewed item on a recycled row. The review screen
            // receives the id under "id" with getId's own type, unlike the string "weike_id" used
            // for the row click.
            case 0://未评论
                holder.ivEva.setImageResource(R.drawable.profile_listen_wait);
                holder.ivEva.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent weIntent = new Intent(context, WeCourseActivity.class);
                        weIntent.putExtra("id", entity.getId());
                        context.startActivity(weIntent);
                    }
                });
                break;
            case 1://已经评论
                holder.ivEva.setImageResource(R.drawable.profile_listen_finish);
                holder.ivEva.setOnClickListener(null);
                holder.ivEva.setClickable(false);
                break;
        }
        // Replaced on every bind, so the row always opens the entry it currently shows.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only "0" selects the text-and-picture detail screen; any other is_video value
                // opens the video screen. Both screens get the id as a string under "weike_id",
                // plus the title under "weike_title".
                if (entity.getIs_video().equals("0"))//图文课
                {
                    Intent intent = new Intent(context, WeCourseDetailActivity.class);
                    intent.putExtra("weike_id", "" + entity.getId());
                    intent.putExtra("weike_title", entity.getTitle());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, WeCourseVideoActivity.class);
                    intent.putExtra("weike_id", "" + entity.getId());
                    intent.putExtra("weike_title", entity.getTitle());
                    context.startActivity(intent);
                }
            }
        });
        return v;
    }

    /**
     * Caches child views so findViewById runs only when a row is inflated.
     */
    static class Holder {
        private ImageView coursePic;
        private CustomCircleImage teacherPic;
        private TextView courseTitle;
        private TextView teacherName;
        private ImageView ivEva;

    }

    /**
     * Appends without notifying; the caller must call notifyDataSetChanged.
     */
    public void addItme(WecourseChoiceData.ObjEntity.DataEntity lf) {
        list.add(lf);
    }

    public void removeAll() {
        list.clear();
        this.notifyDataSetChanged();
    }
}
