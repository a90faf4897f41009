/*
 * Tests the resistance band list screen in its two modes. The plain mode edits the shared bands,
 * adds them, deletes them and reorders them by drag. The exercise mode, opened with an Exercise
 * extra, edits that exercise's own band forces and refuses removal. The data comes from
 * DataMigration, which creates six default bands, and for some tests from the sample categories.
 * The list field is set by each test before the row helpers read it. One test checks that a band
 * edit shows in a MainActivity that is already open.
 */
package com.selnevio.stark;

import static com.selnevio.stark.ScreenTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.selnevio.stark.Models.Exercise;
import com.selnevio.stark.Models.ExerciseDao;
import com.selnevio.stark.Models.ExerciseResistanceBand;
import com.selnevio.stark.Models.ExerciseResistanceBandDao;
import com.selnevio.stark.Models.ResistanceBand;
import com.selnevio.stark.Models.ResistanceBandDao;
import com.selnevio.stark.Models.SetDao;
import com.selnevio.stark.Models.SetLinkExerciseResistanceBand;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/** Resistance bands, and an exercise's band forces. */
@RunWith(RobolectricTestRunner.class)
public class ResistanceBandsTest {

    /**
     * Set by each test to the band list it just opened, and read by force, menu and
     * dragFirstRowDown.
     */
    private RecyclerView list;

    @Before
    public void setUp() {
        before();
        // commit writes the unit before any activity reads it, so the forces show with a "kg"
        // suffix.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("weight_unit", "kg").commit();
    }

    @After
    public void tearDown() {
        after();
    }

    private String force(int position) {
        return ((TextView) row(list, position).findViewById(R.id.force)).getText().toString();
    }

    /**
     * Opens the row's "more" popup and picks an item, which for edit or delete opens a dialog.
     */
    private void menu(int position, int itemId) {
        row(list, position).findViewById(R.id.resistance_band_more).performClick();
        popupClick(itemId);
    }

