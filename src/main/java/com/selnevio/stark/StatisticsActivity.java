/*
 * Computes and shows workout volume statistics: a pie chart of totals per category and a line
 * chart over time for the one category picked on the pie. onCreate restores timeframe, grouping
 * and volume from shared preferences, sets up both charts and calls LoadData. Its AsyncTask walks
 * every calendar day from the timeframe start up to now, sums non-warm-up reps and sets per
 * category into day, week and month buckets, and turns them into LineData maps kept in fields.
 * onPostExecute draws the pie, whose highlighted slice sets selectedCategory, and refreshCharts
 * shows that category's line for the current grouping and volume. Menu choices are saved to
 * preferences; a new timeframe reloads, while volume or grouping only redraws.
 */
package com.selnevio.stark;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.selnevio.stark.Chart.ChartItem;
import com.selnevio.stark.Chart.StatisticsMarkerView;
import com.selnevio.stark.Events.RequestReviewEvent;
import com.selnevio.stark.Models.Category;
import com.selnevio.stark.Models.Day;
import com.selnevio.stark.Models.DayDao;
import com.selnevio.stark.Models.Exercise;
import com.selnevio.stark.Models.Set;
import com.selnevio.stark.Models.Workout;
import com.selnevio.stark.Statistics.StatisticsGrouping;
import com.selnevio.stark.Statistics.StatisticsTimeframe;
import com.selnevio.stark.Statistics.StatisticsVolume;
import com.selnevio.stark.ValueFormatters.DayAxisValueFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives popup menu clicks and pie chart slice selections; the chart listener is registered on
 * the pie chart only, in setPieChartData.
 */
public class StatisticsActivity extends AppCompatActivity implements PopupMenu.OnMenuItemClickListener, OnChartValueSelectedListener {
    private static final String EXERCISE_ID = "ExerciseId";
    private PieChart pieChart;
    private GradientCircularProgressIndicator circularProgress;
    private StatisticsTimeframe timeframe;
    private StatisticsGrouping grouping;
    private StatisticsVolume volume;
    private ArrayList<ChartItem> chartItems;
    private ChartDataAdapter chartDataAdapter;
    private LineChart lineChart;
    private int maxReps;
    private double maxWeight;
    private String unit;
    private String maxWeightDate;
    private Exercise exercise;
    private RecyclerView workoutList;
    private String maxRepsDate;
    /**
     * Category id from the "CategoryId" intent extra, -1 when absent; setPieChartData uses it to
     * choose which slice to highlight first.
     */
    private long categoryId;
    /**
     * Set only in onValueSelected. While it is null, addChartItems matches no entry, so the line
     * chart gets no data and no marker is set.
     */
    private Category selectedCategory;
    /**
     * Line data per category for each grouping and volume, filled on the background thread by
     * addLineDataForCategories. These maps are not cleared between loads; each load replaces the
     * value for every category it computes.
     */
    private HashMap<Category, LineData> dataVolumeRepsOfDay = new HashMap<>();
    private HashMap<Category, LineData> dataVolumeRepsOfWeek = new HashMap<>();
    private HashMap<Category, LineData> dataVolumeRepsOfMonth = new HashMap<>();
    /**
     * Per-category totals over the whole timeframe that feed the pie. They are cleared in
     * onPreExecute and both get the same keys, because doInBackground adds a category to both maps
     * at once.
     */
    private HashMap<Category, Integer> volumeRepsPerCategory = new HashMap<>();
    private HashMap<Category, LineData> dataVolumeSetsOfDay = new HashMap<>();
    private HashMap<Category, LineData> dataVolumeSetsOfWeek = new HashMap<>();
    private HashMap<Category, LineData> dataVolumeSetsOfMonth = new HashMap<>();
    private HashMap<Category, Integer> volumeSetsPerCategory = new HashMap<>();
    // While a load runs, a reload waits for it and redraws wait for onPostExecute, so the UI
    // thread never reads or clears the maps that the background task is writing.
    private boolean loading;
    /**
     * Set when LoadData is called during a running load. However many such calls arrive,
     * onPostExecute starts exactly one more load.
     */
    private boolean reloadPending;
    List<Workout> workouts = null;
    private ImageView imgToolbarGrouping;
    /**
     * Default shared preferences; they hold the statistics_timeframe, statistics_grouping and
     * statistics_volume choices.
     */
    SharedPreferences preferences;


