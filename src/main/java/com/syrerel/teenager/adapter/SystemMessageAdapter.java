/*
 * Lists system messages, each with a banner image, a title and a publish time, and opens the
 * message's URL in the help center web screen when its row is tapped. Items are added one at a
 * time with addItme and cleared with removeAll. The list starts empty, so an adapter with no
 * additions shows nothing.
 */
package com.syrerel.teenager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrerel.teenager.R;
import com.syrerel.teenager.activity.HelpCenterDetailActivity;
import com.syrerel.teenager.bean.SystemMessageResponse;
import com.syrerel.teenager.custom.CustomImageView;
import com.syrerel.teenager.utils.ImageUtil;
import com.syrerel.teenager.utils.JumpUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SystemMessageAdapter extends BaseAdapter{
    private Context context;
    /**
     * Created by the adapter itself and never reassigned, so it is never null and getCount needs
     * no null check.
     */
    private List<SystemMessageResponse.SystemMessages> list=new ArrayList<SystemMessageResponse.SystemMessages>();
    public SystemMessageAdapter(Context context) {
        this.context=context;
    }
    @Override
    public int getCount() {
        return list.size()==0?0:list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        if (convertView == null) {
            MyListViewHolder myListViewHolder = new MyListViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.ad_system_message, null);
            myListViewHolder.iv_message_pic=(CustomImageView)convertView.findViewById(R.id.iv_message_pic);
            myListViewHolder.tv_message_content=(TextView)convertView.findViewById(R.id.tv_message_content);
            myListViewHolder.tv_time=(TextView)convertView.findViewById(R.id.tv_time);
            convertView.setTag(myListViewHolder);

        }
        // This lookup also runs right after the null branch, which works because that branch
        // stores the new holder in the tag first.
        MyListViewHolder myListViewHolder = (MyListViewHolder)convertView.getTag();
        String picUri = "" + list.get(position).getSys_mes_banner();
        ImageUtil.getInstance().loadImage(context, picUri, myListViewHolder.iv_message_pic);
        myListViewHolder.tv_message_content.setText(list.get(position).getSys_mes_title());
        myListViewHolder.tv_time.setText(getDataAndTimes(String.valueOf(list.get(position).getSys_publish_time())));

        // The listener is rebound on every call so that a recycled row opens the message at its
        // current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.startIntentWeb(context, HelpCenterDetailActivity.class, list.get(position).getSys_mes_url(),"系统消息");

            }
        });
        return convertView;
    }

    /**
     * Does not call notifyDataSetChanged, so callers that add items must notify afterwards for the
     * list to redraw.
     */
    public  void  addItme(SystemMessageResponse.SystemMessages  mq){
        list.add(mq);
    }
    public  void  removeAll(){
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Treats the text as epoch milliseconds and formats it to the minute in the device's default
     * time zone. Null or empty text shows the current time instead, and non-numeric text makes
     * Long.parseLong throw NumberFormatException.
     */
    public  String getDataAndTimes(String date){
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        if (date != null && !"".equals(date)) {
            return sf.format(new Date(Long.parseLong(date)));
        }else {
            return sf.format(new Date(System.currentTimeMillis()));
        }
    }

     static  class  MyListViewHolder{
        private CustomImageView iv_message_pic;
        private TextView tv_message_content,tv_time;

    }
}
