/*
 * Stand-in for MPAndroidChart 3.1.0 (com.github.PhilJay:MPAndroidChart, not served here): only the
 * members the app calls, drawn plainly.
 */
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/** A data set drawn as a line, optionally filled below. */
public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    public enum Mode {
        HORIZONTAL_BEZIER
    }

    private boolean drawFilled;
    private Drawable fillDrawable;
    private int fillColor = 0xFF8CEAFF;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    /** Lines are drawn straight here. */
    public void setMode(Mode mode) {
    }

    public void setCubicIntensity(float intensity) {
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public void setFillDrawable(Drawable drawable) {
        fillDrawable = drawable;
    }

    @Override
    public Drawable getFillDrawable() {
        return fillDrawable;
    }

    public void setFillColor(int color) {
        fillColor = color;
        fillDrawable = null;
    }

    @Override
    public int getFillColor() {
        return fillColor;
    }

    /** No circles are drawn here; the highlight is always a vertical line. */
    public void setDrawCircles(boolean enabled) {
    }

    public void setDrawHighlightIndicators(boolean enabled) {
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
    }
}