    @Override
    public void onValueSelected(Entry e, Highlight h) {

        // The cast holds because this listener is only attached to the pie chart, whose entries
        // are PieEntry objects labelled with the category name.
        String categoryName = ((PieEntry)e).getLabel();

        // Always searches the reps totals, even when the pie shows sets; both maps have the same
        // keys. Matching is by name, so the first category found with that name wins.
        for (Map.Entry<Category, Integer> volumeRepsPerCategoryItem : volumeRepsPerCategory.entrySet()) {
            if (volumeRepsPerCategoryItem.getKey().getName().equals(categoryName)){
                selectedCategory = volumeRepsPerCategoryItem.getKey();
                // Redraws the line chart for the new category with the current grouping and
                // volume.
                refreshCharts();
                break;
            }
        }
    }

    /**
     * Deselecting a slice keeps the previous selectedCategory, so the line chart stays as it was.
     */
    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> {
            onBackPressed();
        });
        categoryId = getIntent().getLongExtra("CategoryId", -1);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // valueOf throws IllegalArgumentException if a stored string is not a constant name.
        // Missing keys default to YEAR, WEEK and REPS.
        timeframe = StatisticsTimeframe.valueOf(preferences.getString("statistics_timeframe", StatisticsTimeframe.YEAR.name()));
        grouping = StatisticsGrouping.valueOf(preferences.getString("statistics_grouping", StatisticsGrouping.WEEK.name()));
        volume = StatisticsVolume.valueOf(preferences.getString("statistics_volume", StatisticsVolume.REPS.name()));

        // Instantiate pie chart
        pieChart = findViewById(R.id.pie_chart);
        pieChart.setUsePercentValues(true);
        // Slices smaller than 10 degrees are drawn at 10 degrees, so small categories stay
        // tappable.
        pieChart.setMinAngleForSlices(10);
        pieChart.setUsePercentValues(true);
        pieChart.getLegend().setEnabled(false);
        pieChart.getDescription().setEnabled(false);
        pieChart.setCenterText("Volume");
        // Shown until onPostExecute gives the pie its data.
        pieChart.setNoDataText("Loading...");

        circularProgress = findViewById(R.id.circularProgress);
        // Hidden until onPreExecute of the first load shows it.
        circularProgress.setVisibility(View.GONE);

        // Check premium status and decide whether to show ad views
        setupFreeOrPremiumLayout();

        // Initialize Google Mobile Ads SDK
        initializeMobileAdsSdk();

        // Instantiate line chart
        lineChart = findViewById(R.id.line_chart);
        lineChart.getDescription().setEnabled(false);
        lineChart.setDrawGridBackground(false);
        lineChart.setNoDataText("");

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        // The x values are millisecond timestamps written by addEntryListForCategories.
        // refreshCharts later gives this formatter the current grouping.
        DayAxisValueFormatter xAxisFormatter = new DayAxisValueFormatter(lineChart);
        xAxis.setValueFormatter(xAxisFormatter);

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setLabelCount(5, false);
        // Volumes are counts and cannot be negative, so both axes start at zero.
        leftAxis.setAxisMinimum(0f);


        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setLabelCount(5, false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisMinimum(0f);

        lineChart.animateY(800);

        pieChart.setDrawCenterText(true);


        // Instantiate ChartAdapter
        chartItems = new ArrayList<>();
        // refreshCharts clears chartItems and notifies this adapter.
        chartDataAdapter = new ChartDataAdapter(this, chartItems);

        unit = preferences.getString("weight_unit", "lbs");

        // Drawing happens in onPostExecute once the data is ready.
        LoadData();
    }

    @Override
    public void onBackPressed() {
        // Posted sticky, so a subscriber that registers after this activity has finished still
        // receives the event.
        EventBus.getDefault().postSticky(new RequestReviewEvent());
        super.onBackPressed();
    }

    /**
     * Builds one slice per category from the totals that match the current volume, coloured with
     * the category's colour. It then highlights the slice whose id equals categoryId. The
     * two-argument highlightValue also notifies the listener set below, so onValueSelected sets
     * selectedCategory.
     */
    private void setPieChartData() {
        pieChart.setOnChartValueSelectedListener(this);
        pieChart.animateY(1400, Easing.EaseInOutQuad);

        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        ArrayList<Integer> colors = new ArrayList<>();

        java.util.Set<Map.Entry<Category, Integer>> source;
        String volumeString;
        if (volume.equals(StatisticsVolume.REPS)) {
            source = volumeRepsPerCategory.entrySet();
            volumeString = "Volume (reps)";
        } else {
            source = volumeSetsPerCategory.entrySet();
            volumeString = "Volume (sets)";
        }

        // Stays 0 when no category id matches, for example when categoryId is -1. The first slice
        // in HashMap order is then the one highlighted.
        int categoryPosition = 0;
        for (Map.Entry<Category, Integer> entry : source) {
            Category category = entry.getKey();
            if (category.getId().equals(categoryId)) {
                categoryPosition = entries.size();
            }

            entries.add(new PieEntry(entry.getValue(), category.getName()));
            colors.add(category.getColor());
        }

        PieDataSet pieDataSet = new PieDataSet(entries, volumeString);
        pieDataSet.setColors(colors);
        PieData pieData = new PieData(pieDataSet);
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(11f);
        pieData.setValueTextColor(Color.WHITE);

        // This formatter replaces the PercentFormatter set a few lines above.
        pieData.setValueFormatter(new PercentFormatter(pieChart));

        pieChart.setCenterText(volumeString);
        pieChart.setData(pieData);
        pieChart.invalidate();


        // With no workouts in the timeframe the totals are empty and nothing is highlighted, so
        // selectedCategory does not change.
        if (entries.size() > 0) {
            this.pieChart.highlightValue(categoryPosition, 0);
        }
    }

    /**
     * Only one load runs at a time. A call made during a load is only recorded, and onPostExecute
     * acts on it.
     */
    private void LoadData() {
        if (loading) {
            reloadPending = true;
            return;
        }
        // Set on the UI thread before execute and cleared in onPostExecute, so setVolume and
        // setGrouping can tell whether the field maps are being written.
        loading = true;
        new AsyncTaskLoadData().execute(categoryId);
    }


    private class AsyncTaskLoadData extends AsyncTask<Long, String, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Totals are recalculated for the current timeframe
            volumeRepsPerCategory.clear();
            volumeSetsPerCategory.clear();
            circularProgress.setVisibility(View.VISIBLE);
        }

        @Override
        protected Boolean doInBackground(Long... params) {
            // Week-of-year and short month name in the default locale. A bucket ends when the
            // formatted string differs from the previous day's.
            SimpleDateFormat weekFormat = new SimpleDateFormat("ww");
            SimpleDateFormat monthFormat = new SimpleDateFormat("MMM");

            HashMap<Category, List<Entry>> volumeRepsOfDayRaw = new HashMap<>();
            HashMap<Category, List<Entry>> volumeRepsOfWeekRaw = new HashMap<>();
            HashMap<Category, List<Entry>> volumeRepsOfMonthRaw = new HashMap<>();
            HashMap<Category, List<Entry>> volumeSetsOfDayRaw = new HashMap<>();
            HashMap<Category, List<Entry>> volumeSetsOfWeekRaw = new HashMap<>();
            HashMap<Category, List<Entry>> volumeSetsOfMonthRaw = new HashMap<>();

            final Calendar cal = Calendar.getInstance();
            // Start of the range: MONTH goes back one calendar month, THREE_MONTHS three months,
            // YEAR 365 days, and ALL uses the date of the earliest stored Day.
            if (timeframe == StatisticsTimeframe.MONTH) {
                cal.add(Calendar.MONTH, -1);
            }
            else if (timeframe == StatisticsTimeframe.THREE_MONTHS) {
                cal.add(Calendar.MONTH, -3);
            }
            else if (timeframe == StatisticsTimeframe.YEAR){
                cal.add(Calendar.DATE, -365);
            }
            else {
                // If timeframe is all, set cal to date of first day in DB
                Day firstWorkoutDay = ((StarkApp) getApplication()).getDaoSession().getDayDao().queryBuilder()
                        .orderAsc(DayDao.Properties.Date)
                        .limit(1)
                        .list()
                        .stream()
                        .findAny()
                        .orElse(null);

                if (firstWorkoutDay != null) {
                    cal.setTime(firstWorkoutDay.getDate());
                }

            }

            // Moves to midnight and then back to the first day of that week, so the first week
            // bucket is complete. For example, with Sunday as the first day and a Wednesday start,
            // it moves to the previous Sunday at 00:00. Stored Day dates must also be at local
            // midnight to match the equality test in the loop below.
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());

            // Used as the query's lower bound, as the x value of the first week bucket and as the
            // start of the day loop.
            Date weekDate = cal.getTime();

            // The loop runs while currentDate is before this moment, so today's midnight is
            // included.
            Date endDate = Calendar.getInstance().getTime();

            // Every category is loaded so that each one gets a zero point in every bucket, even
            // with no workouts.
            List<Category> categories = ((StarkApp) getApplication()).getDaoSession().getCategoryDao().loadAll();
            List<Day> days = ((StarkApp) getApplication()).getDaoSession().getDayDao().queryBuilder()
                    .where(DayDao.Properties.Date.ge(weekDate))
                    .orderAsc(DayDao.Properties.Date)
                    .list();

            // weekString is used to add volume to the correct entry.
            HashMap<Category, Integer> weekRepsPerCategory = new HashMap<>();
            HashMap<Category, Integer> monthRepsPerCategory = new HashMap<>();
            HashMap<Category, Integer> weekSetsPerCategory = new HashMap<>();
            HashMap<Category, Integer> monthSetsPerCategory = new HashMap<>();

            Calendar dayCalendar = Calendar.getInstance();
            // Holds the matched or placeholder Day of the last iteration. After the loop it is
            // non-null whenever at least one day was visited.
            Day day = null;
            String weekString = null;
            String monthString = null;
            // The first month bucket starts at the week start and takes its x value from it, so it
            // can be a partial month.
            Date monthDate = weekDate;

            // Steps one calendar day at a time through dayCalendar, which keeps the time at
            // midnight.
            for (Date currentDate = monthDate; currentDate.before(endDate); currentDate = dayCalendar.getTime()) {

                // Linear search of all loaded days for each date. Only exact Date equality
                // matches, and if two rows share a date the first one wins.
                for (Day dbDay : days) {
                    day = dbDay;
                    if (dbDay.getDate().equals(currentDate)){
                        break;
                    }
                    // Reset so that a non-matching last element is not kept as the match.
                    day = null;
                }

                if (day == null) {
                    // Placeholder for a date with no stored Day. If reading its workouts fails,
                    // the catch below treats it as having none.
                    day = new Day();
                    day.setDate(currentDate);
                }


                String weekOfYear = weekFormat.format(currentDate);
                String month = monthFormat.format(currentDate);
                HashMap<Category, Integer> repsPerCategory = new HashMap<>();
                HashMap<Category, Integer> setsPerCategory = new HashMap<>();

                // At first iteration, weekString is null
                if (weekString == null) {
                    weekString = weekOfYear;
                }

                // If week has changed, add the gathered volume of this week to rawData-hashmap
                if (!weekString.equals(weekOfYear)) {
                    weekString = weekOfYear;
                    addEntryListForCategories(volumeRepsOfWeekRaw, weekRepsPerCategory, weekDate.getTime());
                    addEntryListForCategories(volumeSetsOfWeekRaw, weekSetsPerCategory, weekDate.getTime());

                    weekRepsPerCategory = new HashMap<>();
                    weekSetsPerCategory = new HashMap<>();
                    weekDate = currentDate;
                }

                if (monthString == null) {
                    monthString = month;
                }

                // If month has changed, add the gathered volume of this month to rawData-hashmap
                if (!monthString.equals(month)) {
                    addEntryListForCategories(volumeRepsOfMonthRaw, monthRepsPerCategory, monthDate.getTime());
                    addEntryListForCategories(volumeSetsOfMonthRaw, monthSetsPerCategory, monthDate.getTime());
                    monthRepsPerCategory = new HashMap<>();
                    monthSetsPerCategory = new HashMap<>();
                    monthString = month;
                    monthDate = currentDate;
                }

                // Zero-fills every category in all six counters, so the get calls below return a
                // number for any category loaded above.
                for (Category category : categories) {
                    if (!repsPerCategory.containsKey(category)) {
                        repsPerCategory.put(category, 0);
                    }
                    if (!weekRepsPerCategory.containsKey(category)) {
                        weekRepsPerCategory.put(category, 0);
                    }
                    if (!monthRepsPerCategory.containsKey(category)) {
                        monthRepsPerCategory.put(category, 0);
                    }
                    if (!setsPerCategory.containsKey(category)) {
                        setsPerCategory.put(category, 0);
                    }
                    if (!weekSetsPerCategory.containsKey(category)) {
                        weekSetsPerCategory.put(category, 0);
                    }
                    if (!monthSetsPerCategory.containsKey(category)) {
                        monthSetsPerCategory.put(category, 0);
                    }
                }

                List<Workout> workouts;
                try {
                    workouts = day.getWorkouts();
                } catch (Exception e) {
                    workouts = new ArrayList<>();
                }

                for (Workout workout : workouts) {
                    // Workouts without an exercise add nothing to any counter and get no pie
                    // slice.
                    if (workout.getExercise() == null) {
                        continue;
                    }

                    Category category = workout.getExercise().getCategory();

                    // A category enters the pie totals once it has any workout in the range. If
                    // all its sets are warm-ups, its slice has a value of 0.
                    if (!volumeRepsPerCategory.containsKey(category)) {
                        volumeRepsPerCategory.put(category, 0);
                    }

                    if (!volumeSetsPerCategory.containsKey(category)) {
                        volumeSetsPerCategory.put(category, 0);
                    }

                    for (Set set : workout.getSets()) {
                        try {
                            // Warm-up sets are left out of both the reps and the sets volume.
                            if (set.getIsWarmUp()) {
                                continue;
                            }

                            int repCount;

                            // Reps of this set, or 1 if the exercise doesn't track reps
                            if (workout.getExercise().getTrackReps()) {
                                // Adds the three rep fields and counts a null reps2 or reps3 as 0,
                                // so 10, 8 and null give 18. When reps are not tracked, each set
                                // counts as one rep, and reps volume then equals sets volume.
                                repCount = set.getReps() + (set.getReps2() != null ? set.getReps2() : 0) + (set.getReps3() != null ? set.getReps3() : 0);
                            } else {
                                repCount = 1;
                            }

                            // Total reps
                            repsPerCategory.put(category, repsPerCategory.get(category) + repCount);
                            weekRepsPerCategory.put(category, weekRepsPerCategory.get(category) + repCount);
                            monthRepsPerCategory.put(category, monthRepsPerCategory.get(category) + repCount);
                            volumeRepsPerCategory.put(category, volumeRepsPerCategory.get(category) + repCount);

                            // Total sets
                            setsPerCategory.put(category, setsPerCategory.get(category) + 1);
                            weekSetsPerCategory.put(category, weekSetsPerCategory.get(category) + 1);
                            monthSetsPerCategory.put(category, monthSetsPerCategory.get(category) + 1);
                            volumeSetsPerCategory.put(category, volumeSetsPerCategory.get(category) + 1);
                        } catch (Exception e) {
                            // A set that throws is logged and skipped, and the other sets are
                            // still counted.
                            Log.e("ContentValues", e.getMessage());
                        }

                    }
                }


                // One point per category per day, at the millisecond time of that day's midnight.
                addEntryListForCategories(volumeRepsOfDayRaw, repsPerCategory, currentDate.getTime());
                addEntryListForCategories(volumeSetsOfDayRaw, setsPerCategory, currentDate.getTime());
                dayCalendar.setTime(currentDate);
                dayCalendar.add(Calendar.DATE, 1);
            }

            // Flushes the week and month still open when the loop ends; without this, the current
            // week and month would have no point.
            if (day != null) {
                addEntryListForCategories(volumeRepsOfWeekRaw, weekRepsPerCategory, weekDate.getTime());
                addEntryListForCategories(volumeSetsOfWeekRaw, weekSetsPerCategory, weekDate.getTime());
            }

            if (day != null) {
                addEntryListForCategories(volumeRepsOfMonthRaw, monthRepsPerCategory, monthDate.getTime());
                addEntryListForCategories(volumeSetsOfMonthRaw, monthSetsPerCategory, monthDate.getTime());
            }


            // Builds the final LineData maps on this background thread. The UI thread reads them
            // only after onPostExecute.
            addLineDataForCategories(dataVolumeRepsOfDay, volumeRepsOfDayRaw, "Volume (reps)");
            addLineDataForCategories(dataVolumeRepsOfWeek, volumeRepsOfWeekRaw, "Volume (reps)");
            addLineDataForCategories(dataVolumeRepsOfMonth, volumeRepsOfMonthRaw, "Volume (reps)");
            addLineDataForCategories(dataVolumeSetsOfDay, volumeSetsOfDayRaw, "Volume (sets)");
            addLineDataForCategories(dataVolumeSetsOfWeek, volumeSetsOfWeekRaw, "Volume (sets)");
            addLineDataForCategories(dataVolumeSetsOfMonth, volumeSetsOfMonthRaw, "Volume (sets)");

            // Always returns true; onPostExecute does not read the result.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            // Cleared before LoadData is called again, because LoadData would otherwise only set
            // reloadPending.
            loading = false;
            // A pending request means this data may be for an older timeframe, so nothing is
            // drawn. The progress indicator stays visible for the next load.
            if (reloadPending) {
                reloadPending = false;
                LoadData();
                return;
            }

            // The pie is drawn first because its highlight sets selectedCategory, which
            // refreshCharts needs.
            setPieChartData();
            refreshCharts();

            circularProgress.setVisibility(View.GONE);
        }
    }

    /**
     * The timeframe decides which days are read, so a change needs a full reload.
     */
    private void setTimeframe(StatisticsTimeframe timeframe) {
        this.timeframe = timeframe;

        // Save timeframe to preferences so it persists after activity destroys
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("statistics_timeframe", timeframe.name());
        // commit writes to storage synchronously before the reload starts.
        editor.commit();

        LoadData();
    }

    private void setVolume(StatisticsVolume volume) {
        this.volume = volume;

        // Save volume to preferences so it persists after activity destroys
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("statistics_volume", volume.name());
        editor.commit();

        // Reps and sets are both computed on every load, so switching volume only redraws. A
        // running load draws the new volume when it finishes.
        if (loading) return;
        setPieChartData();
        refreshCharts();
    }

    private void setGrouping(StatisticsGrouping grouping) {
        this.grouping = grouping;

        // Save grouping to preferences so it persists after activity destroys
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("statistics_grouping", grouping.name());
        editor.commit();

        // All three groupings are computed on every load, so switching only redraws. A running
        // load draws the new grouping when it finishes.
        if (loading) return;
        refreshCharts();
    }

    /**
     * Picks the LineData map for the current grouping and volume and shows only the selected
     * category's entry. The marker and axis formatter are updated only when a category is
     * selected.
     */
    private void refreshCharts() {
        this.chartItems.clear();
        if (grouping.equals(StatisticsGrouping.DAY)) {
            if (volume.equals(StatisticsVolume.REPS)) {
                this.addChartItems(dataVolumeRepsOfDay);
            } else {
                this.addChartItems(dataVolumeSetsOfDay);
            }
        } else if (grouping.equals(StatisticsGrouping.WEEK)) {
            if (volume.equals(StatisticsVolume.REPS)) {
                this.addChartItems(dataVolumeRepsOfWeek);
            } else {
                this.addChartItems(dataVolumeSetsOfWeek);
            }
        } else if (grouping.equals(StatisticsGrouping.MONTH)) {
            if (volume.equals(StatisticsVolume.REPS)) {
                this.addChartItems(dataVolumeRepsOfMonth);
            } else {
                this.addChartItems(dataVolumeSetsOfMonth);
            }
        }
        chartDataAdapter.notifyDataSetChanged();

        if (selectedCategory != null) {
            String volumeName = volume.equals(StatisticsVolume.REPS) ? "reps" : "sets";
            // A new marker is made on each refresh so that its unit label and colour match the
            // current volume and category.
            StatisticsMarkerView statisticsChartMarkerView = new StatisticsMarkerView(lineChart.getContext(), R.layout.statistics_marker, volumeName, selectedCategory.getColor(), false);
            lineChart.setMarker(statisticsChartMarkerView);
            statisticsChartMarkerView.setGrouping(grouping);

            // The cast relies on the DayAxisValueFormatter set in onCreate; it is given the
            // grouping so that axis labels match the bucket size.
            DayAxisValueFormatter dayAxisValueFormatter = (DayAxisValueFormatter) lineChart.getXAxis().getValueFormatter();
            dayAxisValueFormatter.setGrouping(grouping);
        }
    }

    /**
     * Sorts the entries by category order number, then gives the line chart the data of the entry
     * equal to selectedCategory. If none matches, the chart keeps its old data.
     */
    private void addChartItems(HashMap<Category, LineData> dataVolume) {
        // Sort the categories
        List<Map.Entry<Category, LineData>> dataVolumeList = new ArrayList<>(dataVolume.entrySet());
        Collections.sort(dataVolumeList, new Comparator<Map.Entry<Category, LineData>>() {
            public int compare(Map.Entry<Category, LineData> o1,
                               Map.Entry<Category, LineData> o2) {
                return Integer.compare(o1.getKey().getOrderNumber(), o2.getKey().getOrderNumber());
            }
        });

        // Show only the selected category (updated by pie chart click event)
        for (Map.Entry<Category, LineData> dataItem : dataVolumeList) {
            if (dataItem.getKey().equals(selectedCategory)) {
                this.lineChart.setData(dataItem.getValue());
                lineChart.invalidate();
                break;
            }
        }

    }

    /**
     * Delegates each row's view to its ChartItem.
     */
    private class ChartDataAdapter extends ArrayAdapter<ChartItem> {

        ChartDataAdapter(Context context, List<ChartItem> objects) {
            super(context, 0, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getItem(position).getView(position, convertView, getContext());
        }

        @Override
        public int getItemViewType(int position) {
            // return the views type
            ChartItem item = getItem(position);
            // ArrayAdapter expects values from 0 up to getViewTypeCount() - 1; a missing item maps
            // to type 0.
            return item != null ? item.getItemType() : 0;
        }

        @Override
        public int getViewTypeCount() {
            return 3; // we have 3 different item-types
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_statistics, menu);

        // Checks the menu items that match the restored preferences so the menu shows the current
        // state.
        if (volume == StatisticsVolume.REPS) {
            menu.findItem(R.id.statistics_menu_volume_reps).setChecked(true);
        } else if (volume == StatisticsVolume.SETS) {
            menu.findItem(R.id.statistics_menu_volume_sets).setChecked(true);
        }

        if (timeframe == StatisticsTimeframe.MONTH) {
            menu.findItem(R.id.statistics_menu_timeframe_month).setChecked(true);
        } else if (timeframe == StatisticsTimeframe.THREE_MONTHS) {
            menu.findItem(R.id.statistics_menu_timeframe_three_months).setChecked(true);
        } else if (timeframe == StatisticsTimeframe.YEAR) {
            menu.findItem(R.id.statistics_menu_timeframe_year).setChecked(true);
        } else if (timeframe == StatisticsTimeframe.ALL) {
            menu.findItem(R.id.statistics_menu_timeframe_all).setChecked(true);
        }

        if (grouping == StatisticsGrouping.DAY) {
            menu.findItem(R.id.statistics_menu_day).setChecked(true);
        } else if (grouping == StatisticsGrouping.WEEK) {
            menu.findItem(R.id.statistics_menu_week).setChecked(true);
        } else if (grouping == StatisticsGrouping.MONTH) {
            menu.findItem(R.id.statistics_menu_month).setChecked(true);
        }

        return true;
    }

    /**
     * Each handled item saves the choice through a setter and then marks itself checked.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == R.id.statistics_menu_volume_reps) {
            setVolume(StatisticsVolume.REPS);
            item.setChecked(true);
            return true;
        }

        if (id == R.id.statistics_menu_volume_sets) {
            setVolume(StatisticsVolume.SETS);
            item.setChecked(true);
            return true;
        }

        if (id == R.id.statistics_menu_timeframe_month) {
            setTimeframe(StatisticsTimeframe.MONTH);
            item.setChecked(true);
            return true;
        }

        if (id == R.id.statistics_menu_timeframe_three_months) {
            setTimeframe(StatisticsTimeframe.THREE_MONTHS);
            item.setChecked(true);
            return true;
        }

        if (id == R.id.statistics_menu_timeframe_year) {
            setTimeframe(StatisticsTimeframe.YEAR);
            item.setChecked(true);
            return true;
        }

        if (id == R.id.statistics_menu_timeframe_all) {
            setTimeframe(StatisticsTimeframe.ALL);
            item.setChecked(true);
            return true;
        }

        if (id == R.id.statistics_menu_day) {
            setGrouping(StatisticsGrouping.DAY);
            item.setChecked(true);
            return true;
        }

        if (id == R.id.statistics_menu_week) {
            setGrouping(StatisticsGrouping.WEEK);
            item.setChecked(true);
            return true;
        }

        if (id == R.id.statistics_menu_month) {
            setGrouping(StatisticsGrouping.MONTH);
            item.setChecked(true);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles the popup menu's timeframe and grouping items; any other id, volume items included,
     * goes to the superclass options handler.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.statistics_menu_timeframe_month) {
            setTimeframe(StatisticsTimeframe.MONTH);
            item.setChecked(true);
            return true;
        }

        if (id == R.id.statistics_menu_timeframe_three_months) {
            setTimeframe(StatisticsTimeframe.THREE_MONTHS);
            item.setChecked(true);
            return true;
        }

        if (id == R.id.statistics_menu_timeframe_year) {
            setTimeframe(StatisticsTimeframe.YEAR);
            item.setChecked(true);
        } else if (id == R.id.statistics_menu_timeframe_all) {
            setTimeframe(StatisticsTimeframe.ALL);
            item.setChecked(true);
        } else if (id == R.id.statistics_menu_day) {
            setGrouping(StatisticsGrouping.DAY);
            item.setChecked(true);
        } else if (id == R.id.statistics_menu_week) {
            setGrouping(StatisticsGrouping.WEEK);
            item.setChecked(true);
        } else if (id == R.id.statistics_menu_month) {
            setGrouping(StatisticsGrouping.MONTH);
            item.setChecked(true);
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }


    /**
     * Wraps the entries in one filled line on the left axis. The fill is a vertical gradient from
     * the category colour to the same colour at zero alpha, so opaque red fades to transparent
     * red.
     */
    private LineData createLineData(List<Entry> entries, String label, int color) {
        LineDataSet dataSet = new LineDataSet(entries, label);
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        dataSet.setCubicIntensity(1f);
        dataSet.setDrawFilled(true);
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{color, Color.argb(0, Color.red(color), Color.green(color), Color.blue(color))});
        gradient.setCornerRadius(0f);
        dataSet.setFillDrawable(gradient);
        dataSet.setDrawCircles(false);
        dataSet.setColors(new int[]{color});
        dataSet.setHighlightEnabled(true);
        dataSet.setDrawHighlightIndicators(true);
        dataSet.setDrawHorizontalHighlightIndicator(false);
        dataSet.setDrawValues(false);
        dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);
        return new LineData(dataSets);
    }


    /**
     * Appends one Entry per category, with date as x and volume as y. Calls happen in ascending
     * date order, so each list stays sorted by x as line charts require.
     */
    private void addEntryListForCategories(HashMap<Category, List<Entry>> entriesByCategory, HashMap<Category, Integer> categoryVolumes, long date) {
        for (Map.Entry<Category, Integer> entry : categoryVolumes.entrySet()) {
            Category key = entry.getKey();
            if (!entriesByCategory.containsKey(key)) {
                entriesByCategory.put(key, new ArrayList<>());
            }

            List<Entry> list = entriesByCategory.get(key);
            list.add(new Entry(date, entry.getValue()));
            entriesByCategory.put(key, list);
        }

    }

    /**
     * Replaces any earlier LineData for each category that has entries in this load.
     */
    private void addLineDataForCategories(HashMap<Category, LineData> lineDataByCategory, HashMap<Category, List<Entry>> entriesByCategory, String label) {
        for (Map.Entry<Category, List<Entry>> entry : entriesByCategory.entrySet()) {
            Category key = entry.getKey();
            lineDataByCategory.put(key, createLineData(entry.getValue(), label, key.getColor()));
        }
    }

    /**
     * For premium users the ads SDK is not initialized and no ad is requested.
     */
    private void initializeMobileAdsSdk() {
        boolean isPremium = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("premium", false);

        if (isPremium) {
            return;
        }

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, initializationStatus -> {
        });
        AdView adView = findViewById(R.id.adViewStatistics);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    protected void onDestroy() {
        ((AdView) findViewById(R.id.adViewStatistics)).destroy();
        super.onDestroy();
    }

    /**
     * For free users, shows the banner and sets a bottom margin of its height on the content
     * layout so the banner does not cover it. Premium users get a zero margin.
     */
    private void setupFreeOrPremiumLayout() {
        boolean isPremium = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("premium", false);
        LinearLayout layout = findViewById(R.id.layout_statistics);

        if (!isPremium) {
            AdView mAdView = findViewById(R.id.adViewStatistics);
            mAdView.setVisibility(View.VISIBLE);

            CoordinatorLayout.LayoutParams lParams = (CoordinatorLayout.LayoutParams) layout.getLayoutParams();
            // SMART_BANNER height in pixels for this screen, used as the bottom margin.
            int bannerHeight = AdSize.SMART_BANNER.getHeightInPixels(this);
            lParams.setMargins(0, 0, 0, bannerHeight);
        }
        else {
            CoordinatorLayout.LayoutParams lParams = (CoordinatorLayout.LayoutParams) layout.getLayoutParams();
            lParams.setMargins(0, 0, 0, 0);
        }
    }

}
