/*
 * Ties the shimmer to window attachment. It starts after attaching and is cancelled before the
 * detach reaches super, so no sweep keeps running for a view that is off screen. Reattaching
 * starts it again.
 */
package com.jallazo.aijia_1.view;

import android.content.Context;
import android.util.AttributeSet;

import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

/**
 * Text with a light band sweeping across it over and over while the view is attached.
 */
public class ShineTextView extends ShimmerTextView {

    /**
     * One Shimmer per view, reused across attach cycles.
     */
    private final Shimmer shimmer = new Shimmer();

    public ShineTextView(Context context) {
        super(context);
    }

    public ShineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        shimmer.start(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        shimmer.cancel();
        super.onDetachedFromWindow();
    }
}
