/*
 * Feeds a RecyclerView with a teacher's live courses, each showing a cover picture, state text,
 * sign-up count and course name, plus an optional footer view after the last course. When a footer
 * is set, getItemCount adds one slot and getItemViewType marks that last slot as TYPE_FOOTER, so
 * onCreateViewHolder wraps the footer and onBindViewHolder skips it. Row clicks go through the
 * view holder to OnItemClickListenerForLive with the clicked position, which matches the course
 * index because the footer always comes last.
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
import com.syrerel.teenager.bean.TeacherDetailResponse;
import com.syrerel.teenager.utils.ImageUtil;

import java.util.List;

public class TeacherLiveAdapter extends RecyclerView.Adapter<TeacherLiveAdapter.TeacherLiveViewHolder> {

    private Context context;
    /**
     * Holds the course bound most recently; it is reassigned on each bind.
     */
    private TeacherDetailResponse.LiveCourse course;
    List<TeacherDetailResponse.LiveCourse> list;
    private TeacherLiveAdapter.OnItemClickListenerForLive listener;

    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;
    private View mFooterView;

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // Reports the new last slot as inserted so the RecyclerView adds the footer without a full
        // refresh; e.g. with 4 courses the footer lands at position 4.
        notifyItemInserted(getItemCount() - 1);
    }

    public TeacherLiveAdapter(Context context, List<TeacherDetailResponse.LiveCourse> courses, OnItemClickListenerForLive listener) {
        this.context = context;
        list = courses;
        this.listener = listener;
    }

    @Override
    public TeacherLiveAdapter.TeacherLiveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Without a footer every slot is TYPE_NORMAL; with one, the footer view itself becomes the
        // holder's item view instead of an inflated row.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new TeacherLiveAdapter.TeacherLiveViewHolder(mFooterView, listener);
        }
        return new TeacherLiveAdapter.TeacherLiveViewHolder(LayoutInflater.from(context).inflate(R.layout.ad_teacher_live_layout, parent, false), listener);
    }

    @Override
    public int getItemViewType(int position) {
        if (mFooterView == null){
            return TYPE_NORMAL;
        }

        if (position == getItemCount() - 1){
            return TYPE_FOOTER;
        }else{
            return TYPE_NORMAL;
        }
    }


    @Override
    public void onBindViewHolder(TeacherLiveAdapter.TeacherLiveViewHolder holder, int position) {
        // Footer slots are skipped, since their position equals list.size() and has no course.
        if (getItemViewType(position) == TYPE_NORMAL){
            course = list.get(position);
            String uri = course.getLive_cou_his_picture();
            ImageUtil.getInstance().loadImage(context, uri, holder.iv_live_pic);
            // States 1 to 3 map to preview, live and ended texts; any other state leaves the text
            // as it was.
            switch (course.getLive_cou_state()) {
                case 1:
                    holder.tv_live_state.setText("直播预告");
                    break;
                case 2:
                    holder.tv_live_state.setText("直播中");
                    break;
                case 3:
                    holder.tv_live_state.setText("直播结束");
                    break;
            }
            holder.tv_live_num.setText(course.getLive_cou_size() + "人报名");
            holder.tv_live_name.setText(course.getLive_cou_his_name());
        }

    }

    @Override
    public int getItemCount() {
        if (mFooterView == null){
            return list.size();
        }else{
            return list.size() + 1;
        }

    }


    class TeacherLiveViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private OnItemClickListenerForLive listenerForLive;

        ImageView iv_live_pic;

        TextView tv_live_state;
        TextView tv_live_num;
        TextView tv_live_name;

        public TeacherLiveViewHolder(View itemView, OnItemClickListenerForLive listenerForLive) {
            super(itemView);
            this.listenerForLive = listenerForLive;
            // The footer holder stops here, so it finds no child views and gets no click listener.
            if (itemView == mFooterView){
                return;
            }
            iv_live_pic = (ImageView)itemView.findViewById(R.id.iv_live_pic);
            tv_live_state = (TextView)itemView.findViewById(R.id.tv_live_state);
            tv_live_num = (TextView)itemView.findViewById(R.id.tv_live_num);
            tv_live_name = (TextView)itemView.findViewById(R.id.tv_live_name);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // listener may be null, in which case clicks are ignored.
            if (listenerForLive != null) {
                listenerForLive.onItemClickForLive(getPosition());
            }
        }
    }

    public interface OnItemClickListenerForLive {
        void onItemClickForLive(int position);
    }
}
