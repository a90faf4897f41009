/*
 * Shows one day's workouts as a list that can be reordered, or a rest-day image when there are
 * none. The day is START_DATE plus the page number from the arguments. onCreateView installs an
 * empty adapter and starts a background load that finds the Day row for that date, writes the
 * newest type-1 measurement value onto each workout and its sets, and returns the workouts whose
 * exercise is still present. onPostExecute then swaps in a new adapter. Dragging items up or down
 * swaps them in the workouts list and writes order numbers from 1 back through the DAO.
 */
package com.selnevio.stark;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnevio.stark.Models.Day;
import com.selnevio.stark.Models.DayDao;
import com.selnevio.stark.Models.Measurement;
import com.selnevio.stark.Models.MeasurementDao;
import com.selnevio.stark.Models.Set;
import com.selnevio.stark.Models.Workout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Shows the workouts of one day.
 */
public class DayFragment extends Fragment {

    public static final String ARG_SECTION_NUMBER = "section_number";
    private RecyclerView mRecyclerView;
    private WorkoutListAdapter adapter;
    /**
     * The list that the drag handler reorders and saveWorkoutOrdering saves. The adapter holds a
     * copy, so setWorkouts keeps the two in step after each move.
     */
    List<Workout> workouts = null;
    ProgressDialog progressDialog;
    private RecyclerView workoutList;
    private ImageView imgRestDay;
    ViewGroup rootView;
    private String weigtUnit;

