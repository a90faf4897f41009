/*
 * Robolectric tests that drive MainActivity's exercise picker through MainHost's static helpers
 * and check both what the dialog shows and what is stored. start opens the activity and the picker
 * from the fab, and finish hands teardown to MainHost. Rows are found by the text of a name view,
 * icons are picked by touching the third cell of the icon grid, and stored rows are looked up by
 * name or by day. The tests add workouts to the shown day, create, edit and delete exercises and
 * categories, and check how the day pages show those changes once the picker closes.
 */
package com.selnevio.stark;

import static com.selnevio.stark.MainHost.click;
import static com.selnevio.stark.MainHost.dialog;
import static com.selnevio.stark.MainHost.idle;
import static com.selnevio.stark.MainHost.menu;
import static com.selnevio.stark.MainHost.press;
import static com.selnevio.stark.MainHost.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selnevio.stark.Models.Category;
import com.selnevio.stark.Models.CategoryDao;
import com.selnevio.stark.Models.DaoSession;
import com.selnevio.stark.Models.Day;
import com.selnevio.stark.Models.DayDao;
import com.selnevio.stark.Models.Exercise;
import com.selnevio.stark.Models.ExerciseDao;
import com.selnevio.stark.Models.Workout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

/**
 * The exercise picker that the fab opens, on the sample data (Push, Pull, Legs, nine exercises
 * each): add a workout, create or edit an exercise, create or edit a category, delete them.
 */
@RunWith(RobolectricTestRunner.class)
public class ExercisePickerTest {
    private MainActivity activity;
    /**
     * Reassigned by openPicker, so once the picker closes and opens again the field refers to the
     * new dialog.
     */
    private Dialog picker;

    @Before
    public void start() {
        activity = MainHost.start();
        openPicker();
    }

    private void openPicker() {
        click(activity.findViewById(R.id.fab));
        picker = dialog();
    }

    private RecyclerView list(int id) {
        return picker.findViewById(id);
    }

    /** The row of the list whose name view shows the text. */
    private View row(int listId, int nameId, String name) {
        // The index is among laid-out children, so the row must be on screen; a name shown twice
        // gives the first row.
        int i = names(list(listId), nameId).indexOf(name);
        assertTrue(name + " not listed", i >= 0);
        // Names and children come from the same walk over the children, so this index picks the
        // matching row.
        return list(listId).getChildAt(i);
    }

    private void openCategory(String name) {
        // The tap goes to the row's category_view, not to the row itself.
        click(row(R.id.category_list, R.id.category_name, name).findViewById(R.id.category_view));
    }

