package com.selnevio.stark;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.selnevio.stark.Models.DaoMaster;
import com.selnevio.stark.Models.DaoSession;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * Starts MainActivity as the app does and answers the first-start unit question with "kg", so the
 * sample data exists. DayFragment's AsyncTasks run in place; idle() delivers their results.
 */
final class MainHost {

    private static ActivityController<MainActivity> controller;

    private MainHost() {
    }

    static MainActivity start() {
        OfflineImages.install();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        dialog().getListView().performItemClick(null, 0, 0);
        idle();
        return controller.get();
    }

    /** Ends the activity, which leaves the event bus, and drops the sticky events posted. */
    static void finish() {
        controller.pause().stop().destroy();
        EventBus.getDefault().removeAllStickyEvents();
    }

    static DaoSession daoSession() {
        return ((StarkApp) RuntimeEnvironment.getApplication()).getDaoSession();
    }

    /** A session without identity cache: reads what is stored, not the app's objects. */
    static DaoSession stored() {
        return new DaoMaster(daoSession().getDatabase()).newSession(IdentityScopeType.None);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    /** Clicks a button of the latest dialog. */
    static void press(int whichButton) {
        click(dialog().getButton(whichButton));
    }

    /** Picks an item of the popup menu that a row's "more" icon opened last. */
    static void menu(int itemId) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        idle();
    }

    /** The view of the day page the pager shows. */
    static View shownPage(MainActivity activity) {
        int shown = ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DayFragment && f.getArguments().getInt(DayFragment.ARG_SECTION_NUMBER) == shown) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + shown);
    }
}