    /**
     * Types into the display field inside each number picker of the latest dialog, then confirms.
     */
    private void enterForces(String min, String max) {
        AlertDialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.number_picker_min_value).findViewById(R.id.display)).setText(min);
        ((EditText) dialog.findViewById(R.id.number_picker_max_value).findViewById(R.id.display)).setText(max);
        click(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    /** Long presses the first row, drags it one and a half rows down and lets go. */
    private void dragFirstRowDown() {
        View first = row(list, 0);
        float x = first.getWidth() / 2f, y = first.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Waits past the long-press timeout so that the press turns into a drag before any move
        // arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 50));
        for (int step = 1; step <= 6; step++) {
            // Six moves of a quarter row each reach 1.5 rows down, which is past the second row's
            // middle, so the first row swaps with the second.
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + step * first.getHeight() / 4f, 0));
            settle();
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + 1.5f * first.getHeight(), 0));
        settle();
    }

    @Test
    public void bandsListedAddedEditedAndDeleted() {
        new DataMigration(daoSession()).migrate();
        ResistanceBandsActivity activity = start(ResistanceBandsActivity.class, new Intent(RuntimeEnvironment.getApplication(), ResistanceBandsActivity.class));
        list = activity.findViewById(R.id.list_resistance_bands);
        // DataMigration creates six bands, running from 1 - 12 to 10 - 120 kg.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("1.0 - 12.0kg", force(0));
        assertEquals("10.0 - 120.0kg", force(5));

        // Edit the second band (2 - 24) through its row menu
        menu(1, R.id.resistance_band_menu_edit);
        enterForces("2.5", "30");
        // The second row is the band with id 2, so its stored forces change.
        ResistanceBand edited = daoSession().getResistanceBandDao().load(2L);
        assertEquals(2.5, edited.getForceMin(), 0);
        assertEquals(30, edited.getForceMax(), 0);
        assertEquals("2.5 - 30.0kg", force(1));

        // Add one through the fab: a new band, not yet ordered, is listed first
        activity.findViewById(R.id.fab).performClick();
        settle();
        enterForces("4", "40");
        assertEquals(7, daoSession().getResistanceBandDao().count());
        assertEquals(7, list.getAdapter().getItemCount());
        // The new band has no order yet and is listed first, which moves the old bands one row
        // down.
        assertEquals("4.0 - 40.0kg", force(0));

        // Delete the 1 - 12 band after confirming
        menu(1, R.id.resistance_band_menu_delete);
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(null, daoSession().getResistanceBandDao().load(1L));
        assertEquals(6, list.getAdapter().getItemCount());
        // After the deletion, the edited 2.5 - 30 band moves up to row 1.
        assertEquals("2.5 - 30.0kg", force(1));
    }

    @Test
    public void draggingABandDownSavesTheNewOrder() {
        new DataMigration(daoSession()).migrate();
        ResistanceBandsActivity activity = start(ResistanceBandsActivity.class, new Intent(RuntimeEnvironment.getApplication(), ResistanceBandsActivity.class));
        list = activity.findViewById(R.id.list_resistance_bands);

        dragFirstRowDown();

        // Reads the bands back by their stored order.
        List<ResistanceBand> stored = daoSession().getResistanceBandDao().queryBuilder().orderAsc(ResistanceBandDao.Properties.Order).list();
        assertEquals(2L, (long) stored.get(0).getId());
        assertEquals(1L, (long) stored.get(1).getId());
        assertEquals(3L, (long) stored.get(2).getId());
        // The two swapped bands now have orders 1 and 2.
        assertEquals(1, stored.get(0).getOrder());
        assertEquals(2, stored.get(1).getOrder());
        assertEquals("1.0 - 12.0kg", force(1));
    }

    @Test
    public void aBandChangeShowsOnTheDayPages() {
        SampleCategoriesCreator.createSampleCategories(daoSession(), "kg");
        new DataMigration(daoSession()).migrate();
        // The first sample set of Bench Press (110 kg) done with band 1 (1 - 12 kg)
        Exercise benchPress = daoSession().getExerciseDao().queryBuilder().where(ExerciseDao.Properties.Name.eq("Bench Press")).unique();
        ExerciseResistanceBand link = daoSession().getExerciseResistanceBandDao().queryBuilder()
                .where(ExerciseResistanceBandDao.Properties.ExerciseId.eq(benchPress.getId()),
                        ExerciseResistanceBandDao.Properties.ResistanceBandId.eq(1L)).unique();
        // The set with the lowest id, which the test takes to be the first set shown on the day
        // page.
        long firstSetId = daoSession().getSetDao().queryBuilder().orderAsc(SetDao.Properties.Id).limit(1).unique().getId();
        daoSession().getSetLinkExerciseResistanceBandDao().insert(new SetLinkExerciseResistanceBand(null, link.getId(), firstSetId));
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The total adds the band's range to the set's 110 kg: 110 + 1 = 111 and 110 + 12 = 122.
        assertEquals("111 - 122 kg", firstSetTotal(main));

        ResistanceBandsActivity activity = start(ResistanceBandsActivity.class, new Intent(RuntimeEnvironment.getApplication(), ResistanceBandsActivity.class));
        list = activity.findViewById(R.id.list_resistance_bands);
        menu(0, R.id.resistance_band_menu_edit);
        enterForces("5", "20");
        // The already open MainActivity now shows 110 + 5 = 115 and 110 + 20 = 130, without being
        // restarted.
        assertEquals("115 - 130 kg", firstSetTotal(main));
    }

    /**
     * The total weight text of the first set in the first workout on the day page the pager shows.
     */
    private static String firstSetTotal(MainActivity main) {
        RecyclerView workouts = MainHost.shownPage(main).findViewById(R.id.workout_list);
        RecyclerView sets = workouts.getChildAt(0).findViewById(R.id.set_list);
        return ((TextView) sets.getChildAt(0).findViewById(R.id.total_weight)).getText().toString();
    }

    @Test
    public void exerciseBandForcesEditedAndNotRemoved() {
        SampleCategoriesCreator.createSampleCategories(daoSession(), "kg");
        new DataMigration(daoSession()).migrate();
        Exercise benchPress = daoSession().getExerciseDao().queryBuilder().where(ExerciseDao.Properties.Name.eq("Bench Press")).unique();

        // As EditExerciseDialogFragment's band settings icon starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResistanceBandsActivity.class);
        Bundle extras = new Bundle();
        // The exercise extra switches the screen to that exercise's own band forces.
        extras.putSerializable("Exercise", benchPress);
        intent.putExtras(extras);
        ResistanceBandsActivity activity = start(ResistanceBandsActivity.class, intent);
        list = activity.findViewById(R.id.list_resistance_bands);
        assertEquals("Resistance Bands - Bench Press", activity.getTitle().toString());
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("1.0 - 12.0kg", force(0));
        // The icon's black takes the band colour and its white stays white.
        int color = daoSession().getResistanceBandDao().load(1L).getColor();
        assertEquals(Color.WHITE - color, ((LightingColorFilter) ((ImageView) row(list, 0)
                .findViewById(R.id.resistance_band_icon)).getColorFilter()).getColorMultiply());
        // The exercise's bands keep the band list's order: a drag moves nothing.
        dragFirstRowDown();
        // The first row still shows the 1 - 12 band after the drag.
        assertEquals("1.0 - 12.0kg", force(0));

        menu(0, R.id.resistance_band_menu_edit);
        enterForces("3", "15");
        ExerciseResistanceBand link = daoSession().getExerciseResistanceBandDao().queryBuilder()
                .where(ExerciseResistanceBandDao.Properties.ExerciseId.eq(benchPress.getId()),
                        ExerciseResistanceBandDao.Properties.ResistanceBandId.eq(1L)).unique();
        // The edit is saved on the exercise's link row, not on the band.
        assertEquals(3.0, link.getForceMin(), 0);
        assertEquals(15.0, link.getForceMax(), 0);
        assertEquals("3.0 - 15.0kg", force(0));
        // The band's own forces stay
        assertEquals(12.0, daoSession().getResistanceBandDao().load(1L).getForceMax(), 0);

        // Removing an exercise's band is refused
        menu(0, R.id.resistance_band_menu_delete);
        assertEquals("Exercise specific resistance band cannot be removed",
                ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        // All six links of Bench Press remain, and the band is still stored.
        assertEquals(6, daoSession().getExerciseResistanceBandDao().queryBuilder()
                .where(ExerciseResistanceBandDao.Properties.ExerciseId.eq(benchPress.getId())).count());
        assertTrue(daoSession().getResistanceBandDao().load(1L) != null);
    }
}
