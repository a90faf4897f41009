/*
 * Shows an exercise's best lift for each rep count from 1 to 10. A background task loads the
 * exercise whose id came with the intent and walks every logged day in date order. For each rep
 * count it keeps the heaviest non-plan set, adding the latest body-weight measurement when the
 * exercise counts body weight. It then turns these into one record per rep count and shows them in
 * a list and in a line chart whose x axis holds negated rep counts. Timeframe and grouping are
 * read from shared preferences and written back to them, and the premium flag there decides
 * whether an ad banner is shown.
 */
package com.selnevio.stark;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.selnevio.stark.Chart.ChartItem;
import com.selnevio.stark.Chart.LineChartItem;
import com.selnevio.stark.Models.Day;
import com.selnevio.stark.Models.DayDao;
import com.selnevio.stark.Models.Exercise;
import com.selnevio.stark.Models.Measurement;
import com.selnevio.stark.Models.MeasurementDao;
import com.selnevio.stark.Models.Set;
import com.selnevio.stark.Models.Workout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;

public class ExerciseRecordsActivity extends AppCompatActivity {
    SharedPreferences preferences;
    /**
     * Intent extra key that carries the id of the exercise to show.
     */
    private static final String EXERCISE_ID = "ExerciseId";
    private ImageView imgToolbarGrouping;

    private LineChart lineChart;
    private ArrayList<ChartItem> chartItems;
    private ListView listViewGraphs;
    private RecyclerView recordList;
    private RecyclerView workoutList;
    private GradientCircularProgressIndicator circularProgress;

    /**
     * Restored from shared preferences in onCreate; the setters write them back before acting on
     * them.
     */
    private Statistics.StatisticsTimeframe timeframe;
    private Statistics.StatisticsGrouping grouping;
    /**
     * One series per metric and grouping; setGrouping picks the day, week or month member of each
     * trio.
     */
    private LineData dataVolumeRepsOfDay, dataVolumeRepsOfWeek, dataVolumeRepsOfMonth;
    private LineData dataVolumeWeightOfDay, dataVolumeWeightOfWeek, dataVolumeWeightOfMonth;
    private LineData dataEstimatedOneRepMaxOfDay, dataEstimatedOneRepMaxOfWeek, dataEstimatedOneRepMaxOfMonth;
    private LineData dataEstimatedOneRepMaxAdditionalWeightOfDay, dataEstimatedOneRepMaxAdditionalWeightOfWeek, dataEstimatedOneRepMaxAdditionalWeightOfMonth;
    private LineData dataMaxWeightOfDay, dataMaxWeightOfWeek, dataMaxWeightOfMonth;
    private LineData dataMaxTotalWeightOfDay, dataMaxTotalWeightOfWeek, dataMaxTotalWeightOfMonth;
    private ChartDataAdapter chartDataAdapter;


    private Exercise exercise;
    /**
     * Reset at the start of each load and shown by updateStatisticTiles.
     */
    private long workoutCount;
    private double maxWeight;
    private int maxReps;
    private String maxWeightDate;
    private String maxRepsDate;
    private String unit;

    private TextView txtCount;
    private TextView txtMaxWeight;
    private TextView txtMaxWeightDate;
    private TextView txtMaxReps;
    private TextView txtMaxRepsDate;

    private long exerciseId;
    /**
     * Index k holds the heaviest set with at least k+1 reps, counting only sets of up to 10 reps.
     * Filled in doInBackground and read in onPostExecute.
     */
    private List<Set> rmSets;

