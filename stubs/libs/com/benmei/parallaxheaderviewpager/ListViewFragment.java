/*
 * Small working replacement for the maker's parallax-header library (com.benmei.parallaxheaderviewpager,
 * not to be fetched): a page under the parallax header whose content is the expandable list
 * mListView, its row 0 a placeholder as high as the header. Its scrolling goes to the holder like
 * ScrollViewFragment's.
 */
package com.benmei.parallaxheaderviewpager;

import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * Subclasses set mPosition and mListView (with the placeholder header added), then call
 * setListViewOnScrollListener.
 */
public class ListViewFragment extends ScrollViewFragment {
    protected ExpandableListView mListView;

    protected void setListViewOnScrollListener() {
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                if (mScrollTabHolder != null) {
                    mScrollTabHolder.onListViewScroll(view, firstVisibleItem, visibleItemCount,
                            totalItemCount, mPosition);
                }
            }
        });
    }

    /** Puts the first real row just under the header's visible part. */
    @Override
    public void adjustScroll(int scrollHeight, int headerHeight) {
        if (mListView == null) {
            return;
        }
        if (scrollHeight == 0 && mListView.getFirstVisiblePosition() >= 1) {
            return;
        }
        mListView.setSelectionFromTop(1, scrollHeight);
    }
}
