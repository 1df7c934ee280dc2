/*
 * Turns vertical drags into resizing of two rows added in the constructor: the header container's
 * height at the top and the footer content's bottom margin at the bottom. onTouchEvent grows them
 * while dragging, and on release compares them with thresholds to start a refresh or load, after
 * which one shared ValueAnimator slides them back. The refreshing and loadingMore flags keep each
 * listener call from firing again until stopRefresh or stopLoadMore clears them.
 */
package com.jallazo.aijia_1.util.newpulllistview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jallazo.aijia_1.R;

/**
 * A ListView with pull-down-to-refresh (a header row, so adapter rows start at position 1) and,
 * once setPullLoadEnable(true), pull-up or tap-the-footer to load more. The listener's onRefresh
 * and onLoadMore run on the UI thread; the caller ends them with stopRefresh and stopLoadMore.
 */
public class XListView extends ListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Display states for header and footer: NORMAL shows the pull hint, READY the release hint
     * with the header arrow flipped, LOADING the progress bar.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_LOADING = 2;
    /**
     * Finger travel is divided by this, so a 90px drag moves the header or footer by 50px.
     */
    private static final float OFFSET_RATIO = 1.8f;
    private static final int SCROLL_DURATION = 400;

    private final LinearLayout headerContainer;
    private final View headerContent;
    private final View headerArrow;
    private final ProgressBar headerProgress;
    private final TextView headerHint;
    private final TextView headerTime;
    /**
     * Release threshold for a refresh, and the height held while refreshing.
     */
    private final int headerHeight;

    private final View footer;
    private final View footerContent;
    private final ProgressBar footerProgress;
    private final TextView footerHint;
    /**
     * Footer margin a release must exceed to load more; with a 60px header this is 30px.
     */
    private final int loadMoreDelta;

    private IXListViewListener listener;
    /**
     * One animator serves header and footer; starting another or touching the list cancels the
     * running one.
     */
    private ValueAnimator animator;
    private float lastY = -1;
    private boolean pullRefreshEnable = true;
    private boolean refreshing;
    private boolean pullLoadEnable;
    private boolean loadingMore;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        View header = inflater.inflate(R.layout.xlistview_header, this, false);
        headerContainer = (LinearLayout) header.findViewById(R.id.xlistview_header_container);
        headerContent = header.findViewById(R.id.xlistview_header_content);
        headerArrow = header.findViewById(R.id.xlistview_header_arrow);
        headerProgress = (ProgressBar) header.findViewById(R.id.xlistview_header_progress);
        headerHint = (TextView) header.findViewById(R.id.xlistview_header_hint);
        headerTime = (TextView) header.findViewById(R.id.xlistview_header_time);
        headerHeight = getResources().getDimensionPixelSize(R.dimen.xlistview_header_height);
        // Added in the constructor, so always before any adapter is set; not selectable, so it
        // takes no clicks or focus as a row.
        addHeaderView(header, null, false);

        footer = inflater.inflate(R.layout.xlistview_footer, this, false);
        footerContent = footer.findViewById(R.id.xlistview_footer_content);
        footerProgress = (ProgressBar) footer.findViewById(R.id.xlistview_footer_progress);
        footerHint = (TextView) footer.findViewById(R.id.xlistview_footer_hint);
        loadMoreDelta = headerHeight / 2;
        addFooterView(footer, null, false);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        headerContent.setVisibility(enable ? VISIBLE : INVISIBLE);
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        if (enable) {
            // Enabling clears loadingMore, so an unfinished load is forgotten and the footer shows
            // the normal hint.
            loadingMore = false;
            setFooterState(STATE_NORMAL);
            footerContent.setVisibility(VISIBLE);
            footer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoadMore();
                }
            });
        } else {
            footerContent.setVisibility(GONE);
            footer.setOnClickListener(null);
            // Removing the listener leaves the view clickable, so this stops the footer from
            // taking taps.
            footer.setClickable(false);
        }
    }

    public void setRefreshTime(String time) {
        headerTime.setText(time);
    }

    /** Shows the refreshing header and calls onRefresh at once. */
    public void autoRefresh() {
        // Skipped when disabled or already refreshing, so onRefresh is not called twice.
        if (!pullRefreshEnable || refreshing) {
            return;
        }
        setHeaderHeight(headerHeight);
        startRefresh();
    }

    public void stopRefresh() {
        if (refreshing) {
            refreshing = false;
            setHeaderState(STATE_NORMAL);
            // refreshing is already false here, so resetHeader animates the header to 0.
            resetHeader();
        }
    }

    public void stopLoadMore() {
        if (loadingMore) {
            loadingMore = false;
            // Only the hint changes; the footer margin goes back to 0 on each release.
            setFooterState(STATE_NORMAL);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates keep the list's own scrolling from moving the reference
                // point; cancelling the animator lets the finger take over from wherever the
                // header or footer stopped.
                lastY = ev.getRawY();
                if (animator != null) {
                    animator.cancel();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // When no DOWN was seen, the first MOVE only sets the reference, giving a delta of
                // 0.
                if (lastY == -1) {
                    lastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // The header grows while the first row is showing and either it is already open or
                // the finger moves down; moving up shrinks it again, down to 0.
                if (pullRefreshEnable && getFirstVisiblePosition() == 0
                        && (getHeaderHeight() > 0 || deltaY > 0)) {
                    setHeaderHeight(getHeaderHeight() + (int) (deltaY / OFFSET_RATIO));
                    if (!refreshing) {
                        // While refreshing, LOADING is kept; otherwise the hint flips to READY
                        // once the height passes headerHeight.
                        setHeaderState(getHeaderHeight() > headerHeight ? STATE_READY : STATE_NORMAL);
                    }
                    // Keeps the list pinned to the top so the drag resizes the header instead of
                    // scrolling rows.
                    setSelection(0);
                } else if (pullLoadEnable && getLastVisiblePosition() == getCount() - 1
                        && (getFooterMargin() > 0 || deltaY < 0)) {
                    // deltaY is negative when moving up, so subtracting grows the margin; getCount
                    // includes header and footer, so the last position is the footer row.
                    setFooterMargin(getFooterMargin() - (int) (deltaY / OFFSET_RATIO));
                    if (!loadingMore) {
                        setFooterState(getFooterMargin() > loadMoreDelta ? STATE_READY : STATE_NORMAL);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                // A header pulled past headerHeight starts a refresh, then resetHeader settles it
                // to headerHeight or 0.
                if (getHeaderHeight() > 0) {
                    if (pullRefreshEnable && !refreshing && getHeaderHeight() > headerHeight) {
                        startRefresh();
                    }
                    resetHeader();
                }
                if (getFooterMargin() > 0) {
                    if (pullLoadEnable && !loadingMore && getFooterMargin() > loadMoreDelta) {
                        startLoadMore();
                    }
                    animate(false, getFooterMargin(), 0);
                }
                break;
            default:
                break;
        }
        // The base ListView still gets every event, so scrolling and row clicks keep working.
        return super.onTouchEvent(ev);
    }

    private void startRefresh() {
        // The flag is set before the listener runs, so a stopRefresh called inside onRefresh takes
        // effect.
        refreshing = true;
        setHeaderState(STATE_LOADING);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void startLoadMore() {
        // Guards taps and pulls alike, so onLoadMore fires once until stopLoadMore.
        if (loadingMore || !pullLoadEnable) {
            return;
        }
        loadingMore = true;
        setFooterState(STATE_LOADING);
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    /** Slides the header back: to its full height while refreshing, else closed. */
    private void resetHeader() {
        int height = getHeaderHeight();
        // A refreshing header at or below full height is left where it is.
        if (refreshing && height <= headerHeight) {
            return;
        }
        animate(true, height, refreshing ? headerHeight : 0);
    }

    private void animate(final boolean header, int from, int to) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(from, to).setDuration(SCROLL_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                if (header) {
                    setHeaderHeight(value);
                } else {
                    setFooterMargin(value);
                }
            }
        });
        animator.start();
    }

    private int getHeaderHeight() {
        return headerContainer.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerContainer.getLayoutParams();
        // Clamped at 0, so pushing up past closed never gives a negative height.
        lp.height = Math.max(0, height);
        headerContainer.setLayoutParams(lp);
    }

    private int getFooterMargin() {
        return ((LinearLayout.LayoutParams) footerContent.getLayoutParams()).bottomMargin;
    }

    private void setFooterMargin(int margin) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) footerContent.getLayoutParams();
        lp.bottomMargin = Math.max(0, margin);
        footerContent.setLayoutParams(lp);
    }

    private void setHeaderState(int state) {
        headerArrow.setVisibility(state == STATE_LOADING ? INVISIBLE : VISIBLE);
        headerArrow.setRotation(state == STATE_READY ? 180 : 0);
        headerProgress.setVisibility(state == STATE_LOADING ? VISIBLE : INVISIBLE);
        headerHint.setText(state == STATE_READY ? R.string.xlistview_header_hint_ready
                : state == STATE_LOADING ? R.string.xlistview_header_hint_loading
                : R.string.xlistview_header_hint_normal);
    }

    private void setFooterState(int state) {
        footerProgress.setVisibility(state == STATE_LOADING ? VISIBLE : INVISIBLE);
        footerHint.setVisibility(state == STATE_LOADING ? INVISIBLE : VISIBLE);
        footerHint.setText(state == STATE_READY ? R.string.xlistview_footer_hint_ready
                : R.string.xlistview_footer_hint_normal);
    }
}
