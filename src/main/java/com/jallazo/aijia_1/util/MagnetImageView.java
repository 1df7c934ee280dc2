/*
 * Handles its own touches. A press scales the view down, and an up or cancel scales it back. An up
 * inside the bounds calls performClick, which runs any standard click listener and then the
 * OnViewClickListener.
 */
package com.jallazo.aijia_1.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * ImageView that sinks to 90% while pressed and springs back on release. A release inside the
 * view counts as a click and is reported to the OnViewClickListener.
 */
public class MagnetImageView extends ImageView {

    public interface OnViewClickListener {
        void onViewClick(MagnetImageView view);
    }

    private static final float PRESSED_SCALE = 0.9f;
    private static final long DURATION = 100;

    /**
     * Set through setOnClickIntent. While it is null, only standard click listeners react.
     */
    private OnViewClickListener onViewClickListener;

    public MagnetImageView(Context context) {
        super(context);
    }

    public MagnetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MagnetImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnClickIntent(OnViewClickListener listener) {
        onViewClickListener = listener;
    }

    @Override
    public boolean performClick() {
        // super.performClick runs an OnClickListener set the usual way and sends the accessibility
        // click event, so both kinds of listener fire.
        boolean handled = super.performClick();
        if (onViewClickListener != null) {
            onViewClickListener.onViewClick(this);
            // A registered view listener makes the click count as handled, even with no standard
            // listener set.
            return true;
        }
        return handled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled view consumes nothing, so the touch passes on to its parent.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE).setDuration(DURATION);
                break;
            case MotionEvent.ACTION_UP:
                animate().scaleX(1f).scaleY(1f).setDuration(DURATION);
                // Coordinates are relative to the view, so a finger slid off before release falls
                // outside 0..width or 0..height and gives no click.
                boolean inside = event.getX() >= 0 && event.getX() <= getWidth()
                        && event.getY() >= 0 && event.getY() <= getHeight();
                if (inside) {
                    performClick();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                animate().scaleX(1f).scaleY(1f).setDuration(DURATION);
                break;
            default:
                break;
        }
        // Consuming every event, down included, keeps the following move and up events coming to
        // this view.
        return true;
    }
}
