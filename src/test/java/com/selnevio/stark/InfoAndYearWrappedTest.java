/*
 * Robolectric tests of the About screen and the year-wrapped summary that a long press on it
 * opens. Each test runs between the shared before() and after() steps. Each puts rows straight
 * into the database through daoSession(), starts the activity, then steps the summary's ViewPager
 * with btnNext. It then reads the text views and list rows on its pages. The pager field is set
 * inside a test once the summary exists, and find(), rows() and next() all read it, so they work
 * only after that.
 */
package com.selnevio.stark;

import static com.selnevio.stark.ScreenTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selnevio.stark.Models.Day;
import com.selnevio.stark.Models.ExerciseDao;
import com.selnevio.stark.Models.Set;
import com.selnevio.stark.Models.Workout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The About screen and the year-wrapped summary. */
@RunWith(RobolectricTestRunner.class)
public class InfoAndYearWrappedTest {

    /**
     * Set by each summary test after it starts YearWrappedActivity; null before that, when find()
     * would throw.
     */
    private ViewPager pager;

    @Before
    public void setUp() {
        before();
    }

    @After
    public void tearDown() {
        after();
    }

    /** A workout of the named exercise on the day, one set per weight. */
    private static void workout(Day day, String exerciseName, int reps, boolean plan, boolean warmUp, boolean record, double... weights) {
        // The three flags apply to every set alike, so a mix needs several calls, as the Squat
        // ones below. The weights give the set count, and no weights gives a workout with no sets.
        Workout workout = new Workout();
        workout.setDayId(day.getId());
        // The name must match one exercise: unique() gives null when none does, and getId() then
        // throws.
        workout.setExerciseId(daoSession().getExerciseDao().queryBuilder().where(ExerciseDao.Properties.Name.eq(exerciseName)).unique().getId());
        long workoutId = daoSession().getWorkoutDao().insert(workout);
        for (double weight : weights) {
            Set set = new Set();
            set.setWorkoutId(workoutId);
            set.setReps(reps);
            set.setWeight(weight);
            set.setIsPlan(plan);
            set.setIsWarmUp(warmUp);
            set.setIsRMRecord(record);
            daoSession().getSetDao().insert(set);
        }
        // Empties the session's cache of entities, so the screens later load these rows from the
        // database rather than stale copies.
        daoSession().clear();
    }

