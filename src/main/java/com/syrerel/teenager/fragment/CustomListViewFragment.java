/*
 * Base fragment for pages of a parallax header pager that hold a CustomListViewLoadData list. It
 * lines the list up with the shared header height and passes list scrolls to the inherited tab
 * holder together with this page's position.
 */
package com.syrerel.teenager.fragment;

import android.os.Build;
import android.widget.AbsListView;

import com.benmei.parallaxheaderviewpager.ScrollViewFragment;
import com.syrerel.teenager.custom.CustomListViewLoadData;

public class CustomListViewFragment extends ScrollViewFragment {
    protected static final String ARG_POSITION = "position";

    protected int mPosition;
    protected CustomListViewLoadData teachteacherLvItem;


    @Override
    public void adjustScroll(int scrollHeight, int headerHeight) {
        if (teachteacherLvItem == null) {
            return;
        }
        // At zero scroll the list is left alone once it has already scrolled past its first item.
        if (scrollHeight == 0 && teachteacherLvItem.getFirstVisiblePosition() >= 1) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 21) {
            // Places item 1 scrollHeight pixels below the top; older API levels are not adjusted.
            teachteacherLvItem.setSelectionFromTop(1, scrollHeight);
        }
    }

    /**
     * Needs teachteacherLvItem set first; the list's own scroll handling still runs before the
     * holder is told.
     */
    protected void setListViewOnScrollListener() {
        teachteacherLvItem
                .setOnScrollListener(new AbsListView.OnScrollListener() {

                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        teachteacherLvItem.onScrollStateChanged(view, scrollState);
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                        teachteacherLvItem.onScroll(view, firstVisibleItem,
                                visibleItemCount, totalItemCount);
                        if (mScrollTabHolder != null)
                            mScrollTabHolder.onListViewScroll(view, firstVisibleItem,
                                    visibleItemCount, totalItemCount, mPosition);

                    }
                });
    }
}
