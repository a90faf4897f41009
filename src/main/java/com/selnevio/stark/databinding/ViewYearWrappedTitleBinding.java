/*
 * Binds the title page, a RelativeLayout root holding an app-name TextView, a ShapeableImageView
 * and a title TextView. inflate builds the tree and calls bind. bind checks each child in
 * declaration order and reports the first absent one by resource name. The root is reachable both
 * through getRoot and through the public yearWrappedView field.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.selnevio.stark.R;

public final class ViewYearWrappedTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ShapeableImageView circularImageView;

  @NonNull
  public final TextView title;

  /**
   * An alias of rootView, not a separate child view.
   */
  @NonNull
  public final RelativeLayout yearWrappedView;

  private ViewYearWrappedTitleBinding(@NonNull RelativeLayout rootView, @NonNull TextView appName,
      @NonNull ShapeableImageView circularImageView, @NonNull TextView title,
      @NonNull RelativeLayout yearWrappedView) {
    this.rootView = rootView;
    this.appName = appName;
    this.circularImageView = circularImageView;
    this.title = title;
    this.yearWrappedView = yearWrappedView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewYearWrappedTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewYearWrappedTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only decides the root's layout params during inflation; the root is attached by
    // addView below, which fails for a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_year_wrapped_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewYearWrappedTitleBinding bind(@NonNull View rootView) {
    int id;
    // The order is app_name, circularImageView, title; for example, with app_name present and
    // circularImageView absent, the exception names circularImageView and title is never looked
    // up.
    missingId: {
      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.circularImageView;
      ShapeableImageView circularImageView = ViewBindings.findChildViewById(rootView, id);
      if (circularImageView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after every child was
      // found.
      RelativeLayout yearWrappedView = (RelativeLayout) rootView;

      return new ViewYearWrappedTitleBinding((RelativeLayout) rootView, appName,
          circularImageView, title, yearWrappedView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
