/*
 * Subclasses call initialize once when they create a row view, then call setCurrentView at each
 * bind before they read children by index. The child array lives in the row's tag, so a subclass
 * must not overwrite that tag.
 */
package com.drarobex;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 行视图适配器基类：initialize 按 id 数组找出行内子视图并存进行视图的 tag，
 * 绑定时用 setCurrentView 选中当前行，子类再以下标取子视图，如 textView(0)、imageView(1)、view(2)。
 */
public abstract class TypeAdapter extends BaseAdapter {

    /**
     * Starts empty, so any child lookup before setCurrentView throws
     * ArrayIndexOutOfBoundsException.
     */
    private View[] currentChildren = new View[0];

    /**
     * 按 children 中的 id 依次找出子视图，下标与 id 数组一致；找不到的为 null
     */
    protected View initialize(View view, int[] children) {
        View[] views = new View[children.length];
        for (int i = 0; i < children.length; i++) {
            views[i] = view.findViewById(children[i]);
        }
        view.setTag(views);
        return view;
    }

    /**
     * 选中要绑定的行，其子视图来自 initialize 存下的 tag
     */
    protected void setCurrentView(View view) {
        Object tag = view.getTag();
        // A view without a View[] tag yields an empty array, not the previous row's children.
        currentChildren = tag instanceof View[] ? (View[]) tag : new View[0];
    }

    protected View view(int childViewIndex) {
        // The index must fall within the id array given to initialize; an id that was not found
        // returns null here, and a wrong type makes the cast helpers throw ClassCastException.
        return currentChildren[childViewIndex];
    }

    protected TextView textView(int childViewIndex) {
        return (TextView) view(childViewIndex);
    }

    protected ImageView imageView(int childViewIndex) {
        return (ImageView) view(childViewIndex);
    }
}
