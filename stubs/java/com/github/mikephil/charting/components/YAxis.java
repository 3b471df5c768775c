/*
 * Stand-in for MPAndroidChart v3 (no registry here serves it), written from the two result screens' calls:
 * a y axis; inverted, it draws larger values lower.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private boolean inverted;

    public YAxis() {
        maximum = 100f;
        granularityEnabled = false;
    }

    public void removeAllLimitLines() {
    }

    public void setDrawLimitLinesBehindData(boolean behind) {
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    public boolean isInverted() {
        return inverted;
    }
}
