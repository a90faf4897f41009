/*
 * Binds the premium layout, a LinearLayout root with three TextViews, to typed final fields.
 * Either inflate overload inflates R.layout.fragment_premium and passes the view to bind, which
 * looks up category_last_workout, premium_price and txt_max_categories_reached in that order. When
 * all three exist, the root is cast to LinearLayout and the binding is built. The first one absent
 * ends the lookups and is named in a NullPointerException.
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

public final class FragmentPremiumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three TextViews are exposed only as views; the binding sets no text, so their content
   * comes from the layout or from the code that uses this binding.
   */
  @NonNull
  public final TextView categoryLastWorkout;

  @NonNull
  public final TextView premiumPrice;

  @NonNull
  public final TextView txtMaxCategoriesReached;

  private FragmentPremiumBinding(@NonNull LinearLayout rootView,
      @NonNull TextView categoryLastWorkout, @NonNull TextView premiumPrice,
      @NonNull TextView txtMaxCategoriesReached) {
    this.rootView = rootView;
    this.categoryLastWorkout = categoryLastWorkout;
    this.premiumPrice = premiumPrice;
    this.txtMaxCategoriesReached = txtMaxCategoriesReached;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, and the root is added with addView only on
    // request, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPremiumBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups stop at the first miss: if premium_price is absent, categoryLastWorkout is found,
      // id then holds R.id.premium_price, and txt_max_categories_reached is never searched for.
      id = R.id.category_last_workout;
      TextView categoryLastWorkout = ViewBindings.findChildViewById(rootView, id);
      if (categoryLastWorkout == null) {
        break missingId;
      }

      id = R.id.premium_price;
      TextView premiumPrice = ViewBindings.findChildViewById(rootView, id);
      if (premiumPrice == null) {
        break missingId;
      }

      id = R.id.txt_max_categories_reached;
      TextView txtMaxCategoriesReached = ViewBindings.findChildViewById(rootView, id);
      if (txtMaxCategoriesReached == null) {
        break missingId;
      }

      // The root is cast only at this point, so a root of the wrong type surfaces as
      // ClassCastException only after all three lookups have passed.
      return new FragmentPremiumBinding((LinearLayout) rootView, categoryLastWorkout, premiumPrice,
          txtMaxCategoriesReached);
    }
    // Reached only through a break; getResourceName maps the id held at that moment back to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
