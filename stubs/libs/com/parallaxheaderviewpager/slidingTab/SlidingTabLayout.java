/*
 * Small working replacement for the maker's tab strip (com.parallaxheaderviewpager.slidingTab, not
 * to be fetched): one tab per page of a ViewPager, titled by the adapter's getPageTitle, with a
 * line under the selected tab that follows the pager while it scrolls. Tapping a tab opens its page.
 */
package com.parallaxheaderviewpager.slidingTab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 页卡指示器：setmNumFragments 给出页数时各页签等宽铺满，否则按标题宽度排开。
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private static final int DEFAULT_COLOR = 0xFF33B5E5;
    private static final int TEXT_COLOR = 0xFF666666;

    private final TabStrip mTabStrip;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    private int mNumFragments;
    private int[] mIndicatorColors = {DEFAULT_COLOR};

    private final ViewPager.OnPageChangeListener mPagerListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mTabStrip.moveTo(position, positionOffset);
            scrollToTab(position, positionOffset);
            if (mOnPageChangeListener != null) {
                mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            mTabStrip.moveTo(position, 0f);
            showSelected(position);
            if (mOnPageChangeListener != null) {
                mOnPageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (mOnPageChangeListener != null) {
                mOnPageChangeListener.onPageScrollStateChanged(state);
            }
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mTabStrip = new TabStrip(context);
        addView(mTabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Colours of the selected tab's line and title, used in turn by page index. */
    public void setSelectedIndicatorColors(int... colors) {
        if (colors != null && colors.length > 0) {
            mIndicatorColors = colors;
            if (mViewPager != null) {
                showSelected(mViewPager.getCurrentItem());
            }
            mTabStrip.invalidate();
        }
    }

    /** With a count above 0 the tabs share the width equally. */
    public void setmNumFragments(int numFragments) {
        mNumFragments = numFragments;
    }

    /** Receives the pager's page events after the strip has followed them. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    /** Builds the tabs from the pager's adapter; may be called again to rebuild them. */
    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPagerListener);
        }
        mViewPager = viewPager;
        mTabStrip.removeAllViews();
        if (viewPager == null) {
            return;
        }
        viewPager.addOnPageChangeListener(mPagerListener);
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(dp(12), dp(12), dp(12), dp(12));
            tab.setText(adapter.getPageTitle(i));
            LinearLayout.LayoutParams lp = mNumFragments > 0
                    ? new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            final int page = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(page);
                }
            });
            mTabStrip.addView(tab, lp);
        }
        int current = viewPager.getCurrentItem();
        mTabStrip.moveTo(current, 0f);
        showSelected(current);
    }

    private int colorFor(int position) {
        return mIndicatorColors[position % mIndicatorColors.length];
    }

    private void showSelected(int position) {
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            View tab = mTabStrip.getChildAt(i);
            tab.setSelected(i == position);
            if (tab instanceof TextView) {
                ((TextView) tab).setTextColor(i == position ? colorFor(position) : TEXT_COLOR);
            }
        }
    }

    /** Keeps the tab being moved to in view, a little in from the left edge. */
    private void scrollToTab(int position, float offset) {
        View tab = mTabStrip.getChildAt(position);
        if (tab == null) {
            return;
        }
        int x = tab.getLeft() + Math.round(offset * tab.getWidth()) - dp(24);
        scrollTo(Math.max(x, 0), 0);
    }

    private int dp(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /** The row of tabs; draws a thin base line and the selected tab's thicker line. */
    private class TabStrip extends LinearLayout {
        private final Paint mPaint = new Paint();
        private int mPosition;
        private float mOffset;

        TabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
        }

        void moveTo(int position, float offset) {
            mPosition = position;
            mOffset = offset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int height = getHeight();
            mPaint.setColor(Color.argb(0x20, 0, 0, 0));
            canvas.drawRect(0, height - dp(1), getWidth(), height, mPaint);
            View tab = getChildAt(mPosition);
            if (tab == null) {
                return;
            }
            float left = tab.getLeft();
            float right = tab.getRight();
            View next = getChildAt(mPosition + 1);
            if (mOffset > 0f && next != null) {
                left += mOffset * (next.getLeft() - left);
                right += mOffset * (next.getRight() - right);
            }
            mPaint.setColor(colorFor(mPosition));
            canvas.drawRect(left, height - dp(3), right, height, mPaint);
        }
    }
}