    public DayFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_day, container, false);
        workoutList = rootView.findViewById(R.id.workout_list);

        imgRestDay = rootView.findViewById(R.id.rest_day);
        workouts = new ArrayList<>();

         // Starts empty, so the list has an adapter before the load finishes.
         adapter =  new WorkoutListAdapter(new ArrayList<>(workouts),rootView.getContext());

        workoutList.setAdapter(adapter);

        // Only up and down drags are enabled; the swipe flags are 0, so onSwiped is never reached.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                // Example: dragging item 0 down to index 2 triggers two moves, 0 to 1 and then 1
                // to 2, each swapping neighbours, so the item ends at index 2.
                final int fromPos = viewHolder.getAdapterPosition();
                final  int toPos = target.getAdapterPosition();
                Collections.swap(workouts, fromPos, toPos);
                adapter.notifyItemMoved(fromPos, toPos);
                adapter.setWorkouts(workouts);
                // Every move saves the order numbers of all workouts in the list, so a drag of n
                // steps does n full passes.
                saveWorkoutOrdering();
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

            }

        });
        itemTouchHelper.attachToRecyclerView(workoutList);

        workoutList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Scrolling down calls fabShowHide(true) and scrolling up calls it with false,
                // while a dy of 0 does nothing. The cast requires the host activity to be a
                // MainActivity.
                if(dy > 0 )
                    ((MainActivity)getActivity()).fabShowHide(true);
                else if(dy < 0)
                    ((MainActivity)getActivity()).fabShowHide(false);
            }
        });
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(MainActivity.START_DATE);
            // The page number counts days from START_DATE: page 3 with a start on the 1st loads
            // the 4th.
            calendar.add(Calendar.DATE, this.getArguments().getInt(ARG_SECTION_NUMBER));
            Date date = calendar.getTime();
            // The query runs off the main thread, and its result arrives in onPostExecute.
            new AsyncTaskLoadData().execute(date);
        }
        catch (Exception e) {
            // Missing arguments or a missing start date end up here, and the empty list stays on
            // screen.
            Log.d("Failed to load sets",e.toString());
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Dropping the adapter unregisters it from EventBus.
        workoutList.setAdapter(null);
        super.onDestroyView();
    }

    /**
     * Numbers the workouts from 1 in list order and saves each one; greenDAO's save inserts or
     * updates depending on whether the key is set.
     */
    private void saveWorkoutOrdering() {
        int count = 1;
        for (Workout workout : workouts) {
            workout.setOrderNumber(count);
            ((StarkApp) getActivity().getApplication()).getDaoSession().getWorkoutDao().save(workout);
            count++;
        }
    }

    private void setupAdapter(int exerciseId){

    }

    private class AsyncTaskLoadData extends AsyncTask<Date, String, List<Workout>> {
        AsyncTaskLoadData() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<Workout> doInBackground(Date... dates) {
                // The fragment may already be detached when the task runs; the null result then
                // only shows the rest-day view if the view still exists.
                if (getActivity() == null) {
                    return null;
                }
            try {
                QueryBuilder<Day> builder = ((StarkApp)getActivity().getApplication())
                        .getDaoSession()
                        .getDayDao()
                        .queryBuilder();
                // This is an exact match on the stored Date, so only a Day saved with this same
                // instant is found, and START_DATE's time of day is part of the match.
                builder.where(DayDao.Properties.Date.eq(dates[0]));
                List<Day> days = builder.list();
                // Only the first matching Day is used.
                if (days.size() > 0) {
                    // get bodyweight
                    QueryBuilder<Measurement> measurementBuilder = ((StarkApp)getActivity().getApplication())
                            .getDaoSession().getMeasurementDao().queryBuilder();
                    // Same lookup as DatabaseHelper.getBodyWeight: the newest type-1 measurement
                    // at or before the day.
                    measurementBuilder.where(MeasurementDao.Properties.MeasurementTypeId.eq(1))
                            .where(MeasurementDao.Properties.Date.le(dates[0]))
                            .orderDesc(MeasurementDao.Properties.Date)
                            .limit(1);
                    List<Measurement> bodyWeights = measurementBuilder.list();
                    // Without such a measurement, workouts and sets keep whatever body weight they
                    // already hold.
                    if (bodyWeights.size() == 1) {
                        double bodyWeight = bodyWeights.get(0).getValue();
                        // we have exactly one bodyweight
                        // add bodyweight to workouts
                        for (Workout workout: days.get(0).getWorkouts()) {
                            workout.setBodyWeight(bodyWeight);
                            for (Set set: workout.getSets()) {
                                set.setBodyWeight(bodyWeight);
                            }
                        }
                    }
                    // get all workouts except for ones with null exercises (deleted exercises)
                    return days.get(0).getWorkouts().stream()
                            .filter(workout -> workout.getExercise() != null)
                            .collect(Collectors.toList());
                    }
                }
            catch (Exception e) {
            }
            // Reached when no Day matches or a query throws; onPostExecute turns null into the
            // rest-day view.
            return null;

        }

        @Override
        protected void onPostExecute(List<Workout> dayWorkouts) {
            super.onPostExecute(workouts);
            // A page rebuilt meanwhile has dropped this view; an adapter made for it would stay
            // registered with EventBus.
            if (getView() == null) {
                return;
            }
            // Turns null into an empty list, so the size check below treats it as no workouts.
            if (dayWorkouts == null) {
                 dayWorkouts = new ArrayList<>();
            }
            if (dayWorkouts != null && dayWorkouts.size() > 0) {
                imgRestDay.setVisibility(View.GONE);
                // Replaces the shared list with the loaded one so that drags reorder these
                // workouts, while the adapter still gets its own copy.
                workouts = dayWorkouts;
                adapter =  new WorkoutListAdapter(new ArrayList<>(workouts),rootView.getContext());
                workoutList.setAdapter(adapter);
                // The layout manager is attached only here, after data has loaded.
                workoutList.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
            } else {
                // With no workouts, the list is hidden and the rest-day image shown.
                workoutList.setVisibility(View.GONE);
                imgRestDay.setVisibility(View.VISIBLE);
            }
        }
    }
    public static class ViewPagerViewHolder extends RecyclerView.ViewHolder{

        private TextView positionTV;

        public ViewPagerViewHolder(@NonNull View itemView) {
            super(itemView);

            positionTV = itemView.findViewById(R.id.position_tv);
        }

        public void setPositionText(int position,int currentPosition){
            // Example: position 2 with current position 5 shows "PAGE: 2, 5".
            positionTV.setText("PAGE: "+position+", "+currentPosition);
        }
    }
}
