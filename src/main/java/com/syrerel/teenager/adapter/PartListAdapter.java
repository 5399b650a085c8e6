/*
 * Binds a list of course parts into rows that show the title, the formatted duration, the update
 * time and a play icon. A tap on a row opens either the video screen or the detail screen for the
 * whole course, passing along that row's position. The course id, title, purchase and subscription
 * flags and the video flag are fixed at construction and shared by every row. Each tap first
 * checks for a stored login token, and a missing token shows a prompt instead of navigating.
 */
package com.syrerel.teenager.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrerel.teenager.R;
import com.syrerel.teenager.bean.WecourseData;
import com.syrerel.teenager.systemlesson.activity.WeCourseDetailActivity;
import com.syrerel.teenager.systemlesson.activity.WeCourseVideoActivity;
import com.syrerel.teenager.utils.SpDataUtils;
import com.syrerel.teenager.utils.TimeUtils;
import com.syrerel.teenager.utils.ToastUtil;

import java.util.List;

public class PartListAdapter extends BaseAdapter {
    private Context context;
    /**
     * May be null, in which case getCount reports zero; getItem and getView still index it
     * directly and need it to be non-null.
     */
    private List<WecourseData.ObjBean.PartsBean> parts;
    private int wecourseId;
    private String wecourseTitle;
    /**
     * These flags are compared against 1: bought or subscribed equal to 1 allows navigation, and
     * isVideo equal to 1 picks the video screen over the detail screen.
     */
    private int bought;
    private int subscribed;
    private int isVideo;

    public PartListAdapter(Context context, List<WecourseData.ObjBean.PartsBean> parts, int wecourseId, int bought, int subscribed, String wecourseTitle, int isVideo) {
        this.context = context;
        this.parts = parts;
        this.wecourseId = wecourseId;
        this.wecourseTitle = wecourseTitle;
        this.bought = bought;
        this.subscribed = subscribed;
        this.isVideo = isVideo;
    }

    @Override
    public int getCount() {
        return parts == null ? 0 : parts.size();
    }

    @Override
    public Object getItem(int position) {
        return parts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final WecourseData.ObjBean.PartsBean entity = parts.get(position);
        Holder holder;
        if (convertView == null){
            // A row is inflated only when it is new; recycled rows reuse the Holder stored in the
            // tag, so the findViewById lookups run once per row view.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_parts_wecourse, null);
            holder = new Holder();
            holder.partName = (TextView) convertView.findViewById(R.id.tv_part_name);
            holder.partTime = (TextView) convertView.findViewById(R.id.tv_part_time);
            holder.partUpdate = (TextView) convertView.findViewById(R.id.tv_update_time);
            holder.itemIvPlay = (ImageView) convertView.findViewById(R.id.item_iv_play);
            // Captured only when the row is first inflated, before any studied icon is set, so it
            // holds the layout's own drawable.
            holder.defaultPlay = holder.itemIvPlay.getDrawable();
            convertView.setTag(holder);
        }else {
            holder = (Holder) convertView.getTag();
        }
        holder.partName.setText(entity.getTitle());
        holder.partTime.setText(TimeUtils.switchTime2(entity.getDuration()));
        holder.partUpdate.setText(TimeUtils.TimeChange(entity.getUpdate_date()));

        // Sets the studied icon, or restores the row's original icon for an unstudied part.
        if (entity.getIsStudy() > 0){
            holder.itemIvPlay.setImageDrawable(convertView.getResources().getDrawable(R.drawable.listen_play_selected));
        }else {
            holder.itemIvPlay.setImageDrawable(holder.defaultPlay);
        }

        // A new listener is set on each bind so that the captured position matches the part this
        // row now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String token = SpDataUtils.readToken();
                if (!TextUtils.isEmpty(token)){
                    // A logged-in user with neither flag at 1 gets no response from the tap.
                    if (bought == 1 || subscribed == 1){
                        if (isVideo == 1){
                            Intent intent = new Intent(context, WeCourseVideoActivity.class);
                            // The course id is sent as a string, so 42 becomes "42", together with
                            // the tapped row's position.
                            intent.putExtra("weike_id", wecourseId + "");
                            intent.putExtra("weike_title", wecourseTitle);
                            intent.putExtra("position", position);
                            context.startActivity(intent);
                        }else {
                            Intent intent = new Intent(context, WeCourseDetailActivity.class);
                            intent.putExtra("weike_id", wecourseId + "");
                            intent.putExtra("weike_title", wecourseTitle);
                            intent.putExtra("position", position);
                            context.startActivity(intent);
                        }
                    }
                }else {
                    ToastUtil.showToast("请先登录");
                }
            }
        });
        return convertView;
    }

    private class Holder{
        private TextView partName;
        private TextView partTime;
        private TextView partUpdate;
        private ImageView itemIvPlay;
        private Drawable defaultPlay;
    }
}
