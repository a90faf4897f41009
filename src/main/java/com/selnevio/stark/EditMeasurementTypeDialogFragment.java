/*
 * Creates or edits a measurement type in a dialog and saves it to the database. onCreate reads the
 * MeasurementType from the arguments, or starts a new one if there is none. onCreateDialog
 * inflates the layout itself and calls onViewCreated by hand to fill the fields from that object.
 * Pressing Save copies the fields back into the same object, inserts it or updates it, and posts
 * events for listeners.
 */
package com.selnevio.stark;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.selnevio.stark.Events.MeasurementTypeChangedEvent;
import com.selnevio.stark.Events.StartBackupTimerEvent;
import com.selnevio.stark.Helpers.StarkHelper;
import com.selnevio.stark.Models.MeasurementType;
import com.rtugeek.android.colorseekbar.ColorSeekBar;

import org.greenrobot.eventbus.EventBus;

public class EditMeasurementTypeDialogFragment extends DialogFragment implements AdapterView.OnItemSelectedListener {

    private IUpdateExercisesListener updateExercisesListener;
    private MeasurementType measurementType;
    private EditText editMeasurementTypeName;
    private EditText editMeasurementTypeUnit;
    private EditText editMeasurementTypeGoal;
    private ImageView editExerciseIcon;
    private NumberPicker numberpickerDecimals;
    private RelativeLayout rlDecimals;
    private TextInputLayout tilUnit;
    private ColorSeekBar colorSeekBar;

    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null container, as onCreateDialog passes, inflate returns the layout's root
        // unattached, so the AlertDialog can host it.
        return inflater.inflate(R.layout.fragment_edit_measurement_type, container);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure here, such as getArguments returning null, falls back to a new empty
        // MeasurementType, so later code can rely on measurementType being set.
        try {
            measurementType = (MeasurementType) getArguments().getSerializable("MeasurementType");
            if (measurementType == null) {
                measurementType = new MeasurementType();
            }
        } catch (Exception e) {
            measurementType = new MeasurementType();
        }
    }

    /**
     * Only onCreateDialog calls this here, with a null bundle, so it runs after onCreate has set
     * measurementType.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        editMeasurementTypeName = view.findViewById(R.id.input_name);
        editMeasurementTypeUnit = view.findViewById(R.id.input_unit);
        editMeasurementTypeGoal = view.findViewById(R.id.input_goal);
        rlDecimals = view.findViewById(R.id.rlDecimals);
        numberpickerDecimals = view.findViewById(R.id.number_picker_decimals);
        tilUnit = view.findViewById(R.id.input_layout_unit);
        numberpickerDecimals.setValue(measurementType.getDecimals());
        colorSeekBar = view.findViewById(R.id.color_seek_bar);

        colorSeekBar.setColor(measurementType.getColor());

        colorSeekBar.setBarHeight(10);

        editMeasurementTypeName.setText(measurementType.getName());
        editMeasurementTypeUnit.setText(measurementType.getUnit());
        // A null goal leaves the field empty rather than showing the text null.
        editMeasurementTypeGoal.setText(measurementType.getGoal() != null ? String.valueOf(measurementType.getGoal()) : null);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // A DialogFragment that builds its own dialog does not use onCreateView, so the view is
        // created and filled here before being set on the builder.
        View view = createView(getActivity().getLayoutInflater(), null, null);
        onViewCreated(view, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme)
                .setTitle("Measurement Settings")
                .setPositiveButton("Save", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        measurementType.setName(editMeasurementTypeName.getText().toString());
                        measurementType.setColor(colorSeekBar.getColor());
                        measurementType.setUnit(editMeasurementTypeUnit.getText().toString());

                        measurementType.setGoal((StarkHelper.parseStringToDouble(editMeasurementTypeGoal.getText().toString())));
                        measurementType.setDecimals((int) numberpickerDecimals.getValue());

                        // A null id marks an object not yet stored, such as the new one from
                        // onCreate, so it is inserted; an object with an id is updated.
                        if (measurementType.getId() == null) {
                            ((StarkApp) getActivity().getApplication()).getDaoSession().getMeasurementTypeDao().insert(measurementType);
                        }
                        else {
                            ((StarkApp) getActivity().getApplication()).getDaoSession().getMeasurementTypeDao().update(measurementType);
                        }
                        // The change event reaches only subscribers registered now, while the
                        // sticky backup event also reaches subscribers that register later.
                        EventBus.getDefault().post(new MeasurementTypeChangedEvent());
                        EventBus.getDefault().postSticky(new StartBackupTimerEvent());
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                });
        builder.setView(view);
        return builder.create();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    public interface IUpdateExercisesListener {
        public void OnUpdateExercisesListener();
    }
}
