/*
 * Shows a teacher's live broadcasts as list rows, one MyTeacherLiveResponse.Live per row. Callers
 * fill the list through addItem or directly, then notify. getView reuses rows through
 * MyCListViewHolder and sets the status badge, count line, cover image and title from the entry's
 * live state. getItem yields the broadcast's history id rather than the entry itself.
 */
package com.syrerel.teenager.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrerel.teenager.R;
import com.syrerel.teenager.bean.MyTeacherLiveResponse;
import com.syrerel.teenager.custom.CustomCircleImage;
import com.syrerel.teenager.utils.ImageUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyTeacherLiveAdapter extends BaseAdapter {
    private Context context;
    /**
     * Public and mutable, so outside code can add or clear entries; the list view only refreshes
     * when notifyDataSetChanged is called.
     */
    public  List<MyTeacherLiveResponse.Live>list = new ArrayList<>();

    public MyTeacherLiveAdapter( Context context){
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size() == 0 ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the id for a click handler to use, not the Live object.
        return list.get(position).getLive_cou_his_id();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyCListViewHolder myListViewHolder;
        if(convertView == null){
            myListViewHolder = new MyCListViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.live_broadcast_list_item,null);
            myListViewHolder.ivLiveBroadcast = (ImageView) convertView.findViewById(R.id.iv_live_broadcast);
            myListViewHolder.tvBroadcastPrompt = (TextView) convertView.findViewById(R.id.tv_broadcast_prompt);
            myListViewHolder.tvLiveBroadcastTitle = (TextView) convertView.findViewById(R.id.tv_live_broadcast_title);
            myListViewHolder.lvTvOnlineNum = (TextView) convertView.findViewById(R.id.lv_tv_online_num);
            myListViewHolder.teacherHeadPortrait = (CustomCircleImage) convertView.findViewById(R.id.teacher_head_portrait);
            myListViewHolder.lvTvTeacherName = (TextView) convertView.findViewById(R.id.lv_tv_teacher_name);
            myListViewHolder.tvLiveBroadcastTime = (TextView) convertView.findViewById(R.id.tv_live_broadcast_time);
            myListViewHolder.tvLiveBroadcastPrice = (TextView) convertView.findViewById(R.id.tv_live_broadcast_price);

            convertView.setTag(myListViewHolder);
        }else{
            myListViewHolder = (MyCListViewHolder) convertView.getTag();
        }

        // The state is turned into a string before matching, so this works whether the getter
        // returns a number or a string. 1 is a preview showing the start time and a signup count;
        // 2 is live, with white text and an online count; 3 is ended, with "replay" in place of a
        // count. Any other value leaves the badge and count as the recycled row last had them.
        if("1".equals(""+list.get(position).getLive_cou_state())){
            myListViewHolder.tvBroadcastPrompt.setBackgroundResource(R.drawable.yugao);
            myListViewHolder.tvBroadcastPrompt.setText("预告："+getDataAndTime(list.get(position).getLive_cou_his_time()+""));
            myListViewHolder.tvBroadcastPrompt.setTextColor(Color.rgb(0,0,0));
            myListViewHolder.lvTvOnlineNum.setText(list.get(position).getLive_cou_size()+"人报名");
        }else if("2".equals(""+list.get(position).getLive_cou_state())){
            myListViewHolder.tvBroadcastPrompt.setBackgroundResource(R.drawable.live_broadcast);
            myListViewHolder.tvBroadcastPrompt.setText("正在直播");
            myListViewHolder.tvBroadcastPrompt.setTextColor(Color.rgb(255,255,255));
            myListViewHolder.lvTvOnlineNum.setText(list.get(position).getLive_cou_size()+"人在线");
        }else if("3".equals(""+list.get(position).getLive_cou_state())){
            myListViewHolder.tvBroadcastPrompt.setBackgroundResource(R.drawable.live_back);
            myListViewHolder.tvBroadcastPrompt.setText("直播结束");
            myListViewHolder.tvBroadcastPrompt.setTextColor(Color.rgb(255,255,255));
            myListViewHolder.lvTvOnlineNum.setText("回放");
        }

        // Cover and title are set for every row, whatever the state.
        String coverUri =list.get(position).getLive_cou_his_picture();
        ImageUtil.getInstance().loadImage(context,coverUri,myListViewHolder.ivLiveBroadcast);
        myListViewHolder.tvLiveBroadcastTitle.setText(""+list.get(position).getLive_cou_his_name());
        return convertView;
    }
    /**
     * Caches the row's child views so findViewById runs only when a new row is inflated.
     */
    static class  MyCListViewHolder{
        private ImageView ivLiveBroadcast;//视频封面
        private TextView tvBroadcastPrompt;//直播提示 播出时间
        private TextView tvLiveBroadcastTitle;//直播标题
        private  TextView lvTvOnlineNum;//在线人数
        private CustomCircleImage teacherHeadPortrait;//老师头像
        private TextView lvTvTeacherName;//老师名字
        private TextView tvLiveBroadcastTime;//直播时间
        private TextView tvLiveBroadcastPrice;//直播的价格

    }

    /**
     * Appends without notifying the list view; the caller must call notifyDataSetChanged.
     */
    public void addItem(MyTeacherLiveResponse.Live ls){
        list.add(ls);
    }
    public void removeAll() {
        list.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Parses str as epoch milliseconds and formats it as "MM-dd HH:mm" in the default time zone,
     * for example "03-05 14:30". A null or empty str yields the current time instead, and a
     * non-numeric string throws NumberFormatException.
     */
    private String getDataAndTime(String str) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        return str != null && !"".equals(str) ? sdf.format(new Date(Long.parseLong(str))) : sdf.format(new Date(System.currentTimeMillis()));
    }
}
