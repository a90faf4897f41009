/*
 * Shows exercises in a RecyclerView with their name, time since last workout, a transformed icon
 * and category colour, plus a popup menu on each row. Tapping a row's more icon stores that
 * exercise in selectedExercise and opens the menu. The chosen item then acts on it: it opens the
 * edit dialog, starts the statistics, records or history screen, or deletes the exercise after
 * confirmation. Both filter methods rebuild filteredExercises from the full exercises list and
 * redraw. The adapter needs its context to be MainActivity.
 */
package com.selnevio.stark;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selnevio.stark.Events.ExerciseChangedEvent;
import com.selnevio.stark.Helpers.StarkHelper;
import com.selnevio.stark.Models.Category;
import com.selnevio.stark.Models.Exercise;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds rows from filteredExercises, a working copy of exercises. Every position passed in or out
 * refers to the filtered list.
 */
public class ExerciseListAdapter extends RecyclerView.Adapter<ExerciseListAdapter.ViewHolder> implements PopupMenu.OnMenuItemClickListener {


    Context mContext;
    LayoutInflater inflater;
    private DatabaseHelper mDatabaseHelper;
    /**
     * This is the caller's own list, not a copy, so removals made on delete are also seen by the
     * code that passed it in.
     */
    private ArrayList<Exercise> exercises;
    private ArrayList<Exercise> filteredExercises;
    public EditExerciseDialogFragment.IUpdateExercisesListener onExerciseUpdatedListener;
    /**
     * Read at bind time, so rows bound before it is set get no row click handler.
     */
    public IExerciseListAdapterListener onClickListener;
    /**
     * Set by the more-icon click and read by onMenuItemClick, so it holds the exercise whose menu
     * was opened last.
     */
    private Exercise selectedExercise;

    public ExerciseListAdapter(Context context, ArrayList<Exercise> exercises) {
        this.mContext = context;
        inflater = (LayoutInflater.from(context));
        this.exercises = exercises;
        this.filteredExercises = new ArrayList<>(exercises);
        // The context is cast to MainActivity here and in onMenuItemClick, so any other context
        // throws ClassCastException.
        mDatabaseHelper = new DatabaseHelper(((StarkApp) ((MainActivity)mContext).getApplication()).getDaoSession()) ;
    }

    public Exercise getItem(int position) {
        return filteredExercises.get(position);
    }

    /**
     * Returns the live list, which the filter methods clear and refill in place.
     */
    public List<Exercise> getFilteredExercises() {
        return filteredExercises;
    }

    public void setOnClickListener(IExerciseListAdapterListener listener) {
        onClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.exercise_row, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final Exercise exercise = filteredExercises.get(position);
        holder.txtExerciseName.setText(exercise.getName());
        holder.txtLastWorkoutTime.setText(StarkHelper.calculateHumanFriendlyTimeAgo(exercise.getLastWorkoutDate()));

        // Glide applies BlurTransformation and then BinaryTransformation in that order.
        // DiskCacheStrategy.RESOURCE caches the transformed image, so later binds can reuse it.
        Glide
                .with(mContext)
                .load(exercise.getIconUrl())

                .transform(new MultiTransformation<>(new BlurTransformation(mContext, 3), new BinaryTransformation(mContext)))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(holder.imgCategory);

        // Both the icon and the colour strip read the category colour, so every exercise needs a
        // category here.
        holder.imgCategory.setColorFilter(exercise.getCategory().getColor());
        holder.viewExerciseColor.setBackgroundColor(exercise.getCategory().getColor());

        // On click this reads the exercise at the position the row was bound with, and anchors the
        // popup to the whole row.
        holder.imgMore.setOnClickListener(v -> {
            selectedExercise = filteredExercises.get(position);
            showPopup(holder.itemView);
        });

        // Selected exercises get the gradient. Resource 0 clears it, because a recycled view may
        // still carry an earlier row's gradient.
        holder.viewExerciseBackground.setBackgroundResource(filteredExercises.get(position).isSelected() ? R.drawable.gradient : 0);

        if (onClickListener != null) {
            // Looks up the exercise's index in the filtered list at click time, rather than using
            // the bound position.
            holder.viewExercise.setOnClickListener(v -> onClickListener.exerciseClicked(v, filteredExercises.indexOf(exercise)));
        }
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the exercises' database ids.
        return filteredExercises.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return filteredExercises.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public View viewExerciseColor;
        public CardView viewExercise;
        public View viewExerciseBackground;
        public TextView txtExerciseName;
        public TextView txtLastWorkoutTime;
        public ImageView imgChecked;
        public ImageView imgCategory;
        public ImageView imgMore;

        public ViewHolder(View view) {
            super(view);
            viewExercise = view.findViewById(R.id.exercise_view);
            viewExerciseBackground = view.findViewById(R.id.exercise_view_background);
            txtExerciseName = view.findViewById(R.id.exercise_name);
            txtLastWorkoutTime = view.findViewById(R.id.exercise_last_workout);
            imgChecked = view.findViewById(R.id.img_checked);
            imgCategory = view.findViewById(R.id.exercise_category_icon);
            imgMore = view.findViewById(R.id.exercise_more);
            viewExerciseColor = view.findViewById(R.id.exercise_list_color);
        }
    }

