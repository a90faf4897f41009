/*
 * Edits the minimum and maximum force of one exercise's resistance band, which arrives as a
 * serialized ExerciseResistanceBand argument. onCreateDialog inflates the body and calls
 * onViewCreated itself to fill the two pickers and show the band's color. Save writes both picker
 * values back, stores the record through DatabaseHelper and posts a sticky
 * ResistanceBandChangedEvent. Dismissal is forwarded to the host activity when it implements the
 * listener.
 */
package com.selnevio.stark;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.LightingColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.selnevio.stark.Events.ResistanceBandChangedEvent;
import com.selnevio.stark.Models.ExerciseResistanceBand;
import com.rtugeek.android.colorseekbar.ColorSeekBar;

import org.greenrobot.eventbus.EventBus;

public class EditExerciseResistanceBandDialogFragment extends DialogFragment {

    private ExerciseResistanceBand exerciseResistanceBand;

    private NumberPicker pickerMinValue, pickerMaxValue;
    private ColorSeekBar colorSeekBar;
    ImageView resistanceBandIcon;

    @Override
    public void onCreate(Bundle saved) {
        super.onCreate(saved);
        // The ExerciseResistanceBand argument is required; it is this dialog's only model state
        // and is written back on Save.
        exerciseResistanceBand = (ExerciseResistanceBand) this.getArguments().getSerializable("ExerciseResistanceBand");
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        final FragmentActivity activity = getActivity();
        // Lets the hosting activity react to the dialog closing, for Save and Cancel alike, but
        // only if it implements OnDismissListener.
        if (activity instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
        }
    }

    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_resistance_band, container);
    }

    public void onViewCreated(View view, Bundle saved) {
        super.onViewCreated(view, saved);

        pickerMinValue = view.findViewById(R.id.number_picker_min_value);
        // A null per-exercise force falls back to the band's own value, so each picker starts with
        // a number; Save then stores that shown value as the exercise's own.
        pickerMinValue.setValue((float)(exerciseResistanceBand.getForceMin() != null ? exerciseResistanceBand.getForceMin() : exerciseResistanceBand.getResistanceBand().getForceMin()));
        pickerMaxValue = view.findViewById(R.id.number_picker_max_value);
        pickerMaxValue.setValue((float)(exerciseResistanceBand.getForceMax() != null ? exerciseResistanceBand.getForceMax() : exerciseResistanceBand.getResistanceBand().getForceMax()));

        resistanceBandIcon = view.findViewById(R.id.edit_resistance_band_icon);
        colorSeekBar = view.findViewById(R.id.edit_resistance_band_color_seek_bar);
        colorSeekBar.setColor(exerciseResistanceBand.getResistanceBand().getColor());
        // The bar only displays the band's color; it is disabled so the color cannot be changed
        // here.
        colorSeekBar.setEnabled(false);
        colorSeekBar.setOnColorChangeListener((colorBarPosition, alphaBarPosition, currentColor) -> {
            // 0xFFFFFFFF minus the color is its bitwise complement, so with the color as the
            // additive term a black pixel takes the band color and a white pixel stays white,
            // because each channel sums to exactly 0xFF.
            resistanceBandIcon.setColorFilter(new LightingColorFilter(0xFFFFFFFF - currentColor, currentColor));
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = createView(getActivity().getLayoutInflater(), null, null);
        onViewCreated(view, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme)
                .setTitle("Resistance Band")
                .setPositiveButton("Save", (dialog, id) -> {
                    exerciseResistanceBand.setForceMin((double)pickerMinValue.getValue());
                    exerciseResistanceBand.setForceMax((double)pickerMaxValue.getValue());
                    new DatabaseHelper(((StarkApp)getActivity().getApplication()).getDaoSession()).
                            createOrUpdateExerciseResistanceBand(exerciseResistanceBand);
                    EventBus.getDefault().postSticky(new ResistanceBandChangedEvent());
                    // Dismissing the fragment's dialog also runs onDismiss above.
                    getDialog().dismiss();
                })
                .setNegativeButton("Cancel", (dialog, id) -> {
                    dialog.dismiss();
                });

        builder.setView(view);
        return builder.create();
    }
}
