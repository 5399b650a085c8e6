/*
 * Binds teacher entries to ListView rows, each showing a nationality flag, booking hint, head
 * portrait, availability cover, up to three labels, teaching time, name and a label badge. getView
 * inflates the row once, keeps its views in a TeacherListViewHolder tag, and then sets every view
 * from the current entry on each call, since rows are recycled. The list may be swapped with
 * replace or emptied with removeAll; neither replace nor addItem notifies the ListView, so callers
 * do that. The reserve state and labels of each entry must not be null, as getView calls methods
 * on them.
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
import com.syrerel.teenager.bean.MainTeachInfo;
import com.syrerel.teenager.utils.ImageUtil;
import com.syrerel.teenager.utils.L;

import java.util.List;

public class TeacherListAdapter extends BaseAdapter {
    private boolean scrollstate=false;
    /**
     * Public and shared with the caller: the three-argument constructor keeps the passed list
     * itself, and the no-argument constructor leaves it null until replace is called.
     */
    public List<MainTeachInfo.ObjEntity.TeachersEntity> list;
    private Context context;
    private CollectingTeacher collectingTeacher;

    public TeacherListAdapter(List<MainTeachInfo.ObjEntity.TeachersEntity> teachers, Context context, CollectingTeacher collectingTeacher) {
        list = teachers;
        this.context = context;
        this.collectingTeacher = collectingTeacher;
    }
    /**
     * Leaves list and context null, so getCount, addItem and getView need them set first;
     * removeAll alone tolerates a null list.
     */
    public TeacherListAdapter() {
    }
    public void setScrollState(boolean scrollstate) {
        this.scrollstate = scrollstate;
    }
    @Override
    public int getCount() {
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
    public View getView(final int position, View v, ViewGroup viewGroup) {
        final TeacherListViewHolder myListViewHolder;
        if (v == null) {
            myListViewHolder = new TeacherListViewHolder();
            // Inflated with the stored context and no parent, so the context must come from the
            // three-argument constructor.
            v = LayoutInflater.from(context).inflate(R.layout.ad_main_teacher, null);
            myListViewHolder.ivTeachCou = (ImageView) v.findViewById(R.id.iv_main_country);
            myListViewHolder.gvIvTeachers = (ImageView) v.findViewById(R.id.iv_teacher_pic);
            myListViewHolder.tvTeachingTime = (TextView) v.findViewById(R.id.tv_time);
            myListViewHolder.tvTeacherName = (TextView) v.findViewById(R.id.tv_name);
            // Kept as a plain View because only its visibility is changed.
            myListViewHolder.iv_blind = v.findViewById(R.id.iv_blind);
            myListViewHolder.iv_icon = (ImageView) v.findViewById(R.id.iv_icon);
            myListViewHolder.home_label = (ImageView) v.findViewById(R.id.home_label);
            myListViewHolder.tv_01 = (TextView) v.findViewById(R.id.tv_01);
            myListViewHolder.tv_02 = (TextView) v.findViewById(R.id.tv_02);
            myListViewHolder.tv_03 = (TextView) v.findViewById(R.id.tv_03);
            myListViewHolder.todayCourse=(TextView)v.findViewById(R.id.today_course);
            v.setTag(myListViewHolder);
        } else {
            myListViewHolder = (TeacherListViewHolder) v.getTag();
        }
        // Matched against five country names written in Chinese, each mapped to its own flag
        // drawable.
        String fileName = list.get(position).getNationality();
        // Nationality must not be null or the switch throws. Unmatched values clear the flag.
        switch (fileName) {
            case "美国":
                myListViewHolder.ivTeachCou.setImageResource(R.drawable.teacherflags_usa);
                break;
            case "英国":
                myListViewHolder.ivTeachCou.setImageResource(R.drawable.teacherflags_gbr);
                break;
            case "中国":
                myListViewHolder.ivTeachCou.setImageResource(R.drawable.teacherflags_cn);
                break;
            case "澳大利亚":
                myListViewHolder.ivTeachCou.setImageResource(R.drawable.teacherflags_aus);
                break;
            case "加拿大":
                myListViewHolder.ivTeachCou.setImageResource(R.drawable.teacherflags_can);
                break;
            default:
                myListViewHolder.ivTeachCou.setImageDrawable(null);
                break;
        }

        //老师名字后面的老师当班说的是字样
        L.e("返回的是： + "+position+"======>"+list.get(position).getReserve_state());
       // Reserve state 2 shows the bookable-today hint and 1 the bookable-this-week hint; any
       // other value hides the view, and the VISIBLE calls restore it on recycled rows.
       if (list.get(position).getReserve_state().equals("2")){
           myListViewHolder.todayCourse.setVisibility(View.VISIBLE);
           myListViewHolder.todayCourse.setText("今日可约");
       }else if(list.get(position).getReserve_state().equals("1")){
           myListViewHolder.todayCourse.setVisibility(View.VISIBLE);
           myListViewHolder.todayCourse.setText("本周可约");
       }else{
           myListViewHolder.todayCourse.setVisibility(View.GONE);
       }
        String uri = list.get(position).getTea_head_portrait();
        ImageUtil.getInstance().loadImage(context, uri, myListViewHolder.gvIvTeachers);
        // Only states 0 and 2 hide the blind overlay; any other value, null included since equals
        // is called on the literal, shows it.
        if ("0".equals(list.get(position).getState())) {
            myListViewHolder.iv_blind.setVisibility(View.GONE);
        } else if ("2".equals(list.get(position).getState())) {
            myListViewHolder.iv_blind.setVisibility(View.GONE);
        } else {
            myListViewHolder.iv_blind.setVisibility(View.VISIBLE);
        }

        // Label views beyond the label count are hidden, so a recycled row keeps no labels from
        // an earlier item.
        if (list.get(position).getLabels().size()==0) {
            myListViewHolder.tv_01.setVisibility(View.GONE);
            myListViewHolder.tv_02.setVisibility(View.GONE);
            myListViewHolder.tv_03.setVisibility(View.GONE);
        }else if (list.get(position).getLabels().size()==1){
            List<MainTeachInfo.ObjEntity.TeachersEntity.LabelsEntity> labelses=list.get(position).getLabels();
            myListViewHolder.tv_01.setVisibility(View.VISIBLE);
            myListViewHolder.tv_01.setText(labelses.get(0).getLab_cn_name());
            myListViewHolder.tv_02.setVisibility(View.GONE);
            myListViewHolder.tv_03.setVisibility(View.GONE);
        }else if (list.get(position).getLabels().size()==2){
            List<MainTeachInfo.ObjEntity.TeachersEntity.LabelsEntity> labelses=list.get(position).getLabels();
            myListViewHolder.tv_01.setText(labelses.get(0).getLab_cn_name());
            myListViewHolder.tv_01.setVisibility(View.VISIBLE);
            myListViewHolder.tv_02.setText(" · "+labelses.get(1).getLab_cn_name());
            myListViewHolder.tv_02.setVisibility(View.VISIBLE);
            myListViewHolder.tv_03.setVisibility(View.GONE);
        }else if(list.get(position).getLabels().size()>=3){
            // Only the first three labels are shown; the second and third get a middle-dot prefix,
            // so labels A, B, C, D read A · B · C.
            List<MainTeachInfo.ObjEntity.TeachersEntity.LabelsEntity> labelses=list.get(position).getLabels().subList(0,3);
            myListViewHolder.tv_01.setText(labelses.get(0).getLab_cn_name());
            myListViewHolder.tv_01.setVisibility(View.VISIBLE);
            myListViewHolder.tv_02.setText(" · "+labelses.get(1).getLab_cn_name());
            myListViewHolder.tv_02.setVisibility(View.VISIBLE);
            myListViewHolder.tv_03.setText(" · "+labelses.get(2).getLab_cn_name());
            myListViewHolder.tv_03.setVisibility(View.VISIBLE);
        }

        // Totals of 60 or more are shown in hours, others in minutes with an m suffix, e.g. 45
        // gives 教学时长:45m.
        if(list.get(position).getTea_total_times()>=60){
            // The rounded hour count is cast to double, so it prints with a trailing .0, such as
            // 2.0h.
            myListViewHolder.tvTeachingTime.setText("教学时长:"+(double)Math.round(list.get(position).getTea_total_times()/60)+"h");
        }else {
            myListViewHolder.tvTeachingTime.setText("教学时长:"+list.get(position).getTea_total_times()+"m");
        }
        // The empty-string prefix shows a null name as the text null.
        myListViewHolder.tvTeacherName.setText("" + list.get(position).getTea_name());
        // Resets the name color on every bind because label case 2 recolors it, and a recycled row
        // would otherwise keep that color.
        myListViewHolder.tvTeacherName.setTextColor(context.getResources().getColor(R.color.black));
        int label = list.get(position).getTea_label();
        // Only case 2 shows iv_icon; every other case hides it.
        switch (label) {
            case 0:
                myListViewHolder.home_label.setVisibility(View.GONE);
                myListViewHolder.iv_icon.setVisibility(View.GONE);
                break;
            // Labels 1 and 3 both show home_label; 0 and unknown values hide both views.
            case 1:
                myListViewHolder.home_label.setVisibility(View.VISIBLE);
                myListViewHolder.iv_icon.setVisibility(View.GONE);
                break;
            case 2:
                myListViewHolder.home_label.setVisibility(View.GONE);
                myListViewHolder.iv_icon.setVisibility(View.VISIBLE);
                myListViewHolder.tvTeacherName.setTextColor(context.getResources().getColor(R.color.mealmoney));
                break;
            case 3:
                myListViewHolder.home_label.setVisibility(View.VISIBLE);
                myListViewHolder.iv_icon.setVisibility(View.GONE);
                break;
            default:
                myListViewHolder.home_label.setVisibility(View.GONE);
                myListViewHolder.iv_icon.setVisibility(View.GONE);
                break;
        }
        return v;
    }

    /**
     * Appends to the shared list without notifying the ListView.
     */
    public void addItem(MainTeachInfo.ObjEntity.TeachersEntity teacher) {
        list.add(teacher);
    }

    /**
     * Swaps in the caller's list by reference and does not notify; callers call
     * notifyDataSetChanged.
     */
    public void replace(List<MainTeachInfo.ObjEntity.TeachersEntity> teachers){
         this.list = teachers;
    }

    public void removeAll() {
        // Null-checked because the no-argument constructor leaves list unset; the notify still
        // runs.
        if (list != null) {
            list.clear();
        }
        notifyDataSetChanged();
    }


    /**
     * Non-static, so each holder keeps a reference to its adapter; it caches the row's views so
     * findViewById runs only at inflation.
     */
    class TeacherListViewHolder {
        private ImageView ivTeachCou;//老师国籍的国旗
        private ImageView iv_icon;
        private ImageView gvIvTeachers;//老师的头像
        private TextView tvTeachingTime;//老师被分配的总时长
        private TextView tvTeacherName;//老师的名字
        private TextView todayCourse;//今日排班：Δ
        private View iv_blind;//老师状态
        private ImageView home_label;//老师封面的标签
        private TextView tv_01;
        private TextView tv_02;
        private TextView tv_03;

    }

    /**
     * Passed in through the three-argument constructor and stored in collectingTeacher.
     */
    public interface CollectingTeacher {
        void onCollecting(String teacher_id, View imageView, String state, int position);
    }


}
