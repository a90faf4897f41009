/*
 * Shared Robolectric helpers for the screen tests. `before()` prepares each test. `start()` builds
 * and resumes an activity and records its controller in the static `started` list, so `after()`
 * can tear every screen down and empty the list. Most steps end with `settle()`, which runs
 * main-looper work due within 100 ms. The touch helpers send a DOWN and an UP event at a row's
 * centre, and `longPress` advances the looper past the long-press timeout between the two.
 * `popupClick` and `click` act on the popup menu and dialog shown last.
 */
package com.selnevio.stark;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.selnevio.stark.Models.DaoSession;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Steps the screen tests share: the app's session, starting and finishing screens, waiting for
 * their loads, taps and long presses on list rows, popup menus and dialog buttons.
 */
final class ScreenTestSupport {

    /**
     * Static, so it outlives one test, and `after()` is what empties it. A test class that skips
     * `after()` leaves its screens running and the list growing across tests.
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    private ScreenTestSupport() {
    }

    static DaoSession daoSession() {
        return ((StarkApp) RuntimeEnvironment.getApplication()).getDaoSession();
    }

    /** Each test starts with no sticky event of an earlier one; AsyncTasks run in turn. */
    static void before() {
        OfflineImages.install();
        EventBus.getDefault().removeAllStickyEvents();
        // Background AsyncTask work then runs inline on the calling thread. A test can override
        // the executor again after this call, for example to queue the work instead.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Ends the screens a test started, so their EventBus subscriptions end with them. */
    static void after() {
        for (ActivityController<?> controller : started) {
            // Follows the lifecycle order. Going from resumed straight to destroy would skip the
            // pause and stop callbacks.
            controller.pause().stop().destroy();
        }
        started.clear();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // `setup()` takes the activity through create, start, resume and visible before the looper
        // is idled.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        settle();
        return controller.get();
    }

    static void settle() {
        // Advances the paused main looper's clock by 100 ms and runs the tasks due in that time.
        // Work posted with a longer delay stays queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Lets background work (EventBus background thread) finish until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 300 rounds of a 10 ms sleep plus a settle, about 3 s of sleeping. It
        // returns without failing if the condition never holds, leaving the caller's assertions to
        // report it.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            settle();
        }
    }

    static View row(RecyclerView list, int position) {
        // Gives null for a position that is not laid out. `tap` and `longPress` then fail inside
        // `event`, so the row must be on screen.
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static MotionEvent event(long downTime, int action, View row) {
        // `getX`/`getY` are the row's position inside the list, so this aims at the row's centre
        // in the list's coordinates. For example, a row at y 200 with height 100 is hit at y 250.
        return MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action,
                row.getX() + row.getWidth() / 2f, row.getY() + row.getHeight() / 2f, 0);
    }

    static void tap(RecyclerView list, int position) {
        View row = row(list, position);
        long down = SystemClock.uptimeMillis();
        // Both events share one down time, so the list treats them as one gesture, and an
        // immediate UP makes it a tap.
        list.dispatchTouchEvent(event(down, MotionEvent.ACTION_DOWN, row));
        list.dispatchTouchEvent(event(down, MotionEvent.ACTION_UP, row));
        settle();
    }

    static void longPress(RecyclerView list, int position) {
        View row = row(list, position);
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(event(down, MotionEvent.ACTION_DOWN, row));
        // Idles 50 ms beyond the long-press timeout, so the pending long-press check fires before
        // the UP arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 50));
        list.dispatchTouchEvent(event(down, MotionEvent.ACTION_UP, row));
        settle();
    }

    /** Picks an item of the popup menu shown last. */
    static void popupClick(int itemId) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the menu's listener directly instead of going through the menu's views. The popup
        // must have a listener, and `itemId` must be in its menu.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        settle();
    }

    static AlertDialog dialog() {
        // The cast fails if the latest dialog is not an appcompat `AlertDialog`.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void click(AlertDialog dialog, int which) {
        // `which` is one of the `AlertDialog.BUTTON_*` constants. `getButton` returns null for a
        // button the dialog does not have.
        dialog.getButton(which).performClick();
        settle();
    }
}
