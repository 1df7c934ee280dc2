// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), not served by any registry:
// a view drawing the data sets as lines over x labels, with value axes and a legend.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;
import java.util.Locale;

public class LineChart extends View {
    private static final int LABEL_COUNT = 5;

    private final float dp;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private LineData data;
    /**
     * Starts as null, so no description is drawn until one is set; MPAndroidChart 2.x instead
     * starts with placeholder description text that shows in the corner of the chart.
     */
    private String description;
    private String noDataTextDescription;
    private boolean drawGridBackground = true;
    private boolean drawBorders;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean pinchZoom;
    private boolean doubleTapToZoomEnabled = true;
    private float phaseX = 1f;

    private float left;
    private float top;
    private float right;
    private float bottom;
    private float yMin;
    private float yMax;
    private int xCount;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = context.getResources().getDisplayMetrics().density;
    }

    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    public void setNoDataTextDescription(String text) {
        noDataTextDescription = text;
        invalidate();
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
        invalidate();
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
        invalidate();
    }

    /**
     * This setter and the four after it only store a flag: this stub handles no touch input,
     * unlike MPAndroidChart, whose LineChart lets the user drag, pinch-zoom and double-tap to
     * zoom.
     */
    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public void clear() {
        data = null;
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Reveals the lines from left to right over the given time. */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseX = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTextSize(10 * dp);
        if (!computeRange()) {
            paint.setColor(Color.GRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            // A set no-data description replaces the default message here; MPAndroidChart 2.x
            // keeps the default message and draws the description as a second line beneath it.
            String text = noDataTextDescription == null ? "No chart data available." : noDataTextDescription;
            canvas.drawText(text, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float textHeight = paint.getTextSize();
        left = axisLeft.isEnabled() ? labelWidth() + 8 * dp : 10 * dp;
        right = getWidth() - (axisRight.isEnabled() ? labelWidth() + 8 * dp : 10 * dp);
        boolean labelsOnTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        top = 12 * dp + (labelsOnTop ? textHeight + 6 * dp : 0);
        bottom = getHeight() - 2.5f * textHeight - (labelsOnTop ? 0 : textHeight + 6 * dp);
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFF0F0F0);
            canvas.drawRect(left, top, right, bottom, paint);
        }
        drawYAxis(canvas, axisLeft, left, Paint.Align.RIGHT, left - 4 * dp);
        drawYAxis(canvas, axisRight, right, Paint.Align.LEFT, right + 4 * dp);
        drawXAxis(canvas, labelsOnTop);
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.BLACK);
            canvas.drawRect(left, top, right, bottom, paint);
        }
        canvas.save();
        canvas.clipRect(0, 0, left + (right - left) * phaseX + 4 * dp, getHeight());
        for (LineDataSet set : data.getDataSets()) {
            drawDataSet(canvas, set);
        }
        canvas.restore();
        drawLegend(canvas);
        if (description != null && description.length() > 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.BLACK);
            paint.setTextSize(10 * dp);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - 8 * dp, getHeight() - 8 * dp, paint);
        }
    }

    /** Finds the value range, starting at zero and with 10% headroom; false when there is nothing to draw. */
    private boolean computeRange() {
        if (data == null || data.getXVals() == null || data.getDataSets() == null) {
            return false;
        }
        xCount = data.getXVals().size();
        boolean any = false;
        yMin = 0f;
        yMax = 0f;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                yMin = Math.min(yMin, e.getVal());
                yMax = Math.max(yMax, e.getVal());
                any = true;
            }
        }
        if (yMax == yMin) {
            yMax = yMin + 1f;
        }
        yMax += (yMax - yMin) * 0.1f;
        return any && xCount > 0;
    }

    private float xPos(int index) {
        return xCount <= 1 ? (left + right) / 2f : left + index * (right - left) / (xCount - 1);
    }

    private float yPos(float value) {
        return bottom - (value - yMin) / (yMax - yMin) * (bottom - top);
    }

    private String format(float value) {
        return value == Math.round(value) ? String.valueOf(Math.round(value)) : String.format(Locale.US, "%.1f", value);
    }

    private float labelWidth() {
        float width = 0f;
        for (int i = 0; i < LABEL_COUNT; i++) {
            width = Math.max(width, paint.measureText(format(yMin + (yMax - yMin) * i / (LABEL_COUNT - 1))));
        }
        return width;
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float x, Paint.Align align, float textX) {
        if (!axis.isEnabled()) {
            return;
        }
        paint.setStrokeWidth(dp);
        for (int i = 0; i < LABEL_COUNT; i++) {
            float value = yMin + (yMax - yMin) * i / (LABEL_COUNT - 1);
            float y = yPos(value);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(0xFFDDDDDD);
                canvas.drawLine(left, y, right, y, paint);
            }
            paint.setColor(axis.getTextColor());
            paint.setTextAlign(align);
            canvas.drawText(format(value), textX, y + paint.getTextSize() / 3f, paint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            canvas.drawLine(x, top, x, bottom, paint);
        }
    }

    private void drawXAxis(Canvas canvas, boolean labelsOnTop) {
        List<String> labels = data.getXVals();
        float widest = 0f;
        for (String label : labels) {
            widest = Math.max(widest, paint.measureText(label));
        }
        float spacing = xCount <= 1 ? Float.MAX_VALUE : (right - left) / (xCount - 1);
        int step = Math.max(1, (int) Math.ceil((widest + 4 * dp) / spacing));
        float axisY = labelsOnTop ? top : bottom;
        float textY = labelsOnTop ? top - 6 * dp : bottom + paint.getTextSize() + 4 * dp;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(dp);
        for (int i = 0; i < xCount; i += step) {
            float x = xPos(i);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(0xFFDDDDDD);
                canvas.drawLine(x, top, x, bottom, paint);
            }
            paint.setColor(xAxis.getTextColor());
            canvas.drawText(labels.get(i), x, textY, paint);
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            canvas.drawLine(left, axisY, right, axisY, paint);
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        List<Entry> entries = set.getEntries();
        if (entries.isEmpty()) {
            return;
        }
        path.reset();
        float prevX = 0f;
        float prevY = 0f;
        for (int i = 0; i < entries.size(); i++) {
            float x = xPos(entries.get(i).getXIndex());
            float y = yPos(entries.get(i).getVal());
            if (i == 0) {
                path.moveTo(x, y);
            } else if (set.isDrawCubicEnabled()) {
                float midX = (prevX + x) / 2f;
                path.cubicTo(midX, prevY, midX, y, x, y);
            } else {
                path.lineTo(x, y);
            }
            prevX = x;
            prevY = y;
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            fill.lineTo(prevX, bottom);
            fill.lineTo(xPos(entries.get(0).getXIndex()), bottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getFillColor());
            paint.setAlpha(85);
            canvas.drawPath(fill, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.5f * dp);
        paint.setColor(set.getColor());
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(set.getValueTextSize() * dp);
        for (Entry e : entries) {
            float x = xPos(e.getXIndex());
            float y = yPos(e.getVal());
            if (set.isDrawCirclesEnabled()) {
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, 3 * dp, paint);
            }
            paint.setColor(set.getValueTextColor());
            canvas.drawText(format(e.getVal()), x, y - 5 * dp, paint);
        }
        paint.setTextSize(10 * dp);
    }

    private void drawLegend(Canvas canvas) {
        float size = legend.getFormSize() * dp;
        float x = left;
        float y = getHeight() - paint.getTextSize();
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.LEFT);
        for (LineDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            if (legend.getForm() == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(x + size / 2f, y - size / 2f, size / 2f, paint);
            } else {
                canvas.drawRect(x, y - size, x + size, y, paint);
            }
            x += size + 4 * dp;
            String label = set.getLabel() == null ? "" : set.getLabel();
            paint.setColor(legend.getTextColor());
            canvas.drawText(label, x, y, paint);
            x += paint.measureText(label) + 12 * dp;
        }
    }
}
