/*
 * Stand-in for MPAndroidChart v3 (no registry here serves it), written from the two result screens' calls:
 * the marker shapes of a scatter set.
 */
package com.github.mikephil.charting.charts;

public final class ScatterChart {
    public enum ScatterShape {
        X
    }

    private ScatterChart() {
    }
}
