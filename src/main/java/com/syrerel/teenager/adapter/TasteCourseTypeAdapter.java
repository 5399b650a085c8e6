/*
 * Keeps the given context and category list by reference and reads them on every bind, so changes
 * to that list appear only after the caller notifies the adapter.
 */
package com.syrerel.teenager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrerel.teenager.R;
import com.syrerel.teenager.bean.TasteCourseData;

import java.util.List;

/**
 * One row of item_taste_type per trial category, showing its name.
 */
public class TasteCourseTypeAdapter extends RecyclerView.Adapter<TasteCourseTypeAdapter.ViewHold> {
    Context context;
    List<TasteCourseData.ObjEntity> list;

    public TasteCourseTypeAdapter(Context context, List<TasteCourseData.ObjEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public TasteCourseTypeAdapter.ViewHold onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false applies the parent's layout params and
        // leaves attaching the row to RecyclerView.
        ViewHold viewHold = new ViewHold(LayoutInflater.from(context).inflate(R.layout.item_taste_type, parent, false));
        return viewHold;
    }

    @Override
    public void onBindViewHolder(TasteCourseTypeAdapter.ViewHold holder, final int position) {
        holder.tvTypeName.setText(list.get(position).getCate_name());
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because a null list would throw here when RecyclerView asks
        // for the count.
        return list.size();
    }

    public class ViewHold extends RecyclerView.ViewHolder {
        TextView tvTypeName;

        public ViewHold(View itemView) {
            super(itemView);
            // Looked up once per holder, so each bind only sets the text.
            tvTypeName = (TextView) itemView.findViewById(R.id.tv_item);
        }
    }

}
