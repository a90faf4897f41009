/*
 * Binds the history screen's layout to typed fields. inflate reads R.layout.activity_history and
 * hands its root to bind, which looks up the toolbar and then the workout_history_list
 * RecyclerView under that root. bind then either returns a binding holding both views or throws a
 * NullPointerException naming the first id it did not find. The root must be a CoordinatorLayout
 * for the final cast to succeed.
 */
package com.selnevio.stark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selnevio.stark.R;

public final class ActivityHistoryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView workoutHistoryList;

  private ActivityHistoryBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar toolbar,
      @NonNull RecyclerView workoutHistoryList) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.workoutHistoryList = workoutHistoryList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, parent only supplies layout params here; when attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The toolbar is checked first, so a root that lacks both views reports the toolbar, not the
      // list.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.workout_history_list;
      RecyclerView workoutHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (workoutHistoryList == null) {
        break missingId;
      }

      // The cast comes only after both lookups, so a root of the wrong type that is also missing
      // children reports the missing id rather than a ClassCastException.
      return new ActivityHistoryBinding((CoordinatorLayout) rootView, toolbar, workoutHistoryList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
