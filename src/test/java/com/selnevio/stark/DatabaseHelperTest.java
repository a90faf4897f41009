/*
 * Robolectric tests of DatabaseHelper over the app's greenDAO session: deletes that cascade from a
 * category, workout, band, exercise or measurement type to the rows under them, the body weight in
 * force on a date, one link per exercise and band, and the cached last workout date of exercises
 * and categories. The private builders insert rows in the order their keys need: category, then
 * exercise through the helper so that band links are made, then day, workout, set, and one set
 * link for each of the exercise's band links. The tests then check the helper's effect by reading
 * counts straight from the DAOs.
 */
package com.selnevio.stark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.format.DateUtils;

import com.selnevio.stark.Models.Category;
import com.selnevio.stark.Models.DaoSession;
import com.selnevio.stark.Models.Day;
import com.selnevio.stark.Models.Exercise;
import com.selnevio.stark.Models.ExerciseResistanceBand;
import com.selnevio.stark.Models.Measurement;
import com.selnevio.stark.Models.MeasurementType;
import com.selnevio.stark.Models.ResistanceBand;
import com.selnevio.stark.Models.Set;
import com.selnevio.stark.Models.SetLinkExerciseResistanceBand;
import com.selnevio.stark.Models.Workout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

/** The rules that the app start and the screens rest on: cascade deletes, body weight, band links, last workout dates. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    /**
     * Dates are built as whole days in milliseconds from the epoch, such as 10 * DAY.
     */
    private static final long DAY = DateUtils.DAY_IN_MILLIS;
    /**
     * JUnit makes a new instance for each test, so each test's helper and assertions share this
     * one session.
     */
    private final DaoSession session = ((StarkApp) RuntimeEnvironment.getApplication()).getDaoSession();
    private final DatabaseHelper helper = new DatabaseHelper(session);

    private Category category(String name) {
        Category category = new Category(null, name, 0xFF2196F3, 1, null);
        session.getCategoryDao().insert(category);
        return category;
    }

    private Exercise exercise(Category category, boolean tracksBands) {
        Exercise exercise = new Exercise(null, category.getId(), "Row", 1, 1, true, false, tracksBands, true,
                false, false, false, null, false, false, null, 90);
        // Saved through the helper, not the DAO, so an exercise that tracks bands is linked to the
        // bands that already exist.
        helper.createOrUpdateExercise(exercise);
        return exercise;
    }

    /** A workout of the exercise on a day at the given time, with one set linked to each of the exercise's bands. */
    private Workout workout(Exercise exercise, long time) {
        // Each call makes its own Day row, even for a date that already has one.
        long dayId = session.getDayDao().insert(new Day(null, new Date(time), null));
        Workout workout = new Workout(null, dayId, exercise.getId(), 1, new Date(time), null);
        session.getWorkoutDao().insert(workout);
        Set set = new Set();
        set.setWorkoutId(workout.getId());
        session.getSetDao().insert(set);
        // Links exist only for bands created before the exercise was saved; with none, the set
        // stays unlinked.
        for (ExerciseResistanceBand link : exercise.getResistanceBands()) {
            session.getSetLinkExerciseResistanceBandDao().insert(new SetLinkExerciseResistanceBand(null, link.getId(), set.getId()));
        }
        return workout;
    }

    private ResistanceBand band() {
        ResistanceBand band = new ResistanceBand(null, 0xFF00E51A, 1, 1.0d, 12.0d, false);
        helper.createOrUpdateResistanceBand(band);
        return band;
    }

    @Test
    public void deletesCascadeToTheRowsBelow() {
        // The band comes first, so each of the three exercises below gets one link to it.
        ResistanceBand band = band();
        Category legs = category("Legs");
        Exercise squat = exercise(legs, true);
        workout(squat, 1000 * DAY);
        workout(exercise(legs, true), 1001 * DAY);
        Category pull = category("Pull");
        Exercise row = exercise(pull, true);
        Workout kept = workout(row, 1002 * DAY);
        Workout removed = workout(row, 1003 * DAY);
        // Four workouts with one linked set each give four set links.
        assertEquals(4, session.getSetLinkExerciseResistanceBandDao().count());

        // Deleting Legs takes its two exercises with their workouts, sets, band links and set
        // links; days are not deleted, so four remain.
        helper.deleteCategory(legs);
        assertEquals(1, session.getCategoryDao().count());
        assertEquals(1, session.getExerciseDao().count());
        assertEquals(2, session.getWorkoutDao().count());
        assertEquals(2, session.getSetDao().count());
        // Only row's link to the band is left.
        assertEquals(1, session.getExerciseResistanceBandDao().count());
        assertEquals(2, session.getSetLinkExerciseResistanceBandDao().count());
        assertEquals(4, session.getDayDao().count());

        // The workout goes with its one set and that set's link.
        helper.deleteWorkout(removed);
        assertNull(session.getWorkoutDao().load(removed.getId()));
        assertEquals(1, session.getSetDao().count());
        assertEquals(1, session.getSetLinkExerciseResistanceBandDao().count());

        // A band goes with its exercise links and set links; the sets stay.
        helper.deleteResistanceBand(band);
        assertEquals(0, session.getResistanceBandDao().count());
        assertEquals(0, session.getExerciseResistanceBandDao().count());
        assertEquals(0, session.getSetLinkExerciseResistanceBandDao().count());
        assertEquals(1, session.getSetDao().count());

        // Deleting row takes its last workout and set but leaves the category Pull.
        helper.deleteExercise(session.getExerciseDao().load(row.getId()));
        assertEquals(0, session.getExerciseDao().count());
        assertNull(session.getWorkoutDao().load(kept.getId()));
        assertEquals(0, session.getSetDao().count());
        assertEquals(1, session.getCategoryDao().count());

        MeasurementType waist = new MeasurementType(null, "Waist", "cm", 1, 0xFF4CAF50, 2, null);
        session.getMeasurementTypeDao().insert(waist);
        MeasurementType arm = new MeasurementType(null, "Arm", "cm", 1, 0xFF4CAF50, 3, null);
        session.getMeasurementTypeDao().insert(arm);
        session.getMeasurementDao().insert(new Measurement(null, waist.getId(), new Date(), 80, null));
        session.getMeasurementDao().insert(new Measurement(null, arm.getId(), new Date(), 35, null));
        // Only waist's measurement goes; arm's stays.
        helper.deleteMeasurementType(waist);
        assertEquals(1, session.getMeasurementTypeDao().count());
        assertEquals(arm.getId().longValue(), session.getMeasurementDao().loadAll().get(0).getMeasurementTypeId());
    }

    @Test
    public void bodyWeightIsTheLatestOfTypeOneOnOrBeforeTheDate() {
        // With no measurements at all, the body weight is 0.
        assertEquals(0, helper.getBodyWeight(new Date()), 0);
        // Body weight is read from type id 1, so the type is inserted with that id.
        session.getMeasurementTypeDao().insert(new MeasurementType(1L, "Bodyweight", "kg", 1, 0xfff44336, 1, null));
        MeasurementType other = new MeasurementType(null, "Waist", "cm", 1, 0xFF4CAF50, 2, null);
        session.getMeasurementTypeDao().insert(other);
        session.getMeasurementDao().insert(new Measurement(null, 1L, new Date(10 * DAY), 80, null));
        session.getMeasurementDao().insert(new Measurement(null, 1L, new Date(20 * DAY), 82, null));
        // Another type's 95 on day 15 must not be taken as body weight.
        session.getMeasurementDao().insert(new Measurement(null, other.getId(), new Date(15 * DAY), 95, null));

        // Day 9 is before any entry, so 0; day 10 matches exactly, day 19 still sees the day-10
        // value of 80, and day 30 the day-20 value of 82.
        assertEquals(0, helper.getBodyWeight(new Date(9 * DAY)), 0);
        assertEquals(80, helper.getBodyWeight(new Date(10 * DAY)), 0);
        assertEquals(80, helper.getBodyWeight(new Date(19 * DAY)), 0);
        assertEquals(82, helper.getBodyWeight(new Date(30 * DAY)), 0);
    }

    @Test
    public void bandLinksStayUniquePerExerciseAndBand() {
        // The band is made before the exercises, so banded gets one link and plain none.
        band();
        Category pull = category("Pull");
        Exercise banded = exercise(pull, true);
        Exercise plain = exercise(pull, false);
        // A second save meets the unique index for the band it already has, and goes on.
        band();
        helper.createOrUpdateExercise(banded);
        // Two bands, one link each for banded: the second save added the new band's link and kept
        // the first.
        assertEquals(2, session.getExerciseResistanceBandDao().count());
        assertEquals(0, plain.getResistanceBands().size());

        // Tracking switched on later links the exercise to every band.
        plain.setTrackResistanceBand(true);
        helper.createOrUpdateExercise(plain);
        // plain now links to both bands: 2 links plus 2.
        assertEquals(4, session.getExerciseResistanceBandDao().count());

    }

    @Test
    public void lastWorkoutDateIsTheNewestPastDay() {
        Category legs = category("Legs");
        // A category with no exercises has a null date, while an exercise with no workouts gives
        // Date(0).
        assertNull(legs.getLastWorkoutDate());
        Exercise squat = exercise(legs, false);
        Exercise lunge = exercise(legs, false);
        assertEquals(0, squat.getLastWorkoutDate().getTime());

        long today = System.currentTimeMillis();
        workout(squat, today - 3 * DAY);
        // A workout two days ahead must not count as the last.
        workout(squat, today + 2 * DAY);
        // Cached until invalidated.
        assertEquals(0, squat.getLastWorkoutDate().getTime());
        squat.invalidate();
        // After invalidate the value is read again: the workout three days ago.
        assertEquals(today - 3 * DAY, squat.getLastWorkoutDate().getTime());

        Workout latest = workout(lunge, today - DAY);
        // Loaded afresh, the category takes the newest date of its exercises: lunge one day ago
        // beats squat three days ago.
        assertEquals(today - DAY, session.getCategoryDao().load(legs.getId()).getLastWorkoutDate().getTime());
        // Removing a workout invalidates its exercise.
        helper.deleteWorkout(latest);
        // lunge falls back to 0 and the category to squat's date, three days ago.
        assertEquals(0, lunge.getLastWorkoutDate().getTime());
        assertEquals(today - 3 * DAY, legs.getLastWorkoutDate().getTime());
    }
}
