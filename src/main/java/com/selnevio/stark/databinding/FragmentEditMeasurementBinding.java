/*
 * Binds the edit-measurement layout: it inflates the layout or takes an existing root, then finds
 * the date field, notes field and its wrapper, unit label and value picker by ID. The inflate
 * overloads route to bind, and bind calls the private constructor once all six children are found.
 * If any child is missing, bind throws and reports that child's resource name.
 */
package com.selnevio.stark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.selnevio.stark.NumberPicker;
import com.selnevio.stark.R;

public final class FragmentEditMeasurementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText date;

  @NonNull
  public final TextInputLayout inputDate;

  @NonNull
  public final TextInputLayout inputLayoutNotes;

  @NonNull
  public final EditText inputNotes;

  @NonNull
  public final TextView measurementTypeUnit;

  @NonNull
  public final NumberPicker numberPickerMeasurementValue;

  /**
   * Only bind calls this, and only after every view passed in has been checked for null.
   */
  private FragmentEditMeasurementBinding(@NonNull LinearLayout rootView, @NonNull EditText date,
      @NonNull TextInputLayout inputDate, @NonNull TextInputLayout inputLayoutNotes,
      @NonNull EditText inputNotes, @NonNull TextView measurementTypeUnit,
      @NonNull NumberPicker numberPickerMeasurementValue) {
    this.rootView = rootView;
    this.date = date;
    this.inputDate = inputDate;
    this.inputLayoutNotes = inputLayoutNotes;
    this.inputNotes = inputNotes;
    this.measurementTypeUnit = measurementTypeUnit;
    this.numberPickerMeasurementValue = numberPickerMeasurementValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditMeasurementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditMeasurementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. If attachToParent is true, the next step adds
    // the root to the parent, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.fragment_edit_measurement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditMeasurementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order, date through numberPickerMeasurementValue. The first one that
    // returns null breaks out, so later IDs are never checked.
    missingId: {
      id = R.id.date;
      EditText date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.input_date;
      TextInputLayout inputDate = ViewBindings.findChildViewById(rootView, id);
      if (inputDate == null) {
        break missingId;
      }

      id = R.id.input_layout_notes;
      TextInputLayout inputLayoutNotes = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutNotes == null) {
        break missingId;
      }

      id = R.id.input_notes;
      EditText inputNotes = ViewBindings.findChildViewById(rootView, id);
      if (inputNotes == null) {
        break missingId;
      }

      id = R.id.measurement_type_unit;
      TextView measurementTypeUnit = ViewBindings.findChildViewById(rootView, id);
      if (measurementTypeUnit == null) {
        break missingId;
      }

      id = R.id.number_picker_measurement_value;
      NumberPicker numberPickerMeasurementValue = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerMeasurementValue == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails on this cast with ClassCastException.
      return new FragmentEditMeasurementBinding((LinearLayout) rootView, date, inputDate,
          inputLayoutNotes, inputNotes, measurementTypeUnit, numberPickerMeasurementValue);
    }
    // id still holds the ID that failed, and it is converted to its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
