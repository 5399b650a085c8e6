/*
 * RecyclerView adapter for course rows, with an optional footer view placed after the last course.
 * When a footer is set, getItemCount adds one slot and getItemViewType marks the last position as
 * TYPE_FOOTER. onCreateViewHolder then wraps the footer view itself instead of inflating
 * course_item, and the holder constructor skips the child lookups for it. Because of this, every
 * method that maps positions has to agree that the footer, when present, occupies index
 * list.size().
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

import java.util.List;

public class TeacherSubjectNewAdapter extends RecyclerView.Adapter<TeacherSubjectNewAdapter.TeacherSubjectViewHolder>{
    private Context context;

    private OnItemClickListener listener;

    List<TeacherDetailResponse.Course> list;
    /**
     * This field is overwritten on each bind of a normal position, so it holds the course of the
     * most recently bound row, not the course of any particular holder.
     */
    private TeacherDetailResponse.Course course;

    public static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    public static final int TYPE_NORMAL = 2;  //说明是不带有header和footer的

    private View mFooterView;

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // mFooterView is set first, so getItemCount already includes the footer and getItemCount()
        // - 1 is the footer's new position. With 5 courses, the insert is announced at position 5.
        notifyItemInserted(getItemCount() - 1);
    }

    public TeacherSubjectNewAdapter(Context context, List<TeacherDetailResponse.Course> l,OnItemClickListener listener){
        this.context = context;
        this.list = l;
        this.listener = listener;
    }

    @Override
    public TeacherSubjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both checks are needed because getItemViewType reports TYPE_FOOTER only while a footer
        // is set. The single footer view instance becomes the item view.
        if (mFooterView != null && viewType == TYPE_FOOTER){
            return new TeacherSubjectViewHolder(mFooterView);
        }
        View itemView = LayoutInflater.from(context).inflate(R.layout.course_item, parent,false);
        return new TeacherSubjectViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        if (mFooterView == null)return TYPE_NORMAL;
        // With 3 courses and a footer, getItemCount is 4, so positions 0 to 2 are courses and
        // position 3 is the footer.
        if (position == getItemCount() - 1)return TYPE_FOOTER;
        return TYPE_NORMAL;
    }

    @Override
    public void onBindViewHolder(TeacherSubjectViewHolder viewHolder, final int i) {
        //如果是FOOTER的话，直接返回，不需要绑定数据了
        int type = getItemViewType(i);
        if (type == TYPE_FOOTER)
            return;
        else if(type == TYPE_NORMAL){
            course = list.get(i);



        }
    }



    @Override
    public int getItemCount() {
        return mFooterView == null ? list.size() : list.size() + 1;
    }


    class TeacherSubjectViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_courser_pic;
        TextView tv_course_name,tv_course_sum,tv_course_min,tv_course_price1,tv_person_count;


        public TeacherSubjectViewHolder(View itemView) {
            super(itemView);

            // An identity comparison with the footer view identifies the footer holder, so all its
            // view fields stay null.
            if (itemView == mFooterView){
                return;
            }else {
                iv_courser_pic = (ImageView) itemView.findViewById(R.id.iv_courser_pic);
                tv_course_name = (TextView) itemView.findViewById(R.id.tv_course_name);
                tv_course_sum = (TextView) itemView.findViewById(R.id.tv_course_sum);
                tv_course_min = (TextView) itemView.findViewById(R.id.tv_course_min);
                tv_course_price1 = (TextView) itemView.findViewById(R.id.tv_course_price1);
                tv_person_count = (TextView) itemView.findViewById(R.id.tv_person_count);

            }

        }
    }


    /**
     * Callback that receives the position of a tapped item.
     */
    public interface OnItemClickListener{
        public void onItemClick(int position);
    }
}
