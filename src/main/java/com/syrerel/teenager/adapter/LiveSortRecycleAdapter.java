/*
 * Shows one image per category entry and reports each tap to the RecycleItemClickListener as code
 * 0 with the tapped position.
 */
package com.syrerel.teenager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syrerel.teenager.R;
import com.syrerel.teenager.bean.LiveType;
import com.syrerel.teenager.listener.RecycleItemClickListener;
import com.syrerel.teenager.utils.ImageUtil;

import java.util.List;

public class LiveSortRecycleAdapter extends RecyclerView.Adapter<LiveSortRecycleAdapter.LiveSortViewHolder> {
    /**
     * The caller's list is used as given, so later changes to it show up once the caller notifies
     * the adapter.
     */
    List <LiveType> list;
    Context context;
    RecycleItemClickListener listener;
    public LiveSortRecycleAdapter(List<LiveType> list, Context context, RecycleItemClickListener listener) {
        this.list = list;
        this.context = context;
        this.listener = listener;
    }


    @Override
    public void onBindViewHolder(LiveSortViewHolder holder, final int position) {

        // The entry's code_eng_name value is what ImageUtil receives as the image location.
        ImageUtil.getInstance().loadImage(context,list.get(position).getCode_eng_name(),holder.iv_pic);
        holder.iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time, so a row that moves without being rebound
                // reports its old position.
                listener.OnItemClick1(0,position);
            }
        });
    }

    @Override
    public LiveSortViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LiveSortViewHolder viewHold=new LiveSortViewHolder(LayoutInflater.from(context).inflate(R.layout.ad_live_sort,parent,false));
        return viewHold;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class LiveSortViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_pic;

        public LiveSortViewHolder(View itemView) {
            super(itemView);

            iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
        }
    }
}
