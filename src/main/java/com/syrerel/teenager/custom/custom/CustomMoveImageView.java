/*
 * Lets an image be dragged with one finger inside a box from (0,0) to screenWidth×screenHeight. A
 * short, nearly still touch counts as a click; any other release slides the image to the nearer
 * side edge. onTouchEvent keeps two kinds of state across the DOWN, MOVE and UP events of one
 * gesture: the finger's raw screen position in lastX/lastY, and the view's frame in
 * left/top/right/bottom. The UP branch reads the values the last MOVE left behind. getScreen
 * should supply the real bounds before dragging, and setClick supplies the click callback.
 */
package com.syrerel.teenager.custom.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syrerel.teenager.utils.EventClickInterface;

public class CustomMoveImageView extends ImageView {


    private static final String TAG = "CustomMoveImageView";

    /**
     * Raw screen coordinates of the finger at the previous event; after the last MOVE they hold
     * the release point, which UP uses both for the click test and to pick the snap side.
     */
    private int lastX = 0;
    private int lastY = 0;
    /**
     * Drag bounds in pixels; these fixed defaults stay in force until getScreen replaces them.
     */
    private int screenWidth = 700;
    private int screenHeight = 1000;
    /**
     * Where the finger went down, compared with lastX/lastY on release to tell a tap from a drag.
     */
    private int currentX = 0;
    private int currentY = 0;
    /**
     * 42 dp converted to pixels for the display density, e.g. 126 px at density 3.0; used as the
     * right edge when the view snaps to the left side.
     */
    private int viewWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42, getResources().getDisplayMetrics());
    private int viewHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42, getResources().getDisplayMetrics());

    private TranslateAnimation tAnim;

    EventClickInterface onClickListen;


    /**
     * currentTime is stamped on DOWN and lastTime on UP; their difference is the press length in
     * milliseconds.
     */
    private long currentTime = 0;
    private long lastTime = 0;

    /**
     * Frame this class last laid the view out to; the snap animations and their end handlers read
     * these.
     */
    int left = 0;
    int top = 0;
    int right = 0;
    int bottom = 0;

    public CustomMoveImageView(Context context) {
        super(context);
    }

    public CustomMoveImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stores the width and height that bound dragging and decide the snap side.
     */
    public void getScreen(int width, int height) {
        this.screenWidth = width;
        this.screenHeight = height;
    }

    // 触屏监听
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Recomputed on each touch so it follows the current display metrics.
        viewWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42, this.getResources().getDisplayMetrics());

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                currentX = lastX;
                currentY = lastY;
                currentTime = System.currentTimeMillis();
                // Captures the frame on DOWN so a release with no MOVE still has valid left/right
                // values for the snap animation.
                left = getLeft();
                top = getTop();
                right = getRight();
                bottom = getBottom();
                break;
            case MotionEvent.ACTION_MOVE:
                // 手指移动的时候计算组件移动的距离
                int dx = (int) event.getRawX() - lastX;
                int dy = (int) event.getRawY() - lastY;
                // Shifts by the movement since the previous event, not since DOWN, because
                // lastX/lastY are refreshed at the end of every MOVE; e.g. a finger going from 300
                // to 310 with getLeft() 200 gives left 210.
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
                // getHeight(); with screenWidth 700, width 126 and right 720, right becomes 700
                // and left 574.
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
                // layout() moves the view without touching its layout params; the snap handlers
                // later write matching margins so the spot holds on the next layout pass.
                layout(left, top, right, bottom);
                // 将当前的位置进行记录
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;

            case MotionEvent.ACTION_UP:
                lastTime = System.currentTimeMillis();
                // A click needs a press under 150 ms whose release lies within 40 px of the start
                // on both axes, e.g. down at (300,500) and up at (330,490) after 100 ms.
                if ((lastTime - currentTime) < 150 && isPositiv(currentX, lastX) && isPositiv(currentY, lastY)) {
                    onClickListen.setClickListen();

                } else {
                    // Any other release snaps by its x: at or past the middle it goes right,
                    // otherwise left, and only one of the two branches can run.
                    if (lastX >= screenWidth / 2) {
                        // Slides by the gap to the right bound over 200 ms, e.g. right 500 with
                        // screenWidth 700 moves it 200 px.
                        tAnim = new TranslateAnimation(0, (screenWidth - right), 0, 0);
                        tAnim.setAnimationListener(new TranslateAnimation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // A TranslateAnimation only changes drawing, so after clearing it
                                // the view is laid out at the edge and its RelativeLayout margins
                                // are set to match; the cast needs a RelativeLayout parent.
                                clearAnimation();
                                layout(screenWidth - getWidth(), top, screenWidth, bottom);
                                RelativeLayout.LayoutParams r = (RelativeLayout.LayoutParams) getLayoutParams();
                                r.setMargins(screenWidth - getWidth(), top, 0, 0);
                                requestLayout();

                                // Keeps the stored frame in line with the new position for the
                                // next gesture.
                                left = screenWidth - getWidth();
                                right = screenWidth;
                                top = getTop();
                                bottom = bottom;

                            }
                        });
                        tAnim.setDuration(200);
                        startAnimation(tAnim);

                    }
                    if (lastX < screenWidth / 2) {
                        // Slides left by the current left offset so it ends at x 0.
                        tAnim = new TranslateAnimation(0, -left, 0, 0);
                        tAnim.setAnimationListener(new TranslateAnimation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                clearAnimation();
                                // The right edge comes from viewWidth, the 42 dp size, rather than
                                // getWidth().
                                layout(0, top, viewWidth, bottom);
                                RelativeLayout.LayoutParams r = (RelativeLayout.LayoutParams) getLayoutParams();
                                r.setMargins(0, top, 0, 0);
                                requestLayout();
                                left = 0;
                                right = getWidth();
                                top = top;
                                bottom = bottom;

                            }
                        });
                        tAnim.setDuration(200);
                        startAnimation(tAnim);

                    }

                }
                break;
            default:
                break;
        }
        // Consumes every event so this view receives the rest of the gesture.
        return true;
    }

    /**
     * The callback has to be set before a tap reaches ACTION_UP, since the click branch calls it
     * directly.
     */
    public void setClick(EventClickInterface onClickListen) {
        this.onClickListen = onClickListen;
    }

    /**
     * True when the two values differ by at most 40 in either direction, inclusive; 300 vs 340 is
     * true, 300 vs 341 false.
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
