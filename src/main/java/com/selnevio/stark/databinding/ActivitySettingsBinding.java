/*
 * Binds the activity_settings layout, whose only referenced child is a toolbar under a root
 * CoordinatorLayout. inflate creates the tree and passes it to bind. bind checks for the toolbar
 * and builds the binding, or throws with the missing id's resource name.
 */
package com.selnevio.stark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selnevio.stark.R;

/**
 * A ViewBinding for activity_settings.xml layout file.
 */
public final class ActivitySettingsBinding implements ViewBinding {
    /**
     * Private and exposed by getRoot with the concrete CoordinatorLayout type.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Called only from bind after the toolbar has been found.
     */
    private ActivitySettingsBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied, so the root is returned unattached.
        return inflate(inflater, null, false);
    }

    /**
     * Adds the root to parent only when attachToParent is true, so parent must be non-null in that case.
     */
    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater create layout params from parent without
        // adding the root, and the addView below handles attachment.
        View rootView = inflater.inflate(R.layout.activity_settings, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static ActivitySettingsBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, a break here always means R.id.toolbar was not found.
        missingId:
        {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Fails with ClassCastException if the root is not a CoordinatorLayout.
            return new ActivitySettingsBinding((CoordinatorLayout) rootView, toolbar);
        }
        // The id is turned into its resource name so the message identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
