/*
 * Holds typed references to the views of the app_bar_main layout, whose root is a
 * CoordinatorLayout, so callers reach the toolbar, calendars, progress views, buttons and ad view
 * without repeated lookups. A caller either uses an inflate method, which creates the layout and
 * hands the new root to bind, or passes an already inflated view straight to bind. bind looks up
 * eighteen child ids in a fixed order and builds the binding only if every one is found; otherwise
 * it throws, naming the first missing id. All fields are final, so a binding stays tied to the one
 * view tree it was built from.
 */
package com.selnevio.stark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selnevio.stark.GradientCircularProgressIndicator;
import com.selnevio.stark.R;

public final class AppBarMainBinding implements ViewBinding {
  /**
   * The top of the inflated tree, kept private and handed out only through getRoot; bind casts it
   * to CoordinatorLayout, so it can hold no other type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final GradientCircularProgressIndicator circularProgress;

  @NonNull
  public final CompactCalendarView compactcalendarView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FloatingActionButton fabCurrentDate;

  @NonNull
  public final RelativeLayout progressbarLayout;

  @NonNull
  public final ProgressBar progressbarTimer;

  @NonNull
  public final CalendarView simpleCalendarView;

  @NonNull
  public final TextView textMonthAndYear;

  @NonNull
  public final TextView textMonthAndYearCalendar;

  @NonNull
  public final TextView textProgress;

  @NonNull
  public final TextView textWeekday;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final ImageView toolbarUser;

  @NonNull
  public final TextView txtWrappedYear;

  @NonNull
  public final RelativeLayout yearWrappedIcon;

  /**
   * Private, so a binding can only come from bind, which passes views found under one root; the
   * constructor just stores them and checks nothing itself.
   */
  private AppBarMainBinding(@NonNull CoordinatorLayout rootView, @NonNull AdView adView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull GradientCircularProgressIndicator circularProgress,
      @NonNull CompactCalendarView compactcalendarView, @NonNull FloatingActionButton fab,
      @NonNull FloatingActionButton fabCurrentDate, @NonNull RelativeLayout progressbarLayout,
      @NonNull ProgressBar progressbarTimer, @NonNull CalendarView simpleCalendarView,
      @NonNull TextView textMonthAndYear, @NonNull TextView textMonthAndYearCalendar,
      @NonNull TextView textProgress, @NonNull TextView textWeekday, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull ImageView toolbarUser,
      @NonNull TextView txtWrappedYear, @NonNull RelativeLayout yearWrappedIcon) {
    this.rootView = rootView;
    this.adView = adView;
    this.appBarLayout = appBarLayout;
    this.circularProgress = circularProgress;
    this.compactcalendarView = compactcalendarView;
    this.fab = fab;
    this.fabCurrentDate = fabCurrentDate;
    this.progressbarLayout = progressbarLayout;
    this.progressbarTimer = progressbarTimer;
    this.simpleCalendarView = simpleCalendarView;
    this.textMonthAndYear = textMonthAndYear;
    this.textMonthAndYearCalendar = textMonthAndYearCalendar;
    this.textProgress = textProgress;
    this.textWeekday = textWeekday;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.toolbarUser = toolbarUser;
    this.txtWrappedYear = txtWrappedYear;
    this.yearWrappedIcon = yearWrappedIcon;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout root rather than the parent; a given
    // parent is still used to build the root's layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    // With attachToParent true the parent must not be null, or addView throws a
    // NullPointerException; the root is added after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing, the root is already in the
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the required ids, including one inflated elsewhere; the view
   * itself must be a CoordinatorLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order decides which id the error names: if both fab and toolbar are missing,
      // fab is checked first, so the message names fab. Each lookup searches the views below
      // rootView, not rootView itself.
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.circularProgress;
      // The lookup is generic, so a view with this id but a different class fails the assignment
      // with ClassCastException instead of being reported as missing.
      GradientCircularProgressIndicator circularProgress = ViewBindings.findChildViewById(rootView, id);
      if (circularProgress == null) {
        break missingId;
      }

      id = R.id.compactcalendar_view;
      CompactCalendarView compactcalendarView = ViewBindings.findChildViewById(rootView, id);
      if (compactcalendarView == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fab_current_date;
      FloatingActionButton fabCurrentDate = ViewBindings.findChildViewById(rootView, id);
      if (fabCurrentDate == null) {
        break missingId;
      }

      id = R.id.progressbar_layout;
      RelativeLayout progressbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressbarLayout == null) {
        break missingId;
      }

      id = R.id.progressbar_timer;
      ProgressBar progressbarTimer = ViewBindings.findChildViewById(rootView, id);
      if (progressbarTimer == null) {
        break missingId;
      }

      id = R.id.simpleCalendarView;
      CalendarView simpleCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (simpleCalendarView == null) {
        break missingId;
      }

      id = R.id.text_month_and_year;
      TextView textMonthAndYear = ViewBindings.findChildViewById(rootView, id);
      if (textMonthAndYear == null) {
        break missingId;
      }

      id = R.id.text_month_and_year_calendar;
      TextView textMonthAndYearCalendar = ViewBindings.findChildViewById(rootView, id);
      if (textMonthAndYearCalendar == null) {
        break missingId;
      }

      id = R.id.text_progress;
      TextView textProgress = ViewBindings.findChildViewById(rootView, id);
      if (textProgress == null) {
        break missingId;
      }

      id = R.id.text_weekday;
      TextView textWeekday = ViewBindings.findChildViewById(rootView, id);
      if (textWeekday == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_user;
      ImageView toolbarUser = ViewBindings.findChildViewById(rootView, id);
      if (toolbarUser == null) {
        break missingId;
      }

      id = R.id.txt_wrapped_year;
      TextView txtWrappedYear = ViewBindings.findChildViewById(rootView, id);
      if (txtWrappedYear == null) {
        break missingId;
      }

      id = R.id.year_wrapped_icon;
      RelativeLayout yearWrappedIcon = ViewBindings.findChildViewById(rootView, id);
      if (yearWrappedIcon == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded, so no argument is null; the root cast here is
      // the only type check on rootView.
      return new AppBarMainBinding((CoordinatorLayout) rootView, adView, appBarLayout,
          circularProgress, compactcalendarView, fab, fabCurrentDate, progressbarLayout,
          progressbarTimer, simpleCalendarView, textMonthAndYear, textMonthAndYearCalendar,
          textProgress, textWeekday, toolbar, toolbarLayout, toolbarUser, txtWrappedYear,
          yearWrappedIcon);
    }
    // Turns the id into its full resource name, e.g. "com.selnevio.stark:id/fab" when the fab
    // is absent, so the message names the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
