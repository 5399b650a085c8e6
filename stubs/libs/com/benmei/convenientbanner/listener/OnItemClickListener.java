/*
 * Small working replacement for the maker's banner library (com.benmei.convenientbanner, not to be
 * fetched): told which page of the banner was tapped (index into the list given to setPages).
 */
package com.benmei.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
