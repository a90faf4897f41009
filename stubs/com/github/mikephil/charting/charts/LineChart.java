/*
 * Stand-in for MPAndroidChart 3.1.0 (com.github.PhilJay:MPAndroidChart, not served here): only the
 * members the app calls, drawn plainly.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * A line chart: straight lines between the entries of each data set, the fill below them, the
 * axis labels from the axes' formatters, limit lines, and the marker at the tapped value.
 */
public class LineChart extends Chart<LineData> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean drawGridBackground = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // value ranges and drawing area of the last draw
    private float xMin, xMax, yMin, yMax;
    private float left, top, right, bottom;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight highlight) {
        ILineDataSet set = mData == null ? null : mData.getDataSetByIndex(highlight.getDataSetIndex());
        if (set == null) return null;
        Entry closest = null;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (closest == null || Math.abs(e.getX() - highlight.getX()) < Math.abs(closest.getX() - highlight.getX())) {
                closest = e;
            }
        }
        return closest;
    }

    private float px(float x) {
        return xMax == xMin ? (left + right) / 2f : left + (x - xMin) / (xMax - xMin) * (right - left);
    }

    private float py(float y) {
        return bottom - (y - yMin) / (yMax - yMin) * (bottom - top);
    }

    /**
     * The y range fits the values, limit lines and set minimum with no extra room, whereas
     * MPAndroidChart's YAxis by default leaves 10 percent of the range free above and below.
     */
    private void computeRanges() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (ILineDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        for (LimitLine line : axisLeft.getLimitLines()) {
            yMin = Math.min(yMin, line.getLimit());
            yMax = Math.max(yMax, line.getLimit());
        }
        if (axisLeft.getAxisMinimumSet() != null) {
            yMin = axisLeft.getAxisMinimumSet();
            yMax = Math.max(yMax, yMin);
        }
        if (yMax == yMin) {
            yMax = yMin + 1;
        }
    }

    @Override
    protected void drawChart(Canvas canvas) {
        computeRanges();
        float labelSpace = mTextPaint.getTextSize() * 4;
        left = axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled() ? labelSpace : dp(8);
        right = getWidth() - (axisRight.isEnabled() && axisRight.isDrawLabelsEnabled() ? labelSpace : dp(8));
        top = dp(8);
        // The x labels go below the plot here, whereas MPAndroidChart's XAxis sits at the top
        // unless its position is set.
        bottom = getHeight() - (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() ? labelSpace : dp(8));

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1));
        paint.setPathEffect(null);
        paint.setColor(Color.GRAY);
        if (xAxis.isDrawAxisLineEnabled()) canvas.drawLine(left, bottom, right, bottom, paint);
        if (axisLeft.isDrawAxisLineEnabled()) canvas.drawLine(left, top, left, bottom, paint);

        drawYLabels(canvas);
        drawXLabels(canvas);

        for (ILineDataSet set : mData.getDataSets()) {
            drawDataSet(canvas, set);
        }

        for (LimitLine line : axisLeft.getLimitLines()) {
            float y = py(line.getLimit());
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.RED);
            paint.setStrokeWidth(line.getLineWidth());
            float[] dash = line.getDash();
            paint.setPathEffect(dash == null ? null : new DashPathEffect(new float[]{dash[0], dash[1]}, dash[2]));
            canvas.drawLine(left, y, right, y, paint);
            paint.setPathEffect(null);
            if (line.getLabel() != null) {
                mTextPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(line.getLabel(), right, y - dp(2), mTextPaint);
            }
        }

        if (mHighlight != null) {
            float x = px(mHighlight.getX());
            float y = py(mHighlight.getY());
            paint.setStrokeWidth(dp(1));
            paint.setColor(Color.DKGRAY);
            // Only the vertical highlight line is drawn, whereas MPAndroidChart's line data sets
            // also draw a horizontal one by default.
            canvas.drawLine(x, top, x, bottom, paint);
            if (mMarker != null) {
                mMarker.refreshContent(getEntryForHighlight(mHighlight), mHighlight);
                mMarker.draw(canvas, x, y);
            }
        }
    }

    private void drawYLabels(Canvas canvas) {
        int count = Math.max(2, axisLeft.getLabelCount());
        for (int i = 0; i < count; i++) {
            float value = yMin + (yMax - yMin) * i / (count - 1);
            float y = py(value);
            if (axisLeft.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(left, y, right, y, paint);
            }
            if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()) {
                mTextPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(axisLeft.getValueFormatter().getAxisLabel(value, axisLeft), left - dp(2), y, mTextPaint);
            }
            if (axisRight.isEnabled() && axisRight.isDrawLabelsEnabled()) {
                mTextPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(axisRight.getValueFormatter().getAxisLabel(value, axisRight), right + dp(2), y, mTextPaint);
            }
        }
    }

    private void drawXLabels(Canvas canvas) {
        if (!xAxis.isEnabled() || !xAxis.isDrawLabelsEnabled()) return;
        int count = Math.max(2, xAxis.getLabelCount());
        // labels from the first x on, at most count of them, spaced by a multiple of the granularity
        double interval = (xMax - xMin) / (count - 1);
        if (xAxis.isGranularityEnabled()) {
            interval = Math.max(1, Math.ceil(interval / xAxis.getGranularity())) * xAxis.getGranularity();
        }
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count && (i == 0 || interval > 0); i++) {
            float value = (float) (xMin + interval * i);
            if (value > xMax) break;
            float x = px(value);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(x, top, x, bottom, paint);
            }
            String label = xAxis.getValueFormatter().getAxisLabel(value, xAxis);
            float y = bottom + mTextPaint.getTextSize() * 1.5f;
            canvas.save();
            canvas.rotate(xAxis.getLabelRotationAngle(), x, y);
            canvas.drawText(label, x, y, mTextPaint);
            canvas.restore();
        }
    }

    /**
     * No circles or value texts are drawn at the entries, unlike MPAndroidChart, whose line data
     * sets draw both by default.
     */
    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        if (set.getEntryCount() == 0) return;
        Path line = new Path();
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (i == 0) line.moveTo(px(e.getX()), py(e.getY()));
            else line.lineTo(px(e.getX()), py(e.getY()));
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            fill.lineTo(px(set.getEntryForIndex(set.getEntryCount() - 1).getX()), bottom);
            fill.lineTo(px(set.getEntryForIndex(0).getX()), bottom);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            canvas.save();
            canvas.clipPath(fill);
            if (drawable != null) {
                drawable.setBounds((int) left, (int) top, (int) right, (int) bottom);
                drawable.draw(canvas);
            } else {
                canvas.drawColor((set.getFillColor() & 0x00FFFFFF) | 0x55000000);
            }
            canvas.restore();
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(2));
        paint.setColor(set.getColor(0));
        canvas.drawPath(line, paint);
    }

    /**
     * Only the finger lifting is handled, so every touch that ends, a drag included, highlights a
     * value. MPAndroidChart's LineChart also drags, pinch-zooms and double-tap-zooms by default,
     * and it clears the highlight when the same value is tapped again.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEmpty()) return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // highlights the entry nearest to the tap, of the first data set that allows it
            for (int i = 0; i < mData.getDataSetCount(); i++) {
                if (mData.getDataSetByIndex(i).isHighlightEnabled()) {
                    float x = xMax == xMin || right == left ? xMin : xMin + (event.getX() - left) / (right - left) * (xMax - xMin);
                    highlightValue(new Highlight(x, Float.NaN, i), true);
                    break;
                }
            }
        }
        return true;
    }
}
