/*
 * Connects a ScrollIndicatorView tab row to a ViewPager through one IndicatorViewPagerAdapter. The
 * constructor adds a page-change listener that passes scroll progress to the tab row and, when a
 * page is selected, moves the current tab and calls the adapter's currentIndex. setAdapter
 * rebuilds the tab views, wires each tab's click to its page, then installs a PageAdapter that
 * asks for pages on demand. Removed pages are kept and offered back for reuse, and the tab row is
 * synced to the pager's current item last.
 */
package com.syrerel.teenager.custom.scrollindicator;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签栏与ViewPager联动: one adapter gives both the tabs and the pages; tapping a tab turns to
 * its page and sliding the pages moves the tab bar.
 */

public class IndicatorViewPager {
    private final ScrollIndicatorView mIndicatorView;
    private final ViewPager mViewPager;
    /**
     * Null until setAdapter runs; the selection listener checks for this because a page can be
     * selected before any adapter is set.
     */
    private IndicatorViewPagerAdapter mAdapter;

    public IndicatorViewPager(ScrollIndicatorView indicatorView, ViewPager viewPager) {
        mIndicatorView = indicatorView;
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mIndicatorView.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mIndicatorView.setCurrentItem(position);
                if (mAdapter != null) {
                    mAdapter.currentIndex(position);
                }
            }
        });
    }

    /** Builds the tabs now; the pages are asked for only when the ViewPager lays them out. */
    public void setAdapter(IndicatorViewPagerAdapter adapter) {
        mAdapter = adapter;
        ViewGroup container = mIndicatorView.getTabContainer();
        // The old tabs are copied before removeAllViews so each position can be offered its
        // previous tab as convertView. With 3 old tabs and 5 positions, positions 3 and 4 get
        // null.
        List<View> oldTabs = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            oldTabs.add(container.getChildAt(i));
        }
        container.removeAllViews();
        List<View> tabs = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = adapter.getViewForTab(i, i < oldTabs.size() ? oldTabs.get(i) : null, container);
            // Copied to a final local so each click listener keeps its own position, not the loop
            // counter.
            final int index = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(index);
                }
            });
            tabs.add(tab);
        }
        // The container was emptied above; setTabs is what attaches the new tab views, while
        // getViewForTab only receives the container as a parent hint.
        mIndicatorView.setTabs(tabs);
        mViewPager.setAdapter(new PageAdapter(adapter));
        // Syncs the tab row to whatever item the ViewPager reports after taking the new adapter,
        // so the bar is placed before any scroll event arrives.
        mIndicatorView.setCurrentItem(mViewPager.getCurrentItem());
    }

    /**
     * Gives the tab and the page for each position; convertView is a view given back earlier
     * that may be reused, or null.
     */
    public abstract static class IndicatorViewPagerAdapter {

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract View getViewForPage(int position, View convertView, ViewGroup container);

        /** Called when the page at index becomes the current one. */
        public void currentIndex(int index) {
        }
    }

    /**
     * Uses each page View itself as the key object. mRecycled holds pages taken out by destroyItem
     * until they are offered again.
     */
    private static class PageAdapter extends PagerAdapter {
        private final IndicatorViewPagerAdapter mAdapter;
        private final List<View> mRecycled = new ArrayList<>();

        PageAdapter(IndicatorViewPagerAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view as its key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Offers the most recently recycled page, or null when the pool is empty.
            View convertView = mRecycled.isEmpty() ? null : mRecycled.get(mRecycled.size() - 1);
            View page = mAdapter.getViewForPage(position, convertView, container);
            // The returned page is dropped from the pool, whether it is the offered view or
            // another recycled one, so a page on screen is never offered again. The offered
            // convertView is also dropped even if the adapter did not use it.
            mRecycled.remove(page);
            if (convertView != null) {
                mRecycled.remove(convertView);
            }
            // A reused view may still have a parent. addView throws IllegalStateException for such
            // a view, so it is detached first.
            if (page.getParent() instanceof ViewGroup) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            // The pool grows by one for each destroyed page and shrinks whenever instantiateItem
            // reuses one.
            mRecycled.add((View) object);
        }
    }
}
