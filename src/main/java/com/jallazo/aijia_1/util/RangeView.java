/*
 * Draws the full rounded track first, then, when there is progress, a rounded fill over its left
 * part. Each setter stores its value and calls invalidate so the bar redraws.
 */
package com.jallazo.aijia_1.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rounded horizontal bar filled from the left in proportion to current count over max count,
 * drawn over a track in the back colour.
 */
public class RangeView extends View {

    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * A new view has max 100 and current 0, so it shows an empty track.
     */
    private float maxCount = 100;
    private float currentCount;

    public RangeView(Context context) {
        this(context, null);
    }

    public RangeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backPaint.setColor(Color.LTGRAY);
        fillPaint.setColor(Color.rgb(0xFB, 0x8C, 0x00));
    }

    public void setBackColor(int color) {
        backPaint.setColor(color);
        invalidate();
    }

    public void setMaxCount(float maxCount) {
        this.maxCount = maxCount;
        invalidate();
    }

    public void setCurrentCount(float currentCount) {
        this.currentCount = currentCount;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height makes both ends fully round.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, backPaint);
        // The fraction is clamped to 0..1, and a max of zero or less draws no fill. For example,
        // 30 of 120 gives 0.25.
        float fraction = maxCount <= 0 ? 0 : Math.max(0, Math.min(1, currentCount / maxCount));
        if (fraction > 0) {
            // The fill is at least one height wide so it keeps its full pill shape. On a bar 400px
            // wide and 20px high, 0.25 ends the fill at 100px, while 0.01 still ends it at 20px.
            rect.right = Math.max(getHeight(), getWidth() * fraction);
            canvas.drawRoundRect(rect, radius, radius, fillPaint);
        }
    }
}
