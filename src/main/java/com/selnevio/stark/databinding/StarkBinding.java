/*
 * Binds the stark layout, a LinearLayout root that must contain one ShapeableImageView. inflate
 * produces the view tree and passes it to bind, which looks the image up by id and throws if the
 * layout lacks it.
 */
package com.selnevio.stark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.selnevio.stark.R;

public final class StarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView circularImageView;

  private StarkBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView circularImageView) {
    this.rootView = rootView;
    this.circularImageView = circularImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; adding it happens in the
    // next step, and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.stark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StarkBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block straight to the error path, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.circularImageView;
      ShapeableImageView circularImageView = ViewBindings.findChildViewById(rootView, id);
      if (circularImageView == null) {
        break missingId;
      }

      return new StarkBinding((LinearLayout) rootView, circularImageView);
    }
    // Converting the int id to its resource name makes the exception message readable rather than
    // a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