    public void showPopup(View v) {
        // Gravity.END aligns the menu to the row's end edge, and this adapter receives the item
        // clicks.
        PopupMenu popup = new PopupMenu(mContext, v, Gravity.END);
        setForceShowIcon(popup);
        popup.getMenuInflater().inflate(R.menu.menu_exercise, popup.getMenu());
        popup.setOnMenuItemClickListener(this);
        popup.show();
    }

    // Uses reflection on the popup's internal helper so menu icons are shown.
    private void setForceShowIcon(PopupMenu popupMenu) {
        // Any failure is caught and printed, and the popup then shows without icons. The loop
        // stops at the first field named mPopup.
        try {
            Field[] fields = popupMenu.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popupMenu);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setUpdateExercisesListener(EditExerciseDialogFragment.IUpdateExercisesListener exerciseUpdated) {
        onExerciseUpdatedListener = exerciseUpdated;
    }

    /**
     * Every branch returns false, including unknown items, and each acts on selectedExercise as it
     * was when the menu opened.
     */
    public boolean onMenuItemClick(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == R.id.exercise_menu_edit) {
            FragmentManager fm = ((MainActivity)mContext).getSupportFragmentManager();
            EditExerciseDialogFragment editExerciseDialogFragment = new EditExerciseDialogFragment();
            Bundle bundle = new Bundle();
            // The edit dialog gets the exercise serialized under the key Exercise, together with
            // onExerciseUpdatedListener.
            bundle.putSerializable("Exercise", selectedExercise);
            editExerciseDialogFragment.setArguments(bundle);
            editExerciseDialogFragment.SetUpdateExercisesListener(onExerciseUpdatedListener);

            editExerciseDialogFragment.show(fm, "");

            return false;
        }

        if (id == R.id.exercise_menu_statistics) {

            Intent i = new Intent(mContext, ExerciseStatisticsActivity.class);
            // The statistics, records and history screens receive only the exercise id, under
            // ExerciseId.
            i.putExtra("ExerciseId", selectedExercise.getId());
            mContext.startActivity(i);
            return false;
        }
        if (id == R.id.exercise_menu_records) {
            // Records need both reps and weight tracked. If either is off, an information dialog
            // shows instead and no screen starts.
            if (!selectedExercise.getTrackReps() || !selectedExercise.getTrackWeight()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AlertDialogTheme);
                builder.setTitle("Records")
                        .setMessage("Records are available only for exercises tracking reps and weight.")
                        .show();
                return false;
            }

            Intent i = new Intent(mContext, ExerciseRecordsActivity.class);
            i.putExtra("ExerciseId", selectedExercise.getId());
            mContext.startActivity(i);

            return false;
        }
        if (id == R.id.exercise_menu_history) {
            Intent i = new Intent(mContext, HistoryActivity.class);
            i.putExtra("ExerciseId", selectedExercise.getId());
            mContext.startActivity(i);

            return false;
        }

        if (id == R.id.exercise_menu_delete) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext, R.style.AlertDialogTheme);
            alertDialogBuilder.setTitle("Delete exercise");

            alertDialogBuilder
                    .setMessage("All workouts for this exercise will be deleted. Are you sure to continue?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            mDatabaseHelper.deleteExercise(selectedExercise);
                            String message = "Exercise " + selectedExercise.getName() + " deleted";
                            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();

                            // This updates the displayed list and its source, so a later filter
                            // does not bring the exercise back. Other screens learn of the
                            // deletion through the sticky ExerciseChangedEvent.
                            exercises.remove(selectedExercise);
                            filteredExercises.remove(selectedExercise);
                            notifyDataSetChanged();

                            EventBus.getDefault().postSticky(new ExerciseChangedEvent());
                        }
                    });

            alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();


            return false;
        }
        return false;
    }

    public void filter(String query) {
        // Matching ignores case by lowercasing both sides in the default locale; for example, the
        // query Press becomes press and matches Bench Press. An empty query restores every
        // exercise.
        query = query.toLowerCase(Locale.getDefault());
        filteredExercises.clear();
        if (query.length() == 0) {
            filteredExercises.addAll(exercises);

        } else {
            for (Exercise exercise : exercises)
                if (exercise.getName().toLowerCase(Locale.getDefault()).contains(query)) {
                    filteredExercises.add(exercise);
                }
        }
        notifyDataSetChanged();
    }

    /**
     * This replaces any text filter, because it also starts from the full list. A null category
     * leaves the list empty rather than showing every exercise.
     */
    public void filter(Category category) {
        filteredExercises.clear();
        if (category != null) {
            for (Exercise exercise : exercises)
                if (exercise.getCategoryId() == category.getId().longValue()) {
                    filteredExercises.add(exercise);
                }
        }
        notifyDataSetChanged();
    }

    public interface IExerciseListAdapterListener {
        public abstract void exerciseClicked(View v, int position);
    }

}
