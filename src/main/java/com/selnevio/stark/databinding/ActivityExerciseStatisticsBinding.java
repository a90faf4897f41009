/*
 * Holds typed references to the views of the exercise statistics screen, so callers reach them as
 * fields instead of looking up ids themselves. A caller either inflates
 * R.layout.activity_exercise_statistics through one of the two inflate methods or passes an
 * already inflated root to bind. Both paths end in bind, which looks up each id under the root in
 * a fixed order and hands all the views it found to the private constructor. If any id is absent,
 * no binding is built and a NullPointerException names the first missing view. The object keeps no
 * other state: every field is final and is set once.
 */
package com.selnevio.stark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lankton.flowlayout.FlowLayout;

import com.google.android.gms.ads.AdView;
import com.selnevio.stark.GradientCircularProgressIndicator;
import com.selnevio.stark.R;

/**
 * The class is final and its only constructor is private, so instances come only from bind, called
 * directly or through inflate, and a caller never receives a partly filled binding.
 */
public final class ActivityExerciseStatisticsBinding implements ViewBinding {
  /**
   * The root view, typed as the CoordinatorLayout that bind casts it to; it is kept private and
   * exposed only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AdView adViewExerciseStatistics;

  /**
   * findChildViewById is generic, so the view found under this id is cast to
   * GradientCircularProgressIndicator when bind assigns it; a layout that puts another view type
   * under the id makes bind throw ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final GradientCircularProgressIndicator circularProgress;

  @NonNull
  public final FlowLayout flowlayout;

  @NonNull
  public final ImageView imgToolbarGrouping;

  @NonNull
  public final LinearLayout layoutExerciseStatistics;

  @NonNull
  public final ListView listviewChart;

  /**
   * The statistics come in pairs matched by suffix: a CardView named statisticsX here and a
   * TextView named txtStatisticsX further down, thirteen pairs from AvgDistance to TotalTime.
   */
  @NonNull
  public final CardView statisticsAvgDistance;

  @NonNull
  public final CardView statisticsAvgTime;

  @NonNull
  public final CardView statisticsCount;

  @NonNull
  public final CardView statisticsMaxDistance;

  @NonNull
  public final CardView statisticsMaxReps;

  @NonNull
  public final CardView statisticsMaxTime;

  @NonNull
  public final CardView statisticsMaxWeight;

  @NonNull
  public final CardView statisticsMinDistance;

  @NonNull
  public final CardView statisticsMinTime;

  @NonNull
  public final CardView statisticsTotalDistance;

  @NonNull
  public final CardView statisticsTotalReps;

  @NonNull
  public final CardView statisticsTotalSets;

  @NonNull
  public final CardView statisticsTotalTime;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtStatisticsAvgDistance;

  @NonNull
  public final TextView txtStatisticsAvgTime;

  @NonNull
  public final TextView txtStatisticsCount;

  @NonNull
  public final TextView txtStatisticsMaxDistance;

  /**
   * Six statistics, MaxDistance, MaxReps, MaxTime, MaxWeight, MinDistance and MinTime, each have a
   * second TextView with a Date suffix next to the value field; the averages, the totals and Count
   * have none.
   */
  @NonNull
  public final TextView txtStatisticsMaxDistanceDate;

  @NonNull
  public final TextView txtStatisticsMaxReps;

  @NonNull
  public final TextView txtStatisticsMaxRepsDate;

  @NonNull
  public final TextView txtStatisticsMaxTime;

  @NonNull
  public final TextView txtStatisticsMaxTimeDate;

  @NonNull
  public final TextView txtStatisticsMaxWeight;

  @NonNull
  public final TextView txtStatisticsMaxWeightDate;

  @NonNull
  public final TextView txtStatisticsMinDistance;

  @NonNull
  public final TextView txtStatisticsMinDistanceDate;

  @NonNull
  public final TextView txtStatisticsMinTime;

  @NonNull
  public final TextView txtStatisticsMinTimeDate;

  @NonNull
  public final TextView txtStatisticsTotalDistance;

