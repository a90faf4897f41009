/*
 * Copies the workouts of one day onto a date picked in the dialog. The source date comes from the
 * "Date" argument as epoch milliseconds. On Copy, the stored day for that date is looked up, the
 * target day is found or created, and each workout is recreated there with its sets and
 * resistance-band links through the greenDAO session. Copied sets become plans with both record
 * flags cleared. After the writes, a WorkoutsOfDayChangedEvent is posted on the default EventBus
 * and the optional listener receives the target date.
 */
package com.selnevio.stark;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.selnevio.stark.Events.WorkoutsOfDayChangedEvent;
import com.selnevio.stark.Models.Day;
import com.selnevio.stark.Models.DayDao;
import com.selnevio.stark.Models.ExerciseResistanceBand;
import com.selnevio.stark.Models.Set;
import com.selnevio.stark.Models.SetLinkExerciseResistanceBand;
import com.selnevio.stark.Models.Workout;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CopyDayDialogFragment extends DialogFragment {
    private IDayCopiedListener mOnChangedListener;
    private Date date;
    private DatePicker datePicker;

    public interface IDayCopiedListener {
        void OnDayCopiedListener(Date date);
    }

    public CopyDayDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with arguments; without them getArguments() is null and
        // this throws, and a missing "Date" key gives new Date(0).
        date = new Date(getArguments().getLong("Date"));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        final FragmentActivity activity = getActivity();
        if (activity instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
        }
    }

    /**
     * Not onCreateView; onCreateDialog inflates through it with a null container.
     */
    public View createView(@NonNull LayoutInflater inflater,
                           @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_copy_day, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        GregorianCalendar calendar = new GregorianCalendar();
        datePicker = view.findViewById(R.id.datepicker_copy_day);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = createView(getActivity().getLayoutInflater(), null, null);
        // Run by hand so datePicker is assigned before the Copy handler reads it.
        onViewCreated(view, null);
        AlertDialog.Builder builder =
                new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme)
                        .setTitle("Copy workout to")
                        .setPositiveButton("Copy", (dialog, which) -> {
                            // Uses exact equality on the stored date, so the source day is found
                            // only if it was stored with the same timestamp as the argument.
                            List<Day> sourceDays = ((StarkApp) getActivity().getApplication()).getDaoSession().getDayDao().queryBuilder().where(DayDao.Properties.Date.eq(date)).list();
                            // With no source day nothing is written, no event is posted and the
                            // listener is not called, though the dialog still closes.
                            if (sourceDays.size() > 0) {
                                // Picker months are zero-based like GregorianCalendar's, and this
                                // constructor sets the time to midnight in the default time zone;
                                // picking 5 March gives (year, 2, 5) at 00:00:00.000.
                                Date destinationDate = new GregorianCalendar(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth()).getTime();
                                Day sourceDay = sourceDays.get(0);
                                //Find if we have to insert a new day or copy to existing day
                                Day day;
                                List<Day> destinationDays = ((StarkApp) getActivity().getApplication()).getDaoSession().getDayDao().queryBuilder().where(DayDao.Properties.Date.eq(destinationDate)).list();
                                // Reuses the first stored day on that date, so copied workouts are
                                // added next to any already there and that day's comment is kept;
                                // the source comment is copied only onto a new day.
                                if (destinationDays.size() > 0) {
                                    day = destinationDays.get(0);
                                } else {
                                    day = new Day();
                                    day.setDate(destinationDate);
                                    day.setComment(sourceDay.getComment());
                                    ((StarkApp) getActivity().getApplication()).getDaoSession().getDayDao().insert(day);
                                }

                                for (Workout sourceWorkout : sourceDay.getWorkouts()) {
                                    //Skip workouts whose exercise could not be loaded
                                    if (sourceWorkout.getExercise() == null) {
                                        continue;
                                    }
                                    Workout workout = new Workout();
                                    // For a new day, this id was set on the entity by the greenDAO
                                    // insert just above.
                                    workout.setDayId(day.getId());
                                    workout.setOrderNumber(sourceWorkout.getOrderNumber());
                                    // The creation time is now, not the source workout's.
                                    workout.setCreated(Calendar.getInstance().getTime());
                                    workout.setExerciseId(sourceWorkout.getExerciseId());
                                    workout.setComment(sourceWorkout.getComment());
                                    // The returned row id is what ties the new sets to this
                                    // workout.
                                    long workoutId = ((StarkApp) getActivity().getApplication()).getDaoSession().getWorkoutDao().insert(workout);

                                    sourceWorkout.getExercise().invalidate();

                                    for (Set set : sourceWorkout.getSets()) {
                                        Set newSet = new Set();
                                        newSet.setCreated(Calendar.getInstance().getTime());
                                        newSet.setModified(Calendar.getInstance().getTime());
                                        newSet.setWorkoutId(workoutId);

                                        newSet.setIsWarmUp(set.getIsWarmUp());
                                        // Every copy is a plan, and the record flags are cleared
                                        // below, so copies are never marked as records.
                                        newSet.setIsPlan(true);
                                        newSet.setReps(set.getReps());
                                        newSet.setReps2(set.getReps2());
                                        newSet.setReps3(set.getReps3());
                                        newSet.setWeight(set.getWeight());
                                        newSet.setHours(set.getHours());
                                        newSet.setMinutes(set.getMinutes());
                                        newSet.setSeconds(set.getSeconds());
                                        newSet.setIsRMRecord(false);
                                        newSet.setIsMRRecord(false);
                                        newSet.setRIR(set.getRIR());
                                        newSet.setRPE(set.getRPE());
                                        newSet.setDistance(set.getDistance());
                                        long setId = ((StarkApp) getActivity().getApplication()).getDaoSession().getSetDao().insert(newSet);
                                        // The new join rows point at the same
                                        // ExerciseResistanceBand rows as the source set, with a
                                        // null id so the database assigns one.
                                        for (ExerciseResistanceBand ers : set.getExerciseResistanceBands()) {

                                            ((StarkApp) getActivity().getApplication()).getDaoSession().getSetLinkExerciseResistanceBandDao().insert(new SetLinkExerciseResistanceBand(null, ers.getId(), setId));
                                        }
                                    }

                                }
                                day.invalidate();
                                // Subscribers receive the destination day, not the source day.
                                EventBus.getDefault().post(new WorkoutsOfDayChangedEvent(day));
                                if (mOnChangedListener != null) {
                                    mOnChangedListener.OnDayCopiedListener(destinationDate);
                                }
                            }
                            getDialog().dismiss();
                        })
                        .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
        builder.setView(view);
        return builder.create();
    }

    /**
     * Only one listener is kept, so a later call replaces the earlier one.
     */
    public void addDayCopiedListener(IDayCopiedListener changedListener) {
        mOnChangedListener = changedListener;
    }
}
