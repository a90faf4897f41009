/*
 * Wraps the activity_resistance_bands layout, keeping its root CoordinatorLayout, floating action
 * button and toolbar as fields. Callers either inflate the layout through one of the inflate
 * overloads, both of which end in bind, or call bind directly on a tree they already have. bind
 * requires both children and throws if either is missing, so a returned binding always has both
 * fields set.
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
 * A ViewBinding for activity_resistance_bands.xml layout file.
 */
public final class ActivityResistanceBandsBinding implements ViewBinding {
    /**
     * Hidden behind getRoot, which returns it as a CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private so construction always goes through the lookups and null checks in bind.
     */
    private ActivityResistanceBandsBinding(@NonNull CoordinatorLayout rootView,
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
    public static ActivityResistanceBandsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    /**
     * The root is added to parent only when attachToParent is true, and it is never attached by inflate
     * itself. Passing attachToParent with a null parent throws from addView.
     */
    @NonNull
    public static ActivityResistanceBandsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given to the inflater only so it can supply layout params to the root, and the
        // false flag keeps the inflater from adding the root itself.
        View rootView = inflater.inflate(R.layout.activity_resistance_bands, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static ActivityResistanceBandsBinding bind(@NonNull View rootView) {
        int id;
        // The label marks the error path: each null lookup breaks here with id holding the id of
        // the missing view.
        missingId:
        {
            // fab is checked before toolbar, so if both are missing, the message names R.id.fab.
            id = R.id.fab;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the supplied root is not a
            // CoordinatorLayout.
            return new ActivityResistanceBandsBinding((CoordinatorLayout) rootView, fab, toolbar);
        }
        // getResourceName turns the numeric id into a readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
