/*
 * Shows up to two courses as tiles with an image, a lesson count and a learner count. A tile tap
 * is reported to the RecycleItemClickListener through OnItemClick1 with code 2 and the course id.
 * The constructor trims the input to its first two entries, so no more than two items are ever
 * bound.
 */
package com.syrerel.teenager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrerel.teenager.R;
import com.syrerel.teenager.bean.TsNtCourseInfoIndices;
import com.syrerel.teenager.listener.RecycleItemClickListener;
import com.syrerel.teenager.utils.Constans;
import com.syrerel.teenager.utils.ImageUtil;
import com.syrerel.teenager.utils.L;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程----图片列表
 */
public class CoursePicRecycleAdapter extends RecyclerView.Adapter<CoursePicRecycleAdapter.ViewHolder> implements Constans {
    Context context;
    List<TsNtCourseInfoIndices> list;
    RecycleItemClickListener listener;

    public CoursePicRecycleAdapter(Context context, List<TsNtCourseInfoIndices> list, RecycleItemClickListener listener) {
        this.context = context;
        L.e("list的长度" + list.size());
        this.list = new ArrayList<>();
        // Example: five courses become a new list holding the first two, while a list of one or
        // zero entries is used as it is, without a copy.
        if (list.size() > 1) {
            this.list.add(list.get(0));
            this.list.add(list.get(1));
        } else {
            this.list = list;
        }
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder gridHolder, int i) {
        // The item is captured here so that the listener set below reports the course bound now.
        final TsNtCourseInfoIndices tsNtCourseInfoIndices = list.get(i);
        gridHolder.gvTvCourseNum.setText(list.get(i).getCou_size() + "课时");
        gridHolder.gvTvCommentNum.setText(list.get(i).getStudy_size());
        // Every branch hides the type label, whatever the remark value.
        if ("1".equals(list.get(i).getRemark())) {
            gridHolder.gvTvType.setVisibility(View.GONE);
        } else if ("2".equals(list.get(i).getRemark())) {
            gridHolder.gvTvType.setVisibility(View.GONE);
        } else {
            gridHolder.gvTvType.setVisibility(View.GONE);
        }

        // Concatenating with an empty string turns a null image value into the text "null" instead
        // of passing null.
        String picUri = "" + list.get(i).getStand();
        ImageUtil.getInstance().loadImage(context, picUri, gridHolder.gvIvCourse);
        gridHolder.itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnItemClick1(2, tsNtCourseInfoIndices.getCou_id());
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.course_gridview_layout, parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView gvTvType;
        private TextView gvTvCourseNum;
        private TextView gvTvCommentNum;
        private ImageView gvIvCourse;
        private View itemview;

        public ViewHolder(View itemView) {
            super(itemView);
            // The root view is kept so that the whole tile, not just the image, takes the click.
            itemview = itemView;
            gvIvCourse = (ImageView) itemView.findViewById(R.id.gv_iv_course);
            gvTvType = (TextView) itemView.findViewById(R.id.gv_tv_type);
            gvTvCourseNum = (TextView) itemView.findViewById(R.id.gv_tv_course_num);
            gvTvCommentNum = (TextView) itemView.findViewById(R.id.gv_tv_comment_num);
        }
    }
}
