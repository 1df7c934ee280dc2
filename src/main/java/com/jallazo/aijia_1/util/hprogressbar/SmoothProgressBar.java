package com.jallazo.aijia_1.util.hprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Indeterminate horizontal progress bar: a segment a third of the width glides from left to right
 * once a second, over and over, while the view is shown.
 */
public class SmoothProgressBar extends View {

    private static final long PERIOD = 1000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SmoothProgressBar(Context context) {
        this(context, null);
    }

    public SmoothProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.rgb(0xFB, 0x8C, 0x00));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float fraction = (SystemClock.uptimeMillis() % PERIOD) / (float) PERIOD;
        float segment = getWidth() / 3f;
        float left = -segment + fraction * (getWidth() + segment);
        canvas.drawRect(left, 0, left + segment, getHeight(), paint);
        postInvalidateOnAnimation();
    }
}
