package com.syrerel.teenager.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 嵌套在列表条目里的ListView: measures all its rows, so the outer list's row is as tall as
 * the inner list.
 */

public class DoubleListView extends ListView {

    public DoubleListView(Context context) {
        super(context);
    }

    public DoubleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DoubleListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
