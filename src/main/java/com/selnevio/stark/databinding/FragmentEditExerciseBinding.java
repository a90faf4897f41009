/*
 * Inflates or wraps the edit-exercise screen's layout and holds typed references to its spinner,
 * text fields, icons, weight-increment picker and switches. The two inflate methods lead to bind,
 * which looks up every required child by ID and hands them to the private constructor. If any
 * lookup fails, the binding is never created; bind throws instead. Once built, the object only
 * stores these references, so callers read the public final fields and use getRoot as the view to
 * display.
 */
package com.selnevio.stark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.selnevio.stark.NumberPicker;
import com.selnevio.stark.R;

/**
 * Each field holds a child found under the root, and the root itself is kept private behind
 * getRoot; none is ever reassigned after construction.
 */
public final class FragmentEditExerciseBinding implements ViewBinding {
  /**
   * This is the same View passed to bind, cast to LinearLayout, so it is the top of the inflated
   * hierarchy that a fragment would return as its view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner categorySpinner;

  @NonNull
  public final EditText editDistanceUnit;

  @NonNull
  public final ImageView editExerciseIcon;

  @NonNull
  public final EditText editExerciseName;

  @NonNull
  public final TextInputLayout inputDistanceUnit;

  @NonNull
  public final TextInputLayout inputExerciseName;

  @NonNull
  public final RelativeLayout layoutWeightIncrement;

  /**
   * This field uses the app's own NumberPicker class, not android.widget.NumberPicker, so the
   * layout must declare that custom type at this ID.
   */
  @NonNull
  public final NumberPicker numberPickerWeightIncrement;

  @NonNull
  public final ImageView resistanceBandSettings;

  @NonNull
  public final Switch switchAddBodyweightToTotalWeight;

  @NonNull
  public final Switch switchClusterSets;

  @NonNull
  public final Switch switchDistance;

  @NonNull
  public final Switch switchReps;

  @NonNull
  public final Switch switchResistanceBand;

  @NonNull
  public final Switch switchRir;

  @NonNull
  public final Switch switchRpe;

  @NonNull
  public final Switch switchTime;

  @NonNull
  public final Switch switchWeight;

