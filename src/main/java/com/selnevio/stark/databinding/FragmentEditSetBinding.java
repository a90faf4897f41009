/*
 * Binds the edit-set layout, a LinearLayout root holding pickers, labels, lists, checkboxes, a
 * spinner and add/remove controls for cluster sets, to typed final fields. Callers either use an
 * inflate overload, which inflates R.layout.fragment_edit_set and hands the result to bind, or
 * call bind directly on a view already inflated from that layout. bind looks up each required
 * child by id in a fixed order and passes them to the private constructor only when every one is
 * found. The first absent id stops the lookups with a NullPointerException naming that resource.
 * The object keeps only view references and adds no listeners or state of its own.
 */
package com.selnevio.stark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selnevio.stark.NumberPicker;
import com.selnevio.stark.R;

/**
 * Every instance comes from bind, so each public field refers to a view that was present under the
 * root when bind ran; all fields are final and keep those references for the life of the binding.
 */
public final class FragmentEditSetBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the given view to LinearLayout, so a layout whose root
   * has another type fails with a ClassCastException instead of producing a binding.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The add and remove image views for cluster sets 2 and 3, and the three addRemoveClusterSet
   * rows, are bound as plain views; what tapping them does is up to the code that uses this
   * binding.
   */
  @NonNull
  public final ImageView addClusterSet2;

  @NonNull
  public final ImageView addClusterSet3;

  @NonNull
  public final LinearLayout addRemoveClusterSet1;

  @NonNull
  public final LinearLayout addRemoveClusterSet2;

  @NonNull
  public final LinearLayout addRemoveClusterSet3;

  @NonNull
  public final CheckBox chkPlan;

  @NonNull
  public final CheckBox chkWarmUp;

  /**
   * clusterSet2 and clusterSet3 are RelativeLayout containers; lblReps2/3 and numberPickerReps2/3
   * are looked up separately under the root, so bind does not check which container they sit in.
   */
  @NonNull
  public final RelativeLayout clusterSet2;

  @NonNull
  public final RelativeLayout clusterSet3;

  @NonNull
  public final EditText editDistance;

  /**
   * Not found by id: bind assigns the root view itself here, so editName and getRoot() return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout editName;

  @NonNull
  public final ImageView imgClearSelectedResistanceBands;

  @NonNull
  public final TextView lblDistance;

  @NonNull
  public final TextView lblDistanceUnit;

  @NonNull
  public final TextView lblHours;

  @NonNull
  public final TextView lblMinutes;

  @NonNull
  public final TextView lblReps1;

  @NonNull
  public final TextView lblReps2;

  @NonNull
  public final TextView lblReps3;

  @NonNull
  public final TextView lblResistanceBand;

  @NonNull
  public final TextView lblRestTimer;

  @NonNull
  public final TextView lblRir;

  @NonNull
  public final TextView lblRpe;

  @NonNull
  public final TextView lblSeconds;

  /**
   * The binding computes nothing, so any total shown in lblTotalWeightValue has to be written
   * there by the code using this binding.
   */
  @NonNull
  public final TextView lblTotalWeight;

  @NonNull
  public final TextView lblTotalWeightValue;

  @NonNull
  public final TextView lblWeight;

  /**
   * The four RecyclerViews are bound without adapters or layout managers, and a RecyclerView shows
   * no items until both are set.
   */
  @NonNull
  public final RecyclerView listResistanceBand;

  @NonNull
  public final RecyclerView listRir;

  @NonNull
  public final RecyclerView listRpe;

  @NonNull
  public final RecyclerView listSelectedResistanceBands;

  /**
   * NumberPicker is the app's own com.selnevio.stark.NumberPicker, not
   * android.widget.NumberPicker, so the range and value methods of all seven pickers come from
   * that class.
   */
  @NonNull
  public final NumberPicker numberPickerHours;

  @NonNull
  public final NumberPicker numberPickerMinutes;

  @NonNull
  public final NumberPicker numberPickerReps;

  @NonNull
  public final NumberPicker numberPickerReps2;

  @NonNull
  public final NumberPicker numberPickerReps3;

  @NonNull
  public final NumberPicker numberPickerSeconds;

  @NonNull
  public final NumberPicker numberPickerWeight;

  @NonNull
  public final ImageView removeClusterSet2;

  @NonNull
  public final ImageView removeClusterSet3;

  @NonNull
  public final Spinner spinnerRestTimer;

  @NonNull
  public final TextView txtSetNumber;

  /**
   * Private and called only from bind, which passes views it has already checked for null; the
   * arguments are stored unchanged in the matching fields.
   */
  private FragmentEditSetBinding(@NonNull LinearLayout rootView, @NonNull ImageView addClusterSet2,
      @NonNull ImageView addClusterSet3, @NonNull LinearLayout addRemoveClusterSet1,
      @NonNull LinearLayout addRemoveClusterSet2, @NonNull LinearLayout addRemoveClusterSet3,
      @NonNull CheckBox chkPlan, @NonNull CheckBox chkWarmUp,
      @NonNull RelativeLayout clusterSet2, @NonNull RelativeLayout clusterSet3,
      @NonNull EditText editDistance, @NonNull LinearLayout editName,
      @NonNull ImageView imgClearSelectedResistanceBands, @NonNull TextView lblDistance,
      @NonNull TextView lblDistanceUnit, @NonNull TextView lblHours, @NonNull TextView lblMinutes,
      @NonNull TextView lblReps1, @NonNull TextView lblReps2, @NonNull TextView lblReps3,
      @NonNull TextView lblResistanceBand, @NonNull TextView lblRestTimer, @NonNull TextView lblRir,
      @NonNull TextView lblRpe, @NonNull TextView lblSeconds, @NonNull TextView lblTotalWeight,
      @NonNull TextView lblTotalWeightValue, @NonNull TextView lblWeight,
      @NonNull RecyclerView listResistanceBand, @NonNull RecyclerView listRir,
      @NonNull RecyclerView listRpe, @NonNull RecyclerView listSelectedResistanceBands,
      @NonNull NumberPicker numberPickerHours, @NonNull NumberPicker numberPickerMinutes,
      @NonNull NumberPicker numberPickerReps, @NonNull NumberPicker numberPickerReps2,
      @NonNull NumberPicker numberPickerReps3, @NonNull NumberPicker numberPickerSeconds,
      @NonNull NumberPicker numberPickerWeight, @NonNull ImageView removeClusterSet2,
      @NonNull ImageView removeClusterSet3, @NonNull Spinner spinnerRestTimer,
      @NonNull TextView txtSetNumber) {
    this.rootView = rootView;
    this.addClusterSet2 = addClusterSet2;
    this.addClusterSet3 = addClusterSet3;
    this.addRemoveClusterSet1 = addRemoveClusterSet1;
    this.addRemoveClusterSet2 = addRemoveClusterSet2;
    this.addRemoveClusterSet3 = addRemoveClusterSet3;
    this.chkPlan = chkPlan;
    this.chkWarmUp = chkWarmUp;
    this.clusterSet2 = clusterSet2;
    this.clusterSet3 = clusterSet3;
    this.editDistance = editDistance;
    this.editName = editName;
    this.imgClearSelectedResistanceBands = imgClearSelectedResistanceBands;
    this.lblDistance = lblDistance;
    this.lblDistanceUnit = lblDistanceUnit;
    this.lblHours = lblHours;
    this.lblMinutes = lblMinutes;
    this.lblReps1 = lblReps1;
    this.lblReps2 = lblReps2;
    this.lblReps3 = lblReps3;
    this.lblResistanceBand = lblResistanceBand;
    this.lblRestTimer = lblRestTimer;
    this.lblRir = lblRir;
    this.lblRpe = lblRpe;
    this.lblSeconds = lblSeconds;
    this.lblTotalWeight = lblTotalWeight;
    this.lblTotalWeightValue = lblTotalWeightValue;
    this.lblWeight = lblWeight;
    this.listResistanceBand = listResistanceBand;
    this.listRir = listRir;
    this.listRpe = listRpe;
    this.listSelectedResistanceBands = listSelectedResistanceBands;
    this.numberPickerHours = numberPickerHours;
    this.numberPickerMinutes = numberPickerMinutes;
    this.numberPickerReps = numberPickerReps;
    this.numberPickerReps2 = numberPickerReps2;
    this.numberPickerReps3 = numberPickerReps3;
    this.numberPickerSeconds = numberPickerSeconds;
    this.numberPickerWeight = numberPickerWeight;
    this.removeClusterSet2 = removeClusterSet2;
    this.removeClusterSet3 = removeClusterSet3;
    this.spinnerRestTimer = spinnerRestTimer;
    this.txtSetNumber = txtSetNumber;
  }

  /**
   * Returns the LinearLayout that bind received, narrowed from the View type ViewBinding declares,
   * so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): with no parent the root's layout params from the
   * XML are not resolved against any container, and the view is left detached.
   */
  @NonNull
  public static FragmentEditSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false for attaching; parent is still passed so the root gets layout
   * params generated for that container. Only when attachToParent is true is the root added with
   * parent.addView, so parent must be non-null in that case.
   */
  @NonNull
  public static FragmentEditSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so an inflated layout that lacks a required id fails exactly as
    // a direct call to bind would.
    return bind(root);
  }

  /**
   * Lookups run in the same order as the fields, and the first miss ends them. Example: if the
   * view for chkPlan is absent, the five lookups before it succeed, id holds R.id.chkPlan, and
   * chkWarmUp and every later view are never searched for.
   */
  @NonNull
  public static FragmentEditSetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.add_cluster_set_2;
      // findChildViewById infers its return type from the variable, so a view that has the right
      // id but a different class fails here with ClassCastException rather than being reported as
      // missing.
      ImageView addClusterSet2 = ViewBindings.findChildViewById(rootView, id);
      if (addClusterSet2 == null) {
        break missingId;
      }

      id = R.id.add_cluster_set_3;
      ImageView addClusterSet3 = ViewBindings.findChildViewById(rootView, id);
      if (addClusterSet3 == null) {
        break missingId;
      }

      id = R.id.add_remove_cluster_set_1;
      LinearLayout addRemoveClusterSet1 = ViewBindings.findChildViewById(rootView, id);
      if (addRemoveClusterSet1 == null) {
        break missingId;
      }

      id = R.id.add_remove_cluster_set_2;
      LinearLayout addRemoveClusterSet2 = ViewBindings.findChildViewById(rootView, id);
      if (addRemoveClusterSet2 == null) {
        break missingId;
      }

      id = R.id.add_remove_cluster_set_3;
      LinearLayout addRemoveClusterSet3 = ViewBindings.findChildViewById(rootView, id);
      if (addRemoveClusterSet3 == null) {
        break missingId;
      }

      id = R.id.chkPlan;
      CheckBox chkPlan = ViewBindings.findChildViewById(rootView, id);
      if (chkPlan == null) {
        break missingId;
      }

      id = R.id.chkWarmUp;
      CheckBox chkWarmUp = ViewBindings.findChildViewById(rootView, id);
      if (chkWarmUp == null) {
        break missingId;
      }

      id = R.id.cluster_set_2;
      RelativeLayout clusterSet2 = ViewBindings.findChildViewById(rootView, id);
      if (clusterSet2 == null) {
        break missingId;
      }

      id = R.id.cluster_set_3;
      RelativeLayout clusterSet3 = ViewBindings.findChildViewById(rootView, id);
      if (clusterSet3 == null) {
        break missingId;
      }

      id = R.id.edit_distance;
      EditText editDistance = ViewBindings.findChildViewById(rootView, id);
      if (editDistance == null) {
        break missingId;
      }

      // Cast rather than looked up: editName is the root itself, so no id is assigned for it, and
      // a wrong root type throws ClassCastException instead of the missing-view error.
      LinearLayout editName = (LinearLayout) rootView;

      id = R.id.img_clear_selected_resistance_bands;
      ImageView imgClearSelectedResistanceBands = ViewBindings.findChildViewById(rootView, id);
      if (imgClearSelectedResistanceBands == null) {
        break missingId;
      }

      id = R.id.lbl_distance;
      TextView lblDistance = ViewBindings.findChildViewById(rootView, id);
      if (lblDistance == null) {
        break missingId;
      }

      id = R.id.lbl_distance_unit;
      TextView lblDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (lblDistanceUnit == null) {
        break missingId;
      }

      id = R.id.lbl_hours;
      TextView lblHours = ViewBindings.findChildViewById(rootView, id);
      if (lblHours == null) {
        break missingId;
      }

      id = R.id.lbl_minutes;
      TextView lblMinutes = ViewBindings.findChildViewById(rootView, id);
      if (lblMinutes == null) {
        break missingId;
      }

      id = R.id.lbl_reps_1;
      TextView lblReps1 = ViewBindings.findChildViewById(rootView, id);
      if (lblReps1 == null) {
        break missingId;
      }

      id = R.id.lbl_reps_2;
      TextView lblReps2 = ViewBindings.findChildViewById(rootView, id);
      if (lblReps2 == null) {
        break missingId;
      }

      id = R.id.lbl_reps_3;
      TextView lblReps3 = ViewBindings.findChildViewById(rootView, id);
      if (lblReps3 == null) {
        break missingId;
      }

      id = R.id.lbl_resistance_band;
      TextView lblResistanceBand = ViewBindings.findChildViewById(rootView, id);
      if (lblResistanceBand == null) {
        break missingId;
      }

      id = R.id.lbl_rest_timer;
      TextView lblRestTimer = ViewBindings.findChildViewById(rootView, id);
      if (lblRestTimer == null) {
        break missingId;
      }

      id = R.id.lbl_rir;
      TextView lblRir = ViewBindings.findChildViewById(rootView, id);
      if (lblRir == null) {
        break missingId;
      }

      id = R.id.lbl_rpe;
      TextView lblRpe = ViewBindings.findChildViewById(rootView, id);
      if (lblRpe == null) {
        break missingId;
      }

      id = R.id.lbl_seconds;
      TextView lblSeconds = ViewBindings.findChildViewById(rootView, id);
      if (lblSeconds == null) {
        break missingId;
      }

      id = R.id.lbl_total_weight;
      TextView lblTotalWeight = ViewBindings.findChildViewById(rootView, id);
      if (lblTotalWeight == null) {
        break missingId;
      }

      id = R.id.lbl_total_weight_value;
      TextView lblTotalWeightValue = ViewBindings.findChildViewById(rootView, id);
      if (lblTotalWeightValue == null) {
        break missingId;
      }

      id = R.id.lbl_weight;
      TextView lblWeight = ViewBindings.findChildViewById(rootView, id);
      if (lblWeight == null) {
        break missingId;
      }

      id = R.id.list_resistance_band;
      RecyclerView listResistanceBand = ViewBindings.findChildViewById(rootView, id);
      if (listResistanceBand == null) {
        break missingId;
      }

      id = R.id.list_rir;
      RecyclerView listRir = ViewBindings.findChildViewById(rootView, id);
      if (listRir == null) {
        break missingId;
      }

      id = R.id.list_rpe;
      RecyclerView listRpe = ViewBindings.findChildViewById(rootView, id);
      if (listRpe == null) {
        break missingId;
      }

      id = R.id.list_selected_resistance_bands;
      RecyclerView listSelectedResistanceBands = ViewBindings.findChildViewById(rootView, id);
      if (listSelectedResistanceBands == null) {
        break missingId;
      }

      id = R.id.number_picker_hours;
      NumberPicker numberPickerHours = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerHours == null) {
        break missingId;
      }

      id = R.id.number_picker_minutes;
      NumberPicker numberPickerMinutes = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerMinutes == null) {
        break missingId;
      }

      id = R.id.number_picker_reps;
      NumberPicker numberPickerReps = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerReps == null) {
        break missingId;
      }

      id = R.id.number_picker_reps_2;
      NumberPicker numberPickerReps2 = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerReps2 == null) {
        break missingId;
      }

      id = R.id.number_picker_reps_3;
      NumberPicker numberPickerReps3 = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerReps3 == null) {
        break missingId;
      }

      id = R.id.number_picker_seconds;
      NumberPicker numberPickerSeconds = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerSeconds == null) {
        break missingId;
      }

      id = R.id.number_picker_weight;
      NumberPicker numberPickerWeight = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerWeight == null) {
        break missingId;
      }

      id = R.id.remove_cluster_set_2;
      ImageView removeClusterSet2 = ViewBindings.findChildViewById(rootView, id);
      if (removeClusterSet2 == null) {
        break missingId;
      }

      id = R.id.remove_cluster_set_3;
      ImageView removeClusterSet3 = ViewBindings.findChildViewById(rootView, id);
      if (removeClusterSet3 == null) {
        break missingId;
      }

      id = R.id.spinner_rest_timer;
      Spinner spinnerRestTimer = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRestTimer == null) {
        break missingId;
      }

      id = R.id.txt_set_number;
      TextView txtSetNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtSetNumber == null) {
        break missingId;
      }

      // Reached only after every lookup above returned non-null; the root is cast again for the
      // rootView field, giving the same object as editName.
      return new FragmentEditSetBinding((LinearLayout) rootView, addClusterSet2, addClusterSet3,
          addRemoveClusterSet1, addRemoveClusterSet2, addRemoveClusterSet3, chkPlan, chkWarmUp,
          clusterSet2, clusterSet3, editDistance, editName, imgClearSelectedResistanceBands,
          lblDistance, lblDistanceUnit, lblHours, lblMinutes, lblReps1, lblReps2, lblReps3,
          lblResistanceBand, lblRestTimer, lblRir, lblRpe, lblSeconds, lblTotalWeight,
          lblTotalWeightValue, lblWeight, listResistanceBand, listRir, listRpe,
          listSelectedResistanceBands, numberPickerHours, numberPickerMinutes, numberPickerReps,
          numberPickerReps2, numberPickerReps3, numberPickerSeconds, numberPickerWeight,
          removeClusterSet2, removeClusterSet3, spinnerRestTimer, txtSetNumber);
    }
    // Reached only through a break, when id holds the last id searched for; getResourceName turns
    // it into the "package:type/entry" form, so the message reads like "Missing required view with
    // ID: <package>:id/chkPlan".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
