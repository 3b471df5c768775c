/*
 * Stand-in for MPAndroidChart v3 (no registry here serves it), written from the two result screens' calls:
 * an axis: its range and labels. The chart draws labels and grid on the left and x axes and draws no
 * right axis, so the label and grid settings are taken and kept by none.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    float minimum = 0f;
    float maximum = 1f;
    int labelCount = 6;
    float granularity = 1f;
    boolean granularityEnabled = true;
    ValueFormatter formatter = new ValueFormatter() {
        @Override
        public String getFormattedValue(float value) {
            return value == Math.round(value) ? String.valueOf(Math.round(value)) : String.valueOf(value);
        }
    };

    public void setAxisMinimum(float minimum) {
        this.minimum = minimum;
    }

    public void setAxisMaximum(float maximum) {
        this.maximum = maximum;
    }

    public float getAxisMinimum() {
        return minimum;
    }

    public float getAxisMaximum() {
        return maximum;
    }

    public void setLabelCount(int count, boolean force) {
        labelCount = count;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }

    public void setDrawLabels(boolean drawLabels) {
    }

    public void setDrawGridLines(boolean drawGridLines) {
    }

    public void setGridLineWidth(float width) {
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.formatter = formatter;
    }

    /** The label values: labelCount steps over the range, each a multiple of the granularity. */
    public float[] labelValues() {
        int count = Math.max(2, labelCount);
        float step = (maximum - minimum) / (count - 1);
        if (granularityEnabled && granularity > 0) step = Math.max(granularity, Math.round(step / granularity) * granularity);
        int n = (int) Math.floor((maximum - minimum) / step + 1e-4) + 1;
        float[] values = new float[n];
        for (int i = 0; i < n; i++) values[i] = minimum + i * step;
        return values;
    }

    public String label(float value) {
        return formatter.getFormattedValue(value);
    }
}
