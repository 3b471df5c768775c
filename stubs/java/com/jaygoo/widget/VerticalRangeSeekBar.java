/*
 * Stand-in for RangeSeekBar's vertical bar (no registry here serves RangeSeekBar): the same bar
 * standing upright, its minimum at the bottom.
 */
package com.jaygoo.widget;

import android.content.Context;
import android.util.AttributeSet;

public class VerticalRangeSeekBar extends RangeSeekBar {
    public VerticalRangeSeekBar(Context context) {
        super(context);
    }

    public VerticalRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float fraction(float x, float y) {
        return 1f - y / Math.max(1, getHeight());
    }

    @Override
    protected boolean isVertical() {
        return true;
    }
}
