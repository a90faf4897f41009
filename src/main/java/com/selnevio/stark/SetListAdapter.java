/*
 * Binds a list of Set rows for one exercise into a RecyclerView and shows only the fields that
 * exercise tracks. Display preferences (weight unit and record markers) are read once in the
 * constructor. Tapping the set-number circle or the checkbox flips the set's planned state through
 * UpdateSet, which saves the set and posts events on EventBus. Tapping the row body opens an edit
 * dialog. Both toggles act only when the context is MainActivity, and the dialog needs an
 * AppCompatActivity context. The list is kept by reference, so AddSet and outside changes show up
 * in getItemCount.
 */
package com.selnevio.stark;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnevio.stark.Events.SetChangedEvent;
import com.selnevio.stark.Events.StartBackupTimerEvent;
import com.selnevio.stark.Events.StartRestTimerEvent;
import com.selnevio.stark.Helpers.StarkHelper;
import com.selnevio.stark.Models.DaoSession;
import com.selnevio.stark.Models.Exercise;
import com.selnevio.stark.Models.ExerciseResistanceBand;
import com.selnevio.stark.Models.Icon;
import com.selnevio.stark.Models.RIR;
import com.selnevio.stark.Models.RPE;
import com.selnevio.stark.Models.Set;
import com.selnevio.stark.Models.Workout;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class SetListAdapter extends RecyclerView.Adapter<SetListAdapter.ViewHolder>{

    /**
     * Backing list, held by reference. A bind position indexes into it, and the running set number
     * is counted from its start.
     */
    private ArrayList<Set> sets;
    /**
     * Its track flags decide which fields each row shows, and every row uses the same exercise.
     */
    private Exercise exercise;
    /**
     * Unit label appended to weights. It defaults to empty when the preference is missing.
     */
    public String weightUnit;
    /**
     * Read once at construction, so a later preference change takes effect only in a new adapter.
     */
    private final boolean viewRMRecords, viewMaxRepsRecord;
    /**
     * Replaced on every bind, so it refers only to the band adapter of the most recently bound
     * row. Each row keeps its own adapter through its nested RecyclerView.
     */
    private ResistanceBandAdapter resistanceBandAdapter;

    /**
     * Must be the hosting activity. It is cast to AppCompatActivity for the dialog and to
     * MainActivity in UpdateSet, and its class decides whether the toggles work.
     */
    public Context mContext;

    // View holder class
    public static class ViewHolder extends RecyclerView.ViewHolder {
        // Define a viewholder for a row
        public LinearLayout layoutSet, layoutWarmUp;
        public ImageView imgRPE, imgRIR, imgRecord;
        public TextView txtSetNumber, txtReps, txtWeight, txtDistance, txtTotalWeight, txtTime;
        public RelativeLayout layoutSetNumber;
        public CheckBox chkWarmUp;
        /**
         * Nested horizontal list of the set's resistance bands, given a fresh adapter on each
         * bind.
         */
        private RecyclerView listResistanceBand;

        /**
         * Looks up every child view once per inflated row, so binds do not repeat findViewById.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            layoutWarmUp = itemView.findViewById(R.id.layout_warm_up);
            chkWarmUp = itemView.findViewById(R.id.chk_set_warm_up);
            layoutSetNumber = itemView.findViewById(R.id.layout_set_number);
            layoutSet = itemView.findViewById(R.id.layout_set);
            txtSetNumber = itemView.findViewById(R.id.txt_set_number);
            txtReps = itemView.findViewById(R.id.reps);
            txtWeight = itemView.findViewById(R.id.weight);
            txtDistance = itemView.findViewById(R.id.distance);
            txtTotalWeight = itemView.findViewById(R.id.total_weight);
            txtTime = itemView.findViewById(R.id.time);
            imgRPE = itemView.findViewById(R.id.rpe);
            imgRIR = itemView.findViewById(R.id.rir);
            imgRecord = itemView.findViewById(R.id.record);
            listResistanceBand = itemView.findViewById(R.id.resistance_band_list);
        }
    }
    public class MyOnClickListener {

    }

    /**
     * The same context supplies the default shared preferences and is kept for the later casts.
     */
    public SetListAdapter(ArrayList<Set> sets, Exercise exercise, Context context)
    {
        this.sets = sets;
        this.exercise = exercise;
        this.mContext = context;

        // Shared preferences
        SharedPreferences sharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(context);

        weightUnit = sharedPrefs.getString("weight_unit", "");

        // Display record
        viewRMRecords = sharedPrefs.getBoolean("view_rm_records", true);
        viewMaxRepsRecord = sharedPrefs.getBoolean("view_max_reps_records", true);
    }

    /**
     * viewType is ignored because every row uses the set_row layout. attachToRoot is false because
     * RecyclerView adds the view itself.
     */
    @Override
    public SetListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the custom layout
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.set_row, parent, false);
        // Return a new holder instance
        ViewHolder viewHolder = new ViewHolder(rowView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SetListAdapter.ViewHolder holder, int position) {
        // Declared final so the listeners below capture this row's set.
        final Set set = sets.get(position);

        holder.layoutWarmUp.setVisibility(set.getIsWarmUp() ? View.VISIBLE : View.GONE);

        // The checkbox mirrors the done state: checked means the set is not planned. A recycled
        // row's listener is dropped first, so it does not fire for the set bound before.
        holder.chkWarmUp.setOnCheckedChangeListener(null);
        holder.chkWarmUp.setChecked(!set.getIsPlan());
        // Compares the exact runtime class, so a subclass of MainActivity leaves the checkbox
        // disabled.
        holder.chkWarmUp.setEnabled((this.mContext.getClass() == MainActivity.class));

        holder.chkWarmUp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isChecked true means done, so isPlan is its negation. Checking the box therefore
                // also starts the rest timer in UpdateSet.
                UpdateSet(set, !isChecked);
            }
        });

        // Get running set number
        int setNumber = 0;
        // Counts the non-warm-up sets from the start through this position, so warm-ups get no
        // number. Example: warm-up, warm-up, work, work gives 2 at position 3. This is a linear
        // scan on every bind.
        for (int i=0; i<=position; i++)
        {
            setNumber += !sets.get(i).getIsWarmUp() ? 1 : 0;
        }
        holder.layoutSetNumber.setVisibility(set.getIsWarmUp() ? View.GONE : View.VISIBLE);
        holder.txtSetNumber.setText(String.valueOf(setNumber));
        // A gray circle marks a planned set and a green one marks a done set.
        if (set.getIsPlan())
        {
            holder.txtSetNumber.setBackgroundResource(R.drawable.circle_gray);
        } else {
            holder.txtSetNumber.setBackgroundResource(R.drawable.circle_green);
        }
        holder.layoutSetNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mContext.getClass() == MainActivity.class)
                {
                    // Toggle the planned value only when hosted by MainActivity
                    UpdateSet(set, !set.getIsPlan());
                }
            }
        });

        holder.layoutSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the set's own workout to the dialog.
                showEditSetDialog(set, set.getWorkout());
            }
        });

        // Display / hide reps
        if (exercise.getTrackReps())
        {
            // Up to three rep parts are joined with plus signs. Example: reps 8, reps2 4 and reps3
            // null gives "8+4 x ".
            String reps = Integer.toString(set.getReps());
            reps += set.getReps2() != null ? "+" + set.getReps2() : "";
            reps += set.getReps3() != null ? "+" + set.getReps3() : "";
            holder.txtReps.setText(reps + " x ");
        }else{
            holder.txtReps.setVisibility(View.GONE);
        }

        // Display / hide weight
        if (exercise.getTrackWeight())
        {
            // The weight goes through StarkHelper's shared formatter and is followed by the unit.
            holder.txtWeight.setText(StarkHelper.getFormatter().format(set.getWeight()) + " " + weightUnit);
        }else{
            holder.txtWeight.setVisibility(View.GONE);
        }

        // Display / hide distance
        if (exercise.getTrackDistance())
        {
            // A null distance shows as 0 instead of being passed to the formatter.
            holder.txtDistance.setText((set.getDistance() == null ? "0" : StarkHelper.getFormatter().format(set.getDistance())) + " " +  exercise.getDistanceUnit());
        }else{
            holder.txtDistance.setVisibility(View.GONE);
        }

        // Hide total weight?
        if (!exercise.getAddBodyWeight() && !exercise.getTrackResistanceBand()) {
            holder.txtTotalWeight.setVisibility(View.GONE);
        } else {
            // The total starts at the set weight, plus body weight when the exercise adds it. Each
            // band then adds its own min and max force, falling back to the band type's default
            // when the per-exercise value is null.
            double min = set.getWeight() + (exercise.getAddBodyWeight() ? set.getBodyWeight() : 0);
            double max = min;

            for (ExerciseResistanceBand b : set.getExerciseResistanceBands()) {
                min += b.getForceMin() != null ? b.getForceMin() : b.getResistanceBand().getForceMin();
                max += b.getForceMax() != null ? b.getForceMax() : b.getResistanceBand().getForceMax();
            }

            String totalWeight = "";
            // Example: weight 20, body weight 80 and one band of 5 to 15 give min 105 and max 115,
            // shown as "105 - 115" plus the unit. Equal bounds show a single figure.
            if (min != max) {
                totalWeight = StarkHelper.getFormatter().format(min) + " - ";
            }

            // Hidden when the total adds nothing to the plain weight, for example with no bands
            // and body weight not added, so the row does not show the weight twice.
            if (max != set.getWeight()) {
                totalWeight += StarkHelper.getFormatter().format(max) + " " + weightUnit;
                holder.txtTotalWeight.setVisibility(View.VISIBLE);
            } else {
                holder.txtTotalWeight.setVisibility(View.GONE);
            }

            holder.txtTotalWeight.setText(totalWeight);
        }

        // Hide time?
        if (exercise.getTrackTime()) {

            // Total seconds. Example: 1 h 2 min 3 s gives 3 + 120 + 3600 = 3723.
            int time = set.getSeconds() + set.getMinutes()*60 + set.getHours()*60*60;
            holder.txtTime.setText("⏱ " + StarkHelper.secondsToHumanReadableTime(time));
        }else{
            holder.txtTime.setVisibility(View.GONE);
        }

        // Each bind builds a new band adapter for this set's bands and a new horizontal layout
        // manager, replacing whatever the recycled row held.
        resistanceBandAdapter  = new ResistanceBandAdapter(mContext, set.getExerciseResistanceBands(), false, 20);
        holder.listResistanceBand.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        holder.listResistanceBand.setAdapter(resistanceBandAdapter);

        /* RPE */
        Integer rpe = sets.get(position).getRPE();
        // Shown only when the exercise tracks RPE and the set has a value. The value is mapped to
        // an index into the shared icon list, and the icon's color is applied with MULTIPLY.
        if (exercise.getTrackRPE() && rpe != null) {
            Icon icon = RPE.getRpeIcons().get(RPE.getRPEIndex(rpe));
            holder.imgRPE.setVisibility(View.VISIBLE);
            holder.imgRPE.setImageResource(icon.getIcon());
            holder.imgRPE.setColorFilter(icon.getColor(), PorterDuff.Mode.MULTIPLY);
        } else {
            holder.imgRPE.setVisibility(View.GONE);
        }

        /* RIR */
        Integer rir = sets.get(position).getRIR();
        // Same scheme as RPE, using the RIR icon list.
        if (exercise.getTrackRIR() && rir != null) {
            Icon icon = RIR.getRirIcons().get(RIR.getRirIndex(rir));
            holder.imgRIR.setVisibility(View.VISIBLE);
            holder.imgRIR.setImageResource(icon.getIcon());
            holder.imgRIR.setColorFilter(icon.getColor(), PorterDuff.Mode.MULTIPLY);
        } else {
            holder.imgRIR.setVisibility(View.GONE);
        }

        // Hide records
        if ((viewRMRecords && sets.get(position).getIsRMRecord()) || (viewMaxRepsRecord && sets.get(position).getIsMRRecord()))
        {
            holder.imgRecord.setVisibility(View.VISIBLE);
        }else{
            holder.imgRecord.setVisibility(View.GONE);
        }
    }

    /**
     * Stamps the modification time, sets the planned flag, posts the change and a backup-timer
     * request, and then saves through the app's DaoSession. Subscribers therefore get the event
     * before the row is written. Marking a set done (isPlan false) also starts the rest timer for
     * its workout. The cast needs MainActivity, and both callers act only there: the checkbox is
     * disabled otherwise, and the circle click checks the class.
     */
    private void UpdateSet(Set set, boolean isPlan)
    {
        DaoSession daoSession = ((StarkApp)((MainActivity)mContext).getApplication()).getDaoSession();
        set.setModified(Calendar.getInstance().getTime());
        set.setIsPlan(isPlan);
        EventBus.getDefault().post(new SetChangedEvent(set));
        EventBus.getDefault().post(new StartBackupTimerEvent());
        daoSession.getSetDao().update(set);
        if (!isPlan)
        {
            EventBus.getDefault().post(new StartRestTimerEvent(set.getWorkout()));
        }
    }

    @Override
    public int getItemCount() {
        return sets.size();
    }

    /**
     * Appends only when the list holds no equal set. It posts no change notification to the
     * RecyclerView.
     */
    public void AddSet(Set set)
    {
        if (!sets.contains(set))
            sets.add(set);
    }

    /**
     * Hands the set and workout to EditSetDialogFragment as Serializable arguments under the keys
     * "Set" and "Workout", then shows the dialog with the tag fragment_edit_set.
     */
    private void showEditSetDialog(Set set, Workout workout) {
        FragmentManager fm = ((AppCompatActivity)mContext).getSupportFragmentManager();
        EditSetDialogFragment editSetDialogFragment = new EditSetDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("Set", set);
        args.putSerializable("Workout", workout);
        editSetDialogFragment.setArguments(args);
        editSetDialogFragment.show(fm, "fragment_edit_set");
    }
}
