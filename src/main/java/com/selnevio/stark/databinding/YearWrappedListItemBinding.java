/*
 * Binds the year-wrapped list item layout, whose LinearLayout root contains a single
 * YearWrappedItemView from the app package. bind finds that view by id and returns the binding. If
 * the view is absent, bind throws a NullPointerException naming the id.
 */
package com.selnevio.stark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selnevio.stark.R;
import com.selnevio.stark.YearWrappedItemView;

public final class YearWrappedListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * If a view under this id has a type other than YearWrappedItemView, the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final YearWrappedItemView yearWrappedItemView;

  private YearWrappedListItemBinding(@NonNull LinearLayout rootView,
      @NonNull YearWrappedItemView yearWrappedItemView) {
    this.rootView = rootView;
    this.yearWrappedItemView = yearWrappedItemView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YearWrappedListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YearWrappedListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is added by addView below, so a null parent
    // with attachToParent true throws there.
    View root = inflater.inflate(R.layout.year_wrapped_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YearWrappedListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.year_wrapped_item_view;
      YearWrappedItemView yearWrappedItemView = ViewBindings.findChildViewById(rootView, id);
      if (yearWrappedItemView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new YearWrappedListItemBinding((LinearLayout) rootView, yearWrappedItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
