/*
 * Small working replacement for the maker's parallax-header library (com.benmei.parallaxheaderviewpager,
 * not to be fetched): the base activity of screens whose header scrolls away above a ViewPager of
 * lists. Subclasses set the fields in initValues, build the pager in setupAdapter and move the
 * header in scrollHeader. The pages (ScrollViewFragment, ListViewFragment) report their scrolling
 * here; the page shown moves the header, and a page coming into view is lined up with the header
 * through getViewPagerChangeListener.
 */
package com.benmei.parallaxheaderviewpager;

import android.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ScrollView;

public abstract class ParallaxViewPagerBaseActivity extends AppCompatActivity implements ScrollTabHolder {
    protected ViewPager mViewPager;
    protected ParallaxFragmentPagerAdapter mAdapter;
    protected View mHeader;
    protected int mNumFragments;
    protected int mHeaderHeight;
    protected int mMinHeaderHeight;
    protected int mMinHeaderTranslation;

    protected abstract void setupAdapter();

    protected abstract void initValues();

    protected abstract void scrollHeader(int scrollY);

    @Override
    public void onScroll(ScrollView view, int x, int y, int oldX, int oldY, int pagePosition) {
        if (mViewPager != null && mViewPager.getCurrentItem() == pagePosition) {
            scrollHeader(y);
        }
    }

    @Override
    public void onListViewScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount, int pagePosition) {
        if (mViewPager == null || mViewPager.getCurrentItem() != pagePosition) {
            return;
        }
        View first = view.getChildAt(0);
        if (first == null) {
            return;
        }
        // Row 0 is the placeholder under the header; once it is gone the header is fully up.
        int scrollY = -first.getTop();
        if (firstVisibleItem > 0) {
            scrollY += headerHeight() + (firstVisibleItem - 1) * first.getHeight();
        }
        scrollHeader(scrollY);
    }

    /** Hand to the tab strip (or the pager): lines up each page that comes into view. */
    protected ViewPager.OnPageChangeListener getViewPagerChangeListener() {
        return new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (positionOffsetPixels > 0 && mViewPager != null) {
                    // While dragging, the page coming in is the one beside the current page.
                    adjustPage(position < mViewPager.getCurrentItem() ? position : position + 1);
                }
            }

            @Override
            public void onPageSelected(int position) {
                adjustPage(position);
                Fragment page = mAdapter == null ? null : mAdapter.getPageFragment(position);
                if (page instanceof ScrollViewFragment) {
                    ((ScrollViewFragment) page).onPageShown();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
    }

    private void adjustPage(int position) {
        if (mAdapter == null || mHeader == null) {
            return;
        }
        Fragment page = mAdapter.getPageFragment(position);
        if (!(page instanceof ScrollViewFragment)) {
            return;
        }
        float translation = mHeader.getTranslationY();
        int shown = translation <= mMinHeaderTranslation ? 0 : Math.round(headerHeight() + translation);
        ((ScrollViewFragment) page).adjustScroll(shown, headerHeight());
    }

    private int headerHeight() {
        return mHeaderHeight > 0 ? mHeaderHeight : (mHeader == null ? 0 : mHeader.getHeight());
    }
}
