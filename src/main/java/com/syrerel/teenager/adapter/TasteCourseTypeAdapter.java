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
 * Binds nothing to the rows; each row is only inflated from item_taste_type.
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
        // Passing the parent with attachToRoot false keeps the layout params from item_taste_type.
        ViewHold viewHold = new ViewHold(LayoutInflater.from(context).inflate(R.layout.item_taste_type, parent, false));
        return viewHold;
    }

    @Override
    public void onBindViewHolder(TasteCourseTypeAdapter.ViewHold holder, final int position) {

    }

    @Override
    public int getItemCount() {
        // The count is fixed at 20 and ignores the list passed in.
        return 20;
    }

    public class ViewHold extends RecyclerView.ViewHolder {
        TextView tvTypeName;

        public ViewHold(View itemView) {
            super(itemView);
        }
    }

}
