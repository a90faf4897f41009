/*
 * Shows the history of one measurement type: a date-based line chart with an optional goal line,
 * summary statistics, and a list whose rows open an edit dialog on tap or an edit/delete popup on
 * long press. onCreate reads the MeasurementType from the launching intent, sets up the chart and
 * list handlers, then calls refresh(). refresh() is the single reload path: it reloads the type's
 * data, rebuilds the adapter, the `measurements` field, the chart data and the statistic texts.
 * The tap, long-press and button handlers store their target in `selectedMeasurement` before
 * opening a dialog or popup that reads it. Deleting posts a MeasurementTypeChangedEvent, which
 * this activity also receives through EventBus and answers with another refresh().
 */
package com.selnevio.stark;

import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selnevio.stark.Chart.StatisticsMarkerView;
import com.selnevio.stark.Events.MeasurementTypeChangedEvent;
import com.selnevio.stark.Models.Measurement;
import com.selnevio.stark.Models.MeasurementType;
import com.selnevio.stark.ValueFormatters.DayAxisValueFormatter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeasurementsActivity extends AppCompatActivity implements PopupMenu.OnMenuItemClickListener {
    private DatabaseHelper mDatabaseHelper;
    /**
     * Target of the edit dialog and the delete confirmation; each tap, long press and the add
     * button set it before anything reads it.
     */
    private Measurement selectedMeasurement;
    private MeasurementType measurementType;
    private MeasurementAdapter measurementAdapter;
    /**
     * Rebuilt by every refresh(); the list's click handlers look up the tapped row by its position
     * in this list, and createLineData() plots it.
     */
    private List<Measurement> measurements;
    private RecyclerView measurementsList;
    private PopupMenu popup;
    private LineChart lineChart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measurements);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        mDatabaseHelper = new DatabaseHelper(((StarkApp) this.getApplication()).getDaoSession());
        // The activity must be started with extras holding a serializable MeasurementType under
        // the key "MeasurementType", otherwise this line throws.
        measurementType = (MeasurementType) this.getIntent().getExtras().getSerializable("MeasurementType");
        measurements = measurementType.getFilteredMeasurements();
        setTitle(measurementType.getName());

        lineChart = findViewById(R.id.line_chart);
        lineChart.getDescription().setEnabled(false);

        lineChart.setDrawGridBackground(false);
        lineChart.setNoDataText("");

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setLabelRotationAngle(-45);
        // X values are epoch milliseconds (see createLineData), so a granularity of one day keeps
        // adjacent axis labels at least a day apart.
        xAxis.setGranularity(DateUtils.DAY_IN_MILLIS);
        xAxis.setDrawAxisLine(true);
        DayAxisValueFormatter formatter = new DayAxisValueFormatter(lineChart);
        formatter.setGrouping(Statistics.StatisticsGrouping.DAY);
        xAxis.setValueFormatter(formatter);
        xAxis.setLabelCount(5);


        YAxis yAxisLeft = lineChart.getAxisLeft();
        yAxisLeft.setLabelCount(5, false);
        // Show only a goal line if goal exists
        if(measurementType.getGoal() != null) {
            // The goal becomes a dashed horizontal limit line at the goal value on the left axis,
            // which is the axis the data set is bound to.
            LimitLine goalLine = new LimitLine((float)measurementType.getGoal().doubleValue(), "Goal");
            goalLine.setLineWidth(4f);
            goalLine.enableDashedLine(10f, 10f, 0f);
            goalLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
            goalLine.setTextSize(10f);
            yAxisLeft.addLimitLine(goalLine);
        }


        YAxis yAxisRight = lineChart.getAxisRight();
        yAxisRight.setLabelCount(5, false);
        yAxisRight.setDrawGridLines(false);

        lineChart.animateY(800);

        // The marker uses the type's unit and color to label the highlighted point, grouped by day
        // like the X axis formatter.
        StatisticsMarkerView markerView = new StatisticsMarkerView(lineChart.getContext(), R.layout.statistics_marker, measurementType.getUnit(), measurementType.getColor(), false);
        markerView.setGrouping(Statistics.StatisticsGrouping.DAY);
        lineChart.setMarker(markerView);

        // Setup measurement list
        measurementsList = findViewById(R.id.measurements_list);

        measurementsList.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), measurementsList, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectedMeasurement = measurements.get(position);
                LaunchEditMeasurementFragment();
            }
            @Override
            public void onLongItemClick(View view, int position) {
                selectedMeasurement = measurements.get(position);
                showPopup(view);
            }
        }));

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new measurement is prefilled with the current time and the value of the first
                // element of the type's full measurement list, or 0 when that list is empty, and
                // is then handed to the edit dialog.
                selectedMeasurement = new Measurement();
                selectedMeasurement.setMeasurementType(measurementType);
                selectedMeasurement.setDate(new Date(Calendar.getInstance().getTimeInMillis()));
                selectedMeasurement.setValue(!measurementType.getMeasurements().isEmpty() ? measurementType.getMeasurements().get(0).getValue() : 0);
                LaunchEditMeasurementFragment();
            }
        });

        refresh();
    }

    public void showPopup(View v) {
        // The popup is anchored to the long-pressed row view and aligned to its end edge; this
        // activity receives the item clicks in onMenuItemClick.
        popup = new PopupMenu(this, v, Gravity.END);
        setForceShowIcon(popup);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_measurement, popup.getMenu());
        popup.setOnMenuItemClickListener(this);
        popup.show();
    }

    /**
     * Uses reflection to find PopupMenu's private field named "mPopup", read the helper object it
     * holds and call that helper's public setForceShowIcon(true), so the menu items show their
     * icons. If the field is missing or any reflective step throws, the stack trace is printed and
     * the popup still shows, only without the forced icons.
     */
    private void setForceShowIcon(PopupMenu popupMenu) {
        try {
            Field[] fields = popupMenu.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popupMenu);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the edit dialog for `selectedMeasurement`, passed as a serializable argument under the
     * key "Measurement"; the field must already be set by the caller.
     */
    private void LaunchEditMeasurementFragment() {
        FragmentManager fm = getSupportFragmentManager();
        EditMeasurementDialogFragment editMeasurementDialogFragment = new EditMeasurementDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("Measurement", selectedMeasurement);
        editMeasurementDialogFragment.setArguments(bundle);
        editMeasurementDialogFragment.show(fm, "");
    }

    private void editMeasurement(Measurement measurement) {
        FragmentManager fm = getSupportFragmentManager();
        EditMeasurementDialogFragment editMeasurementDialogFragment = new EditMeasurementDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("Measurement", measurement);
        editMeasurementDialogFragment.setArguments(bundle);

        editMeasurementDialogFragment.setOnMeasurementChangedListener(new EditMeasurementDialogFragment.OnMeasurementChangedListener() {
            @Override
            public void onMeasurementChanged(Measurement changedMeasurement) {
                // add measurement if it does not exist in the list
                if(!measurements.contains(changedMeasurement))
                    measurements.add(changedMeasurement);

                // Sorting descending by date keeps the newest measurement at index 0 after an
                // added or changed measurement is inserted.
                Comparator<Measurement> newestFirst = (Measurement o1, Measurement o2) -> o2.getDate().compareTo(o1.getDate());
                // Sort measurements by date, newest first
                Collections.sort(measurements, newestFirst);
                measurementAdapter.notifyDataSetChanged();
            }

            @Override
            public void onMeasurementRemoved(Measurement measurement) {
                // Remove measurement from list
                if(measurements.contains(measurement))
                    measurements.remove(measurement);
                measurementAdapter.notifyDataSetChanged();
            }
        });

        editMeasurementDialogFragment.show(fm, "fragment_edit_measurement");
    }

    private void calculateStatistics() {
        // Builds a format string from the type's decimal count, e.g. 2 decimals gives "%.2f", so a
        // value of 72.456 prints as "72.46".
        String decimalFormat = "%." + measurementType.getDecimals() + "f";
        String unit = "";
        // With no unit the text still ends with the single separating space, e.g. "72.46 ".
        if(measurementType.getUnit() != null)
            unit = measurementType.getUnit();

        CardView cvMin = findViewById(R.id.cvMin);
        TextView txtMinValue = findViewById(R.id.txtMinValue);
        // The min and max texts are cleared when the type has no such value, and their date texts
        // become empty through getDateAsString's null case.
        if(measurementType.getMin(true) != null)
            txtMinValue.setText(String.format(decimalFormat, measurementType.getMin(true)) + " " + unit);
        else txtMinValue.setText("");
        TextView txtMinDate = findViewById(R.id.txtMinDate);
        txtMinDate.setText((getDateAsString(measurementType.getMinDate(true))));

        CardView cvMax = findViewById(R.id.cvMax);
        TextView txtMaxValue = findViewById(R.id.txtMaxValue);
        if(measurementType.getMax(true) != null)
            txtMaxValue.setText(String.format(decimalFormat, measurementType.getMax(true)) + " " + unit );
        else txtMaxValue.setText("");
        TextView txtMaxDate = findViewById(R.id.txtMaxDate);
        txtMaxDate.setText((getDateAsString(measurementType.getMaxDate(true))));

        CardView cvGoal = findViewById(R.id.cvGoal);
        // Without a goal the whole goal card is hidden instead of showing empty text.
        if(measurementType.getGoal() == null) {
            cvGoal.setVisibility(View.GONE);
        } else {

            // Difference to goal is latest minus goal, e.g. 80 - 75 gives "5.0" with 1 decimal.
            // With no latest value, the difference is empty and the goal is still shown.
            if (measurementType.getGoal() != null) {
                TextView txtDifferenceToGoal = findViewById(R.id.txtDifferenceToGoal);
                if (measurementType.getLatestValue(true) != null)
                    txtDifferenceToGoal.setText(String.format(decimalFormat, measurementType.getLatestValue(true) - measurementType.getGoal()) + " " + unit);
                else txtDifferenceToGoal.setText("");

                TextView txtGoalValue = findViewById(R.id.txtGoalValue);
                txtGoalValue.setText(String.format(decimalFormat, measurementType.getGoal()) + " " + unit);
            }
        }

        CardView cvAverage = findViewById(R.id.cvAverage);
        TextView txtAverageValue = findViewById(R.id.txtAverageValue);
        txtAverageValue.setText(String.format(decimalFormat, measurementType.getAverage(true)) + " " + unit );

        CardView cvCount = findViewById(R.id.cvCount);
        TextView txtCountValue = findViewById(R.id.txtCountValue);
        // Formats the count with no decimals, e.g. a count of 12.0 is shown as "12".
        txtCountValue.setText(String.format("%.0f", measurementType.getCountValue(true)));
    }

    private String getDateAsString(Date date)
    {
        // Formats with the device locale's default date style; a null date gives an empty string,
        // so empty statistics leave blank date texts.
        return date != null ? DateFormat.getDateInstance().format(date) : "";
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        // Edit reuses the same dialog path as a plain tap, acting on the measurement stored by the
        // long press.
        if (itemId == R.id.measurement_menu_edit) {
            LaunchEditMeasurementFragment();
        } else if (itemId == R.id.measurement_menu_delete) {
            AlertDialog.Builder builder = new AlertDialog.Builder(MeasurementsActivity.this, R.style.AlertDialogTheme);
            builder.setTitle("Delete measurement");
            // The confirmation cannot be dismissed by tapping outside it, so the user must answer
            // Yes or No.
            builder.setMessage("Are you sure you want to delete this measurement?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                            // After deleting, the screen is reloaded, and the posted event tells
                            // other subscribers that this type's data changed; this activity is
                            // subscribed as well, so it refreshes a second time when the event
                            // arrives.
                            mDatabaseHelper.deleteMeasurement(selectedMeasurement);
                            refresh();
                            measurementsList.getAdapter().notifyDataSetChanged();
                            EventBus.getDefault().post(new MeasurementTypeChangedEvent());
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        }
                    });

            final AlertDialog alert = builder.create();
            alert.show();
        }
        // Returns false for every item.
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the activity becomes visible again, so the check keeps EventBus
        // from being asked to register the same subscriber twice; it stays registered until
        // onDestroy.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
       EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because refresh() touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MeasurementTypeChangedEvent event) {
        refresh();
    }

    private void refresh() {
        // Invalidating the cached type data and attaching the current DAO session makes the
        // following getFilteredMeasurements() and statistic getters read fresh data from the
        // database.
        measurementType.invalidate();
        measurementType.__setDaoSession(((StarkApp)this.getApplication()).getDaoSession());
        // A new adapter and layout manager are attached on every refresh rather than notifying the
        // old adapter.
        measurementsList.setAdapter(new MeasurementAdapter(measurementType, getApplicationContext()));
        measurementsList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        // The list must be reloaded before createLineData(), which reads this field and not the
        // adapter.
        measurements = measurementType.getFilteredMeasurements();

        LineData lineData = createLineData(measurementType.getColor());
        lineChart.setData(lineData);
        lineChart.invalidate();

        calculateStatistics();
    }

    private LineData createLineData(int color) {
        ArrayList<Entry> lineDataEntries = new ArrayList<>();
        // Inserting each entry at index 0 reverses the list order, so a newest-first list yields
        // entries in ascending date order. For example, dates D3, D2, D1 become D1, D2, D3, which
        // is the ascending X order that MPAndroidChart expects.
        for(Measurement measurement : measurements) {
            lineDataEntries.add(0, new Entry(measurement.getDate().getTime(), (float)measurement.getValue()));
        }

        // The single data set is bound to the left axis, so its values share a scale with the goal
        // limit line.
        LineDataSet dataSet = new LineDataSet(lineDataEntries, measurementType.getName());
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        dataSet.setCubicIntensity(0.5f);
        dataSet.setDrawFilled(true);

        //Create gradient for under area
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] {color, android.graphics.Color.argb(0, android.graphics.Color.red(color), android.graphics.Color.green(color), android.graphics.Color.blue(color))});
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
}
