/*
 * Robolectric tests for the history, category statistics, exercise statistics and records screens,
 * and for the ad views on three of them. `setUp` stores the kg unit and the sample data. The
 * helpers then insert days, workouts, sets and body weights straight through the DAOs, start a
 * screen with an id extra, and read its text views and chart data. The expected numbers are the
 * sample's 5 x 5 bench workout plus each test's own workouts, traced in the comments beside the
 * assertions. `tearDown` ends every screen a test started.
 */
package com.selnevio.stark;

import static com.selnevio.stark.ScreenTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.selnevio.stark.Models.Category;
import com.selnevio.stark.Models.CategoryDao;
import com.selnevio.stark.Models.Day;
import com.selnevio.stark.Models.Exercise;
import com.selnevio.stark.Models.ExerciseDao;
import com.selnevio.stark.Models.Measurement;
import com.selnevio.stark.Models.Set;
import com.selnevio.stark.Models.Workout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * History, category statistics, exercise statistics, records and ads. The data:
 * the sample categories (in kg) with today's Bench Press workout (5 x 5 at 110, 110, 105, 105,
 * 100), plus the workouts each test adds.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsScreensTest {

    @Before
    public void setUp() {
        before();
        // `commit()` writes synchronously, so the unit is stored before the sample data is made
        // and before any screen reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("weight_unit", "kg").commit();
        SampleCategoriesCreator.createSampleCategories(daoSession(), "kg");
    }

    @After
    public void tearDown() {
        after();
    }

    private static long exerciseId(String name) {
        // `unique()` throws if more than one exercise has the name, and `getId()` throws on null
        // if none has it.
        return daoSession().getExerciseDao().queryBuilder().where(ExerciseDao.Properties.Name.eq(name)).unique().getId();
    }

    private static Category category(String name) {
        return daoSession().getCategoryDao().queryBuilder().where(CategoryDao.Properties.Name.eq(name)).unique();
    }

    private static Date daysAgo(int days) {
        // Clears the time of day first, so every inserted date falls at midnight. For example,
        // `daysAgo(7)` is midnight seven calendar days before today.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DATE, -days);
        return calendar.getTime();
    }

    /** A workout on its own new day, one set per weight, each of the given reps. */
    private static void workout(int daysAgo, long exerciseId, int reps, boolean plan, double... weights) {
        // Each call inserts a new `Day` row, even when another day already has the same date.
        Day day = new Day();
        day.setDate(daysAgo(daysAgo));
        daoSession().getDayDao().insert(day);
        Workout workout = new Workout();
        workout.setDayId(day.getId());
        workout.setExerciseId(exerciseId);
        // The returned row id links each set below to this workout.
        long workoutId = daoSession().getWorkoutDao().insert(workout);
        for (double weight : weights) {
            Set set = new Set();
            set.setWorkoutId(workoutId);
            set.setReps(reps);
            set.setWeight(weight);
            set.setIsPlan(plan);
            daoSession().getSetDao().insert(set);
        }
        // Empties the session's cached entities, so screens and later queries load the rows just
        // inserted rather than stale cached objects.
        daoSession().clear();
    }

    /** A body weight (measurement type 1) taken on a day. */
    private static void weighIn(int daysAgo, double kg) {
        // The id is null, so the database assigns one.
        daoSession().getMeasurementDao().insert(new Measurement(null, 1, daysAgo(daysAgo), kg, null));
    }

    private static Intent intent(Class<?> screen, String extra, long id) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(extra, id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Sums the Y values of the first data set. The tests use it to check that the total stays the
     * same under every time grouping.
     */
    private static float lineTotal(LineChart chart) {
        float total = 0;
        IDataSet<? extends Entry> set = chart.getData().getDataSetByIndex(0);
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += set.getEntryForIndex(i).getY();
        }
        return total;
    }

    private static float slice(PieChart chart, String category) {
        IDataSet<? extends Entry> set = chart.getData().getDataSetByIndex(0);
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (((PieEntry) set.getEntryForIndex(i)).getLabel().equals(category)) {
                return set.getEntryForIndex(i).getY();
            }
        }
        // Returned when no slice carries the label, so an equality assertion fails showing -1.
        return -1;
    }

    private static void menu(Activity activity, int itemId) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(itemId, 0);
        settle();
    }

    @Test
    public void historyListsTheExercisesWorkoutsNewestFirst() {
        long benchPress = exerciseId("Bench Press");
        // Two sets of 8 reps each, 16 reps a week ago. Today's sample workout gives 5 x 5 = 25
        // reps.
        workout(7, benchPress, 8, false, 90, 90);
        // A workout of another exercise, which must not appear in the Bench Press history, so the
        // count stays 2.
        workout(3, exerciseId("Overhead Press"), 5, false, 50);

        // As the workout menu's history item starts it
        Activity activity = start(HistoryActivity.class, intent(HistoryActivity.class, "ExerciseId", benchPress));
        RecyclerView list = activity.findViewById(R.id.workout_history_list);
        assertEquals(2, list.getAdapter().getItemCount());
        // Newest first: today's sample workout is row 0 and the one from seven days ago is row 1.
        assertEquals(DateFormat.getDateInstance().format(daysAgo(0)), text(row(list, 0), R.id.exercise_name));
        assertEquals("Sets: 5 / 5   Reps: 25 / 25", text(row(list, 0), R.id.exercise_statistics));
        assertEquals(DateFormat.getDateInstance().format(daysAgo(7)), text(row(list, 1), R.id.exercise_name));
        assertEquals("Sets: 2 / 2   Reps: 16 / 16", text(row(list, 1), R.id.exercise_statistics));
    }

    @Test
    public void categoryStatisticsFollowTheCategoryAndTheMenus() {
        Category pull = category("Pull");
        // 2 sets x 10 reps = 20 reps, forty days ago. It is still inside the year, so the default
        // pie shows Pull 20 beside today's Push 25.
        workout(40, exerciseId("Bent Over Row"), 10, false, 60, 60);

        // From the drawer: no category, both categories of the year in the pie
        Activity activity = start(StatisticsActivity.class, new Intent(RuntimeEnvironment.getApplication(), StatisticsActivity.class));
        PieChart pie = activity.findViewById(R.id.pie_chart);
        LineChart line = activity.findViewById(R.id.line_chart);
        assertEquals("Volume (reps)", pie.getData().getDataSetByIndex(0).getLabel());
        assertEquals(2, pie.getData().getEntryCount());
        assertEquals(25, slice(pie, "Push"), 0);
        assertEquals(20, slice(pie, "Pull"), 0);
        assertTrue(line.getData() != null);

        // From a workout card's category name: that category's line
        activity = start(StatisticsActivity.class, intent(StatisticsActivity.class, "CategoryId", pull.getId()));
        pie = activity.findViewById(R.id.pie_chart);
        line = activity.findViewById(R.id.line_chart);
        // Started with the Pull category's id, the line takes that category's colour.
        assertEquals(pull.getColor(), line.getData().getDataSetByIndex(0).getColor(0));
        assertEquals(20, lineTotal(line), 0);
        // The point count under the starting grouping. The bounds checked below (52 to 59) mark it
        // as a weekly count over the year.
        int weeks = line.getData().getEntryCount();

        menu(activity, R.id.statistics_menu_day);
        int days = line.getData().getEntryCount();
        assertEquals(20, lineTotal(line), 0);
        menu(activity, R.id.statistics_menu_month);
        int months = line.getData().getEntryCount();
        assertEquals(20, lineTotal(line), 0);
        // A year gives at least 365 daily points, 52 to 59 weekly ones and 12 to 14 monthly ones.
        // The Pull total of 20 reps must not change with the grouping.
        assertTrue(days + " days, " + weeks + " weeks, " + months + " months",
                days >= 365 && weeks >= 52 && weeks < 60 && months >= 12 && months < 15);

        menu(activity, R.id.statistics_menu_volume_sets);
        assertEquals("Volume (sets)", pie.getData().getDataSetByIndex(0).getLabel());
        // Counted in sets instead: Push has today's 5 sets and the Pull line has the row workout's
        // 2 sets.
        assertEquals(5, slice(pie, "Push"), 0);
        assertEquals(2, lineTotal(line), 0);

        // The last month holds only today's Push workout
        menu(activity, R.id.statistics_menu_timeframe_month);
        // The forty-day-old Pull workout falls outside the month, leaving a single slice.
        assertEquals(1, pie.getData().getEntryCount());
        assertEquals(5, slice(pie, "Push"), 0);
    }

    @Test
    public void exerciseStatisticsShowTilesAndCharts() {
        long benchPress = exerciseId("Bench Press");
        workout(7, benchPress, 8, false, 90, 90);

        Activity activity = start(ExerciseStatisticsActivity.class, intent(ExerciseStatisticsActivity.class, "ExerciseId", benchPress));
        View root = activity.getWindow().getDecorView();
        assertEquals("Bench Press", activity.getTitle().toString());
        // Two workouts: 16 + 25 = 41 reps and 2 + 5 = 7 sets. The heaviest set is today's 110 kg,
        // and the most reps in one set is 8, from a week ago.
        assertEquals("2", text(root, R.id.txt_statistics_count));
        assertEquals("41", text(root, R.id.txt_statistics_total_reps));
        assertEquals("7", text(root, R.id.txt_statistics_total_sets));
        assertEquals("110 kg", text(root, R.id.txt_statistics_max_weight));
        assertEquals(DateFormat.getDateInstance().format(daysAgo(0)), text(root, R.id.txt_statistics_max_weight_date));
        assertEquals("8", text(root, R.id.txt_statistics_max_reps));
        assertEquals(View.VISIBLE, root.findViewById(R.id.statistics_max_weight).getVisibility());
        // The time and distance tiles are expected hidden for this exercise, while the weight tile
        // shows.
        assertEquals(View.GONE, root.findViewById(R.id.statistics_max_time).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.statistics_total_distance).getVisibility());
        assertTrue(((ListView) root.findViewById(R.id.listview_chart)).getAdapter().getCount() > 0);
    }

    @Test
    public void historyAndStatisticsTakeTheLatestBodyWeightOnOrBeforeTheDay() {
        long pullUp = exerciseId("Pull Up");
        weighIn(20, 70);
        // For the workout 15 days ago, the latest weigh-in on or before it is 70 kg, so 70 + 10 =
        // 80 kg. For the one 5 days ago it is 80 kg, so 80 + 10 = 90 kg, shown first as the newer
        // row.
        weighIn(10, 80);
        workout(15, pullUp, 5, false, 10);
        workout(5, pullUp, 5, false, 10);

        Activity activity = start(HistoryActivity.class, intent(HistoryActivity.class, "ExerciseId", pullUp));
        RecyclerView list = activity.findViewById(R.id.workout_history_list);
        assertEquals("90 kg", text(row(row(list, 0).findViewById(R.id.set_list), 0), R.id.total_weight));
        assertEquals("80 kg", text(row(row(list, 1).findViewById(R.id.set_list), 0), R.id.total_weight));

        // Daily weigh-ins before the year's range, then a workout in its first days: 10 + 115.
        for (int daysAgo = 400; daysAgo > 385; daysAgo--) {
            // Weighs in at 101 kg 400 days ago, rising 1 kg a day to 115 kg 386 days ago.
            weighIn(daysAgo, 501 - daysAgo);
        }
        // 360 days ago lies inside the year, but the only earlier weigh-ins lie before it, so the
        // statistics must look back past the range to find 115 kg.
        workout(360, pullUp, 5, false, 10);
        activity = start(ExerciseStatisticsActivity.class, intent(ExerciseStatisticsActivity.class, "ExerciseId", pullUp));
        assertEquals("125 kg", text(activity.getWindow().getDecorView(), R.id.txt_statistics_max_weight));
    }

    @Test
    public void exerciseStatisticsAddUpFractionalDistancesWithoutReps() {
        Exercise run = new Exercise();
        run.setCategoryId(category("Legs").getId());
        run.setName("Run");
        // A distance-tracking exercise in km, added under the Legs category.
        run.setTrackDistance(true);
        run.setDistanceUnit("km");
        long runId = daoSession().getExerciseDao().insert(run);
        // Two sets with 0 reps and 0 kg. Their distances are set below.
        workout(3, runId, 0, false, 0, 0);
        for (Set set : daoSession().getSetDao().loadAll()) {
            // `loadAll` returns every set, so only the run's two sets are picked out by their
            // workout's exercise.
            if (set.getWorkout().getExerciseId() == runId) {
                set.setDistance(2.5);
                daoSession().getSetDao().update(set);
            }
        }

        Activity activity = start(ExerciseStatisticsActivity.class, intent(ExerciseStatisticsActivity.class, "ExerciseId", runId));
        View root = activity.getWindow().getDecorView();
        // 2 x 2.5 = 5 km in total, and 5 / 2 = 2.5 on average.
        assertEquals("5 km", text(root, R.id.txt_statistics_total_distance));
        assertEquals("2.5", text(root, R.id.txt_statistics_avg_distance));
    }

    @Test
    public void exerciseStatisticsGroupingPickedWhileLoadingShowsOnceLoaded() {
        List<Runnable> loads = new ArrayList<>();
        // Queues the screen's AsyncTask loads instead of running them, so the grouping below is
        // chosen while the data is still loading.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        Activity activity = start(ExerciseStatisticsActivity.class, intent(ExerciseStatisticsActivity.class, "ExerciseId", exerciseId("Bench Press")));
        menu(activity, R.id.statistics_menu_month);

        // Runs the queued loads, then settles so their results reach the main thread.
        loads.forEach(Runnable::run);
        settle();
        assertEquals("Bench Press", activity.getTitle().toString());
        assertTrue(((ListView) activity.findViewById(R.id.listview_chart)).getAdapter().getCount() > 0);
    }

    @Test
    public void recordsListTheHeaviestSetForEachRepCount() {
        long benchPress = exerciseId("Bench Press");
        // One 3 x 120 kg set ten days ago. The 1 x 200 kg set five days ago is only a plan, and
        // the assertions show it does not count as a record.
        workout(10, benchPress, 3, false, 120);
        workout(5, benchPress, 1, true, 200);

        Activity activity = start(ExerciseRecordsActivity.class, intent(ExerciseRecordsActivity.class, "ExerciseId", benchPress));
        RecyclerView list = activity.findViewById(R.id.record_list);
        // Five rows, 1RM to 5RM. The 3 x 120 set covers 1RM to 3RM, and today's 5 x 110 covers 4RM
        // and 5RM.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("1RM", text(row(list, 0), R.id.record_reps));
        assertEquals("120 kg", text(row(list, 0), R.id.record_weight));
        assertEquals("120 kg", text(row(list, 2), R.id.record_weight));
        assertEquals(DateFormat.getDateInstance().format(daysAgo(10)), text(row(list, 2), R.id.record_date));
        assertEquals("4RM", text(row(list, 3), R.id.record_reps));
        assertEquals("110 kg", text(row(list, 3), R.id.record_weight));
        // The 5RM of 110 kg against the 1RM of 120 kg is 91.67 %, shown rounded as 92 %.
        assertEquals("92 %", text(row(list, 4), R.id.record_percent_of_1rm));
        // One line point per record row.
        assertEquals(5, ((LineChart) activity.findViewById(R.id.line_chart)).getData().getEntryCount());
    }

    @Test
    public void adsShownUnlessPremium() {
        long benchPress = exerciseId("Bench Press");
        // With no premium preference stored, each of the three screens shows its ad view.
        assertEquals(View.VISIBLE, start(StatisticsActivity.class, new Intent(RuntimeEnvironment.getApplication(), StatisticsActivity.class))
                .findViewById(R.id.adViewStatistics).getVisibility());
        assertEquals(View.VISIBLE, start(ExerciseStatisticsActivity.class, intent(ExerciseStatisticsActivity.class, "ExerciseId", benchPress))
                .findViewById(R.id.adViewExerciseStatistics).getVisibility());
        assertEquals(View.VISIBLE, start(ExerciseRecordsActivity.class, intent(ExerciseRecordsActivity.class, "ExerciseId", benchPress))
                .findViewById(R.id.adViewRecords).getVisibility());

        // Stored before a fresh start, so the new statistics screen reads it when it is set up and
        // hides its ad view.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("premium", true).commit();
        assertEquals(View.GONE, start(StatisticsActivity.class, new Intent(RuntimeEnvironment.getApplication(), StatisticsActivity.class))
                .findViewById(R.id.adViewStatistics).getVisibility());
    }
}
