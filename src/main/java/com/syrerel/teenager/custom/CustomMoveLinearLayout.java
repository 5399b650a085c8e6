/*
 * Lets the user drag a fixed-size LinearLayout inside a settable rectangle and reports a short tap
 * through the EventClickInterface passed to setClick. Each move computes a clamped frame from the
 * move delta and writes it into the parent's RelativeLayout margins. Writing margins means the new
 * position survives later layout passes. On release it only checks for a tap; there is no edge
 * snapping.
 */
package com.syrerel.teenager.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syrerel.teenager.utils.EventClickInterface;

/**
 * 点击移动拖动LinearLayout
 */

public class CustomMoveLinearLayout extends LinearLayout {
    private int lastX = 0;
    private int lastY = 0;
    /**
     * Default bounds of 260 x 400 dp, in pixels, until getScreen replaces them.
     */
    private int screenWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 260,
            getResources().getDisplayMetrics());
    private int screenHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 400,
            getResources().getDisplayMetrics());
    private int currentX = 0;
    private int currentY = 0;
    /**
     * Size forced into the LayoutParams on each move: 101 x 146 dp in pixels.
     */
    private int viewWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 101, getResources().getDisplayMetrics());
    private int viewHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 146, getResources().getDisplayMetrics());
    private long currentTime = 0;
    private long lastTime = 0;
    private static final String TAG = "CustomMoveImageView";
    EventClickInterface onClickListen;
    private TranslateAnimation tAnim;

    public CustomMoveLinearLayout(Context context) {
        super(context);
    }

    public CustomMoveLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void getScreen(int w, int he) {
        this.screenWidth = w;
        this.screenHeight = he;
    }

    /**
     * Initial frame in dp; its width (361 - 260 = 101) and height (157 - 11 = 146) match viewWidth
     * and viewHeight, and the first move overwrites it.
     */
    int left= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 260,
            getResources().getDisplayMetrics()), top=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        11, getResources().getDisplayMetrics()),
            right=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        361, getResources().getDisplayMetrics()),
            bottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 157,
                    getResources().getDisplayMetrics());


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // The press only records the position and time; the frame is read from getLeft()
                // and related calls on the first move.
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                currentX = lastX;
                currentY = lastY;
                currentTime = System.currentTimeMillis();
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                int dx = (int) event.getRawX() - lastX;
                int dy = (int) event.getRawY() - lastY;
                // The delta since the last sample is added to the current frame, then clamped as
                // in the image view, e.g. top -8 becomes 0 with the height kept.
                left = getLeft() + dx;
                top = getTop() + dy;
                right = getRight() + dx;
                bottom = getBottom() + dy;
                // 判断是否超过边界
                if (left < 0) {
                    left=0;
                    right= left +getWidth();
                }
                if (right >screenWidth) {
                    right=screenWidth;
                    left=right-getWidth();
                }
                if (top < 0) {
                    top=0;
                    bottom= top +getHeight();
                }
                if (bottom >screenHeight) {
                    bottom=screenHeight;
                    top=bottom-getHeight();
                }
                // The cast requires the parent to use RelativeLayout.LayoutParams.
                RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) getLayoutParams();
                // Only the left and top margins place the view; the explicit width and
                // height set below fix the size.
                layoutParams.setMargins(left,top,0,0);
                layoutParams.width=viewWidth;
                layoutParams.height=viewHeight;
                setLayoutParams(layoutParams);
                requestLayout();
                // Refreshing the sample point makes the next move apply only its own delta.
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();

                break;

            }
            case MotionEvent.ACTION_UP: {
                lastTime = System.currentTimeMillis();
                // Same tap rule as the image view: under 150 ms and within 40 px on both axes;
                // onClickListen must be set first.
                if (lastTime - currentTime < 150 && isPositiv(currentX, lastX) && isPositiv(
                        currentY, lastY)) {
                    onClickListen.setClickListen();
                }
                break;
            }
            default:
                break;
        }
        return true;
    }

    public void setClick(EventClickInterface click) {
        this.onClickListen = click;
    }

    /**
     * True when the values differ by at most 40 in either direction, e.g. 10 and 50 gives true.
     */
    private boolean isPositiv(int num1, int num2) {
        if (num1 - num2 > 0) {
            if (num1 - num2 <= 40)
                return true;
        } else {
            if (num1 - num2 >= -40)
                return true;
        }
        return false;
    }
}
