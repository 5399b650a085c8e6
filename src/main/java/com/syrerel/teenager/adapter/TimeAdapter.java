/*
 * Shows time slots in a grid. Each item is a map whose "textcontent" value becomes the cell text
 * and whose "isvalid" value selects the style. A value of "0" gives gray text on a gray frame, and
 * any other value gives black text on a black frame. The adapter reads the caller's list directly
 * and has no methods to change it.
 */
package com.syrerel.teenager.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrerel.teenager.R;

import java.util.List;
import java.util.Map;

public class TimeAdapter extends BaseAdapter {
    List<Map<String,String>> list;
    Context context;
    public TimeAdapter(List<Map<String,String>> list, Context context){
        this.list=list;
        this.context=context;
    }

    @Override
    public int getCount() {
        // This counts the caller's list as it is now, so changes the caller makes appear once the
        // grid is notified.
        return list.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {

        MyListViewHolder myListViewHolder;
        //复用对象
        if (convertView==null){
            myListViewHolder=new MyListViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.set_time_gridview_item,null);
            myListViewHolder.gv_set_btn_time_state= (TextView) convertView.findViewById(R.id.gv_set_btn_time_state);
            convertView.setTag(myListViewHolder);
        }else {
            myListViewHolder= (MyListViewHolder) convertView.getTag();
        }
        //设置时间背景颜色
        String status=list.get(position).get("isvalid");
        String content=list.get(position).get("textcontent");
        // Each map must hold an "isvalid" value, since equals is called on it. Both branches set
        // the text color and the background, so a recycled cell never keeps the style of its
        // previous slot.
        if (status.equals("0")){
            myListViewHolder.gv_set_btn_time_state.setTextColor(Color.parseColor("#909090"));
            myListViewHolder.gv_set_btn_time_state.setBackgroundResource(R.drawable.tv_gray_frame);
        }else{
            myListViewHolder.gv_set_btn_time_state.setTextColor(Color.parseColor("#000000"));
            myListViewHolder.gv_set_btn_time_state.setBackgroundResource(R.drawable.tv_black_frame);
        }

        myListViewHolder.gv_set_btn_time_state.setText(content);

        return convertView;


    }

    class MyListViewHolder {
        private TextView gv_set_btn_time_state;
    }
}
