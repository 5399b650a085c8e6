/*
 * Small working replacement for the maker's parallax-header library (com.benmei.parallaxheaderviewpager,
 * not to be fetched): a ScrollView that tells a listener each time it scrolls.
 */
package com.benmei.parallaxheaderviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The listener set through setOnScrollChangedListener is the caller's own; ScrollViewFragment
 * reports to the header through a second one, so both are told.
 */
public class NotifyingScrollView extends ScrollView {

    public interface OnScrollChangedListener {
        void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt);
    }

    private OnScrollChangedListener mOnScrollChangedListener;
    OnScrollChangedListener mHeaderListener;

    public NotifyingScrollView(Context context) {
        super(context);
    }

    public NotifyingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        mOnScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedListener != null) {
            mOnScrollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
        }
        if (mHeaderListener != null) {
            mHeaderListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
