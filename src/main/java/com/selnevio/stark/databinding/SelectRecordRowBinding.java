/*
 * Binds select_record_row, whose root is a RelativeLayout rather than a LinearLayout, with two
 * required TextViews. inflate creates the tree and hands it to bind. bind checks record_date and
 * then record_exercise_name, returning a binding with both plus the root. If either is missing, it
 * throws a NullPointerException naming the first id not found.
 */
package com.selnevio.stark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selnevio.stark.R;

public final class SelectRecordRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView recordDate;

  @NonNull
  public final TextView recordExerciseName;

  private SelectRecordRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView recordDate,
      @NonNull TextView recordExerciseName) {
    this.rootView = rootView;
    this.recordDate = recordDate;
    this.recordExerciseName = recordExerciseName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectRecordRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectRecordRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the RelativeLayout root that bind casts, while the parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.select_record_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectRecordRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // record_date is looked up first, so it is the id named when both children are missing.
      id = R.id.record_date;
      TextView recordDate = ViewBindings.findChildViewById(rootView, id);
      if (recordDate == null) {
        break missingId;
      }

      id = R.id.record_exercise_name;
      TextView recordExerciseName = ViewBindings.findChildViewById(rootView, id);
      if (recordExerciseName == null) {
        break missingId;
      }

      // The cast here is to RelativeLayout, so passing a root of another layout class throws
      // ClassCastException after both lookups succeed.
      return new SelectRecordRowBinding((RelativeLayout) rootView, recordDate, recordExerciseName);
    }
    // Only reachable through the break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
