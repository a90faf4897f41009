/*
 * Marker shown above a tapped point of a statistics line chart. The constructor tints the layout's
 * background with the chart colour and picks black or white text from that colour's luminance,
 * with alpha forced to opaque. refreshContent writes the point's date, formatted by the grouping,
 * and its value before handing over to MarkerView.
 */
package com.selnevio.stark.Chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.selnevio.stark.Helpers.StarkHelper;
import com.selnevio.stark.R;
import com.selnevio.stark.Statistics;
import com.selnevio.stark.ValueFormatters.DayAxisValueFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The marker of the statistics charts: the date of the tapped value (as day, week or month by the
 * grouping) and its value with the unit, or as a duration when the values are seconds. The
 * background takes the chart's colour.
 */
public class StatisticsMarkerView extends MarkerView {

    private final TextView tvDate;
    private final TextView tvValue;
    private final String unit;
    private final boolean valuesInSeconds;
    /**
     * DAY until setGrouping is called; refreshContent reads it on every tap.
     */
    private Statistics.StatisticsGrouping grouping = Statistics.StatisticsGrouping.DAY;

    public StatisticsMarkerView(Context context, int layoutResource, String unit, int color, boolean valuesInSeconds) {
        super(context, layoutResource);
        this.unit = unit;
        this.valuesInSeconds = valuesInSeconds;
        tvDate = findViewById(R.id.tvDate);
        tvValue = findViewById(R.id.tvValue);

        LinearLayout background = findViewById(R.id.marker_background);
        Drawable drawable = background.getBackground();
        if (drawable != null) {
            // mutate gives this view its own drawable state, so the tint does not change other
            // views sharing the same background.
            drawable.mutate().setTint(color);
        } else {
            // Without a background drawable the colour is set directly.
            background.setBackgroundColor(color);
        }
        // dark text on light colours, white on dark ones
        int textColor = ColorUtils.calculateLuminance(color | 0xFF000000) > 0.5 ? Color.BLACK : Color.WHITE;
        tvDate.setTextColor(textColor);
        tvValue.setTextColor(textColor);
    }

    public void setGrouping(Statistics.StatisticsGrouping grouping) {
        this.grouping = grouping;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        Date date = DayAxisValueFormatter.dateOf(e.getX());
        String dateText;
        // WEEK shows "Week of" with day, short month and year, MONTH the full month and year, and
        // any other grouping the weekday with the date; all formats use the default locale.
        if (grouping == Statistics.StatisticsGrouping.WEEK) {
            dateText = "Week of " + new SimpleDateFormat("d MMM yyyy").format(date);
        } else if (grouping == Statistics.StatisticsGrouping.MONTH) {
            dateText = new SimpleDateFormat("MMMM yyyy").format(date);
        } else {
            dateText = new SimpleDateFormat("EEE, d MMM yyyy").format(date);
        }
        tvDate.setText(dateText);

        if (valuesInSeconds) {
            // Durations are truncated to whole seconds before formatting.
            tvValue.setText(StarkHelper.secondsToHumanReadableTime((int) e.getY()));
        } else {
            // Numbers keep up to two decimals, so 22.5 with unit kg reads "22.5 kg"; a null or
            // empty unit leaves no trailing space.
            tvValue.setText(StarkHelper.getFormatter().format(e.getY()) + (unit == null || unit.isEmpty() ? "" : " " + unit));
        }
        // Called after both texts are set, so MarkerView works with the new content.
        super.refreshContent(e, highlight);
    }
}
