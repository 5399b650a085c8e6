package com.syrerel.teenager.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载更多的ListView: a footer row that calls OnLoadMoreListener when the list is scrolled to
 * its end (or the footer is tapped), until onLoadMoreComplete. Callers that set their own scroll
 * listener pass the events on to onScrollStateChanged/onScroll.
 */

public class CustomListViewLoadData extends ListView implements AbsListView.OnScrollListener {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /** False turns loading more off, whatever listener is set. */
    public boolean mCanLoadMore = true;
    /** The footer row; its content is shown by showLayout and hidden by disshowLayout. */
    public LinearLayout mEndRootView;
    private LinearLayout mEndContent;
    private ProgressBar mEndProgress;
    private TextView mEndText;
    private boolean mEndAdded;
    private boolean mShowEnd;
    private boolean mAutoLoadMore = true;
    private boolean mLoading;
    private int mLastVisible;
    private OnLoadMoreListener mLoadMoreListener;

    public CustomListViewLoadData(Context context) {
        super(context);
        init(context);
    }

    public CustomListViewLoadData(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomListViewLoadData(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The row keeps its place in the list; hiding it hides only the inner content, so the
        // row then takes no height.
        mEndRootView = new LinearLayout(context);
        mEndRootView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        mEndContent = new LinearLayout(context);
        mEndContent.setGravity(Gravity.CENTER);
        mEndContent.setMinimumHeight(dp(48));
        mEndProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mEndText = new TextView(context);
        mEndText.setPadding(dp(8), 0, 0, 0);
        mEndContent.addView(mEndProgress);
        mEndContent.addView(mEndText);
        mEndRootView.addView(mEndContent, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mEndContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        mEndContent.setVisibility(GONE);
        addFooterView(mEndRootView, null, false);
        mEndAdded = true;
        updateEnd();
        super.setOnScrollListener(this);
    }

    protected int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /** Sets the listener for the next page and turns loading more on again. */
    public void setOnLoadListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mCanLoadMore = true;
        if (!mEndAdded) {
            addFooterView(mEndRootView, null, false);
            mEndAdded = true;
        }
        updateEnd();
    }

    /** No page is left: nothing more is loaded and the footer is hidden. */
    public void removeOnLoadListener() {
        mLoadMoreListener = null;
        mLoading = false;
        mShowEnd = false;
        updateEnd();
    }

    public void showLayout() {
        mShowEnd = true;
        updateEnd();
    }

    public void disshowLayout() {
        mShowEnd = false;
        updateEnd();
    }

    public void setCanLoadMore(boolean canLoadMore) {
        mCanLoadMore = canLoadMore;
        updateEnd();
    }

    /** True loads the next page as soon as the footer is reached; false waits for a tap on it. */
    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
        updateEnd();
    }

    public void onLoadMoreComplete() {
        mLoading = false;
        updateEnd();
    }

    /** This list has no pull-to-refresh header, so a finished refresh changes nothing here. */
    public void onRefreshComplete() {
    }

    @Override
    public boolean removeFooterView(View v) {
        boolean removed = super.removeFooterView(v);
        if (removed && v == mEndRootView) {
            mEndAdded = false;
        }
        return removed;
    }

    protected boolean isLoadingMore() {
        return mLoading;
    }

    /** Starts loading the next page now, as reaching the end of the list does. */
    public void onLoadMore() {
        if (mLoading || !mCanLoadMore || mLoadMoreListener == null || !canStartLoadMore()) {
            return;
        }
        mLoading = true;
        updateEnd();
        mLoadMoreListener.onLoadMore();
    }

    private void startLoadMore() {
        if (mShowEnd && mEndAdded) {
            onLoadMore();
        }
    }

    /** A subclass holds loading back while it does something else (a refresh). */
    protected boolean canStartLoadMore() {
        return true;
    }

    private void updateEnd() {
        boolean shown = mCanLoadMore && mEndAdded && mLoadMoreListener != null && (mShowEnd || mLoading);
        mEndContent.setVisibility(shown ? VISIBLE : GONE);
        mEndProgress.setVisibility(mLoading ? VISIBLE : GONE);
        mEndText.setText(mLoading ? "正在加载..." : mAutoLoadMore ? "加载更多" : "点击加载更多");
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loading starts when scrolling stops with the footer row on screen.
        if (scrollState == SCROLL_STATE_IDLE && mAutoLoadMore && getCount() > 0
                && mLastVisible >= getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        mLastVisible = firstVisibleItem + visibleItemCount - 1;
    }
}
