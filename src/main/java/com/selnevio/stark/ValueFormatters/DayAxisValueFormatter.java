package com.selnevio.stark.ValueFormatters;

import android.text.format.DateUtils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.selnevio.stark.Statistics;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Labels x values that are dates in epoch milliseconds: days and weeks (at their first day) as
 * "5 Mar", months as "Mar 24". Day and week labels get the year too when the chart's data spans
 * more than 300 days.
 */
public class DayAxisValueFormatter extends ValueFormatter {

    private static final float SPAN_WITH_YEAR = 300f * DateUtils.DAY_IN_MILLIS;

    private final LineChart chart;
    private Statistics.StatisticsGrouping grouping = Statistics.StatisticsGrouping.DAY;

    public DayAxisValueFormatter(LineChart chart) {
        this.chart = chart;
    }

    public void setGrouping(Statistics.StatisticsGrouping grouping) {
        this.grouping = grouping;
    }

    @Override
    public String getFormattedValue(float value) {
        String pattern;
        if (grouping == Statistics.StatisticsGrouping.MONTH) {
            pattern = "MMM yy";
        } else {
            pattern = dataSpan() > SPAN_WITH_YEAR ? "d MMM yy" : "d MMM";
        }
        return new SimpleDateFormat(pattern).format(dateOf(value));
    }

    /**
     * The date of an x value, rounded to the quarter hour: a float holds a midnight only to about
     * a minute either side, and every time zone's midnight lies on a quarter hour of UTC.
     */
    public static Date dateOf(float value) {
        return new Date(Math.round(value / 900000.0) * 900000);
    }

    private float dataSpan() {
        if (chart.getData() == null || chart.getData().getDataSetCount() == 0) {
            return 0;
        }
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (int s = 0; s < chart.getData().getDataSetCount(); s++) {
            int count = chart.getData().getDataSetByIndex(s).getEntryCount();
            for (int i = 0; i < count; i++) {
                float x = chart.getData().getDataSetByIndex(s).getEntryForIndex(i).getX();
                min = Math.min(min, x);
                max = Math.max(max, x);
            }
        }
        return max - min;
    }
}
