/*
 * Binds the total-weight page, a LinearLayout root with two required TextViews, txtElephants and
 * txtTotalWeight. bind resolves them in that order and builds the binding when both exist.
 * Otherwise it throws, naming the first one it could not find. yearWrappedView is the root under a
 * public name.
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

public final class ViewYearWrappedTotalWeightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtElephants;

  @NonNull
  public final TextView txtTotalWeight;

  /**
   * The same object as rootView, not a child found by id.
   */
  @NonNull
  public final LinearLayout yearWrappedView;

  private ViewYearWrappedTotalWeightBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtElephants, @NonNull TextView txtTotalWeight,
      @NonNull LinearLayout yearWrappedView) {
    this.rootView = rootView;
    this.txtElephants = txtElephants;
    this.txtTotalWeight = txtTotalWeight;
    this.yearWrappedView = yearWrappedView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewYearWrappedTotalWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewYearWrappedTotalWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is added by addView below, so a null parent
    // with attachToParent true throws there.
    View root = inflater.inflate(R.layout.view_year_wrapped_total_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewYearWrappedTotalWeightBinding bind(@NonNull View rootView) {
    int id;
    // If both views are missing, only txt_elephants appears in the message, because the block
    // exits at the first failure.
    missingId: {
      id = R.id.txt_elephants;
      TextView txtElephants = ViewBindings.findChildViewById(rootView, id);
      if (txtElephants == null) {
        break missingId;
      }

      id = R.id.txt_total_weight;
      TextView txtTotalWeight = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalWeight == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout yearWrappedView = (LinearLayout) rootView;

      return new ViewYearWrappedTotalWeightBinding((LinearLayout) rootView, txtElephants,
          txtTotalWeight, yearWrappedView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
