/*
 * Shows one exercise's training history as statistic tiles and a scrolling list of line charts,
 * for a timeframe and a grouping that are kept in shared preferences. onCreate binds the views,
 * hides every tile and then calls LoadData. LoadData starts a background task that walks each
 * calendar day from the start of the timeframe to now and matches it against stored Days and that
 * day's workout for this exercise. From this it builds per-day, per-week and per-month series,
 * plus range-wide totals and records, and stores them in fields. When the task finishes on the
 * main thread, setGrouping fills the chart list from the series for the chosen grouping and
 * updateStatisticTiles shows the records. Changing the timeframe reloads the data, while changing
 * the grouping only redraws, and the loading and reloadPending flags stop the fields from being
 * read or rebuilt while a load runs.
 */
package com.selnevio.stark;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.selnevio.stark.Chart.ChartItem;
import com.selnevio.stark.Chart.LineChartItem;
import com.selnevio.stark.Events.RequestReviewEvent;
import com.selnevio.stark.Helpers.StarkHelper;
import com.selnevio.stark.Models.Day;
import com.selnevio.stark.Models.DayDao;
import com.selnevio.stark.Models.Exercise;
import com.selnevio.stark.Models.Measurement;
import com.selnevio.stark.Models.MeasurementDao;
import com.selnevio.stark.Models.Set;
import com.selnevio.stark.Models.Workout;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Implements the popup menu listener so a popup built from the same menu ids reaches
 * onMenuItemClick, which applies the same timeframe and grouping choices as onOptionsItemSelected.
 */
public class ExerciseStatisticsActivity extends AppCompatActivity implements PopupMenu.OnMenuItemClickListener {

    /**
     * Default shared preferences of the app. setTimeframe and setGrouping write the chosen values
     * back here, so the next opening of this screen starts with the same choices.
     */
    SharedPreferences preferences;

    /**
     * Loaded in doInBackground from exerciseId. Its track flags decide which series are built,
     * which charts are listed and which tiles show, so it must be set before setGrouping or
     * updateStatisticTiles read it.
     */
    private Exercise exercise;
    /**
     * Weight unit label read once in onCreate, with lbs as the default. It is appended as text to
     * weight tiles and passed to weight charts; no value is converted.
     */
    private String unit;

    /**
     * Intent extra key for the exercise id. A missing extra yields -1, and that value is passed
     * unchanged to the DAO load in doInBackground.
     */
    private static final String EXERCISE_ID = "ExerciseId";
    private long exerciseId;
    /**
     * Both are restored from preferences in onCreate. grouping picks which of the Day, Week or
     * Month LineData fields are charted, and timeframe picks how far back each load starts.
     */
    private Statistics.StatisticsGrouping grouping;
    private Statistics.StatisticsTimeframe timeframe;
    private ImageView imgToolbarGrouping;

    private GradientCircularProgressIndicator circularProgress;
    /**
     * Set in LoadData and cleared in onPostExecute, both on the main thread, so the two flags are
     * never touched by the worker. reloadPending records that a reload was asked for while a load
     * was running.
     */
    private boolean loading;
    private boolean reloadPending;
    /**
     * Range-wide results written by doInBackground on the worker and read by updateStatisticTiles
     * once the load has finished. The minimums use 0 to mean "not yet set", so a set with zero
     * time or distance never holds the minimum.
     */
    private long workoutCount;
    private double maxWeight;
    private String maxWeightDate;
    private int maxReps;
    private String maxRepsDate;
    /**
     * Whole seconds. The average is truncated by integer division, so 125 seconds over 2 reps
     * gives 62.
     */
    private int avgTime;
    private int minTime;
    private String minTimeDate;
    private int maxTime;
    private String maxTimeDate;
    private int totalTime;
    private float avgDistance;
    private float minDistance;
    private String minDistanceDate;
    private float maxDistance;
    private String maxDistanceDate;
    private float totalDistance;
    private int totalReps;
    private int totalSets;

    /**
     * Backing list of chartDataAdapter. setGrouping clears and refills this same list and then
     * notifies the adapter, so the list object must not be replaced by a new one.
     */
    private ArrayList<ChartItem> chartItems;
    private ListView listViewGraphs;
    private ChartDataAdapter chartDataAdapter;
    private RecyclerView workoutList;
    List<Workout> workouts = null;

    // Line chart data source
    private LineData dataVolumeRepsOfDay;
    /**
     * Each metric has a Day, Week and Month variant, all built in the same load from the same
     * sets, so switching the grouping only reads other fields. Series for kinds the exercise does
     * not track are not rebuilt. setGrouping reads them only under the same track flags that build
     * them.
     */
    private LineData dataVolumeRepsOfWeek;
    private LineData dataVolumeRepsOfMonth;
    private LineData dataVolumeSetsOfDay;
    private LineData dataVolumeSetsOfWeek;
    private LineData dataVolumeSetsOfMonth;
    private LineData dataTotalTimeOfDay;
    private LineData dataTotalTimeOfWeek;
    private LineData dataTotalTimeOfMonth;
    private LineData dataAverageTimeOfDay;
    private LineData dataAverageTimeOfWeek;
    private LineData dataAverageTimeOfMonth;
    private LineData dataMinTimeOfDay;
    private LineData dataMinTimeOfWeek;
    private LineData dataMinTimeOfMonth;
    private LineData dataMaxTimeOfDay;
    private LineData dataMaxTimeOfWeek;
    private LineData dataMaxTimeOfMonth;
    private LineData dataTotalDistanceOfDay;
    private LineData dataTotalDistanceOfWeek;
    private LineData dataTotalDistanceOfMonth;
    private LineData dataAverageDistanceOfDay;
    private LineData dataAverageDistanceOfWeek;
    private LineData dataAverageDistanceOfMonth;
    private LineData dataMinDistanceOfDay;
    private LineData dataMinDistanceOfWeek;
    private LineData dataMinDistanceOfMonth;
    private LineData dataMaxDistanceOfDay;
    private LineData dataMaxDistanceOfWeek;
    private LineData dataMaxDistanceOfMonth;
    private LineData dataVolumeWeightOfDay;
    private LineData dataVolumeWeightOfWeek;
    private LineData dataVolumeWeightOfMonth;
    private LineData dataMaxWeightOfDay;
    private LineData dataMaxWeightOfWeek;
    private LineData dataMaxWeightOfMonth;
    /**
     * Max total weight is the set weight plus band force plus the body weight in effect on that
     * date. It is built and charted only when the exercise adds body weight.
     */
    private LineData dataMaxTotalWeightOfDay;
    private LineData dataMaxTotalWeightOfWeek;
    private LineData dataMaxTotalWeightOfMonth;
    private LineData dataEstimatedOneRepMaxOfDay;
    private LineData dataEstimatedOneRepMaxOfWeek;
    private LineData dataEstimatedOneRepMaxOfMonth;
    /**
     * The additional-weight estimate is the estimated one rep max minus that date's body weight.
     * For example, an estimate of 112.5 with body weight 70 gives 42.5.
     */
    private LineData dataEstimatedOneRepMaxAdditionalWeightOfDay;
    private LineData dataEstimatedOneRepMaxAdditionalWeightOfWeek;
    private LineData dataEstimatedOneRepMaxAdditionalWeightOfMonth;

