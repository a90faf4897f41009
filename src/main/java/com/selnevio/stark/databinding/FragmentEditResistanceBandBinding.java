/*
 * Binds the edit-resistance-band layout: a color bar, an icon, two labels and two number pickers
 * that hold a minimum and a maximum value. The inflate overloads create the view tree and pass its
 * root to bind. bind looks up each child and builds the binding only when all six are present, so
 * a returned binding never holds null fields. A missing child stops bind with an exception naming
 * that ID.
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

import com.selnevio.stark.NumberPicker;
import com.selnevio.stark.R;
import com.rtugeek.android.colorseekbar.ColorSeekBar;

public final class FragmentEditResistanceBandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ColorSeekBar editResistanceBandColorSeekBar;

  @NonNull
  public final ImageView editResistanceBandIcon;

  @NonNull
  public final TextView lblMax;

  @NonNull
  public final TextView lblMin;

  /**
   * The max and min pickers are separate NumberPicker views from the app package, and this binding
   * does not link their values to each other.
   */
  @NonNull
  public final NumberPicker numberPickerMaxValue;

  @NonNull
  public final NumberPicker numberPickerMinValue;

  /**
   * The constructor is reachable only through bind, after each argument has passed its null check.
   */
  private FragmentEditResistanceBandBinding(@NonNull LinearLayout rootView,
      @NonNull ColorSeekBar editResistanceBandColorSeekBar,
      @NonNull ImageView editResistanceBandIcon, @NonNull TextView lblMax, @NonNull TextView lblMin,
      @NonNull NumberPicker numberPickerMaxValue, @NonNull NumberPicker numberPickerMinValue) {
    this.rootView = rootView;
    this.editResistanceBandColorSeekBar = editResistanceBandColorSeekBar;
    this.editResistanceBandIcon = editResistanceBandIcon;
    this.lblMax = lblMax;
    this.lblMin = lblMin;
    this.numberPickerMaxValue = numberPickerMaxValue;
    this.numberPickerMinValue = numberPickerMinValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditResistanceBandBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditResistanceBandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at this point, so the parent only shapes the root's layout params;
    // the explicit addView after it does the attaching. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_edit_resistance_band, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditResistanceBandBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of lookups below decides which ID is reported when several are missing, since only
    // the first failure breaks out.
    missingId: {
      id = R.id.edit_resistance_band_color_seek_bar;
      ColorSeekBar editResistanceBandColorSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (editResistanceBandColorSeekBar == null) {
        break missingId;
      }

      id = R.id.edit_resistance_band_icon;
      ImageView editResistanceBandIcon = ViewBindings.findChildViewById(rootView, id);
      if (editResistanceBandIcon == null) {
        break missingId;
      }

      id = R.id.lbl_max;
      TextView lblMax = ViewBindings.findChildViewById(rootView, id);
      if (lblMax == null) {
        break missingId;
      }

      id = R.id.lbl_min;
      TextView lblMin = ViewBindings.findChildViewById(rootView, id);
      if (lblMin == null) {
        break missingId;
      }

      id = R.id.number_picker_max_value;
      NumberPicker numberPickerMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerMaxValue == null) {
        break missingId;
      }

      // This is the last required view; once it is found, the binding can be built.
      id = R.id.number_picker_min_value;
      NumberPicker numberPickerMinValue = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerMinValue == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout, or it throws ClassCastException after all
      // lookups have succeeded.
      return new FragmentEditResistanceBandBinding((LinearLayout) rootView,
          editResistanceBandColorSeekBar, editResistanceBandIcon, lblMax, lblMin,
          numberPickerMaxValue, numberPickerMinValue);
    }
    // id holds the missing view's ID, and it is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
