/*
 * Lists notes as the title, the first line of the content and the update time. The adapter owns
 * its list. Callers add notes one at a time with addItem and then notify, or clear and refresh
 * with removeAll before loading the first page again.
 */
package com.syrerel.teenager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrerel.teenager.R;
import com.syrerel.teenager.bean.Note;
import com.syrerel.teenager.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的笔记列表：每行标题、内容的第一段和更新时间
 */
public class NoteAdapter extends BaseAdapter {

    private Context context;
    /**
     * Created here and never null, so getCount needs no guard.
     */
    private List<Note> list = new ArrayList<>();

    public NoteAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Note getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ad_note, null);
            holder = new ViewHolder();
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Note note = list.get(position);
        holder.tv_title.setText(note.getNote_title());
        // Null content is treated as empty so indexOf and substring can run.
        String content = note.getNote_content() == null ? "" : note.getNote_content();
        int lineEnd = content.indexOf('\n');
        // Cuts at the first newline, e.g. "Intro\nMore" shows "Intro"; content without a newline
        // is shown whole.
        holder.tv_content.setText(lineEnd >= 0 ? content.substring(0, lineEnd) : content);
        holder.tv_time.setText(DateUtil.getDataDetail(note.getNote_update_time()));
        return convertView;
    }

    /**
     * 不刷新列表，加完后由调用方 notifyDataSetChanged()
     */
    public void addItem(Note note) {
        list.add(note);
    }

    /**
     * 清空并刷新，用于重新加载第一页
     */
    public void removeAll() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Stored in the row's tag so the three lookups happen only when the row is first inflated.
     */
    static class ViewHolder {
        TextView tv_title;
        TextView tv_content;
        TextView tv_time;
    }
}
