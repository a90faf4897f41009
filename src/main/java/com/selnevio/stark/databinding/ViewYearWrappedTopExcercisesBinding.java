/*
 * Binds the top-exercises page, a LinearLayout root with a RecyclerView and a title TextView.
 * inflate passes the tree to bind, which needs both children and otherwise throws a
 * NullPointerException naming the first missing id. The resulting binding returns the root from
 * getRoot and exposes it again as yearWrappedView.
 */
package com.selnevio.stark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selnevio.stark.R;

public final class ViewYearWrappedTopExcercisesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  /**
   * The same object as rootView, taken from the root rather than found by id.
   */
  @NonNull
  public final LinearLayout yearWrappedView;

  private ViewYearWrappedTopExcercisesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView title,
      @NonNull LinearLayout yearWrappedView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.title = title;
    this.yearWrappedView = yearWrappedView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewYearWrappedTopExcercisesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewYearWrappedTopExcercisesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is attached by addView below, so
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.view_year_wrapped_top_excercises, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewYearWrappedTopExcercisesBinding bind(@NonNull View rootView) {
    int id;
    // recycler_view is checked before title, so when both are missing only recycler_view appears
    // in the message.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout yearWrappedView = (LinearLayout) rootView;

      return new ViewYearWrappedTopExcercisesBinding((LinearLayout) rootView, recyclerView, title,
          yearWrappedView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
