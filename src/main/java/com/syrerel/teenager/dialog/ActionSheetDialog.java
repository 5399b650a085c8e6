/*
 * Options are only collected by addSheetItem and are turned into rows in show. builder must
 * therefore run first, since it creates the dialog and container that setCancelable,
 * setCanceledOnTouchOutside and show all use. show clears and rebuilds the rows on each call. Each
 * option row dismisses the dialog and then calls its listener; the trailing cancel row only
 * dismisses.
 */
package com.syrerel.teenager.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrerel.teenager.R;
import com.syrerel.teenager.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的操作菜单：若干选项加一个"取消"，点选项回调其下标（从 1 起）后关闭。
 * 用法：new ActionSheetDialog(context).builder().addSheetItem(...).show()
 */
public class ActionSheetDialog {

    private final Context context;
    /**
     * Null until builder() runs; calling setCancelable, setCanceledOnTouchOutside or show earlier
     * throws NullPointerException.
     */
    private Dialog dialog;
    private LinearLayout content;
    private final List<SheetItem> sheetItems = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    /**
     * 建好对话框和"取消"项，选项在 show() 时加入
     */
    public ActionSheetDialog builder() {
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // The grey background shows through the gaps between the white rows and acts as the
        // divider lines.
        content.setBackgroundColor(Color.parseColor("#F2F2F2"));
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        // If the window is null, the dialog keeps its default gravity and width.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.x = 0;
            lp.y = 0;
            window.setAttributes(lp);
        }
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
        sheetItems.add(new SheetItem(name, color, listener));
        return this;
    }

    public void show() {
        // Clearing first lets show run again without duplicating rows.
        content.removeAllViews();
        for (int i = 0; i < sheetItems.size(); i++) {
            // Positions are reported 1-based: three items report 1, 2 and 3.
            final int which = i + 1;
            final SheetItem item = sheetItems.get(i);
            // An option added with a null colour is drawn in Blue.
            TextView view = newItemView(item.name, item.color == null ? SheetItemColor.Blue : item.color);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (item.listener != null) {
                        item.listener.onClick(which);
                    }
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // A margin of 1 pixel, not 1 dp, leaves a hairline gap as a divider.
            lp.bottomMargin = 1;
            content.addView(view, lp);
        }
        TextView cancel = newItemView("取消", SheetItemColor.Blue);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // An 8 dp gap sets the cancel row apart from the options.
        lp.topMargin = DensityUtil.dp2px(8);
        content.addView(cancel, lp);
        dialog.show();
    }

    private TextView newItemView(String text, SheetItemColor color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        view.setTextColor(Color.parseColor(color.getName()));
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.WHITE);
        view.setMinHeight(DensityUtil.dp2px(48));
        return view;
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    /**
     * 选项文字颜色，"取消"用蓝色
     */
    public enum SheetItemColor {
        /**
         * Each constant holds a #RRGGBB string that newItemView passes to Color.parseColor.
         */
        Blue("#037BFF"), Black("#000000");

        private final String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    private static class SheetItem {
        final String name;
        final SheetItemColor color;
        final OnSheetItemClickListener listener;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
            this.name = name;
            this.color = color;
            this.listener = listener;
        }
    }
}
