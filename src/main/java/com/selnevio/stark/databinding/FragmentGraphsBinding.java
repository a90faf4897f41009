/*
 * Binds the graphs layout, a FrameLayout root containing a LineChart from the MPAndroidChart
 * library, to typed fields. Both inflate overloads inflate R.layout.fragment_graphs and pass the
 * view to bind. bind finds the chart by id and builds the binding, or throws a
 * NullPointerException naming R.id.chart when the chart is absent.
 */
package com.selnevio.stark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.selnevio.stark.R;

public final class FragmentGraphsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LineChart chart;

  /**
   * Holds the root view itself, cast to FrameLayout, so it and getRoot() return the same object.
   */
  @NonNull
  public final FrameLayout constraintLayout;

  private FragmentGraphsBinding(@NonNull FrameLayout rootView, @NonNull LineChart chart,
      @NonNull FrameLayout constraintLayout) {
    this.rootView = rootView;
    this.chart = chart;
    this.constraintLayout = constraintLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGraphsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGraphsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching; the root is added with addView only when
    // attachToParent is true, so parent must be non-null then.
    View root = inflater.inflate(R.layout.fragment_graphs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGraphsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.chart;
      // The chart is the only view looked up by id, so it is the only one that can lead to the
      // missing-view error below; the root's type is checked only by the casts.
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      FrameLayout constraintLayout = (FrameLayout) rootView;

      return new FragmentGraphsBinding((FrameLayout) rootView, chart, constraintLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
