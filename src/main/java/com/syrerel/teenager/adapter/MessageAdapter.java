/*
 * Binds a list of string maps, one per message conversation, to rows showing a teacher picture,
 * name, time, unread count and content. getView inflates the row layout once per recycled view and
 * caches its child views in a ViewHolder stored as the view's tag. It then fills those views from
 * the map at that position. The list passed in is held, not copied, so removeAll and addItem
 * change the caller's list too.
 */
package com.syrerel.teenager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrerel.teenager.R;
import com.syrerel.teenager.custom.CustomCircleTextView;
import com.syrerel.teenager.utils.DateUtil;
import com.syrerel.teenager.utils.ImageUtil;

import java.util.List;
import java.util.Map;

public class MessageAdapter extends BaseAdapter {
    private Context context;
    /**
     * Each map must hold "timetemp" and "messagenum" as numeric strings; a missing or non-numeric
     * value makes getView throw NumberFormatException from the parse.
     */
    private List<Map<String, String>> list;
    static class ViewHolder {
        private ImageView iv_pic;
        private TextView tv_name;
        private TextView tv_time;
        private TextView tv_message;
        private CustomCircleTextView tv_num;
    }
    public MessageAdapter(List<Map<String, String>> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }
    /**
     * Clears the shared list and refreshes the list view at once.
     */
    public void removeAll() {
        list.clear();
        this.notifyDataSetChanged();
    }

    private String teachername ;
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.meassage_center_listview_layout, null);
            holder.iv_pic = (ImageView) convertView.findViewById(R.id.meassage_center_head_portrait);
            holder.tv_message = (TextView) convertView.findViewById(R.id.meassage_tv_content);
            holder.tv_time = (TextView) convertView.findViewById(R.id.meassage_tv_receive_time);
            holder.tv_name = (TextView) convertView.findViewById(R.id.meassage_tv_taacher_name);
            holder.tv_num = (CustomCircleTextView) convertView.findViewById(R.id.meassage_center_numsum);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String picUrl = list.get(position).get("teacherpic");
        ImageUtil.getInstance().loadImage(context, picUrl, holder.iv_pic);
        holder.tv_name.setText(list.get(position).get("teachername"));
        holder.tv_time.setText(DateUtil.getDataDetail(Long.parseLong(list.get(position).get("timetemp"))));
        holder.tv_num.setNotifiText(Integer.parseInt(list.get(position).get("messagenum")));
        holder.tv_message.setText(list.get(position).get("content"));
        teachername = list.get(position).get("teachername");
        return convertView;
    }

    /**
     * Appends without notifying; call notifyDataSetChanged after adding, or the list view keeps
     * its old count.
     */
    public void addItem(Map<String, String> map) {
        list.add(map);
    }
}