    private CardView cvCount;
    private TextView txtCount;
    private CardView cvMaxWeight;
    private TextView txtMaxWeight;
    private TextView txtMaxWeightDate;
    private CardView cvMaxReps;
    private TextView txtMaxReps;
    private TextView txtMaxRepsDate;
    private CardView cvAvgTime;
    private TextView txtAvgTime;
    private CardView cvMinTime;
    private TextView txtMinTime;
    private TextView txtMinTimeDate;
    private CardView cvMaxTime;
    private TextView txtMaxTime;
    private TextView txtMaxTimeDate;
    private CardView cvAvgDistance;
    private TextView txtAvgDistance;
    private CardView cvMinDistance;
    private TextView txtMinDistance;
    private TextView txtMinDistanceDate;
    private CardView cvMaxDistance;
    private TextView txtMaxDistance;
    private TextView txtMaxDistanceDate;
    private CardView cvTotalTime;
    private CardView cvTotalDistance;
    private CardView cvTotalReps;
    private TextView txtTotalReps;
    private TextView txtTotalTime;
    private TextView txtTotalDistance;
    private CardView cvTotalSets;
    private TextView txtTotalSets;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_statistics);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The navigation button goes through onBackPressed, so leaving by the toolbar also posts
        // the review request event.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        exerciseId = getIntent().getLongExtra(EXERCISE_ID, -1);

        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // valueOf needs the stored string to match a constant name exactly. setTimeframe and
        // setGrouping store name() for this reason, and the defaults are YEAR and WEEK.
        timeframe = Statistics.StatisticsTimeframe.valueOf(preferences.getString("statistics_timeframe", Statistics.StatisticsTimeframe.YEAR.name()));
        grouping = Statistics.StatisticsGrouping.valueOf(preferences.getString("statistics_grouping", Statistics.StatisticsGrouping.WEEK.name()));

        circularProgress = findViewById(R.id.circularProgress);
        // Stays hidden until onPreExecute shows it for the length of a load.
        circularProgress.setVisibility(View.GONE);

        // Both calls read the premium preference on their own. Free users get a visible banner, a
        // bottom margin and an ad request; premium users get none of these.
        setupFreeOrPremiumLayout();
        initializeMobileAdsSdk();

        cvCount = findViewById(R.id.statistics_count);
        // Every tile starts hidden, and updateStatisticTiles shows the ones that apply after a
        // load finishes. Until the first load completes, no tile is shown.
        cvCount.setVisibility(View.GONE);
        txtCount = findViewById(R.id.txt_statistics_count);

        cvMaxWeight = findViewById(R.id.statistics_max_weight);
        cvMaxWeight.setVisibility(View.GONE);
        txtMaxWeight = findViewById(R.id.txt_statistics_max_weight);
        txtMaxWeightDate = findViewById(R.id.txt_statistics_max_weight_date);

        cvMaxReps = findViewById(R.id.statistics_max_reps);
        cvMaxReps.setVisibility(View.GONE);
        txtMaxReps = findViewById(R.id.txt_statistics_max_reps);
        txtMaxRepsDate = findViewById(R.id.txt_statistics_max_reps_date);

        cvTotalReps = findViewById(R.id.statistics_total_reps);
        cvTotalReps.setVisibility(View.GONE);
        txtTotalReps = findViewById(R.id.txt_statistics_total_reps);

        cvTotalSets = findViewById(R.id.statistics_total_sets);
        cvTotalSets.setVisibility(View.GONE);
        txtTotalSets = findViewById(R.id.txt_statistics_total_sets);

        cvAvgTime = findViewById(R.id.statistics_avg_time);
        cvAvgTime.setVisibility(View.GONE);
        txtAvgTime = findViewById(R.id.txt_statistics_avg_time);

        cvMaxTime = findViewById(R.id.statistics_max_time);
        cvMaxTime.setVisibility(View.GONE);
        txtMaxTime = findViewById(R.id.txt_statistics_max_time);
        txtMaxTimeDate = findViewById(R.id.txt_statistics_max_time_date);

        cvMinTime = findViewById(R.id.statistics_min_time);
        cvMinTime.setVisibility(View.GONE);
        txtMinTime = findViewById(R.id.txt_statistics_min_time);
        txtMinTimeDate = findViewById(R.id.txt_statistics_min_time_date);

        cvTotalTime = findViewById(R.id.statistics_total_time);
        cvTotalTime.setVisibility(View.GONE);
        txtTotalTime = findViewById(R.id.txt_statistics_total_time);

        cvAvgDistance = findViewById(R.id.statistics_avg_distance);
        cvAvgDistance.setVisibility(View.GONE);
        txtAvgDistance = findViewById(R.id.txt_statistics_avg_distance);

        cvMaxDistance = findViewById(R.id.statistics_max_distance);
        cvMaxDistance.setVisibility(View.GONE);
        txtMaxDistance = findViewById(R.id.txt_statistics_max_distance);
        txtMaxDistanceDate = findViewById(R.id.txt_statistics_max_distance_date);

        cvMinDistance = findViewById(R.id.statistics_min_distance);
        cvMinDistance.setVisibility(View.GONE);
        txtMinDistance = findViewById(R.id.txt_statistics_min_distance);
        txtMinDistanceDate = findViewById(R.id.txt_statistics_min_distance_date);

        cvTotalDistance = findViewById(R.id.statistics_total_distance);
        cvTotalDistance.setVisibility(View.GONE);
        txtTotalDistance = findViewById(R.id.txt_statistics_total_distance);

        listViewGraphs = findViewById(R.id.listview_chart);

        chartItems = new ArrayList<>();
        chartDataAdapter = new ChartDataAdapter(this, chartItems);
        // The adapter wraps chartItems directly, so charts change only through clear and add calls
        // on that list followed by notifyDataSetChanged.
        listViewGraphs.setAdapter(chartDataAdapter);

        unit = PreferenceManager.getDefaultSharedPreferences(this).getString("weight_unit", "lbs");

        LoadData();
    }

    private void LoadData() {
        // While a load runs, a reload waits for it, so two loads never share the fields.
        if (loading) {
            reloadPending = true;
            return;
        }
        // The flag is raised before execute, so a second call made before this task finishes is
        // deferred rather than starting a parallel load.
        loading = true;
        AsyncTaskLoadData task = new AsyncTaskLoadData();
        // exerciseId becomes params[0]. The task uses it both to load the Exercise and to pick the
        // matching workout from each day.
        task.execute(exerciseId);
    }

    @SuppressLint("StaticFieldLeak")
    private class AsyncTaskLoadData extends AsyncTask<Long, String, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            circularProgress.setVisibility(View.VISIBLE);
        }

        @Override
        protected Boolean doInBackground(Long... params) {

            // The fields still hold the previous load's values. Without this reset, totals and
            // records from an earlier timeframe would carry over into the new one.
            workoutCount = 0;
            maxWeight = 0;
            maxWeightDate = null;
            maxReps = 0;
            totalReps = 0;
            totalSets = 0;
            maxRepsDate = null;
            avgTime = 0;
            minTime = 0;
            maxTime = 0;
            totalTime = 0;
            avgDistance = 0;
            minDistance = 0;
            maxDistance = 0;
            totalDistance = 0;

            // Week and month buckets close when these formatted labels change from one day to the
            // next. ww is the week of the year and MMM is the short month name, both in the
            // default locale.
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sfWeek = new SimpleDateFormat("ww"); // e.g. 03
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sfMonth = new SimpleDateFormat("MMM"); // e.g. jan
            List<Entry> entriesVolumeRepsOfDay = new ArrayList<>();
            List<Entry> entriesVolumeRepsOfWeek = new ArrayList<>();
            List<Entry> entriesVolumeRepsOfMonth = new ArrayList<>();
            List<Entry> entriesVolumeSetsOfDay = new ArrayList<>();
            List<Entry> entriesVolumeSetsOfWeek = new ArrayList<>();
            List<Entry> entriesVolumeSetsOfMonth = new ArrayList<>();
            List<Entry> entriesVolumeWeightOfDay = new ArrayList<>();
            List<Entry> entriesVolumeWeightOfWeek = new ArrayList<>();
            List<Entry> entriesVolumeWeightOfMonth = new ArrayList<>();
            List<Entry> entriesTotalTimeOfDay = new ArrayList<>();
            List<Entry> entriesTotalTimeOfWeek = new ArrayList<>();
            List<Entry> entriesTotalTimeOfMonth = new ArrayList<>();
            List<Entry> entriesAverageTimeOfDay = new ArrayList<>();
            List<Entry> entriesAverageTimeOfWeek = new ArrayList<>();
            List<Entry> entriesAverageTimeOfMonth = new ArrayList<>();
            List<Entry> entriesMinTimeOfDay = new ArrayList<>();
            List<Entry> entriesMinTimeOfWeek = new ArrayList<>();
            List<Entry> entriesMinTimeOfMonth = new ArrayList<>();
            List<Entry> entriesMaxTimeOfDay = new ArrayList<>();
            List<Entry> entriesMaxTimeOfWeek = new ArrayList<>();
            List<Entry> entriesMaxTimeOfMonth = new ArrayList<>();
            List<Entry> entriesTotalDistanceOfDay = new ArrayList<>();
            List<Entry> entriesTotalDistanceOfWeek = new ArrayList<>();
            List<Entry> entriesTotalDistanceOfMonth = new ArrayList<>();
            List<Entry> entriesAverageDistanceOfDay = new ArrayList<>();
            List<Entry> entriesAverageDistanceOfWeek = new ArrayList<>();
            List<Entry> entriesAverageDistanceOfMonth = new ArrayList<>();
            List<Entry> entriesMinDistanceOfDay = new ArrayList<>();
            List<Entry> entriesMinDistanceOfWeek = new ArrayList<>();
            List<Entry> entriesMinDistanceOfMonth = new ArrayList<>();
            List<Entry> entriesMaxDistanceOfDay = new ArrayList<>();
            List<Entry> entriesMaxDistanceOfWeek = new ArrayList<>();
            List<Entry> entriesMaxDistanceOfMonth = new ArrayList<>();
            List<Entry> entriesMaxWeightOfDay = new ArrayList<>();
            List<Entry> entriesMaxWeightOfWeek = new ArrayList<>();
            List<Entry> entriesMaxWeightOfMonth = new ArrayList<>();
            List<Entry> entriesMaxTotalWeightOfDay = new ArrayList<>();
            List<Entry> entriesMaxTotalWeightOfWeek = new ArrayList<>();
            List<Entry> entriesMaxTotalWeightOfMonth = new ArrayList<>();
            List<Entry> entriesEstimatedOneRepMaxOfDay = new ArrayList<>();
            List<Entry> entriesEstimatedOneRepMaxOfWeek = new ArrayList<>();
            List<Entry> entriesEstimatedOneRepMaxOfMonth = new ArrayList<>();
            List<Entry> entriesEstimatedOneRepMaxAdditionalWeightOfDay = new ArrayList<>();
            List<Entry> entriesEstimatedOneRepMaxAdditionalWeightOfWeek = new ArrayList<>();
            List<Entry> entriesEstimatedOneRepMaxAdditionalWeightOfMonth = new ArrayList<>();

            // Loaded on the worker thread. The Exercise's track flags, category color and distance
            // unit are used from here on, through onPostExecute and later redraws.
            exercise = ((StarkApp)getApplication()).getDaoSession().getExerciseDao().load(params[0]);
            List<Measurement> measurements;
            QueryBuilder<Measurement> queryBuilderMeasurements = ((StarkApp) getApplication()).getDaoSession().getMeasurementDao().queryBuilder();
            // Measurements of type id 1 supply the body weight used below. They are sorted oldest
            // first, so the scan for each date can keep the last value that is not after that
            // date.
            queryBuilderMeasurements.where(MeasurementDao.Properties.MeasurementTypeId.eq(1));
            measurements = queryBuilderMeasurements.orderAsc(MeasurementDao.Properties.Date).list();
            Calendar calendarStartOfTimeframe = Calendar.getInstance();
            // Range start is one or three calendar months back, or 365 days back. For any other
            // timeframe it is the date of the earliest stored Day, and with no Days at all it
            // stays today.
            if (timeframe == Statistics.StatisticsTimeframe.MONTH) {
                calendarStartOfTimeframe.add(Calendar.MONTH, -1);
            } else if (timeframe == Statistics.StatisticsTimeframe.THREE_MONTHS) {
                calendarStartOfTimeframe.add(Calendar.MONTH, -3);
            } else if (timeframe == Statistics.StatisticsTimeframe.YEAR) {
                calendarStartOfTimeframe.add(Calendar.DATE, -365);
            } else {
                Day d = ((StarkApp)getApplication()).getDaoSession().getDayDao().queryBuilder().orderAsc(DayDao.Properties.Date).limit(1).list().stream().findAny().orElse(null);
                if (d != null) {
                    calendarStartOfTimeframe.setTime(d.getDate());
                }
            }
            // Cleared to local midnight, which the exact Date match against Day dates relies on.
            // It is then moved to the first day of that week so the first week bucket is whole.
            // For example, with Monday as the first day, a Wednesday start becomes the Monday
            // before, at 00:00.
            calendarStartOfTimeframe.set(Calendar.HOUR_OF_DAY, 0);
            calendarStartOfTimeframe.set(Calendar.MINUTE, 0);
            calendarStartOfTimeframe.set(Calendar.SECOND, 0);
            calendarStartOfTimeframe.set(Calendar.MILLISECOND, 0);
            calendarStartOfTimeframe.set(Calendar.DAY_OF_WEEK, calendarStartOfTimeframe.getFirstDayOfWeek());

            Date startOfData = calendarStartOfTimeframe.getTime();
            // The loop runs while date is before this instant, so today's midnight is included as
            // the last day.
            Date endOfData = Calendar.getInstance().getTime();
            // Only Days on or after the range start are loaded, in ascending order.
            List<Day> days = ((StarkApp) getApplication()).getDaoSession().getDayDao().queryBuilder().where(DayDao.Properties.Date.ge(startOfData)).orderAsc(DayDao.Properties.Date).list();

            workoutCount = 0;
            // Week and month buckets both begin at the range start. The first month bucket can
            // therefore start mid-month, hold a partial month and be keyed at that date rather
            // than at the 1st.
            Date startOfWeek = startOfData;
            Date startOfMonth = startOfData;
            Calendar calendarDay = Calendar.getInstance();
            Date date = startOfData;
            Day day = null;
            int repsOfDay;
            int setsOfDay;
            float totalWeightOfDay;
            float estimatedOneRepMaxOfDay;
            float estimatedOneRepMaxAdditionalWeightOfDay;
            float maxTotalWeightOfDay;
            float maxWeightOfDay;
            float totalTimeOfDay;
            float minTimeOfDay;
            float maxTimeOfDay;
            float totalDistanceOfDay;
            float minDistanceOfDay;
            float maxDistanceOfDay;
            String previousDateWeek = null;
            String previousDateMonth = null;

            // Running week and month accumulators. They are emitted and reset when their label
            // changes, and emitted once more after the loop.
            int repsOfWeek = 0;
            int repsOfMonth = 0;
            int setsOfWeek = 0;
            int setsOfMonth = 0;
            float totalWeightOfWeek = 0;
            float totalWeightOfMonth = 0;
            float totalTimeOfWeek = 0;
            float totalTimeOfMonth = 0;
            float minTimeOfWeek = 0;
            float minTimeOfMonth = 0;
            float maxTimeOfWeek = 0;
            float maxTimeOfMonth = 0;
            float totalDistanceOfWeek = 0;
            float totalDistanceOfMonth = 0;
            float minDistanceOfWeek = 0;
            float minDistanceOfMonth = 0;
            float maxDistanceOfWeek = 0;
            float maxDistanceOfMonth = 0;
            float maxWeightOfWeek = 0;
            float maxWeightOfMonth = 0;
            float maxTotalWeightOfWeek = 0;
            float maxTotalWeightOfMonth = 0;
            float estimatedOneRepMaxOfWeek = 0;
            float estimatedOneRepMaxOfMonth = 0;
            float estimatedOneRepMaxAdditionalWeightOfWeek = 0;
            float estimatedOneRepMaxAdditionalWeightOfMonth = 0;
            // Carries across days and stays 0 until a measurement dated on or before the current
            // date is found.
            double bodyWeight = 0;
            // One pass per calendar day. Adding Calendar.DATE keeps the wall-clock time, so every
            // date stays at local midnight, including across daylight saving changes.
            while (date.before(endOfData)) {

                // Linear scan with exact Date equality, so a Day counts only if its stored Date is
                // that same local midnight. With a non-empty list, a match breaks the loop with
                // day set to it, and no match leaves day null from the last comparison.
                for (Day d : days) {
                    if (d.getDate().equals(date)) {
                        day = d;
                        break;
                    } else {
                        day = null;
                    }
                }

                // A date with no matching Day still gets a blank Day, so every date yields one
                // point in each day series, with zeros when nothing was done.
                if (day == null) {
                    day = new Day();
                    day.setDate(date);
                }

                String dateWeek = sfWeek.format(date);
                String dateMonth = sfMonth.format(date);

                // First pass only. It seeds the previous label so that no empty bucket is emitted
                // before any day is read.
                if (previousDateWeek == null) {
                    previousDateWeek = dateWeek;
                }
                // A new week label closes the running week. Each week series gets one point at
                // startOfWeek holding the sums, maxima and minimums collected so far. Averages
                // divide by reps, or by sets when reps are not tracked, and are 0 when there were
                // none. The accumulators then reset.
                if (!previousDateWeek.equals(dateWeek)) {
                    previousDateWeek = dateWeek;
                    entriesVolumeRepsOfWeek.add(new Entry(startOfWeek.getTime(), repsOfWeek));
                    entriesVolumeSetsOfWeek.add(new Entry(startOfWeek.getTime(), setsOfWeek));
                    entriesVolumeWeightOfWeek.add(new Entry(startOfWeek.getTime(), totalWeightOfWeek));
                    entriesTotalTimeOfWeek.add(new Entry(startOfWeek.getTime(), totalTimeOfWeek));
                    entriesAverageTimeOfWeek.add(new Entry(startOfWeek.getTime(), repsOfWeek > 0 ? totalTimeOfWeek / repsOfWeek : 0));
                    entriesMinTimeOfWeek.add(new Entry(startOfWeek.getTime(), minTimeOfWeek));
                    entriesMaxTimeOfWeek.add(new Entry(startOfWeek.getTime(), maxTimeOfWeek));
                    entriesTotalDistanceOfWeek.add(new Entry(startOfWeek.getTime(), totalDistanceOfWeek));
                    entriesAverageDistanceOfWeek.add(new Entry(startOfWeek.getTime(), repsOfWeek > 0 ? totalDistanceOfWeek / repsOfWeek : 0));
                    entriesMinDistanceOfWeek.add(new Entry(startOfWeek.getTime(), minDistanceOfWeek));
                    entriesMaxDistanceOfWeek.add(new Entry(startOfWeek.getTime(), maxDistanceOfWeek));
                    entriesMaxWeightOfWeek.add(new Entry(startOfWeek.getTime(), maxWeightOfWeek));
                    entriesMaxTotalWeightOfWeek.add(new Entry(startOfWeek.getTime(), maxTotalWeightOfWeek));
                    entriesEstimatedOneRepMaxOfWeek.add(new Entry(startOfWeek.getTime(), estimatedOneRepMaxOfWeek));
                    entriesEstimatedOneRepMaxAdditionalWeightOfWeek.add(new Entry(startOfWeek.getTime(), estimatedOneRepMaxAdditionalWeightOfWeek));

                    // Must come after the adds above, which still key the closed week at its old
                    // start. The new week starts at the current loop date.
                    startOfWeek = date;
                    repsOfWeek = 0;
                    totalTimeOfWeek = 0;
                    totalWeightOfWeek = 0;
                    estimatedOneRepMaxOfWeek = 0;
                    setsOfWeek = 0;
                    maxWeightOfWeek = 0;
                    maxTotalWeightOfWeek = 0;
                    estimatedOneRepMaxAdditionalWeightOfWeek = 0;
                    minTimeOfWeek = 0;
                    maxTimeOfWeek = 0;
                    totalDistanceOfWeek = 0;
                    minDistanceOfWeek = 0;
                    maxDistanceOfWeek = 0;
                }

                if (previousDateMonth == null) {
                    previousDateMonth = dateMonth;
                }
                // Same close-and-reset for months. Consecutive months always have different short
                // names, so every change of month is detected.
                if (!previousDateMonth.equals(dateMonth)) {
                    entriesVolumeRepsOfMonth.add(new Entry(startOfMonth.getTime(), repsOfMonth));
                    entriesVolumeSetsOfMonth.add(new Entry(startOfMonth.getTime(), setsOfMonth));
                    entriesVolumeWeightOfMonth.add(new Entry(startOfMonth.getTime(), totalWeightOfMonth));
                    entriesTotalTimeOfMonth.add(new Entry(startOfMonth.getTime(), totalTimeOfMonth));
                    entriesAverageTimeOfMonth.add(new Entry(startOfMonth.getTime(), repsOfMonth > 0 ? totalTimeOfMonth / repsOfMonth : 0));
                    entriesMinTimeOfMonth.add(new Entry(startOfMonth.getTime(), minTimeOfMonth));
                    entriesMaxTimeOfMonth.add(new Entry(startOfMonth.getTime(), maxTimeOfMonth));
                    entriesTotalDistanceOfMonth.add(new Entry(startOfMonth.getTime(), totalDistanceOfMonth));
                    entriesAverageDistanceOfMonth.add(new Entry(startOfMonth.getTime(), repsOfMonth > 0 ? totalDistanceOfMonth / repsOfMonth : 0));
                    entriesMinDistanceOfMonth.add(new Entry(startOfMonth.getTime(), minDistanceOfMonth));
                    entriesMaxDistanceOfMonth.add(new Entry(startOfMonth.getTime(), maxDistanceOfMonth));
                    entriesMaxWeightOfMonth.add(new Entry(startOfMonth.getTime(), maxWeightOfMonth));
                    entriesMaxTotalWeightOfMonth.add(new Entry(startOfMonth.getTime(), maxTotalWeightOfMonth));
                    entriesEstimatedOneRepMaxOfMonth.add(new Entry(startOfMonth.getTime(), estimatedOneRepMaxOfMonth));
                    entriesEstimatedOneRepMaxAdditionalWeightOfMonth.add(new Entry(startOfMonth.getTime(), estimatedOneRepMaxAdditionalWeightOfMonth));

                    previousDateMonth = dateMonth;
                    startOfMonth = date;
                    repsOfMonth = 0;
                    totalTimeOfMonth = 0;
                    totalWeightOfMonth = 0;
                    estimatedOneRepMaxOfMonth = 0;
                    setsOfMonth = 0;
                    maxWeightOfMonth = 0;
                    maxTotalWeightOfMonth = 0;
                    estimatedOneRepMaxAdditionalWeightOfMonth = 0;
                    minTimeOfMonth = 0;
                    maxTimeOfMonth = 0;
                    totalDistanceOfMonth = 0;
                    minDistanceOfMonth = 0;
                    maxDistanceOfMonth = 0;
                }

                for (Measurement measurement : measurements) {
                    if (measurement.getDate().before(date) || measurement.getDate().equals(date)) {
                        bodyWeight = measurement.getValue();
                        // The list is sorted by date ascending, so this ends on the latest value
                        // at or before the date. bodyWeight stays 0 until the first match.
                    }
                }

                // findAny keeps a single workout of this exercise for the day. If a day held more
                // than one, the others are not counted.
                Workout workout = null;
                // Any exception while reading the day's workouts or their exercises leaves workout
                // null, and the day is then charted as zeros.
                try {
                    workout = day.getWorkouts().stream().filter(candidate -> candidate.getExercise().getId().equals(params[0])).findAny().orElse(null);
                } catch(Exception ignored) {}

                // Day accumulators reset on every pass; the week and month ones reset only at
                // their boundaries.
                repsOfDay = 0;
                setsOfDay = 0;
                totalWeightOfDay = 0;
                estimatedOneRepMaxOfDay = 0;
                maxTotalWeightOfDay = 0;
                maxWeightOfDay = 0;
                estimatedOneRepMaxAdditionalWeightOfDay = 0;
                totalTimeOfDay = 0;
                minTimeOfDay = 0;
                maxTimeOfDay = 0;
                totalDistanceOfDay = 0;
                minDistanceOfDay = 0;
                maxDistanceOfDay = 0;
                if (workout != null) {
                    // Counts days that have a workout for this exercise, not sets.
                    workoutCount++;
                    for (Set set : workout.getSets()) {
                        // Warm-up sets are left out of every series, total and record.
                        if (!set.getIsWarmUp()) {
                            int reps = set.getReps();
                            // A set can hold up to three rep counts. reps sums them and maxRepsOfSet
                            // keeps the largest, which drives both the rep record and the 1RM
                            // estimate. Example: 8, 6 and null give reps 14 and maxRepsOfSet 8.
                            int maxRepsOfSet = set.getReps();
                            if (set.getReps2() != null) {
                                reps += set.getReps2();
                                if (set.getReps2() > maxRepsOfSet) {
                                    maxRepsOfSet = set.getReps2();
                                }
                            }
                            if (set.getReps3() != null) {
                                reps += set.getReps3();
                                if (set.getReps3() > maxRepsOfSet) {
                                    maxRepsOfSet = set.getReps3();
                                }
                            }

                            // Without rep tracking, each set counts as one rep, so the average
                            // series below become per-set averages.
                            if (exercise.getTrackReps()) {
                                repsOfDay += reps;
                                repsOfWeek += reps;
                                repsOfMonth += reps;
                            } else {
                                repsOfDay++;
                                repsOfWeek++;
                                repsOfMonth++;
                            }

                            setsOfDay++;
                            setsOfWeek++;
                            setsOfMonth++;

                            // Volume multiplies the summed reps by the load: set weight, plus body
                            // weight when the exercise adds it, plus band force. For example, 8
                            // reps at 20 with body weight 70 added and no bands give 720. The
                            // summed reps are used here even when the exercise does not track
                            // reps.
                            if (exercise.getTrackWeight()) {
                                float weightOfSet = (float) (reps * (set.getWeight() + (exercise.getAddBodyWeight() ? bodyWeight : 0) + StarkHelper.getResistanceBandsTotalForce(set)));
                                totalWeightOfDay += weightOfSet;
                                totalWeightOfWeek += weightOfSet;
                                totalWeightOfMonth += weightOfSet;
                            }

                            if (exercise.getTrackTime()) {
                                // For example, 1 h 2 min 5 s gives 3725 seconds. The totals
                                // multiply this by the reps when reps are tracked, while min and
                                // max compare the per-set time.
                                int time = set.getSeconds() + set.getMinutes() * 60 + set.getHours() * 3600;
                                int timeOfSet = time * (exercise.getTrackReps() ? reps : 1);
                                totalTimeOfDay += timeOfSet;
                                totalTimeOfWeek += timeOfSet;
                                totalTimeOfMonth += timeOfSet;

                                // A 0 minimum means none yet, so any time replaces it. A later
                                // non-zero time also replaces a 0 that a zero-time set left
                                // behind.
                                if (minTimeOfDay == 0 || time < minTimeOfDay) {
                                    minTimeOfDay = time;
                                }
                                if (minTimeOfWeek == 0 || time < minTimeOfWeek) {
                                    minTimeOfWeek = time;
                                }
                                if (minTimeOfMonth == 0 || time < minTimeOfMonth) {
                                    minTimeOfMonth = time;
                                }
                                if (time > maxTimeOfDay) {
                                    maxTimeOfDay = time;
                                }
                                if (time > maxTimeOfWeek) {
                                    maxTimeOfWeek = time;
                                }
                                if (time > maxTimeOfMonth) {
                                    maxTimeOfMonth = time;
                                }
                            }

                            if (exercise.getTrackDistance()) {
                                // A null distance counts as 0. For example, 400 with reps tracked
                                // and 3 reps adds 1200 to the totals, while min and max compare
                                // 400.
                                float distance = (float) (set.getDistance() != null ? set.getDistance() : 0);
                                float distanceOfSet = (exercise.getTrackReps() ? reps : 1) * distance;
                                totalDistanceOfDay += distanceOfSet;
                                totalDistanceOfWeek += distanceOfSet;
                                totalDistanceOfMonth += distanceOfSet;

                                if (minDistanceOfDay == 0 || distance < minDistanceOfDay) {
                                    minDistanceOfDay = distance;
                                }
                                if (minDistanceOfWeek == 0 || distance < minDistanceOfWeek) {
                                    minDistanceOfWeek = distance;
                                }
                                if (minDistanceOfMonth == 0 || distance < minDistanceOfMonth) {
                                    minDistanceOfMonth = distance;
                                }
                                if (distance > maxDistanceOfDay) {
                                    maxDistanceOfDay = distance;
                                }
                                if (distance > maxDistanceOfWeek) {
                                    maxDistanceOfWeek = distance;
                                }
                                if (distance > maxDistanceOfMonth) {
                                    maxDistanceOfMonth = distance;
                                }
                            }

                            // Per-set weight for the Max (Weight) series: set weight plus band
                            // force, without body weight.
                            float weight = (float) (set.getWeight() + StarkHelper.getResistanceBandsTotalForce(set));
                            if (weight > maxWeightOfDay) {
                                maxWeightOfDay = weight;
                            }
                            if (weight > maxWeightOfWeek) {
                                maxWeightOfWeek = weight;
                            }
                            if (weight > maxWeightOfMonth) {
                                maxWeightOfMonth = weight;
                            }

                            // Max total weight adds the body weight in effect on this date to the
                            // per-set weight.
                            if (exercise.getAddBodyWeight()) {
                                double totalWeight = weight + bodyWeight;
                                if (totalWeight > maxTotalWeightOfDay) {
                                    maxTotalWeightOfDay = (float) totalWeight;
                                }
                                if (totalWeight > maxTotalWeightOfWeek) {
                                    maxTotalWeightOfWeek = (float) totalWeight;
                                }
                                if (totalWeight > maxTotalWeightOfMonth) {
                                    maxTotalWeightOfMonth = (float) totalWeight;
                                }
                            }

                            // Reps are capped at 10 before the estimate, so the divisor 1.0278 -
                            // cappedReps * 0.0278 never drops below 0.7498. Without the cap it
                            // would reach zero near 37 reps and turn negative after that. Worked
                            // number: 100 at 5 reps gives 100 / 0.8888, about 112.5.
                            int cappedReps = maxRepsOfSet;
                            if (cappedReps >= 10) {
                                cappedReps = 10;
                            }

                            // From here on, weight includes body weight when the exercise adds it.
                            // The 1RM estimate and the maxWeight record therefore use the total
                            // load, while the Max (Weight) series above does not.
                            if (exercise.getAddBodyWeight()) {
                                weight = (float) (weight + bodyWeight);
                            }
                            double totalWeight = weight;
                            // Brzycki estimate of the one rep max, reps capped at 10
                            float oneRepMax = (float) (totalWeight / (1.0278 - cappedReps * 0.0278));
                            // The additional weight stored alongside is the estimate minus body
                            // weight. For example, 112.5 with body weight 70 gives 42.5.
                            if (oneRepMax > estimatedOneRepMaxOfDay) {
                                estimatedOneRepMaxOfDay = oneRepMax;
                                estimatedOneRepMaxAdditionalWeightOfDay = (float) (estimatedOneRepMaxOfDay - bodyWeight);
                            }
                            // When this test passes, the day test above has just set
                            // estimatedOneRepMaxOfDay to oneRepMax, because the week maximum
                            // already covers the day's earlier sets. The stored value is therefore
                            // oneRepMax minus body weight, and the month branch holds for the same
                            // reason.
                            if (oneRepMax > estimatedOneRepMaxOfWeek) {
                                estimatedOneRepMaxOfWeek = oneRepMax;
                                estimatedOneRepMaxAdditionalWeightOfWeek = (float) (estimatedOneRepMaxOfDay - bodyWeight);
                            }
                            if (oneRepMax > estimatedOneRepMaxOfMonth) {
                                estimatedOneRepMaxOfMonth = oneRepMax;
                                estimatedOneRepMaxAdditionalWeightOfMonth = (float) (estimatedOneRepMaxOfDay - bodyWeight);
                            }

                            // The test is strictly greater and dates are visited oldest first, so
                            // a tie keeps the earliest date. Dates are formatted in the default
                            // locale's medium date style.
                            if (totalWeight > maxWeight) {
                                maxWeight = totalWeight;
                                maxWeightDate = DateFormat.getDateInstance().format(day.getDate());
                            }

                            if (maxRepsOfSet > maxReps) {
                                maxReps = maxRepsOfSet;
                                maxRepsDate = DateFormat.getDateInstance().format(day.getDate());
                            }
                            // The range-wide totals follow the same rule as the series: one rep
                            // per set when reps are not tracked.
                            if (exercise.getTrackReps()) {
                                totalReps += reps;
                            } else {
                                totalReps++;
                            }

                            totalSets++;

                            // Range-wide time records repeat the per-set time from above.
                            // totalTime adds the rep-scaled time, while min and max compare the
                            // per-set time.
                            if (exercise.getTrackTime()) {
                                int time = set.getSeconds() + set.getMinutes() * 60 + set.getHours() * 3600;
                                int timeOfSet = time * (exercise.getTrackReps() ? reps : 1);
                                if (time > maxTime) {
                                    maxTime = time;
                                    maxTimeDate = DateFormat.getDateInstance().format(day.getDate());
                                }
                                if (minTime == 0 || time < minTime) {
                                    minTime = time;
                                    minTimeDate = DateFormat.getDateInstance().format(day.getDate());
                                }
                                totalTime += timeOfSet;
                            }

                            // Range-wide distance records work the same way: totalDistance adds
                            // the rep-scaled distance, while min and max compare the per-set
                            // distance, with null read as 0.
                            if (exercise.getTrackDistance()) {
                                float distance = (float) (set.getDistance() != null ? set.getDistance() : 0);
                                float distanceOfSet = distance * (exercise.getTrackReps() ? reps : 1);
                                if (distance > maxDistance) {
                                    maxDistance = distance;
                                    maxDistanceDate = DateFormat.getDateInstance().format(day.getDate());
                                }
                                if (minDistance == 0 || distance < minDistance) {
                                    minDistance = distance;
                                    minDistanceDate = DateFormat.getDateInstance().format(day.getDate());
                                }
                                totalDistance += distanceOfSet;
                            }
                        }
                    }
                }

                // One point per date, whether or not anything was done, with x set to the date's
                // epoch milliseconds.
                entriesVolumeRepsOfDay.add(new Entry(date.getTime(), repsOfDay));
                entriesVolumeSetsOfDay.add(new Entry(date.getTime(), setsOfDay));
                entriesVolumeWeightOfDay.add(new Entry(date.getTime(), totalWeightOfDay));
                entriesTotalTimeOfDay.add(new Entry(date.getTime(), totalTimeOfDay));
                entriesAverageTimeOfDay.add(new Entry(date.getTime(), repsOfDay > 0 ? totalTimeOfDay / repsOfDay : 0));
                entriesMinTimeOfDay.add(new Entry(date.getTime(), minTimeOfDay));
                entriesMaxTimeOfDay.add(new Entry(date.getTime(), maxTimeOfDay));
                entriesTotalDistanceOfDay.add(new Entry(date.getTime(), totalDistanceOfDay));
                entriesAverageDistanceOfDay.add(new Entry(date.getTime(), repsOfDay > 0 ? totalDistanceOfDay / repsOfDay : 0));
                entriesMinDistanceOfDay.add(new Entry(date.getTime(), minDistanceOfDay));
                entriesMaxDistanceOfDay.add(new Entry(date.getTime(), maxDistanceOfDay));
                entriesMaxWeightOfDay.add(new Entry(date.getTime(), maxWeightOfDay));
                entriesMaxTotalWeightOfDay.add(new Entry(date.getTime(), maxTotalWeightOfDay));
                entriesEstimatedOneRepMaxOfDay.add(new Entry(date.getTime(), estimatedOneRepMaxOfDay));
                entriesEstimatedOneRepMaxAdditionalWeightOfDay.add(new Entry(date.getTime(), estimatedOneRepMaxAdditionalWeightOfDay));

                // Steps the loop date forward by one calendar day.
                calendarDay.setTime(date);
                calendarDay.add(Calendar.DATE, 1);

                date = calendarDay.getTime();
            }

            // The loop closes a bucket only when its label changes, so the last week and month in
            // range are emitted here, holding partial sums up to today.
            entriesVolumeRepsOfWeek.add(new Entry(startOfWeek.getTime(), repsOfWeek));
            entriesVolumeSetsOfWeek.add(new Entry(startOfWeek.getTime(), setsOfWeek));
            entriesVolumeWeightOfWeek.add(new Entry(startOfWeek.getTime(), totalWeightOfWeek));
            entriesTotalTimeOfWeek.add(new Entry(startOfWeek.getTime(), totalTimeOfWeek));
            entriesAverageTimeOfWeek.add(new Entry(startOfWeek.getTime(), repsOfWeek > 0 ? totalTimeOfWeek / repsOfWeek : 0));
            entriesMinTimeOfWeek.add(new Entry(startOfWeek.getTime(), minTimeOfWeek));
            entriesMaxTimeOfWeek.add(new Entry(startOfWeek.getTime(), maxTimeOfWeek));
            entriesTotalDistanceOfWeek.add(new Entry(startOfWeek.getTime(), totalDistanceOfWeek));
            entriesAverageDistanceOfWeek.add(new Entry(startOfWeek.getTime(), repsOfWeek > 0 ? totalDistanceOfWeek / repsOfWeek : 0));
            entriesMinDistanceOfWeek.add(new Entry(startOfWeek.getTime(), minDistanceOfWeek));
            entriesMaxDistanceOfWeek.add(new Entry(startOfWeek.getTime(), maxDistanceOfWeek));
            entriesMaxWeightOfWeek.add(new Entry(startOfWeek.getTime(), maxWeightOfWeek));
            entriesMaxTotalWeightOfWeek.add(new Entry(startOfWeek.getTime(), maxTotalWeightOfWeek));
            entriesEstimatedOneRepMaxOfWeek.add(new Entry(startOfWeek.getTime(), estimatedOneRepMaxOfWeek));
            entriesEstimatedOneRepMaxAdditionalWeightOfWeek.add(new Entry(startOfWeek.getTime(), estimatedOneRepMaxAdditionalWeightOfWeek));
            entriesVolumeRepsOfMonth.add(new Entry(startOfMonth.getTime(), repsOfMonth));
            entriesVolumeSetsOfMonth.add(new Entry(startOfMonth.getTime(), setsOfMonth));
            entriesVolumeWeightOfMonth.add(new Entry(startOfMonth.getTime(), totalWeightOfMonth));
            entriesTotalTimeOfMonth.add(new Entry(startOfMonth.getTime(), totalTimeOfMonth));
            entriesAverageTimeOfMonth.add(new Entry(startOfMonth.getTime(), repsOfMonth > 0 ? totalTimeOfMonth / repsOfMonth : 0));
            entriesMinTimeOfMonth.add(new Entry(startOfMonth.getTime(), minTimeOfMonth));
            entriesMaxTimeOfMonth.add(new Entry(startOfMonth.getTime(), maxTimeOfMonth));
            entriesTotalDistanceOfMonth.add(new Entry(startOfMonth.getTime(), totalDistanceOfMonth));
            entriesAverageDistanceOfMonth.add(new Entry(startOfMonth.getTime(), repsOfMonth > 0 ? totalDistanceOfMonth / repsOfMonth : 0));
            entriesMinDistanceOfMonth.add(new Entry(startOfMonth.getTime(), minDistanceOfMonth));
            entriesMaxDistanceOfMonth.add(new Entry(startOfMonth.getTime(), maxDistanceOfMonth));
            entriesMaxWeightOfMonth.add(new Entry(startOfMonth.getTime(), maxWeightOfMonth));
            entriesMaxTotalWeightOfMonth.add(new Entry(startOfMonth.getTime(), maxTotalWeightOfMonth));
            entriesEstimatedOneRepMaxOfMonth.add(new Entry(startOfMonth.getTime(), estimatedOneRepMaxOfMonth));
            entriesEstimatedOneRepMaxAdditionalWeightOfMonth.add(new Entry(startOfMonth.getTime(), estimatedOneRepMaxAdditionalWeightOfMonth));
            // Reps and sets series are built on every load; the others only for the kinds the
            // exercise tracks, which matches what setGrouping charts.
            dataVolumeRepsOfDay = createLineData(entriesVolumeRepsOfDay, "Volume (Reps)");
            dataVolumeRepsOfWeek = createLineData(entriesVolumeRepsOfWeek, "Volume (Reps)");
            dataVolumeRepsOfMonth = createLineData(entriesVolumeRepsOfMonth, "Volume (Reps)");
            dataVolumeSetsOfDay = createLineData(entriesVolumeSetsOfDay, "Volume (Sets)");
            dataVolumeSetsOfWeek = createLineData(entriesVolumeSetsOfWeek, "Volume (Sets)");
            dataVolumeSetsOfMonth = createLineData(entriesVolumeSetsOfMonth, "Volume (Sets)");

            if (exercise.getTrackWeight()) {
                dataVolumeWeightOfDay = createLineData(entriesVolumeWeightOfDay, "Volume (Weight)");
                dataVolumeWeightOfWeek = createLineData(entriesVolumeWeightOfWeek, "Volume (Weight)");
                dataVolumeWeightOfMonth = createLineData(entriesVolumeWeightOfMonth, "Volume (Weight)");
                dataMaxWeightOfDay = createLineData(entriesMaxWeightOfDay, "Max (Weight)");
                dataMaxWeightOfWeek = createLineData(entriesMaxWeightOfWeek, "Max (Weight)");
                dataMaxWeightOfMonth = createLineData(entriesMaxWeightOfMonth, "Max (Weight)");
                dataEstimatedOneRepMaxOfDay = createLineData(entriesEstimatedOneRepMaxOfDay, "Estimated 1RM");
                dataEstimatedOneRepMaxOfWeek = createLineData(entriesEstimatedOneRepMaxOfWeek, "Estimated 1RM");
                dataEstimatedOneRepMaxOfMonth = createLineData(entriesEstimatedOneRepMaxOfMonth, "Estimated 1RM");

                if (exercise.getAddBodyWeight()) {
                    dataMaxTotalWeightOfDay = createLineData(entriesMaxTotalWeightOfDay, "Max total weight");
                    dataMaxTotalWeightOfWeek = createLineData(entriesMaxTotalWeightOfWeek, "Max total weight");
                    dataMaxTotalWeightOfMonth = createLineData(entriesMaxTotalWeightOfMonth, "Max total weight");
                    dataEstimatedOneRepMaxAdditionalWeightOfDay = createLineData(entriesEstimatedOneRepMaxAdditionalWeightOfDay, "Estimated 1RM (Additional weight)");
                    dataEstimatedOneRepMaxAdditionalWeightOfWeek = createLineData(entriesEstimatedOneRepMaxAdditionalWeightOfWeek, "Estimated 1RM (Additional weight)");
                    dataEstimatedOneRepMaxAdditionalWeightOfMonth = createLineData(entriesEstimatedOneRepMaxAdditionalWeightOfMonth, "Estimated 1RM (Additional weight)");
                }
            }

            if (exercise.getTrackTime()) {
                dataTotalTimeOfDay = createLineData(entriesTotalTimeOfDay, "Total (Time)");
                dataTotalTimeOfWeek = createLineData(entriesTotalTimeOfWeek, "Total (Time)");
                dataTotalTimeOfMonth = createLineData(entriesTotalTimeOfMonth, "Total (Time)");
                dataAverageTimeOfDay = createLineData(entriesAverageTimeOfDay, "Average (Time)");
                dataAverageTimeOfWeek = createLineData(entriesAverageTimeOfWeek, "Average (Time)");
                dataAverageTimeOfMonth = createLineData(entriesAverageTimeOfMonth, "Average (Time)");
                dataMinTimeOfDay = createLineData(entriesMinTimeOfDay, "Min (Time)");
                dataMinTimeOfWeek = createLineData(entriesMinTimeOfWeek, "Min (Time)");
                dataMinTimeOfMonth = createLineData(entriesMinTimeOfMonth, "Min (Time)");
                dataMaxTimeOfDay = createLineData(entriesMaxTimeOfDay, "Max (Time)");
                dataMaxTimeOfWeek = createLineData(entriesMaxTimeOfWeek, "Max (Time)");
                dataMaxTimeOfMonth = createLineData(entriesMaxTimeOfMonth, "Max (Time)");
                // Integer division over all reps, or over sets without rep tracking. For example,
                // 125 over 2 gives 62, and the result is 0 when there are none.
                avgTime = totalReps > 0 ? totalTime / totalReps : 0;
            }

            if (exercise.getTrackDistance()) {
                dataTotalDistanceOfDay = createLineData(entriesTotalDistanceOfDay, "Total (Distance)");
                dataTotalDistanceOfWeek = createLineData(entriesTotalDistanceOfWeek, "Total (Distance)");
                dataTotalDistanceOfMonth = createLineData(entriesTotalDistanceOfMonth, "Total (Distance)");
                dataAverageDistanceOfDay = createLineData(entriesAverageDistanceOfDay, "Average (Distance)");
                dataAverageDistanceOfWeek = createLineData(entriesAverageDistanceOfWeek, "Average (Distance)");
                dataAverageDistanceOfMonth = createLineData(entriesAverageDistanceOfMonth, "Average (Distance)");
                dataMinDistanceOfDay = createLineData(entriesMinDistanceOfDay, "Min (Distance)");
                dataMinDistanceOfWeek = createLineData(entriesMinDistanceOfWeek, "Min (Distance)");
                dataMinDistanceOfMonth = createLineData(entriesMinDistanceOfMonth, "Min (Distance)");
                dataMaxDistanceOfDay = createLineData(entriesMaxDistanceOfDay, "Max (Distance)");
                dataMaxDistanceOfWeek = createLineData(entriesMaxDistanceOfWeek, "Max (Distance)");
                dataMaxDistanceOfMonth = createLineData(entriesMaxDistanceOfMonth, "Max (Distance)");
                // 10 over 4 reps gives 2.5. With no reps the result is 0.
                avgDistance = totalReps > 0 ? totalDistance / totalReps : 0;
            }

            return true;
        }

        /**
         * Wraps one series in a single-dataset LineData styled with the exercise's category color.
         * The fill fades from that color at the top to fully transparent at the bottom. Circles
         * and value labels are off, curves are horizontal bezier, and highlighting shows only the
         * vertical line.
         */
        private LineData createLineData(List<Entry> entries, String label) {
            LineDataSet dataSet = new LineDataSet(entries, label);
            dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            dataSet.setCubicIntensity(1f);
            dataSet.setDrawFilled(true);
            int color = exercise.getCategory().getColor();
            // Double-brace initializer: an anonymous GradientDrawable subclass whose instance
            // block sets square corners when it is created.
            dataSet.setFillDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
                    color,
                    Color.argb(0, Color.red(color), Color.green(color), Color.blue(color))}) {{
                        setCornerRadius(0f);
                    }
            });
            dataSet.setDrawCircles(false);
            dataSet.setColors(exercise.getCategory().getColor());
            dataSet.setHighlightEnabled(true);
            dataSet.setDrawHighlightIndicators(true);
            dataSet.setDrawHorizontalHighlightIndicator(false);
            dataSet.setDrawValues(false);
            dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

            List<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(dataSet);

            return new LineData(dataSets);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // loading is cleared before the pending check so the LoadData call below starts a new
            // task instead of being deferred again. Drawing is skipped in that case, because the
            // fields are about to be rebuilt; the progress indicator stays visible until the next
            // load ends.
            loading = false;
            if (reloadPending) {
                reloadPending = false;
                LoadData();
                return;
            }
            // Redraws the charts for the current grouping. setGrouping also writes the grouping
            // back to preferences each time it runs.
            setTitle(exercise.getName());
            setGrouping(grouping);
            updateStatisticTiles();
            circularProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Hands each row's view to its ChartItem. The layout id 0 is never inflated, because getView
     * does not call the superclass.
     */
    private class ChartDataAdapter extends ArrayAdapter<ChartItem> {

        ChartDataAdapter(Context context, List<ChartItem> objects) {
            super(context, 0, objects);
        }

        @Override
        @NonNull
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            //noinspection ConstantConditions
            return getItem(position).getView(position, convertView, getContext());
        }

        @Override
        public int getItemViewType(int position) {
            ChartItem item = getItem(position);
            return item != null ? item.getItemType() : 0;
        }

        @Override
        public int getViewTypeCount() {
            // ListView requires every value that getItemViewType returns to be below this count,
            // so adding a chart item type means raising it.
            return 3;
        }
    }

    /**
     * Stores the timeframe with commit, a synchronous write, and then reloads, since the range
     * start and every series depend on it. A call made during a load is deferred by LoadData.
     */
    private void setTimeframe(Statistics.StatisticsTimeframe timeframe) {
        this.timeframe = timeframe;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("statistics_timeframe", timeframe.name());
        editor.commit();
        LoadData();
    }

    /**
     * This draws only after a load has finished, because it reads exercise and the LineData
     * fields; a running load draws the new grouping when it finishes. Grouping changes need no
     * reload, since day, week and month series are all computed on each load. Each branch clears
     * the list before refilling it and then notifies the adapter.
     */
    private void setGrouping(Statistics.StatisticsGrouping grouping) {
        this.grouping = grouping;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("statistics_grouping", grouping.name());
        editor.commit();
        if (loading) return;

        int color = exercise.getCategory().getColor();

        if (grouping.equals(Statistics.StatisticsGrouping.DAY)) {
            chartItems.clear();
            chartItems.add(new LineChartItem(dataVolumeRepsOfDay, "reps", getApplicationContext(), Statistics.StatisticsGrouping.DAY, color, false));
            chartItems.add(new LineChartItem(dataVolumeSetsOfDay, "sets", getApplicationContext(), Statistics.StatisticsGrouping.DAY, color, false));
            if (exercise.getTrackWeight()) {
                chartItems.add(new LineChartItem(dataVolumeWeightOfDay, unit, getApplicationContext(), Statistics.StatisticsGrouping.DAY, color, false));
                chartItems.add(new LineChartItem(dataMaxWeightOfDay, unit, getApplicationContext(), Statistics.StatisticsGrouping.DAY, color, false));
                if (exercise.getAddBodyWeight()) {
                    chartItems.add(new LineChartItem(dataMaxTotalWeightOfDay, unit, getApplicationContext(), Statistics.StatisticsGrouping.DAY, color, false));
                }
                chartItems.add(new LineChartItem(dataEstimatedOneRepMaxOfDay, unit, getApplicationContext(), Statistics.StatisticsGrouping.DAY, color, false));
                if (exercise.getAddBodyWeight()) {
                    chartItems.add(new LineChartItem(dataEstimatedOneRepMaxAdditionalWeightOfDay, unit, getApplicationContext(), Statistics.StatisticsGrouping.DAY, color, false));
                }
            }
            if (exercise.getTrackTime()) {
                chartItems.add(new LineChartItem(dataTotalTimeOfDay, "", getApplicationContext(), Statistics.StatisticsGrouping.DAY, color, true));
                chartItems.add(new LineChartItem(dataAverageTimeOfDay, "", getApplicationContext(), Statistics.StatisticsGrouping.DAY, color, true));
                chartItems.add(new LineChartItem(dataMinTimeOfDay, "", getApplicationContext(), Statistics.StatisticsGrouping.DAY, color, true));
                chartItems.add(new LineChartItem(dataMaxTimeOfDay, "", getApplicationContext(), Statistics.StatisticsGrouping.DAY, color, true));
            }
            if (exercise.getTrackDistance()) {
                chartItems.add(new LineChartItem(dataTotalDistanceOfDay, exercise.getDistanceUnit(), getApplicationContext(), Statistics.StatisticsGrouping.DAY, color, false));
                chartItems.add(new LineChartItem(dataAverageDistanceOfDay, exercise.getDistanceUnit(), getApplicationContext(), Statistics.StatisticsGrouping.DAY, color, false));
                chartItems.add(new LineChartItem(dataMinDistanceOfDay, exercise.getDistanceUnit(), getApplicationContext(), Statistics.StatisticsGrouping.DAY, color, false));
                chartItems.add(new LineChartItem(dataMaxDistanceOfDay, exercise.getDistanceUnit(), getApplicationContext(), Statistics.StatisticsGrouping.DAY, color, false));
            }
            chartDataAdapter.notifyDataSetChanged();
        } else if (grouping.equals(Statistics.StatisticsGrouping.WEEK)) {
            chartItems.clear();
            chartItems.add(new LineChartItem(dataVolumeRepsOfWeek, "reps", getApplicationContext(), Statistics.StatisticsGrouping.WEEK, color, false));
            chartItems.add(new LineChartItem(dataVolumeSetsOfWeek, "sets", getApplicationContext(), Statistics.StatisticsGrouping.WEEK, color, false));
            if (exercise.getTrackWeight()) {
                chartItems.add(new LineChartItem(dataVolumeWeightOfWeek, unit, getApplicationContext(), Statistics.StatisticsGrouping.WEEK, color, false));
                chartItems.add(new LineChartItem(dataMaxWeightOfWeek, unit, getApplicationContext(), Statistics.StatisticsGrouping.WEEK, color, false));
                if (exercise.getAddBodyWeight()) {
                    chartItems.add(new LineChartItem(dataMaxTotalWeightOfWeek, unit, getApplicationContext(), Statistics.StatisticsGrouping.WEEK, color, false));
                }
                chartItems.add(new LineChartItem(dataEstimatedOneRepMaxOfWeek, unit, getApplicationContext(), Statistics.StatisticsGrouping.WEEK, color, false));
                if (exercise.getAddBodyWeight()) {
                    chartItems.add(new LineChartItem(dataEstimatedOneRepMaxAdditionalWeightOfWeek, unit, getApplicationContext(), Statistics.StatisticsGrouping.WEEK, color, false));
                }
            }
            if (exercise.getTrackTime()) {
                chartItems.add(new LineChartItem(dataTotalTimeOfWeek, "", getApplicationContext(), Statistics.StatisticsGrouping.WEEK, color, true));
                chartItems.add(new LineChartItem(dataAverageTimeOfWeek, "", getApplicationContext(), Statistics.StatisticsGrouping.WEEK, color, true));
                chartItems.add(new LineChartItem(dataMinTimeOfWeek, "", getApplicationContext(), Statistics.StatisticsGrouping.WEEK, color, true));
                chartItems.add(new LineChartItem(dataMaxTimeOfWeek, "", getApplicationContext(), Statistics.StatisticsGrouping.WEEK, color, true));
            }
            if (exercise.getTrackDistance()) {
                chartItems.add(new LineChartItem(dataTotalDistanceOfWeek, exercise.getDistanceUnit(), getApplicationContext(), Statistics.StatisticsGrouping.WEEK, color, false));
                chartItems.add(new LineChartItem(dataAverageDistanceOfWeek, exercise.getDistanceUnit(), getApplicationContext(), Statistics.StatisticsGrouping.WEEK, color, false));
                chartItems.add(new LineChartItem(dataMinDistanceOfWeek, exercise.getDistanceUnit(), getApplicationContext(), Statistics.StatisticsGrouping.WEEK, color, false));
                chartItems.add(new LineChartItem(dataMaxDistanceOfWeek, exercise.getDistanceUnit(), getApplicationContext(), Statistics.StatisticsGrouping.WEEK, color, false));
            }
            chartDataAdapter.notifyDataSetChanged();
        } else if (grouping.equals(Statistics.StatisticsGrouping.MONTH)) {
            chartItems.clear();
            chartItems.add(new LineChartItem(dataVolumeRepsOfMonth, "reps", getApplicationContext(), Statistics.StatisticsGrouping.MONTH, color, false));
            chartItems.add(new LineChartItem(dataVolumeSetsOfMonth, "sets", getApplicationContext(), Statistics.StatisticsGrouping.MONTH, color, false));
            if (exercise.getTrackWeight()) {
                chartItems.add(new LineChartItem(dataVolumeWeightOfMonth, unit, getApplicationContext(), Statistics.StatisticsGrouping.MONTH, color, false));
                chartItems.add(new LineChartItem(dataMaxWeightOfMonth, unit, getApplicationContext(), Statistics.StatisticsGrouping.MONTH, color, false));
                if (exercise.getAddBodyWeight()) {
                    chartItems.add(new LineChartItem(dataMaxTotalWeightOfMonth, unit, getApplicationContext(), Statistics.StatisticsGrouping.MONTH, color, false));
                }
                chartItems.add(new LineChartItem(dataEstimatedOneRepMaxOfMonth, unit, getApplicationContext(), Statistics.StatisticsGrouping.MONTH, color, false));
                if (exercise.getAddBodyWeight()) {
                    chartItems.add(new LineChartItem(dataEstimatedOneRepMaxAdditionalWeightOfMonth, unit, getApplicationContext(), Statistics.StatisticsGrouping.MONTH, color, false));
                }
            }
            if (exercise.getTrackTime()) {
                chartItems.add(new LineChartItem(dataTotalTimeOfMonth, "", getApplicationContext(), Statistics.StatisticsGrouping.MONTH, color, true));
                chartItems.add(new LineChartItem(dataAverageTimeOfMonth, "", getApplicationContext(), Statistics.StatisticsGrouping.MONTH, color, true));
                chartItems.add(new LineChartItem(dataMinTimeOfMonth, "", getApplicationContext(), Statistics.StatisticsGrouping.MONTH, color, true));
                chartItems.add(new LineChartItem(dataMaxTimeOfMonth, "", getApplicationContext(), Statistics.StatisticsGrouping.MONTH, color, true));
            }
            if (exercise.getTrackDistance()) {
                chartItems.add(new LineChartItem(dataTotalDistanceOfMonth, exercise.getDistanceUnit(), getApplicationContext(), Statistics.StatisticsGrouping.MONTH, color, false));
                chartItems.add(new LineChartItem(dataAverageDistanceOfMonth, exercise.getDistanceUnit(), getApplicationContext(), Statistics.StatisticsGrouping.MONTH, color, false));
                chartItems.add(new LineChartItem(dataMinDistanceOfMonth, exercise.getDistanceUnit(), getApplicationContext(), Statistics.StatisticsGrouping.MONTH, color, false));
                chartItems.add(new LineChartItem(dataMaxDistanceOfMonth, exercise.getDistanceUnit(), getApplicationContext(), Statistics.StatisticsGrouping.MONTH, color, false));
            }
            chartDataAdapter.notifyDataSetChanged();
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Check marks come from the restored fields, so the menu matches the stored choices when
        // it opens.
        getMenuInflater().inflate(R.menu.menu_statistics, menu);

        if (timeframe == Statistics.StatisticsTimeframe.MONTH) {
            menu.findItem(R.id.statistics_menu_timeframe_month).setChecked(true);
        } else if (timeframe == Statistics.StatisticsTimeframe.THREE_MONTHS) {
            menu.findItem(R.id.statistics_menu_timeframe_three_months).setChecked(true);
        } else if (timeframe == Statistics.StatisticsTimeframe.YEAR) {
            menu.findItem(R.id.statistics_menu_timeframe_year).setChecked(true);
        } else if (timeframe == Statistics.StatisticsTimeframe.ALL) {
            menu.findItem(R.id.statistics_menu_timeframe_all).setChecked(true);
        }

        if (grouping == Statistics.StatisticsGrouping.DAY) {
            menu.findItem(R.id.statistics_menu_day).setChecked(true);
        } else if (grouping == Statistics.StatisticsGrouping.WEEK) {
            menu.findItem(R.id.statistics_menu_week).setChecked(true);
        } else if (grouping == Statistics.StatisticsGrouping.MONTH) {
            menu.findItem(R.id.statistics_menu_month).setChecked(true);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each branch applies the choice and then checks the item itself. Timeframe items reload
        // the data, while grouping items only redraw.
        final int itemId = item.getItemId();
        if (itemId == R.id.statistics_menu_timeframe_month) {
            setTimeframe(Statistics.StatisticsTimeframe.MONTH);
            item.setChecked(true);
            return true;
        } else if (itemId == R.id.statistics_menu_timeframe_three_months) {
            setTimeframe(Statistics.StatisticsTimeframe.THREE_MONTHS);
            item.setChecked(true);
            return true;
        } else if (itemId == R.id.statistics_menu_timeframe_year) {
            setTimeframe(Statistics.StatisticsTimeframe.YEAR);
            item.setChecked(true);
            return true;
        } else if (itemId == R.id.statistics_menu_timeframe_all) {
            setTimeframe(Statistics.StatisticsTimeframe.ALL);
            item.setChecked(true);
            return true;
        } else if (itemId == R.id.statistics_menu_day) {
            setGrouping(Statistics.StatisticsGrouping.DAY);
            item.setChecked(true);
            return true;
        } else if (itemId == R.id.statistics_menu_week) {
            setGrouping(Statistics.StatisticsGrouping.WEEK);
            item.setChecked(true);
            return true;
        } else if (itemId == R.id.statistics_menu_month) {
            setGrouping(Statistics.StatisticsGrouping.MONTH);
            item.setChecked(true);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Same dispatch for the popup listener. Only the first two branches return directly; the
        // other matched branches fall through to the final return true, and unknown ids go to the
        // superclass's onOptionsItemSelected.
        final int itemId = item.getItemId();
        if (itemId == R.id.statistics_menu_timeframe_month) {
            setTimeframe(Statistics.StatisticsTimeframe.MONTH);
            item.setChecked(true);
            return true;
        } else if (itemId == R.id.statistics_menu_timeframe_three_months) {
            setTimeframe(Statistics.StatisticsTimeframe.THREE_MONTHS);
            item.setChecked(true);
            return true;
        } else if (itemId == R.id.statistics_menu_timeframe_year) {
            setTimeframe(Statistics.StatisticsTimeframe.YEAR);
            item.setChecked(true);
        } else if (itemId == R.id.statistics_menu_timeframe_all) {
            setTimeframe(Statistics.StatisticsTimeframe.ALL);
            item.setChecked(true);
        } else if (itemId == R.id.statistics_menu_day) {
            setGrouping(Statistics.StatisticsGrouping.DAY);
            item.setChecked(true);
        } else if (itemId == R.id.statistics_menu_week) {
            setGrouping(Statistics.StatisticsGrouping.WEEK);
            item.setChecked(true);
        } else if (itemId == R.id.statistics_menu_month) {
            setGrouping(Statistics.StatisticsGrouping.MONTH);
            item.setChecked(true);
        } else {
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * SRC_IN keeps the background's shape and alpha and paints it in the category color.
     */
    private void initializeStatisticTile(CardView card) {
        card.getBackground().setColorFilter(exercise.getCategory().getColor(), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Call this only after a finished load, since it reads exercise and the record fields. Count,
     * total reps and total sets are always shown, and the other tiles show or hide according to
     * the exercise's track flags.
     */
    private void updateStatisticTiles() {

        initializeStatisticTile(cvCount);
        initializeStatisticTile(cvMaxWeight);
        initializeStatisticTile(cvMaxReps);
        initializeStatisticTile(cvTotalReps);
        initializeStatisticTile(cvTotalSets);
        initializeStatisticTile(cvAvgTime);
        initializeStatisticTile(cvMaxTime);
        initializeStatisticTile(cvMinTime);
        initializeStatisticTile(cvTotalTime);
        initializeStatisticTile(cvAvgDistance);
        initializeStatisticTile(cvMaxDistance);
        initializeStatisticTile(cvMinDistance);
        initializeStatisticTile(cvTotalDistance);

        cvCount.setVisibility(View.VISIBLE);
        txtCount.setText(String.valueOf(workoutCount));

        cvTotalReps.setVisibility(View.VISIBLE);
        txtTotalReps.setText(String.valueOf(totalReps));

        cvTotalSets.setVisibility(View.VISIBLE);
        txtTotalSets.setText(String.valueOf(totalSets));

        if (exercise.getTrackWeight()) {
            cvMaxWeight.setVisibility(View.VISIBLE);
            // maxWeight includes body weight when the exercise adds it, unlike the max weight
            // chart. Its date is null when no set raised the record above 0 in this load.
            txtMaxWeight.setText(StarkHelper.getFormatter().format(maxWeight) + " " + unit);
            txtMaxWeightDate.setText(maxWeightDate);
        } else {
            cvMaxWeight.setVisibility(View.GONE);
        }

        if (exercise.getTrackReps()) {
            cvMaxReps.setVisibility(View.VISIBLE);
            txtMaxReps.setText(String.valueOf(maxReps));
            txtMaxRepsDate.setText(maxRepsDate);
        } else {
            cvMaxReps.setVisibility(View.GONE);
        }

        if (exercise.getTrackTime()) {
            cvAvgTime.setVisibility(View.VISIBLE);
            // All four time tiles take whole seconds and format them through the helper.
            txtAvgTime.setText(StarkHelper.secondsToHumanReadableTime(avgTime));
            cvMaxTime.setVisibility(View.VISIBLE);
            txtMaxTime.setText(StarkHelper.secondsToHumanReadableTime(maxTime));
            txtMaxTimeDate.setText(maxTimeDate);

            cvMinTime.setVisibility(View.VISIBLE);
            txtMinTime.setText(StarkHelper.secondsToHumanReadableTime(minTime));
            txtMinTimeDate.setText(minTimeDate);
            cvTotalTime.setVisibility(View.VISIBLE);
            txtTotalTime.setText(StarkHelper.secondsToHumanReadableTime(totalTime));
        } else {
            cvAvgTime.setVisibility(View.GONE);
            cvMaxTime.setVisibility(View.GONE);
            cvMinTime.setVisibility(View.GONE);
            cvTotalTime.setVisibility(View.GONE);
        }

        if (exercise.getTrackDistance()) {
            cvAvgDistance.setVisibility(View.VISIBLE);
            // Average distance is shown without a unit, while the max, min and total distance
            // tiles append the exercise's distance unit.
            txtAvgDistance.setText(StarkHelper.getFormatter().format(avgDistance));
            cvMaxDistance.setVisibility(View.VISIBLE);
            txtMaxDistance.setText(StarkHelper.getFormatter().format(maxDistance) + " " + exercise.getDistanceUnit());
            txtMaxDistanceDate.setText(maxDistanceDate);

            cvMinDistance.setVisibility(View.VISIBLE);
            txtMinDistance.setText(StarkHelper.getFormatter().format(minDistance) + " " + exercise.getDistanceUnit());
            txtMinDistanceDate.setText(minDistanceDate);
            cvTotalDistance.setVisibility(View.VISIBLE);
            txtTotalDistance.setText(StarkHelper.getFormatter().format(totalDistance) + " " + exercise.getDistanceUnit());
        } else {
            cvAvgDistance.setVisibility(View.GONE);
            cvMaxDistance.setVisibility(View.GONE);
            cvMinDistance.setVisibility(View.GONE);
            cvTotalDistance.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        EventBus.getDefault().postSticky(new RequestReviewEvent());
        super.onBackPressed();
    }

    /**
     * Runs only for non-premium users. It initializes the ads SDK with an empty callback and
     * requests a banner for the view that setupFreeOrPremiumLayout made visible.
     */
    private void initializeMobileAdsSdk() {
        if (!PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("premium", false)) {
            MobileAds.initialize(this, initializationStatus -> { });

            AdView adView = findViewById(R.id.adViewExerciseStatistics);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    @Override
    protected void onDestroy() {
        ((AdView) findViewById(R.id.adViewExerciseStatistics)).destroy();
        super.onDestroy();
    }

    /**
     * Reserves a bottom margin equal to the smart banner height for free users, so the content
     * sits above the ad; premium users get no margin. The cast needs the root's parent to be a
     * CoordinatorLayout, and the params are changed in place before the first layout pass.
     */
    private void setupFreeOrPremiumLayout() {
        boolean isPremium = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("premium", false);

        LinearLayout root = findViewById(R.id.layout_exercise_statistics);
        CoordinatorLayout.LayoutParams params;

        if (!isPremium) {
            AdView adView = findViewById(R.id.adViewExerciseStatistics);
            adView.setVisibility(View.VISIBLE);

            params = (CoordinatorLayout.LayoutParams)root.getLayoutParams();
            params.setMargins(0, 0, 0, AdSize.SMART_BANNER.getHeightInPixels(this));

        } else {
            params = (CoordinatorLayout.LayoutParams)root.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
        }
    }
}
