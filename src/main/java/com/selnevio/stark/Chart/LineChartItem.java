/*
 * Builds and binds the list row for one line chart. getView inflates the row once and keeps its
 * title and chart in a ViewHolder tag. On every call it restyles the chart and labels the x axis
 * by grouping through DayAxisValueFormatter. It adds a duration formatter on the left axis when
 * needed and a StatisticsMarkerView, then hands over the data. All of this comes from the fields
 * fixed in the constructor, so a reused row is fully overwritten.
 */
package com.selnevio.stark.Chart;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.selnevio.stark.Helpers.StarkHelper;
import com.selnevio.stark.R;
import com.selnevio.stark.Statistics;
import com.selnevio.stark.ValueFormatters.DayAxisValueFormatter;

/**
 * One line chart of a statistics list, in R.layout.list_item_linechart (TextView chart_title over
 * LineChart chart). x values are dates in epoch milliseconds, labelled by the grouping; the title
 * is the data set's label. With valuesInSeconds the y values are durations and show as h:mm:ss.
 * Null data shows an empty chart.
 */
public class LineChartItem extends ChartItem {

    private final LineData data;
    private final String unit;
    private final Statistics.StatisticsGrouping grouping;
    private final int color;
    private final boolean valuesInSeconds;

    public LineChartItem(LineData data, String unit, Context context, Statistics.StatisticsGrouping grouping, int color, boolean valuesInSeconds) {
        this.data = data;
        this.unit = unit;
        this.grouping = grouping;
        this.color = color;
        this.valuesInSeconds = valuesInSeconds;
    }

    @Override
    public int getItemType() {
        return TYPE_LINECHART;
    }

    @Override
    public View getView(int position, View convertView, Context context) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_linechart, null);
            holder = new ViewHolder();
            holder.title = convertView.findViewById(R.id.chart_title);
            holder.chart = convertView.findViewById(R.id.chart);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the ViewHolder set above; this cast assumes
            // convertView came from a row of this same type.
            holder = (ViewHolder) convertView.getTag();
        }

        LineChart chart = holder.chart;
        chart.getDescription().setEnabled(false);
        chart.setDrawGridBackground(false);
        // An empty no-data text keeps a chart with null data blank instead of showing a message.
        chart.setNoDataText("");

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setLabelRotationAngle(-45);
        // Labels stay at least DAY_IN_MILLIS apart in x units, which is one day when x is in
        // milliseconds, even when zoomed in.
        xAxis.setGranularity(DateUtils.DAY_IN_MILLIS);
        xAxis.setLabelCount(5);
        // A fresh formatter per bind picks up this item's grouping, since the chart may have been
        // bound for another item before.
        DayAxisValueFormatter formatter = new DayAxisValueFormatter(chart);
        formatter.setGrouping(grouping);
        xAxis.setValueFormatter(formatter);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setLabelCount(5, false);
        // The left axis starts at 0 rather than at the data's minimum.
        leftAxis.setAxisMinimum(0f);
        if (valuesInSeconds) {
            leftAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // The float is truncated to whole seconds, so 95.7 shows as 1:35.
                    return StarkHelper.secondsToHumanReadableTime((int) value);
                }
            });
        }
        chart.getAxisRight().setEnabled(false);

        // The marker gets the same unit, colour and seconds flag as the axis, so its text matches
        // the labels.
        StatisticsMarkerView marker = new StatisticsMarkerView(context, R.layout.statistics_marker, unit, color, valuesInSeconds);
        marker.setGrouping(grouping);
        chart.setMarker(marker);

        // The title is reset to an empty string when there is no data set, so a reused row never
        // keeps an older chart's title.
        holder.title.setText(data != null && data.getDataSetCount() > 0 ? data.getDataSetByIndex(0).getLabel() : "");
        chart.setData(data);
        // invalidate redraws the chart with the new data and settings.
        chart.invalidate();

        return convertView;
    }

    private static class ViewHolder {
        TextView title;
        LineChart chart;
    }
}
