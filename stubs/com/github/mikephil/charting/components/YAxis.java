/*
 * Stand-in for MPAndroidChart 3.1.0 (com.github.PhilJay:MPAndroidChart, not served here): only the
 * members the app calls, drawn plainly.
 */
package com.github.mikephil.charting.components;

/** A y axis of a line chart, left or right. */
public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT
    }
}
