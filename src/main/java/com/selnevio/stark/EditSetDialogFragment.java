/*
 * Shows a dialog that edits one workout set or creates a new one, showing only the inputs the
 * set's exercise tracks. onCreate reads the set and workout from the fragment arguments and loads
 * the weight unit. onCreateDialog inflates the layout, calls onViewCreated itself to bind and fill
 * the widgets, and wires three buttons. Save copies the widget values into the shared set, flags
 * weight or rep records, and writes the set, its band links and any rest-time change through the
 * DAO session. It then posts events. Cancel puts back the warm-up flag, which the checkbox changes
 * at once, and Remove deletes a stored set.
 */
package com.selnevio.stark;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnevio.stark.Events.SetChangedEvent;
import com.selnevio.stark.Events.SetRemovedEvent;
import com.selnevio.stark.Events.StartBackupTimerEvent;
import com.selnevio.stark.Events.StartRestTimerEvent;
import com.selnevio.stark.Helpers.StarkHelper;
import com.selnevio.stark.Models.DaoSession;
import com.selnevio.stark.Models.ExerciseResistanceBand;
import com.selnevio.stark.Models.Icon;
import com.selnevio.stark.Models.RIR;
import com.selnevio.stark.Models.RPE;
import com.selnevio.stark.Models.Set;
import com.selnevio.stark.Models.SetDao;
import com.selnevio.stark.Models.SetLinkExerciseResistanceBand;
import com.selnevio.stark.Models.Workout;
import com.selnevio.stark.Models.WorkoutDao;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * The dialog works on the caller's own Set object, so changes made before Save or Cancel are
 * visible to anyone holding that object.
 */
public class EditSetDialogFragment extends DialogFragment {
    /**
     * Changed in place by the warm-up checkbox listener as soon as the box is ticked, and by the
     * Save handler; never copied.
     */
    public Set set;
    private Workout workout;
    private CheckBox chkWarmUp;
    private CheckBox chkPlan;
    private TextView txtSetNumber;
    private TextView txtWeight;
    private TextView txtTotalWeight;
    private TextView txtTotalWeightValue;
    private TextView txtReps;
    private TextView txtDistance;
    private TextView txtDistanceUnit;
    private TextView txtHours;
    private TextView txtMinutes;
    private TextView txtSeconds;
    private NumberPicker pickerWeight;
    private NumberPicker pickerReps;
    private NumberPicker pickerReps2;
    private NumberPicker pickerReps3;
    private RelativeLayout clusterSet2;
    private RelativeLayout clusterSet3;
    private ImageView imgAddClusterSet2;
    private ImageView imgRemoveClusterSet2;
    private ImageView imgAddClusterSet3;
    private ImageView imgRemoveClusterSet3;
    private LinearLayout addRemoveClusterSet1;
    private LinearLayout addRemoveClusterSet2;
    private LinearLayout addRemoveClusterSet3;
    private EditText editDistance;
    private NumberPicker pickerHours;
    private NumberPicker pickerMinutes;
    private NumberPicker pickerSeconds;
    private TextView txtRPE;
    private RecyclerView listRPE;
    private Spinner spinnerRestTime;
    private ArrayList<Icon> rpeIcons;
    private TextView txtRIR;
    private RecyclerView listRIR;
    private ArrayList<Icon> rirIcons;
    private TextView txtResistanceBand;
    private RecyclerView listResistanceBand;
    private RecyclerView listSelectedResistanceBands;
    private ImageView imgClearSelectedResistanceBands;
    /**
     * Backs the adapter of the selected-bands list, so listeners change this list and then notify
     * that adapter; the same band may appear more than once.
     */
    private ArrayList<ExerciseResistanceBand> selectedResistanceBands = new ArrayList<>();
    private Icon selectedRPE;
    private Icon selectedRIR;
    private Icon selectedResistanceBand;
    /**
     * Weight unit text appended to the total weight label; it is null when the preference has not
     * been set.
     */
    private String unit;
    private int maxRepsForRMRecords;
    /**
     * Used on Save to delete the set's old band links before the current selection is inserted
     * again.
     */
    private DatabaseHelper mDatabaseHelper;


