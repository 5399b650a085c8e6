/*
 * Shows each learning demand as an image with its name, choosing the image and text colour from
 * the item's check flag. getView reuses rows through a ViewHolder and sets both colour and image
 * on every bind, so a recycled row never keeps the previous item's look.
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
import com.syrerel.teenager.bean.DemandResponse;
import com.syrerel.teenager.utils.ImageUtil;

import java.util.List;

/**
 * 学习需求选择：每项一张图和名称，选中的项显示选中图、黑色文字
 */
public class DemandAdapter extends BaseAdapter {

    private Context context;
    private List<DemandResponse.Obj> list;

    public DemandAdapter(Context context, List<DemandResponse.Obj> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows as empty instead of failing.
        return list == null ? 0 : list.size();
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
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with no parent, so the row root's layout width and height attributes are
            // not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.ad_demand, null);
            holder = new ViewHolder();
            holder.iv_demand = (ImageView) convertView.findViewById(R.id.iv_demand);
            holder.tv_demand = (TextView) convertView.findViewById(R.id.tv_demand);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DemandResponse.Obj obj = list.get(position);
        holder.tv_demand.setText(obj.getCode_name());
        // 与 DemandActivity 点击时的切换一致：选中为黑色文字和选中图，未选中为灰色文字和普通图
        if (obj.isCheck()) {
            holder.tv_demand.setTextColor(Color.parseColor("#000000"));
            ImageUtil.getInstance().loadImage(context, obj.getSelected_image_url(), holder.iv_demand);
        } else {
            holder.tv_demand.setTextColor(Color.parseColor("#909090"));
            ImageUtil.getInstance().loadImage(context, obj.getImage_url(), holder.iv_demand);
        }
        return convertView;
    }

    /**
     * Stored in the row view's tag so findViewById runs only when a row is first inflated.
     */
    static class ViewHolder {
        ImageView iv_demand;
        TextView tv_demand;
    }
}
