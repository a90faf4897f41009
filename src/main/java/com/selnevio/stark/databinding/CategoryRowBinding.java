/*
 * Binds the views of one category_row layout, rooted in a LinearLayout, to final typed fields: two
 * ImageViews, two TextViews, a plain View and a CardView. The inflate methods create the row and
 * pass it to bind, which finds the six required children in a fixed order and either builds the
 * binding or throws naming the first one missing.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selnevio.stark.R;

public final class CategoryRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView categoryIcon;

  @NonNull
  public final TextView categoryLastWorkout;

  /**
   * Typed as a plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View categoryListColor;

  @NonNull
  public final ImageView categoryMore;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final CardView categoryView;

  /**
   * Reachable only through bind, which supplies views found under the same root.
   */
  private CategoryRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView categoryIcon,
      @NonNull TextView categoryLastWorkout, @NonNull View categoryListColor,
      @NonNull ImageView categoryMore, @NonNull TextView categoryName,
      @NonNull CardView categoryView) {
    this.rootView = rootView;
    this.categoryIcon = categoryIcon;
    this.categoryLastWorkout = categoryLastWorkout;
    this.categoryListColor = categoryListColor;
    this.categoryMore = categoryMore;
    this.categoryName = categoryName;
    this.categoryView = categoryView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the row root as the result while still taking layout params from parent;
    // adding it is left to the attachToParent branch or the caller.
    View root = inflater.inflate(R.layout.category_row, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // If category_name and category_view are both absent, category_name is reported because it
      // is checked first.
      id = R.id.category_icon;
      ImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.category_last_workout;
      TextView categoryLastWorkout = ViewBindings.findChildViewById(rootView, id);
      if (categoryLastWorkout == null) {
        break missingId;
      }

      id = R.id.category_list_color;
      View categoryListColor = ViewBindings.findChildViewById(rootView, id);
      if (categoryListColor == null) {
        break missingId;
      }

      id = R.id.category_more;
      ImageView categoryMore = ViewBindings.findChildViewById(rootView, id);
      if (categoryMore == null) {
        break missingId;
      }

      id = R.id.category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.category_view;
      CardView categoryView = ViewBindings.findChildViewById(rootView, id);
      if (categoryView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even though every child
      // was found.
      return new CategoryRowBinding((LinearLayout) rootView, categoryIcon, categoryLastWorkout,
          categoryListColor, categoryMore, categoryName, categoryView);
    }
    // Gives a name such as "com.selnevio.stark:id/category_icon" for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
