/*
 * Keeps the scroll position in offsetX, the pixels of content scrolled past the left padding,
 * clamped to 0..maxOffset. Drags and flings change it through scrollToOffset, which moves the
 * existing children in place without a new measure pass. When the data has changed, onMeasure
 * creates one child per adapter item, measures each at its natural width and sums contentWidth.
 * onLayout then clamps the offset and places the children. A child's index is therefore its
 * adapter position.
 */
package com.jallazo.aijia_1.util.horizontallistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.OverScroller;

/**
 * A list that lays its adapter's rows out side by side and scrolls them horizontally by drag and
 * fling. A tap on a row calls the OnItemClickListener with the row's adapter position. Every row
 * is built again whenever the adapter's data changes, so it suits short lists.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private final OverScroller scroller;
    private final GestureDetector detector;
    private ListAdapter adapter;
    /**
     * Set by setAdapter and by the observer. onMeasure rebuilds the children only when this is
     * set, so ordinary layout passes keep the existing child views.
     */
    private boolean dataChanged;
    private int offsetX;
    /**
     * The sum of child widths from the last onMeasure; maxOffset depends on it.
     */
    private int contentWidth;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            // requestLayout leads to onMeasure, which rebuilds the children because dataChanged is
            // now true.
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops a running fling. Returning true is what lets the detector follow
                // the rest of the gesture; without it, scroll and fling would not be reported.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    // When the movement is mostly horizontal, the parent is told not to intercept,
                    // so a vertically scrolling parent does not take over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // distanceX is the previous X minus the current X. A finger moving left gives a
                // positive value, which raises offsetX and moves the content left.
                scrollToOffset(offsetX + (int) distanceX);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The velocity is negated because a rightward fling (positive velocity) should
                // lower the offset and reveal earlier rows. The scroller keeps the result between
                // 0 and maxOffset, and computeScroll applies it frame by frame.
                scroller.fling(offsetX, 0, (int) -velocityX, 0, 0, maxOffset(), 0, 0);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The event coordinates are in this view's space, the same space as the child
                // bounds. Index i is also the adapter position, since rows are built in order.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()
                            && e.getY() >= child.getTop() && e.getY() < child.getBottom()) {
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        offsetX = 0;
        dataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /** Scrolls the row at position to the left edge. */
    @Override
    public void setSelection(int position) {
        if (position >= 0 && position < getChildCount()) {
            // Converts the child's left edge to its place in the content. With padding 10, offset
            // 200 and the child on screen at 60, this gives 60+200-10=250; offset 250 puts that
            // child at the left padding. The value is clamped, so rows near the end may not reach
            // the edge.
            scrollToOffset(getChildAt(position).getLeft() + offsetX - getPaddingLeft());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (dataChanged) {
            removeAllViewsInLayout();
            int count = adapter == null ? 0 : adapter.getCount();
            for (int i = 0; i < count; i++) {
                // convertView is always null, so every row is a fresh view and the old ones are
                // dropped.
                View child = adapter.getView(i, null, this);
                ViewGroup.LayoutParams lp = child.getLayoutParams();
                // addViewInLayout adds the child without requesting another layout while measuring
                // is in progress.
                addViewInLayout(child, -1, lp == null ? generateDefaultLayoutParams() : lp, true);
            }
            dataChanged = false;
        }
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int childHeight = 0;
        contentWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // Width is UNSPECIFIED, so each row takes its natural width regardless of this view's
            // width. Height comes from the parent's spec minus the padding.
            child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, lp.width),
                    getChildMeasureSpec(heightMeasureSpec, verticalPadding, lp.height));
            contentWidth += child.getMeasuredWidth();
            childHeight = Math.max(childHeight, child.getMeasuredHeight());
        }
        // Width is taken from the spec as given. Height fits the tallest row plus padding, within
        // what the spec allows.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(childHeight + verticalPadding, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Clamped here because the data or the view's width may have changed since the last
        // scroll; for example, fewer rows shrink maxOffset.
        offsetX = Math.max(0, Math.min(offsetX, maxOffset()));
        layoutChildren();
    }

    private void layoutChildren() {
        int left = getPaddingLeft() - offsetX;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
                    getPaddingTop() + child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    private int maxOffset() {
        // With content 900, view width 400 and padding 20 on each side, the result is 900-360 =
        // 540. Content narrower than the inner width gives 0, meaning no scrolling.
        return Math.max(0, contentWidth - (getWidth() - getPaddingLeft() - getPaddingRight()));
    }

    private void scrollToOffset(int x) {
        offsetX = Math.max(0, Math.min(x, maxOffset()));
        layoutChildren();
        invalidate();
    }

    @Override
    public void computeScroll() {
        // computeScroll is called during drawing. Each step moves the content and asks for another
        // frame until the fling ends.
        if (scroller.computeScrollOffset()) {
            scrollToOffset(scroller.getCurrX());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children receive events first, so their own clickable parts still work. The detector
        // still sees every event, and returning true if either handled it keeps the rest of the
        // gesture coming here.
        boolean handled = super.dispatchTouchEvent(ev);
        return detector.onTouchEvent(ev) || handled;
    }
}
