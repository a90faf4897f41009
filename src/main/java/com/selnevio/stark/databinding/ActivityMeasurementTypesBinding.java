/*
 * Holds direct references to the root CoordinatorLayout and to the floating action button and
 * toolbar of the activity_measurement_types layout. An instance comes either from inflate, which
 * inflates the layout and passes its root to bind, or from calling bind on a view tree the caller
 * already has. bind looks up each required child by id and throws if any is absent, so each public
 * field is non-null once an instance exists.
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
 * A ViewBinding for activity_measurement_types.xml layout file.
 */
public final class ActivityMeasurementTypesBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type from
     * View to CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private, so bind is the only way to create an instance, and its lookups always run first.
     */
    private ActivityMeasurementTypesBinding(@NonNull CoordinatorLayout rootView,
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
    public static ActivityMeasurementTypesBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no layout params from a parent and is not attached to
        // anything.
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated unattached and added to parent only when attachToParent is true. parent may be
     * null only when attachToParent is false, because addView is called on it.
     */
    @NonNull
    public static ActivityMeasurementTypesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's layout params
        // from parent without adding it, and the explicit addView below does the attaching.
        View rootView = inflater.inflate(R.layout.activity_measurement_types, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static ActivityMeasurementTypesBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path while id still
        // holds the id that was being searched for.
        missingId:
        {
            id = R.id.fab;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            // Example: if fab is found but toolbar is not, the break leaves id equal to
            // R.id.toolbar, and the exception names that resource.
            if (toolbar == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a CoordinatorLayout.
            return new ActivityMeasurementTypesBinding((CoordinatorLayout) rootView, fab, toolbar);
        }
        // Reached only through a break, where getResourceName turns the failing numeric id into
        // its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
