/*
 * Builds a binding for the measurement_type_row layout, holding seven required children under a
 * LinearLayout root: five TextViews, one plain View and a separate pair of TextViews whose ids
 * differ only by increasing and decreasing. Inflation always goes through bind, which resolves the
 * ids one by one in declaration order and stops at the first gap. Callers get typed, final fields
 * and the root, and can set their contents without searching the tree again. Nothing is cached
 * between calls; each bind creates a fresh instance over the given root.
 */
package com.selnevio.stark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selnevio.stark.R;

/**
 * Instances are only created through bind, since the constructor is private, so every field is
 * guaranteed non-null once a binding exists.
 */
public final class MeasurementTypeRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView measurementType;

  @NonNull
  public final View measurementTypeColor;

  @NonNull
  public final TextView measurementTypeDecreasingIcon;

  @NonNull
  public final TextView measurementTypeIncreasingIcon;

  @NonNull
  public final TextView measurementTypeLatestTime;

  @NonNull
  public final TextView measurementTypeLatestValue;

  @NonNull
  public final TextView measurementTypeMinAndMax;

  private MeasurementTypeRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView measurementType, @NonNull View measurementTypeColor,
      @NonNull TextView measurementTypeDecreasingIcon,
      @NonNull TextView measurementTypeIncreasingIcon,
      @NonNull TextView measurementTypeLatestTime, @NonNull TextView measurementTypeLatestValue,
      @NonNull TextView measurementTypeMinAndMax) {
    this.rootView = rootView;
    this.measurementType = measurementType;
    this.measurementTypeColor = measurementTypeColor;
    this.measurementTypeDecreasingIcon = measurementTypeDecreasingIcon;
    this.measurementTypeIncreasingIcon = measurementTypeIncreasingIcon;
    this.measurementTypeLatestTime = measurementTypeLatestTime;
    this.measurementTypeLatestValue = measurementTypeLatestValue;
    this.measurementTypeMinAndMax = measurementTypeMinAndMax;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeasurementTypeRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeasurementTypeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params and attachment is deferred, so the returned view
    // is the row root and not the parent.
    View root = inflater.inflate(R.layout.measurement_type_row, parent, false);
    if (attachToParent) {
      // Adding after inflation gives the same tree as an inflater-side attach, but leaves root
      // pointing at the row.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeasurementTypeRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.measurement_type;
      // The order of lookups decides which id is reported: if both the type text and the colour
      // view are absent, the message names measurement_type, because the break fires before the
      // colour lookup runs.
      TextView measurementType = ViewBindings.findChildViewById(rootView, id);
      if (measurementType == null) {
        break missingId;
      }

      id = R.id.measurement_type_color;
      // Declared as plain View, so any view class carrying this id is accepted here.
      View measurementTypeColor = ViewBindings.findChildViewById(rootView, id);
      if (measurementTypeColor == null) {
        break missingId;
      }

      id = R.id.measurement_type_decreasing_icon;
      TextView measurementTypeDecreasingIcon = ViewBindings.findChildViewById(rootView, id);
      if (measurementTypeDecreasingIcon == null) {
        break missingId;
      }

      id = R.id.measurement_type_increasing_icon;
      TextView measurementTypeIncreasingIcon = ViewBindings.findChildViewById(rootView, id);
      if (measurementTypeIncreasingIcon == null) {
        break missingId;
      }

      id = R.id.measurement_type_latest_time;
      TextView measurementTypeLatestTime = ViewBindings.findChildViewById(rootView, id);
      if (measurementTypeLatestTime == null) {
        break missingId;
      }

      id = R.id.measurement_type_latest_value;
      TextView measurementTypeLatestValue = ViewBindings.findChildViewById(rootView, id);
      if (measurementTypeLatestValue == null) {
        break missingId;
      }

      id = R.id.measurement_type_min_and_max;
      TextView measurementTypeMinAndMax = ViewBindings.findChildViewById(rootView, id);
      if (measurementTypeMinAndMax == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after all seven lookups succeed, so a missing
      // child is reported before a wrong root type.
      return new MeasurementTypeRowBinding((LinearLayout) rootView, measurementType,
          measurementTypeColor, measurementTypeDecreasingIcon, measurementTypeIncreasingIcon,
          measurementTypeLatestTime, measurementTypeLatestValue, measurementTypeMinAndMax);
    }
    // id still holds the value set just before the failing lookup. For example, when only
    // measurement_type_min_and_max is absent, the six earlier lookups succeed and the message ends
    // in id/measurement_type_min_and_max.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