    /**
     * Fragment lifecycle runs this before onCreateDialog, so set, workout and unit are ready when
     * the view is built; the arguments must hold "Set" and "Workout" values that can be cast to
     * those types.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Get set and workout from arguments
        set = (Set)getArguments().getSerializable("Set");
        workout = (Workout)getArguments().getSerializable("Workout");

        mDatabaseHelper = new DatabaseHelper(((StarkApp)getActivity().getApplication()).getDaoSession());

        // Preferences
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        unit = prefs.getString("weight_unit", null);

    }

    /**
     * Passes the dismiss on to the host activity when it listens for it, so the activity can react
     * whichever button closed the dialog.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        final FragmentActivity activity = getActivity();
        if (activity instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener)activity).onDismiss(dialog);
        }
    }

    /**
     * Not the framework's onCreateView; only onCreateDialog calls it, with a null container, so
     * inflate returns the new layout root itself.
     */
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_set, container);
    }

    /**
     * Called directly from onCreateDialog with a null state; binds every widget, fills it from the
     * set, and hides each group the exercise does not track.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        chkWarmUp = view.findViewById(R.id.chkWarmUp);
        chkPlan = view.findViewById(R.id.chkPlan);
        txtSetNumber = view.findViewById(R.id.txt_set_number);
        txtWeight = view.findViewById(R.id.lbl_weight);
        txtTotalWeight = view.findViewById(R.id.lbl_total_weight);
        txtTotalWeightValue = view.findViewById(R.id.lbl_total_weight_value);
        txtReps = view.findViewById(R.id.lbl_reps_1);
        txtDistance = view.findViewById(R.id.lbl_distance);
        txtDistanceUnit = view.findViewById(R.id.lbl_distance_unit);
        txtHours = view.findViewById(R.id.lbl_hours);
        txtMinutes = view.findViewById(R.id.lbl_minutes);
        txtSeconds = view.findViewById(R.id.lbl_seconds);
        pickerWeight = view.findViewById(R.id.number_picker_weight);
        pickerReps = view.findViewById(R.id.number_picker_reps);
        pickerReps2 = view.findViewById(R.id.number_picker_reps_2);
        pickerReps3 = view.findViewById(R.id.number_picker_reps_3);
        clusterSet2 = view.findViewById(R.id.cluster_set_2);
        clusterSet3 = view.findViewById(R.id.cluster_set_3);
        imgAddClusterSet2 = view.findViewById(R.id.add_cluster_set_2);
        imgRemoveClusterSet2 = view.findViewById(R.id.remove_cluster_set_2);
        imgAddClusterSet3 = view.findViewById(R.id.add_cluster_set_3);
        imgRemoveClusterSet3 = view.findViewById(R.id.remove_cluster_set_3);
        addRemoveClusterSet1 = view.findViewById(R.id.add_remove_cluster_set_1);
        addRemoveClusterSet2 = view.findViewById(R.id.add_remove_cluster_set_2);
        addRemoveClusterSet3 = view.findViewById(R.id.add_remove_cluster_set_3);
        editDistance = view.findViewById(R.id.edit_distance);
        pickerHours = view.findViewById(R.id.number_picker_hours);
        pickerMinutes = view.findViewById(R.id.number_picker_minutes);
        pickerSeconds = view.findViewById(R.id.number_picker_seconds);

        // Runs after txtSetNumber is bound, because it writes the label.
        updateSetNumber();

        // Warm-up set
        chkWarmUp.setChecked(set.getIsWarmUp());
        // The listener writes straight into the set so the number label can be recomputed; this is
        // why Cancel has to put the old warm-up value back.
        chkWarmUp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            set.setIsWarmUp(isChecked);
            updateSetNumber();
            }
        });

        // Plan
        chkPlan.setChecked(set.getIsPlan());
        
        // Weight
        if (workout.getExercise().getTrackWeight()) {
            // The picker steps by the exercise's weight increment, for example 2.5 per step,
            // starting from the stored weight.
            pickerWeight.setValue((float)set.getWeight());
            pickerWeight.setUnit((float)workout.getExercise().getWeightIncrement());
            // Each weight change recomputes the total weight label, since body weight and bands
            // add to it.
            pickerWeight.setValueChangedListener((picker, value) -> updateTotalWeight());
        } else {
            txtWeight.setVisibility(View.GONE);
            pickerWeight.setVisibility(View.GONE);
        }

        // Reps
        if (workout.getExercise().getTrackReps()) {
            pickerReps.setValue(set.getReps());

            // Cluster sets 2 and 3 appear or vanish through the add and remove icons; Save treats
            // a visible cluster row as holding reps and a hidden one as null.
            if (workout.getExercise().getClusterSetsEnabled()) {
                // Each add icon shows the next cluster row and hides the add/remove row before it,
                // so only the last row shown offers add or remove.
                imgAddClusterSet2.setOnClickListener(v -> {
                    clusterSet2.setVisibility(View.VISIBLE);
                    addRemoveClusterSet1.setVisibility(View.GONE);
                });
                imgRemoveClusterSet2.setOnClickListener(v -> {
                    clusterSet2.setVisibility(View.GONE);
                    addRemoveClusterSet1.setVisibility(View.VISIBLE);
                });
                imgAddClusterSet3.setOnClickListener(v -> {
                    clusterSet3.setVisibility(View.VISIBLE);
                    addRemoveClusterSet2.setVisibility(View.GONE);
                });
                imgRemoveClusterSet3.setOnClickListener(v -> {
                    clusterSet3.setVisibility(View.GONE);
                    addRemoveClusterSet2.setVisibility(View.VISIBLE);
                });

                // A stored reps2 or reps3 value opens its cluster row at start; a null value keeps
                // the row hidden.
                if (set.getReps2() != null) {
                    pickerReps2.setValue(set.getReps2());
                    clusterSet2.setVisibility(View.VISIBLE);
                    addRemoveClusterSet1.setVisibility(View.GONE);
                } else {
                    clusterSet2.setVisibility(View.GONE);
                }
                if (set.getReps3() != null) {
                    pickerReps3.setValue(set.getReps3());
                    clusterSet3.setVisibility(View.VISIBLE);
                    addRemoveClusterSet2.setVisibility(View.GONE);
                } else {
                    clusterSet3.setVisibility(View.GONE);
                }
            } else {
                // Without cluster sets only the first reps picker stays, and Save then stores null
                // for reps2 and reps3 because both rows are hidden.
                addRemoveClusterSet1.setVisibility(View.GONE);
                clusterSet2.setVisibility(View.GONE);
                clusterSet3.setVisibility(View.GONE);
            }
        } else {
            txtReps.setVisibility(View.GONE);
            pickerReps.setVisibility(View.GONE);
            addRemoveClusterSet1.setVisibility(View.GONE);
            clusterSet2.setVisibility(View.GONE);
            clusterSet3.setVisibility(View.GONE);
        }

        // Distance
        if (workout.getExercise().getTrackDistance()) {
            // A null stored distance leaves the field empty, and on Save an empty field keeps the
            // old value.
            if (set.getDistance() != null) {
                editDistance.setText(String.valueOf(set.getDistance()));
            }
            txtDistanceUnit.setText(workout.getExercise().getDistanceUnit());
        } else {
            txtDistance.setVisibility(View.GONE);
            txtDistanceUnit.setVisibility(View.GONE);
            editDistance.setVisibility(View.GONE);
        }

        // Time
        if (workout.getExercise().getTrackTime()) {
            pickerHours.setValue(set.getHours());
            pickerMinutes.setValue(set.getMinutes());
            pickerSeconds.setValue(set.getSeconds());
        } else {
            txtHours.setVisibility(View.GONE); pickerHours.setVisibility(View.GONE);
            txtMinutes.setVisibility(View.GONE); pickerMinutes.setVisibility(View.GONE);
            txtSeconds.setVisibility(View.GONE); pickerSeconds.setVisibility(View.GONE);
        }

        // The total weight only differs from the picker value when body weight or bands are added,
        // so otherwise the label is hidden.
        if (!workout.getExercise().getAddBodyWeight() && !workout.getExercise().getTrackResistanceBand()) {
            txtTotalWeight.setVisibility(View.GONE);
            txtTotalWeightValue.setVisibility(View.GONE);
        }

        // Resistance band
        txtResistanceBand = view.findViewById(R.id.lbl_resistance_band);
        listResistanceBand = view.findViewById(R.id.list_resistance_band);
        listSelectedResistanceBands = view.findViewById(R.id.list_selected_resistance_bands);
        imgClearSelectedResistanceBands = view.findViewById(R.id.img_clear_selected_resistance_bands);
        // Clearing empties the shared list, refreshes its view and recomputes the total.
        imgClearSelectedResistanceBands.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedResistanceBands.clear();
                listSelectedResistanceBands.getAdapter().notifyDataSetChanged();
                updateTotalWeight();
            }
        });
        if (workout.getExercise().getTrackResistanceBand()) {
            // Selected resistance bands
            listSelectedResistanceBands.setAdapter(new ResistanceBandAdapter(view.getContext(), selectedResistanceBands, false, 20));
            listSelectedResistanceBands.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false));
            // Copies the set's stored bands into the selection; if an exception is thrown, the
            // bands copied before it are kept and the rest are skipped.
            try {
                for (ExerciseResistanceBand band : set.getExerciseResistanceBands()) {
                    selectedResistanceBands.add(band);
                    listSelectedResistanceBands.getAdapter().notifyDataSetChanged();
                }
            } catch (Exception e) {}

            // Resistance bands
            List<ExerciseResistanceBand> availableResistanceBands = workout.getExercise().getResistanceBands().stream().sorted((b1, b2) -> b1.getResistanceBand().getOrder() - b2.getResistanceBand().getOrder()).collect(Collectors.toList());
            // The same sorted list feeds the adapter and the click handler, so a click position
            // maps to the band drawn there; order is ascending by the band's order value.
            listResistanceBand.setAdapter(new ResistanceBandAdapter(view.getContext(), availableResistanceBands, true, 40));
            listResistanceBand.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false));
            listResistanceBand.addOnItemTouchListener(new RecyclerItemClickListener(null, null,
                    new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Every click appends the band, so tapping the same band twice selects it
                    // twice and counts its force twice in the total.
                    ExerciseResistanceBand band = availableResistanceBands.get(position);
                    selectedResistanceBands.add(band);
                    listSelectedResistanceBands.getAdapter().notifyDataSetChanged();
                    updateTotalWeight();
                }

                @Override
                public void onLongItemClick(View view, int position) {
                }
            }));
        } else {
            txtResistanceBand.setVisibility(View.GONE);
            listResistanceBand.setVisibility(View.GONE);
            listSelectedResistanceBands.setVisibility(View.GONE);
            imgClearSelectedResistanceBands.setVisibility(View.GONE);
        }

        // RPE
        txtRPE = view.findViewById(R.id.lbl_rpe);
        listRPE = view.findViewById(R.id.list_rpe);
        if (workout.getExercise().getTrackRPE()) {
            // Clicking an icon toggles it and clears all others, so at most one RPE is selected
            // and a second click on it clears the choice.
            rpeIcons = RPE.getRpeIconsList();
            listRPE.setAdapter(new IconAdapter(view.getContext(), rpeIcons, PorterDuff.Mode.MULTIPLY, true));
            listRPE.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false));
            listRPE.addOnItemTouchListener(new RecyclerItemClickListener(null, null,
                    new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Icon icon = rpeIcons.get(position);
                    for (Icon i : rpeIcons) {
                        if (i == icon) i.setSelected(!i.isSelected());
                        else i.setSelected(false);
                    }
                    listRPE.getAdapter().notifyDataSetChanged();
                }

                @Override
                public void onLongItemClick(View view, int position) {
                }

            }));
            // Preselects the icon whose index RPE.getRPEIndex gives for the stored value.
            if (set.getRPE() != null) {
                rpeIcons.get(RPE.getRPEIndex(set.getRPE())).setSelected(true);
                listRPE.getAdapter().notifyDataSetChanged();
            }
        } else {
            txtRPE.setVisibility(View.GONE);
            listRPE.setVisibility(View.GONE);
        }

        // RIR
        txtRIR = view.findViewById(R.id.lbl_rir);
        listRIR = view.findViewById(R.id.list_rir);
        if (workout.getExercise().getTrackRIR()) {
            // Works the same way as RPE: one icon at most, and a second click on the selected one
            // clears it.
            rirIcons = RIR.getRirIconsList();
            listRIR.setAdapter(new IconAdapter(view.getContext(), rirIcons, PorterDuff.Mode.MULTIPLY, true));
            listRIR.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false));
            listRIR.addOnItemTouchListener(new RecyclerItemClickListener(null, null,
                    new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Icon icon = rirIcons.get(position);
                    for (Icon i : rirIcons) {
                        if (i == icon) i.setSelected(!i.isSelected());
                        else i.setSelected(false);
                    }
                    listRIR.getAdapter().notifyDataSetChanged();
                }

                @Override
                public void onLongItemClick(View view, int position) {
                }
            }));
            // Preselects the icon whose index RIR.getRirIndex gives for the stored value.
            if (set.getRIR() != null) {
                rirIcons.get(RIR.getRirIndex(set.getRIR())).setSelected(true);
                listRIR.getAdapter().notifyDataSetChanged();
            }
        } else {
            txtRIR.setVisibility(View.GONE);
            listRIR.setVisibility(View.GONE);
        }

        // Rest time
        spinnerRestTime = view.findViewById(R.id.spinner_rest_timer);
        // Fixed choices in seconds, with -1 meaning the timer is off.
        ArrayList<RestTime> restTimes = new ArrayList<>();
        restTimes.add(new RestTime(-1, "Off"));
        restTimes.add(new RestTime(10, "10 seconds"));
        restTimes.add(new RestTime(30, "30 seconds"));
        restTimes.add(new RestTime(60, "1 minute"));
        restTimes.add(new RestTime(2*60, "2 minutes"));
        restTimes.add(new RestTime(3*60, "3 minutes"));
        restTimes.add(new RestTime(4*60, "4 minutes"));
        restTimes.add(new RestTime(5*60, "5 minutes"));
        restTimes.add(new RestTime(10*60, "10 minutes"));
        ArrayAdapter<RestTime> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, restTimes);
        spinnerRestTime.setAdapter(adapter);
        // Selects the option equal to the exercise's stored rest time; if none is equal, the
        // spinner stays on its first item, "Off", and Save then writes -1 back to the exercise.
        RestTime defaultRestTime = restTimes.stream().filter(r -> r.getSeconds()==workout.getExercise().getRestTimeSeconds()).findFirst().orElse(null);
        if (defaultRestTime != null) {
            int index = adapter.getPosition(defaultRestTime);
            spinnerRestTime.setSelection(index);
        }

        // Fills the total label once all inputs hold their starting values.
        updateTotalWeight();
    }


    /**
     * Counts non-warm-up sets in the workout list up to and including this set, matched by
     * reference. Example: for sets [warm-up, A, B], editing B gives 2. A set missing from the list
     * counts every working set, and a new set (null id) adds one more: two working sets give "Set
     * 3".
     */
    private void updateSetNumber() {
        int currentSetNumber = 0;

        int i = 0;
        while (i < workout.getSets().size()) {
            Set currentSet = workout.getSets().get(i);
            currentSetNumber += currentSet.getIsWarmUp() ? 0 : 1;
            if (set == currentSet) break;
            i++;
        }

        // A set not yet stored is numbered one past the sets already counted.
        if ( set.getId() == null) {
            currentSetNumber++;
        }

        txtSetNumber.setText(set.getIsWarmUp() ? "Warm-up set" : "Set " + currentSetNumber);
    }

    /**
     * Adds the picker weight, the body weight when the exercise adds it, and each selected band's
     * minimum and maximum force. A band's own force values win over its base band's. Example: 20
     * plus 70 body weight plus a band of 10 to 15 gives "100 - 105" followed by the unit.
     */
    private void updateTotalWeight() {
        double minWeight = pickerWeight.getValue() + (workout.getExercise().getAddBodyWeight() ? set.getBodyWeight() : 0);
        double maxWeight = minWeight;

        for (ExerciseResistanceBand band : selectedResistanceBands) {
            // If band doesn't have min/max forces set, use default values from resistance band
            minWeight += band.getForceMin() != null ? band.getForceMin() : band.getResistanceBand().getForceMin();
            maxWeight += band.getForceMax() != null ? band.getForceMax() : band.getResistanceBand().getForceMax();
        }

        // A range is shown only when minimum and maximum differ, so without bands a single value
        // such as "90" appears.
        String value = (minWeight != maxWeight ? StarkHelper.getFormatter().format(minWeight) + " - " : "") + StarkHelper.getFormatter().format(maxWeight) + " " + unit;
        txtTotalWeightValue.setText(value);
    }

    /**
     * Builds the dialog by hand so the same view-binding code fills it before the buttons are
     * added.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflating with a null root means the builder's setView below attaches the view.
        View view = createView(getActivity().getLayoutInflater(), null, null);
        onViewCreated(view, null);
        // The warm-up box changes the shared set at once, so Cancel puts its value back.
        final boolean isWarmUp = set.getIsWarmUp();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme)
                .setTitle(workout.getExercise().getName())
                .setPositiveButton("Save", (dialog, which) -> {
                    DaoSession session = ((StarkApp)getActivity().getApplication()).getDaoSession();

                    // Update set properties
                    set.setModified(Calendar.getInstance().getTime());
                    // Takes the final checkbox state, which the listener has already written, and
                    // keeps only the fields of tracked groups.
                    set.setIsWarmUp(chkWarmUp.isChecked());
                    set.setIsPlan(chkPlan.isChecked());
                    if (workout.getExercise().getTrackWeight()) set.setWeight(pickerWeight.getValue());
                    if (workout.getExercise().getTrackReps()) {
                        set.setReps((int)pickerReps.getValue());
                        // A cluster row counts only while visible; a hidden row stores null.
                        set.setReps2(clusterSet2.getVisibility() == View.VISIBLE ? (int)pickerReps2.getValue() : null);
                        set.setReps3(clusterSet3.getVisibility() == View.VISIBLE ? (int)pickerReps3.getValue() : null);
                    }
                    // An empty distance field, or one that is no number such as ".", leaves the
                    // stored distance unchanged.
                    if (workout.getExercise().getTrackDistance() && !editDistance.getText().toString().isEmpty()) {
                        try {
                            set.setDistance(Double.parseDouble(editDistance.getText().toString()));
                        } catch (NumberFormatException ignored) {}
                    }
                    if (workout.getExercise().getTrackTime()) {
                        set.setHours((int)pickerHours.getValue());
                        set.setMinutes((int)pickerMinutes.getValue());
                        set.setSeconds((int)pickerSeconds.getValue());
                    }
                    if (workout.getExercise().getTrackResistanceBand() && selectedResistanceBand != null) set.setResistanceBand(selectedResistanceBand.getValue());
                    if (workout.getExercise().getTrackRPE()) {
                        // Takes the one selected icon, or null when none is selected, so clearing
                        // the choice also clears the stored RPE.
                        Optional<Icon> selectedRPE = rpeIcons.stream().filter(r -> r.isSelected()).findFirst();
                        set.setRPE(selectedRPE.isPresent() ? selectedRPE.get().getValue() : null);
                    }
                    if (workout.getExercise().getTrackRIR()) {
                        Optional<Icon> selectedRIR = rirIcons.stream().filter(r -> r.isSelected()).findFirst();
                        set.setRIR(selectedRIR.isPresent() ? selectedRIR.get().getValue() : null);
                    }
                    // These checks run before the set is written, so the query compares against
                    // stored sets; a flag is only ever set to true here and is never cleared.
                    if (workout.getExercise().getTrackWeight() && workout.getExercise().getTrackReps()) {
                        if (isRMRecord(set)) {
                            set.setIsRMRecord(true);
                        }
                    }
                    if (workout.getExercise().getTrackWeight() && workout.getExercise().getTrackReps()) {
                        if (isMRRecord(set)) {
                            set.setIsMRRecord(true);
                        }
                    }

                    // Rest timer
                    int restTime = ((RestTime)spinnerRestTime.getSelectedItem()).getSeconds();
                    // The rest-time choice is stored on the exercise, not the set, and is written
                    // only when it changed.
                    if (workout.getExercise().getRestTimeSeconds() != restTime) { // Update exercise if rest time has changed
                        workout.getExercise().setRestTimeSeconds(restTime);
                        session.getExerciseDao().update(workout.getExercise());
                    }

                    // Update database
                    if (set.getId() != null) {
                        // Set already saved to database
                        ((StarkApp)getActivity().getApplication()).getDaoSession().getSetDao().update(set);
                    } else {
                        // New set to be added to database
                        set.setCreated(Calendar.getInstance().getTime());
                        // A new set is linked to the workout and inserted, which gives it its id;
                        // the band links further down need that id.
                        set.setWorkoutId(workout.getId());
                        ((StarkApp)getActivity().getApplication()).getDaoSession().getSetDao().insert(set);


                        // Trigger rest timer if not a plan
                        if (!set.getIsPlan()) {
                            // Only a newly added set that is not a plan starts the rest timer;
                            // edits never do.
                            EventBus.getDefault().post(new StartRestTimerEvent(workout));
                        }
                    }

                    // Update resistance bands
                    if (workout.getExercise().getTrackResistanceBand()) {
                        // Deletes all old links and inserts one row per selected entry, duplicates
                        // included, so the stored links match the selection exactly.
                        mDatabaseHelper.deleteSetLinkExerciseResistanceBand(set);
                        for (ExerciseResistanceBand band : selectedResistanceBands) {
                            session.getSetLinkExerciseResistanceBandDao().insert(new SetLinkExerciseResistanceBand(null, band.getId(), set.getId()));
                        }
                        // Drops the cached band list so the next read loads the new links.
                        set.resetExerciseResistanceBands();
                    }

                    // Tells listeners the set changed, then asks for a backup.
                    EventBus.getDefault().post(new SetChangedEvent(set));
                    EventBus.getDefault().post(new StartBackupTimerEvent());

                    getDialog().dismiss();
                })
                .setNegativeButton("Cancel", (dialog, which) -> {
                    set.setIsWarmUp(isWarmUp);
                    dialog.dismiss();
                });

        // Remove is offered only for a set that already has an id, since a new set has nothing to
        // delete.
        if (set.getId() != null) {
            // Existing set
            builder.setNeutralButton("Remove", (dialog, which) -> {
                ((StarkApp)getActivity().getApplication()).getDaoSession().getSetDao().delete(set);
                // Posts the removal and a backup request after the delete, just as Save does after
                // writing.
                EventBus.getDefault().post(new SetRemovedEvent(set));
                EventBus.getDefault().post(new StartBackupTimerEvent());
                dialog.dismiss();
            });
        }

        builder.setView(view);
        return builder.create();
    }

    /**
     * Finds the heaviest stored set of the same exercise with the same reps. It is a record only
     * when strictly heavier: stored best 100 at 5 reps, 102.5 at 5 gives true and 100 gives false.
     * With no stored set the result is false.
     */
    private boolean isRMRecord(Set set) {
        // Check if current set is heaviest set (record) for the number of reps
        QueryBuilder<Set> query = ((StarkApp)getActivity().getApplication()).getDaoSession().getSetDao().queryBuilder();
        query.join(SetDao.Properties.WorkoutId, Workout.class).where(WorkoutDao.Properties.ExerciseId.eq(workout.getExerciseId()));
        query.where(SetDao.Properties.Reps.eq(set.getReps())).orderDesc(SetDao.Properties.Weight).limit(1);
        List<Set> sets = query.list();
        // Strict comparison, so matching the best weight is not a record.
        return sets != null && sets.size() > 0 && set.getWeight() > sets.get(0).getWeight();
    }

    /**
     * Finds the stored set with the most reps at this weight or heavier. Example: stored 8 reps at
     * 80 and 6 at 90; 9 reps at 80 beats 8 and gives true, while 7 reps at 90 beats 6 and also
     * gives true.
     */
    private boolean isMRRecord(Set set) {
        // Check if current set is done using most reps for the weight (record)
        QueryBuilder<Set> query = ((StarkApp)getActivity().getApplication()).getDaoSession().getSetDao().queryBuilder();
        query.join(SetDao.Properties.WorkoutId, Workout.class).where(WorkoutDao.Properties.ExerciseId.eq(workout.getExerciseId()));
        query.where(SetDao.Properties.Weight.ge(set.getWeight())).orderDesc(SetDao.Properties.Reps).limit(1);
        List<Set> sets = query.list();
        // An empty result gives false, so the first set at a new heaviest weight is not flagged.
        return sets != null && sets.size() > 0 && set.getReps() > sets.get(0).getReps();
    }

    /**
     * Replaces the set the dialog edits; the widgets keep what onViewCreated put in them until the
     * view is built again.
     */
    public void setSet(Set s) { this.set = s; }
    public Set getSet() { return this.set; }


}
