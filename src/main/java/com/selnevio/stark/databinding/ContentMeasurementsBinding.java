/*
 * Binds the content_measurements layout, a NestedScrollView root holding five CardViews named for
 * average, count, goal, max and min, their value and date TextViews, a FlowLayout, a LineChart and
 * a RecyclerView. The root itself also serves as the contentEntries field, so only the other
 * eighteen views are looked up. The inflate methods create the tree and call bind, which finds
 * each required child in a fixed order and throws naming the first one missing. The resulting
 * final fields stay tied to that one tree.
 */
package com.selnevio.stark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lankton.flowlayout.FlowLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.selnevio.stark.R;

public final class ContentMeasurementsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Same object as rootView: bind assigns it from the root instead of looking it up, so it can
   * never be reported missing.
   */
  @NonNull
  public final NestedScrollView contentEntries;

  @NonNull
  public final CardView cvAverage;

  @NonNull
  public final CardView cvCount;

  @NonNull
  public final CardView cvGoal;

  @NonNull
  public final CardView cvMax;

  @NonNull
  public final CardView cvMin;

  /**
   * Comes from an outside library; bind only checks that a view with this id exists and is of this
   * class.
   */
  @NonNull
  public final FlowLayout flowlayout;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final RecyclerView measurementsList;

  @NonNull
  public final TextView txtAverageDate;

  @NonNull
  public final TextView txtAverageValue;

  @NonNull
  public final TextView txtCountDate;

  @NonNull
  public final TextView txtCountValue;

  @NonNull
  public final TextView txtDifferenceToGoal;

  @NonNull
  public final TextView txtGoalValue;

  @NonNull
  public final TextView txtMaxDate;

  @NonNull
  public final TextView txtMaxValue;

  @NonNull
  public final TextView txtMinDate;

  @NonNull
  public final TextView txtMinValue;

  /**
   * Private; bind passes the arguments in the same order as its lookups, and only after every null
   * check has passed.
   */
  private ContentMeasurementsBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView contentEntries, @NonNull CardView cvAverage,
      @NonNull CardView cvCount, @NonNull CardView cvGoal, @NonNull CardView cvMax,
      @NonNull CardView cvMin, @NonNull FlowLayout flowlayout, @NonNull LineChart lineChart,
      @NonNull RecyclerView measurementsList, @NonNull TextView txtAverageDate,
      @NonNull TextView txtAverageValue, @NonNull TextView txtCountDate,
      @NonNull TextView txtCountValue, @NonNull TextView txtDifferenceToGoal,
      @NonNull TextView txtGoalValue, @NonNull TextView txtMaxDate, @NonNull TextView txtMaxValue,
      @NonNull TextView txtMinDate, @NonNull TextView txtMinValue) {
    this.rootView = rootView;
    this.contentEntries = contentEntries;
    this.cvAverage = cvAverage;
    this.cvCount = cvCount;
    this.cvGoal = cvGoal;
    this.cvMax = cvMax;
    this.cvMin = cvMin;
    this.flowlayout = flowlayout;
    this.lineChart = lineChart;
    this.measurementsList = measurementsList;
    this.txtAverageDate = txtAverageDate;
    this.txtAverageValue = txtAverageValue;
    this.txtCountDate = txtCountDate;
    this.txtCountValue = txtCountValue;
    this.txtDifferenceToGoal = txtDifferenceToGoal;
    this.txtGoalValue = txtGoalValue;
    this.txtMaxDate = txtMaxDate;
    this.txtMaxValue = txtMaxValue;
    this.txtMinDate = txtMinDate;
    this.txtMinValue = txtMinValue;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMeasurementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMeasurementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the NestedScrollView itself; parent, when given, only supplies layout
    // params.
    View root = inflater.inflate(R.layout.content_measurements, parent, false);
    // A null parent with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMeasurementsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast comes before id is first set and throws ClassCastException, not the missing-view
      // error, if the root is another type. Every break below follows an id assignment, which is
      // what lets the code after the block read id.
      NestedScrollView contentEntries = (NestedScrollView) rootView;

      // cvAverage is checked first: if both cvAverage and cvMin are missing, the message names
      // cvAverage.
      id = R.id.cvAverage;
      CardView cvAverage = ViewBindings.findChildViewById(rootView, id);
      if (cvAverage == null) {
        break missingId;
      }

      id = R.id.cvCount;
      CardView cvCount = ViewBindings.findChildViewById(rootView, id);
      if (cvCount == null) {
        break missingId;
      }

      id = R.id.cvGoal;
      CardView cvGoal = ViewBindings.findChildViewById(rootView, id);
      if (cvGoal == null) {
        break missingId;
      }

      id = R.id.cvMax;
      CardView cvMax = ViewBindings.findChildViewById(rootView, id);
      if (cvMax == null) {
        break missingId;
      }

      id = R.id.cvMin;
      CardView cvMin = ViewBindings.findChildViewById(rootView, id);
      if (cvMin == null) {
        break missingId;
      }

      id = R.id.flowlayout;
      // A view with this id but of another class makes this assignment throw ClassCastException
      // rather than taking the missing path.
      FlowLayout flowlayout = ViewBindings.findChildViewById(rootView, id);
      if (flowlayout == null) {
        break missingId;
      }

      id = R.id.line_chart;
      // LineChart also comes from an outside library; the same class rule applies to this lookup.
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.measurements_list;
      RecyclerView measurementsList = ViewBindings.findChildViewById(rootView, id);
      if (measurementsList == null) {
        break missingId;
      }

      id = R.id.txtAverageDate;
      TextView txtAverageDate = ViewBindings.findChildViewById(rootView, id);
      if (txtAverageDate == null) {
        break missingId;
      }

      id = R.id.txtAverageValue;
      TextView txtAverageValue = ViewBindings.findChildViewById(rootView, id);
      if (txtAverageValue == null) {
        break missingId;
      }

      id = R.id.txtCountDate;
      TextView txtCountDate = ViewBindings.findChildViewById(rootView, id);
      if (txtCountDate == null) {
        break missingId;
      }

      id = R.id.txtCountValue;
      TextView txtCountValue = ViewBindings.findChildViewById(rootView, id);
      if (txtCountValue == null) {
        break missingId;
      }

      id = R.id.txtDifferenceToGoal;
      TextView txtDifferenceToGoal = ViewBindings.findChildViewById(rootView, id);
      if (txtDifferenceToGoal == null) {
        break missingId;
      }

      id = R.id.txtGoalValue;
      TextView txtGoalValue = ViewBindings.findChildViewById(rootView, id);
      if (txtGoalValue == null) {
        break missingId;
      }

      id = R.id.txtMaxDate;
      TextView txtMaxDate = ViewBindings.findChildViewById(rootView, id);
      if (txtMaxDate == null) {
        break missingId;
      }

      id = R.id.txtMaxValue;
      TextView txtMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (txtMaxValue == null) {
        break missingId;
      }

      id = R.id.txtMinDate;
      TextView txtMinDate = ViewBindings.findChildViewById(rootView, id);
      if (txtMinDate == null) {
        break missingId;
      }

      id = R.id.txtMinValue;
      TextView txtMinValue = ViewBindings.findChildViewById(rootView, id);
      if (txtMinValue == null) {
        break missingId;
      }

      // Passes the root twice, as rootView and contentEntries, so both fields point at one view.
      return new ContentMeasurementsBinding((NestedScrollView) rootView, contentEntries, cvAverage,
          cvCount, cvGoal, cvMax, cvMin, flowlayout, lineChart, measurementsList, txtAverageDate,
          txtAverageValue, txtCountDate, txtCountValue, txtDifferenceToGoal, txtGoalValue,
          txtMaxDate, txtMaxValue, txtMinDate, txtMinValue);
    }
    // Gives a name such as "com.selnevio.stark:id/line_chart" rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned when any view is missing, so callers never see a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
