/*
 * Binds home-page live entries into cards that show the cover, state badge, sign-up count, title
 * and teacher name. The list passed in is used directly, so its size and contents drive
 * getItemCount and each bind. A tap on the cover is reported to the RecycleItemClickListener as
 * code 106 with the row position, and the listener decides what to do with it.
 */
package com.syrerel.teenager.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrerel.teenager.R;
import com.syrerel.teenager.bean.MainResponse;
import com.syrerel.teenager.listener.RecycleItemClickListener;
import com.syrerel.teenager.utils.Constans;
import com.syrerel.teenager.utils.ImageUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MainLiveRecycleAdapter extends RecyclerView.Adapter<MainLiveRecycleAdapter.MainLiveHolder> implements Constans{
    List<MainResponse.Livies> list;
    private Context context;
    private RecycleItemClickListener listener;
    public MainLiveRecycleAdapter(Context context,List<MainResponse.Livies> l,RecycleItemClickListener listener) {
        this.context = context;
        this.list = l;
        this.listener = listener;
    }

    @Override
    public MainLiveHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MainLiveHolder holder = new MainLiveHolder(LayoutInflater.from(context).inflate(R.layout.ad_main_live, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MainLiveHolder holder, final int position) {
        // 1 未开始直播2 正在直播 3结束直播
        if ("1".equals("" + list.get(position).getLive_cou_state())) {
            // State 1 gets a yellow badge with the start time, and the count is shown with the
            // sign-up suffix, so 12 becomes "12人报名". State 2 shows the same count on a green live
            // badge.
            holder.tv_live_state.setBackgroundResource(R.drawable.btn_yellow_rect_radius);
            holder.tv_live_state.setText("预告："
                    + getDataAndTime("" + list.get(position).getLive_cou_his_time()));
            holder.tv_live_state.setTextColor(Color.rgb(0, 0, 0));
            holder.tv_live_num.setText(list.get(position).getLive_cou_size() + "人报名");
        } else if ("2".equals("" + list.get(position).getLive_cou_state())) {
            holder.tv_live_state.setBackgroundResource(R.drawable.btn_green_rect_radius);
            holder.tv_live_state.setText("正在直播");
            holder.tv_live_state.setTextColor(Color.rgb(255, 255, 255));
            holder.tv_live_num.setText(list.get(position).getLive_cou_size() + "人报名");
        } else if ("3".equals("" + list.get(position).getLive_cou_state())) {
            holder.tv_live_state.setBackgroundResource(R.drawable.btn_gray_rect_radius);
            holder.tv_live_state.setText("直播结束");
            holder.tv_live_state.setTextColor(Color.rgb(255, 255, 255));
            // For an ended course, the count is replaced by the ended label.
            holder.tv_live_num.setText("已结束");
        }
        // Runs for every state. A state outside 1 to 3 skips the branches above, so a reused
        // holder keeps the badge and count text of its earlier item.
        String coverUri = list.get(position).getLive_cou_his_picture();
        ImageUtil.getInstance().loadImage(context, coverUri, holder.iv_live_pic);
        holder.tv_live_name.setText(list.get(position).getLive_cou_his_name());
        holder.tv_teacher_name.setText(list.get(position).getTea_name());
        holder.iv_live_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports code 106 with the position captured at bind time, which can be stale if
                // the row has moved without being rebound.
                listener.OnItemClick1(106, position);

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Turns a millisecond epoch string into MM-dd HH:mm in the default time zone. A null or empty
     * value gives the current time, and non-numeric text throws NumberFormatException.
     */
    private String getDataAndTime(String timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        if (timestamp == null || "".equals(timestamp)) {
            return sdf.format(new Date(System.currentTimeMillis()));
        }
        return sdf.format(new Date(Long.parseLong(timestamp)));

    }


    /**
     * Looks up the five views once per holder. RecyclerView then reuses the holder for other
     * positions through onBindViewHolder.
     */
    class MainLiveHolder extends RecyclerView.ViewHolder {
        ImageView iv_live_pic;
        TextView tv_live_state;
        TextView tv_live_num;
        TextView tv_live_name;
        TextView tv_teacher_name;
        public MainLiveHolder(View itemView) {
            super(itemView);
            iv_live_pic = (ImageView)itemView.findViewById(R.id.iv_live_pic);
            tv_live_state = (TextView)itemView.findViewById(R.id.tv_live_state);
            tv_live_num = (TextView)itemView.findViewById(R.id.tv_live_num);
            tv_live_name = (TextView)itemView.findViewById(R.id.tv_live_name);
            tv_teacher_name = (TextView)itemView.findViewById(R.id.tv_teacher_name);
        }
    }
}
