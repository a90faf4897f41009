/*
 * Binds the statistics marker layout, a RelativeLayout root containing a LinearLayout background
 * and two TextViews for a date and a value. inflate builds the tree and passes it to bind. bind
 * resolves the three children in a fixed order and builds the binding only when all of them are
 * present.
 */
package com.selnevio.stark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selnevio.stark.R;

public final class StatisticsMarkerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout markerBackground;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvValue;

  private StatisticsMarkerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout markerBackground, @NonNull TextView tvDate, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.markerBackground = markerBackground;
    this.tvDate = tvDate;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatisticsMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatisticsMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; the root is added to it below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.statistics_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatisticsMarkerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run background, date, value; the first null breaks out, so if tvDate is missing the
    // message names tvDate and tvValue is never searched.
    missingId: {
      id = R.id.marker_background;
      LinearLayout markerBackground = ViewBindings.findChildViewById(rootView, id);
      if (markerBackground == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind receives a view that is not a
      // RelativeLayout.
      return new StatisticsMarkerBinding((RelativeLayout) rootView, markerBackground, tvDate,
          tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
