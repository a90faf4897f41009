/*
 * Inflates or wraps the measurement_row layout and keeps final references to its four required
 * children: three TextViews and one plain View. Both inflate overloads end in bind. bind looks
 * each child up by id in a fixed order and either builds the binding or throws, naming the first
 * id it could not find. The binding holds nothing beyond these references and the root
 * LinearLayout that getRoot returns.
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

public final class MeasurementRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView measurementDate;

  @NonNull
  public final TextView measurementNotes;

  @NonNull
  public final View measurementTypeColor;

  @NonNull
  public final TextView measurementValue;

  private MeasurementRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView measurementDate, @NonNull TextView measurementNotes,
      @NonNull View measurementTypeColor, @NonNull TextView measurementValue) {
    this.rootView = rootView;
    this.measurementDate = measurementDate;
    this.measurementNotes = measurementNotes;
    this.measurementTypeColor = measurementTypeColor;
    this.measurementValue = measurementValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeasurementRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has no container to build layout params from, so the root's
    // own layout attributes may not take effect until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeasurementRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false with the real parent lets the inflater take layout params from the parent
    // while still returning the inflated row itself, which bind needs. With true it would return
    // the parent instead, so attaching is done by hand below.
    View root = inflater.inflate(R.layout.measurement_row, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeasurementRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.measurement_date;
      // The result is assigned to a typed local, so a view that has this id but a different class
      // fails here with ClassCastException rather than later.
      TextView measurementDate = ViewBindings.findChildViewById(rootView, id);
      if (measurementDate == null) {
        break missingId;
      }

      id = R.id.measurement_notes;
      TextView measurementNotes = ViewBindings.findChildViewById(rootView, id);
      if (measurementNotes == null) {
        break missingId;
      }

      id = R.id.measurement_type_color;
      View measurementTypeColor = ViewBindings.findChildViewById(rootView, id);
      if (measurementTypeColor == null) {
        break missingId;
      }

      id = R.id.measurement_value;
      TextView measurementValue = ViewBindings.findChildViewById(rootView, id);
      if (measurementValue == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException even after all four children are found.
      return new MeasurementRowBinding((LinearLayout) rootView, measurementDate,
          measurementNotes, measurementTypeColor, measurementValue);
    }
    // getResourceName gives the full name, e.g. "com.selnevio.stark:id/measurement_notes" when
    // only the notes view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
