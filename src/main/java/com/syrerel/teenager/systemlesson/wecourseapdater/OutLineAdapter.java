/*
 * Builds the RecyclerView rows for a course's parts, each showing a title, a duration, an update
 * time and a play icon that shows study state. The course id, title and the bought, subscribed and
 * video flags are fixed at construction and shared by every row. Tapping a row opens either the
 * video screen or the detail screen for that part, but only when a login token exists and the
 * course is bought or subscribed.
 */
package com.syrerel.teenager.systemlesson.wecourseapdater;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class OutLineAdapter extends RecyclerView.Adapter<OutLineAdapter.OLHolder> {

    private Context context;
    private List<WecourseData.ObjBean.PartsBean> parts;
    /**
     * Last row view inflated; used only to reach resources while binding, and it is replaced on
     * every onCreateViewHolder call.
     */
    private View v;
    private int wecourseId;
    private String wecourseTitle;
    /**
     * bought, subscribed and isVideo are checked only against the value 1; any other value counts
     * as no.
     */
    private int bought;
    private int subscribed;
    private int isVideo;

    public OutLineAdapter(Context context, List<WecourseData.ObjBean.PartsBean> parts, int wecourseId, int bought, int subscribed, String title, int is_video) {
        this.context = context;
        this.parts = parts;
        this.wecourseId = wecourseId;
        this.wecourseTitle = title;
        this.bought = bought;
        this.subscribed = subscribed;
        this.isVideo = is_video;
    }

    @Override
    public OLHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row takes no layout parameters from the RecyclerView.
        v = LayoutInflater.from(context).inflate(R.layout.item_parts_wecourse, null);
        OLHolder olHolder = new OLHolder(v);
        return olHolder;
    }

    @Override
    public void onBindViewHolder(OLHolder holder, final int position) {
        // Final so the click listener can pass this row's position to the opened screen.
        final WecourseData.ObjBean.PartsBean entity = parts.get(position);
        holder.partName.setText(entity.getTitle());
        // Duration and update date are turned into display text by TimeUtils helpers.
        holder.partTime.setText(TimeUtils.switchTime2(entity.getDuration()));
        holder.partUpdate.setText(TimeUtils.TimeChange(entity.getUpdate_date()));
        // Switches to the studied icon, or back to the row's original icon for an unstudied part.
        if (entity.getIsStudy() > 0) {
            // Any isStudy value above zero counts as studied; zero or a negative value keeps the
            // default icon.
            holder.itemIvPlay.setImageDrawable(v.getResources().getDrawable(R.drawable.listen_play_selected));
        } else {
            // A recycled holder may show the studied icon from an earlier row, so the default has
            // to be set back explicitly.
            holder.itemIvPlay.setImageDrawable(holder.defaultPlay);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty stored token is taken as logged in; otherwise only a login prompt
                // toast is shown.
                if (!TextUtils.isEmpty(SpDataUtils.readToken())) {
                    // A logged-in user who has neither bought nor subscribed gets no response to
                    // the tap.
                    if (bought == 1 || subscribed == 1) {
                        // Both screens get the same extras: the course id as a string, the course
                        // title and the part's position.
                        if (isVideo == 1) {
                            Intent intent = new Intent(context, WeCourseVideoActivity.class);
                            intent.putExtra("weike_id", wecourseId + "");
                            intent.putExtra("weike_title", wecourseTitle);
                            intent.putExtra("position", position);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, WeCourseDetailActivity.class);
                            intent.putExtra("weike_id", wecourseId + "");
                            intent.putExtra("weike_title", wecourseTitle);
                            intent.putExtra("position", position);
                            context.startActivity(intent);
                        }
                    }
                } else {
                    ToastUtil.showToast("请先登录");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null parts list shows as an empty list rather than failing.
        return parts != null ? parts.size() : 0;
    }


    class OLHolder extends RecyclerView.ViewHolder {

        private TextView partName;
        private TextView partTime;
        private TextView partUpdate;
        private ImageView itemIvPlay;
        /**
         * The layout's own play icon, captured before any binding changes it, so unstudied rows
         * can get it back.
         */
        private Drawable defaultPlay;

        public OLHolder(View itemView) {
            super(itemView);
            partName = (TextView) itemView.findViewById(R.id.tv_part_name);
            partTime = (TextView) itemView.findViewById(R.id.tv_part_time);
            partUpdate = (TextView) itemView.findViewById(R.id.tv_update_time);
            itemIvPlay = (ImageView) itemView.findViewById(R.id.item_iv_play);
            defaultPlay = itemIvPlay.getDrawable();
        }
    }

}
