/*
 * Binds the total-reps page, a LinearLayout root with one required TextView, txtTotalReps. bind
 * looks that view up and returns the binding, or throws naming its id when the layout lacks it.
 * The root also serves as yearWrappedView.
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

public final class ViewYearWrappedTotalRepsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtTotalReps;

  /**
   * An alias of rootView; no lookup is made for it.
   */
  @NonNull
  public final LinearLayout yearWrappedView;

  private ViewYearWrappedTotalRepsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtTotalReps, @NonNull LinearLayout yearWrappedView) {
    this.rootView = rootView;
    this.txtTotalReps = txtTotalReps;
    this.yearWrappedView = yearWrappedView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewYearWrappedTotalRepsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewYearWrappedTotalRepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching happens below through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_year_wrapped_total_reps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewYearWrappedTotalRepsBinding bind(@NonNull View rootView) {
    int id;
    // There is a single lookup, so txt_total_reps is the only id the exception can name.
    missingId: {
      id = R.id.txt_total_reps;
      TextView txtTotalReps = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalReps == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout yearWrappedView = (LinearLayout) rootView;

      return new ViewYearWrappedTotalRepsBinding((LinearLayout) rootView, txtTotalReps,
          yearWrappedView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
