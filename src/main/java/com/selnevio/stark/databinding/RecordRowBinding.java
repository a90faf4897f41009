/*
 * Binds record_row, a LinearLayout root with four required TextViews for date, percent of 1rm,
 * reps and weight. Both inflate overloads create the tree and then call bind. bind checks each id
 * in turn and collects the views into a binding with final fields. If any child is missing, bind
 * throws at the first gap, naming its resource id, and no partial binding is returned.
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

public final class RecordRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView recordDate;

  @NonNull
  public final TextView recordPercentOf1rm;

  @NonNull
  public final TextView recordReps;

  @NonNull
  public final TextView recordWeight;

  private RecordRowBinding(@NonNull LinearLayout rootView, @NonNull TextView recordDate,
      @NonNull TextView recordPercentOf1rm, @NonNull TextView recordReps,
      @NonNull TextView recordWeight) {
    this.rootView = rootView;
    this.recordDate = recordDate;
    this.recordPercentOf1rm = recordPercentOf1rm;
    this.recordReps = recordReps;
    this.recordWeight = recordWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent sets layout params only, so the view returned here is the row root; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.record_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // record_date is checked first, so it is the id reported when every child is absent.
      id = R.id.record_date;
      TextView recordDate = ViewBindings.findChildViewById(rootView, id);
      if (recordDate == null) {
        break missingId;
      }

      // The id name contains a digit, record_percent_of_1rm, and the field is recordPercentOf1rm.
      id = R.id.record_percent_of_1rm;
      TextView recordPercentOf1rm = ViewBindings.findChildViewById(rootView, id);
      if (recordPercentOf1rm == null) {
        break missingId;
      }

      id = R.id.record_reps;
      TextView recordReps = ViewBindings.findChildViewById(rootView, id);
      if (recordReps == null) {
        break missingId;
      }

      id = R.id.record_weight;
      TextView recordWeight = ViewBindings.findChildViewById(rootView, id);
      if (recordWeight == null) {
        break missingId;
      }

      // Reached only once all four TextViews are found; the cast then requires the root to be a
      // LinearLayout.
      return new RecordRowBinding((LinearLayout) rootView, recordDate, recordPercentOf1rm,
          recordReps, recordWeight);
    }
    // If, for example, record_reps and record_weight are both missing, only record_reps is named,
    // because the break fires on the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
