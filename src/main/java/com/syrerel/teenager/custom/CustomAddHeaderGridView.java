/*
 * A GridView that adds no behaviour of its own: its three constructors pass straight to
 * GridView's, and the two-argument one is the one layout inflation calls, so the class can stand
 * in for GridView in XML and in code.
 */
package com.syrerel.teenager.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 老师列表的GridView; the teacher list pages it from its own scroll listener.
 */

public class CustomAddHeaderGridView extends GridView {

    public CustomAddHeaderGridView(Context context) {
        super(context);
    }

    public CustomAddHeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomAddHeaderGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
