package com.syrerel.teenager.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 正方形LinearLayout: its height always equals its width.
 */

public class SquarerLinearLayout extends LinearLayout {

    public SquarerLinearLayout(Context context) {
        super(context);
    }

    public SquarerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquarerLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure once for the width, then again with that width as an exact height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int side = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        super.onMeasure(side, side);
    }
}
