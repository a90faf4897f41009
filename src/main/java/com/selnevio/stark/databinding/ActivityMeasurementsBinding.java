/*
 * Binds the activity_measurements layout by keeping its root CoordinatorLayout together with its
 * floating action button and toolbar. inflate creates the view tree and delegates to bind, and
 * bind resolves the two children by id before calling the private constructor. Because every
 * lookup is checked, a returned binding never carries a null view. A missing child stops
 * construction with an exception that names the absent id.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selnevio.stark.R;

/**
 * A ViewBinding for activity_measurements.xml layout file.
 */
public final class ActivityMeasurementsBinding implements ViewBinding {
    /**
     * Private so callers reach the root only through getRoot, which returns it as a
     * CoordinatorLayout rather than a plain View.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Only bind calls this, after it has checked that both children are present.
     */
    private ActivityMeasurementsBinding(@NonNull CoordinatorLayout rootView,
            @NonNull FloatingActionButton fab, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.fab = fab;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMeasurementsBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating without a parent, leaving the root detached.
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated unattached and added to parent only when attachToParent is true, so
     * attachToParent must be false whenever parent is null.
     */
    @NonNull
    public static ActivityMeasurementsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is still passed so the inflater can derive the root's layout params, while the
        // false flag leaves the adding to the addView call below.
        View rootView = inflater.inflate(R.layout.activity_measurements, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static ActivityMeasurementsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup assigns id before searching, so breaking out of this block always leaves id
        // set to the first view that was not found.
        missingId:
        {
            id = R.id.fab;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            // Reached only if fab was found. A missing toolbar therefore gives a message that
            // names R.id.toolbar, not R.id.fab.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is some other kind of view than
            // CoordinatorLayout.
            return new ActivityMeasurementsBinding((CoordinatorLayout) rootView, fab, toolbar);
        }
        // The numeric id is converted to its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
