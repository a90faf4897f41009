/*
 * Robolectric tests of the dialogs opened from the workout card on today's page. Each test starts
 * the main screen through `MainHost`, records the id of the first stored workout, and then drives
 * the card by clicks, typed picker text and dialog buttons. Afterwards it checks the stored sets,
 * ordered by id, and the card's rows and statistics text. The expected numbers follow from the
 * five sample sets, which add up to 25 reps.
 */
package com.selnevio.stark;

import static com.selnevio.stark.MainHost.click;
import static com.selnevio.stark.MainHost.dialog;
import static com.selnevio.stark.MainHost.menu;
import static com.selnevio.stark.MainHost.press;
import static com.selnevio.stark.MainHost.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.selnevio.stark.Models.Set;
import com.selnevio.stark.Models.SetDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The dialogs of a workout card on today's page, which holds the sample Bench Press workout
 * (5 x 110, 5 x 110, 5 x 105, 5 x 105, 5 x 100 kg): add a set, edit or remove one, comment,
 * remove the workout.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutDialogsTest {
    private MainActivity activity;
    private long workoutId;

    @Before
    public void start() {
        activity = MainHost.start();
        // The first stored workout, which the assertions treat as the sample Bench Press workout
        // shown on the card.
        workoutId = stored().getWorkoutDao().loadAll().get(0).getId();
    }

    private View card() {
        // The card is the workout list's first child, so it must be laid out.
        return ((RecyclerView) MainHost.shownPage(activity).findViewById(R.id.workout_list)).getChildAt(0);
    }

    private RecyclerView setRows() {
        return card().findViewById(R.id.set_list);
    }

    private List<Set> storedSets() {
        // Ordered by id, so list index n is the set shown in row n before any removal.
        return stored().getSetDao().queryBuilder().where(SetDao.Properties.WorkoutId.eq(workoutId))
                .orderAsc(SetDao.Properties.Id).list();
    }

    /** Taps a set row, which opens its EditSetDialogFragment. */
    private AlertDialog openSet(int row) {
        // Tapping the set's layout opens its dialog, which `dialog()` then returns.
        click(setRows().getChildAt(row).findViewById(R.id.layout_set));
        return dialog();
    }

    /** Types into a NumberPicker's field, as the user does. */
    private static void type(AlertDialog dialog, int pickerId, String text) {
        ((TextView) dialog.findViewById(pickerId).findViewById(R.id.display)).setText(text);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @After
    public void finish() {
        MainHost.finish();
    }

    @Test
    public void addSetFromTheCard() {
        click(card().findViewById(R.id.add_set));
        AlertDialog dialog = dialog();
        // A new set is numbered after the others and, never stored, offers no Remove.
        assertEquals("Set 6", text(dialog.getWindow().getDecorView(), R.id.txt_set_number));
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
        // Only the reps are typed. The other values come from the last set.
        type(dialog, R.id.number_picker_reps, "8");
        press(AlertDialog.BUTTON_POSITIVE);

        List<Set> sets = storedSets();
        // The five sample sets plus the new one.
        assertEquals(6, sets.size());
        // The last set is the template: 100 kg, now with 8 reps, the most done at 100 kg or more.
        Set added = sets.get(5);
        assertEquals(8, added.getReps());
        assertEquals(100, added.getWeight(), 0);
        assertTrue(added.getIsMRRecord());
        assertFalse(added.getIsRMRecord());
        assertEquals(6, setRows().getChildCount());
        // 25 sample reps + 8 = 33.
        assertEquals("Sets: 6 / 6   Reps: 33 / 33", text(card(), R.id.exercise_statistics));
    }

    @Test
    public void editAndRemoveSets() {
        AlertDialog dialog = openSet(4);
        // Row 4 is the last sample set, 5 x 100 kg.
        assertEquals("Set 5", text(dialog.getWindow().getDecorView(), R.id.txt_set_number));
        // 5 x 112.5 beats the heaviest stored 5-rep set (110): a weight record, not a reps one.
        type(dialog, R.id.number_picker_weight, "112.5");
        press(AlertDialog.BUTTON_POSITIVE);
        // The order by id keeps the edited set at index 4.
        Set edited = storedSets().get(4);
        assertEquals(112.5, edited.getWeight(), 0);
        assertTrue(edited.getIsRMRecord());
        assertFalse(edited.getIsMRRecord());
        View row = setRows().getChildAt(4);
        assertEquals("112.5 kg", text(row, R.id.weight));
        // The row shows a record mark for the new weight record.
        assertEquals(View.VISIBLE, row.findViewById(R.id.record).getVisibility());

        // 6 x 107.5: no stored 6-rep set to beat, but more reps than any set of 107.5 kg or more.
        dialog = openSet(3);
        type(dialog, R.id.number_picker_reps, "6");
        type(dialog, R.id.number_picker_weight, "107.5");
        press(AlertDialog.BUTTON_POSITIVE);
        edited = storedSets().get(3);
        assertFalse(edited.getIsRMRecord());
        assertTrue(edited.getIsMRRecord());
        // The reps text shows the count followed by " x ".
        assertEquals("6 x ", text(setRows().getChildAt(3), R.id.reps));

        // Removes the second 5 x 110 set, leaving sets of 5, 5, 6 and 5 reps: 21 reps in 4 sets.
        long removedId = storedSets().get(1).getId();
        openSet(1);
        // On a stored set the neutral button is Remove.
        press(AlertDialog.BUTTON_NEUTRAL);
        assertEquals(4, storedSets().size());
        assertTrue(storedSets().stream().noneMatch(s -> s.getId() == removedId));
        assertEquals(4, setRows().getChildCount());
        assertEquals("Sets: 4 / 4   Reps: 21 / 21", text(card(), R.id.exercise_statistics));
    }

    @Test
    public void aDistanceThatIsNoNumberKeepsTheStoredOne() {
        long exerciseId = stored().getWorkoutDao().load(workoutId).getExerciseId();
        // Turns on distance tracking for the workout's exercise so the set dialog has a distance
        // field to type into.
        MainHost.daoSession().getExerciseDao().load(exerciseId).setTrackDistance(true);
        AlertDialog dialog = openSet(0);
        ((TextView) dialog.findViewById(R.id.edit_distance)).setText(".");
        type(dialog, R.id.number_picker_reps, "4");
        press(AlertDialog.BUTTON_POSITIVE);

        Set saved = storedSets().get(0);
        assertEquals(4, saved.getReps());
        // The sample set had no distance, and none was saved in its place.
        assertEquals(null, saved.getDistance());
    }

    @Test
    public void commentTheWorkout() {
        click(card().findViewById(R.id.workout_more));
        // Picks Comment from the menu opened by the card's more button.
        menu(R.id.workout_menu_comment);
        TextView comment = dialog().findViewById(R.id.comment);
        // The sample workout's comment is filled into the field.
        assertEquals("This is just a sample workout. Remove this and create your own.", comment.getText().toString());
        comment.setText("Felt strong");
        press(AlertDialog.BUTTON_POSITIVE);

        assertEquals("Felt strong", stored().getWorkoutDao().load(workoutId).getComment());
        assertEquals("Felt strong", text(card(), R.id.workout_comment));
    }

    @Test
    public void removeTheWorkout() {
        click(card().findViewById(R.id.workout_more));
        menu(R.id.workout_menu_remove);
        // The negative button cancels, so the workout is still stored.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, stored().getWorkoutDao().count());

        click(card().findViewById(R.id.workout_more));
        menu(R.id.workout_menu_remove);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, stored().getWorkoutDao().count());
        // Removing the workout also removes its sets.
        assertEquals(0, storedSets().size());
        // The page reloads as a rest day.
        View page = MainHost.shownPage(activity);
        assertEquals(View.VISIBLE, page.findViewById(R.id.rest_day).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.workout_list).getVisibility());
    }
}
