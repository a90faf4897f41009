/*
 * Binds the content_measurement_types layout, a ConstraintLayout root around one RecyclerView.
 * inflate creates the layout and passes it to bind, which requires that single list and throws
 * naming its id when it is missing.
 */
package com.selnevio.stark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selnevio.stark.R;

public final class ContentMeasurementTypesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only a reference: the binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView listMeasurementTypes;

  private ContentMeasurementTypesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listMeasurementTypes) {
    this.rootView = rootView;
    this.listMeasurementTypes = listMeasurementTypes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMeasurementTypesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMeasurementTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the ConstraintLayout itself; parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.content_measurement_types, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMeasurementTypesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.list_measurement_types;
      RecyclerView listMeasurementTypes = ViewBindings.findChildViewById(rootView, id);
      if (listMeasurementTypes == null) {
        break missingId;
      }

      // Reached only after the lookup succeeded; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ContentMeasurementTypesBinding((ConstraintLayout) rootView, listMeasurementTypes);
    }
    // Only list_measurement_types can be named here, giving
    // com.selnevio.stark:id/list_measurement_types.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
