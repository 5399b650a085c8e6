/*
 * Lists reservation entries (ReserveListEntity) in a ListView, using a row layout chosen by the
 * caller. Each row shows the teacher's head portrait loaded by ImageUtil, the course name, the
 * teacher name and the insert time formatted to the minute. Entries are appended with addItem,
 * which does not notify the view, and cleared with removeAll, which does. Rows are recycled
 * through a holder kept in the view tag.
 */
package com.syrerel.teenager.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrerel.teenager.R;
import com.syrerel.teenager.custom.CustomCircleImage;
import com.syrerel.teenager.domain.ReserveListEntity;
import com.syrerel.teenager.utils.ImageUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TimetableListAdapter extends BaseAdapter{
    private Context context;
    /**
     * This is the caller-supplied layout, inflated for every new row. The four ids looked up in
     * getView have to exist in it, or the holder fields come back null.
     */
    private int layoutID;
    private List<ReserveListEntity> list = new ArrayList<>();

    public TimetableListAdapter(Context context, @LayoutRes int layoutResourceId){
        this.context = context;
        this.layoutID = layoutResourceId;
    }

    @Override
    public int getCount() {
        // Both branches give the list size, so an empty list yields 0 rows.
        return list.size() == 0 ? 0 : list.size();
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
        MyOrderListViewHolder myListViewHolder;
        if (convertView == null) {
            myListViewHolder = new MyOrderListViewHolder();
            // The row is inflated without a parent, so the layout_ attributes on the chosen
            // layout's root are not applied.
            convertView = LayoutInflater.from(context).inflate(layoutID, null);
            myListViewHolder.teacherHeadPortrait = (CustomCircleImage) convertView.findViewById(R.id.timetable_teacher_headpic);
            myListViewHolder.tvCourseName = (TextView) convertView.findViewById(R.id.timetable_state_tv_course_name);
            myListViewHolder.tvTeacherName = (TextView) convertView.findViewById(R.id.timetable_state_tv_teacher_name);
            myListViewHolder.tvCoursePayTime = (TextView) convertView.findViewById(R.id.arrangement_tv_pay_time);
            convertView.setTag(myListViewHolder);
        } else {
            myListViewHolder = (MyOrderListViewHolder) convertView.getTag();
        }

        // Concatenating with an empty string turns a null value into the text "null" instead of
        // passing null on. The same holds for the course and teacher names below.
        String picUri = ""+list.get(position).getTea_head_portrait();
        ImageUtil.getInstance().loadImage(context, picUri,myListViewHolder.teacherHeadPortrait);
        myListViewHolder.tvCourseName.setText(""+list.get(position).getCou_name());
        myListViewHolder.tvTeacherName.setText(""+list.get(position).getTea_name());
        // The insert time is turned into a string and then parsed back to a long in
        // getDataAndTime, so it has to be a millisecond count written in decimal digits.
        myListViewHolder.tvCoursePayTime.setText(getDataAndTime(""+list.get(position).getInsert_time()));
        return convertView;
    }

    public void addItem(ReserveListEntity rl){list.add(rl);}

    public void removeAll() {
        list.clear();
        notifyDataSetChanged();
    }

    static class MyOrderListViewHolder {
        private CustomCircleImage teacherHeadPortrait;//老师头像
        private TextView tvCourseName;//课程类型/名称
        private TextView tvTeacherName;// 老师名称
        private TextView tvCoursePayTime;//开课时间

    }
    //时间
    private String getDataAndTime(String cets_timestamp){
        // A new formatter is created on each call, using the device's default time zone and
        // locale. For 0 ms it gives the epoch in that zone, for example 1970-01-01 00:00 in UTC.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // A null or empty string falls back to the current time. A non-numeric string still makes
        // parseLong throw NumberFormatException.
        if(cets_timestamp!=null&&!"".equals(cets_timestamp)){
            return sdf.format(new Date(Long.parseLong(cets_timestamp)));
        }else{
            return sdf.format(new Date(System.currentTimeMillis()));
        }
    }
    //时间
    private String getDataAndTimeHour(String cets_timestamp){
        // Follows the same rules as getDataAndTime but keeps only the hour and minute, for example
        // 13:05.
        SimpleDateFormat sdf=new SimpleDateFormat("HH:mm");
        if(cets_timestamp!=null&&!"".equals(cets_timestamp)){
            return sdf.format(new Date(Long.parseLong(cets_timestamp)));
        }else{
            return sdf.format(new Date(System.currentTimeMillis()));
        }
    }
}
