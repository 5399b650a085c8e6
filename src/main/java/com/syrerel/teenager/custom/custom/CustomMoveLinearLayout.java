/*
 * Lets a LinearLayout be dragged with one finger inside a box from (0,0) to
 * screenWidth×screenHeight, and treats a short, nearly still touch as a click. Each move writes
 * the new position into RelativeLayout margins and forces the size to 101×146 dp, so the position
 * holds through later layout passes. A drag has no snapping: the layout stays where it is
 * released. getScreen replaces the default 260×400 dp bounds, and setClick supplies the click
 * callback.
 */
package com.syrerel.teenager.custom.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syrerel.teenager.utils.EventClickInterface;

public class CustomMoveLinearLayout extends LinearLayout {


    private static final String TAG = "CustomMoveImageView";

    private int lastX = 0;
    private int lastY = 0;
    /**
     * Default drag bounds converted from dp, used until getScreen is called.
     */
    private int screenWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 260, getResources().getDisplayMetrics());
    private int screenHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 400, getResources().getDisplayMetrics());
    private int currentX = 0;
    private int currentY = 0;
    /**
     * Width and height forced onto the layout params on every move.
     */
    private int viewWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 101, getResources().getDisplayMetrics());
    private int viewHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 146, getResources().getDisplayMetrics());

    private TranslateAnimation tAnim;

    EventClickInterface onClickListen;


    private long currentTime = 0;
    private long lastTime = 0;

    /**
     * Starting frame of 260 to 361 dp across and 11 to 157 dp down, a 101×146 dp box matching
     * viewWidth/viewHeight; the first MOVE overwrites it from the real position.
     */
    int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 260, getResources().getDisplayMetrics());
    int top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11, getResources().getDisplayMetrics());
    int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 361, getResources().getDisplayMetrics());
    int bottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 157, getResources().getDisplayMetrics());

    public CustomMoveLinearLayout(Context context) {
        super(context);
    }

    public CustomMoveLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void getScreen(int width, int height) {
        this.screenWidth = width;
        this.screenHeight = height;
    }

    // 触屏监听
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                currentX = lastX;
                currentY = lastY;
                currentTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                // 手指移动的时候计算组件移动的距离
                int dx = (int) event.getRawX() - lastX;
                int dy = (int) event.getRawY() - lastY;
                // Offsets come from the previous event, since lastX/lastY are refreshed at the end
                // of each MOVE.
                left = getLeft() + dx;
                top = getTop() + dy;
                right = getRight() + dx;
                bottom = getBottom() + dy;
                // 设置不能出界
                if (left < 0) {
                    left = 0;
                    right = left + getWidth();
                }
                // Each clamp keeps the size by rebuilding the opposite edge from getWidth() or
                // getHeight(); with screenHeight 1200, height 438 and bottom 1250, bottom becomes
                // 1200 and top 762.
                if (right > screenWidth) {
                    right = screenWidth;
                    left = right - getWidth();
                }
                if (top < 0) {
                    top = 0;
                    bottom = top + getHeight();
                }
                if (bottom > screenHeight) {
                    bottom = screenHeight;
                    top = bottom - getHeight();
                }
                // Needs a RelativeLayout parent; the right and bottom margins are the parent's
                // size minus the new edges, so all four margins describe the same box.
                RelativeLayout.LayoutParams r = (RelativeLayout.LayoutParams) getLayoutParams();
                View parent = (View) getParent();
                r.setMargins(left, top, parent.getWidth() - right, parent.getHeight() - bottom);
                r.width = viewWidth;
                r.height = viewHeight;
                this.setLayoutParams(r);
                requestLayout();
                // 将当前的位置进行记录
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;

            case MotionEvent.ACTION_UP:
                lastTime = System.currentTimeMillis();
                // A click needs a press under 150 ms and a release within 40 px of the start on
                // both axes.
                if ((lastTime - currentTime) < 150 && isPositiv(currentX, lastX) && isPositiv(currentY, lastY)) {
                    onClickListen.setClickListen();
                }
                break;
            default:
                break;
        }
        // Consumes every event so the rest of the gesture arrives here.
        return true;
    }

    public void setClick(EventClickInterface onClickListen) {
        this.onClickListen = onClickListen;
    }

    /**
     * True when the two values differ by 40 or less in either direction.
     */
    private boolean isPositiv(int num1, int num2) {
        if ((num1 - num2) > 0) {
            if ((num1 - num2) <= 40) {
                return true;
            } else {
                return false;
            }
        } else {
            if ((num1 - num2) >= -40) {
                return true;
            } else {
                return false;
            }
        }
    }
}