    List<Workout> workouts = null;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_records);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // Falls back to -1 when the intent has no exercise id.
        exerciseId = getIntent().getLongExtra(EXERCISE_ID, -1);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Stores the enum constant name, defaulting to YEAR and WEEK. valueOf throws
        // IllegalArgumentException if the stored string names no constant.
        timeframe = Statistics.StatisticsTimeframe.valueOf(preferences.getString("statistics_timeframe", Statistics.StatisticsTimeframe.YEAR.name()));
        grouping = Statistics.StatisticsGrouping.valueOf(preferences.getString("statistics_grouping", Statistics.StatisticsGrouping.WEEK.name()));
        // Must be found before LoadData, because AsyncTask.execute runs onPreExecute at once on
        // this thread and that method shows this view.
        circularProgress = findViewById(R.id.circularProgress);
        circularProgress.setVisibility(View.GONE);
        initializeMobileAdsSdk();
        setupFreeOrPremiumLayout();

        // Defaults to "lbs"; used as the label suffix for chart items, tiles and the records list.
        unit = preferences.getString("weight_unit", "lbs");

        // The load starts before lineChart and recordList are looked up. This works because
        // onPostExecute is delivered on the main thread, so it cannot run before onCreate returns.
        LoadData();


        lineChart = findViewById(R.id.line_chart);

        Description desc = lineChart.getDescription();
        desc.setEnabled(false);

        lineChart.setDrawGridBackground(false);
        lineChart.setNoDataText("");

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawLabels(true);
        // A granularity of 1 keeps the axis labels on whole rep counts.
        xAxis.setGranularity(1f);
        xAxis.setDrawAxisLine(true);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Chart x values are negated rep counts, so x = -3 is printed as "3RM".
                return String.format("%.0fRM", -value);
            }
        });
        // Ten labels match the most records a load can produce, one for each rep count from 1 to
        // 10.
        xAxis.setLabelCount(10);
        xAxis.setAvoidFirstLastClipping(false);

        lineChart.getAxisLeft().setLabelCount(5, false);
        YAxis yAxisRight = lineChart.getAxisRight();
        yAxisRight.setLabelCount(5, false);
        yAxisRight.setDrawGridLines(false);
        lineChart.animateY(800);

        recordList = findViewById(R.id.record_list);


    }

    /**
     * Each call starts a new task, which runs every query again from scratch.
     */
    private void LoadData() {
        new AsyncTaskLoadData().execute(exerciseId);
    }

    /**
     * commit writes the preference before the reload starts.
     */
    private void setTimeframe(Statistics.StatisticsTimeframe timeframe) {
        this.timeframe = timeframe;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("statistics_timeframe", timeframe.name());
        editor.commit();
        LoadData();
    }


    /**
     * Rebuilds the chart list for the chosen grouping. It needs exercise, chartItems and
     * chartDataAdapter already set. The order is reps, volume, max weight, estimated 1RM. The body-weight series
     * are added only when the exercise adds body weight.
     */
    private void setGrouping(Statistics.StatisticsGrouping grouping) {
        this.grouping = grouping;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("statistics_grouping", grouping.name());
        editor.commit();
        // All chart items share the colour of the exercise's category.
        int dataColor = exercise.getCategory().getColor();

        // Any grouping other than DAY, WEEK or MONTH leaves chartItems unchanged and sends no
        // notify.
        if (grouping.equals(Statistics.StatisticsGrouping.DAY)) {
            chartItems.clear();
            chartItems.add(new LineChartItem(dataVolumeRepsOfDay, "reps", getApplicationContext(), grouping, dataColor, false));
            chartItems.add(new LineChartItem(dataVolumeWeightOfDay, unit, getApplicationContext(), grouping, dataColor, false));
            chartItems.add(new LineChartItem(dataMaxWeightOfDay, unit, getApplicationContext(), grouping, dataColor, false));
            // With body weight each branch adds six items; without it, four.
            if (exercise.getAddBodyWeight()) {
                chartItems.add(new LineChartItem(dataMaxTotalWeightOfDay, unit, getApplicationContext(), grouping, dataColor, false));
            }
            chartItems.add(new LineChartItem(dataEstimatedOneRepMaxOfDay, unit, getApplicationContext(), grouping, dataColor, false));
            if (exercise.getAddBodyWeight()) {
                chartItems.add(new LineChartItem(dataEstimatedOneRepMaxAdditionalWeightOfDay, unit, getApplicationContext(), grouping, dataColor, false));
            }
            chartDataAdapter.notifyDataSetChanged();

        }
        else if (grouping.equals(Statistics.StatisticsGrouping.WEEK)) {
            chartItems.clear();
            chartItems.add(new LineChartItem(dataVolumeRepsOfWeek, "reps", getApplicationContext(), grouping, dataColor, false));
            chartItems.add(new LineChartItem(dataVolumeWeightOfWeek, unit, getApplicationContext(), grouping, dataColor, false));
            chartItems.add(new LineChartItem(dataMaxWeightOfWeek, unit, getApplicationContext(), grouping, dataColor, false));
            if (exercise.getAddBodyWeight()) {
                chartItems.add(new LineChartItem(dataMaxTotalWeightOfWeek, unit, getApplicationContext(), grouping, dataColor, false));
            }
            chartItems.add(new LineChartItem(dataEstimatedOneRepMaxOfWeek, unit, getApplicationContext(), grouping, dataColor, false));
            if (exercise.getAddBodyWeight()) {
                chartItems.add(new LineChartItem(dataEstimatedOneRepMaxAdditionalWeightOfWeek, unit, getApplicationContext(), grouping, dataColor, false));
            }
            chartDataAdapter.notifyDataSetChanged();

        }
        else if (grouping.equals(Statistics.StatisticsGrouping.MONTH)) {
            chartItems.clear();
            chartItems.add(new LineChartItem(dataVolumeRepsOfMonth, "reps", getApplicationContext(), grouping, dataColor, false));
            chartItems.add(new LineChartItem(dataVolumeWeightOfMonth, unit, getApplicationContext(), grouping, dataColor, false));
            chartItems.add(new LineChartItem(dataMaxWeightOfMonth, unit, getApplicationContext(), grouping, dataColor, false));
            if (exercise.getAddBodyWeight()) {
                chartItems.add(new LineChartItem(dataMaxTotalWeightOfMonth, unit, getApplicationContext(), grouping, dataColor, false));
            }

            chartItems.add(new LineChartItem(dataEstimatedOneRepMaxOfMonth, unit, getApplicationContext(), grouping, dataColor, false));
            if (exercise.getAddBodyWeight()) {
                chartItems.add(new LineChartItem(dataEstimatedOneRepMaxAdditionalWeightOfMonth, unit, getApplicationContext(), grouping, dataColor, false));
            }
            chartDataAdapter.notifyDataSetChanged();
        }
    }

    /**
     * String.valueOf on the double shows a whole weight with one decimal, e.g. 100 becomes "100.0
     * lbs". The date fields are null right after a load resets them.
     */
    private void updateStatisticTiles() {
        txtCount.setText(String.valueOf(workoutCount));
        txtMaxWeight.setText(String.valueOf(maxWeight) + " " + unit);
        txtMaxWeightDate.setText(maxWeightDate);
        txtMaxReps.setText(String.valueOf(maxReps));
        txtMaxRepsDate.setText(maxRepsDate);
    }

    private void initializeMobileAdsSdk() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The flag defaults to false, so ads load unless premium is set.
        boolean isPremium = settings.getBoolean("premium", false);

        if (!isPremium) {
            // The completion listener does nothing, and the ad request below is sent without
            // waiting for it.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            AdView adView = findViewById(R.id.adViewRecords);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    @Override
    protected void onDestroy() {
        ((AdView) findViewById(R.id.adViewRecords)).destroy();
        super.onDestroy();
    }

    private void setupFreeOrPremiumLayout() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        boolean isPremium = settings.getBoolean("premium", false);

        NestedScrollView mainContentLayout = findViewById(R.id.content_entries);

        if (!isPremium) {
            // Free users get a visible banner and a bottom margin the height of a smart banner, so
            // the banner does not cover the scrolling content. Premium users get no margin.
            AdView mAdView = findViewById(R.id.adViewRecords);
            mAdView.setVisibility(View.VISIBLE);
            ((CoordinatorLayout.LayoutParams) mainContentLayout.getLayoutParams()).setMargins(0, 0, 0, AdSize.SMART_BANNER.getHeightInPixels(this));
        }
        else {
            ((CoordinatorLayout.LayoutParams) mainContentLayout.getLayoutParams()).setMargins(0, 0, 0, 0);
        }
    }

    /**
     * Takes the exercise id and publishes no progress. Its results go into activity fields, not
     * the Boolean, which is always true.
     */
    private class AsyncTaskLoadData extends AsyncTask<Long, String, Boolean>
    {

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            circularProgress.setVisibility(View.VISIBLE);
        }

        @Override
        protected Boolean doInBackground(Long... params) {
            // Clears the values from any earlier load so a reload starts from zero.
            workoutCount = 0;
            maxWeight = 0;
            maxWeightDate = null;
            maxReps = 0;
            maxRepsDate = null;
            SimpleDateFormat fmtWeekOfYear = new SimpleDateFormat("ww");
            SimpleDateFormat fmtMonth = new SimpleDateFormat("MMM");

            double bodyWeight = 0.0;
            // params[0] is the exerciseId passed by LoadData.
            exercise = ((StarkApp)getApplication()).getDaoSession().getExerciseDao().load(params[0]);

            // Get all the data points
            QueryBuilder.LOG_SQL = true;
            QueryBuilder<Measurement> query = ((StarkApp)getApplication()).getDaoSession().getMeasurementDao().queryBuilder();
            // Measurements with type id 1 supply the body weight used below.
            query.where(MeasurementDao.Properties.MeasurementTypeId.eq(1));
            List<Measurement> measurements = query.orderAsc(MeasurementDao.Properties.Date).list();

            // Days are in ascending date order, so when two sets tie for a rep count the earlier
            // one is kept.
            List<Day> days = ((StarkApp)getApplication()).getDaoSession().getDayDao().queryBuilder().orderAsc(DayDao.Properties.Date).list();

            Map<Integer, Set> bestSets = new HashMap<>();

            for (Day day : days) {
                if (exercise.getAddBodyWeight()) {
                    for (Measurement m : measurements) {
                        // Measurements are sorted by date, so the scan stops at the first later
                        // one and leaves the latest value on or before this day. With 80 on the
                        // 1st and 82 on the 10th, a day on the 5th gets 80. bodyWeight carries
                        // over between days and stays 0.0 before the first measurement.
                        if (m.getDate().before(day.getDate()) || m.getDate().equals(day.getDate())) {
                            bodyWeight = m.getValue();
                        } else {
                            break;
                        }
                    }
                }

                for (Workout workout : day.getWorkouts()) {
                    // Workouts without an exercise are skipped; the rest are matched with equals.
                    if (workout.getExercise() != null && workout.getExercise().equals(exercise)) {
                        for (Set set : workout.getSets()) {
                            // Planned sets are not real lifts, so they cannot become records.
                            if (set.getIsPlan()) continue;

                            // Stamps each set with its day's date before it can become a record.
                            set.setCreated(day.getDate());



                            double weight = set.getWeight();
                            if (exercise.getAddBodyWeight())
                                set.setBodyWeight(bodyWeight);

                            int reps = set.getReps();
                            // Keeps the heaviest set per exact rep count, with body weight added
                            // when the exercise uses it. Only a strictly heavier set replaces the
                            // current one: 5 reps at 100 then 100 keeps the first, and a later 105
                            // replaces it.
                            if (bestSets.get(reps) == null) {
                                bestSets.put(reps, set);
                            } else {
                                if (exercise.getAddBodyWeight()) {
                                    if (set.getWeight()+set.getBodyWeight() > bestSets.get(reps).getWeight()+bestSets.get(reps).getBodyWeight()) {
                                        bestSets.put(reps, set);
                                    }
                                }
                                else {
                                    if (set.getWeight() > bestSets.get(reps).getWeight()) {
                                        bestSets.put(reps, set);
                                    }
                                }
                            }

                        }

                    }
                }
            }

            rmSets = new ArrayList<>();
            Set heaviestRmSet = null;
            // Going down from 10 reps keeps a running maximum, so the record for i reps is the
            // heaviest set with i to 10 reps. For best sets {8: 60, 5: 50, 3: 70}, reps 8 down to
            // 4 get 60 and reps 3 down to 1 get 70.
            for (int i=10; i>=1; i--) {
                Set testSet = bestSets.get(i);
                if (testSet != null) {
                    if (heaviestRmSet == null)
                        heaviestRmSet = testSet;
                    else {
                        if (exercise.getAddBodyWeight()) {
                            if (testSet.getWeight()+testSet.getBodyWeight() > heaviestRmSet.getWeight()+heaviestRmSet.getBodyWeight())
                                heaviestRmSet = testSet;

                        }
                        else {
                            if (testSet.getWeight() > heaviestRmSet.getWeight())
                                heaviestRmSet = testSet;
                        }
                    }
                }

                if (heaviestRmSet != null) {
                    // Prepending turns the order into 1 rep first. After the first hit, every
                    // lower i also adds an entry, so there are no gaps: the example gives eight
                    // entries, where index k means k+1 reps.
                    rmSets.add(0, heaviestRmSet);
                }
            }

            return true;
        }

        private LineData createLineData(List<Entry> values, String label) {
            LineDataSet dataSet = new LineDataSet(values, label);
            dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            dataSet.setCubicIntensity(1f);
            dataSet.setDrawFilled(true);

            int dataColor = exercise.getCategory().getColor();
            int color1 = dataColor;
            // Same RGB as the category colour with alpha 0, so the fill fades from the full colour
            // at the top to transparent at the bottom.
            int color2 = Color.argb(0, Color.red(dataColor), Color.green(dataColor), Color.blue(dataColor));

            // create a drawable resource that changes the color gradient
            GradientDrawable gradient = new GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM, new int[] {color1,color2});
            gradient.setCornerRadius(0f);
            dataSet.setFillDrawable(gradient);
            dataSet.setDrawCircles(false);
            dataSet.setColors(new int[]{exercise.getCategory().getColor()});
            dataSet.setHighlightEnabled(false);
            dataSet.setDrawHighlightIndicators(true);
            dataSet.setDrawHorizontalHighlightIndicator(false);
            dataSet.setDrawValues(false);
            // Draws the line as a horizontal bezier with no circles, values or highlight.
            dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

            List<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(dataSet);
            return new LineData(dataSets);
        }

        @Override
        protected void onPostExecute(Boolean result)
        {
            super.onPostExecute(result);

            // Builds a fresh adapter for each load, passing the unit and body-weight flag so rows
            // can show the same totals.
            recordList.setAdapter(new RecordsAdapter(rmSets, unit, exercise.getAddBodyWeight(), getApplicationContext()));
            recordList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));


            List<Entry> entries  =  new ArrayList<Entry>();
            // Walking from the end gives x values in ascending order: eight records give x = -8 up
            // to -1.
            for (int i=rmSets.size()-1; i>=0; i--) {
                Set set = rmSets.get(i);
                // Plots the same total that was used to pick the record.
                float weight = exercise.getAddBodyWeight()
                        ? (float) (set.getWeight() + set.getBodyWeight())
                        : (float) set.getWeight();
                // x = -(k+1), so the 1-rep record sits at the right end and the highest rep count
                // at the left.
                entries.add(new Entry(-i-1, weight));
            }

            LineData data = createLineData(entries, exercise.getName());

            lineChart.setData(data);
            // Redraws the chart with the new data.
            lineChart.invalidate();

            circularProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Hands each position's view to its ChartItem, passing the position and any recycled view.
     */
    private class ChartDataAdapter extends ArrayAdapter<ChartItem> {

        ChartDataAdapter(Context context, List<ChartItem> objects) {
            super(context, 0, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            //noinspection ConstantConditions
            return getItem(position).getView(position, convertView, getContext());
        }

        @Override
        public int getItemViewType(int position) {
            // return the views type
            ChartItem item = getItem(position);
            // A missing item falls back to view type 0.
            return item != null ? item.getItemType() : 0;
        }

        @Override
        public int getViewTypeCount() {
            // Each ChartItem's getItemType must return a value from 0 to 2 to fit this count.
            return 3; // we have 3 different item-types
        }
    }

}
