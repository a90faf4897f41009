/*
 * Edits or creates one Measurement passed in as a serialized argument, using a value picker, a
 * notes field and a date field that opens a DatePickerDialog. The chosen day is kept in
 * selectedTime. On Save the time of day is cleared, the record is inserted or updated through the
 * MeasurementDao, the optional OnMeasurementChangedListener is called, and EventBus events are
 * posted. A stored measurement also gets a Remove button, which deletes it and sends the same
 * kinds of notifications.
 */
package com.selnevio.stark;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.selnevio.stark.Events.BodyweightChangedEvent;
import com.selnevio.stark.Events.MeasurementTypeChangedEvent;
import com.selnevio.stark.Events.StartBackupTimerEvent;
import com.selnevio.stark.Models.Measurement;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class EditMeasurementDialogFragment extends DialogFragment implements AdapterView.OnItemSelectedListener, View.OnClickListener {

	private Measurement measurement;
	/**
	 * Optional; when null, changes are signalled only through EventBus.
	 */
	OnMeasurementChangedListener callback;

	private TextView txtUnit;
	private NumberPicker pickerMeasurementValue;
	/**
	 * Date being edited; the picker changes only year, month and day, and Save zeroes the time
	 * part.
	 */
	private Calendar selectedTime = Calendar.getInstance();
	private EditText editDate, editNotes;
	private int mYear, mMonth, mDay, mHour, mMinute;

	@Override
	public void onCreate(Bundle saved) {
		super.onCreate(saved);
		measurement = (Measurement) this.getArguments().getSerializable("Measurement");
		// A measurement without a date starts at the current time.
		selectedTime.setTime(measurement.getDate() != null ? measurement.getDate() : new Date(Calendar.getInstance().getTimeInMillis()));
	}

	public void setOnMeasurementChangedListener(OnMeasurementChangedListener listener) {
		this.callback = listener;
	}

	public interface OnMeasurementChangedListener {
		void onMeasurementChanged(Measurement measurement);
		void onMeasurementRemoved(Measurement measurement);
	}

	@Override
	public void onClick(View view) {
		// Only the date field uses this listener. The picker opens on the selected day, and its
		// zero-based month matches Calendar.MONTH, so it is written back unchanged.
		if (view == editDate) {
			mYear = selectedTime.get(Calendar.YEAR);
			mMonth = selectedTime.get(Calendar.MONTH);
			mDay = selectedTime.get(Calendar.DAY_OF_MONTH);
			DatePickerDialog datePickerDialog = new DatePickerDialog(view.getContext(),
					(view1, year, monthOfYear, dayOfMonth) -> {
						selectedTime.set(Calendar.YEAR, year);
						selectedTime.set(Calendar.MONTH, monthOfYear);
						selectedTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);
						updateDate();
					}, mYear, mMonth, mDay);
			datePickerDialog.show();
		}
	}

	private void updateDate() {
		// Uses the default locale's date style, so the time part is not shown.
		editDate.setText(DateFormat.getDateInstance().format(selectedTime.getTime()));
	}

	@Override
	public void onDismiss(final DialogInterface dialog) {
		super.onDismiss(dialog);
		final FragmentActivity activity = getActivity();
		if (activity instanceof DialogInterface.OnDismissListener) {
			((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
		}
	}

	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_edit_measurement, container);
	}

	public void onViewCreated(View view, Bundle saved) {
		super.onViewCreated(view, saved);

		editDate = view.findViewById(R.id.date);
		editDate.setOnClickListener(this);
		// When no date exists, the current-time value set in onCreate stays.
		if (measurement.getDate() != null) {
			selectedTime.setTime(measurement.getDate());
		}

		updateDate();
		txtUnit = view.findViewById(R.id.measurement_type_unit);
		// The measurement must carry its MeasurementType, which supplies the unit here and the
		// title and id for Save.
		txtUnit.setText(measurement.getMeasurementType().getUnit());

		editNotes = view.findViewById(R.id.input_notes);
		editNotes.setText(measurement.getNotes());

		pickerMeasurementValue = view.findViewById(R.id.number_picker_measurement_value);
		pickerMeasurementValue.setValue((float)measurement.getValue());
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		View view = createView(getActivity().getLayoutInflater(), null, null);
		onViewCreated(view, null);

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme)
				.setTitle(measurement.getMeasurementType().getName())
				.setPositiveButton("Save", (dialog, id) -> {
					measurement.setValue(pickerMeasurementValue.getValue());
					// Every time field is set to its minimum, so the stored date is midnight of
					// the chosen day: a pick made at 14:35:12.250 is saved as 00:00:00.000 on the
					// same date.
					selectedTime.set(Calendar.HOUR_OF_DAY, selectedTime.getActualMinimum(Calendar.HOUR_OF_DAY));
					selectedTime.set(Calendar.MINUTE, selectedTime.getActualMinimum(Calendar.MINUTE));
					selectedTime.set(Calendar.SECOND, selectedTime.getActualMinimum(Calendar.SECOND));
					selectedTime.set(Calendar.MILLISECOND, selectedTime.getActualMinimum(Calendar.MILLISECOND));
					measurement.setDate(new Date(selectedTime.getTimeInMillis()));
					// Copies the id from the attached type so the stored type id matches it.
					measurement.setMeasurementTypeId(measurement.getMeasurementType().getId());
					measurement.setNotes(editNotes.getText().toString());
					// A null id means the row was never stored, so it is inserted; otherwise the
					// existing row is updated.
					if (measurement.getId() != null) {
						((StarkApp)getActivity().getApplication()).getDaoSession().getMeasurementDao().
								update(measurement);
					}
					else {
						((StarkApp)getActivity().getApplication()).getDaoSession().getMeasurementDao().
								insert(measurement);
					}
					if (callback != null) {
						callback.onMeasurementChanged(measurement);
					}
					// Measurement type 1 is bodyweight
					if (measurement.getMeasurementType().getId().longValue() == 1L) {
						EventBus.getDefault().postSticky(new BodyweightChangedEvent());
					}
					// The sticky type event still reaches subscribers that register later; the
					// backup timer event is a plain post.
					EventBus.getDefault().postSticky(new MeasurementTypeChangedEvent());
					EventBus.getDefault().post(new StartBackupTimerEvent());
					getDialog().dismiss();
				})
				.setNegativeButton("Cancel", (dialog, id) -> dialog.dismiss());
		// Remove is offered only for a stored measurement, because deleting needs an existing row.
		if (measurement.getId() != null) {
			builder.setNeutralButton("Remove", (dialog, which) -> {
                ((StarkApp)getActivity().getApplication()).getDaoSession().getMeasurementDao().delete(measurement);
				// The listener hears of the removal only after the row is deleted, and the same
				// events as Save follow.
				if (callback != null) {
					callback.onMeasurementRemoved(measurement);
				}
				if (measurement.getMeasurementType().getId().longValue() == 1L) {
					EventBus.getDefault().postSticky(new BodyweightChangedEvent());
				}
				EventBus.getDefault().postSticky(new MeasurementTypeChangedEvent());
				EventBus.getDefault().post(new StartBackupTimerEvent());
                dialog.dismiss();
			});
		}

		builder.setView(view);
		return builder.create();
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) { }

	@Override
	public void onNothingSelected(AdapterView<?> parent) { }
}
