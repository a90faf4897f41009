/*
 * Lists the past workouts of one exercise, newest day first. onCreate reads the exercise id from
 * the intent, using -1 when it is missing, sets an empty adapter and starts a background task. The
 * task loads the workouts joined to their Day rows and ordered by date. When the exercise adds
 * body weight, it stamps each set with the body weight valid on that workout's day. onPostExecute
 * swaps in an adapter with the loaded list and a linear layout manager, and onDestroy removes the
 * adapter.
 */
package com.selnevio.stark;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnevio.stark.Models.Day;
import com.selnevio.stark.Models.DayDao;
import com.selnevio.stark.Models.Measurement;
import com.selnevio.stark.Models.MeasurementDao;
import com.selnevio.stark.Models.Set;
import com.selnevio.stark.Models.Workout;
import com.selnevio.stark.Models.WorkoutDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;

public class HistoryActivity extends AppCompatActivity {
    private static final String EXERCISE_ID = "ExerciseId";
	List<Workout> workouts = null;
	private RecyclerView workoutList;
	private long exerciseId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_history);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		toolbar.setNavigationOnClickListener(v -> onBackPressed());

		Intent intent = getIntent();

		exerciseId = intent.getLongExtra(EXERCISE_ID, -1);

		workoutList = findViewById(R.id.workout_history_list);

		workouts = new ArrayList<>();

		// An empty adapter is in place before the background load finishes.
		workoutList.setAdapter(new WorkoutListAdapter(new ArrayList<Workout>(workouts), this, true));

		new AsyncTaskLoadData().execute(exerciseId);
	}

	@Override
	protected void onDestroy() {
		// Dropping the adapter unregisters it from EventBus.
		workoutList.setAdapter(null);
		super.onDestroy();
	}

	private class AsyncTaskLoadData extends AsyncTask<Long, String, List<Workout>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected List<Workout> doInBackground(Long... exerciseIds) {
			// LOG_SQL is a static greenDAO switch, so SQL logging turns on for every query builder
			// once this runs.
			QueryBuilder.LOG_SQL = true;
			QueryBuilder<Workout> qb = ((StarkApp) getApplication()).getDaoSession().getWorkoutDao().queryBuilder();
			qb.where(WorkoutDao.Properties.ExerciseId.eq(exerciseIds[0]));

			// Joins each workout to the Day with the matching id, so the query can sort by that
			// day's date.
			Join<Workout, Day> join = qb.join(WorkoutDao.Properties.DayId, Day.class, DayDao.Properties.Id);

			// A raw order clause is needed to sort by a column of the joined table. It uses the
			// join's table alias and the quoted column name, giving the most recent day first.
			qb.orderRaw(join.getTablePrefix() + ".\"" + DayDao.Properties.Date.columnName + "\" DESC");

			List<Workout> workouts = qb.list();

			// Body weight measurements (measurement type 1)
			QueryBuilder<Measurement> qbMeasurement = ((StarkApp) getApplication()).getDaoSession().getMeasurementDao().queryBuilder();
			qbMeasurement.where(MeasurementDao.Properties.MeasurementTypeId.eq(1));
			// Oldest measurement first, so the last one on or before a day is the latest.
			qbMeasurement.orderAsc(MeasurementDao.Properties.Date);
			List<Measurement> bodyWeightList = qbMeasurement.list();

			if(workouts.size() > 0) {
				// All loaded workouts share the same exercise id, so the first workout's exercise
				// decides for the whole list.
				if (workouts.get(0).getExercise().getAddBodyWeight()) {
					double currentBodyWeight = 0;

					for (Workout workout : workouts) {

						// Picks the latest measurement dated on or before the workout's day. If
						// none matches, the previous workout's weight carries over, or 0 when
						// none was ever found.
						for (Measurement measurement : bodyWeightList) {
							// Example: with measurements of 80 on day 1 and 82 on day 10, a
							// workout on day 5 gets 80 and one on day 10 gets 82, since an equal
							// date also counts.
							if (measurement.getDate().before(workout.getDay().getDate()) || measurement.getDate().equals(workout.getDay().getDate())) {
								currentBodyWeight = measurement.getValue();
							}
						}

						for (Set set : workout.getSets())
							set.setBodyWeight(currentBodyWeight);
					}
				}
			}

			return workouts;
		}

		@Override
		protected void onPostExecute(List<Workout> result) {
			super.onPostExecute(result);

			// A null result is replaced with an empty list, so the adapter never receives null.
			if(result == null)
				result = new ArrayList<>();

			workoutList.setAdapter(new WorkoutListAdapter(new ArrayList<Workout>(result), HistoryActivity.this, true));

			workoutList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

		}
	}
}
