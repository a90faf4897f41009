/*
 * Binds the edit-measurement-type layout, giving typed access to the color bar, the name, unit and
 * goal fields with their wrappers, and the decimals picker with its label and container. inflate
 * creates the hierarchy and passes its root to bind. bind resolves the ten children in order and
 * builds the binding only if all exist; otherwise it throws. Callers then use the public fields
 * and show getRoot.
 */
package com.selnevio.stark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.selnevio.stark.NumberPicker;
import com.selnevio.stark.R;
import com.rtugeek.android.colorseekbar.ColorSeekBar;

public final class FragmentEditMeasurementTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ColorSeekBar comes from the com.rtugeek colorseekbar library, so this layout ID must hold that
   * widget type or the lookup's assignment fails.
   */
  @NonNull
  public final ColorSeekBar colorSeekBar;

  @NonNull
  public final EditText inputGoal;

  @NonNull
  public final TextInputLayout inputLayoutGoal;

  @NonNull
  public final TextInputLayout inputLayoutName;

  @NonNull
  public final TextInputLayout inputLayoutUnit;

  @NonNull
  public final EditText inputName;

  @NonNull
  public final EditText inputUnit;

  /**
   * This is the app's own NumberPicker, not the framework one.
   */
  @NonNull
  public final NumberPicker numberPickerDecimals;

  /**
   * The field names rlDecimals and txtDecimals match IDs that are written in camelCase in the
   * layout, unlike the snake_case IDs around them.
   */
  @NonNull
  public final RelativeLayout rlDecimals;

  @NonNull
  public final TextView txtDecimals;

  /**
   * The constructor is private, so instances exist only through bind, which never passes null.
   */
  private FragmentEditMeasurementTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ColorSeekBar colorSeekBar, @NonNull EditText inputGoal,
      @NonNull TextInputLayout inputLayoutGoal, @NonNull TextInputLayout inputLayoutName,
      @NonNull TextInputLayout inputLayoutUnit, @NonNull EditText inputName,
      @NonNull EditText inputUnit, @NonNull NumberPicker numberPickerDecimals,
      @NonNull RelativeLayout rlDecimals, @NonNull TextView txtDecimals) {
    this.rootView = rootView;
    this.colorSeekBar = colorSeekBar;
    this.inputGoal = inputGoal;
    this.inputLayoutGoal = inputLayoutGoal;
    this.inputLayoutName = inputLayoutName;
    this.inputLayoutUnit = inputLayoutUnit;
    this.inputName = inputName;
    this.inputUnit = inputUnit;
    this.numberPickerDecimals = numberPickerDecimals;
    this.rlDecimals = rlDecimals;
    this.txtDecimals = txtDecimals;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Always returns the same root that bind received, with no new inflation.
    return rootView;
  }

  @NonNull
  public static FragmentEditMeasurementTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditMeasurementTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the root take the parent's layout params,
    // and the method decides separately whether to add it. Calling with attachToParent true and a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_edit_measurement_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditMeasurementTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks to the code after this block. id keeps the last ID tried, which is
    // the missing one.
    missingId: {
      id = R.id.color_seek_bar;
      ColorSeekBar colorSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (colorSeekBar == null) {
        break missingId;
      }

      id = R.id.input_goal;
      EditText inputGoal = ViewBindings.findChildViewById(rootView, id);
      if (inputGoal == null) {
        break missingId;
      }

      id = R.id.input_layout_goal;
      TextInputLayout inputLayoutGoal = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutGoal == null) {
        break missingId;
      }

      id = R.id.input_layout_name;
      TextInputLayout inputLayoutName = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutName == null) {
        break missingId;
      }

      id = R.id.input_layout_unit;
      TextInputLayout inputLayoutUnit = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutUnit == null) {
        break missingId;
      }

      id = R.id.input_name;
      EditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.input_unit;
      EditText inputUnit = ViewBindings.findChildViewById(rootView, id);
      if (inputUnit == null) {
        break missingId;
      }

      // Lookup order sets which ID is reported. For example, if number_picker_decimals and
      // txtDecimals were both absent, the message names number_picker_decimals.
      id = R.id.number_picker_decimals;
      NumberPicker numberPickerDecimals = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerDecimals == null) {
        break missingId;
      }

      id = R.id.rlDecimals;
      RelativeLayout rlDecimals = ViewBindings.findChildViewById(rootView, id);
      if (rlDecimals == null) {
        break missingId;
      }

      id = R.id.txtDecimals;
      TextView txtDecimals = ViewBindings.findChildViewById(rootView, id);
      if (txtDecimals == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentEditMeasurementTypeBinding((LinearLayout) rootView, colorSeekBar, inputGoal,
          inputLayoutGoal, inputLayoutName, inputLayoutUnit, inputName, inputUnit,
          numberPickerDecimals, rlDecimals, txtDecimals);
    }
    // The integer ID becomes a readable package:type/entry name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
