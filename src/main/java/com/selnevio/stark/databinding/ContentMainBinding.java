/*
 * Binds the content_main layout, whose root is a NestedScrollView containing a ViewPager. The root
 * is exposed twice, through getRoot and the nestedScrollview field, while bind looks up only the
 * pager and throws naming its id if it is absent.
 */
package com.selnevio.stark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.selnevio.stark.R;

public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Holds the same object as rootView; bind takes it from the root itself rather than from a
   * lookup.
   */
  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final ViewPager pager;

  private ContentMainBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView nestedScrollview, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.nestedScrollview = nestedScrollview;
    this.pager = pager;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast comes before any id is set and throws ClassCastException if the root is not a
      // NestedScrollView; since nothing is looked up for it, it can never take the missing-id
      // path.
      NestedScrollView nestedScrollview = (NestedScrollView) rootView;

      // The pager is the only required child, so it is the only id the error message can name.
      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Passes the root twice, so rootView and nestedScrollview refer to one view.
      return new ContentMainBinding((NestedScrollView) rootView, nestedScrollview, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
