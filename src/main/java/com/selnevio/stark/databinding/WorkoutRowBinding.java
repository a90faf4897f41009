/*
 * Binds one workout row, a RelativeLayout root holding eleven required children: ImageViews
 * add_set, category_icon and workout_more, a RelativeLayout background, a plain View
 * category_color, TextViews for category, name, statistics and comment, a RecyclerView set_list
 * and a LinearLayout sets. inflate produces the tree and calls bind. bind resolves the children
 * one by one in field order and constructs the binding only when every lookup succeeds. Any absent
 * child aborts with a NullPointerException naming that id.
 */
package com.selnevio.stark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class WorkoutRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addSet;

  @NonNull
  public final RelativeLayout background;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View categoryColor;

  @NonNull
  public final ImageView categoryIcon;

  @NonNull
  public final TextView exerciseCategory;

  @NonNull
  public final TextView exerciseName;

  @NonNull
  public final TextView exerciseStatistics;

  @NonNull
  public final RecyclerView setList;

  @NonNull
  public final LinearLayout sets;

  @NonNull
  public final TextView workoutComment;

  @NonNull
  public final ImageView workoutMore;

  /**
   * Private, so bind is the only way to get an instance, and each argument it passes has already
   * been checked for null.
   */
  private WorkoutRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addSet,
      @NonNull RelativeLayout background, @NonNull View categoryColor,
      @NonNull ImageView categoryIcon, @NonNull TextView exerciseCategory,
      @NonNull TextView exerciseName, @NonNull TextView exerciseStatistics,
      @NonNull RecyclerView setList, @NonNull LinearLayout sets, @NonNull TextView workoutComment,
      @NonNull ImageView workoutMore) {
    this.rootView = rootView;
    this.addSet = addSet;
    this.background = background;
    this.categoryColor = categoryColor;
    this.categoryIcon = categoryIcon;
    this.exerciseCategory = exerciseCategory;
    this.exerciseName = exerciseName;
    this.exerciseStatistics = exerciseStatistics;
    this.setList = setList;
    this.sets = sets;
    this.workoutComment = workoutComment;
    this.workoutMore = workoutMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkoutRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the row's root take layout params suited to that parent, while attaching
    // is left to addView below. When a row is made for a parent that will add it later, callers
    // pass attachToParent false.
    View root = inflater.inflate(R.layout.workout_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkoutRowBinding bind(@NonNull View rootView) {
    int id;
    // There are eleven lookups in a fixed order. For example, if category_icon is missing, then
    // add_set, background and category_color were found, the remaining seven are never searched,
    // and the message names category_icon.
    missingId: {
      id = R.id.add_set;
      ImageView addSet = ViewBindings.findChildViewById(rootView, id);
      if (addSet == null) {
        break missingId;
      }

      // This is a child RelativeLayout, separate from the root one; a view of another type under
      // this id makes the assignment throw ClassCastException.
      id = R.id.background;
      RelativeLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.category_color;
      View categoryColor = ViewBindings.findChildViewById(rootView, id);
      if (categoryColor == null) {
        break missingId;
      }

      id = R.id.category_icon;
      ImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.exercise_category;
      TextView exerciseCategory = ViewBindings.findChildViewById(rootView, id);
      if (exerciseCategory == null) {
        break missingId;
      }

      id = R.id.exercise_name;
      TextView exerciseName = ViewBindings.findChildViewById(rootView, id);
      if (exerciseName == null) {
        break missingId;
      }

      id = R.id.exercise_statistics;
      TextView exerciseStatistics = ViewBindings.findChildViewById(rootView, id);
      if (exerciseStatistics == null) {
        break missingId;
      }

      id = R.id.set_list;
      RecyclerView setList = ViewBindings.findChildViewById(rootView, id);
      if (setList == null) {
        break missingId;
      }

      id = R.id.sets;
      LinearLayout sets = ViewBindings.findChildViewById(rootView, id);
      if (sets == null) {
        break missingId;
      }

      id = R.id.workout_comment;
      TextView workoutComment = ViewBindings.findChildViewById(rootView, id);
      if (workoutComment == null) {
        break missingId;
      }

      id = R.id.workout_more;
      ImageView workoutMore = ViewBindings.findChildViewById(rootView, id);
      if (workoutMore == null) {
        break missingId;
      }

      // Reached only when all eleven children exist; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new WorkoutRowBinding((RelativeLayout) rootView, addSet, background, categoryColor,
          categoryIcon, exerciseCategory, exerciseName, exerciseStatistics, setList, sets,
          workoutComment, workoutMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
