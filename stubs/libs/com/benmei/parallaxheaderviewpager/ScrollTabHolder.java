/*
 * Small working replacement for the maker's parallax-header library (com.benmei.parallaxheaderviewpager,
 * not to be fetched): what a page fragment reports its scrolling to. ParallaxViewPagerBaseActivity
 * implements it and moves the header for the page shown.
 */
package com.benmei.parallaxheaderviewpager;

import android.widget.AbsListView;
import android.widget.ScrollView;

public interface ScrollTabHolder {
    void onScroll(ScrollView view, int x, int y, int oldX, int oldY, int pagePosition);

    void onListViewScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                          int totalItemCount, int pagePosition);
}
