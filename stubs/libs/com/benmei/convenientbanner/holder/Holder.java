/*
 * Small working replacement for the maker's banner library (com.benmei.convenientbanner, not to be
 * fetched): one page of a ConvenientBanner. The banner asks it once for its view and then fills it
 * with the data of the page it shows.
 */
package com.benmei.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
