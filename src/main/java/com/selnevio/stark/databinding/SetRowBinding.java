/*
 * Binds set_row, a RelativeLayout root with fourteen required children: TextViews, ImageViews, a
 * CheckBox, nested LinearLayout and RelativeLayout containers and a RecyclerView. inflate builds
 * the tree and calls bind. bind resolves every id in alphabetical field order and stops at the
 * first null. The resulting binding exposes each child as a final field, so callers can fill in a
 * row and reach the nested RecyclerView without further lookups. Nothing is shared between
 * instances; each bind call wraps only the root it is given.
 */
package com.selnevio.stark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selnevio.stark.R;

/**
 * Holds fourteen child references and the root, all non-null because the only construction path is
 * bind, after every lookup has succeeded.
 */
public final class SetRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox chkSetWarmUp;

  @NonNull
  public final TextView distance;

  @NonNull
  public final LinearLayout layoutSet;

  @NonNull
  public final RelativeLayout layoutSetNumber;

  @NonNull
  public final LinearLayout layoutWarmUp;

  @NonNull
  public final ImageView record;

  @NonNull
  public final TextView reps;

  @NonNull
  public final RecyclerView resistanceBandList;

  @NonNull
  public final ImageView rir;

  @NonNull
  public final ImageView rpe;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView totalWeight;

  @NonNull
  public final TextView txtSetNumber;

  @NonNull
  public final TextView weight;

  private SetRowBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox chkSetWarmUp,
      @NonNull TextView distance, @NonNull LinearLayout layoutSet,
      @NonNull RelativeLayout layoutSetNumber, @NonNull LinearLayout layoutWarmUp,
      @NonNull ImageView record, @NonNull TextView reps,
      @NonNull RecyclerView resistanceBandList, @NonNull ImageView rir, @NonNull ImageView rpe,
      @NonNull TextView time, @NonNull TextView totalWeight, @NonNull TextView txtSetNumber,
      @NonNull TextView weight) {
    this.rootView = rootView;
    this.chkSetWarmUp = chkSetWarmUp;
    this.distance = distance;
    this.layoutSet = layoutSet;
    this.layoutSetNumber = layoutSetNumber;
    this.layoutWarmUp = layoutWarmUp;
    this.record = record;
    this.reps = reps;
    this.resistanceBandList = resistanceBandList;
    this.rir = rir;
    this.rpe = rpe;
    this.time = time;
    this.totalWeight = totalWeight;
    this.txtSetNumber = txtSetNumber;
    this.weight = weight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false returns the RelativeLayout row root for bind, while the parent, if given,
    // still decides the layout params.
    View root = inflater.inflate(R.layout.set_row, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The CheckBox is checked first, so when the whole row is missing its children,
      // chk_set_warm_up is the id reported.
      id = R.id.chk_set_warm_up;
      CheckBox chkSetWarmUp = ViewBindings.findChildViewById(rootView, id);
      if (chkSetWarmUp == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      // layout_set and layout_set_number are looked up as children of rootView, so nested
      // containers and the views inside them are found through the same call.
      id = R.id.layout_set;
      LinearLayout layoutSet = ViewBindings.findChildViewById(rootView, id);
      if (layoutSet == null) {
        break missingId;
      }

      id = R.id.layout_set_number;
      RelativeLayout layoutSetNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetNumber == null) {
        break missingId;
      }

      id = R.id.layout_warm_up;
      LinearLayout layoutWarmUp = ViewBindings.findChildViewById(rootView, id);
      if (layoutWarmUp == null) {
        break missingId;
      }

      id = R.id.record;
      ImageView record = ViewBindings.findChildViewById(rootView, id);
      if (record == null) {
        break missingId;
      }

      id = R.id.reps;
      TextView reps = ViewBindings.findChildViewById(rootView, id);
      if (reps == null) {
        break missingId;
      }

      id = R.id.resistance_band_list;
      // The field is typed RecyclerView, so a view with this id of another class throws
      // ClassCastException at this assignment.
      RecyclerView resistanceBandList = ViewBindings.findChildViewById(rootView, id);
      if (resistanceBandList == null) {
        break missingId;
      }

      id = R.id.rir;
      // rir and rpe are both ImageViews, so a view with either id but of another class fails on
      // assignment.
      ImageView rir = ViewBindings.findChildViewById(rootView, id);
      if (rir == null) {
        break missingId;
      }

      id = R.id.rpe;
      ImageView rpe = ViewBindings.findChildViewById(rootView, id);
      if (rpe == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.total_weight;
      TextView totalWeight = ViewBindings.findChildViewById(rootView, id);
      if (totalWeight == null) {
        break missingId;
      }

      id = R.id.txt_set_number;
      TextView txtSetNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtSetNumber == null) {
        break missingId;
      }

      id = R.id.weight;
      TextView weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups return non-null; the root must then be a
      // RelativeLayout for the cast to succeed.
      return new SetRowBinding((RelativeLayout) rootView, chkSetWarmUp, distance, layoutSet,
          layoutSetNumber, layoutWarmUp, record, reps, resistanceBandList, rir, rpe, time,
          totalWeight, txtSetNumber, weight);
    }
    // getResourceName returns "package:id/name", e.g. "com.selnevio.stark:id/total_weight".
    String missingId = rootView.getResources().getResourceName(id);
    // Only one id is ever reported. If both time and weight are absent, the break at time fires
    // first, and weight is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
