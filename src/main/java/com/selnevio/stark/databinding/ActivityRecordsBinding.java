/*
 * Collects the views of the activity_records layout: the root CoordinatorLayout, an AdView, a
 * GradientCircularProgressIndicator and a toolbar. inflate creates the view tree from the layout
 * resource and hands the root to bind. bind resolves the three children in a fixed order and
 * builds the binding only when all of them exist. The public final fields are assigned once in the
 * private constructor, so they keep pointing at the same views for the life of the binding.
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

import com.google.android.gms.ads.AdView;
import com.selnevio.stark.GradientCircularProgressIndicator;
import com.selnevio.stark.R;

/**
 * A ViewBinding for activity_records.xml layout file.
 */
public final class ActivityRecordsBinding implements ViewBinding {
    /**
     * Private and returned by getRoot with its concrete CoordinatorLayout type.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * The AdView found under R.id.adViewRecords.
     */
    @NonNull
    public final AdView adViewRecords;

    /**
     * A project-specific indicator class from the app package, looked up by R.id.circularProgress.
     */
    @NonNull
    public final GradientCircularProgressIndicator circularProgress;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Reachable only from bind, so every argument has already been checked for null.
     */
    private ActivityRecordsBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AdView adViewRecords, @NonNull GradientCircularProgressIndicator circularProgress,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.adViewRecords = adViewRecords;
        this.circularProgress = circularProgress;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRecordsBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached and adds to parent only when attachToParent is true. A null parent with
     * attachToParent set throws from addView.
     */
    @NonNull
    public static ActivityRecordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Handing parent to the inflater with attachToRoot false gives the root layout params from
        // parent while leaving the attaching to the addView call below.
        View rootView = inflater.inflate(R.layout.activity_records, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static ActivityRecordsBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of this labeled block with id still set to the id that
        // failed.
        missingId:
        {
            // Lookups run in the order adViewRecords, circularProgress, toolbar, and only the
            // first missing view is reported.
            id = R.id.adViewRecords;
            AdView adViewRecords = ViewBindings.findChildViewById(rootView, id);
            if (adViewRecords == null) {
                break missingId;
            }

            id = R.id.circularProgress;
            GradientCircularProgressIndicator circularProgress = ViewBindings.findChildViewById(rootView, id);
            if (circularProgress == null) {
                break missingId;
            }

            // Example: if adViewRecords and circularProgress exist but toolbar does not, id is
            // R.id.toolbar when the break runs.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root passed in is not a
            // CoordinatorLayout.
            return new ActivityRecordsBinding((CoordinatorLayout) rootView, adViewRecords, circularProgress,
                    toolbar);
        }
        // getResourceName maps the numeric id back to its resource name so the exception says
        // which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
