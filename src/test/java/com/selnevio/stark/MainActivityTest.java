/*
 * Robolectric tests that launch MainActivity through an ActivityController and drive it as a user
 * would: its date pager, day pages, drawer, menus and rest-timer bar. They check both the views
 * and the rows saved through the app's greenDAO session. Static helpers insert categories,
 * exercises, days, workouts and sets before start(), so the first load shows them. After a tap,
 * idle() runs what it posted and daoSession().clear() forces fresh reads. The rest-timer tests
 * take the service intent the activity started and run BroadcastService by hand, with idleFor()
 * moving the looper clock. tearDown destroys the activity, drops sticky events and restores the
 * time zone, since EventBus and the default zone outlive each test.
 */
package com.selnevio.stark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.selnevio.stark.Events.SetChangedEvent;
import com.selnevio.stark.Models.Category;
import com.selnevio.stark.Models.DaoSession;
import com.selnevio.stark.Models.Day;
import com.selnevio.stark.Models.DayDao;
import com.selnevio.stark.Models.Exercise;
import com.selnevio.stark.Models.Set;
import com.selnevio.stark.Models.Workout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The main screen as the app starts it: MainActivity from the manifest, its day pages, drawer and
 * options menu and the rest timer.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The default zone before the test, put back in tearDown because one test switches it.
     */
    private final TimeZone zone = TimeZone.getDefault();
    /**
     * Null until start(), and set back to null by a test that destroys the activity itself, so
     * tearDown destroys only a live one.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // Installed before any activity is built.
        OfflineImages.install();
        // DayFragment loads its day in an AsyncTask: run it in line, its result posted to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // The EventBus default instance outlives the activity, so sticky events one test leaves
        // would reach the next.
        EventBus.getDefault().removeAllStickyEvents();
        TimeZone.setDefault(zone);
    }

    static DaoSession daoSession() {
        // The application under test must be StarkApp, or the cast throws; its session holds the
        // database every helper writes.
        return ((StarkApp) RuntimeEnvironment.getApplication()).getDaoSession();
    }

    static void idle() {
        // Runs the tasks already due on the main looper without moving its clock; idleFor moves
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Local midnight, in the default zone, of the day that many days from today; a negative count
     * goes back.
     */
    static Date midnight(int daysFromToday) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Added after the time is zeroed, so the result is midnight across month or year ends too,
        // e.g. -1 on 1 March gives the last day of February.
        calendar.add(Calendar.DATE, daysFromToday);
        return calendar.getTime();
    }

    /** The pager page of a date: whole days from MainActivity.START_DATE. */
    static int page(Date date) {
        // Rounds, not truncates: across a daylight-saving change a day is an hour short or long,
        // e.g. 10 days holding a 23-hour day are 9.96 day lengths, which rounds to 10.
        return (int) Math.round((date.getTime() - MainActivity.START_DATE.getTime()) / (double) DateUtils.DAY_IN_MILLIS);
    }

    private void start() {
        // setup() creates, starts, resumes and shows the activity; idle() then runs the day loads
        // and dialogs it posted.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    private ViewPager pager() {
        return activity.findViewById(R.id.pager);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The view of the DayFragment that shows the given page. */
    private View dayPage(int page) {
        // Searches the fragments the manager holds now; a page that was never created ends in
        // AssertionError.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DayFragment
                    && fragment.getArguments().getInt(DayFragment.ARG_SECTION_NUMBER) == page) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + page);
    }

    private RecyclerView workoutList(int page) {
        RecyclerView list = dayPage(page).findViewById(R.id.workout_list);
        // An exact 480 x 4000 measure and layout makes the RecyclerView lay out its rows, so
        // getChildAt finds the cards; the tall height fits every card in these tests.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    private Dialog dialogOf(String tag) {
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Fails with the tag as its message when no fragment has that tag.
        assertNotNull(tag, fragment);
        return fragment.getDialog();
    }

    /** Picks a unit in the first start's WeightUnitPreferenceDialog, as a tap on its row does. */
    private void pickUnit(String label) {
        AlertDialog dialog = (AlertDialog) dialogOf("weight_unit");
        assertTrue(dialog.isShowing());
        ListView items = dialog.getListView();
        for (int i = 0; i < items.getCount(); i++) {
            // Every row whose label contains the text is clicked, so the text should match one
            // unit only.
            if (items.getItemAtPosition(i).toString().contains(label)) {
                // performItemClick hands the row, its position and its id to the list's click
                // listener, as a tap does.
                items.performItemClick(items.getChildAt(i), i, items.getItemIdAtPosition(i));
            }
        }
        idle();
    }

    /** A category and an exercise made as the app makes them, then workouts of it on a day. */
    static Exercise exercise(String name, int restSeconds) {
        Category category = new Category();
        category.setName("Arms");
        // The colour the rest-timer test expects as ImageColor; the icon path below is its
        // expected ImageSource.
        category.setColor(0xFF2196F3);
        daoSession().getCategoryDao().insert(category);
        Exercise exercise = new Exercise();
        exercise.setCategoryId(category.getId());
        exercise.setName(name);
        exercise.setIconUrl("file:///icons/" + name + ".png");
        exercise.setTrackReps(true);
        exercise.setTrackWeight(true);
        exercise.setRestTimeSeconds(restSeconds);
        // Saved through the app's own helper; workout() reads exercise.getId(), so this save must
        // leave the id on the object.
        new DatabaseHelper(daoSession()).createOrUpdateExercise(exercise);
        return exercise;
    }

    /**
     * orderNumber is the card's place in the day; the drag test checks these numbers after a move.
     */
    static Workout workout(Day day, Exercise exercise, int orderNumber) {
        Workout workout = new Workout();
        workout.setDayId(day.getId());
        workout.setExerciseId(exercise.getId());
        workout.setOrderNumber(orderNumber);
        workout.setCreated(new Date());
        // insert puts the new id on the entity, which set() then uses as its workout id.
        daoSession().getWorkoutDao().insert(workout);
        return workout;
    }

    static Set set(Workout workout, int reps, double weight, boolean plan, boolean warmUp) {
        Set set = new Set();
        set.setWorkoutId(workout.getId());
        set.setReps(reps);
        set.setWeight(weight);
        // plan true is a set still to do, false a done one; warmUp marks a warm-up row.
        set.setIsPlan(plan);
        set.setIsWarmUp(warmUp);
        set.setCreated(new Date());
        set.setModified(new Date());
        daoSession().getSetDao().insert(set);
        return set;
    }

    static Day day(Date date) {
        Day day = new Day();
        day.setDate(date);
        // The date is stored as given; the tests pass midnight(...) values, the dates the day
        // queries compare with.
        daoSession().getDayDao().insert(day);
        return day;
    }

    @Test
    public void opensOnTodayAndFabCurrentDateReturnsToIt() {
        start();
        // The pager opens on the page of today's midnight.
        int today = page(midnight(0));
        assertEquals(today, pager().getCurrentItem());
        assertEquals(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(midnight(0)),
                text(R.id.text_month_and_year));
        assertEquals(new SimpleDateFormat("EEEE, d", Locale.getDefault()).format(midnight(0)),
                text(R.id.text_weekday));

        // Forty days back, so the weekday text must follow the page; midnight(-40) is that page's
        // date.
        pager().setCurrentItem(today - 40);
        idle();
        assertEquals(new SimpleDateFormat("EEEE, d", Locale.getDefault()).format(midnight(-40)),
                text(R.id.text_weekday));
        // The floating button goes back to today's page.
        activity.findViewById(R.id.fab_current_date).performClick();
        idle();
        assertEquals(today, pager().getCurrentItem());
        assertEquals(new SimpleDateFormat("EEEE, d", Locale.getDefault()).format(midnight(0)),
                text(R.id.text_weekday));

        NavigationView nav = activity.findViewById(R.id.nav_view);
        // The drawer header shows the version name.
        assertTrue(((TextView) nav.getHeaderView(0).findViewById(R.id.app_version)).getText().toString()
                .contains("2.13.4"));
        // The "premium" preference is never set, so the banner stays.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("premium", false));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void firstStartAsksTheUnitAndMakesSampleDataInIt() {
        start();
        // No unit is stored on a first start, so the unit dialog shows; picking kg stores it and
        // fills the sample data.
        pickUnit("kg");

        assertEquals("kg", PreferenceManager.getDefaultSharedPreferences(activity).getString("weight_unit", null));
        // The dialog fragment is gone once a unit is picked.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("weight_unit"));
        List<Category> categories = daoSession().getCategoryDao().loadAll();
        // Three sample categories in this order, and 27 exercises in all.
        assertEquals(3, categories.size());
        assertEquals("Push", categories.get(0).getName());
        assertEquals("Pull", categories.get(1).getName());
        assertEquals("Legs", categories.get(2).getName());
        assertEquals(27, daoSession().getExerciseDao().count());
        // Exactly one day at today's midnight, holding the sample workout.
        List<Day> days = daoSession().getDayDao().queryBuilder().where(DayDao.Properties.Date.eq(midnight(0))).list();
        assertEquals(1, days.size());
        List<Set> sets = days.get(0).getWorkouts().get(0).getSets();
        assertEquals(5, sets.size());
        // Kilograms as picked: 110, not the 242 of pounds.
        assertEquals(110, sets.get(0).getWeight(), 0.001);

        // A later start does not ask again.
        controller.pause().stop().destroy();
        // Same application and database, with the unit now stored.
        start();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("weight_unit"));
        // Still 27: the sample data is not made a second time.
        assertEquals(27, daoSession().getExerciseDao().count());
    }

    @Test
    public void drawerWhatIsNewShowsTheNewVersionDialog() {
        start();
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Runs the drawer item through the menu's listener, as a tap on it would.
        nav.getMenu().performIdentifierAction(R.id.nav_what_is_new, 0);
        idle();
        Dialog dialog = dialogOf("fragment_new_version");
        assertTrue(dialog.isShowing());
        // alertTitle is the title view of the AppCompat alert layout.
        assertEquals("What's new in version 2.13.4",
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
    }

    @Test
    public void todayShowsTheSampleWorkoutAndAnEmptyDayTheRestDayImage() {
        start();
        pickUnit("kg");
        int today = page(midnight(0));

        // A day with workouts hides the rest-day image.
        assertEquals(View.GONE, dayPage(today).findViewById(R.id.rest_day).getVisibility());
        View card = workoutList(today).getChildAt(0);
        assertEquals("Bench Press", ((TextView) card.findViewById(R.id.exercise_name)).getText().toString());
        assertEquals("Push", ((TextView) card.findViewById(R.id.exercise_category)).getText().toString());
        RecyclerView sets = card.findViewById(R.id.set_list);
        assertEquals(5, sets.getAdapter().getItemCount());
        View firstSet = sets.getChildAt(0);
        assertEquals("1", ((TextView) firstSet.findViewById(R.id.txt_set_number)).getText().toString());
        // The reps text ends in " x ", and the weight view follows it.
        assertEquals("5 x ", ((TextView) firstSet.findViewById(R.id.reps)).getText().toString());
        assertEquals("110 kg", ((TextView) firstSet.findViewById(R.id.weight)).getText().toString());

        // Yesterday's page is one the pager has built beside today's.
        View yesterday = dayPage(today - 1);
        assertEquals(View.VISIBLE, yesterday.findViewById(R.id.rest_day).getVisibility());
        assertEquals(View.GONE, yesterday.findViewById(R.id.workout_list).getVisibility());

        // Once the screen is gone, no card list is left listening for set changes.
        controller.pause().stop().destroy();
        // Already destroyed here, so tearDown must not destroy it again.
        controller = null;
        assertFalse(EventBus.getDefault().hasSubscriberForEvent(SetChangedEvent.class));
    }

    @Test
    public void draggingAWorkoutCardSavesTheNewOrder() {
        // A, B and C are saved with orders 1, 2 and 3 before the activity starts.
        Day day = day(midnight(0));
        Workout a = workout(day, exercise("A", 0), 1);
        Workout b = workout(day, exercise("B", 0), 2);
        Workout c = workout(day, exercise("C", 0), 3);
        start();

        RecyclerView list = workoutList(page(midnight(0)));
        ItemTouchHelper helper = null;
        // ItemTouchHelper attaches to the list as an item decoration, which is how it is found
        // here; with none, helper stays null and startDrag throws.
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                helper = (ItemTouchHelper) list.getItemDecorationAt(i);
            }
        }
        // Drag the first card down past the second, as a finger would after a long press.
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        float x = first.itemView.getWidth() / 2f;
        float y = first.itemView.getTop() + first.itemView.getHeight() / 2f;
        // The drop point is the first card's centre moved down by the second card's height plus 10
        // px, past the second card's centre.
        float to = y + second.getHeight() + 10;
        // The down event sets where the touch began, and the helper measures later moves from it.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        helper.startDrag(first);
        // The first move takes the touch from the card's views to the list, the next one moves the card.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, x, y + 1, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 60, MotionEvent.ACTION_MOVE, x, to, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, x, to, 0));
        idle();

        // Drops the cached entities, so load() reads what the drag saved.
        daoSession().clear();
        // A and B swap places, and C keeps 3.
        assertEquals(2, daoSession().getWorkoutDao().load(a.getId()).getOrderNumber());
        assertEquals(1, daoSession().getWorkoutDao().load(b.getId()).getOrderNumber());
        assertEquals(3, daoSession().getWorkoutDao().load(c.getId()).getOrderNumber());
    }

    @Test
    public void setCircleAndWarmUpCheckboxMarkSetsDoneOrPlanned() {
        Workout workout = workout(day(midnight(0)), exercise("Curl", 0), 1);
        // Both sets start planned; the first is a warm-up.
        Set warmUp = set(workout, 10, 5, true, true);
        Set work = set(workout, 8, 12.5, true, false);
        start();

        RecyclerView sets = workoutList(page(midnight(0))).getChildAt(0).findViewById(R.id.set_list);
        // The warm-up row has a checkbox instead of a number; checking it marks the warm-up done.
        assertEquals(View.GONE, sets.getChildAt(0).findViewById(R.id.layout_set_number).getVisibility());
        sets.getChildAt(0).findViewById(R.id.chk_set_warm_up).performClick();
        idle();
        daoSession().clear();
        // Now done, and still a warm-up.
        assertFalse(daoSession().getSetDao().load(warmUp.getId()).getIsPlan());
        assertTrue(daoSession().getSetDao().load(warmUp.getId()).getIsWarmUp());

        // The number circle toggles a work set done, then planned again.
        sets = workoutList(page(midnight(0))).getChildAt(0).findViewById(R.id.set_list);
        // Row 1, the work set, toggles on its number circle.
        sets.getChildAt(1).findViewById(R.id.layout_set_number).performClick();
        idle();
        daoSession().clear();
        assertFalse(daoSession().getSetDao().load(work.getId()).getIsPlan());
        sets = workoutList(page(midnight(0))).getChildAt(0).findViewById(R.id.set_list);
        sets.getChildAt(1).findViewById(R.id.layout_set_number).performClick();
        idle();
        daoSession().clear();
        assertTrue(daoSession().getSetDao().load(work.getId()).getIsPlan());
        // The exercise's rest timer is off (0 seconds), so no timer was started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void copyDayMakesAPlanOnThePickedDateAndShowsIt() {
        Workout source = workout(day(midnight(0)), exercise("Row", 0), 1);
        set(source, 8, 40, false, false);
        start();

        // clickMenuItem runs the options item as a tap would.
        shadowOf(activity).clickMenuItem(R.id.action_copy);
        idle();
        CopyDayDialogFragment fragment = (CopyDayDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("fragment_copy_day");
        // The dialog starts from the shown day's date, in milliseconds.
        assertEquals(midnight(0).getTime(), fragment.getArguments().getLong("Date"));
        AlertDialog dialog = (AlertDialog) fragment.getDialog();
        Calendar target = Calendar.getInstance();
        // DatePicker takes a zero-based month, as Calendar.MONTH is, so the fields pass straight
        // through.
        target.setTime(midnight(3));
        ((DatePicker) dialog.findViewById(R.id.datepicker_copy_day)).updateDate(
                target.get(Calendar.YEAR), target.get(Calendar.MONTH), target.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        List<Day> copies = daoSession().getDayDao().queryBuilder().where(DayDao.Properties.Date.eq(midnight(3))).list();
        // One new day at the picked date.
        assertEquals(1, copies.size());
        Set copied = copies.get(0).getWorkouts().get(0).getSets().get(0);
        // The copy is a plan that keeps the source weight.
        assertTrue(copied.getIsPlan());
        assertEquals(40, copied.getWeight(), 0.001);
        daoSession().clear();
        // The source set stays done.
        assertFalse(daoSession().getWorkoutDao().load(source.getId()).getSets().get(0).getIsPlan());

        // The pager moves to the copy's page.
        assertEquals(page(midnight(3)), pager().getCurrentItem());
        View card = workoutList(page(midnight(3))).getChildAt(0);
        assertEquals("Row", ((TextView) card.findViewById(R.id.exercise_name)).getText().toString());
    }

    @Test
    public void pickingADateInTheToolbarMovesThePager() {
        start();
        activity.findViewById(R.id.text_month_and_year).performClick();
        idle();
        // A rotation while the dialog shows builds it again, with its date.
        controller.recreate();
        activity = controller.get();
        idle();
        AlertDialog dialog = (AlertDialog) dialogOf("fragment_date_picker");
        DatePicker picker = dialog.findViewById(R.id.datePicker);
        Calendar today = Calendar.getInstance();
        // The rebuilt picker still shows today.
        assertEquals(today.get(Calendar.DAY_OF_MONTH), picker.getDayOfMonth());
        // Calendar.JUNE is the zero-based month 5, as DatePicker takes it.
        picker.updateDate(2021, Calendar.JUNE, 15);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        Calendar june15 = Calendar.getInstance();
        // clear() zeroes every field, so june15 is local midnight, the form of date page() needs.
        june15.clear();
        june15.set(2021, Calendar.JUNE, 15);
        assertEquals(page(june15.getTime()), pager().getCurrentItem());
        assertEquals(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(june15.getTime()),
                text(R.id.text_month_and_year));
        // No sticky GoToDateEvent is left once the pager has moved.
        assertNull(EventBus.getDefault().getStickyEvent(com.selnevio.stark.Events.GoToDateEvent.class));
    }

    @Test
    public void aDoneSetRunsTheRestTimerInTheServiceAndTheBar() {
        // A 3-second rest time, short enough to run to its end below.
        Exercise exercise = exercise("Press", 3);
        set(workout(day(midnight(0)), exercise, 1), 5, 50, true, false);
        start();
        View bar = activity.findViewById(R.id.progressbar_layout);
        // The bar stays hidden until a set is done.
        assertEquals(View.GONE, bar.getVisibility());

        Intent intent = markTodaysFirstSetDone();
        assertEquals(BroadcastService.class.getName(), intent.getComponent().getClassName());
        // The extras the service gets: rest seconds, the exercise's name, its icon and its
        // category colour.
        assertEquals(3, intent.getIntExtra("Duration", 0));
        assertEquals("Press", intent.getStringExtra("Title"));
        assertEquals("file:///icons/Press.png", intent.getStringExtra("ImageSource"));
        assertEquals(0xFF2196F3, intent.getIntExtra("ImageColor", 0));
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The bar shows the full time at once, before the service has run.
        assertEquals("00:03", text(R.id.text_progress));

        // The service counts down and its ticks show in the bar.
        ServiceController<BroadcastService> service =
                Robolectric.buildService(BroadcastService.class, intent).create().startCommand(0, 1);
        // One second of looper time: one tick, from 3 to 2.
        idleFor(1000);
        assertEquals("00:02", text(R.id.text_progress));

        // Restart from the bar's menu: the same timer from its full time.
        restTimerMenu(R.id.rest_timer_menu_restart);
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(3, restart.getIntExtra("Duration", 0));
        // The same service with a new start id of 2: the countdown starts over from 3.
        service.withIntent(restart).startCommand(0, 2);
        idle();
        assertEquals("00:03", text(R.id.text_progress));

        // At its end the service posts RestTimerFinishedEvent, which hides the bar.
        idleFor(3500);
        // 3.5 s runs past the 3 s end.
        assertEquals(View.GONE, bar.getVisibility());

        // Cancel from the menu stops the countdown: no later tick shows the bar again.
        service.withIntent(restart).startCommand(0, 3);
        // A third start shows the bar again.
        idle();
        assertEquals(View.VISIBLE, bar.getVisibility());
        restTimerMenu(R.id.rest_timer_menu_cancel);
        assertEquals(View.GONE, bar.getVisibility());
        // Cancel also ends the service's foreground state.
        assertTrue(shadowOf(service.get()).isForegroundStopped());
        // 5 s, longer than the whole 3 s countdown.
        idleFor(5000);
        assertEquals(View.GONE, bar.getVisibility());
        service.destroy();
    }

    @Test
    public void theRestTimerNotificationCountsFromItsRestTimeInAHalfHourZone() {
        set(workout(day(midnight(0)), exercise("Press", 75), 1), 5, 50, true, false);
        start();
        // A 75 s rest time, which reads 01:15 at the start.
        Intent intent = markTodaysFirstSetDone();

        // Put back in tearDown
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        // The zone changes after the set is done and before the service exists, so the service
        // runs wholly in a zone 5 h 30 min from UTC.
        ServiceController<BroadcastService> service =
                Robolectric.buildService(BroadcastService.class, intent).create().startCommand(0, 1);
        // After 2.5 s about 72 s remain, so the minutes must read 01; a count shifted by the
        // half-hour offset would show other minutes.
        idleFor(2500);
        NotificationManager manager = (NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 1; its sub text holds the time left.
        String subText = shadowOf(manager).getNotification(1).extras.getCharSequence(Notification.EXTRA_SUB_TEXT).toString();
        // Any seconds are accepted, so the exact tick timing does not matter.
        assertTrue(subText, subText.matches("01:[0-5][0-9]"));
        service.destroy();
    }

    /** Taps the number of today's first set, as a user marks it done; returns the started rest timer. */
    private Intent markTodaysFirstSetDone() {
        // Today's first card and its first set row.
        RecyclerView sets = workoutList(page(midnight(0))).getChildAt(0).findViewById(R.id.set_list);
        sets.getChildAt(0).findViewById(R.id.layout_set_number).performClick();
        idle();
        // The next service intent the app started, or null if it started none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    private void restTimerMenu(int item) {
        // A tap on the bar opens its popup menu; the latest one Robolectric recorded is the one
        // used.
        activity.findViewById(R.id.progressbar_layout).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
        idle();
    }

    static void idleFor(long millis) {
        // Moves the main looper's clock forward and runs every task due within that span, such as
        // the timer's ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
