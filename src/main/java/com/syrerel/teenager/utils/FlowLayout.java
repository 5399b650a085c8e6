package com.syrerel.teenager.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 流式布局: children are placed left to right with their margins and wrap to a new line when
 * the width is used up; the same layout as the tag library's FlowLayout.
 */

public class FlowLayout extends com.zhy.view.flowlayout.FlowLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
