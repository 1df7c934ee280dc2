/*
 * Rebuilds a rounded-rect path at the current size on every draw. The canvas is clipped to that
 * path around the ImageView's normal drawing, so any drawable or scale type gets round corners.
 */
package com.jallazo.aijia_1.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose content is clipped to a rectangle with rounded corners (8dp radius).
 */
public class RoundedCornerBitmap extends ImageView {

    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private final float radius;

    public RoundedCornerBitmap(Context context) {
        this(context, null);
    }

    public RoundedCornerBitmap(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedCornerBitmap(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The radius is in pixels: 8dp times density, or 24px on a screen with density 3.0.
        radius = 8 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // The save/restore pair limits the clip to the image's own drawing, so later drawing on
        // this canvas is not clipped.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
