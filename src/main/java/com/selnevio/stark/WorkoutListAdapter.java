/*
 * Shows one row per workout in a RecyclerView: the exercise name or date, the category color and
 * icon, a set and rep summary, and a nested list of the workout's sets drawn by SetListAdapter.
 * Row buttons let the user add a set prefilled from the latest set of the same exercise, open
 * category statistics, or open a popup menu whose actions act on the workout stored in
 * selectedWorkout. The adapter registers with EventBus when it is created and unregisters when it
 * is detached. Set change and removal events update the cached sets of the workouts shown and
 * redraw the list. Several actions cast mContext to an activity, so the adapter expects an
 * activity context.
 */
package com.selnevio.stark;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selnevio.stark.Events.SetChangedEvent;
import com.selnevio.stark.Events.SetRemovedEvent;
import com.selnevio.stark.Events.WorkoutsOfDayChangedEvent;
import com.selnevio.stark.Models.Category;
import com.selnevio.stark.Models.Set;
import com.selnevio.stark.Models.SetDao;
import com.selnevio.stark.Models.Workout;
import com.selnevio.stark.Models.WorkoutDao;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Implements the popup's click listener itself so showPopup can pass this; the dismiss callback
 * does nothing.
 */
public class WorkoutListAdapter extends RecyclerView.Adapter<WorkoutListAdapter.ViewHolder> implements DialogInterface.OnDismissListener, PopupMenu.OnMenuItemClickListener {
    private List<Workout> workouts;
    public Context mContext;
    private SetListAdapter setListAdapter;
    private DatabaseHelper mDatabaseHelper;
    /**
     * Set when a row's more button is tapped, and read by every popup menu action, including the
     * delete confirmation that runs later.
     */
    private Workout selectedWorkout;
    private boolean viewRMRecords;
    private boolean viewMaxRepsRecord;
    private int maxRepsForRMRecords;
    private ViewHolder viewHolder;
    /**
     * When true, each row's title shows the workout's day instead of the exercise name; only the
     * three-argument constructor sets it, so otherwise it stays false.
     */
    boolean viewDateInHeader;

