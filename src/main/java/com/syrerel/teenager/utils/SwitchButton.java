/*
 * A CompoundButton drawn entirely in onDraw: a pill-shaped track, blue when checked and grey when
 * not, with a white thumb at the right end when checked and at the left end otherwise. onMeasure
 * asks for 48x28dp plus padding, and onDraw fits the largest 12:7 track into whatever size it is
 * given. What is drawn depends only on isChecked() and the view's size. The overridden setChecked
 * invalidates, so a change made from code is redrawn at once.
 */
package com.syrerel.teenager.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;

/**
 * 开关按钮: a rounded track with a round thumb, on at the right. A click toggles it, then runs the
 * click listener; setChecked moves it without one.
 */
public class SwitchButton extends CompoundButton {
    /**
     * The Paint and the rectangle are reused by every onDraw call instead of being created for
     * each frame.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private final int onColor = Color.parseColor("#2196F3");
    private final int offColor = Color.parseColor("#CCCCCC");

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int dp(float value) {
        // Converts dp with this view's display metrics and truncates: 48dp at density 1.5 gives
        // 72.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // Requests a redraw after any change of state, whatever caused it.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = dp(48) + getPaddingLeft() + getPaddingRight();
        int height = dp(28) + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps 48x28dp when the parent allows it, and yields to an exact or smaller
        // at-most limit.
        setMeasuredDimension(View.resolveSize(width, widthMeasureSpec), View.resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float contentW = getWidth() - getPaddingLeft() - getPaddingRight();
        float contentH = getHeight() - getPaddingTop() - getPaddingBottom();
        // The switch keeps its 12:7 shape inside the space given, at the end (right) of it.
        float h = Math.min(contentH, contentW * 7f / 12f);
        // For example, content of 120x100 gives h = min(100, 70) = 70 and w = 120, so the track
        // fills the width and is centred vertically.
        float w = h * 12f / 7f;
        // When padding uses up the whole view, there is nothing to draw.
        if (w <= 0 || h <= 0) {
            return;
        }
        float right = getWidth() - getPaddingRight();
        float top = getPaddingTop() + (contentH - h) / 2f;
        track.set(right - w, top, right, top + h);
        float radius = h / 2f;
        paint.setColor(isChecked() ? onColor : offColor);
        canvas.drawRoundRect(track, radius, radius, paint);

        // The thumb is inset by one fourteenth of the height: a 28px track has radius 14 and a
        // thumb radius of 12.
        float gap = h / 14f;
        float thumbRadius = radius - gap;
        // The thumb's centre is one track radius from the chosen end, so it sits inside that end's
        // rounded cap.
        float cx = isChecked() ? track.right - radius : track.left + radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, track.centerY(), thumbRadius, paint);
    }
}
