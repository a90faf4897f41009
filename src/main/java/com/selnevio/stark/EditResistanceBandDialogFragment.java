/*
 * Edits a resistance band's minimum force, maximum force and colour in a dialog. onCreateDialog
 * inflates the layout and calls onViewCreated by hand. That fills two number pickers and a colour
 * bar from the ResistanceBand in the arguments, and tints an icon to follow the bar. Save writes
 * the values back into that object, stores it through DatabaseHelper and posts change and backup
 * events. On dismissal the hosting activity is told if it listens for dismissals.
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
import com.selnevio.stark.Events.StartBackupTimerEvent;
import com.selnevio.stark.Models.ResistanceBand;
import com.rtugeek.android.colorseekbar.ColorSeekBar;

import org.greenrobot.eventbus.EventBus;

public class EditResistanceBandDialogFragment extends DialogFragment {

    private ResistanceBand resistanceBand;

    ImageView resistanceBandIcon;
    private NumberPicker pickerMinValue;
    private NumberPicker pickerMaxValue;
    private ColorSeekBar colorSeekBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A ResistanceBand must be present under the key ResistanceBand, because onViewCreated
        // reads from it directly when the dialog is built.
        resistanceBand = (ResistanceBand)getArguments().getSerializable("ResistanceBand");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        final FragmentActivity activity = getActivity();

        // Forwards the dismissal only when the activity implements OnDismissListener, letting it
        // react whether the dialog was saved or cancelled.
        if (activity instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener)activity).onDismiss(dialog);
        }
    }

    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_resistance_band, container);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pickerMinValue = view.findViewById(R.id.number_picker_min_value);
        // The stored forces are cast to float to match the pickers' setter, and Save reads the
        // pickers' values back into the band.
        pickerMinValue.setValue((float)resistanceBand.getForceMin());

        pickerMaxValue = view.findViewById(R.id.number_picker_max_value);
        pickerMaxValue.setValue((float)resistanceBand.getForceMax());

        resistanceBandIcon = view.findViewById(R.id.edit_resistance_band_icon);

        colorSeekBar = view.findViewById(R.id.edit_resistance_band_color_seek_bar);
        colorSeekBar.setColor(resistanceBand.getColor());
        // Multiplies by the inverted colour and adds the colour itself. For example, 0xFF112233
        // gives multiply 0x00EEDDCC and add 0x112233. The listener is set after setColor, so the
        // initial colour is applied here.
        resistanceBandIcon.setColorFilter(new LightingColorFilter(0xFFFFFFFF - resistanceBand.getColor(), resistanceBand.getColor()));
        // Each colour change on the bar re-tints the icon at once with the same filter, so the
        // preview follows the bar before anything is saved.
        colorSeekBar.setOnColorChangeListener((colorBarPosition, alphaBarPosition, color) -> resistanceBandIcon.setColorFilter(new LightingColorFilter(0xFFFFFFFF - color, color)));

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View view = createView(getActivity().getLayoutInflater(), null, null);
        onViewCreated(view, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme)
                .setTitle("Resistance Band")
                .setPositiveButton("Save", (dialog, whichButton) -> {
                        resistanceBand.setForceMin(pickerMinValue.getValue());
                        resistanceBand.setForceMax(pickerMaxValue.getValue());
                        resistanceBand.setColor(colorSeekBar.getColor());

                        // The helper is built on the application's DaoSession and receives the
                        // band as a single object.
                        DatabaseHelper databaseHelper = new DatabaseHelper(((StarkApp) getActivity().getApplication()).getDaoSession());
                        databaseHelper.createOrUpdateResistanceBand(resistanceBand);
                        // Here the change event is sticky and the backup event is plain, which is
                        // the reverse of the measurement type dialog.
                        EventBus.getDefault().postSticky(new ResistanceBandChangedEvent());
                        EventBus.getDefault().post(new StartBackupTimerEvent());
                        // Closes the dialog explicitly after both events are posted.
                        getDialog().dismiss();
                })
                .setNegativeButton("Cancel", (dialog, whichButton) -> dialog.dismiss());
        builder.setView(view);
        return builder.create();
    }
}
