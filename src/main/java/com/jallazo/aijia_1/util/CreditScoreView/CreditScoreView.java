/*
 * All drawing happens in onDraw. It draws four concentric grid polygons with one corner per data
 * value, spokes from the centre to each outer corner, and a translucent filled polygon whose
 * corners sit on the spokes at each value's share of the scale. setData replaces the array and
 * redraws, and fewer than three values draw nothing. A single Path is reset and reused for every
 * polygon.
 */
package com.jallazo.aijia_1.util.CreditScoreView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Radar chart: one axis per data value, starting at the top and going clockwise, with the values
 * joined into a filled polygon over a grid of concentric polygons. Values are scaled against 100,
 * or against the largest value when that is bigger.
 */
public class CreditScoreView extends View {

    private static final int GRID_LEVELS = 4;

    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int[] data = new int[5];

    public CreditScoreView(Context context) {
        this(context, null);
    }

    public CreditScoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CreditScoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        gridPaint.setColor(0x99FFFFFF);
        areaPaint.setColor(0x80FFFFFF);
    }

    public void setData(int[] data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = data.length;
        if (count < 3) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is 80% of half the smaller padded side, while the centre is the view's centre
        // regardless of padding. For example, a 300 by 200 view without padding gives a radius of
        // 80.
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f * 0.8f;
        for (int level = 1; level <= GRID_LEVELS; level++) {
            float r = radius * level / GRID_LEVELS;
            path.reset();
            for (int i = 0; i < count; i++) {
                // Corner i sits i/count of a full turn clockwise from the top. x adds the sine and
                // y subtracts the cosine because screen y grows downward. With five values, the
                // second corner is 72 degrees clockwise from twelve o'clock.
                lineTo(i == 0, cx + r * sin(i, count), cy - r * cos(i, count));
            }
            path.close();
            canvas.drawPath(path, gridPaint);
        }
        // The scale starts at 100 and grows to the largest value, so no corner passes the outer
        // grid. With values up to 80, a value of 40 lands 40% of the way out.
        float max = 100;
        for (int value : data) {
            max = Math.max(max, value);
        }
        path.reset();
        for (int i = 0; i < count; i++) {
            float x = cx + radius * sin(i, count);
            float y = cy - radius * cos(i, count);
            canvas.drawLine(cx, cy, x, y, gridPaint);
            // Negative values are clamped to 0, which puts their corner at the centre.
            float r = radius * Math.max(0, data[i]) / max;
            lineTo(i == 0, cx + r * sin(i, count), cy - r * cos(i, count));
        }
        path.close();
        canvas.drawPath(path, areaPaint);
    }

    /**
     * The first corner starts a new contour with moveTo and later corners extend it with lineTo.
     * path.close() then joins the last corner back to the first.
     */
    private void lineTo(boolean first, float x, float y) {
        if (first) {
            path.moveTo(x, y);
        } else {
            path.lineTo(x, y);
        }
    }

    private static float sin(int i, int count) {
        return (float) Math.sin(2 * Math.PI * i / count);
    }

    private static float cos(int i, int count) {
        return (float) Math.cos(2 * Math.PI * i / count);
    }
}
