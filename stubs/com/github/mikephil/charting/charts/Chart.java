/*
 * Stand-in for MPAndroidChart 3.1.0 (com.github.PhilJay:MPAndroidChart, not served here): only the
 * members the app calls, drawn plainly.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Base of the charts: holds the data, description, legend, marker and the highlighted value, and
 * shows the no-data text while there is no data.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup {

    protected T mData;
    protected Highlight mHighlight;
    protected IMarker mMarker;
    protected OnChartValueSelectedListener mSelectionListener;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private String noDataText = "No chart data available.";
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextSize(dp(10));
    }

    protected float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() <= 0;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public IMarker getMarker() {
        return mMarker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    /** Nothing is animated here: the chart is drawn at once. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        invalidate();
    }

    /** Highlights the value at x of the given data set and tells the listener. */
    public void highlightValue(float x, int dataSetIndex) {
        if (mData == null || dataSetIndex < 0 || dataSetIndex >= mData.getDataSetCount()) {
            highlightValue(null, true);
        } else {
            highlightValue(new Highlight(x, Float.NaN, dataSetIndex), true);
        }
    }

    public void highlightValue(Highlight highlight, boolean callListener) {
        Entry entry = highlight == null ? null : getEntryForHighlight(highlight);
        mHighlight = entry == null ? null : new Highlight(entry.getX(), entry.getY(), highlight.getDataSetIndex());
        if (callListener && mSelectionListener != null) {
            if (mHighlight == null) {
                mSelectionListener.onNothingSelected();
            } else {
                mSelectionListener.onValueSelected(entry, mHighlight);
            }
        }
        invalidate();
    }

    /** The entry a highlight points at, or null. */
    protected abstract Entry getEntryForHighlight(Highlight highlight);

    @Override
    protected void onDraw(Canvas canvas) {
        // The no-data text is shown here even when data is set but has no entries, unlike
        // MPAndroidChart, whose Chart draws it only while the data is null.
        if (isEmpty()) {
            if (noDataText != null && !noDataText.isEmpty()) {
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            }
            return;
        }
        drawChart(canvas);
    }

    protected abstract void drawChart(Canvas canvas);

    /**
     * Child views are not laid out in this stub, unlike MPAndroidChart, whose Chart lays each
     * child out over the chart's bounds.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
