/*
 * Draws a square ring centred in the view: a light grey full-circle track, then three arcs in
 * fixed colours that start at the top and follow one another clockwise, then the percent string in
 * the middle. The setters only store state and call invalidate. All drawing happens in onDraw from
 * the current range, values and percent.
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
 * Ring chart: three coloured arcs, one after another, whose lengths are their values' shares of
 * the range (a value equal to the range fills the ring), over a grey track, with the percent text
 * in the middle.
 */
public class CircularCounter extends View {

    private static final int[] COLORS = {Color.rgb(0xFB, 0x8C, 0x00), Color.rgb(0x43, 0xA0, 0x47), Color.rgb(0x1E, 0x88, 0xE5)};

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final double[] values = new double[3];
    private int range = 100;
    private String percent = "";

    public CircularCounter(Context context) {
        this(context, null);
    }

    public CircularCounter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularCounter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(10 * density);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(20 * density);
    }

    public void setRange(int range) {
        this.range = range;
        invalidate();
    }

    public void setValues(double first, double second, double third) {
        values[0] = first;
        values[1] = second;
        values[2] = third;
        invalidate();
    }

    public void setPercent(String percent) {
        this.percent = percent == null ? "" : percent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The oval is inset by half the stroke width, so the thick stroke's outer edge stays
        // inside the square instead of being clipped by the view bounds.
        float inset = arcPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        oval.set(left + inset, top + inset, left + size - inset, top + size - inset);
        arcPaint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, arcPaint);
        // -90 degrees is twelve o'clock, because Canvas angles start at three o'clock and grow
        // clockwise.
        float start = -90;
        for (int i = 0; i < values.length; i++) {
            // Each sweep is the value's share of range times 360. With range 100 and values 30, 20
            // and 10, the arcs span 108, 72 and 36 degrees, each starting where the previous one
            // ended. A range of zero or less draws empty arcs instead of dividing by zero. Values
            // that add up to more than range run past the top and overlap the first arc.
            float sweep = range <= 0 ? 0 : (float) (values[i] / range * 360);
            arcPaint.setColor(COLORS[i]);
            canvas.drawArc(oval, start, sweep, false, arcPaint);
            start += sweep;
        }
        // ascent is negative, so subtracting half of descent plus ascent lowers the baseline just
        // enough to centre the glyphs vertically on the view's middle.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(percent, getWidth() / 2f, baseline, textPaint);
    }
}
