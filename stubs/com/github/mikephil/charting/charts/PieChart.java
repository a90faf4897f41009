/*
 * Stand-in for MPAndroidChart 3.1.0 (com.github.PhilJay:MPAndroidChart, not served here): only the
 * members the app calls, drawn plainly.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * A pie chart: one slice per entry starting at the top, clockwise, with a hole holding the centre
 * text, the slice labels and values. A tap or highlightValue(index, 0) selects a slice.
 */
public class PieChart extends Chart<PieData> {

    private boolean usePercentValues;
    private float minAngleForSlices;
    private CharSequence centerText = "";
    private boolean drawCenterText = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float[] angles = new float[0];

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    public void setMinAngleForSlices(float minAngle) {
        minAngleForSlices = minAngle;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    /** The x of a pie highlight is the index of the slice. */
    @Override
    protected Entry getEntryForHighlight(Highlight highlight) {
        PieDataSet set = mData == null ? null : mData.getDataSet();
        int index = (int) highlight.getX();
        return set == null || index < 0 || index >= set.getEntryCount() ? null : set.getEntryForIndex(index);
    }

    private float total() {
        float total = 0;
        PieDataSet set = mData.getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += Math.abs(set.getEntryForIndex(i).getValue());
        }
        return total;
    }

    // sweep angle of each slice, no slice under the minimum angle when they all fit
    private void computeAngles() {
        PieDataSet set = mData.getDataSet();
        int count = set.getEntryCount();
        float total = total();
        angles = new float[count];
        float missing = 0, overMin = 0;
        boolean useMin = minAngleForSlices > 0 && count * minAngleForSlices <= 360f;
        for (int i = 0; i < count; i++) {
            float angle = total == 0 ? 360f / count : Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f;
            if (useMin && angle < minAngleForSlices) {
                missing += minAngleForSlices - angle;
                angles[i] = minAngleForSlices;
            } else {
                angles[i] = angle;
                overMin += useMin ? angle - minAngleForSlices : 0;
            }
        }
        if (missing > 0 && overMin > 0) {
            for (int i = 0; i < count; i++) {
                if (angles[i] > minAngleForSlices) {
                    angles[i] -= (angles[i] - minAngleForSlices) / overMin * missing;
                }
            }
        }
    }

    @Override
    protected void drawChart(Canvas canvas) {
        computeAngles();
        PieDataSet set = mData.getDataSet();
        float total = total();
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float shift = dp(8);
        float radius = Math.min(getWidth(), getHeight()) / 2f - shift;
        ValueFormatter formatter = mData.getValueFormatter();

        float start = 270f;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < angles.length; i++) {
            boolean highlighted = mHighlight != null && (int) mHighlight.getX() == i;
            float r = highlighted ? radius + shift : radius;
            paint.setColor(set.getColor(i));
            canvas.drawArc(new RectF(cx - r, cy - r, cx + r, cy + r), start, angles[i], true, paint);
            start += angles[i];
        }

        // hole
        paint.setColor(Color.WHITE);
        // Only the hole is drawn here, while MPAndroidChart's PieChart also draws a
        // half-transparent ring around the hole by default.
        canvas.drawCircle(cx, cy, radius * 0.5f, paint);

        // labels and values in the middle of each slice
        start = 270f;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < angles.length; i++) {
            PieEntry entry = set.getEntryForIndex(i);
            double mid = Math.toRadians(start + angles[i] / 2f);
            float x = cx + (float) Math.cos(mid) * radius * 0.75f;
            float y = cy + (float) Math.sin(mid) * radius * 0.75f;
            mTextPaint.setColor(mData.getValueTextColor());
            if (entry.getLabel() != null) {
                canvas.drawText(entry.getLabel(), x, y, mTextPaint);
            }
            if (set.isDrawValuesEnabled()) {
                float value = usePercentValues && total != 0 ? Math.abs(entry.getValue()) / total * 100f : entry.getValue();
                String text = formatter != null ? formatter.getPieLabel(value, entry) : String.valueOf(value);
                canvas.drawText(text, x, y + mTextPaint.getTextSize() * 1.2f, mTextPaint);
            }
            start += angles[i];
        }
        mTextPaint.setColor(Color.DKGRAY);
        if (drawCenterText && centerText.length() > 0) {
            canvas.drawText(centerText.toString(), cx, cy + mTextPaint.getTextSize() / 3f, mTextPaint);
        }
    }

    /**
     * A drag does not turn the pie here, and every time the finger lifts inside the circle the
     * slice under it is selected. MPAndroidChart's PieChart rotates on drag by default, and it
     * clears the selection when the selected slice is tapped again.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEmpty()) return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
            float radius = Math.min(getWidth(), getHeight()) / 2f;
            if (Math.hypot(dx, dy) > radius) {
                highlightValue(null, true);
                return true;
            }
            // angle clockwise from the top, where the first slice starts
            float angle = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 90f + 360f) % 360f);
            computeAngles();
            float end = 0;
            for (int i = 0; i < angles.length; i++) {
                end += angles[i];
                if (angle < end) {
                    highlightValue(i, 0);
                    break;
                }
            }
        }
        return true;
    }
}
