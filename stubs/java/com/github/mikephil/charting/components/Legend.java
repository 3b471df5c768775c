/*
 * Stand-in for MPAndroidChart v3 (no registry here serves it), written from the two result screens' calls:
 * the legend, which this stand-in only switches on or off.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
