/*
 * Drives an expandable list built from one mixed list of objects. Entries whose class name
 * contains LevelChildEntity become expandable lesson groups, and every other entry is cast to
 * LiveDetailEntity and shown as a unit header with no children. getChildrenCount, getGroupView and
 * getChildView each repeat that class-name check, and the two group kinds switch between two
 * layouts inside one group view. A lesson group's children come from its catalog list, and each
 * child row shows a picture, names, a synopsis that depends on status, and a lock overlay while
 * the lesson is not yet studied.
 */
package com.syrerel.teenager.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrerel.teenager.R;
import com.syrerel.teenager.domain.EnglishTeaching;
import com.syrerel.teenager.domain.TeachingDetail;
import com.syrerel.teenager.utils.ImageUtil;

import java.util.List;

public class TeachDetailCourseExpandAdapter extends BaseExpandableListAdapter {
    /**
     * Elements must be LevelChildEntity or LiveDetailEntity; any other type reaches the
     * LiveDetailEntity cast in getGroupView and throws ClassCastException.
     */
    List<Object> list;
    Context context;

    public TeachDetailCourseExpandAdapter(List<Object> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int count = 0;
        Object obj = list.get(groupPosition);
        // The match is on the runtime class name, so a unit header reports zero children and
        // getChildView is never asked for rows under it.
        if (obj.getClass().toString().contains("LevelChildEntity")) {
            EnglishTeaching.ObjEntity.LevelEntity.LevelChildEntity levelChildEntity = (EnglishTeaching.ObjEntity.LevelEntity.LevelChildEntity) obj;
            count = levelChildEntity.getTdNtCourseCatalogSonIndices().size();
        }
        return count;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the position itself, not the list item; getChild returns null, both id methods
        // return 0 for every row, and hasStableIds is false.
        return groupPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.ad_teach_detail_group, null);
            // Both layouts are looked up once, because a recycled group view may later be asked to
            // show either kind of group.
            holder.ll_new = convertView.findViewById(R.id.ll_new);
            holder.ll_normal = convertView.findViewById(R.id.ll_normal);
            holder.v_divider = convertView.findViewById(R.id.v_divider);
            holder.tv_element_title = (TextView) convertView.findViewById(R.id.tv_element_title);
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            holder.tv_name_eng = (TextView) convertView.findViewById(R.id.tv_name_eng);
            holder.tv_name_ch = (TextView) convertView.findViewById(R.id.tv_name_ch);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        Object obj = list.get(groupPosition);
        if (obj.getClass().toString().contains("LevelChildEntity")) {
            EnglishTeaching.ObjEntity.LevelEntity.LevelChildEntity levelChildEntity = (EnglishTeaching.ObjEntity.LevelEntity.LevelChildEntity) obj;
            // The number shown is the sort plus one, so sort 0 displays "1"; sort 0 is also the
            // only value that hides the divider.
            if (levelChildEntity.getCata_sort() == 0) {
                holder.v_divider.setVisibility(View.GONE);
            } else {
                holder.v_divider.setVisibility(View.VISIBLE);
            }
            // Each branch gives both containers an explicit visibility, because the view may have
            // been recycled from the other kind of group.
            holder.ll_normal.setVisibility(View.GONE);
            holder.ll_new.setVisibility(View.VISIBLE);
            holder.tv_num.setText("" + (levelChildEntity.getCata_sort() + 1));
            holder.tv_name_ch.setText(levelChildEntity.getCata_name());
            holder.tv_name_eng.setText(levelChildEntity.getCata_english_name());
        } else {
            EnglishTeaching.ObjEntity.LiveDetailEntity liveDetailEntity = (EnglishTeaching.ObjEntity.LiveDetailEntity) obj;
            holder.ll_normal.setVisibility(View.VISIBLE);
            holder.ll_new.setVisibility(View.GONE);
            // The header joins a fixed prefix, the level number plus one, a dash and the name, so
            // level 2 named Food ends in "3-Food".
            holder.tv_element_title.setText("单元" + (liveDetailEntity.getLevel_num() + 1) + "-" + liveDetailEntity.getLevel_name());
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        Object obj = list.get(groupPosition);
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.ad_teach_detail_child, null);
            holder.iv_more = convertView.findViewById(R.id.iv_more);
            holder.tv_synopsis = (TextView) convertView.findViewById(R.id.tv_synopsis);
            holder.v_bottom = convertView.findViewById(R.id.v_bottom);
            holder.iv_photo = (ImageView) convertView.findViewById(R.id.iv_photo);
            holder.tv_name_eng = (TextView) convertView.findViewById(R.id.tv_name_eng);
            holder.tv_name_ch = (TextView) convertView.findViewById(R.id.tv_name_ch);
            holder.fl_pic = convertView.findViewById(R.id.fl_pic);
            holder.iv_lock = convertView.findViewById(R.id.iv_lock);
            holder.iv_blind = convertView.findViewById(R.id.iv_blind);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Only lesson groups have children; every other group reports zero in getChildrenCount, so
        // the list never reaches the else branch that returns null.
        if (obj.getClass().toString().contains("LevelChildEntity")) {
            EnglishTeaching.ObjEntity.LevelEntity.LevelChildEntity levelChildEntity = (EnglishTeaching.ObjEntity.LevelEntity.LevelChildEntity) obj;
            TeachingDetail.ObjEntity.TdNtCourseCatalogSonIndices tdNtCourseCatalogSonIndices = levelChildEntity.getTdNtCourseCatalogSonIndices().get(childPosition);
            // Status sets three visibilities: 0 shows only the more icon, 1 adds the synopsis, 2
            // shows only the bottom view, and 3 shows the synopsis together with the bottom view.
            switch (tdNtCourseCatalogSonIndices.getStatus()) {
                case 0:
                    holder.tv_synopsis.setVisibility(View.GONE);
                    holder.iv_more.setVisibility(View.VISIBLE);
                    holder.v_bottom.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.tv_synopsis.setVisibility(View.VISIBLE);
                    holder.tv_synopsis.setText(tdNtCourseCatalogSonIndices.getInfo());
                    holder.iv_more.setVisibility(View.VISIBLE);
                    holder.v_bottom.setVisibility(View.GONE);
                    break;
                case 2:
                    holder.iv_more.setVisibility(View.GONE);
                    holder.tv_synopsis.setVisibility(View.GONE);
                    holder.v_bottom.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    holder.tv_synopsis.setVisibility(View.VISIBLE);
                    holder.tv_synopsis.setText(tdNtCourseCatalogSonIndices.getInfo());
                    holder.iv_more.setVisibility(View.GONE);
                    holder.v_bottom.setVisibility(View.VISIBLE);
                    break;
            }

            // The picture is loaded on every bind so that a recycled row does not keep the
            // previous child's picture.
            ImageUtil.getInstance().loadImage(context, tdNtCourseCatalogSonIndices.getCata_son_picture(), holder.iv_photo);
            holder.tv_name_ch.setText(tdNtCourseCatalogSonIndices.getCata_son_name());
            holder.tv_name_eng.setText(tdNtCourseCatalogSonIndices.getCata_son_english_name());
            // An unstudied child shows both the lock and blind overlays, and a studied child hides
            // both.
            if ((tdNtCourseCatalogSonIndices.isStudy())) {
                holder.iv_blind.setVisibility(View.GONE);
                holder.iv_lock.setVisibility(View.GONE);
            } else {
                holder.iv_blind.setVisibility(View.VISIBLE);
                holder.iv_lock.setVisibility(View.VISIBLE);
            }
        } else {
            convertView = null;
        }
        return convertView;
    }

    /**
     * Makes the view visible, then animates its layout height from 0 up to the given pixel height
     * over 500 milliseconds, reapplying the layout params on each frame so that each new height
     * takes effect.
     */
    public void show(View view, int height) {
        view.setVisibility(View.VISIBLE);
        ValueAnimator va = ValueAnimator.ofInt(0, height);
        va.setDuration(500);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer h = (Integer) animation.getAnimatedValue();
                view.getLayoutParams().height = h;
                view.setLayoutParams(view.getLayoutParams());
            }
        });
        va.start();

    }

    static class GroupViewHolder {
        private View ll_new, ll_normal, v_divider;
        private TextView tv_element_title;
        private TextView tv_num, tv_name_eng, tv_name_ch;
    }

    static class ChildViewHolder {
        private View iv_more, v_bottom, fl_pic, iv_lock, iv_blind;
        private TextView tv_synopsis;
        private ImageView iv_photo;
        private TextView tv_name_eng, tv_name_ch;
    }
}