  @NonNull
  public final TextView txtStatisticsTotalReps;

  @NonNull
  public final TextView txtStatisticsTotalSets;

  @NonNull
  public final TextView txtStatisticsTotalTime;

  /**
   * Takes every view as a reference that bind has already found and checked, and only stores it.
   * Many parameters share a type, so the argument order in bind must match this list exactly:
   * swapping two CardViews would still compile but would bind the wrong views.
   */
  private ActivityExerciseStatisticsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AdView adViewExerciseStatistics, @NonNull GradientCircularProgressIndicator circularProgress,
      @NonNull FlowLayout flowlayout, @NonNull ImageView imgToolbarGrouping,
      @NonNull LinearLayout layoutExerciseStatistics, @NonNull ListView listviewChart,
      @NonNull CardView statisticsAvgDistance, @NonNull CardView statisticsAvgTime,
      @NonNull CardView statisticsCount, @NonNull CardView statisticsMaxDistance,
      @NonNull CardView statisticsMaxReps, @NonNull CardView statisticsMaxTime,
      @NonNull CardView statisticsMaxWeight, @NonNull CardView statisticsMinDistance,
      @NonNull CardView statisticsMinTime, @NonNull CardView statisticsTotalDistance,
      @NonNull CardView statisticsTotalReps, @NonNull CardView statisticsTotalSets,
      @NonNull CardView statisticsTotalTime, @NonNull Toolbar toolbar,
      @NonNull TextView txtStatisticsAvgDistance, @NonNull TextView txtStatisticsAvgTime,
      @NonNull TextView txtStatisticsCount, @NonNull TextView txtStatisticsMaxDistance,
      @NonNull TextView txtStatisticsMaxDistanceDate, @NonNull TextView txtStatisticsMaxReps,
      @NonNull TextView txtStatisticsMaxRepsDate, @NonNull TextView txtStatisticsMaxTime,
      @NonNull TextView txtStatisticsMaxTimeDate, @NonNull TextView txtStatisticsMaxWeight,
      @NonNull TextView txtStatisticsMaxWeightDate, @NonNull TextView txtStatisticsMinDistance,
      @NonNull TextView txtStatisticsMinDistanceDate, @NonNull TextView txtStatisticsMinTime,
      @NonNull TextView txtStatisticsMinTimeDate, @NonNull TextView txtStatisticsTotalDistance,
      @NonNull TextView txtStatisticsTotalReps, @NonNull TextView txtStatisticsTotalSets,
      @NonNull TextView txtStatisticsTotalTime) {
    this.rootView = rootView;
    this.adViewExerciseStatistics = adViewExerciseStatistics;
    this.circularProgress = circularProgress;
    this.flowlayout = flowlayout;
    this.imgToolbarGrouping = imgToolbarGrouping;
    this.layoutExerciseStatistics = layoutExerciseStatistics;
    this.listviewChart = listviewChart;
    this.statisticsAvgDistance = statisticsAvgDistance;
    this.statisticsAvgTime = statisticsAvgTime;
    this.statisticsCount = statisticsCount;
    this.statisticsMaxDistance = statisticsMaxDistance;
    this.statisticsMaxReps = statisticsMaxReps;
    this.statisticsMaxTime = statisticsMaxTime;
    this.statisticsMaxWeight = statisticsMaxWeight;
    this.statisticsMinDistance = statisticsMinDistance;
    this.statisticsMinTime = statisticsMinTime;
    this.statisticsTotalDistance = statisticsTotalDistance;
    this.statisticsTotalReps = statisticsTotalReps;
    this.statisticsTotalSets = statisticsTotalSets;
    this.statisticsTotalTime = statisticsTotalTime;
    this.toolbar = toolbar;
    this.txtStatisticsAvgDistance = txtStatisticsAvgDistance;
    this.txtStatisticsAvgTime = txtStatisticsAvgTime;
    this.txtStatisticsCount = txtStatisticsCount;
    this.txtStatisticsMaxDistance = txtStatisticsMaxDistance;
    this.txtStatisticsMaxDistanceDate = txtStatisticsMaxDistanceDate;
    this.txtStatisticsMaxReps = txtStatisticsMaxReps;
    this.txtStatisticsMaxRepsDate = txtStatisticsMaxRepsDate;
    this.txtStatisticsMaxTime = txtStatisticsMaxTime;
    this.txtStatisticsMaxTimeDate = txtStatisticsMaxTimeDate;
    this.txtStatisticsMaxWeight = txtStatisticsMaxWeight;
    this.txtStatisticsMaxWeightDate = txtStatisticsMaxWeightDate;
    this.txtStatisticsMinDistance = txtStatisticsMinDistance;
    this.txtStatisticsMinDistanceDate = txtStatisticsMinDistanceDate;
    this.txtStatisticsMinTime = txtStatisticsMinTime;
    this.txtStatisticsMinTimeDate = txtStatisticsMinTimeDate;
    this.txtStatisticsTotalDistance = txtStatisticsTotalDistance;
    this.txtStatisticsTotalReps = txtStatisticsTotalReps;
    this.txtStatisticsTotalSets = txtStatisticsTotalSets;
    this.txtStatisticsTotalTime = txtStatisticsTotalTime;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to CoordinatorLayout, so callers get the
   * root's concrete type without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static ActivityExerciseStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params even when attachToParent is false; when attachToParent is true,
   * parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityExerciseStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot still lets the inflater read parent's layout params but
    // returns the layout's own root; passing true would return parent, and bind would then search
    // and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_exercise_statistics, parent, false);
    // Attaching here, after inflation, keeps root as the value handed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // addView runs before bind, so if a required view is missing the root has already been added
    // to parent when bind throws.
    return bind(root);
  }

  /**
   * Works on a root from any source, inflated here or elsewhere, and looks up 39 ids under it one
   * after another. Each view it finds is held in a local until all have been found, and then they
   * reach the constructor together. A layout that lacks any one of these ids makes bind throw.
   */
  @NonNull
  public static ActivityExerciseStatisticsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break jumps over the return to the error path below, which keeps the success path and the
    // single throw site apart without flags or nested ifs.
    missingId: {
      // id is assigned before each lookup, so at any break it still holds the id that just failed;
      // assigning it after the lookup would report the previous view's name.
      id = R.id.adViewExerciseStatistics;
      AdView adViewExerciseStatistics = ViewBindings.findChildViewById(rootView, id);
      if (adViewExerciseStatistics == null) {
        break missingId;
      }

      id = R.id.circularProgress;
      GradientCircularProgressIndicator circularProgress = ViewBindings.findChildViewById(rootView, id);
      if (circularProgress == null) {
        break missingId;
      }

      id = R.id.flowlayout;
      FlowLayout flowlayout = ViewBindings.findChildViewById(rootView, id);
      if (flowlayout == null) {
        break missingId;
      }

      id = R.id.img_toolbar_grouping;
      ImageView imgToolbarGrouping = ViewBindings.findChildViewById(rootView, id);
      if (imgToolbarGrouping == null) {
        break missingId;
      }

      id = R.id.layout_exercise_statistics;
      LinearLayout layoutExerciseStatistics = ViewBindings.findChildViewById(rootView, id);
      if (layoutExerciseStatistics == null) {
        break missingId;
      }

      id = R.id.listview_chart;
      ListView listviewChart = ViewBindings.findChildViewById(rootView, id);
      if (listviewChart == null) {
        break missingId;
      }

      id = R.id.statistics_avg_distance;
      CardView statisticsAvgDistance = ViewBindings.findChildViewById(rootView, id);
      if (statisticsAvgDistance == null) {
        break missingId;
      }

      id = R.id.statistics_avg_time;
      CardView statisticsAvgTime = ViewBindings.findChildViewById(rootView, id);
      if (statisticsAvgTime == null) {
        break missingId;
      }

      id = R.id.statistics_count;
      CardView statisticsCount = ViewBindings.findChildViewById(rootView, id);
      if (statisticsCount == null) {
        break missingId;
      }

      id = R.id.statistics_max_distance;
      CardView statisticsMaxDistance = ViewBindings.findChildViewById(rootView, id);
      if (statisticsMaxDistance == null) {
        break missingId;
      }

      id = R.id.statistics_max_reps;
      CardView statisticsMaxReps = ViewBindings.findChildViewById(rootView, id);
      if (statisticsMaxReps == null) {
        break missingId;
      }

      id = R.id.statistics_max_time;
      CardView statisticsMaxTime = ViewBindings.findChildViewById(rootView, id);
      if (statisticsMaxTime == null) {
        break missingId;
      }

      id = R.id.statistics_max_weight;
      CardView statisticsMaxWeight = ViewBindings.findChildViewById(rootView, id);
      if (statisticsMaxWeight == null) {
        break missingId;
      }

      id = R.id.statistics_min_distance;
      CardView statisticsMinDistance = ViewBindings.findChildViewById(rootView, id);
      if (statisticsMinDistance == null) {
        break missingId;
      }

      id = R.id.statistics_min_time;
      CardView statisticsMinTime = ViewBindings.findChildViewById(rootView, id);
      if (statisticsMinTime == null) {
        break missingId;
      }

      id = R.id.statistics_total_distance;
      CardView statisticsTotalDistance = ViewBindings.findChildViewById(rootView, id);
      if (statisticsTotalDistance == null) {
        break missingId;
      }

      id = R.id.statistics_total_reps;
      CardView statisticsTotalReps = ViewBindings.findChildViewById(rootView, id);
      if (statisticsTotalReps == null) {
        break missingId;
      }

      id = R.id.statistics_total_sets;
      CardView statisticsTotalSets = ViewBindings.findChildViewById(rootView, id);
      if (statisticsTotalSets == null) {
        break missingId;
      }

      id = R.id.statistics_total_time;
      CardView statisticsTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (statisticsTotalTime == null) {
        break missingId;
      }

      // Example: if the root holds every view checked so far but no toolbar, the first 19 lookups
      // succeed, id is R.id.toolbar at the break, and the message names that resource.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_statistics_avg_distance;
      TextView txtStatisticsAvgDistance = ViewBindings.findChildViewById(rootView, id);
      if (txtStatisticsAvgDistance == null) {
        break missingId;
      }

      id = R.id.txt_statistics_avg_time;
      TextView txtStatisticsAvgTime = ViewBindings.findChildViewById(rootView, id);
      if (txtStatisticsAvgTime == null) {
        break missingId;
      }

      id = R.id.txt_statistics_count;
      TextView txtStatisticsCount = ViewBindings.findChildViewById(rootView, id);
      if (txtStatisticsCount == null) {
        break missingId;
      }

      id = R.id.txt_statistics_max_distance;
      TextView txtStatisticsMaxDistance = ViewBindings.findChildViewById(rootView, id);
      if (txtStatisticsMaxDistance == null) {
        break missingId;
      }

      id = R.id.txt_statistics_max_distance_date;
      TextView txtStatisticsMaxDistanceDate = ViewBindings.findChildViewById(rootView, id);
      if (txtStatisticsMaxDistanceDate == null) {
        break missingId;
      }

      id = R.id.txt_statistics_max_reps;
      TextView txtStatisticsMaxReps = ViewBindings.findChildViewById(rootView, id);
      if (txtStatisticsMaxReps == null) {
        break missingId;
      }

      id = R.id.txt_statistics_max_reps_date;
      TextView txtStatisticsMaxRepsDate = ViewBindings.findChildViewById(rootView, id);
      if (txtStatisticsMaxRepsDate == null) {
        break missingId;
      }

      id = R.id.txt_statistics_max_time;
      TextView txtStatisticsMaxTime = ViewBindings.findChildViewById(rootView, id);
      if (txtStatisticsMaxTime == null) {
        break missingId;
      }

      id = R.id.txt_statistics_max_time_date;
      TextView txtStatisticsMaxTimeDate = ViewBindings.findChildViewById(rootView, id);
      if (txtStatisticsMaxTimeDate == null) {
        break missingId;
      }

      id = R.id.txt_statistics_max_weight;
      TextView txtStatisticsMaxWeight = ViewBindings.findChildViewById(rootView, id);
      if (txtStatisticsMaxWeight == null) {
        break missingId;
      }

      id = R.id.txt_statistics_max_weight_date;
      TextView txtStatisticsMaxWeightDate = ViewBindings.findChildViewById(rootView, id);
      if (txtStatisticsMaxWeightDate == null) {
        break missingId;
      }

      id = R.id.txt_statistics_min_distance;
      TextView txtStatisticsMinDistance = ViewBindings.findChildViewById(rootView, id);
      if (txtStatisticsMinDistance == null) {
        break missingId;
      }

      id = R.id.txt_statistics_min_distance_date;
      TextView txtStatisticsMinDistanceDate = ViewBindings.findChildViewById(rootView, id);
      if (txtStatisticsMinDistanceDate == null) {
        break missingId;
      }

      id = R.id.txt_statistics_min_time;
      TextView txtStatisticsMinTime = ViewBindings.findChildViewById(rootView, id);
      if (txtStatisticsMinTime == null) {
        break missingId;
      }

      id = R.id.txt_statistics_min_time_date;
      TextView txtStatisticsMinTimeDate = ViewBindings.findChildViewById(rootView, id);
      if (txtStatisticsMinTimeDate == null) {
        break missingId;
      }

      id = R.id.txt_statistics_total_distance;
      TextView txtStatisticsTotalDistance = ViewBindings.findChildViewById(rootView, id);
      if (txtStatisticsTotalDistance == null) {
        break missingId;
      }

      id = R.id.txt_statistics_total_reps;
      TextView txtStatisticsTotalReps = ViewBindings.findChildViewById(rootView, id);
      if (txtStatisticsTotalReps == null) {
        break missingId;
      }

      id = R.id.txt_statistics_total_sets;
      TextView txtStatisticsTotalSets = ViewBindings.findChildViewById(rootView, id);
      if (txtStatisticsTotalSets == null) {
        break missingId;
      }

      id = R.id.txt_statistics_total_time;
      TextView txtStatisticsTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (txtStatisticsTotalTime == null) {
        break missingId;
      }

      // Reached only when all 39 lookups returned non-null. The cast of rootView throws
      // ClassCastException if the root is not a CoordinatorLayout, since none of the lookups above
      // check its type.
      return new ActivityExerciseStatisticsBinding((CoordinatorLayout) rootView,
          adViewExerciseStatistics, circularProgress, flowlayout, imgToolbarGrouping,
          layoutExerciseStatistics, listviewChart, statisticsAvgDistance, statisticsAvgTime,
          statisticsCount, statisticsMaxDistance, statisticsMaxReps, statisticsMaxTime,
          statisticsMaxWeight, statisticsMinDistance, statisticsMinTime, statisticsTotalDistance,
          statisticsTotalReps, statisticsTotalSets, statisticsTotalTime, toolbar,
          txtStatisticsAvgDistance, txtStatisticsAvgTime, txtStatisticsCount,
          txtStatisticsMaxDistance, txtStatisticsMaxDistanceDate, txtStatisticsMaxReps,
          txtStatisticsMaxRepsDate, txtStatisticsMaxTime, txtStatisticsMaxTimeDate,
          txtStatisticsMaxWeight, txtStatisticsMaxWeightDate, txtStatisticsMinDistance,
          txtStatisticsMinDistanceDate, txtStatisticsMinTime, txtStatisticsMinTimeDate,
          txtStatisticsTotalDistance, txtStatisticsTotalReps, txtStatisticsTotalSets,
          txtStatisticsTotalTime);
    }
    // getResourceName turns the int id into its full resource name, in the form
    // package:type/entry, so the message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, matching the null that the lookup
    // returned, so bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
