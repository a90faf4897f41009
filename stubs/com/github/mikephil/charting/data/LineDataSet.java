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
        LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER
    }

    private Mode mode = Mode.LINEAR;
    private float cubicIntensity = 0.2f;
    private boolean drawFilled;
    private Drawable fillDrawable;
    private int fillColor = 0xFF8CEAFF;
    private boolean drawCircles = true;
    private boolean drawVerticalHighlight = true;
    private boolean drawHorizontalHighlight = true;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    public void setCubicIntensity(float intensity) {
        cubicIntensity = intensity;
    }

    public float getCubicIntensity() {
        return cubicIntensity;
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

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public void setDrawHighlightIndicators(boolean enabled) {
        drawVerticalHighlight = enabled;
        drawHorizontalHighlight = enabled;
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
        drawHorizontalHighlight = enabled;
    }

    public boolean isVerticalHighlightIndicatorEnabled() {
        return drawVerticalHighlight;
    }

    public boolean isHorizontalHighlightIndicatorEnabled() {
        return drawHorizontalHighlight;
    }
}
