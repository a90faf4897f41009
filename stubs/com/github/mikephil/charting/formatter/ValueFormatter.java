/*
 * Stand-in for MPAndroidChart 3.1.0 (com.github.PhilJay:MPAndroidChart, not served here): only the
 * members the app calls, drawn plainly.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.PieEntry;

import java.text.DecimalFormat;

/** Turns values into the text of axis labels and value labels. */
public abstract class ValueFormatter {

    /** Used by the other methods unless they are overridden. */
    public String getFormattedValue(float value) {
        return new DecimalFormat("0.##").format(value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    public String getPieLabel(float value, PieEntry pieEntry) {
        return getFormattedValue(value);
    }
}
