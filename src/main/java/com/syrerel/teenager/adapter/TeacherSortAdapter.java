/*
 * Binds teacher entries to ListView rows showing a nationality flag, label badge, head portrait,
 * online-state dot, availability cover, name and a second text taken from getDict_id. getView
 * inflates each row once, caches its views in a ViewHolder tag, and refills them from the current
 * entry on every call. The list starts empty and is filled by addItem or swapped by replace,
 * neither of which notifies the ListView; removeAll clears and notifies.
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
import com.syrerel.teenager.bean.MainResponse;
import com.syrerel.teenager.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class TeacherSortAdapter extends BaseAdapter {

    List<MainResponse.Teachers> list=new ArrayList<>();
    Context context;

    public TeacherSortAdapter(Context context) {
        this.context = context;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder vh ;
        if (view == null) {
            vh = new ViewHolder();
            // Inflated with the constructor's context and no parent, so the row root's layout
            // attributes are not resolved against the ListView.
            view = LayoutInflater.from(context).inflate(R.layout.ad_sort_teacher, null);
            vh.iv_tag = (ImageView) view.findViewById(R.id.iv_tag);
            vh.iv_teacher_pic = (ImageView) view.findViewById(R.id.iv_teacher_pic);
            vh.tv_name = (TextView) view.findViewById(R.id.tv_name);
            vh.tv_school_name = (TextView) view.findViewById(R.id.tv_school_name);
            vh.iv_teacher_state = (ImageView) view.findViewById(R.id.iv_teacher_state);
            vh.iv_blind = view.findViewById(R.id.iv_blind);
            vh.iv_country=(ImageView)view.findViewById(R.id.iv_teacher_country);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        String fileName=list.get(i).getNationality();
        // Nationality must not be null or the switch throws; unknown values clear the flag.
        switch (fileName){
            case "美国":
                vh.iv_country.setImageResource(R.drawable.teacherflags_usa);
                break;
            case "英国":
                vh.iv_country.setImageResource(R.drawable.teacherflags_gbr);
                break;
            case "中国":
                vh.iv_country.setImageResource(R.drawable.teacherflags_cn);
                break;
            case "澳大利亚":
                vh.iv_country.setImageResource(R.drawable.teacherflags_aus);
                break;
            case "加拿大":
                vh.iv_country.setImageResource(R.drawable.teacherflags_can);
                break;
            default:
                vh.iv_country.setImageDrawable(null);
                break;
        }
        // The head portrait is loaded through ImageUtil on every bind, recycled or not.
        String uri = list.get(i).getTea_head_portrait();
        ImageUtil.getInstance().loadImage(context, uri, vh.iv_teacher_pic);
        int label = list.get(i).getTea_label();
        // Labels 1 to 3 pick new, verified and best badges and 0 hides the badge; other values
        // leave iv_tag as it was.
        switch (label) {
            case 0:
                vh.iv_tag.setVisibility(View.GONE);
                break;
            case 1:
                vh.iv_tag.setVisibility(View.VISIBLE);
                vh.iv_tag.setImageResource(R.drawable.homelabel_new);
                break;
            case 2:
                vh.iv_tag.setVisibility(View.VISIBLE);
                vh.iv_tag.setImageResource(R.drawable.homelabel_verified);
                break;
            case 3:
                vh.iv_tag.setVisibility(View.VISIBLE);
                vh.iv_tag.setImageResource(R.drawable.homelable_best);
                break;
        }
        // State 0 shows a green dot and 2 a red dot, both hiding the blind overlay; any other
        // value, null included, shows a gray dot with the overlay.
        if ("0".equals(list.get(i).getState())) {
            vh.iv_teacher_state.setImageResource(R.drawable.green_dot);
            vh.iv_blind.setVisibility(View.GONE);
        } else if ("2".equals(list.get(i).getState())) {
            vh.iv_teacher_state.setImageResource(R.drawable.red_dot);
            vh.iv_blind.setVisibility(View.GONE);
        } else {
            vh.iv_teacher_state.setImageResource(R.drawable.gray_dot);
            vh.iv_blind.setVisibility(View.VISIBLE);
        }
        vh.tv_name.setText(list.get(i).getTea_name());
        vh.tv_school_name.setText(list.get(i).getDict_id());
        return view;
    }

    /**
     * Does not notify the ListView; call notifyDataSetChanged after adding.
     */
    public void addItem(MainResponse.Teachers ls) {
        list.add(ls);
    }

    /**
     * Keeps the caller's list by reference and does not notify; after this, addItem and removeAll
     * change that list.
     */
    public void replace(List<MainResponse.Teachers> teachers){
        this.list = teachers;
    }

    public void removeAll(){
        // Clears the current list in place, which also empties a list passed to replace.
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Caches row views so findViewById runs only when a row is inflated.
     */
    class ViewHolder {
        private ImageView iv_teacher_pic,iv_teacher_state,iv_country,iv_flag;
        private TextView tv_name,tv_school_name;
        private View iv_blind;
        private ImageView iv_tag;//老师皇冠,即老师等级
    }
}