    private static List<String> names(RecyclerView list, int nameId) {
        List<String> names = new ArrayList<>();
        // Only attached child views are read, not every adapter item; totals come from
        // getAdapter().getItemCount() instead.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(nameId)).getText().toString());
        }
        return names;
    }

    private static Category category(DaoSession session, String name) {
        // unique() gives null when nothing matches, which the tests use to check a row is gone.
        return session.getCategoryDao().queryBuilder().where(CategoryDao.Properties.Name.eq(name)).unique();
    }

    private static Exercise exercise(DaoSession session, String name) {
        return session.getExerciseDao().queryBuilder().where(ExerciseDao.Properties.Name.eq(name)).unique();
    }

    /** Taps the third icon of the icon picker that the dialog's icon opened; returns its URL. */
    private String pickIcon(int iconViewId) {
        // The icon view of the open edit dialog opens a second dialog that holds the icon grid.
        click(dialog().findViewById(iconViewId));
        RecyclerView icons = dialog().findViewById(R.id.category_icon_list);
        // The grid must be laid out before a cell has a position to touch.
        idle();
        View cell = icons.getChildAt(2);
        long now = SystemClock.uptimeMillis();
        // The centre of the cell, in the list's coordinates.
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        // A down and an up at the same point, 10 ms apart, make a tap delivered through the list.
        icons.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        icons.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        // Cell index 2 matches the third entry of R.array.icons, the URL the saved row should
        // hold.
        return activity.getResources().getStringArray(R.array.icons)[2];
    }

    private static Day day(int daysFromToday) {
        // Local midnight of today plus the offset, the date a Day row is expected to hold.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DATE, daysFromToday);
        List<Day> days = stored().getDayDao().queryBuilder()
                .where(DayDao.Properties.Date.eq(day.getTime())).list();
        // Exactly one Day must match the date.
        assertEquals(1, days.size());
        return days.get(0);
    }

    private List<String> shownWorkouts() {
        // Exercise names of the workouts listed on the pager's current page.
        return names(MainHost.shownPage(activity).findViewById(R.id.workout_list), R.id.exercise_name);
    }

    @After
    public void finish() {
        MainHost.finish();
    }

    @Test
    public void pickAnExerciseToAddAWorkout() {
        assertEquals(new HashSet<>(Arrays.asList("Push", "Pull", "Legs")),
                new HashSet<>(names(list(R.id.category_list), R.id.category_name)));
        // A new exercise needs a category: the button shows only inside one.
        assertEquals(View.GONE, picker.findViewById(R.id.add_exercise).getVisibility());
        openCategory("Legs");
        assertEquals(View.GONE, list(R.id.category_list).getVisibility());
        // Legs has nine exercises in the sample data.
        assertEquals(9, list(R.id.exercise_list).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.add_exercise).getVisibility());
        EditText search = picker.findViewById(R.id.search_exercise);
        search.setText("squat");
        // Lower-case "squat" matches both Squat and Goblet Squat, so the search ignores case.
        assertEquals(2, list(R.id.exercise_list).getAdapter().getItemCount());
        search.setText("");
        assertEquals(9, list(R.id.exercise_list).getAdapter().getItemCount());
        // Back returns from the exercises to the category list.
        click(picker.findViewById(R.id.back_button));
        assertEquals(View.VISIBLE, list(R.id.category_list).getVisibility());
        assertEquals(View.GONE, list(R.id.exercise_list).getVisibility());

        // Searching from the categories lists the matching exercises of all of them.
        search.setText("squat");
        // The filtered rows are laid out only after idle, and names reads laid-out rows.
        idle();
        assertEquals(new HashSet<>(Arrays.asList("Squat", "Goblet Squat")),
                new HashSet<>(names(list(R.id.exercise_list), R.id.exercise_name)));
        click(row(R.id.exercise_list, R.id.exercise_name, "Goblet Squat").findViewById(R.id.exercise_view));
        // Picking an exercise closes the picker.
        assertFalse(picker.isShowing());
        // Today has the sample workout: the new one comes after it.
        List<Workout> workouts = day(0).getWorkouts();
        assertEquals(2, workouts.size());
        assertEquals("Goblet Squat", workouts.get(1).getExercise().getName());
        assertEquals(2, workouts.get(1).getOrderNumber());
        assertEquals(Arrays.asList("Bench Press", "Goblet Squat"), shownWorkouts());

        // Tomorrow has no day yet: it is made at its midnight.
        ViewPager pager = activity.findViewById(R.id.pager);
        // One page forward shows tomorrow, the day day(1) looks up below.
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        idle();
        openPicker();
        openCategory("Pull");
        click(row(R.id.exercise_list, R.id.exercise_name, "Pull Up").findViewById(R.id.exercise_view));
        workouts = day(1).getWorkouts();
        assertEquals(1, workouts.size());
        assertEquals("Pull Up", workouts.get(0).getExercise().getName());
        // The first workout of a new day gets order number 1.
        assertEquals(1, workouts.get(0).getOrderNumber());
        assertEquals(Arrays.asList("Pull Up"), shownWorkouts());
    }

    @Test
    public void createAndEditAnExercise() {
        openCategory("Pull");
        click(picker.findViewById(R.id.add_exercise));
        AlertDialog edit = dialog();
        ((EditText) edit.findViewById(R.id.edit_exercise_name)).setText("Face Pull");
        String iconUrl = pickIcon(R.id.edit_exercise_icon);
        // The edit dialog was kept before the icon dialog opened, so its button is still reached
        // through it.
        click(edit.getButton(AlertDialog.BUTTON_POSITIVE));

        Exercise created = exercise(stored(), "Face Pull");
        // A new exercise goes into the category that is open.
        assertEquals(category(stored(), "Pull").getId(), Long.valueOf(created.getCategoryId()));
        assertEquals(iconUrl, created.getIconUrl());
        // The increment was not set in the dialog, so 2.5 is the value a new exercise gets.
        assertEquals(2.5, created.getWeightIncrement(), 0);
        ExerciseListAdapter shown = (ExerciseListAdapter) list(R.id.exercise_list).getAdapter();
        // Nine Pull exercises plus the new one.
        assertEquals(10, shown.getItemCount());
        // The adapter's filtered list holds the new exercise even if its row is off screen.
        assertTrue(shown.getFilteredExercises().stream().anyMatch(e -> e.getName().equals("Face Pull")));

        // The id is taken before the rename, so the row can be loaded again by id.
        long rowId = exercise(stored(), "Bent Over Row").getId();
        click(row(R.id.exercise_list, R.id.exercise_name, "Bent Over Row").findViewById(R.id.exercise_more));
        menu(R.id.exercise_menu_edit);
        EditText name = dialog().findViewById(R.id.edit_exercise_name);
        assertEquals("Bent Over Row", name.getText().toString());
        name.setText("Pendlay Row");
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Pendlay Row", stored().getExerciseDao().load(rowId).getName());
        // row fails the test unless the renamed exercise is listed.
        row(R.id.exercise_list, R.id.exercise_name, "Pendlay Row");
        assertEquals(10, list(R.id.exercise_list).getAdapter().getItemCount());
    }

    @Test
    public void createAndEditACategory() {
        click(picker.findViewById(R.id.add_category));
        AlertDialog edit = dialog();
        ((EditText) edit.findViewById(R.id.edit_category_name)).setText("Core");
        String iconUrl = pickIcon(R.id.edit_category_icon);
        click(edit.getButton(AlertDialog.BUTTON_POSITIVE));

        assertEquals(iconUrl, category(stored(), "Core").getIconUrl());
        // The three sample categories plus Core.
        assertEquals(4, list(R.id.category_list).getAdapter().getItemCount());

        long pushId = category(stored(), "Push").getId();
        click(row(R.id.category_list, R.id.category_name, "Push").findViewById(R.id.category_more));
        menu(R.id.category_menu_edit);
        EditText name = dialog().findViewById(R.id.edit_category_name);
        assertEquals("Push", name.getText().toString());
        name.setText("Chest");
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Chest", stored().getCategoryDao().load(pushId).getName());
        row(R.id.category_list, R.id.category_name, "Chest");
    }

    @Test
    public void daysShowRenamedAndDeletedCategoriesOnceThePickerCloses() {
        click(row(R.id.category_list, R.id.category_name, "Push").findViewById(R.id.category_more));
        menu(R.id.category_menu_edit);
        ((EditText) dialog().findViewById(R.id.edit_category_name)).setText("Chest day");
        press(AlertDialog.BUTTON_POSITIVE);
        // The day page is read only after the picker is dismissed and the looper idles.
        picker.dismiss();
        idle();
        // Today's page shows the category of the sample workout's exercise, Bench Press in Push.
        TextView category = MainHost.shownPage(activity).findViewById(R.id.exercise_category);
        assertEquals("Chest day", category.getText().toString());

        openPicker();
        click(row(R.id.category_list, R.id.category_name, "Chest day").findViewById(R.id.category_more));
        menu(R.id.category_menu_delete);
        // Confirming deletes Chest day with its exercises, Bench Press among them, and today's
        // sample workout.
        press(AlertDialog.BUTTON_POSITIVE);
        picker.dismiss();
        idle();
        // With its only workout gone, today's page shows the rest-day view.
        assertEquals(View.VISIBLE, MainHost.shownPage(activity).findViewById(R.id.rest_day).getVisibility());
    }

    @Test
    public void aWorkoutAddedDaysAgoShowsAsTheExercisesLastWorkout() {
        picker.dismiss();
        ViewPager pager = activity.findViewById(R.id.pager);
        // Two pages back is the day two days ago, where the new workout is added.
        pager.setCurrentItem(pager.getCurrentItem() - 2);
        idle();
        openPicker();
        openCategory("Legs");
        View deadlift = row(R.id.exercise_list, R.id.exercise_name, "Deadlift");
        click(deadlift.findViewById(R.id.exercise_view));

        // Reopened, since picking Deadlift closed the picker.
        openPicker();
        openCategory("Legs");
        deadlift = row(R.id.exercise_list, R.id.exercise_name, "Deadlift");
        assertEquals("2 days ago", ((TextView) deadlift.findViewById(R.id.exercise_last_workout)).getText().toString());
    }

    @Test
    public void deleteAnExerciseAndACategory() {
        openCategory("Push");
        click(row(R.id.exercise_list, R.id.exercise_name, "Bench Press").findViewById(R.id.exercise_more));
        menu(R.id.exercise_menu_delete);
        press(AlertDialog.BUTTON_POSITIVE);
        // The sample workout and its five sets go with the exercise.
        assertNull(exercise(stored(), "Bench Press"));
        // Both counts reach zero, so the sample data held no other workout or set.
        assertEquals(0, stored().getWorkoutDao().count());
        assertEquals(0, stored().getSetDao().count());
        // Nine Push exercises less Bench Press.
        assertEquals(8, list(R.id.exercise_list).getAdapter().getItemCount());

        click(picker.findViewById(R.id.back_button));
        click(row(R.id.category_list, R.id.category_name, "Legs").findViewById(R.id.category_more));
        menu(R.id.category_menu_delete);
        // The negative button cancels: all three categories stay.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(3, stored().getCategoryDao().count());

        click(row(R.id.category_list, R.id.category_name, "Legs").findViewById(R.id.category_more));
        menu(R.id.category_menu_delete);
        press(AlertDialog.BUTTON_POSITIVE);
        assertNull(category(stored(), "Legs"));
        // Twenty-seven sample exercises less Bench Press and the nine of Legs leave 17.
        assertEquals(17, stored().getExerciseDao().count());
        // Only Pull and Chest's old sibling categories remain: Push and Pull.
        assertEquals(2, list(R.id.category_list).getAdapter().getItemCount());
    }
}
