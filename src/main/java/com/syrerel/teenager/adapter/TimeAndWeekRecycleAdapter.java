/*
 * Draws a strip of seven day cells for a RecyclerView from WeekChecked entries. Each entry's week
 * string is split on a comma into a date part and a weekday part. The checked flag selects either
 * black text with the underline view shown, or gray text with it hidden. Taps go to the
 * WeekRecycleListener given to the constructor; each holder keeps that listener and calls it with
 * its layout position. The adapter itself never changes the checked flags.
 */
package com.syrerel.teenager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrerel.teenager.R;
import com.syrerel.teenager.bean.WeekChecked;
import com.syrerel.teenager.listener.WeekRecycleListener;

import java.util.List;

public class TimeAndWeekRecycleAdapter extends RecyclerView.Adapter<TimeAndWeekRecycleAdapter.WeekViewHolder> {
    @Override
    public void onBindViewHolder(WeekViewHolder holder, int position) {
        // Both branches set the underline visibility and both text colors, so a recycled holder
        // never keeps the highlight of the day it showed before.
        if (list.get(position).ischecked()){
            holder.v_line.setVisibility(View.VISIBLE);
            holder.tv_date.setTextColor(context.getResources().getColor(R.color.black));
            holder.tv_week.setTextColor(context.getResources().getColor(R.color.black));

        }else {
            holder.v_line.setVisibility(View.GONE);
            holder.tv_date.setTextColor(context.getResources().getColor(R.color.graytext));
            holder.tv_week.setTextColor(context.getResources().getColor(R.color.graytext));
        }
        // For a week string a,b, the date cell shows a and the weekday cell shows b. The string
        // must contain a comma, otherwise s has one element and s[1] is out of bounds.
        String[] s = list.get(position).getWeek().split(",");
        holder.tv_date.setText(s[0]);
        holder.tv_week.setText(s[1]);
    }

    @Override
    public WeekViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WeekViewHolder(LayoutInflater.from(context).inflate(R.layout.ad_recycle_week,parent,false),listener);
    }

    @Override
    public int getItemCount() {
        // The count is fixed at 7 whatever the list size, so the list must hold at least seven
        // entries or binding position 6 fails.
        return 7;
    }

    List<WeekChecked> list;
    Context context;
    WeekRecycleListener listener;

    public TimeAndWeekRecycleAdapter(List<WeekChecked> list, Context context,WeekRecycleListener listener) {
        this.list = list;
        this.context = context;
        this.listener = listener;
    }

    class WeekViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_week,tv_date;
        View v_line;
        WeekRecycleListener listener;

        public WeekViewHolder(View itemView, WeekRecycleListener listener) {
            super(itemView);
            tv_week = (TextView) itemView.findViewById(R.id.tv_week);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            v_line = itemView.findViewById(R.id.v_line);
            itemView.setOnClickListener(this);
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            // getLayoutPosition gives the item's position as currently laid out, and that is the
            // value the listener receives.
            listener.onItemClick(getLayoutPosition());
        }
    }
}
