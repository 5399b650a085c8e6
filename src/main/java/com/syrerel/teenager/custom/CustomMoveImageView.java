/*
 * Lets the user drag a 42 dp image around the screen, keeps it inside a settable rectangle, and
 * reports a short tap through the EventClickInterface passed to setClick. onTouchEvent records the
 * press, moves the view by each move delta with layout(), and on release either fires the click or
 * animates the view to the nearest side edge. The shared left/top/right/bottom fields carry the
 * last computed frame from the touch cases into the animation listeners. These listeners then
 * commit that frame as RelativeLayout margins.
 */
package com.syrerel.teenager.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syrerel.teenager.utils.EventClickInterface;

/**
 * 点击移动拖动ImageView
 * 屏幕外 吸附功能
 */
public class CustomMoveImageView extends ImageView {
    /**
     * Raw screen coordinates of the previous touch sample; refreshed after every move so each move
     * applies only the change since the last sample, and on release they still hold the last move
     * position.
     */
    private int lastX = 0;
    private int lastY = 0;
    /**
     * Clamping and snapping bounds in pixels, 700 x 1000 until getScreen replaces them.
     */
    private int screenWidth = 700;
    private int screenHeight = 1000;
    /**
     * Raw press position, left unchanged during the drag so the release can measure the total
     * travel.
     */
    private int currentX = 0;
    private int currentY = 0;
    private int viewWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42, getResources().getDisplayMetrics());
    private int viewHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42, getResources().getDisplayMetrics());
    /**
     * Press time and release time in milliseconds; their difference is the tap-duration test.
     */
    private long currentTime = 0;
    private long lastTime = 0;
    private static final String TAG = "CustomMoveImageView";
    EventClickInterface onClickListen;
    private TranslateAnimation tAnim;

    public CustomMoveImageView(Context context) {
        super(context);
    }

    public CustomMoveImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stores the bounds used by clamping and snapping; call it before dragging, or the 700 x 1000
     * defaults apply.
     */
    public void getScreen(int w, int he) {
        this.screenWidth = w;
        this.screenHeight = he;
    }

    /**
     * Last computed frame, written on press and move and read by the snap animation and its end
     * listener.
     */
    int left=0,top=0,right=0,bottom=0;


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        viewWidth=(int) TypedValue.applyDimension(TypedValue
                .COMPLEX_UNIT_DIP, 42, getResources().getDisplayMetrics());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                currentX = lastX;
                currentY = lastY;
                currentTime = System.currentTimeMillis();
                // Capturing the current frame on press lets a long press without movement still
                // snap from the right place.
                left = getLeft();
                top = getTop();
                right = getRight();
                bottom = getBottom();
                break;
            }

            case MotionEvent.ACTION_MOVE: {

                // getLeft() already reflects earlier layout() calls, so adding only the delta
                // since the last sample accumulates the drag correctly.
                int dx = (int) event.getRawX() - lastX;
                int dy = (int) event.getRawY() - lastY;
                left = getLeft() + dx;
                top = getTop() + dy;
                right = getRight() + dx;
                bottom = getBottom() + dy;
                // Each clamp shifts both edges to keep the width, e.g. left -15 with width 120
                // becomes 0..120.
                if (left < 0) {
                    left = 0;
                    right = left + getWidth();
                }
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

                    // layout() moves the view without changing its LayoutParams, so the parent's
                    // next layout pass can return it to its margin position until a snap writes
                    // new margins.
                    layout(left, top, right, bottom);
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();

                break;

            }
            case MotionEvent.ACTION_UP: {
                lastTime = System.currentTimeMillis();
                // A tap lasts under 150 ms and stays within 40 px of the press on both axes; a 120
                // ms press that drifted 30 px counts, one that drifted 50 px snaps instead.
                if (lastTime - currentTime < 150 && isPositiv(currentX, lastX) && isPositiv(
                        currentY, lastY)) {
                    // setClick must have been called before the first tap, since this call is not
                    // null-checked.
                    onClickListen.setClickListen();
                } else {
                    // The side is chosen from the last finger X against half the width, e.g. X 400
                    // with width 700 goes right.
                    if (lastX >= screenWidth / 2) {
                        // Slides horizontally by the gap to the right edge, e.g. right 500 in
                        // width 700 moves 200 px over 200 ms.
                        tAnim = new TranslateAnimation(0,
                                screenWidth - right, 0,
                                0);
                        tAnim.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Clearing the animation first stops its translation being added
                                // on top of the new layout position.
                                clearAnimation();
                                layout(screenWidth - getWidth(), top, screenWidth,
                                        bottom);
                                // Writing the margins keeps the snapped place across later layout
                                // passes; the parent must use RelativeLayout.LayoutParams or the
                                // cast fails.
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
                                layoutParams.setMargins(screenWidth - getWidth(), top, 0, 0);
                                requestLayout();
                                left = screenWidth - getWidth();
                                right = screenWidth;
                                top = getTop();
                                bottom = bottom;
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        tAnim.setDuration(200);
                        startAnimation(tAnim);
                    }


                    if (lastX < screenWidth / 2) {

                        // Slides left by the current left offset so the view ends at x = 0.
                        tAnim = new TranslateAnimation(0, -left, 0, 0);

                        tAnim.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                clearAnimation();
                                // The left-snapped frame uses viewWidth (42 dp) as its right edge.
                                layout(0, top, viewWidth,bottom);
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
                                layoutParams.setMargins(0, top, 0, 0);
                                requestLayout();
                                left = 0;
                                right = getWidth();
                                top = top;
                                bottom = bottom;
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        tAnim.setDuration(200);
                        startAnimation(tAnim);
                    }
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
     * Returns true when the two values differ by at most 40 either way, e.g. 100 and 140 gives
     * true, 100 and 141 gives false.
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
