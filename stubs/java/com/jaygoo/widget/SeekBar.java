/*
 * Stand-in for RangeSeekBar's thumb (no registry here serves RangeSeekBar): holds its value.
 */
package com.jaygoo.widget;

public class SeekBar {
    float progress;

    public float getProgress() {
        return progress;
    }
}
