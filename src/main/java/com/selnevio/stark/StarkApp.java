/*
 * Sets up crash reporting, opens the greenDAO database and exposes one shared DaoSession for the
 * app. attachBaseContext runs first and configures ACRA before onCreate. onCreate then keeps the
 * application context in a static field, loads the database, turns on greenDAO SQL logging and
 * initialises the chart library's Utils. Loading moves the database file from an old
 * files-directory path to the standard database path and opens it. When the old tables still hold
 * data, it copies their rows into the new category, exercise, day, workout and set tables.
 * Activities reach the session through getDaoSession.
 */
package com.selnevio.stark;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import com.github.mikephil.charting.utils.Utils;
import com.selnevio.stark.Models.Category;
import com.selnevio.stark.Models.CategoryOld;
import com.selnevio.stark.Models.DaoMaster;
import com.selnevio.stark.Models.DaoSession;
import com.selnevio.stark.Models.Day;
import com.selnevio.stark.Models.DayDao;
import com.selnevio.stark.Models.Exercise;
import com.selnevio.stark.Models.ExerciseOld;
import com.selnevio.stark.Models.ExerciseOldDao;
import com.selnevio.stark.Models.Measurement;
import com.selnevio.stark.Models.MeasurementOld;
import com.selnevio.stark.Models.MeasurementType;
import com.selnevio.stark.Models.Set;
import com.selnevio.stark.Models.SetOld;
import com.selnevio.stark.Models.SetOldDao;
import com.selnevio.stark.Models.Workout;
import com.selnevio.stark.Models.WorkoutDao;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.List;

import org.acra.ACRA;
import org.acra.BuildConfig;
import org.acra.ReportField;
import org.acra.config.CoreConfigurationBuilder;
import org.acra.config.DialogConfigurationBuilder;
import org.acra.config.MailSenderConfiguration;
import org.acra.data.StringFormat;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

public class StarkApp extends Application {

    /**
     * Set once the database opens. An exception before that point is only logged and leaves this
     * null.
     */
    private DaoSession mDaoSession;

    /**
     * Application context kept statically for code that has no Context. It is null until onCreate
     * runs.
     */
    private static Context context;

    public static Context getAppContext() {
        return StarkApp.context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // Runs on the main thread during startup, including any migration.
        LoadDatabase();

        // Show SQL logs
        QueryBuilder.LOG_SQL = true;
        // Logs each greenDAO query together with its bound values.
        QueryBuilder.LOG_VALUES = true;
        Utils.init(getApplicationContext());
    }

    @Override
    protected void attachBaseContext(Context base){
        // ACRA is configured here instead of in onCreate because attachBaseContext runs earlier,
        // so reporting is already active for the rest of startup.
        super.attachBaseContext(base);

        // Configure ACRA
        final CoreConfigurationBuilder acraBuilder = new CoreConfigurationBuilder()
                .withBuildConfigClass(BuildConfig.class)
                .withReportFormat(StringFormat.KEY_VALUE_LIST);

        // The fields included in each report, which is formatted as a key-value text list.
        acraBuilder.withReportContent(
                ReportField.REPORT_ID,
                ReportField.APP_VERSION_NAME,
                ReportField.APP_VERSION_CODE,
                ReportField.ANDROID_VERSION,
                ReportField.PHONE_MODEL,
                ReportField.PACKAGE_NAME,
                ReportField.CRASH_CONFIGURATION,
                ReportField.CUSTOM_DATA,
                ReportField.STACK_TRACE,
                ReportField.APPLICATION_LOG,
                ReportField.BUILD,
                ReportField.LOGCAT);
        // Reports go out by mail with report.txt attached and the subject and body text given
        // here.
        final MailSenderConfiguration mailSenderConfiguration = new MailSenderConfiguration(true, "support@mail.example", true, "report.txt", "Stark - Crash report", "The application crashed. More detailed information in the attached file.");
        // Before sending, a dialog asks the user whether to send the report.
        DialogConfigurationBuilder builder = new DialogConfigurationBuilder().withTitle("Stark application crashed.")
                .withText("Would you like to send an error report to developer")
                .withPositiveButtonText("Yes")
                .withNegativeButtonText("No");
        acraBuilder.withPluginConfigurations(builder.build(),
                mailSenderConfiguration);

        ACRA.init(this, acraBuilder);
    }

