/*
 * Binds the record layout: a LinearLayout root holding one ImageView and two TextViews. inflate
 * creates the tree and passes its root to bind. bind resolves dialog_record, record_exercise_name
 * and record_title in that order. It either returns a binding with final references to all three
 * or throws a NullPointerException naming the first missing id.
 */
package com.selnevio.stark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selnevio.stark.R;

public final class RecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogRecord;

  @NonNull
  public final TextView recordExerciseName;

  @NonNull
  public final TextView recordTitle;

  private RecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView dialogRecord,
      @NonNull TextView recordExerciseName, @NonNull TextView recordTitle) {
    this.rootView = rootView;
    this.dialogRecord = dialogRecord;
    this.recordExerciseName = recordExerciseName;
    this.recordTitle = recordTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // False is passed even when attaching, so inflate returns the record root rather than the
    // parent; the parent still shapes the layout params.
    View root = inflater.inflate(R.layout.record, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dialog_record;
      // Lookups run in the same order as the constructor parameters, so the first missing view in
      // that order is the one reported.
      ImageView dialogRecord = ViewBindings.findChildViewById(rootView, id);
      if (dialogRecord == null) {
        break missingId;
      }

      id = R.id.record_exercise_name;
      TextView recordExerciseName = ViewBindings.findChildViewById(rootView, id);
      if (recordExerciseName == null) {
        break missingId;
      }

      id = R.id.record_title;
      TextView recordTitle = ViewBindings.findChildViewById(rootView, id);
      if (recordTitle == null) {
        break missingId;
      }

      // Built only after all three lookups succeed; the root must be a LinearLayout for the cast
      // to hold.
      return new RecordBinding((LinearLayout) rootView, dialogRecord, recordExerciseName,
          recordTitle);
    }
    // Example: a root lacking only record_title reaches this line with id set to
    // R.id.record_title, so the message ends in id/record_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
