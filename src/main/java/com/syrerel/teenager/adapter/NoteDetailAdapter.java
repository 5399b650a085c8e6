/*
 * Shows a note's paragraphs as one EditText per row and switches between viewing and editing with
 * setEdit. Each row's holder records its current position, and its text watcher writes typed text
 * back into the NoteItem at that position, so getList returns the edited paragraphs. A binding
 * flag stops the watcher from copying the text that getView itself sets when a row is bound or
 * recycled. In edit mode, touches are passed on to the TouchListener.
 */
package com.syrerel.teenager.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

import com.syrerel.teenager.R;
import com.syrerel.teenager.bean.NoteItem;

import java.util.List;

/**
 * 笔记详情：每段一行。查看时只读；编辑时每段可改，改动直接写回对应的 NoteItem，
 * 触摸某段时告知 TouchListener，以便软键盘弹起后把焦点放回该段。
 */
public class NoteDetailAdapter extends BaseAdapter {

    private Context context;
    private List<NoteItem> list;
    private TouchListener touchListener;
    /**
     * Off by default, so rows start read-only.
     */
    private boolean edit = false;

    public NoteDetailAdapter(Context context, List<NoteItem> list, TouchListener touchListener) {
        this.context = context;
        this.list = list;
        this.touchListener = touchListener;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public NoteItem getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ad_note_detail, null);
            holder = new ViewHolder();
            holder.et_content = (EditText) convertView.findViewById(R.id.et_content);
            holder.et_content.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // 只在编辑时写回，绑定时 setText 引起的变化不算
                    if (edit && !holder.binding) {
                        // Uses holder.position rather than a position captured at inflation,
                        // because a recycled row's holder is updated on every bind.
                        list.get(holder.position).setContent(s.toString());
                    }
                }
            });
            holder.et_content.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (edit && touchListener != null) {
                        touchListener.onTouch((EditText) v);
                    }
                    // Returns false so the EditText still handles the touch itself and places the
                    // cursor.
                    return false;
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Updated before setText so the item being written to always matches the row's current
        // content.
        holder.position = position;
        holder.binding = true;
        holder.et_content.setText(list.get(position).getContent());
        holder.binding = false;
        // Focusability follows edit on every bind, so changing edit and then notifying updates
        // rows already on screen.
        holder.et_content.setFocusable(edit);
        holder.et_content.setFocusableInTouchMode(edit);
        holder.et_content.setCursorVisible(edit);
        return convertView;
    }

    /**
     * 切换查看/编辑，调用方随后 notifyDataSetChanged()
     */
    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    /**
     * 当前各段（编辑后的内容）
     */
    public List<NoteItem> getList() {
        // The same list the adapter was built with, returned as is; edits typed into rows are
        // already in its items.
        return list;
    }

    public interface TouchListener {
        void onTouch(EditText v);
    }

    static class ViewHolder {
        EditText et_content;
        int position;
        boolean binding;
    }
}
