/*
 * Shows a date-picker dialog opened on a given date, with a button that moves the picker to today.
 * onCreateDialog inflates the view itself, fills it through onViewCreated and sets it as the alert
 * dialog's content. Pressing OK posts the picked date as a sticky GoToDateEvent on the default
 * EventBus, and Cancel only dismisses the dialog.
 */
package com.selnevio.stark;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.selnevio.stark.Events.GoToDateEvent;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class DatePickerFragment extends DialogFragment {
    private DatePicker datePicker;
    private Button todayButton;

    /**
     * The framework uses this empty constructor to recreate the fragment, and the date is then
     * read from the saved arguments.
     */
    public DatePickerFragment () {
    }

    /** The date goes in the arguments, so a dialog rebuilt after rotation or restore keeps it. */
    public DatePickerFragment (Date date) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("date", date);
        setArguments(arguments);
    }

    public View createView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
        // With the null container passed from onCreateDialog, the layout is returned without being
        // attached to a parent.
        return inflater.inflate(R.layout.fragment_date_picker, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    datePicker = view.findViewById(R.id.datePicker);
    Calendar calendar = Calendar.getInstance();
    // Precondition: the arguments hold a Date under "date"; without them this line throws.
    calendar.setTime((Date) getArguments().getSerializable("date"));
    setDate(calendar);
    todayButton = view.findViewById(R.id.today_button);
    // Today only resets the picker to the current date; nothing is posted until OK is pressed.
    todayButton.setOnClickListener(button -> setDate(Calendar.getInstance()));
}

    /**
     * init with a null listener sets the shown date without reacting to later changes; month is
     * zero-based, as in Calendar.
     */
    private void setDate(Calendar calendar) {
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), null);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The view is built by hand because the dialog uses it as its content, and onViewCreated
        // is called directly to fill it.
        View view = createView(getActivity().getLayoutInflater(), null , null);
        onViewCreated(view, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme)
                .setTitle("Select date")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        int day = datePicker.getDayOfMonth();
                        int month = datePicker.getMonth();
                        int year =  datePicker.getYear();
                        // Starts from now and overwrites only year, month and day, so the posted
                        // date keeps the current time of day.
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(year, month, day);
                        // Because the event is sticky, a subscriber that registers after the
                        // dialog closes still receives the latest date.
                        EventBus.getDefault().postSticky(new GoToDateEvent(calendar.getTime()));
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
        builder.setView(view);
        return builder.create();
    }

    public void onDateSet(DatePicker view, int year, int month, int day) {
    }
}
