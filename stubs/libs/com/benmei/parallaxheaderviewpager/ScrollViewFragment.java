/*
 * Small working replacement for the maker's parallax-header library (com.benmei.parallaxheaderviewpager,
 * not to be fetched): a page under the parallax header whose content scrolls in mScrollView. Its
 * scrolling goes to the hosting activity (a ScrollTabHolder), which moves the header; adjustScroll
 * puts the page where the header already is when the page comes into view.
 */
package com.benmei.parallaxheaderviewpager;

import android.app.Activity;
import android.app.Fragment;
import android.widget.ScrollView;

/**
 * Subclasses set mPosition (the page index) and mScrollView, then call
 * setScrollViewOnScrollListener.
 */
public class ScrollViewFragment extends Fragment {
    protected final String TAG = getClass().getSimpleName();

    /** Told when this fragment's page has been selected in the pager. */
    public interface loadProfileData {
        void loadFileData();
    }

    protected int mPosition;
    protected NotifyingScrollView mScrollView;
    protected ScrollTabHolder mScrollTabHolder;
    private loadProfileData mLoadProfileData;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ScrollTabHolder) {
            mScrollTabHolder = (ScrollTabHolder) activity;
        }
    }

    @Override
    public void onDetach() {
        mScrollTabHolder = null;
        super.onDetach();
    }

    public void setLoadProfileData(loadProfileData loadProfileData) {
        mLoadProfileData = loadProfileData;
    }

    void onPageShown() {
        if (mLoadProfileData != null) {
            mLoadProfileData.loadFileData();
        }
    }

    /** Reports mScrollView's scrolling, with mPosition, to the holder. */
    protected void setScrollViewOnScrollListener() {
        mScrollView.mHeaderListener = new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                if (mScrollTabHolder != null) {
                    mScrollTabHolder.onScroll(who, l, t, oldl, oldt, mPosition);
                }
            }
        };
    }

    /**
     * Scrolls the page to match the header.
     *
     * @param scrollHeight how much of the header still shows, 0 when it is folded up as far as it
     *                     goes (then a page scrolled further keeps its place)
     * @param headerHeight the header's full height
     */
    public void adjustScroll(int scrollHeight, int headerHeight) {
        if (mScrollView == null) {
            return;
        }
        int y = headerHeight - scrollHeight;
        if (scrollHeight == 0) {
            Activity activity = getActivity();
            y = activity instanceof ParallaxViewPagerBaseActivity
                    ? -((ParallaxViewPagerBaseActivity) activity).mMinHeaderTranslation : headerHeight;
            if (mScrollView.getScrollY() >= y) {
                return;
            }
        }
        mScrollView.scrollTo(0, y);
    }
}
