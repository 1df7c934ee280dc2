// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), not served by any registry:
// the row of data set colours and labels under the chart.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class Legend {
    private LegendForm form = LegendForm.SQUARE;
    private float formSize = 8f;
    private int textColor = Color.BLACK;

    public enum LegendForm {
        SQUARE, CIRCLE
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendForm getForm() {
        return form;
    }

    /** Size of the colour mark in dp. */
    public void setFormSize(float size) {
        formSize = size;
    }

    public float getFormSize() {
        return formSize;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }
}
