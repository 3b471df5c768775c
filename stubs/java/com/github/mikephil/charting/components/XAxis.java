/*
 * Stand-in for MPAndroidChart v3 (no registry here serves it), written from the two result screens' calls:
 * the x axis, labelled at the bottom, top or both.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition {
        BOTTOM, BOTH_SIDED
    }

    private XAxisPosition position = XAxisPosition.BOTTOM;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }
}
