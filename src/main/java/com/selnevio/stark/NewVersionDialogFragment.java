/*
 * Shows a "What's new" dialog whose title includes the app's version name and whose image cycles
 * through a fixed list of drawables. onCreate reads the version from the package manager, and
 * onCreateDialog builds the view, wires the animations and returns an AlertDialog with an OK
 * button. The images alternate through a loop of two animations: the end of the fade-in starts the
 * fade-out, and the end of the fade-out starts the next fade-in.
 */
package com.selnevio.stark;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

public class NewVersionDialogFragment extends DialogFragment {
    private String version;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            // If the package lookup fails, `version` stays null and the title reads "What's new in
            // version null".
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Called with a null container, so the inflated layout is not attached to any parent and
        // its root is returned for use as the dialog's view.
        return inflater.inflate(R.layout.fragment_new_version, container);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = createView(getActivity().getLayoutInflater(), null, null);
        final ImageView image = view.findViewById(R.id.what_is_new_image);

        Animation animationFadeIn;
        animationFadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);

        Animation animationFadeOut;
        animationFadeOut = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);

        ArrayList<Integer> images = new ArrayList<>();
        images.add(R.drawable.whats_new_set);
        images.add(R.drawable.whats_new_workout);

        // Show the next image each time the fade-in starts
        Animation.AnimationListener fadeInListener = new Animation.AnimationListener() {
            // The index always points at the image for the next fade-in: with two images it goes
            // 0, 1, 0, so the pictures alternate on each cycle.
            int curIndex = 0;
            @Override
            public void onAnimationStart(Animation animation) {
                image.setImageResource(images.get(curIndex));

                if(curIndex < images.size() -1) {
                    curIndex++;
                } else curIndex = 0;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                image.startAnimation(animationFadeOut);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        };

        Animation.AnimationListener fadeOutListener = new Animation.AnimationListener() {
            int curIndex = 0;
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                image.startAnimation(animationFadeIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        };

        animationFadeIn.setAnimationListener(fadeInListener);
        animationFadeOut.setAnimationListener(fadeOutListener);
        // The 2000 ms start offset keeps each image fully visible for two seconds before it fades
        // out.
        animationFadeOut.setStartOffset(2000);
        image.startAnimation(animationFadeIn);
        // The view was not created through the fragment's normal view lifecycle, so onViewCreated
        // is called directly with it.
        onViewCreated(view, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme).setTitle("What's new in version " + version).setPositiveButton("OK", (dialog, which) -> getDialog().dismiss());
        alertDialogBuilder.setView(view);
        return alertDialogBuilder.create();
    }
}
