/*
 * Binds the number_picker_layout, whose LinearLayout root holds two Buttons and an EditText
 * reached through decrement, display and increment. inflate builds the tree, optionally adds it to
 * a parent, then delegates to bind. bind finds the three views in a fixed order, decrement then
 * display then increment, and throws for the first one absent. The binding only exposes these
 * views; it attaches no listeners and keeps no value of its own.
 */
package com.selnevio.stark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selnevio.stark.R;

public final class NumberPickerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button decrement;

  @NonNull
  public final EditText display;

  @NonNull
  public final Button increment;

  private NumberPickerLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button decrement,
      @NonNull EditText display, @NonNull Button increment) {
    this.rootView = rootView;
    this.decrement = decrement;
    this.display = display;
    this.increment = increment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberPickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumberPickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but false keeps the returned view as this layout's root,
    // which bind must receive.
    View root = inflater.inflate(R.layout.number_picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumberPickerLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.decrement;
      // Each lookup sets id first, so the break below leaves the exact id that failed. With
      // decrement present but display absent, id is R.id.display and the increment lookup never
      // runs.
      Button decrement = ViewBindings.findChildViewById(rootView, id);
      if (decrement == null) {
        break missingId;
      }

      id = R.id.display;
      // The display field is typed EditText, so a view with this id of another class throws
      // ClassCastException at this assignment.
      EditText display = ViewBindings.findChildViewById(rootView, id);
      if (display == null) {
        break missingId;
      }

      id = R.id.increment;
      Button increment = ViewBindings.findChildViewById(rootView, id);
      if (increment == null) {
        break missingId;
      }

      // All three children are confirmed non-null here, and the root must be a LinearLayout for
      // the cast to succeed.
      return new NumberPickerLayoutBinding((LinearLayout) rootView, decrement, display, increment);
    }
    // Reached only by a break, so id is never unset at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
