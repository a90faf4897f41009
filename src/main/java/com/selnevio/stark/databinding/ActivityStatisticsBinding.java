/*
 * Holds the views of the activity_statistics layout: a root CoordinatorLayout, an AdView, a
 * GradientCircularProgressIndicator, a LinearLayout, a LineChart and a PieChart, both charts from
 * the charting library, plus a toolbar. inflate builds the tree and delegates to bind. bind looks
 * up all six children by id in a fixed order and throws at the first one that is missing. Only
 * when every lookup succeeds does the private constructor run, so a binding that exists has every
 * field non-null.
 */
package com.selnevio.stark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.gms.ads.AdView;
import com.selnevio.stark.GradientCircularProgressIndicator;
import com.selnevio.stark.R;

/**
 * A ViewBinding for activity_statistics.xml layout file.
 */
public final class ActivityStatisticsBinding implements ViewBinding {
    /**
     * Private, so callers reach it through getRoot, which returns it as a CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Found under R.id.adViewStatistics.
     */
    @NonNull
    public final AdView adViewStatistics;

    @NonNull
    public final GradientCircularProgressIndicator circularProgress;

    /**
     * Looked up by R.id.layout_statistics; the field name is the camel-case form of that id.
     */
    @NonNull
    public final LinearLayout layoutStatistics;

    /**
     * Looked up by R.id.line_chart.
     */
    @NonNull
    public final LineChart lineChart;

    /**
     * Looked up by R.id.pie_chart.
     */
    @NonNull
    public final PieChart pieChart;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Takes the six children in the same order that bind resolves them; it is reachable only from
     * bind.
     */
    private ActivityStatisticsBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AdView adViewStatistics, @NonNull GradientCircularProgressIndicator circularProgress,
            @NonNull LinearLayout layoutStatistics, @NonNull LineChart lineChart,
            @NonNull PieChart pieChart, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.adViewStatistics = adViewStatistics;
        this.circularProgress = circularProgress;
        this.layoutStatistics = layoutStatistics;
        this.lineChart = lineChart;
        this.pieChart = pieChart;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attachment, so the root stays detached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached and adds the root to parent only when attachToParent is true. A null parent with
     * attachToParent set throws from addView.
     */
    @NonNull
    public static ActivityStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent lets the inflater derive layout params for the root, while attachToRoot false
        // leaves the adding to the explicit addView below.
        View rootView = inflater.inflate(R.layout.activity_statistics, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static ActivityStatisticsBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup assigns id before it searches, so breaking out of this labeled block leaves
        // id set to the view that was missing.
        missingId:
        {
            // The order is adViewStatistics, circularProgress, layout_statistics, line_chart,
            // pie_chart, toolbar, and later views are not checked once one fails.
            id = R.id.adViewStatistics;
            AdView adViewStatistics = ViewBindings.findChildViewById(rootView, id);
            if (adViewStatistics == null) {
                break missingId;
            }

            id = R.id.circularProgress;
            GradientCircularProgressIndicator circularProgress = ViewBindings.findChildViewById(rootView, id);
            if (circularProgress == null) {
                break missingId;
            }

            id = R.id.layout_statistics;
            LinearLayout layoutStatistics = ViewBindings.findChildViewById(rootView, id);
            if (layoutStatistics == null) {
                break missingId;
            }

            id = R.id.line_chart;
            LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
            if (lineChart == null) {
                break missingId;
            }

            // Example: if the first four lookups succeed and pie_chart is absent, id is
            // R.id.pie_chart at the break, and the toolbar is never searched for.
            id = R.id.pie_chart;
            PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
            if (pieChart == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed to bind is not a
            // CoordinatorLayout.
            return new ActivityStatisticsBinding((CoordinatorLayout) rootView, adViewStatistics, circularProgress,
                    layoutStatistics, lineChart, pieChart, toolbar);
        }
        // The failing id is converted to its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
