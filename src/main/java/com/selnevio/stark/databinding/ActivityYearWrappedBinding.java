/*
 * Binds the activity_year_wrapped layout, whose root is a FrameLayout rather than the
 * CoordinatorLayout used in the other bindings. The root holds three buttons, a LinearLayout, a
 * SegmentedProgressBar and a ViewPager. inflate creates the tree and passes the root to bind. bind
 * resolves the six children by id in a fixed order and builds the binding only if all are found,
 * otherwise throwing with the first missing id. The fields are final and set once, so each one
 * refers to the same view for as long as the binding is kept.
 */
package com.selnevio.stark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.selnevio.stark.R;

import pt.tornelas.segmentedprogressbar.SegmentedProgressBar;

/**
 * A ViewBinding for activity_year_wrapped.xml layout file.
 */
public final class ActivityYearWrappedBinding implements ViewBinding {
    /**
     * Private and returned by getRoot typed as FrameLayout, so callers need no cast.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Looked up by R.id.btnNext.
     */
    @NonNull
    public final Button btnNext;

    @NonNull
    public final Button btnPrevious;

    /**
     * Looked up by R.id.dummy_button and exposed under the camel-case field name dummyButton.
     */
    @NonNull
    public final Button dummyButton;

    /**
     * Looked up by R.id.fullscreen_content_controls.
     */
    @NonNull
    public final LinearLayout fullscreenContentControls;

    /**
     * A SegmentedProgressBar from the tornelas library, found under R.id.spb.
     */
    @NonNull
    public final SegmentedProgressBar spb;

    /**
     * A ViewPager from the androidx viewpager package, found under R.id.viewPager.
     */
    @NonNull
    public final ViewPager viewPager;

    /**
     * Private, so an instance exists only after bind has found all six children.
     */
    private ActivityYearWrappedBinding(@NonNull FrameLayout rootView, @NonNull Button btnNext,
            @NonNull Button btnPrevious, @NonNull Button dummyButton,
            @NonNull LinearLayout fullscreenContentControls, @NonNull SegmentedProgressBar spb,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.btnPrevious = btnPrevious;
        this.dummyButton = dummyButton;
        this.fullscreenContentControls = fullscreenContentControls;
        this.spb = spb;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityYearWrappedBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated unattached and added to parent only when attachToParent is true. parent may be
     * null only when attachToParent is false.
     */
    @NonNull
    public static ActivityYearWrappedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given to the inflater only to supply layout params for the root, and
        // attachment happens solely through the addView call below.
        View rootView = inflater.inflate(R.layout.activity_year_wrapped, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static ActivityYearWrappedBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block while id still names the view being
        // searched for.
        missingId:
        {
            // The order is btnNext, btnPrevious, dummy_button, fullscreen_content_controls, spb,
            // viewPager, and only the first absent view is reported.
            id = R.id.btnNext;
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.btnPrevious;
            Button btnPrevious = ViewBindings.findChildViewById(rootView, id);
            if (btnPrevious == null) {
                break missingId;
            }

            id = R.id.dummy_button;
            Button dummyButton = ViewBindings.findChildViewById(rootView, id);
            if (dummyButton == null) {
                break missingId;
            }

            id = R.id.fullscreen_content_controls;
            LinearLayout fullscreenContentControls = ViewBindings.findChildViewById(rootView, id);
            if (fullscreenContentControls == null) {
                break missingId;
            }

            id = R.id.spb;
            SegmentedProgressBar spb = ViewBindings.findChildViewById(rootView, id);
            if (spb == null) {
                break missingId;
            }

            // Example: if everything before it is found but viewPager is not, id is R.id.viewPager
            // when the break runs, and the message names that resource.
            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a FrameLayout, for
            // example a CoordinatorLayout.
            return new ActivityYearWrappedBinding((FrameLayout) rootView, btnNext, btnPrevious, dummyButton,
                    fullscreenContentControls, spb, viewPager);
        }
        // The numeric id is turned into its resource name so the exception identifies the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
