/*
 * Wraps the nav_header_main layout, whose LinearLayout root must contain one TextView with id
 * app_version. inflate creates the view tree and hands it to bind. bind checks that single child
 * and returns a binding holding it, or throws with the resource name of the missing id.
 */
package com.selnevio.stark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selnevio.stark.R;

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appVersion;

  /**
   * Private, so bind is the only way to obtain an instance and both references are checked before
   * use.
   */
  private NavHeaderMainBinding(@NonNull LinearLayout rootView, @NonNull TextView appVersion) {
    this.rootView = rootView;
    this.appVersion = appVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // With just one required child, no labelled block is needed; the failure is handled inline.
    int id = R.id.app_version;
    TextView appVersion = ViewBindings.findChildViewById(rootView, id);
    if (appVersion == null) {
      // The message carries the full resource name from getResourceName, in the form
      // package:id/app_version.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast is done after the child check, so a root that is not a LinearLayout fails with
    // ClassCastException only once app_version has been found.
    return new NavHeaderMainBinding((LinearLayout) rootView, appVersion);
  }
}
