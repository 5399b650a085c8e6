/*
 * Lists a course's parts for the video screen, one row per part with its title and a nested list
 * of that part's contents. Each bind builds a WecourseVideoItemAdatper from the part's contents,
 * the picture string and the course id, and passes it the listener interface held here. A part
 * with no contents hides its nested list.
 */
package com.syrerel.teenager.systemlesson.wecourseapdater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrerel.teenager.R;
import com.syrerel.teenager.bean.WecourseDetailData;
import com.syrerel.teenager.custom.DoubleListView;
import com.syrerel.teenager.interfaces.WePartUpdataInterface;

import java.util.List;

public class WecourseVideoAdapter extends BaseAdapter {

    private Context context;
    private List<WecourseDetailData.ObjEntity.PartsEntity> parts;
    /**
     * Set through setInterface and passed to each nested adapter when a row binds; rows bound
     * before it is set get null.
     */
    private WePartUpdataInterface anInterface;
    private String pic;
    private String wecourseId;

    public WecourseVideoAdapter(Context context, List<WecourseDetailData.ObjEntity.PartsEntity> parts, String pic, String wecourseId) {
        this.context = context;
        this.parts = parts;
        this.pic = pic;
        this.wecourseId = wecourseId;
    }

    @Override
    public int getCount() {
        // A null or empty parts list gives a count of zero.
        return parts != null && parts.size() > 0 ? parts.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the part, so callers cannot get part data from here.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ListViewHolder holder;
        WecourseDetailData.ObjEntity.PartsEntity entity = parts.get(position);
        // A new row is inflated only when no recycled view is given; recycled rows reuse the
        // holder stored in their tag.
        if (null == v) {
            holder = new ListViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.item_wecourse_detail, null);
            holder.partTitle = (TextView) v.findViewById(R.id.item_part_title);
            holder.listview = (DoubleListView) v.findViewById(R.id.item_listview);
            v.setTag(holder);
        } else {
            holder = (ListViewHolder) v.getTag();
        }

        holder.partTitle.setText(entity.getTitle());
        if (entity.getContents() != null && entity.getContents().size() > 0) {
            holder.listview.setVisibility(View.VISIBLE);
            // A fresh nested adapter is built on every bind, so a recycled row never shows the
            // contents of its previous part.
            WecourseVideoItemAdatper adatper = new WecourseVideoItemAdatper(context, entity.getContents(), pic, wecourseId);
            adatper.setInterface(anInterface);
            holder.listview.setAdapter(adatper);
        } else {
            // Parts with null or empty contents hide the nested list, which also clears a recycled
            // row's old contents from view.
            holder.listview.setVisibility(View.GONE);
        }
        return v;
    }

    public void setInterface(WePartUpdataInterface anInterface) {
        this.anInterface = anInterface;
    }

    class ListViewHolder {
        private TextView partTitle;
        private DoubleListView listview;
    }

}
