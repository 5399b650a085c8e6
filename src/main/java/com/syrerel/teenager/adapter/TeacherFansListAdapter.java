/*
 * Feeds a ListView with fan entries, one row per TeachersFans, each showing a head portrait, name,
 * optional synopsis and a sex icon. getView inflates the row layout once, caches its four views in
 * a MyCListViewHolder tag, and refills them on every call so a recycled row carries nothing over
 * from an earlier fan. Callers fill the list through addItem and must call notifyDataSetChanged
 * themselves, while removeAll clears and notifies in one step.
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
import com.syrerel.teenager.custom.CustomCircleImage;
import com.syrerel.teenager.domain.TeachersFans;
import com.syrerel.teenager.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:粉丝列表的adapter
 */
public class TeacherFansListAdapter extends BaseAdapter {

    private List<TeachersFans> list = new ArrayList<>();
    private Context context;

    /**
     * Only this constructor sets context; the list constructor leaves it null until getView
     * takes it from the parent view.
     */
    public TeacherFansListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself, not a copy, so addItem and removeAll change that list too.
     */
    public TeacherFansListAdapter(List<TeachersFans> teachers) {
        this.list = teachers;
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
        final MyCListViewHolder myListViewHolder;
        if (context == null) {
            context = viewGroup.getContext();
        }
        if (view == null) {
            myListViewHolder=new MyCListViewHolder();
            // Inflated with no parent, so the row root's layout attributes are not resolved
            // against the ListView.
            view = LayoutInflater.from(context).inflate(R.layout.teacherinfo_fans_lv_layout,null);
            myListViewHolder.teacherinfoFansCciHeadpic=(CustomCircleImage)view.findViewById(R.id.teacherinfo_fans_cci_headpic);
            myListViewHolder.teacherinfoFansTvName=(TextView)view.findViewById(R.id.teacherinfo_fans_tv_name);
            myListViewHolder.teacherinfoFansIvSex=(ImageView) view.findViewById(R.id.teacherinfo_fans_iv_sex);
            myListViewHolder.teacherinfoFansTvContent=(TextView)view.findViewById(R.id.teacherinfo_fans_tv_content);
            view.setTag(myListViewHolder);
        }else{
            myListViewHolder=(MyCListViewHolder)view.getTag();
        }
        String uri = list.get(i).getMemb_head_portrait();
        ImageUtil.getInstance().loadImage(context, uri, myListViewHolder.teacherinfoFansCciHeadpic);
        // Prefixing with an empty string shows a null name as the text null instead of failing.
        myListViewHolder.teacherinfoFansTvName.setText(""+list.get(i).getMemb_name());
        if (list.get(i).getMemb_synopsis()==null){
            myListViewHolder.teacherinfoFansTvContent.setVisibility(View.GONE);
        }else{
            // VISIBLE is set explicitly because a recycled row may have been hidden for an earlier
            // fan with no synopsis.
            myListViewHolder.teacherinfoFansTvContent.setVisibility(View.VISIBLE);
            myListViewHolder.teacherinfoFansTvContent.setText(""+list.get(i).getMemb_synopsis());
        }
        // Sex must not be null; 1 picks the boy drawable and every other value the other drawable.
        if (list.get(i).getMemb_sex().equals("1")){
            myListViewHolder.teacherinfoFansIvSex.setImageResource(R.drawable.boy);
        }else{
           myListViewHolder.teacherinfoFansIvSex.setImageResource(R.drawable.gril);
        }
        return view;
    }

    /**
     * Does not notify the ListView; call notifyDataSetChanged after adding.
     */
    public void addItem(TeachersFans teacher) {
        list.add(teacher);
    }

    public void removeAll(){
        list.clear();
        notifyDataSetChanged();
    }

    static class MyCListViewHolder {
        private CustomCircleImage teacherinfoFansCciHeadpic;
        private TextView teacherinfoFansTvName;
        private ImageView teacherinfoFansIvSex;
        private TextView teacherinfoFansTvContent;
    }
}
