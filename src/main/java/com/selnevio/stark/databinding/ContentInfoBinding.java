/*
 * Binds the content_info layout, a LinearLayout root holding a version text, about and credits
 * texts and two buttons, to final typed fields. The inflate methods inflate the layout and
 * delegate to bind, which looks up the five required ids in order and builds the binding only when
 * all are present, otherwise throwing with the first missing id's name.
 */
package com.selnevio.stark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selnevio.stark.R;

public final class ContentInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appVersionNumber;

  /**
   * Declared as Button; a view with this id that is not a Button makes bind throw
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final Button privacyPolicyButton;

  @NonNull
  public final TextView txtAbout;

  @NonNull
  public final TextView txtCredits;

  @NonNull
  public final Button websiteButton;

  private ContentInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView appVersionNumber,
      @NonNull Button privacyPolicyButton, @NonNull TextView txtAbout, @NonNull TextView txtCredits,
      @NonNull Button websiteButton) {
    this.rootView = rootView;
    this.appVersionNumber = appVersionNumber;
    this.privacyPolicyButton = privacyPolicyButton;
    this.txtAbout = txtAbout;
    this.txtCredits = txtCredits;
    this.websiteButton = websiteButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the LinearLayout itself; parent, when given, only supplies layout
    // params here.
    View root = inflater.inflate(R.layout.content_info, parent, false);
    // A null parent combined with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // app_version_number is checked first, so it is the id reported when every view is absent,
      // such as when bind is handed a view from another layout.
      id = R.id.app_version_number;
      TextView appVersionNumber = ViewBindings.findChildViewById(rootView, id);
      if (appVersionNumber == null) {
        break missingId;
      }

      id = R.id.privacy_policy_button;
      Button privacyPolicyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyButton == null) {
        break missingId;
      }

      id = R.id.txt_about;
      TextView txtAbout = ViewBindings.findChildViewById(rootView, id);
      if (txtAbout == null) {
        break missingId;
      }

      id = R.id.txt_credits;
      TextView txtCredits = ViewBindings.findChildViewById(rootView, id);
      if (txtCredits == null) {
        break missingId;
      }

      id = R.id.website_button;
      Button websiteButton = ViewBindings.findChildViewById(rootView, id);
      if (websiteButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ContentInfoBinding((LinearLayout) rootView, appVersionNumber, privacyPolicyButton,
          txtAbout, txtCredits, websiteButton);
    }
    // Turns the id into a readable name, e.g. "com.selnevio.stark:id/txt_about".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
