/*
 * Binds resistance_band_row, a LinearLayout root with four required children: a TextView, a plain
 * View and two ImageViews. inflate builds the tree and delegates to bind. bind finds force,
 * resistance_band_color, resistance_band_icon and resistance_band_more in that order. It returns a
 * binding that exposes them as final fields, or throws on the first absent one. No listeners or
 * data are attached here.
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

public final class ResistanceBandRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView force;

  @NonNull
  public final View resistanceBandColor;

  @NonNull
  public final ImageView resistanceBandIcon;

  @NonNull
  public final ImageView resistanceBandMore;

  private ResistanceBandRowBinding(@NonNull LinearLayout rootView, @NonNull TextView force,
      @NonNull View resistanceBandColor, @NonNull ImageView resistanceBandIcon,
      @NonNull ImageView resistanceBandMore) {
    this.rootView = rootView;
    this.force = force;
    this.resistanceBandColor = resistanceBandColor;
    this.resistanceBandIcon = resistanceBandIcon;
    this.resistanceBandMore = resistanceBandMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResistanceBandRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResistanceBandRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the row's own root, which bind expects; the
    // parent still provides layout params.
    View root = inflater.inflate(R.layout.resistance_band_row, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResistanceBandRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.force;
      TextView force = ViewBindings.findChildViewById(rootView, id);
      if (force == null) {
        break missingId;
      }

      id = R.id.resistance_band_color;
      // Typed as plain View, so any view class with this id satisfies the check.
      View resistanceBandColor = ViewBindings.findChildViewById(rootView, id);
      if (resistanceBandColor == null) {
        break missingId;
      }

      id = R.id.resistance_band_icon;
      // Both ImageView lookups are typed, so a view with one of these ids but of another class
      // fails on assignment.
      ImageView resistanceBandIcon = ViewBindings.findChildViewById(rootView, id);
      if (resistanceBandIcon == null) {
        break missingId;
      }

      id = R.id.resistance_band_more;
      ImageView resistanceBandMore = ViewBindings.findChildViewById(rootView, id);
      if (resistanceBandMore == null) {
        break missingId;
      }

      // All four children are non-null here; the cast needs the root to be a LinearLayout.
      return new ResistanceBandRowBinding((LinearLayout) rootView, force, resistanceBandColor,
          resistanceBandIcon, resistanceBandMore);
    }
    // id holds whichever lookup broke out. With only resistance_band_more missing, the first three
    // lookups pass and the message ends in id/resistance_band_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
