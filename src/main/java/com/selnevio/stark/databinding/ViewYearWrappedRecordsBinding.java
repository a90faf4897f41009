/*
 * Binds the records page, a LinearLayout root with a RecyclerView, a title and a hint TextView.
 * bind finds the three children by id in order. It then exposes the root twice: as the private
 * rootView returned by getRoot, and as the public yearWrappedView.
 */
package com.selnevio.stark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selnevio.stark.R;

public final class ViewYearWrappedRecordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewRecords;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtHint;

  /**
   * The same object as rootView; it comes from the root itself, not from an id lookup.
   */
  @NonNull
  public final LinearLayout yearWrappedView;

  private ViewYearWrappedRecordsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewRecords, @NonNull TextView title,
      @NonNull TextView txtHint, @NonNull LinearLayout yearWrappedView) {
    this.rootView = rootView;
    this.recyclerViewRecords = recyclerViewRecords;
    this.title = title;
    this.txtHint = txtHint;
    this.yearWrappedView = yearWrappedView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewYearWrappedRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewYearWrappedRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at inflation; the root is added by addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_year_wrapped_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewYearWrappedRecordsBinding bind(@NonNull View rootView) {
    int id;
    // The first missing id among recycler_view_records, title and txt_Hint ends the block; id
    // keeps that value and the later lookups are skipped.
    missingId: {
      id = R.id.recycler_view_records;
      RecyclerView recyclerViewRecords = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRecords == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_Hint;
      TextView txtHint = ViewBindings.findChildViewById(rootView, id);
      if (txtHint == null) {
        break missingId;
      }

      // Reached only after all three children were found; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout yearWrappedView = (LinearLayout) rootView;

      return new ViewYearWrappedRecordsBinding((LinearLayout) rootView, recyclerViewRecords, title,
          txtHint, yearWrappedView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
