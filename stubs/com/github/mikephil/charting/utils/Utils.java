/*
 * Stand-in for MPAndroidChart 3.1.0 (com.github.PhilJay:MPAndroidChart, not served here): only the
 * members the app calls, drawn plainly.
 */
package com.github.mikephil.charting.utils;

import android.content.Context;

/** Chart utilities; the charts here take their display metrics from their views. */
public abstract class Utils {

    public static void init(Context context) {
    }
}
