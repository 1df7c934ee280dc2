/*
 * The header is an extra view drawn over the list, not one of its rows. onMeasure and onLayout
 * size and place it, configureHeaderView sets its state from the first visible position,
 * dispatchDraw paints it after the rows, and dispatchTouchEvent takes the touches that land on it.
 * The list registers itself as its own scroll listener so each scroll recomputes the header; a
 * later setOnScrollListener call would replace it. Nothing is pinned until both setHeaderView and
 * an adapter implementing HeaderAdapter are given.
 */
package com.jallazo.aijia_1.SchemeView.SelectScheme;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView that keeps the header of the group at the top pinned over the list while
 * its children scroll; the next group header pushes it up. The adapter fills the pinned view
 * through HeaderAdapter. Tapping the pinned header collapses its group.
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    /**
     * These are the values getHeaderState may return; any other value is treated like GONE.
     */
    public interface HeaderAdapter {
        int PINNED_HEADER_GONE = 0;
        int PINNED_HEADER_VISIBLE = 1;
        int PINNED_HEADER_PUSHED_UP = 2;

        int getHeaderState(int groupPosition, int childPosition);

        void configureHeader(View header, int groupPosition, int childPosition);
    }

    private View headerView;
    private HeaderAdapter headerAdapter;
    /**
     * Set only by configureHeaderView; drawing and touch handling read it instead of recomputing
     * the state.
     */
    private boolean headerVisible;
    /**
     * Records whether the current gesture began on the header, so its later events stay away from
     * the list even once they leave the header.
     */
    private boolean headerTouched;

    public PinnedHeaderExpandableListView(Context context) {
        super(context);
        setOnScrollListener(this);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnScrollListener(this);
    }

    public void setHeaderView(View view) {
        headerView = view;
        if (view != null) {
            // Fading edges are turned off once a header is set, and are not turned back on when it
            // is cleared.
            setFadingEdgeLength(0);
        }
        requestLayout();
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // An adapter without HeaderAdapter leaves headerAdapter null, which keeps the header
        // hidden.
        headerAdapter = adapter instanceof HeaderAdapter ? (HeaderAdapter) adapter : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            // The header is not a child of the list, so it is measured by hand with the list's own
            // specs.
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (headerView != null) {
            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
            // Recomputing on every layout lets an expanded or collapsed group update the header
            // without a scroll.
            configureHeaderView(getFirstVisiblePosition());
        }
    }

    private void configureHeaderView(int position) {
        if (headerView == null || headerAdapter == null || getCount() == 0) {
            headerVisible = false;
            return;
        }
        // The flat position is split into group and child; a group row gives child -1.
        long packed = getExpandableListPosition(position);
        int group = getPackedPositionGroup(packed);
        int child = getPackedPositionChild(packed);
        int height = headerView.getMeasuredHeight();
        switch (headerAdapter.getHeaderState(group, child)) {
            case HeaderAdapter.PINNED_HEADER_VISIBLE:
                headerAdapter.configureHeader(headerView, group, child);
                headerView.layout(0, 0, headerView.getMeasuredWidth(), height);
                headerVisible = true;
                break;
            case HeaderAdapter.PINNED_HEADER_PUSHED_UP:
                View first = getChildAt(0);
                int bottom = first == null ? height : first.getBottom();
                // y is negative only while the first row ends above the header's height, so the
                // header slides up with that row. With a 60 px header and a first row ending at 45
                // px, y is -15 and the header spans -15 to 45.
                int y = bottom < height ? bottom - height : 0;
                headerAdapter.configureHeader(headerView, group, child);
                headerView.layout(0, y, headerView.getMeasuredWidth(), height + y);
                headerVisible = true;
                break;
            default:
                headerVisible = false;
                break;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible) {
            // Drawn after the rows so that it covers them.
            drawChild(canvas, headerView, getDrawingTime());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (headerVisible) {
            // Only the bottom and right edges are tested, since the header starts at the left and
            // top edges; a pushed-up header has a smaller bottom, so its touch area shrinks with
            // it.
            boolean inHeader = ev.getY() <= headerView.getBottom() && ev.getX() <= headerView.getRight();
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                // The choice is fixed at ACTION_DOWN and holds for the whole gesture.
                headerTouched = inHeader;
            }
            if (headerTouched) {
                if (ev.getAction() == MotionEvent.ACTION_UP && inHeader) {
                    // A release on the header collapses the group of the first visible row and
                    // moves that group's row into view.
                    int group = getPackedPositionGroup(getExpandableListPosition(getFirstVisiblePosition()));
                    collapseGroup(group);
                    setSelectedGroup(group);
                }
                // Every event of a gesture that began on the header is consumed, so the list
                // beneath neither scrolls nor clicks.
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // invalidate is needed because the header is painted in dispatchDraw and not as a row.
        configureHeaderView(firstVisibleItem);
        invalidate();
    }
}
