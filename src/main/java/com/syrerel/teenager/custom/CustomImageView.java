/*
 * Image view that takes the width its parent offers and derives its height from the drawable's
 * aspect ratio; FIT_XY then stretches the drawable to exactly that box.
 */
package com.syrerel.teenager.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * 消息图片: fills the width it is given and takes the height that keeps the picture's proportions.
 */
public class CustomImageView extends ImageView {

    public CustomImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_XY);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_XY);
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_XY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        // With no drawable, a drawable without a real intrinsic size, or an exact height from the
        // parent, ImageView's own measuring is used.
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0
                || heightMode == View.MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = View.getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        // Example: a content width of 300 and a 600 by 400 drawable give 300*400/600 = 200, plus
        // the vertical padding. Multiplying before dividing keeps integer division from losing
        // precision.
        int height = contentWidth * d.getIntrinsicHeight() / d.getIntrinsicWidth()
                + getPaddingTop() + getPaddingBottom();
        // Under AT_MOST the height is capped at the parent's limit, and FIT_XY then squeezes the
        // picture instead of keeping its proportions.
        if (heightMode == View.MeasureSpec.AT_MOST) {
            height = Math.min(height, View.MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }
}
