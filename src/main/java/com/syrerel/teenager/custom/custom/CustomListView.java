/*
 * Adds no fields or overrides; every constructor passes its arguments unchanged to
 * com.syrerel.teenager.custom.CustomListView, so this class behaves just as that superclass does,
 * under this package's name.
 */
package com.syrerel.teenager.custom.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 笔记列表用的下拉刷新、加载更多ListView; same as com.syrerel.teenager.custom.CustomListView.
 */

public class CustomListView extends com.syrerel.teenager.custom.CustomListView {

    public CustomListView(Context context) {
        super(context);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
