/*
 * Keeps a horizontally scrolling row of tabs in step with the page position. The position is held
 * as mPosition, the left tab's index, and mOffset, a 0 to 1 fraction toward the next tab;
 * onPageScrolled and setCurrentItem set it. Each change reruns updateTabs, which sets every tab's
 * selected state and text transition, scrolls to center the current tab and invalidates. The
 * ScrollBar's view is never added as a child. dispatchDraw measures, lays out and draws it
 * straight onto the canvas, at a spot and width interpolated between the current and the next tab.
 */
package com.syrerel.teenager.custom.scrollindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.syrerel.teenager.custom.custom.ScrollBar;

import java.util.List;

/**
 * 可滚动的标签栏: a row of tabs that scrolls sideways, draws the ScrollBar under the current
 * tab and moves it with the pages; IndicatorViewPager fills it and links it to a ViewPager.
 */

public class ScrollIndicatorView extends HorizontalScrollView {
    private final LinearLayout mTabs;
    private ScrollBar mScrollBar;
    private OnTransitionTextListener mTransitionListener;
    private int mPosition;
    /**
     * Fraction of the way from tab mPosition to tab mPosition + 1, from 0 to 1; setCurrentItem
     * resets it to 0.
     */
    private float mOffset;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Tabs narrower than the view together share its width.
        setFillViewport(true);
        mTabs = new LinearLayout(context);
        // WRAP_CONTENT width lets the row grow wider than the view so it can scroll.
        addView(mTabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setScrollBar(ScrollBar scrollBar) {
        mScrollBar = scrollBar;
        // A bar that does not float takes its own room above or below the tabs.
        int top = 0;
        int bottom = 0;
        if (scrollBar != null && scrollBar.getGravity() == ScrollBar.Gravity.TOP) {
            // The height is asked for with a tab width of 0 because no tab is measured here;
            // ColorBar ignores the width. Float and background gravities match neither branch and
            // leave both paddings at 0.
            top = scrollBar.getHeight(0);
        } else if (scrollBar != null && scrollBar.getGravity() == ScrollBar.Gravity.BOTTOM) {
            bottom = scrollBar.getHeight(0);
        }
        mTabs.setPadding(0, top, 0, bottom);
        invalidate();
    }

    public void setOnTransitionListener(OnTransitionTextListener listener) {
        mTransitionListener = listener;
        updateTabs();
    }

    ViewGroup getTabContainer() {
        return mTabs;
    }

    void setTabs(List<View> tabs) {
        mTabs.removeAllViews();
        for (View tab : tabs) {
            // Weight 1 on every tab, combined with fillViewport, splits spare width equally when
            // the tabs together are narrower than the view.
            mTabs.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        // Keeps the position inside the new tab list. For example, position 4 with only 3 new tabs
        // resets to tab 0.
        if (mPosition >= tabs.size()) {
            mPosition = 0;
            mOffset = 0;
        }
        updateTabs();
    }

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        if (mScrollBar != null) {
            mScrollBar.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        updateTabs();
    }

    void setCurrentItem(int position) {
        mPosition = position;
        mOffset = 0;
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            View tab = mTabs.getChildAt(i);
            // With mPosition 2 and mOffset 0.3, tab 2 gets 0.7, tab 3 gets 0.3 and all others 0.
            // At exactly 0.5 neither tab is marked selected, since the test is strictly greater.
            float percent = i == mPosition ? 1 - mOffset : i == mPosition + 1 ? mOffset : 0;
            tab.setSelected(percent > 0.5f);
            if (mTransitionListener != null) {
                mTransitionListener.onTransition(tab, i, percent);
            }
        }
        scrollToTab();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Tab positions are only known after layout, so scrolling is redone here; before the first
        // layout, getWidth() is 0 and scrollToTab returns early.
        scrollToTab();
    }

    /** Keeps the current tab in the middle as far as the row can scroll. */
    private void scrollToTab() {
        View tab = mTabs.getChildAt(mPosition);
        if (tab == null || getWidth() == 0) {
            return;
        }
        View next = mTabs.getChildAt(mPosition + 1);
        float center = tab.getLeft() + tab.getWidth() / 2f;
        if (next != null) {
            // Moves the center toward the next tab's center. A tab at left 100, width 80 has
            // center 140; a next tab at 180, width 120 has center 240; offset 0.5 gives 190. In a
            // 300-wide view the scroll target is 40 plus the row's left.
            center += (next.getLeft() + next.getWidth() / 2f - center) * mOffset;
        }
        scrollTo((int) (mTabs.getLeft() + center - getWidth() / 2f), 0);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A background bar is drawn before the children so the tabs cover it; every other gravity
        // draws it on top of them.
        boolean behind = mScrollBar != null && mScrollBar.getGravity() == ScrollBar.Gravity.CENTENT_BACKGROUND;
        if (behind) {
            drawBar(canvas);
        }
        super.dispatchDraw(canvas);
        if (!behind) {
            drawBar(canvas);
        }
    }

    private void drawBar(Canvas canvas) {
        // No bar, or a position with no tab, means nothing is drawn.
        View tab = mScrollBar == null ? null : mTabs.getChildAt(mPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float tabWidth = tab.getWidth();
        View next = mTabs.getChildAt(mPosition + 1);
        if (next != null) {
            // Left edge and width are both interpolated toward the next tab by the same offset
            // that scrollToTab uses.
            left += (next.getLeft() - left) * mOffset;
            tabWidth += (next.getWidth() - tabWidth) * mOffset;
        }
        int width = mScrollBar.getWidth((int) tabWidth);
        int height = mScrollBar.getHeight((int) tabWidth);
        View bar = mScrollBar.getSlideView();
        // Skips bars with zero or negative size, or without a view to draw.
        if (width <= 0 || height <= 0 || bar == null) {
            return;
        }
        // The bar view has no parent, so no layout pass sizes it; it must be measured and laid out
        // by hand before each draw.
        bar.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        bar.layout(0, 0, width, height);
        float y;
        switch (mScrollBar.getGravity()) {
            case TOP:
            case TOP_FLOAT:
                y = 0;
                break;
            case BOTTOM:
            case BOTTOM_FLOAT:
                // Bottom gravities sit flush with the view's bottom edge, inside the bottom
                // padding that setScrollBar reserved for non-floating bars.
                y = getHeight() - height;
                break;
            default:
                y = (getHeight() - height) / 2f;
                break;
        }
        // Saving and restoring keeps the translate from affecting anything drawn afterwards.
        int save = canvas.save();
        // A bar narrower than the tab is centered in it. For example, a tab width of 100 and a bar
        // width of 60 add an offset of 20.
        canvas.translate(mTabs.getLeft() + left + (tabWidth - width) / 2f, y);
        bar.draw(canvas);
        canvas.restoreToCount(save);
    }
}
