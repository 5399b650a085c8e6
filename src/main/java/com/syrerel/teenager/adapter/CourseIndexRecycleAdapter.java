/*
 * Binds course categories to tiles that show each category's image and name. A tap on a tile's
 * image is handed to the RecycleItemClickListener with code 1, the category id and the category
 * name. The list is kept by reference, so removeAll empties the caller's list.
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
import com.syrerel.teenager.bean.CourseItemResponse;
import com.syrerel.teenager.listener.RecycleItemClickListener;
import com.syrerel.teenager.utils.Constans;
import com.syrerel.teenager.utils.ImageUtil;
import com.syrerel.teenager.utils.L;

import java.util.List;

public class CourseIndexRecycleAdapter extends RecyclerView.Adapter<CourseIndexRecycleAdapter.ViewHold> implements Constans {
    List<CourseItemResponse> list;
    Context context;
    RecycleItemClickListener listener;


    public CourseIndexRecycleAdapter(List<CourseItemResponse> list, Context context, RecycleItemClickListener listener) {
        this.list = list;
        this.context = context;
        this.listener = listener;

    }

    @Override
    public void onBindViewHolder(ViewHold holder, final int position) {
        L.e("list ===" + list.get(position).getCate_id());
        ImageUtil.getInstance().loadImage(context, list.get(position).getCate_img(), holder.iv_item);
        holder.tv_item.setText(list.get(position).getCate_name());
        // A new listener is set on every bind because a holder is reused for other positions; it
        // reads the position captured at bind time.
        holder.iv_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnItemClick(1, list.get(position).getCate_id(), list.get(position).getCate_name());
            }
        });
    }

    @Override
    public ViewHold onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching it lets the RecyclerView's layout params
        // apply, and the RecyclerView adds the view itself.
        ViewHold viewHold = new ViewHold(LayoutInflater.from(context).inflate(R.layout.ad_course_index, parent, false));
        return viewHold;
    }

    public void removeAll() {
        this.list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHold extends RecyclerView.ViewHolder {
        ImageView iv_item;
        TextView tv_item;

        public ViewHold(View itemView) {
            super(itemView);
            tv_item = (TextView) itemView.findViewById(R.id.tv_item);
            iv_item = (ImageView) itemView.findViewById(R.id.iv_item);
        }
    }
}