    public void LoadDatabase()
    {
        try {
            // The file must be moved before the helper opens the database, so the helper opens the
            // moved data instead of creating a new empty database.
            copyDatabaseFileToNewLocation();
            DbOpenHelper helper = new DbOpenHelper(this, "stark.db3");
            Database db = helper.getWritableDb();
            mDaoSession = new DaoMaster(db).newSession();

            // Migration runs only when the old tables hold data and no new categories exist.
            // Clearing the old tables afterwards stops it from running again. It runs in one
            // transaction, so a failure leaves no half-moved data and it is tried again next start.
            if (mDaoSession.getCategoryOldDao().loadAll().size() > 0)
            {
                if (mDaoSession.getCategoryDao().loadAll().size() == 0)
                    mDaoSession.runInTx(this::migrateFromOldVersion);
            }

        } catch (Exception ex) {
            // Any failure, including a rolled-back migration, is logged at debug level and startup
            // carries on.
            Log.d("StarkApp", ex.toString());
        }
    }

    public void copyDatabaseFileToNewLocation()
    {
        // The old location is the app's private files directory with a capitalised name. The new
        // location is the standard database directory.
        String oldFile = getFileStreamPath("Stark.db3").toString();
        String newFile = getDatabasePath("stark.db3").toString();

        // Runs only while the old file exists. The file is deleted after a successful copy, so
        // later starts skip this step.
        if (new File(oldFile).exists()) {
            try {
                // Opening the output stream truncates any file already at the new path. Both
                // streams are closed before the delete below.
                try (FileInputStream in = new FileInputStream(oldFile);
                     FileOutputStream out = new FileOutputStream(newFile)) {

                    // Write output file
                    byte[] buf = new byte[1024];
                    int len;
                    // Copies in 1 KB chunks until read returns -1 at the end of the file.
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                    }
                }

                // Delete old file
                File file = new File(oldFile);
                // The old file is removed only after the copy finished without an exception. On
                // failure it stays, and the copy is tried again at the next start.
                if (file.exists())
                    file.delete();

            } catch (Exception e) {
                Log.d("Copying failed", e.getMessage());
            }
        }
    }

    /**
     * Copies all old rows into the new schema. Measurements go under a new default type, then each
     * category is copied with its exercises and their sets, and finally the old tables are
     * emptied.
     */
    private void migrateFromOldVersion()
    {
        // Create new default measurement type
        mDaoSession.getMeasurementTypeDao().insert(
                new MeasurementType(1L, "Bodyweight", "kg", 1, 0xfff44336, 1, null));

        // Move measurements
        for (MeasurementOld measurementOld : mDaoSession.getMeasurementOldDao().loadAll()) {
            Measurement measurement = new Measurement();
            // Every moved measurement goes to the type with id 1 created above.
            measurement.setMeasurementTypeId(1L);
            // Old dates are in seconds. The cast to long comes before the multiplication by 1000,
            // so values above about 2,147,483 seconds do not overflow int on the way to
            // milliseconds.
            measurement.setDate(new Date((long) measurementOld.getDate() * 1000));
            measurement.setValue(measurementOld.getValue());
            mDaoSession.getMeasurementDao().insert(measurement);
        }

        for (CategoryOld categoryOld : mDaoSession.getCategoryOldDao().loadAll()) {
            Category category = new Category();
            category.setName(categoryOld.getName());
            // parseColor throws on a string it can't parse. That ends and rolls back the
            // migration, and LoadDatabase only logs it.
            category.setColor(Color.parseColor(categoryOld.getColorAsString()));
            // insert returns the new row id, which the moved exercises are linked to.
            long categoryId = mDaoSession.getCategoryDao().insert(category);

            // Move exercises to the new category
            for (ExerciseOld exerciseOld : mDaoSession.getExerciseOldDao().queryBuilder()
                    .where(ExerciseOldDao.Properties.CategoryId.eq(categoryOld.getId())).list()) {
                // Old exercises are matched by the old category id and re-linked to the new id.
                Exercise exercise = new Exercise();
                exercise.setCategoryId(categoryId);
                exercise.setName(exerciseOld.getName());
                exercise.setOrderNumber(exerciseOld.getOrderNumber());
                exercise.setAddBodyWeight(exerciseOld.getAddBodyWeight());
                exercise.setTrackReps(exerciseOld.getTrackReps());
                exercise.setTrackResistanceBand(exerciseOld.getTrackResistanceBand());
                exercise.setTrackRIR(exerciseOld.getTrackRIR());
                exercise.setTrackRPE(exerciseOld.getTrackRPE());
                exercise.setTrackWeight(exerciseOld.getTrackWeight());
                exercise.setWeightIncrement(exerciseOld.getWeightIncrement());
                exercise.setAddBodyWeight(exerciseOld.getAddBodyWeight());
                long exerciseId = mDaoSession.getExerciseDao().insert(exercise);

                // Move sets from the old to new exercise
                for (SetOld setOld : mDaoSession.getSetOldDao().queryBuilder()
                        .where(SetOldDao.Properties.ExerciseId.eq(exerciseOld.getId()))
                        .orderAsc(SetOldDao.Properties.Date).list()) {

                    // Sets are read in ascending date order, so days and workouts are created in
                    // time order.
                    Set set = new Set();
                    set.setModified(setOld.getModifiedAsDate());
                    set.setReps(setOld.getReps());
                    set.setWeight(setOld.getWeight());
                    set.setHours(setOld.getHours());
                    set.setMinutes(setOld.getMinutes());
                    set.setSeconds(setOld.getSeconds());
                    set.setIsRMRecord(setOld.getIsRecord());
                    set.setRIR(setOld.getRIR());
                    set.setRPE(setOld.getRPE());

                    // A resistance band of zero or less is left unset on the new set.
                    if (setOld.getResistanceBand() > 0) {
                        set.setResistanceBand(setOld.getResistanceBand());
                    }

                    // Finds or creates the day and the workout for this exercise on that date,
                    // then inserts the set.
                    AddSet(set, exerciseId, setOld.getDateAsDate());
                }
            }
        }

        // All done, delete the old tables
        mDaoSession.getSetOldDao().deleteAll();
        mDaoSession.getExerciseOldDao().deleteAll();
        mDaoSession.getCategoryOldDao().deleteAll();
        mDaoSession.getMeasurementOldDao().deleteAll();
    }

    /**
     * Looks up a day by exact date equality and reuses the first match. Otherwise it inserts a new
     * day and stores the generated id on it.
     */
    private void AddSet(Set set, long exerciseId, Date date)
    {
        Day day;
        List<Day> days = mDaoSession.getDayDao().queryBuilder().where(DayDao.Properties.Date.eq(date)).list();
        if (days.size() > 0)
        {
            // Day exists
            day = days.get(0);
        } else {
            // Create a new day
            day = new Day();
            day.setDate(date);
            // insert returns the row id. Storing it on the object lets the workout query below use
            // it.
            day.setId(mDaoSession.getDayDao().insert(day));
        }

        // Get / Add workout
        Long workoutId;
        QueryBuilder<Workout> query = mDaoSession.getWorkoutDao().queryBuilder();
        // The first workout matching this day and exercise is reused, so every set of that
        // exercise on that date goes into it.
        query.where(WorkoutDao.Properties.DayId.eq(day.getId()), WorkoutDao.Properties.ExerciseId.eq(exerciseId));
        List<Workout> workouts = query.list();
        if (workouts.size() > 0)
        {
            // Workout exists
            workoutId = workouts.get(0).getId();
        } else {
            // Create a new workout
            Workout workout = new Workout();
            workout.setDayId(day.getId());
            // The order number is one more than the day's current workout count, so a day with two
            // workouts gets 3. The workout is also appended to that list, so a later count on the
            // same day object includes it.
            workout.setOrderNumber(day.getWorkouts().size()+1);
            workout.setCreated(date);
            workout.setExerciseId(exerciseId);
            day.getWorkouts().add(workout);
            workoutId = mDaoSession.getWorkoutDao().insert(workout);
        }

        // Add set to workout
        set.setWorkoutId(workoutId);
        // The set is linked to the found or new workout and then inserted.
        mDaoSession.getSetDao().insert(set);
    }

    public DaoSession getDaoSession() {
        // The shared session, used by activities and adapters such as SetListAdapter.UpdateSet.
        return mDaoSession;
    }
}
