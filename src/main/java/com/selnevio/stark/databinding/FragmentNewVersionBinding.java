/*
 * Binds the new-version layout, a LinearLayout root holding one ImageView, to typed fields. The
 * inflate overloads inflate R.layout.fragment_new_version and hand the view to bind. bind takes
 * the root itself as editName, looks up what_is_new_image, and then either builds the binding or
 * throws a NullPointerException naming that id.
 */
package com.selnevio.stark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selnevio.stark.R;

public final class FragmentNewVersionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root: bind assigns the cast root view here rather than finding a child.
   */
  @NonNull
  public final LinearLayout editName;

  @NonNull
  public final ImageView whatIsNewImage;

  private FragmentNewVersionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout editName,
      @NonNull ImageView whatIsNewImage) {
    this.rootView = rootView;
    this.editName = editName;
    this.whatIsNewImage = whatIsNewImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_new_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewVersionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // This cast runs before the lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before the image is ever searched for.
      LinearLayout editName = (LinearLayout) rootView;

      id = R.id.what_is_new_image;
      ImageView whatIsNewImage = ViewBindings.findChildViewById(rootView, id);
      if (whatIsNewImage == null) {
        break missingId;
      }

      return new FragmentNewVersionBinding((LinearLayout) rootView, editName, whatIsNewImage);
    }
    // Only what_is_new_image can break out of the block, so this message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
