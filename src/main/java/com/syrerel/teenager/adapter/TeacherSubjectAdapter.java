/*
 * Feeds a ListView with course rows. Each row shows a cover image loaded through ImageUtil, the
 * course name, a lesson count and a buyer count. Tapping a row opens TeachingDetailActivity with
 * the course id as a string extra and an empty title. Rows come from a list passed to a
 * constructor or from addItme calls on the adapter's own ArrayList. addItme does not call
 * notifyDataSetChanged, so added rows appear only after the view is notified, while removeAll
 * clears and notifies at once.
 */
package com.syrerel.teenager.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrerel.teenager.R;
import com.syrerel.teenager.activity.TeachingDetailActivity;
import com.syrerel.teenager.bean.TeacherDetailResponse;
import com.syrerel.teenager.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class TeacherSubjectAdapter extends BaseAdapter {
    private Context context;

    /**
     * The context constructor leaves this as an empty ArrayList. The list constructor replaces it
     * with the caller's list, which is then shared, so addItme and removeAll also change the
     * caller's list.
     */
    List<TeacherDetailResponse.Course> list = new ArrayList<>();

    public TeacherSubjectAdapter(Context context){
        this.context = context;
    }
    /**
     * This constructor leaves context null, and getView inflates and starts activities with
     * context, so getView takes it from the parent view group on first use.
     */
    public TeacherSubjectAdapter(List<TeacherDetailResponse.Course> li){
        this.list = li;
    }

    @Override
    public int getCount() {
        // Both branches give the list size, so an empty list yields 0 rows.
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
        MyListViewHolder myListViewHolder;
        if (context == null){
            context = viewGroup.getContext();
        }
        if (view == null){
            myListViewHolder = new MyListViewHolder();
            // The row is inflated with no parent, so the layout_ attributes on the layout's root
            // are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.course_item,null);
            myListViewHolder.iv_courser_pic = (ImageView) view.findViewById(R.id.iv_courser_pic);
            myListViewHolder.tv_course_name = (TextView) view.findViewById(R.id.tv_course_name);
            myListViewHolder.tv_course_min = (TextView) view.findViewById(R.id.tv_course_min);
            myListViewHolder.tv_person_count = (TextView) view.findViewById(R.id.tv_person_count);
            // Keeping the holder in the tag lets a recycled row skip the findViewById lookups in
            // the else branch.
            view.setTag(myListViewHolder);

        }else {
            myListViewHolder = (MyListViewHolder) view.getTag();

        }

        String picUri = list.get(i).getStand();
        ImageUtil.getInstance().loadImage(context, picUri,myListViewHolder.iv_courser_pic);

        myListViewHolder.tv_course_name.setText(list.get(i).getCou_name());
        // Concatenating with an empty string turns the count into text, so a count of 12 shows as
        // 12课时.
        myListViewHolder.tv_course_min.setText("" + list.get(i).getCou_size()+"课时");
        myListViewHolder.tv_person_count.setText("" + list.get(i).getStudy_size()+"人已购买");

        // A new listener is set on every bind, replacing the one left from the row's previous
        // position. It reads list.get(i) when tapped, so it uses whatever the list holds at index
        // i at that moment.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,TeachingDetailActivity.class);
                Bundle bundle = new Bundle();
                // The id is stored as a String built from getCou_id(), so the receiving activity
                // has to read it with getString.
                bundle.putString("id",""+list.get(i).getCou_id());
                bundle.putString("title","");
                intent.putExtras(bundle);
                context.startActivity(intent);

            }
        });
        return view;
    }

    class MyListViewHolder {
        ImageView iv_courser_pic;
        TextView tv_course_name;
        TextView tv_course_min;
        TextView tv_person_count;
    }


    public void addItme(TeacherDetailResponse.Course lf) {
        list.add(lf);
    }
    public void removeAll(){
        list.clear();
        notifyDataSetChanged();
    }
}