    public WorkoutListAdapter(ArrayList<Workout> workouts, Context context) {
        this.workouts = workouts;
        this.mContext = context;
        // Builds a helper over the application's DAO session, which requires the application
        // object to be a StarkApp; the helper is used to delete workouts.
        this.mDatabaseHelper = new DatabaseHelper(((StarkApp)mContext.getApplicationContext()).getDaoSession());
        loadPreferences();
        // The check avoids a second registration, which EventBus rejects with an exception.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Replaces the list reference only; callers must call a notify method for the rows to change.
     */
    public void setWorkouts(List<Workout> workouts) {
        this.workouts = workouts;
    }

    @Override
    protected void finalize() throws Throwable {
        EventBus.getDefault().unregister(this);
        super.finalize();
    }

    public WorkoutListAdapter(ArrayList<Workout> workouts, Context context, boolean viewDateInHeader) {
        this.viewDateInHeader = viewDateInHeader;
        this.workouts = workouts;
        this.mContext = context;
        this.mDatabaseHelper = new DatabaseHelper(((StarkApp)mContext.getApplicationContext()).getDaoSession());
        loadPreferences();
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Called when the list drops this adapter, for a new adapter or a null one when the screen is
     * destroyed. EventBus holds the adapter strongly, so finalize alone would never run.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    private void loadPreferences() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
        viewRMRecords = prefs.getBoolean("view_rm_records", true);
        viewMaxRepsRecord = prefs.getBoolean("view_max_reps_records", false);
        // The limit is stored as a string preference, so it is parsed here; a non-numeric value
        // makes parseInt throw.
        maxRepsForRMRecords = Integer.parseInt(prefs.getString("max_reps_for_rm_records", "12"));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate the custom layout
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.workout_row, parent, false);

        // return a new holder instance
        ViewHolder viewHolder = new ViewHolder(rowView);
        // The class comparison is exact, so the add-set button shows only when the context is
        // MainActivity itself and not a subclass.
        viewHolder.imgAddSet.setVisibility(mContext.getClass() == MainActivity.class ? View.VISIBLE : View.GONE);
        viewHolder.imgAddSet.setOnClickListener(v -> {
            // Reads the workout at click time through the holder's current position, because the
            // holder may since have been rebound to another workout.
            Workout workout = workouts.get(viewHolder.getAdapterPosition());

            Set set = new Set();

            SetDao setDao = ((StarkApp) ((AppCompatActivity) mContext).getApplication()).getDaoSession().getSetDao();
            QueryBuilder<Set> qb = setDao.queryBuilder();
            // Joins sets to their workouts and keeps only workouts of this exercise, then takes
            // the newest by Created, with Id breaking ties, which finds the latest set of the
            // exercise across all days.
            qb.join(SetDao.Properties.WorkoutId, Workout.class)
                    .where(WorkoutDao.Properties.ExerciseId.eq(workout.getExerciseId()));
            qb.orderDesc(SetDao.Properties.Created)
                    .orderDesc(SetDao.Properties.Id)
                    .limit(1);
            List<Set> sets = qb.list();

            // When a previous set exists, its values are copied so the edit dialog opens
            // prefilled; otherwise the dialog gets an empty Set.
            if (sets.size() == 1) {
                Set lastAddedSet = sets.get(0);
                set.setIsPlan(lastAddedSet.getIsPlan());
                set.setIsWarmUp(lastAddedSet.getIsWarmUp());
                set.setReps(lastAddedSet.getReps());
                set.setReps2(lastAddedSet.getReps2());
                set.setReps3(lastAddedSet.getReps3());
                set.setWeight(lastAddedSet.getWeight());
                set.setDistance(lastAddedSet.getDistance());
                set.setHours(lastAddedSet.getHours());
                set.setMinutes(lastAddedSet.getMinutes());
                set.setSeconds(lastAddedSet.getSeconds());

                set.setResistanceBand(lastAddedSet.getResistanceBand());
                set.setExerciseResistanceBands(lastAddedSet.getExerciseResistanceBands());
                set.setRPE(lastAddedSet.getRPE());
                set.setRIR(lastAddedSet.getRIR());
                // Body weight comes from the current workout, not from the copied set.
                set.setBodyWeight(workout.getBodyWeight());
            }

            showEditSetDialog(set, workout);
        });
        viewHolder.imgMore.setOnClickListener(v -> {
            // Kept in a field because the menu callback receives only the MenuItem.
            selectedWorkout = workouts.get(viewHolder.getAdapterPosition());
            showPopup(v);
        });

        viewHolder.txtExerciseCategory.setOnClickListener(v -> {
            // Nothing happens when the exercise has no category.
            Category category = workouts.get(viewHolder.getAdapterPosition()).getExercise().getCategory();
            if(category!=null) {
                Intent intent = new Intent(mContext, StatisticsActivity.class);
                intent.putExtra("CategoryId", category.getId());
                mContext.startActivity(intent);
            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A row whose workout has no exercise is left unbound, because every following line reads
        // the exercise.
        Workout workout = workouts.get(holder.getAdapterPosition());
        if (workout.getExercise() == null)
            return;

        int categoryColor = workout.getExercise().getCategory() != null ? workout.getExercise().getCategory().getColor() : Color.GRAY;
        viewHolder = holder;
        if(viewDateInHeader){
            // Uses the default date style of the default locale; the title is empty when the
            // workout has no day.
            holder.txtExerciseName.setText(workout.getDay()!=null? DateFormat.getDateInstance().format(workout.getDay().getDate()) :"");
        }
        else {
            holder.txtExerciseName.setText(workout.getExercise().getName());
        }
        holder.txtComment.setText(workout.getComment());
        holder.txtExerciseName.setTextColor(categoryColor);
        holder.categoryColor.setBackgroundColor(categoryColor);
        holder.txtExerciseCategory.setText(workout.getExercise().getCategory() != null ? workout.getExercise().getCategory().getName() : "");
        holder.txtExerciseCategory.setTextColor(categoryColor);
        // Warm-up sets are left out of all counts. The first numbers count performed sets only,
        // the second count all sets including planned ones, and reps add reps2 and reps3 when they
        // are set. Example: non-warm-up sets of 5 reps, 5 reps and a planned 5 reps give "Sets: 2
        // / 3   Reps: 10 / 15".
        int setCount = 0;
        int setCountPlanned = 0;
        int repCount = 0;
        int repCountPlanned = 0;
        for (Set s : workout.getSets()) {
            if (!s.getIsWarmUp()) {
                int reps = s.getReps() + (s.getReps2() != null ? s.getReps2() : 0) + (s.getReps3() != null ? s.getReps3() : 0);
                if (!s.getIsPlan()) {
                    setCount++;
                    repCount += reps;
                }
                setCountPlanned++;
                repCountPlanned += reps;
            }
        }
        holder.txtStatistics.setText(String.format("Sets: %1$s / %2$s   Reps: %3$s / %4$s", setCount, setCountPlanned, repCount, repCountPlanned));

        if (workout.getExercise().getIconUrl() == null)
            holder.imgCategory.setVisibility(View.GONE);
        else {
            holder.imgCategory.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(workout.getExercise().getIconUrl()).into(holder.imgCategory);
            // LightingColorFilter multiplies each RGB channel by the first color and adds the
            // second, ignoring their alpha, so the icon is tinted with the category color.
            holder.imgCategory.setColorFilter(new LightingColorFilter(0xFF000000 - categoryColor, categoryColor));
        }

        // With vertical scrolling turned off, the nested set list does not scroll by itself and
        // the outer list does the scrolling.
        LinearLayoutManager manager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        holder.listSets.setLayoutManager(manager);
        // A new adapter over a copy of the sets is made on every bind, so later changes to
        // workout.getSets() appear only after the row is bound again.
        setListAdapter = new SetListAdapter(new ArrayList<>(workout.getSets()), workout.getExercise(), mContext);
        holder.listSets.setAdapter(setListAdapter);
    }

    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(mContext, v, Gravity.END);
        // Must run before show so the menu is built with its icons visible.
        setForceShowIcon(popup);

        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_workout, popup.getMenu());

        popup.setOnMenuItemClickListener(this);
        popup.show();
    }

    private void setForceShowIcon(PopupMenu popupMenu) {
        try {
            // PopupMenu offers no public switch for menu icons, so reflection finds its private
            // mPopup helper and calls setForceShowIcon(true) on it.
            Field[] fields = popupMenu.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popupMenu);
                    Class<?> popupHelperClass = Class.forName(menuPopupHelper.getClass().getName());
                    Method setForceIcons = popupHelperClass.getMethod("setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            // Any reflection failure is only logged; the menu still opens, just without forced
            // icons.
            e.printStackTrace();
        }
    }

    private void showEditSetDialog(Set set, Workout workout) {
        FragmentManager fm = ((AppCompatActivity) mContext).getSupportFragmentManager();
        EditSetDialogFragment editSetDialogFragment = new EditSetDialogFragment();
        Bundle args = new Bundle();
        // The set and workout travel serialized in the argument bundle; the tag names the dialog
        // inside the fragment manager.
        args.putSerializable("Set", set);
        args.putSerializable("Workout", workout);
        editSetDialogFragment.setArguments(args);
        editSetDialogFragment
                .show(fm, "fragment_edit_set");
    }

    /**
     * Scales only the alpha channel. Example: alpha 200 with factor 0.5 gives alpha 100, and red,
     * green and blue stay the same.
     */
    public int adjustAlpha(int color, float factor) {
        int alpha = Math.round(Color.alpha(color) * factor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return workouts != null ? workouts.size() : 0;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    /**
     * Looks up each row view once, so binding does not search the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtExerciseName;
        public TextView txtComment;
        public TextView txtExerciseCategory;
        public TextView txtStatistics;
        public RecyclerView listSets;
        public ImageView imgCategory;
        public ImageView imgAddSet;
        public ImageView imgMore;
        public RelativeLayout background;
        public View categoryColor;

        public ViewHolder(View itemView) {
            super(itemView);
            txtExerciseName = itemView.findViewById(R.id.exercise_name);
            txtComment = itemView.findViewById(R.id.workout_comment);
            txtExerciseCategory = itemView.findViewById(R.id.exercise_category);
            txtStatistics = itemView.findViewById(R.id.exercise_statistics);
            listSets = itemView.findViewById(R.id.set_list);
            imgCategory = itemView.findViewById(R.id.category_icon);
            imgAddSet = itemView.findViewById(R.id.add_set);
            imgMore = itemView.findViewById(R.id.workout_more);
            background = itemView.findViewById(R.id.background);
            categoryColor = itemView.findViewById(R.id.category_color);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
            if (id == R.id.exercise_menu_records) {
                // Records need both reps and weight; if either is not tracked, a dialog explaining
                // this is shown instead.
                if(!selectedWorkout.getExercise().getTrackReps() || !selectedWorkout.getExercise().getTrackWeight()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AlertDialogTheme);
                    builder.setTitle("Records");
                    builder.setMessage("Records are available only for exercises tracking reps and weight.").show();
                }
                else {
                    Intent intent = new Intent(mContext, ExerciseRecordsActivity.class);
                    intent.putExtra("ExerciseId", selectedWorkout.getExercise().getId());
                    mContext.startActivity(intent);
                }
            }
            else if (id == R.id.workout_menu_comment) {
                CommentDialogFragment commentDialogFragment = new CommentDialogFragment();
                // The current comment is passed only when one exists, so for a workout without a
                // comment the dialog gets no arguments.
                if (selectedWorkout.getComment() != null) {
                    Bundle args = new Bundle();
                    args.putString("Comment", selectedWorkout.getComment());
                    commentDialogFragment.setArguments(args);
                }
                // The callback saves the new comment to the database and redraws all rows.
                commentDialogFragment.setOnCommentChangedListener(newComment -> {
                    selectedWorkout.setComment(newComment);
                    WorkoutDao workoutDao = ((StarkApp) ((AppCompatActivity) mContext).getApplication()).getDaoSession().getWorkoutDao();
                    workoutDao.update(selectedWorkout);
                    notifyDataSetChanged();
                });
                commentDialogFragment.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "");
            }
            else if (id == R.id.workout_menu_statistics) {
                Intent intent = new Intent(mContext, ExerciseStatisticsActivity.class);
                intent.putExtra("ExerciseId", selectedWorkout.getExerciseId());
                mContext.startActivity(intent);
            }
            else if (id == R.id.workout_menu_exercise_settings) {
                FragmentManager fm = ((FragmentActivity) mContext).getSupportFragmentManager();
                EditExerciseDialogFragment editExerciseDialogFragment = new EditExerciseDialogFragment();
                Bundle args = new Bundle();
                args.putSerializable("Exercise", selectedWorkout.getExercise());
                editExerciseDialogFragment.setArguments(args);
                editExerciseDialogFragment.show(fm, "");
            }
            else if (id == R.id.workout_menu_history) {
                Intent intent = new Intent(mContext, HistoryActivity.class);
                intent.putExtra("ExerciseId", selectedWorkout.getExerciseId());
                mContext.startActivity(intent);
            }
            else if (id == R.id.workout_menu_remove) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AlertDialogTheme);
                builder.setTitle("Delete");
                builder.setMessage("Are you sure you want to delete this workout?")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Deletes from the database, then from this list, then from the
                                // day's cached workouts, and the posted event lets listeners on
                                // that day refresh. The workout object can still be read after
                                // removal, so its name and day remain available.
                                mDatabaseHelper.deleteWorkout(selectedWorkout);
                                workouts.remove(selectedWorkout);
                                notifyDataSetChanged();
                                Toast.makeText(mContext, "Workout " + selectedWorkout.getExercise().getName() + " deleted", Toast.LENGTH_SHORT).show();

                                selectedWorkout.getDay().getWorkouts().remove(selectedWorkout);
                                EventBus.getDefault().post(new WorkoutsOfDayChangedEvent(selectedWorkout.getDay()));
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();

            }
        // Returning false reports the click as not consumed.
        return false;
    }

    /**
     * Delivered on the main thread because it changes the adapter. Only workouts in this list are
     * affected. A set that is not yet in its workout's set list is new, so it takes the workout's
     * body weight and is appended; a set already present was edited in place and only needs a
     * redraw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SetChangedEvent event) {
        Set set = event.getSet();
        Workout workout = set.getWorkout();
        if(workouts.contains(workout)) {
            if(!workout.getSets().contains(set)) {
                set.setBodyWeight(workout.getBodyWeight());
                workout.getSets().add(set);
            }
            notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SetRemovedEvent event) {
        Set set = event.getSet();
        Workout workout = set.getWorkout();
        if(workouts.contains(workout)) {
            if(workout.getSets().contains(set))
                workout.getSets().remove(set);
            notifyDataSetChanged();
        }
    }
}
