/*
 * Unread-count badge: setNotifiText turns a number into text and visibility, and onDraw paints a
 * red disc behind any non-empty text before TextView draws the white, centred, single-line digits
 * on top of it.
 */
package com.syrerel.teenager.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * 未读消息数: a count in white on a red circle; hidden when there is nothing unread.
 */
public class CustomCircleTextView extends TextView {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomCircleTextView(Context context) {
        super(context);
        init();
    }

    public CustomCircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomCircleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        circlePaint.setColor(Color.parseColor("#F44336"));
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
    }

    /**
     * Shows the number of unread messages: nothing below 1, "99+" above 99.
     */
    public void setNotifiText(int num) {
        // Zero and negative counts both hide the badge; INVISIBLE keeps its space in the layout,
        // unlike GONE.
        if (num <= 0) {
            setText("");
            setVisibility(View.INVISIBLE);
            return;
        }
        setVisibility(View.VISIBLE);
        // For example 7 shows "7" and 150 shows "99+", so the text never exceeds three characters.
        setText(num > 99 ? "99+" : String.valueOf(num));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Empty text gets no disc. The radius comes from the shorter side, so a 40 by 24 view gets
        // a 12-pixel circle centred in it.
        if (getText().length() > 0) {
            float radius = Math.min(getWidth(), getHeight()) / 2f;
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, circlePaint);
        }
        // Called after the disc is drawn so the text lands on top of it.
        super.onDraw(canvas);
    }
}
