/*
 * Lets the user pick the weight unit from a single-choice list and stores the choice under the
 * "weight_unit" preference key. onCreate loads the entry labels, their stored values and the
 * current value, and onCreateDialog then uses them to check the matching row. Tapping a row saves
 * the value, closes the dialog and posts a UnitSetEvent so other screens can react.
 */
package com.selnevio.stark;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.selnevio.stark.Events.UnitSetEvent;

import org.greenrobot.eventbus.EventBus;

public class WeightUnitPreferenceDialog extends DialogFragment {

    SharedPreferences prefs;

    private CharSequence[] mEntries;
    private CharSequence[] mEntryValues;
    private String mValue;
    private boolean mValueSet;
    private int mClickedDialogEntryIndex;

    /**
     * Maps the tapped row position to the parallel values array, so the labels and values arrays
     * must have the same length and order.
     */
    DialogInterface.OnClickListener selectItemListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            mClickedDialogEntryIndex = which;
            mValue = mEntryValues[mClickedDialogEntryIndex].toString();
            // commit() writes synchronously, so the new unit is already stored before the event
            // below is posted.
            prefs.edit().putString("weight_unit", mValue).commit();
            dialog.dismiss();
            EventBus.getDefault().post(new UnitSetEvent(mValue));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        mEntries = getResources().getStringArray(R.array.pref_weight_unit);
        mEntryValues = getResources().getStringArray(R.array.pref_weight_unit_values);
        // Falls back to "lbs" when no unit has been saved yet.
        mValue = prefs.getString("weight_unit", "lbs");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme);
        builder.setTitle(getString(R.string.pref_title_weight_unit));
        // The typical interaction for list-based dialogs is to have
        // click-on-an-item dismiss the dialog instead of
        // the user having to press 'Ok'.
        builder.setPositiveButton(null, null);
        // Runs after onCreate in the fragment lifecycle, so mValue and mEntryValues are already
        // loaded; an index of -1 leaves no row checked.
        mClickedDialogEntryIndex = getValueIndex();
        builder.setSingleChoiceItems(mEntries, mClickedDialogEntryIndex, selectItemListener);
        return builder.create();
    }

    private int getValueIndex() {
        return findIndexOfValue(mValue);
    }

    /**
     * Scans from the end, so if a value appears twice the later index wins; returns -1 for a null
     * value, for unloaded values or when nothing matches.
     */
    public int findIndexOfValue(String value) {
        if (value != null && mEntryValues != null) {
            for (int i = mEntryValues.length - 1; i >= 0; i--) {
                if (mEntryValues[i].equals(value)) {
                    return i;
                }
            }
        }
        return -1;
    }
}
