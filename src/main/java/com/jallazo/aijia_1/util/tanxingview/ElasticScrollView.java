/*
 * Keeps the bounce of its parent and forwards each scroll position change to one optional
 * listener, after ScrollView's own handling. The bounce offset is a view translation, not a scroll
 * change, so pulling past an edge is not reported. Passing this view as the first argument lets
 * one listener serve several views.
 */
package com.jallazo.aijia_1.util.tanxingview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Bouncing ScrollView that reports every scroll position change to an ELCScrollViewListener.
 */
public class ElasticScrollView extends BounceScrollView {

    public interface ELCScrollViewListener {
        void onScrollChanged(ElasticScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    private ELCScrollViewListener scrollViewListener;

    public ElasticScrollView(Context context) {
        super(context);
    }

    public ElasticScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ElasticScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only one listener is kept, so a second call replaces the first, and null stops the
     * forwarding.
     */
    public void setScrollViewListener(ELCScrollViewListener listener) {
        scrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
