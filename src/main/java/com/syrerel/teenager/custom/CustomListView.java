/*
 * Pull-to-refresh ListView built on CustomListViewLoadData. A header row holding a small progress
 * bar and a label is added first and hidden by a negative top padding. onTouchEvent follows a pull
 * from the list's top, slides the header down by a third of the finger's travel and moves through
 * DONE, PULL, RELEASE and REFRESHING. Letting go in RELEASE calls the refresh listener once, and
 * the header stays open until onRefreshComplete. A pull is not tracked while isLoadingMore(), and
 * canStartLoadMore answers false during a refresh.
 */
package com.syrerel.teenager.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的ListView: pulling down from the top past the header's height and
 * letting go calls OnRefreshListener until onRefreshComplete; loading more works as in
 * CustomListViewLoadData.
 */

public class CustomListView extends CustomListViewLoadData {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener extends CustomListViewLoadData.OnLoadMoreListener {
    }

    /**
     * DONE means the header is hidden, PULL that it is pulled less than its height, RELEASE at
     * least its height, and REFRESHING that it is held fully open until onRefreshComplete.
     */
    private static final int DONE = 0;
    private static final int PULL = 1;
    private static final int RELEASE = 2;
    private static final int REFRESHING = 3;
    /** The header moves by a third of the finger's distance. */
    private static final int RATIO = 3;

    private LinearLayout mHeadView;
    private ProgressBar mHeadProgress;
    private TextView mHeadText;
    /**
     * Header height in pixels: both the top padding that hides it and the pull distance that
     * switches PULL to RELEASE.
     */
    private int mHeadHeight;
    private int mState = DONE;
    /**
     * Y where the current pull started; -1 means no pull is being tracked in this gesture.
     */
    private float mStartY = -1;
    private boolean mCanRefresh = true;
    private OnRefreshListener mRefreshListener;

    public CustomListView(Context context) {
        super(context);
        initHead(context);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHead(context);
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHead(context);
    }

    private void initHead(Context context) {
        // A negative top padding as large as the header's height hides it; pulling lowers it.
        mHeadHeight = dp(56);
        mHeadView = new LinearLayout(context);
        mHeadView.setGravity(Gravity.CENTER);
        mHeadView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        mHeadProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mHeadText = new TextView(context);
        mHeadText.setPadding(dp(8), 0, 0, 0);
        mHeadView.addView(mHeadProgress);
        // The label's fixed height of mHeadHeight sets the header's height, which the hiding
        // padding of -mHeadHeight relies on.
        mHeadView.addView(mHeadText, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, mHeadHeight));
        mHeadText.setGravity(Gravity.CENTER_VERTICAL);
        // Added as a non-selectable header with no data, so it takes position 0 and the adapter's
        // rows follow it.
        addHeaderView(mHeadView, null, false);
        setState(DONE);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setCanRefresh(boolean canRefresh) {
        mCanRefresh = canRefresh;
    }

    /**
     * Until this is called the header stays open and onTouchEvent hands every event straight to
     * ListView.
     */
    public void onRefreshComplete() {
        setState(DONE);
    }

    @Override
    protected boolean canStartLoadMore() {
        // False only in REFRESHING.
        return mState != REFRESHING;
    }

    private void setState(int state) {
        mState = state;
        // The spinner shows only while refreshing.
        mHeadProgress.setVisibility(state == REFRESHING ? VISIBLE : GONE);
        switch (state) {
            case PULL:
                mHeadText.setText("下拉刷新");
                break;
            case RELEASE:
                mHeadText.setText("松开刷新");
                break;
            case REFRESHING:
                mHeadText.setText("正在刷新...");
                mHeadView.setPadding(0, 0, 0, 0);
                break;
            default:
                mHeadText.setText("下拉刷新");
                // DONE, and any value other than the three above, hides the header again; PULL and
                // RELEASE leave the padding to onTouchEvent.
                mHeadView.setPadding(0, -mHeadHeight, 0, 0);
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With refresh switched off, no listener, a refresh running or more rows loading, the
        // event goes straight to ListView's normal scrolling.
        if (!mCanRefresh || mRefreshListener == null || mState == REFRESHING || isLoadingMore()) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A gesture that starts away from the top is not tracked yet.
                mStartY = atTop() ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // If the list reaches its top during the gesture, the pull is measured from that
                // point, so the header does not jump open.
                if (mStartY < 0 && atTop()) {
                    mStartY = ev.getY();
                }
                if (mStartY >= 0) {
                    // Example with mHeadHeight 112 px: moving the finger 336 px gives pulled 112
                    // and RELEASE; 300 px gives 100, PULL, and a top padding of -12, leaving the
                    // header 12 px short of fully shown.
                    int pulled = (int) ((ev.getY() - mStartY) / RATIO);
                    if (pulled > 0 && atTop()) {
                        setState(pulled >= mHeadHeight ? RELEASE : PULL);
                        mHeadView.setPadding(0, pulled - mHeadHeight, 0, 0);
                        // Consuming the move keeps the list from scrolling while the header is
                        // being pulled.
                        return true;
                    } else if (mState != DONE) {
                        // The finger went back above the start point: the header hides, and this
                        // move goes on to ListView.
                        setState(DONE);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mStartY = -1;
                if (mState == RELEASE) {
                    // REFRESHING is set before onRefresh so that a listener that finishes at once
                    // and calls onRefreshComplete leaves DONE in place rather than having it
                    // overwritten.
                    setState(REFRESHING);
                    mRefreshListener.onRefresh();
                    return true;
                } else if (mState == PULL) {
                    // A short pull snaps back without refreshing, and the up event is not passed
                    // on to ListView.
                    setState(DONE);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean atTop() {
        // The first visible position is the header at 0, and its row must not be scrolled above
        // the top padding; an empty list counts as at the top.
        return getFirstVisiblePosition() == 0
                && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
    }
}
