/*
 * Checks the measurement screens against the database: the types list with its add, edit and
 * delete dialogs, one type's measurement list with its statistics and chart, and the day labels on
 * the chart's x axis. Each test starts from a fresh first start through MainHost, so the
 * Bodyweight type exists with id 1 and unit kg. Tests write rows through daoSession() and clear
 * its identity cache before reading, so that what they check is what was stored. One test changes
 * the default time zone, and tearDown puts it back.
 */
package com.selnevio.stark;

import static com.selnevio.stark.ScreenTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.selnevio.stark.Models.Measurement;
import com.selnevio.stark.Models.MeasurementType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/** Measurement types, and the measurements of a type. */
@RunWith(RobolectricTestRunner.class)
public class MeasurementsTest {

    /**
     * The default zone as the test began, kept so tearDown can restore it after
     * theChartLabelsAMeasurementWithItsDay sets a different one.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() {
        before();
        // A first start, the unit picked as kg: it makes the Bodyweight type
        MainHost.start();
    }

    @After
    public void tearDown() {
        after();
        // Ends MainActivity and drops the sticky events it posted, so the next test's first start
        // does not receive them.
        MainHost.finish();
        // Restored last, so that no later code in this test's teardown runs under the half-hour
        // zone.
        TimeZone.setDefault(zone);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(AlertDialog dialog, int id, String value) {
        ((EditText) dialog.findViewById(id)).setText(value);
    }

    /**
     * Local midnight a given number of days back: the time fields are cleared before the day is
     * subtracted. For example, daysAgo(0) is the start of today and daysAgo(3) is the start of the
     * day three days earlier, both in the current default zone.
     */
    private static Date daysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DATE, -days);
        return calendar.getTime();
    }

    @Test
    public void typesAddedEditedDeletedAndBodyweightKept() throws InterruptedException {
        MeasurementTypesActivity activity = start(MeasurementTypesActivity.class, new Intent(RuntimeEnvironment.getApplication(), MeasurementTypesActivity.class));
        RecyclerView list = activity.findViewById(R.id.list_measurement_types);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Bodyweight", ((TextView) row(list, 0).findViewById(R.id.measurement_type)).getText().toString());
        // The first start's unit answer ends up on the Bodyweight type itself, not only in a
        // setting.
        assertEquals("kg", daoSession().getMeasurementTypeDao().load(1L).getUnit());

        activity.findViewById(R.id.fab).performClick();
        settle();
        type(dialog(), R.id.input_name, "Waist");
        type(dialog(), R.id.input_unit, "cm");
        type(dialog(), R.id.input_goal, "80");
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        MeasurementType waist = daoSession().getMeasurementTypeDao().load(2L);
        assertEquals("Waist", waist.getName());
        assertEquals("cm", waist.getUnit());
        assertEquals(80.0, waist.getGoal(), 0);
        // The new type is placed after Bodyweight, so its order number is one more than the single
        // existing type.
        assertEquals(2, waist.getOrderNumber());
        assertEquals(2, list.getAdapter().getItemCount());

        // Edit through the row's long-press menu: the dialog shows the stored values
        longPress(list, 1);
        popupClick(R.id.measurement_type_menu_edit);
        assertEquals("Waist", ((EditText) dialog().findViewById(R.id.input_name)).getText().toString());
        type(dialog(), R.id.input_name, "Hips");
        // An empty goal field is stored as no goal, which the null check below confirms.
        type(dialog(), R.id.input_goal, "");
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        // Drops the cached entities so the next load reads the row the dialog saved, not an object
        // already in memory.
        daoSession().clear();
        assertEquals("Hips", daoSession().getMeasurementTypeDao().load(2L).getName());
        assertNull(daoSession().getMeasurementTypeDao().load(2L).getGoal());
        waitFor(() -> "Hips".equals(((TextView) row(list, 1).findViewById(R.id.measurement_type)).getText().toString()));
        assertEquals("Hips", ((TextView) row(list, 1).findViewById(R.id.measurement_type)).getText().toString());

        // Body weight cannot be deleted
        longPress(list, 0);
        popupClick(R.id.measurement_type_menu_delete);
        assertEquals("Bodyweight cannot be removed", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        // The refusal dialog's OK leaves both types in place.
        assertEquals(2, daoSession().getMeasurementTypeDao().count());

        // Another type goes after confirming
        longPress(list, 1);
        popupClick(R.id.measurement_type_menu_delete);
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, daoSession().getMeasurementTypeDao().count());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void measurementsOfATypeListedWithStatisticsAddedEditedRemoved() {
        MeasurementType bodyweight = daoSession().getMeasurementTypeDao().load(1L);
        bodyweight.setGoal(75.0);
        daoSession().getMeasurementTypeDao().update(bodyweight);
        // Dated three, two and one days ago, so 79 is the newest value and is listed first. The
        // expected statistics follow from this: the minimum is 78, the maximum is 80, the average
        // is (80 + 78 + 79) / 3 = 79, and the difference to the goal is 79 - 75 = 4.
        double[] values = {80, 78, 79};
        for (int i = 0; i < values.length; i++) {
            Measurement measurement = new Measurement();
            measurement.setMeasurementTypeId(1L);
            measurement.setDate(daysAgo(3 - i));
            measurement.setValue(values[i]);
            daoSession().getMeasurementDao().insert(measurement);
        }
        // The activity must load the updated goal and the new measurements from storage, not from
        // cached objects.
        daoSession().clear();

        // As MeasurementTypesActivity starts it, with the tapped type
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeasurementsActivity.class);
        // The type is passed whole as an extra, loaded fresh after the clear, so its goal is 75.
        intent.putExtra("MeasurementType", daoSession().getMeasurementTypeDao().load(1L));
        MeasurementsActivity activity = start(MeasurementsActivity.class, intent);
        RecyclerView list = activity.findViewById(R.id.measurements_list);
        LineChart chart = activity.findViewById(R.id.line_chart);
        assertEquals("Bodyweight", activity.getTitle().toString());
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(3, chart.getData().getEntryCount());
        assertEquals("79.0 kg", ((TextView) row(list, 0).findViewById(R.id.measurement_value)).getText().toString());
        assertEquals("78.0 kg", text(activity, R.id.txtMinValue));
        assertEquals("80.0 kg", text(activity, R.id.txtMaxValue));
        assertEquals("79.0 kg", text(activity, R.id.txtAverageValue));
        assertEquals("3", text(activity, R.id.txtCountValue));
        assertEquals("75.0 kg", text(activity, R.id.txtGoalValue));
        assertEquals("4.0 kg", text(activity, R.id.txtDifferenceToGoal));

        // Add: the dialog starts from the latest value, dated today
        activity.findViewById(R.id.fab).performClick();
        settle();
        // The picker opens at 79, the newest stored value.
        assertEquals(79f, ((NumberPicker) dialog().findViewById(R.id.number_picker_measurement_value)).getValue(), 0);
        type(dialog(), R.id.display, "76");
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(4, daoSession().getMeasurementDao().count());
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("76.0 kg", text(activity, R.id.txtMinValue));
        // The minimum becomes the new 76, and the difference is now 76 - 75 = 1. This shows that
        // the difference is taken from the newest value, not from the average or the minimum.
        assertEquals("1.0 kg", text(activity, R.id.txtDifferenceToGoal));

        // Edit the newest one by tapping it
        tap(list, 0);
        type(dialog(), R.id.display, "77.5");
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(4, daoSession().getMeasurementDao().count());
        assertEquals("77.5 kg", ((TextView) row(list, 0).findViewById(R.id.measurement_value)).getText().toString());
        // With 76 replaced by 77.5, the lowest value is 77.5, since the older values are 78, 79
        // and 80.
        assertEquals("77.5 kg", text(activity, R.id.txtMinValue));

        // Remove it through the same dialog
        tap(list, 0);
        // The edit dialog's neutral button is the delete action.
        click(dialog(), DialogInterface.BUTTON_NEUTRAL);
        // Runs the work the deletion posted before the counts are read.
        ShadowLooper.idleMainLooper();
        assertEquals(3, daoSession().getMeasurementDao().count());
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("3", text(activity, R.id.txtCountValue));
    }

    @Test
    public void theChartLabelsAMeasurementWithItsDay() {
        // A half-hour zone, put back in tearDown: its midnights lie at half past an hour of UTC
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        // A day whose midnight the chart's float x holds as a time before it
        int days = 0;
        // A float keeps 24 significant bits, so a millisecond time is rounded to steps of 2^17 =
        // 131072 ms while it lies between 2^40 and 2^41. Some midnights round down to just before
        // midnight. The loop walks back from today until it finds such a day, where the chart's x
        // value would fall in the previous day.
        while ((long) (float) daysAgo(days).getTime() >= daysAgo(days).getTime()) {
            days++;
        }
        Measurement measurement = new Measurement();
        measurement.setMeasurementTypeId(1L);
        measurement.setDate(daysAgo(days));
        measurement.setValue(80);
        daoSession().getMeasurementDao().insert(measurement);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeasurementsActivity.class);
        intent.putExtra("MeasurementType", daoSession().getMeasurementTypeDao().load(1L));
        LineChart chart = start(MeasurementsActivity.class, intent).findViewById(R.id.line_chart);
        float x = chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getX();
        // The formatter must still name the stored day, so the x value cannot be read as a plain
        // time that lands before midnight.
        assertEquals(new SimpleDateFormat("d MMM").format(daysAgo(days)), chart.getXAxis().getValueFormatter().getFormattedValue(x));
    }
}
