/*
 * Main screen of the training log: a ViewPager of day pages, page i being START_DATE plus i days.
 * getPosition and getShownDate convert between dates and pages, and showDate copies the shown date
 * into the toolbar and calendar on each page change. The floating button opens an exercise picker
 * whose lists come from the DaoSession, and choosing an exercise adds a Workout to the shown day.
 * The rest timer runs in BroadcastService: StartRestTimerEvent starts it, countdownReceiver shows
 * each tick, and the menu or RestTimerFinishedEvent hides it. Other EventBus events reload the day
 * pages or the picker; receiver and bus are registered at the end of onCreate and released in
 * onDestroy.
 */
package com.selnevio.stark;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;
import com.selnevio.stark.Events.BodyweightChangedEvent;
import com.selnevio.stark.Events.CancelRestTimerEvent;
import com.selnevio.stark.Events.CategoryChangedEvent;
import com.selnevio.stark.Events.ExerciseChangedEvent;
import com.selnevio.stark.Events.GoToDateEvent;
import com.selnevio.stark.Events.ResistanceBandChangedEvent;
import com.selnevio.stark.Events.RestTimerFinishedEvent;
import com.selnevio.stark.Events.StartRestTimerEvent;
import com.selnevio.stark.Events.UnitSetEvent;
import com.selnevio.stark.Events.WorkoutsOfDayChangedEvent;
import com.selnevio.stark.Models.Category;
import com.selnevio.stark.Models.CategoryDao;
import com.selnevio.stark.Models.DaoSession;
import com.selnevio.stark.Models.Day;
import com.selnevio.stark.Models.DayDao;
import com.selnevio.stark.Models.Exercise;
import com.selnevio.stark.Models.MeasurementType;
import com.selnevio.stark.Models.Workout;
import com.selnevio.stark.databinding.ActivityMainBinding;
import com.selnevio.stark.databinding.AppBarMainBinding;
import com.selnevio.stark.databinding.ContentMainBinding;
import com.selnevio.stark.databinding.NavHeaderMainBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The day-by-day log: one page per day, the calendar, the drawer and the rest timer.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * A local midnight. Page i of the pager shows START_DATE plus i days.
     */
    public static Date START_DATE = midnight(new Date(0));
    /**
     * 24 hours in ms (86,400,000); getPosition divides by it and rounds rather than truncating.
     */
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;
    /**
     * Pages after today, so that days can be planned ahead.
     */
    private static final int DAYS_AHEAD = 3650;

    /**
     * Shared session from StarkApp; every query in this activity goes through it.
     */
    private DaoSession daoSession;
    private ActivityMainBinding binding;
    private AppBarMainBinding appBar;
    private ContentMainBinding content;
    /**
     * Created once in onCreate with a fixed page count; reloadDays notifies it after data changes.
     */
    private DayPagerAdapter dayPagerAdapter;
    /**
     * The last intent given to BroadcastService, kept so the menu's restart can start the same
     * timer again; null until a timer has started in this activity.
     */
    private Intent restTimerIntent;

    /**
     * Non-null only while the exercise picker is open; loadCategoriesAndExercises does nothing
     * when it is null, and the dismiss listener clears it.
     */
    private AlertDialog selectExerciseDialog;
    /**
     * Views of the current picker, replaced each time showSelectExerciseDialog builds a new one.
     */
    private RecyclerView categoryList;
    private RecyclerView exerciseList;
    private View backButton;
    private View addExerciseButton;
    private CategoryListAdapter categoryListAdapter;
    private ExerciseListAdapter exerciseListAdapter;
    /**
     * Category whose exercises the picker shows, or null while the category list is shown or a
     * search runs without one.
     */
    private Category selectedCategory;

    private final SimpleDateFormat monthAndYearFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
    /**
     * Weekday name and day of month, in the default locale.
     */
    private final SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEEE, d", Locale.getDefault());

    /**
     * Shows the remaining rest time that BroadcastService sends each second.
     */
    private final BroadcastReceiver countdownReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as 0 and shows "00:00".
            long millisUntilFinished = intent.getLongExtra("countdown", 0);
            // Each tick makes the bar visible, so it reappears even after onCreate hid it while a
            // timer was already running.
            appBar.progressbarLayout.setVisibility(View.VISIBLE);
            // The tick is in ms, matching the progress maximum that startRestTimer sets in ms.
            appBar.progressbarTimer.setProgress((int) millisUntilFinished);
            appBar.textProgress.setText(formatRestTime(millisUntilFinished));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        daoSession = ((StarkApp) getApplication()).getDaoSession();
        // Migration runs before the views are built and before the category count below is read.
        new DataMigration(daoSession).migrate();
        // Channels exist before BroadcastService can post to them; calling this on every start
        // leaves existing channels in place.
        createNotificationChannels();

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Both bindings look up views inside the content set just above, so setContentView must
        // come first.
        appBar = AppBarMainBinding.bind(findViewById(R.id.main_content));
        content = ContentMainBinding.bind(findViewById(R.id.nested_scrollview));
        setSupportActionBar(appBar.toolbar);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, binding.drawerLayout, appBar.toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        binding.drawerLayout.addDrawerListener(toggle);
        // syncState draws the drawer icon in the toolbar to match the drawer's state.
        toggle.syncState();
        binding.navView.setNavigationItemSelectedListener(this);
        // The version is shown in the drawer's first header view.
        showVersion(NavHeaderMainBinding.bind(binding.navView.getHeaderView(0)));

        appBar.circularProgress.setVisibility(View.GONE);
        // The timer bar stays hidden until a timer starts or a countdown tick arrives.
        appBar.progressbarLayout.setVisibility(View.GONE);
        // Tapping the timer bar opens the cancel and restart menu.
        appBar.progressbarLayout.setOnClickListener(this::showRestTimerMenu);
        appBar.txtWrappedYear.setText(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
        appBar.yearWrappedIcon.setOnClickListener(v -> startActivity(new Intent(this, YearWrappedActivity.class)));
        // The date picker opens at the shown day, not at today.
        appBar.textMonthAndYear.setOnClickListener(v ->
                new DatePickerFragment(getShownDate()).show(getSupportFragmentManager(), "fragment_date_picker"));
        appBar.fab.setOnClickListener(v -> showSelectExerciseDialog());
        // Jumps back to today's page without animation.
        appBar.fabCurrentDate.setOnClickListener(v -> goToDate(new Date()));
        appBar.compactcalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {
                goToDate(dateClicked);
            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                // Scrolling the calendar changes only its own heading; the pager stays on its day
                // until a day is tapped.
                appBar.textMonthAndYearCalendar.setText(monthAndYearFormat.format(firstDayOfNewMonth));
            }
        });

        // Page count is today's position plus DAYS_AHEAD: if today is page 20000 there are 23650
        // pages, and the last, 23649, is today plus 3649 days.
        dayPagerAdapter = new DayPagerAdapter(getSupportFragmentManager(), getPosition(new Date()) + DAYS_AHEAD);
        content.pager.setAdapter(dayPagerAdapter);
        content.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Every page change, swiped or set by goToDate, refreshes the toolbar and
                // calendar.
                showDate();
            }
        });
        goToDate(new Date());
        // Called directly too, so the toolbar is filled even when setting the page fires no
        // page-selected callback.
        showDate();

        setupAds();

        IntentFilter filter = new IntentFilter(BroadcastService.COUNTDOWN_TICK);
        // From API 33 a runtime receiver must state whether it is exported; RECEIVER_NOT_EXPORTED
        // keeps out broadcasts from other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(countdownReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(countdownReceiver, filter);
        }
        // Subscribing comes after the views and pager adapter exist, since the handlers use them.
        EventBus.getDefault().register(this);

        // A first start has no categories yet: the unit is asked for, then sample data is made in it.
        if (daoSession.getCategoryDao().count() == 0) {
            new WeightUnitPreferenceDialog().show(getSupportFragmentManager(), "weight_unit");
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the registrations of onCreate and releases the ad view.
        EventBus.getDefault().unregister(this);
        unregisterReceiver(countdownReceiver);
        appBar.adView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_copy) {
            CopyDayDialogFragment copyDayDialogFragment = new CopyDayDialogFragment();
            Bundle bundle = new Bundle();
            // The dialog gets the shown day as epoch ms under the key "Date".
            bundle.putLong("Date", getShownDate().getTime());
            copyDayDialogFragment.setArguments(bundle);
            // After copying, the pager moves to the date the dialog passes to the listener.
            copyDayDialogFragment.addDayCopiedListener(this::goToDate);
            copyDayDialogFragment.show(getSupportFragmentManager(), "fragment_copy_day");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_measurements) {
            startActivity(new Intent(this, MeasurementTypesActivity.class));
        } else if (id == R.id.nav_statistics) {
            startActivity(new Intent(this, StatisticsActivity.class));
        } else if (id == R.id.nav_resistance_bands) {
            startActivity(new Intent(this, ResistanceBandsActivity.class));
        } else if (id == R.id.nav_what_is_new) {
            new NewVersionDialogFragment().show(getSupportFragmentManager(), "fragment_new_version");
        } else if (id == R.id.nav_year_wrapped) {
            startActivity(new Intent(this, YearWrappedActivity.class));
        } else if (id == R.id.nav_about) {
            startActivity(new Intent(this, InfoActivity.class));
        }
        // The drawer closes for every item, and true marks the selection as handled.
        binding.drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only a closed drawer lets the activity go back.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Called by DayFragment: true while scrolling down hides the add button.
     */
    public void fabShowHide(boolean hide) {
        if (hide) {
            appBar.fab.hide();
        } else {
            appBar.fab.show();
        }
    }

    /**
     * Same calendar day at 00:00:00.000 in the default time zone.
     */
    private static Date midnight(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Days from START_DATE, rounded so that a day of 23 or 25 hours counts as one.
     */
    private static int getPosition(Date date) {
        // E.g. across a spring-forward change, midnights 10 days apart differ by 239 hours; 239/24
        // is 9.958, which rounds to 10, where a plain cast would give 9.
        return (int) Math.round((midnight(date).getTime() - START_DATE.getTime()) / (double) DAY_MILLIS);
    }

    /**
     * Adds days on a Calendar rather than in ms, so the result stays a local midnight across
     * daylight saving changes; it is the inverse of getPosition.
     */
    private Date getShownDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(START_DATE);
        calendar.add(Calendar.DATE, content.pager.getCurrentItem());
        return calendar.getTime();
    }

    private void goToDate(Date date) {
        // No smooth scroll: the jump may span thousands of pages.
        content.pager.setCurrentItem(getPosition(date), false);
    }

    private void showDate() {
        Date date = getShownDate();
        appBar.textMonthAndYear.setText(monthAndYearFormat.format(date));
        appBar.textWeekday.setText(weekdayFormat.format(date));
        appBar.compactcalendarView.setCurrentDate(date);
        appBar.textMonthAndYearCalendar.setText(monthAndYearFormat.format(date));
    }

    /**
     * Remaining rest time as minutes and seconds, e.g. 75000 ms as "01:15".
     */
    private static String formatRestTime(long millis) {
        // Truncates to whole seconds and does not roll minutes into hours: 75,999 ms shows "01:15"
        // and 3,600,000 ms shows "60:00".
        long seconds = millis / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    private void reloadDays() {
        // Every change that affects the day pages in this activity goes through here; how pages
        // refresh is up to DayPagerAdapter.
        dayPagerAdapter.notifyDataSetChanged();
    }

    private void showVersion(NavHeaderMainBinding header) {
        // Any failure to read the package info leaves the version line empty.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            header.appVersion.setText("Version " + pInfo.versionName);
        } catch (Exception e) {
            header.appVersion.setText("");
        }
    }

    private void setupAds() {
        // Premium users never initialize or load ads.
        if (PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("premium", false)) {
            appBar.adView.setVisibility(View.GONE);
            return;
        }
        // The initialization result is ignored; the ad request below is made right away.
        MobileAds.initialize(this, initializationStatus -> {
        });
        appBar.adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The two channels BroadcastService posts to: the silent countdown and the alert at its end.
     */
    private void createNotificationChannels() {
        // Channels exist from API 26 on; the low-importance one carries the countdown silently and
        // the high one alerts at its end. Each channel's id doubles as its name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel("Stark Rest Timer Progress",
                    "Stark Rest Timer Progress", NotificationManager.IMPORTANCE_LOW));
            manager.createNotificationChannel(new NotificationChannel("Stark Rest Timer Notification",
                    "Stark Rest Timer Notification", NotificationManager.IMPORTANCE_HIGH));
        }
    }

    private void showRestTimerMenu(View view) {
        PopupMenu popup = new PopupMenu(this, view);
        popup.getMenuInflater().inflate(R.menu.menu_rest_timer, popup.getMenu());
        // Cancel posts CancelRestTimerEvent and hides the bar at once without waiting for the
        // service; restart reuses restTimerIntent and does nothing when no timer has been started.
        popup.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.rest_timer_menu_cancel) {
                EventBus.getDefault().post(new CancelRestTimerEvent());
                appBar.progressbarLayout.setVisibility(View.GONE);
            } else if (item.getItemId() == R.id.rest_timer_menu_restart && restTimerIntent != null) {
                ContextCompat.startForegroundService(this, restTimerIntent);
            }
            return true;
        });
        popup.show();
    }

    private void showSelectExerciseDialog() {
        // Each opening inflates a fresh picker and points the fields at its views.
        View view = getLayoutInflater().inflate(R.layout.fragment_select_exercise, null);
        categoryList = view.findViewById(R.id.category_list);
        exerciseList = view.findViewById(R.id.exercise_list);
        EditText searchExercise = view.findViewById(R.id.search_exercise);
        backButton = view.findViewById(R.id.back_button);
        addExerciseButton = view.findViewById(R.id.add_exercise);
        categoryList.setLayoutManager(new LinearLayoutManager(this));
        exerciseList.setLayoutManager(new LinearLayoutManager(this));
        // Clearing the selection makes the picker open on the category list.
        selectedCategory = null;

        backButton.setOnClickListener(v -> {
            // Clearing the search first runs afterTextChanged, which re-filters by the chosen
            // category; showCategories then clears that choice and shows the categories.
            searchExercise.setText("");
            showCategories();
        });
        searchExercise.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text filters the exercises by that text and shows them, keeping
                // selectedCategory. Empty text returns to the categories when none was chosen, or
                // else restores that category's list.
                if (s.length() > 0) {
                    exerciseListAdapter.filter(s.toString());
                    showExercises();
                } else if (selectedCategory == null) {
                    showCategories();
                } else {
                    exerciseListAdapter.filter(selectedCategory);
                }
            }
        });
        view.findViewById(R.id.add_category).setOnClickListener(v -> {
            EditCategoryDialogFragment editCategoryDialogFragment = new EditCategoryDialogFragment();
            // A saved category refills the picker's lists.
            editCategoryDialogFragment.SetUpdateCategoriesListener(this::loadCategoriesAndExercises);
            editCategoryDialogFragment.show(getSupportFragmentManager(), "fragment_edit_category");
        });
        addExerciseButton.setOnClickListener(v -> {
            EditExerciseDialogFragment editExerciseDialogFragment = new EditExerciseDialogFragment();
            Bundle bundle = new Bundle();
            // The exercise dialog gets the shown category; showExercises keeps this button hidden
            // when none is chosen.
            bundle.putSerializable("Category", selectedCategory);
            editExerciseDialogFragment.setArguments(bundle);
            editExerciseDialogFragment.SetUpdateExercisesListener(this::loadCategoriesAndExercises);
            editExerciseDialogFragment.show(getSupportFragmentManager(), "fragment_edit_exercise");
        });

        selectExerciseDialog = new AlertDialog.Builder(this, R.style.AlertDialogTheme)
                .setView(view)
                .setOnDismissListener(dialog -> {
                    // Cleared so later events no longer refill the lists of a closed dialog.
                    selectExerciseDialog = null;
                    // Categories and exercises renamed or deleted in the picker show on the days.
                    reloadDays();
                })
                .show();
        // Lists load only after show() has set selectExerciseDialog, because
        // loadCategoriesAndExercises returns early while it is null.
        loadCategoriesAndExercises();
    }

    private void showCategories() {
        selectedCategory = null;
        categoryList.setVisibility(View.VISIBLE);
        exerciseList.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        addExerciseButton.setVisibility(View.GONE);
    }

    private void showExercises() {
        categoryList.setVisibility(View.GONE);
        exerciseList.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        // A new exercise needs the category it goes in.
        addExerciseButton.setVisibility(selectedCategory != null ? View.VISIBLE : View.GONE);
    }

    /**
     * Refills the picker's lists, keeping the shown category.
     */
    private void loadCategoriesAndExercises() {
        // Also called by events and edit dialogs; with no picker open there is nothing to refill.
        if (selectExerciseDialog == null) {
            return;
        }
        ArrayList<Category> categories = new ArrayList<>(daoSession.getCategoryDao().queryBuilder()
                .orderAsc(CategoryDao.Properties.OrderNumber).list());
        // New adapters on each refill; their update listeners call this method again after an
        // edit.
        categoryListAdapter = new CategoryListAdapter(this, categories);
        categoryListAdapter.SetUpdateCategoriesListener(this::loadCategoriesAndExercises);
        // The categories are not filtered here, so a position indexes this list.
        categoryListAdapter.setOnClickListener((v, position) -> {
            selectedCategory = categories.get(position);
            exerciseListAdapter.filter(selectedCategory);
            showExercises();
        });
        categoryList.setAdapter(categoryListAdapter);

        exerciseListAdapter = new ExerciseListAdapter(this, new ArrayList<>(daoSession.getExerciseDao().loadAll()));
        exerciseListAdapter.setUpdateExercisesListener(this::loadCategoriesAndExercises);
        exerciseListAdapter.setOnClickListener((v, position) -> {
            // getItem resolves the position in the adapter's filtered list; dismissing then
            // reloads the day pages.
            addWorkout(exerciseListAdapter.getItem(position));
            selectExerciseDialog.dismiss();
        });
        exerciseList.setAdapter(exerciseListAdapter);
        // A chosen category survives the refill, so an edit does not send the user back to the
        // category list.
        if (selectedCategory != null) {
            exerciseListAdapter.filter(selectedCategory);
            showExercises();
        } else {
            showCategories();
        }
    }

    /**
     * Adds a workout of the exercise to the shown day, after the day's other workouts. The day is
     * created when it has none yet.
     */
    private void addWorkout(Exercise exercise) {
        Date date = getShownDate();
        Day day;
        // Looks the day up by exact Date, which is the local midnight from getShownDate; a missing
        // day is inserted and takes the row id that insert returns.
        List<Day> days = daoSession.getDayDao().queryBuilder().where(DayDao.Properties.Date.eq(date)).list();
        if (days.size() > 0) {
            day = days.get(0);
        } else {
            day = new Day();
            day.setDate(date);
            day.setId(daoSession.getDayDao().insert(day));
        }
        Workout workout = new Workout();
        workout.setDayId(day.getId());
        workout.setExerciseId(exercise.getId());
        // Goes after the day's workouts: with three already there the new one gets 4, and a new
        // day's first gets 1.
        workout.setOrderNumber(day.getWorkouts().size() + 1);
        workout.setCreated(Calendar.getInstance().getTime());
        daoSession.getWorkoutDao().insert(workout);
        day.invalidate();
        exercise.invalidate();
        reloadDays();
    }

    private void startRestTimer(Workout workout) {
        Exercise exercise = workout.getExercise();
        // The rest time is -1 when the timer is off for this exercise.
        if (exercise == null || exercise.getRestTimeSeconds() <= 0) {
            return;
        }
        // The intent is stored so the menu can restart the same timer; extras carry the rest
        // seconds and the exercise's name, icon and category colour.
        restTimerIntent = new Intent(this, BroadcastService.class);
        restTimerIntent.putExtra("Duration", exercise.getRestTimeSeconds());
        restTimerIntent.putExtra("Title", exercise.getName());
        restTimerIntent.putExtra("ImageSource", exercise.getIconUrl());
        restTimerIntent.putExtra("ImageColor", exercise.getCategory().getColor());
        // Max and progress are in ms to match the ticks: a 90 s rest gives a max of 90000, and a
        // tick at 45000 fills half the bar.
        appBar.progressbarTimer.setMax(exercise.getRestTimeSeconds() * 1000);
        appBar.progressbarTimer.setProgress(exercise.getRestTimeSeconds() * 1000);
        // Shows the full time before the first tick arrives.
        appBar.textProgress.setText(formatRestTime(exercise.getRestTimeSeconds() * 1000L));
        appBar.progressbarLayout.setVisibility(View.VISIBLE);
        ContextCompat.startForegroundService(this, restTimerIntent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UnitSetEvent event) {
        // Measurement type 1 is Bodyweight throughout the app, as the migration of an old version makes it.
        if (daoSession.getMeasurementTypeDao().load(1L) == null) {
            daoSession.getMeasurementTypeDao().insert(
                    new MeasurementType(1L, "Bodyweight", event.getUnit(), 1, 0xfff44336, 1, null));
        }
        // Samples are made only while there are still no categories, so another UnitSetEvent adds
        // no duplicates; Bodyweight above is likewise inserted only when id 1 is missing.
        if (daoSession.getCategoryDao().count() == 0) {
            SampleCategoriesCreator.createSampleCategories(daoSession, event.getUnit());
            reloadDays();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GoToDateEvent event) {
        // Removing the sticky copy stops it from being handed to a later sticky subscriber.
        EventBus.getDefault().removeStickyEvent(event);
        goToDate(event.getDate());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WorkoutsOfDayChangedEvent event) {
        reloadDays();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BodyweightChangedEvent event) {
        reloadDays();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CategoryChangedEvent event) {
        // Refills the picker, which does nothing when the picker is closed.
        loadCategoriesAndExercises();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResistanceBandChangedEvent event) {
        reloadDays();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ExerciseChangedEvent event) {
        loadCategoriesAndExercises();
        reloadDays();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StartRestTimerEvent event) {
        startRestTimer(event.getWorkout());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RestTimerFinishedEvent event) {
        // Dropped from the sticky store, then the bar is hidden until the next timer starts.
        EventBus.getDefault().removeStickyEvent(event);
        appBar.progressbarLayout.setVisibility(View.GONE);
    }
}
