/*
 * Feeds a ListView with micro-course rows built from WecourseListData entries. Each row shows a
 * cover image via ImageUtil, the title, a subscriber count and the number of published episodes.
 * Tapping a row opens WeCourseActivity with the entry's id as the "id" extra. Rows are recycled
 * through a holder kept in the view tag. addItme appends without notifying, while removeAll clears
 * and notifies.
 */
package com.syrerel.teenager.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrerel.teenager.R;
import com.syrerel.teenager.activity.WeCourseActivity;
import com.syrerel.teenager.bean.WecourseListData;
import com.syrerel.teenager.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class TeacherWeCourseAdapter extends BaseAdapter {
    private Context context;

    /**
     * The two-argument constructor takes a raw List and stores it here, so the caller's list is
     * shared and its elements are expected to be DataEntity objects.
     */
    List<WecourseListData.ObjEntity.DataEntity> list = new ArrayList<>();

    public TeacherWeCourseAdapter(Context context){
        this.context = context;
    }
    public TeacherWeCourseAdapter(List li,Context context){
        this.context = context;
        this.list = li;
    }

    @Override
    public int getCount() {
        return list.size() == 0 ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // The entry is read once and made final, so the click listener below captures this row's
        // object instead of looking up an index when tapped.
        final WecourseListData.ObjEntity.DataEntity data = list.get(i);
        MyListViewHolder myListViewHolder;
        if (view == null){
            myListViewHolder = new MyListViewHolder();
            // The row is inflated without a parent, and the holder is then kept in the tag so
            // recycled rows skip findViewById.
            view = LayoutInflater.from(context).inflate(R.layout.wecourse_item,null);
            myListViewHolder.iv_courser_pic = (ImageView) view.findViewById(R.id.iv_courser_pic);
            myListViewHolder.tv_course_name = (TextView) view.findViewById(R.id.tv_course_name);
            myListViewHolder.tv_course_periods = (TextView) view.findViewById(R.id.tv_course_periods);
            myListViewHolder.tv_person_count = (TextView) view.findViewById(R.id.tv_person_count);
            view.setTag(myListViewHolder);

        }else {
            myListViewHolder = (MyListViewHolder) view.getTag();

        }

        ImageUtil.getInstance().loadImage(context, data.getCover_url(),myListViewHolder.iv_courser_pic);
        myListViewHolder.tv_course_name.setText(data.getTitle());
        // The text is built by concatenation. For example, a buy number of 30 shows as 30人订阅 and a
        // course count of 5 shows as 已更新5期.
        myListViewHolder.tv_person_count.setText(data.getBuy_number()+"人订阅");
        myListViewHolder.tv_course_periods.setText("已更新"+data.getCourse_count()+"期");


        // The listener is set again on every bind, so a recycled row opens the entry it currently
        // shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent weIntent = new Intent(context,WeCourseActivity.class);
                // The id is put with whatever type getId() returns, so the receiving activity has
                // to read it with the matching getter.
                weIntent.putExtra("id",data.getId());
                context.startActivity(weIntent);
            }
        });
        return view;
    }

    class MyListViewHolder {
        ImageView iv_courser_pic;
        TextView tv_course_name;
        TextView tv_course_periods;
        TextView tv_person_count;
    }


    public void addItme(WecourseListData.ObjEntity.DataEntity lf) {
        list.add(lf);
    }
    public void removeAll(){
        list.clear();
        notifyDataSetChanged();
    }
}
