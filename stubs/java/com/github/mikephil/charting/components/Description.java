/*
 * Stand-in for MPAndroidChart v3 (no registry here serves it), written from the two result screens' calls:
 * the text drawn in the chart's corner.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class Description extends ComponentBase {
    private String text = "";
    private float textSize = 12f;
    private int textColor = Color.BLACK;

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextColor() {
        return textColor;
    }
}
