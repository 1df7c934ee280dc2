/*
 * Finger position is carried from one touch event to the next in lastY, so every move is measured
 * against the previous event rather than the first touch. While the content is at an edge, or is
 * still displaced, moves go into the first child's translationY instead of a scroll. On release
 * the translation is animated back to zero.
 */
package com.jallazo.aijia_1.util.tanxingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that lets its content be pulled past the top or bottom edge by half the finger
 * movement and springs it back when released.
 */
public class BounceScrollView extends ScrollView {

    private static final long BOUNCE_DURATION = 300;

    private float lastY;

    public BounceScrollView(Context context) {
        super(context);
    }

    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BounceScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A child that takes ACTION_DOWN keeps it from reaching onTouchEvent, so the baseline is
        // also recorded here for moves this view later intercepts.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        if (content == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                // Stops a running spring-back, so a new drag continues from the offset where the
                // content is now.
                content.animate().cancel();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                float offset = content.getTranslationY();
                boolean pullTop = !canScrollVertically(-1) && dy > 0;
                boolean pullBottom = !canScrollVertically(1) && dy < 0;
                if (offset != 0 || pullTop || pullBottom) {
                    // Half the finger distance, and crossing zero is clamped. For example, with
                    // offset 10 and dy -30, next is -5, so it is set to 0 and the content rests
                    // instead of overshooting to the other edge.
                    float next = offset + dy / 2;
                    if (offset > 0 && next < 0 || offset < 0 && next > 0) {
                        next = 0;
                    }
                    content.setTranslationY(next);
                    // Consuming the move keeps ScrollView from also scrolling while the content is
                    // displaced.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Super still receives the up or cancel event below, so ScrollView's own fling
                // handling runs alongside the 300 ms return.
                if (content.getTranslationY() != 0) {
                    content.animate().translationY(0f).setDuration(BOUNCE_DURATION);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
