// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), not served by any registry:
// a value axis on one side of the plot, which can be switched off.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
