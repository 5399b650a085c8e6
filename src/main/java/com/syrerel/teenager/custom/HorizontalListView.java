/*
 * Lays adapter rows out left to right inside a window that scrolls sideways. Gestures and a
 * Scroller change mOffset, and requestLayout then runs onLayout. onLayout clamps the offset, adds
 * rows on either side until the visible width is covered, sends rows that left the window to the
 * reuse pool and places the rest. mFirstPos and mFirstLeft tie the children to content
 * coordinates, so a child's screen x is its content x minus mOffset. Adapter changes arrive
 * through mObserver, and a fling keeps moving by posting another layout until the Scroller
 * finishes.
 */
package com.syrerel.teenager.custom;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 横向ListView: lays the adapter's rows out left to right, creates only the ones on screen
 * (reusing those that scroll off), scrolls and flings sideways and reports taps as item clicks.
 */

public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter mAdapter;
    /** Scroll offset of the content, from 0 to mMaxOffset. */
    private int mOffset;
    /**
     * Stays at Integer.MAX_VALUE, meaning no limit, until a layout places the last row and so
     * learns the content width.
     */
    private int mMaxOffset = Integer.MAX_VALUE;
    /** Adapter position and content x of the first child. */
    private int mFirstPos;
    private int mFirstLeft;
    private boolean mDataChanged;
    /**
     * Views removed from the layout wait here to be passed back to the adapter as convertView;
     * setSelection also adds the rows it measures.
     */
    private final List<View> mRecycled = new ArrayList<>();
    /** Item view type each view was last bound with. */
    private final Map<View, Integer> mViewTypes = new WeakHashMap<>();
    private final Scroller mScroller;
    private final GestureDetector mGesture;

    /**
     * onChanged keeps the current first row and offset and binds the rows again; onInvalidated
     * starts over from the first row.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            reset();
            requestLayout();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A finger down stops a running fling, and returning true keeps the detector
                // receiving the rest of the gesture.
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Keeps a parent, such as a vertical list, from taking over the sideways drag.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // distanceX is positive when the finger moves left, which moves the content left
                // and so raises the offset; onLayout clamps the result.
                mOffset += (int) distanceX;
                requestLayout();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The velocity is negated for the same reason; the fling's upper bound is whatever
                // mMaxOffset holds now, which stays unlimited until the last row has been laid
                // out.
                mScroller.fling(mOffset, 0, (int) -velocityX, 0, 0, mMaxOffset, 0, 0);
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        // Children hold consecutive adapter positions starting at mFirstPos, so a
                        // child's index maps straight to its position.
                        int position = mFirstPos + i;
                        performItemClick(child, position, mAdapter.getItemId(position));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            // Unregistering stops the old adapter from triggering layouts here.
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        reset();
        requestLayout();
    }

    @Override
    public int getFirstVisiblePosition() {
        return mFirstPos;
    }

    @Override
    public int getLastVisiblePosition() {
        return mFirstPos + getChildCount() - 1;
    }

    @Override
    public View getSelectedView() {
        // No selection is kept, so this never returns a view.
        return null;
    }

    /** Scrolls so the given row starts at the left edge. */
    @Override
    public void setSelection(int position) {
        mScroller.forceFinished(true);
        // The offset is the sum of the widths of the rows before position, each measured in turn.
        // With rows 80 and 120 px wide, setSelection(2) gives 200. A position past the end stops
        // at the adapter's count, and onLayout clamps the result.
        int x = 0;
        for (int i = 0; mAdapter != null && i < position && i < mAdapter.getCount(); i++) {
            View child = obtainView(i);
            x += child.getMeasuredWidth();
            // Measured views go into the reuse pool instead of being dropped.
            mRecycled.add(child);
        }
        mOffset = x;
        requestLayout();
    }

    private void reset() {
        // Returns to the very start: no children, an empty pool, no fling, offset 0 and no known
        // scroll limit.
        removeAllViewsInLayout();
        mRecycled.clear();
        mScroller.forceFinished(true);
        mOffset = 0;
        mMaxOffset = Integer.MAX_VALUE;
        mFirstPos = 0;
        mFirstLeft = 0;
        mDataChanged = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Without an exact height the row is as tall as its first item.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY
                && mAdapter != null && mAdapter.getCount() > 0) {
            // This view is created only for measuring, without a convertView, and is never added
            // as a child.
            View first = mAdapter.getView(0, null, this);
            first.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = first.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            setMeasuredDimension(getMeasuredWidth(), resolveSize(height, heightMeasureSpec));
        }
    }

    private View obtainView(int position) {
        int type = mAdapter.getItemViewType(position);
        View convert = null;
        // The search starts from the most recently pooled view, and a negative view type is never
        // reused.
        for (int i = mRecycled.size() - 1; type >= 0 && i >= 0; i--) {
            Integer recycledType = mViewTypes.get(mRecycled.get(i));
            if (recycledType != null && recycledType == type) {
                convert = mRecycled.remove(i);
                break;
            }
        }
        View child = mAdapter.getView(position, convert, this);
        mViewTypes.put(child, type);
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            child.setLayoutParams(lp);
        }
        // Only a positive fixed width is enforced; MATCH_PARENT and WRAP_CONTENT both let the row
        // take its natural width.
        int widthSpec = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // Rows are measured against the list's current height inside its padding. MATCH_PARENT
        // rows fill that height and other rows may be shorter.
        int height = Math.max(0, getHeight() - getPaddingTop() - getPaddingBottom());
        int heightSpec = lp.height == ViewGroup.LayoutParams.MATCH_PARENT
                ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        child.measure(widthSpec, heightSpec);
        return child;
    }

    private void recycle(int index) {
        // The view is pooled before it is removed, while getChildAt still returns it.
        mRecycled.add(getChildAt(index));
        removeViewInLayout(getChildAt(index));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        if (mDataChanged || changed) {
            // Rows are bound again from the same first position.
            while (getChildCount() > 0) {
                recycle(0);
            }
            // Row widths may have changed, so the scroll limit has to be learned again.
            mMaxOffset = Integer.MAX_VALUE;
            mDataChanged = false;
            if (mFirstPos >= count) {
                mFirstPos = 0;
                mFirstLeft = 0;
            }
        }
        // While a fling runs, each layout takes up the Scroller's current position.
        if (mScroller.computeScrollOffset()) {
            mOffset = mScroller.getCurrX();
        }
        int width = getWidth();
        // A second pass runs only when placing the last row lowers mMaxOffset below the offset
        // just used. Example: three 100 px rows, width 250, offset 200 and no children. Pass one
        // adds all three rows (end 300), sets mMaxOffset to 50 and recycles rows 0 and 1. Pass two
        // clamps the offset to 50 and adds rows 1 and 0 back on the left, ending with children 0
        // to 2 drawn from x = -50.
        for (int pass = 0; pass < 2; pass++) {
            mOffset = Math.max(0, Math.min(mOffset, mMaxOffset));
            int end = mFirstLeft;
            for (int i = 0; i < getChildCount(); i++) {
                end += getChildAt(i).getMeasuredWidth();
            }
            int pos = mFirstPos + getChildCount();
            // Rows are appended until their right edge passes the right edge of the window.
            while (pos < count && end < mOffset + width) {
                View child = obtainView(pos);
                addViewInLayout(child, -1, child.getLayoutParams(), true);
                end += child.getMeasuredWidth();
                pos++;
            }
            if (pos >= count) {
                // The last row is placed: scrolling stops where it meets the right edge.
                mMaxOffset = Math.max(0, end - width);
            }
            // Rows are prepended while the first child still starts to the right of the window's
            // left edge.
            while (mFirstPos > 0 && mFirstLeft > mOffset) {
                View child = obtainView(mFirstPos - 1);
                addViewInLayout(child, 0, child.getLayoutParams(), true);
                mFirstPos--;
                mFirstLeft -= child.getMeasuredWidth();
            }
            // Rows lying wholly left of the window, and in the next loop wholly right of it, go
            // back to the pool.
            while (getChildCount() > 0 && mFirstLeft + getChildAt(0).getMeasuredWidth() <= mOffset) {
                mFirstLeft += getChildAt(0).getMeasuredWidth();
                mFirstPos++;
                recycle(0);
            }
            while (getChildCount() > 0 && end - getChildAt(getChildCount() - 1).getMeasuredWidth() >= mOffset + width) {
                end -= getChildAt(getChildCount() - 1).getMeasuredWidth();
                recycle(getChildCount() - 1);
            }
            if (mOffset <= mMaxOffset) {
                break;
            }
        }
        // Screen x is content x minus the offset.
        int x = mFirstLeft - mOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // Each posted layout moves the fling one more step; the chain ends once the Scroller is
        // finished.
        if (!mScroller.isFinished()) {
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every event even when a child handles it, so a drag across a clickable
        // row still scrolls. The event counts as handled if either side used it.
        boolean handled = super.dispatchTouchEvent(ev);
        return mGesture.onTouchEvent(ev) || handled;
    }
}