    /** The view with the id on the pages the pager holds now. */
    private View find(int id) {
        // Looks through every page the pager has attached, not only the shown one, so a
        // neighbouring page's view is found too; null if no page has the id.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View view = pager.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    private List<String> rows(int listId) {
        RecyclerView list = (RecyclerView) find(listId);
        List<String> texts = new ArrayList<>();
        // One text per adapter item, read from each row's R.id.text view.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) row(list, i).findViewById(R.id.text)).getText().toString());
        }
        return texts;
    }

    private void next(YearWrappedActivity activity) {
        activity.findViewById(R.id.btnNext).performClick();
        settle();
    }

    @Test
    public void aboutShowsTheVersionAndOpensYearWrapped() {
        InfoActivity info = start(InfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), InfoActivity.class));
        // The expected text is the app's version name, so it must change with it.
        assertEquals("Version: 2.13.4", ((TextView) info.findViewById(R.id.app_version_number)).getText().toString());

        info.findViewById(R.id.txt_about).performLongClick();
        // Robolectric records the intent instead of opening the screen, so only its target class
        // is checked.
        Intent started = shadowOf(info).getNextStartedActivity();
        assertEquals(YearWrappedActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void yearWrappedPagesShowThisYearOnly() {
        // commit() writes the unit at once, before any screen reads it; the empty-year test sets
        // none and expects lbs.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("weight_unit", "kg").commit();
        // Today: the sample Bench Press workout, 5 x 5 reps, 2650 kg in all
        SampleCategoriesCreator.createSampleCategories(daoSession(), "kg");
        // The first stored day, the one the sample data made for today.
        Day today = daoSession().getDayDao().loadAll().get(0);
        // and a Squat record of 70 x 5; its planned set and its warm-up don't count
        workout(today, "Squat", 5, false, false, true, 70);
        workout(today, "Squat", 5, true, false, false, 200);
        workout(today, "Squat", 10, false, true, false, 40);
        // A year ago: more curls than anything, and a record
        Calendar lastYear = Calendar.getInstance();
        // One year back from today's date, so it falls in the previous calendar year and must be
        // left out.
        lastYear.setTime(today.getDate());
        lastYear.add(Calendar.YEAR, -1);
        Day yearAgo = new Day();
        yearAgo.setDate(lastYear.getTime());
        daoSession().getDayDao().insert(yearAgo);
        // Six curl sets of 10 reps at 30 kg: 60 reps, 1800 kg and a record, none of which may show
        // in this year's totals.
        workout(yearAgo, "Barbell Curl", 10, false, false, true, 30, 30, 30, 30, 30, 30);

        // As InfoActivity's long press starts it
        InfoActivity info = start(InfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), InfoActivity.class));
        info.findViewById(R.id.txt_about).performLongClick();
        // The summary is started with the very intent the long press recorded.
        YearWrappedActivity activity = start(YearWrappedActivity.class, shadowOf(info).getNextStartedActivity());
        pager = activity.findViewById(R.id.viewPager);
        // Five pages: the title, reps, weight, exercises and records.
        assertEquals(5, pager.getAdapter().getCount());
        // The title names the current calendar year.
        assertEquals("Your year " + Calendar.getInstance().get(Calendar.YEAR), ((TextView) pager.getChildAt(0).findViewById(R.id.title)).getText().toString());

        next(activity);
        assertEquals(1, pager.getCurrentItem());
        // 25 Bench Press reps plus the 5 of the Squat record; the planned 5 and the warm-up 10 are
        // left out.
        assertEquals("30", ((TextView) find(R.id.txt_total_reps)).getText().toString());
        next(activity);
        // 2650 kg plus 70 x 5 = 350 kg gives 3000 kg, and half an elephant for 3000 kg makes one
        // elephant 6000 kg here.
        assertEquals("3000 kg", ((TextView) find(R.id.txt_total_weight)).getText().toString());
        assertEquals("0.5 elephants", ((TextView) find(R.id.txt_elephants)).getText().toString());
        next(activity);
        // Sets per exercise this year, done work sets only: the Squat's planned and warm-up sets
        // add nothing to its count.
        assertEquals(Arrays.asList("Bench Press (5 sets)", "Squat (1 sets)"), rows(R.id.recycler_view));
        next(activity);
        // Only this year's record; last year's curl record is left out.
        assertEquals(Arrays.asList("Squat: 70 kg x 5"), rows(R.id.recycler_view_records));

        // The last page is the end; btnPrevious goes back
        next(activity);
        // A fifth press of btnNext on the last page keeps it at 4.
        assertEquals(4, pager.getCurrentItem());
        activity.findViewById(R.id.btnPrevious).performClick();
        settle();
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void yearWithoutSetsShowsZerosAndEmptyLists() {
        // Started with no data and no weight unit stored.
        YearWrappedActivity activity = start(YearWrappedActivity.class, new Intent(RuntimeEnvironment.getApplication(), YearWrappedActivity.class));
        pager = activity.findViewById(R.id.viewPager);
        next(activity);
        assertEquals("0", ((TextView) find(R.id.txt_total_reps)).getText().toString());
        next(activity);
        // With no unit preference the weight shows in lbs.
        assertEquals("0 lbs", ((TextView) find(R.id.txt_total_weight)).getText().toString());
        next(activity);
        // On the last page the exercise page is still among the pages find() searches, so both
        // lists can be read here.
        next(activity);
        assertEquals(0, rows(R.id.recycler_view).size());
        assertEquals(0, rows(R.id.recycler_view_records).size());
    }
}
