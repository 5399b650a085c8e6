/*
 * Draws a horizontal bar inside the padding: a full-width rounded track and, over it, a rounded
 * fill whose width is the padded width times progress / max. The setters keep progress within
 * 0..max and redraw the view.
 */
package com.syrerel.teenager.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 学习进度条: a rounded track filled from the left in proportion to progress / max.
 */
public class RoundCornerProgressBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Never negative; at 0 nothing is filled.
     */
    private int max = 100;
    private int progress;

    public RoundCornerProgressBar(Context context) {
        super(context);
        init();
    }

    public RoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundCornerProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        trackPaint.setColor(Color.parseColor("#E0E0E0"));
        progressPaint.setColor(Color.parseColor("#2196F3"));
    }

    public void setMax(int max) {
        // A negative max becomes 0, and progress is pulled down so it never exceeds the new max.
        this.max = Math.max(max, 0);
        progress = Math.min(progress, this.max);
        invalidate();
    }

    public int getMax() {
        return max;
    }

    /**
     * Kept between 0 and max.
     */
    public void setProgress(int progress) {
        // The clamp uses the max in force at the time of the call, 100 by default:
        // setProgress(150) before setMax(200) stores 100.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default height is 6 dp plus vertical padding, and the parent's height spec may
        // override it.
        int defaultHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                getResources().getDisplayMetrics()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(View.getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                View.resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // Nothing is drawn when the padding leaves no area.
        if (right <= left || bottom <= top) {
            return;
        }
        // A radius of half the height gives fully round ends.
        float radius = (bottom - top) / 2f;
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        // The max check avoids a division by zero, and zero progress draws only the track.
        if (max > 0 && progress > 0) {
            // This is float arithmetic: a track 200 px wide at progress 30 of max 100 fills up to
            // left + 60.
            rect.right = left + (right - left) * progress / max;
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
    }
}