  /**
   * The constructor is private, so bind is the only way to create an instance, and it calls the
   * constructor only after every lookup returned a non-null view.
   */
  private FragmentEditExerciseBinding(@NonNull LinearLayout rootView, @NonNull Spinner categorySpinner,
      @NonNull EditText editDistanceUnit, @NonNull ImageView editExerciseIcon,
      @NonNull EditText editExerciseName, @NonNull TextInputLayout inputDistanceUnit,
      @NonNull TextInputLayout inputExerciseName, @NonNull RelativeLayout layoutWeightIncrement,
      @NonNull NumberPicker numberPickerWeightIncrement, @NonNull ImageView resistanceBandSettings,
      @NonNull Switch switchAddBodyweightToTotalWeight, @NonNull Switch switchClusterSets,
      @NonNull Switch switchDistance, @NonNull Switch switchReps,
      @NonNull Switch switchResistanceBand, @NonNull Switch switchRir, @NonNull Switch switchRpe,
      @NonNull Switch switchTime, @NonNull Switch switchWeight) {
    this.rootView = rootView;
    this.categorySpinner = categorySpinner;
    this.editDistanceUnit = editDistanceUnit;
    this.editExerciseIcon = editExerciseIcon;
    this.editExerciseName = editExerciseName;
    this.inputDistanceUnit = inputDistanceUnit;
    this.inputExerciseName = inputExerciseName;
    this.layoutWeightIncrement = layoutWeightIncrement;
    this.numberPickerWeightIncrement = numberPickerWeightIncrement;
    this.resistanceBandSettings = resistanceBandSettings;
    this.switchAddBodyweightToTotalWeight = switchAddBodyweightToTotalWeight;
    this.switchClusterSets = switchClusterSets;
    this.switchDistance = switchDistance;
    this.switchReps = switchReps;
    this.switchResistanceBand = switchResistanceBand;
    this.switchRir = switchRir;
    this.switchRpe = switchRpe;
    this.switchTime = switchTime;
    this.switchWeight = switchWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root without re-inflating, so repeated calls give the same LinearLayout.
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the root gets no layout params from a container.
   */
  @NonNull
  public static FragmentEditExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the method calls parent.addView
   * itself.
   */
  @NonNull
  public static FragmentEditExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attach stays false, so LayoutInflater uses the parent only to
    // build matching layout params for the root. Adding the root to the parent is left to the next
    // step.
    View root = inflater.inflate(R.layout.fragment_edit_exercise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditExerciseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block acts as a single exit for all lookups: a break skips the return and falls
    // through to the throw, with id still naming the view that failed.
    missingId: {
      // id is set before each lookup so that, after a break, it holds the ID of the first view not
      // found. For example, if both edit_distance_unit and switch_rir were absent, only
      // edit_distance_unit would be reported.
      id = R.id.category_spinner;
      Spinner categorySpinner = ViewBindings.findChildViewById(rootView, id);
      if (categorySpinner == null) {
        break missingId;
      }

      id = R.id.edit_distance_unit;
      EditText editDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (editDistanceUnit == null) {
        break missingId;
      }

      id = R.id.edit_exercise_icon;
      ImageView editExerciseIcon = ViewBindings.findChildViewById(rootView, id);
      if (editExerciseIcon == null) {
        break missingId;
      }

      id = R.id.edit_exercise_name;
      EditText editExerciseName = ViewBindings.findChildViewById(rootView, id);
      if (editExerciseName == null) {
        break missingId;
      }

      id = R.id.input_distance_unit;
      TextInputLayout inputDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (inputDistanceUnit == null) {
        break missingId;
      }

      id = R.id.input_exercise_name;
      TextInputLayout inputExerciseName = ViewBindings.findChildViewById(rootView, id);
      if (inputExerciseName == null) {
        break missingId;
      }

      id = R.id.layout_weight_increment;
      RelativeLayout layoutWeightIncrement = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeightIncrement == null) {
        break missingId;
      }

      id = R.id.number_picker_weight_increment;
      NumberPicker numberPickerWeightIncrement = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerWeightIncrement == null) {
        break missingId;
      }

      id = R.id.resistance_band_settings;
      ImageView resistanceBandSettings = ViewBindings.findChildViewById(rootView, id);
      if (resistanceBandSettings == null) {
        break missingId;
      }

      id = R.id.switch_add_bodyweight_to_total_weight;
      Switch switchAddBodyweightToTotalWeight = ViewBindings.findChildViewById(rootView, id);
      if (switchAddBodyweightToTotalWeight == null) {
        break missingId;
      }

      id = R.id.switch_cluster_sets;
      Switch switchClusterSets = ViewBindings.findChildViewById(rootView, id);
      if (switchClusterSets == null) {
        break missingId;
      }

      id = R.id.switch_distance;
      Switch switchDistance = ViewBindings.findChildViewById(rootView, id);
      if (switchDistance == null) {
        break missingId;
      }

      id = R.id.switch_reps;
      Switch switchReps = ViewBindings.findChildViewById(rootView, id);
      if (switchReps == null) {
        break missingId;
      }

      id = R.id.switch_resistance_band;
      Switch switchResistanceBand = ViewBindings.findChildViewById(rootView, id);
      if (switchResistanceBand == null) {
        break missingId;
      }

      id = R.id.switch_rir;
      Switch switchRir = ViewBindings.findChildViewById(rootView, id);
      if (switchRir == null) {
        break missingId;
      }

      id = R.id.switch_rpe;
      Switch switchRpe = ViewBindings.findChildViewById(rootView, id);
      if (switchRpe == null) {
        break missingId;
      }

      id = R.id.switch_time;
      Switch switchTime = ViewBindings.findChildViewById(rootView, id);
      if (switchTime == null) {
        break missingId;
      }

      id = R.id.switch_weight;
      Switch switchWeight = ViewBindings.findChildViewById(rootView, id);
      if (switchWeight == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type would raise
      // ClassCastException here even if every child was found.
      return new FragmentEditExerciseBinding((LinearLayout) rootView, categorySpinner,
          editDistanceUnit, editExerciseIcon, editExerciseName, inputDistanceUnit,
          inputExerciseName, layoutWeightIncrement, numberPickerWeightIncrement,
          resistanceBandSettings, switchAddBodyweightToTotalWeight, switchClusterSets,
          switchDistance, switchReps, switchResistanceBand, switchRir, switchRpe, switchTime,
          switchWeight);
    }
    // getResourceName turns the numeric ID into its full resource name, in the form
    // package:type/entry, so the message names the view instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
