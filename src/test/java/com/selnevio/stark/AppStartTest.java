/*
 * Robolectric tests of how the app opens its greenDAO database: a first start, an old-format file
 * whose rows are moved into today's tables, a move that fails and is retried, a schema-version-5
 * database upgraded with its rows kept, and the default resistance bands with links to sets that
 * carry an old band number. The helper oldDatabase builds an old file and restart closes the app's
 * database and calls LoadDatabase again, so the start-up steps rerun over whatever earlier steps
 * left. Each test then reads counts and rows straight from the DAOs of the session that start
 * produced.
 */
package com.selnevio.stark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteDatabase;

import com.selnevio.stark.Models.Category;
import com.selnevio.stark.Models.CategoryOld;
import com.selnevio.stark.Models.CategoryOldDao;
import com.selnevio.stark.Models.DaoMaster;
import com.selnevio.stark.Models.DaoSession;
import com.selnevio.stark.Models.Day;
import com.selnevio.stark.Models.Exercise;
import com.selnevio.stark.Models.ExerciseOld;
import com.selnevio.stark.Models.ExerciseOldDao;
import com.selnevio.stark.Models.ExerciseResistanceBand;
import com.selnevio.stark.Models.Measurement;
import com.selnevio.stark.Models.MeasurementOld;
import com.selnevio.stark.Models.MeasurementOldDao;
import com.selnevio.stark.Models.MeasurementType;
import com.selnevio.stark.Models.ResistanceBand;
import com.selnevio.stark.Models.Set;
import com.selnevio.stark.Models.SetLinkExerciseResistanceBand;
import com.selnevio.stark.Models.SetOld;
import com.selnevio.stark.Models.SetOldDao;
import com.selnevio.stark.Models.Workout;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.List;

/** App start and the default bands. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * The application Robolectric creates; its DaoSession is what the tests read and what restart
     * replaces.
     */
    private final StarkApp app = (StarkApp) RuntimeEnvironment.getApplication();

    /** Closes the open database, as the end of the process does, and starts the database again. */
    private DaoSession restart() {
        // Closing first releases the database, so LoadDatabase opens it afresh and runs its
        // start-up steps again, as a new process would.
        app.getDaoSession().getDatabase().close();
        app.LoadDatabase();
        // Read after LoadDatabase, since the session held before belongs to the closed database.
        return app.getDaoSession();
    }

    /** An old version's Stark.db3 with its four tables, empty. */
    private DaoSession oldDatabase() {
        // The old file sits in the files directory (getFileStreamPath) under the capitalised name
        // Stark.db3, apart from the stark.db3 that the upgrade test opens through getDatabasePath.
        Database old = new StandardDatabase(SQLiteDatabase.openOrCreateDatabase(app.getFileStreamPath("Stark.db3"), null));
        // false means no IF NOT EXISTS, so the four tables are made in a file that does not hold
        // them yet.
        CategoryOldDao.createTable(old, false);
        ExerciseOldDao.createTable(old, false);
        SetOldDao.createTable(old, false);
        MeasurementOldDao.createTable(old, false);
        // A session over the old file lets the test insert through the old DAOs; its database must
        // be closed before restart.
        return new DaoMaster(old).newSession();
    }

    @Test
    public void firstStartCreatesTheTablesAndASession() {
        // Counting each DAO's table shows both that the table was created and that it holds no
        // rows.
        DaoSession session = app.getDaoSession();
        assertNotNull(session);
        for (AbstractDao<?, ?> dao : session.getAllDaos()) {
            // The table name is the assertion message, so a failure names the table with rows.
            assertEquals(dao.getTablename(), 0, dao.count());
        }
        // getVersion reads the file's user_version, which must match the schema version the DAOs
        // were built for.
        assertEquals(DaoMaster.SCHEMA_VERSION,
                ((SQLiteDatabase) session.getDatabase().getRawDatabase()).getVersion());
    }

    @Test
    public void oldDatabaseFileIsMovedAndMigratedOnce() {
        DaoSession legacy = oldDatabase();
        legacy.getCategoryOldDao().insert(new CategoryOld("c1", "Legs", "#FF4CAF50"));
        legacy.getExerciseOldDao().insert(new ExerciseOld("e1", "c1", "Squat", 2, 2.5, true, false, true, true, false, true));
        // s2 is inserted before s1 but shares its start time of 1500000000 seconds; s3 at
        // 1600000000 falls on another date.
        legacy.getSetOldDao().insert(new SetOld("s2", 1500000000L, 1500000100L, "e1", 110, 3, 0, 0, 0, 0, false, 0, 0, 2));
        legacy.getSetOldDao().insert(new SetOld("s1", 1500000000L, 1500000050L, "e1", 100, 5, 0, 0, 0, 0, true, 3, 8, 1));
        legacy.getSetOldDao().insert(new SetOld("s3", 1600000000L, 1600000000L, "e1", 120, 1, 0, 0, 0, 0, false, 0, 0, 0));
        legacy.getMeasurementOldDao().insert(new MeasurementOld("m1", 1500000000L, 81.5));
        // The old file is closed before restart so the start code can take it over; after the
        // start it no longer exists.
        legacy.getDatabase().close();

        DaoSession session = restart();

        assertFalse(app.getFileStreamPath("Stark.db3").exists());
        Category category = session.getCategoryDao().loadAll().get(0);
        assertEquals("Legs", category.getName());
        // The colour string "#FF4CAF50" becomes the ARGB int 0xFF4CAF50.
        assertEquals(0xFF4CAF50, category.getColor());
        Exercise exercise = category.getExercises().get(0);
        assertEquals("Squat", exercise.getName());
        assertEquals(2.5, exercise.getWeightIncrement(), 0);
        assertEquals(true, exercise.getTrackResistanceBand());
        // Sets of one date share a day and a workout; each date gets its own.
        List<Day> days = session.getDayDao().loadAll();
        // s1 and s2 share one start time and s3 has another, so two days; times in seconds become
        // milliseconds, hence 1500000000 turning into 1500000000000.
        assertEquals(2, days.size());
        assertEquals(new Date(1500000000000L), days.get(0).getDate());
        List<Workout> workouts = session.getWorkoutDao().loadAll();
        assertEquals(2, workouts.size());
        // The test takes the first loaded workout as the one holding s1 and s2.
        List<Set> sets = workouts.get(0).getSets();
        assertEquals(2, sets.size());
        // Set order is not relied on: the set with 5 reps is s1, the other is s2.
        Set first = sets.get(0).getReps() == 5 ? sets.get(0) : sets.get(1);
        assertEquals(100, first.getWeight(), 0);
        // s1's old band 3 carries over, and its modified time 1500000050 seconds becomes
        // 1500000050000 ms.
        assertEquals(Integer.valueOf(3), first.getResistanceBand());
        assertEquals(true, first.getIsRMRecord());
        assertEquals(new Date(1500000050000L), first.getModified());
        // s2 had band 0 in the old row, which comes out as null.
        assertNull((sets.get(0) == first ? sets.get(1) : sets.get(0)).getResistanceBand());
        // The old body weight rows land under measurement type id 1, named Bodyweight.
        MeasurementType bodyweight = session.getMeasurementTypeDao().load(1L);
        assertEquals("Bodyweight", bodyweight.getName());
        Measurement measurement = session.getMeasurementDao().loadAll().get(0);
        assertEquals(81.5, measurement.getValue(), 0);
        assertEquals(new Date(1500000000000L), measurement.getDate());
        // The old tables stay in the new database but are emptied, so the next start finds nothing
        // to move.
        assertEquals(0, session.getCategoryOldDao().count() + session.getExerciseOldDao().count()
                + session.getSetOldDao().count() + session.getMeasurementOldDao().count());

        // A second start copies nothing again: one category, three sets and one measurement, as
        // after the first.
        session = restart();
        assertEquals(1, session.getCategoryDao().count());
        assertEquals(3, session.getSetDao().count());
        assertEquals(1, session.getMeasurementDao().count());
    }

    @Test
    public void aFailedMigrationLeavesNothingHalfMovedAndRunsAgain() {
        DaoSession legacy = oldDatabase();
        legacy.getCategoryOldDao().insert(new CategoryOld("c1", "Legs", "#FF4CAF50"));
        legacy.getCategoryOldDao().insert(new CategoryOld("c2", "Arms", "#4CAF5"));
        legacy.getDatabase().close();

        // The colour that can't be parsed undoes the whole migration, so the old rows wait for
        // the next start.
        DaoSession session = restart();
        // The file is gone although the move failed: its rows now wait in the old tables inside
        // the current database, which is why the new session still counts two old categories.
        assertFalse(app.getFileStreamPath("Stark.db3").exists());
        assertEquals(0, session.getCategoryDao().count());
        assertEquals(2, session.getCategoryOldDao().count());

        CategoryOld arms = session.getCategoryOldDao().load("c2");
        // With c2 given a colour that parses, the next start moves both categories and empties the
        // old table.
        arms.setColorAsString("#FF2196F3");
        session.getCategoryOldDao().update(arms);
        session = restart();
        assertEquals(2, session.getCategoryDao().count());
        assertEquals(0, session.getCategoryOldDao().count());
    }

    @Test
    public void databaseOfSchemaVersion5IsUpgradedWithRowsKept() {
        // The test builds the database by hand, so the app's file is closed and deleted and a new
        // one is written in its place.
        app.getDaoSession().getDatabase().close();
        app.deleteDatabase("stark.db3");
        SQLiteDatabase raw = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("stark.db3"), null);
        // Today's tables less what the migrations from version 5 add.
        DaoMaster.createAllTables(new StandardDatabase(raw), false);
        raw.execSQL("DROP TABLE ResistanceBand");
        raw.execSQL("DROP TABLE ExerciseResistanceBand");
        raw.execSQL("DROP TABLE SetLinkExerciseResistanceBand");
        // Each row names a table first and then the columns to drop from it; the inner loop starts
        // at 1 to skip the name.
        String[][] added = {{"CategoryNew", "OrderNumber", "IconUrl"},
                {"ExerciseNew", "IconUrl", "RestTimeSeconds", "TrackDistance", "DistanceUnit", "ClusterSetsEnabled"},
                {"Set2", "IsMRRecord", "Distance", "Reps2", "Reps3", "IsWarmUp", "IsPlan"},
                {"Workout", "OrderNumber"}, {"MeasurementNew", "NOTES"},
                {"MeasurementType", "DECIMALS", "COLOR", "ORDER_NUMBER", "GOAL"}};
        for (String[] table : added) {
            for (int i = 1; i < table.length; i++) {
                raw.execSQL("ALTER TABLE " + table[0] + " DROP COLUMN " + table[i]);
            }
        }
        // Each insert fills only columns the version-5 tables had.
        raw.execSQL("INSERT INTO CategoryNew (_id, Name, Color) VALUES (?, ?, ?)", new Object[]{1, "Pull", 0xFF2196F3});
        raw.execSQL("INSERT INTO ExerciseNew (_id, CategoryId, Name, OrderNumber, WeightIncrement, TrackWeight,"
                + " AddBodyWeight, TrackResistanceBand, TrackReps, TrackTime, TrackRPE, TrackRIR)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", new Object[]{1, 1, "Row", 1, 2.5, 1, 0, 1, 1, 0, 0, 0});
        raw.execSQL("INSERT INTO Day (_id, Date) VALUES (?, ?)", new Object[]{1, 1500000000000L});
        raw.execSQL("INSERT INTO Workout (_id, DayId, ExerciseId) VALUES (?, ?, ?)", new Object[]{1, 1, 1});
        // The band value 2 on this set must survive the upgrade.
        raw.execSQL("INSERT INTO Set2 (_id, WorkoutId, Weight, Reps, Time, Hours, Minutes, Seconds, IsRecord,"
                + " ResistanceBand) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", new Object[]{1, 1, 60, 8, 0, 0, 0, 0, 0, 2});
        raw.execSQL("INSERT INTO MeasurementType (_id, Name, Unit) VALUES (?, ?, ?)", new Object[]{1, "Bodyweight", "kg"});
        raw.execSQL("INSERT INTO MeasurementNew (_id, MeasurementTypeId, Date, Value) VALUES (?, ?, ?, ?)",
                new Object[]{1, 1, 1500000000000L, 80.5});
        // user_version 5 marks the file as that schema for the next open by LoadDatabase.
        raw.setVersion(5);
        raw.close();

        app.LoadDatabase();
        DaoSession session = app.getDaoSession();

        assertEquals(DaoMaster.SCHEMA_VERSION,
                ((SQLiteDatabase) session.getDatabase().getRawDatabase()).getVersion());
        Exercise exercise = session.getExerciseDao().load(1L);
        assertEquals("Row", exercise.getName());
        // The row was inserted with no RestTimeSeconds column, so 180 is what the upgrade gives
        // existing exercises.
        assertEquals(180, exercise.getRestTimeSeconds());
        assertEquals("Pull", exercise.getCategory().getName());
        Set set = session.getWorkoutDao().load(1L).getSets().get(0);
        assertEquals(60, set.getWeight(), 0);
        assertEquals(Integer.valueOf(2), set.getResistanceBand());
        // IsWarmUp was dropped above, so false is the upgrade's value for existing sets.
        assertFalse(set.getIsWarmUp());
        MeasurementType type = session.getMeasurementTypeDao().load(1L);
        // DECIMALS and COLOR were dropped too; the test expects these values to be filled into the
        // existing type row.
        assertEquals(1, type.getDecimals());
        assertEquals(-769226, type.getColor());
        assertEquals(80.5, session.getMeasurementDao().load(1L).getValue(), 0);
        // The upgrade makes the band table but puts no rows in it.
        assertEquals(0, session.getResistanceBandDao().count());

    }

    @Test
    public void startWithNoBandsCreatesTheDefaultsAndLinksOldBandSets() {
        DaoSession session = app.getDaoSession();
        long categoryId = session.getCategoryDao().insert(new Category(null, "Pull", 0xFF2196F3, 1, null));
        // The eighth argument is TrackResistanceBand: true for the band exercise, false for the
        // plain one below.
        long bandExerciseId = session.getExerciseDao().insert(new Exercise(null, categoryId, "Band row", 1, 1, false, false,
                true, true, false, false, false, null, false, false, null, 90));
        long plainExerciseId = session.getExerciseDao().insert(new Exercise(null, categoryId, "Row", 2, 1, true, false,
                false, true, false, false, false, null, false, false, null, 90));
        long dayId = session.getDayDao().insert(new Day(null, new Date(1500000000000L), null));
        long[] setIds = new long[3];
        // Set 0 has band 2 on the band exercise, set 1 no band, set 2 band 5 on an exercise that
        // does not track bands; only set 0 is expected to get a link.
        Integer[] bandNumbers = {2, null, 5};
        long[] exerciseIds = {bandExerciseId, bandExerciseId, plainExerciseId};
        for (int i = 0; i < 3; i++) {
            // Each set gets its own workout on the one day, with order numbers 1 to 3.
            long workoutId = session.getWorkoutDao().insert(new Workout(null, dayId, exerciseIds[i], i + 1, new Date(), null));
            Set set = new Set();
            set.setWorkoutId(workoutId);
            set.setReps(10);
            set.setResistanceBand(bandNumbers[i]);
            setIds[i] = session.getSetDao().insert(set);
        }

        // No bands exist before this call, which is the case in which the default bands are
        // created.
        new DataMigration(session).migrate();

        List<ResistanceBand> bands = session.getResistanceBandDao().loadAll();
        // The test reads the third band's colour and the sixth's maximum force by list position.
        assertEquals(6, bands.size());
        assertEquals(0xFF000000, bands.get(2).getColor());
        assertEquals(120.0, bands.get(5).getForceMax(), 0);
        // Only the exercise that tracks bands gets one link per band.
        assertEquals(6, session.getExerciseResistanceBandDao().count());
        // The six exercise links all belong to the band exercise.
        assertEquals(6, session.getExerciseDao().load(bandExerciseId).getResistanceBands().size());
        List<SetLinkExerciseResistanceBand> setLinks = session.getSetLinkExerciseResistanceBandDao().loadAll();
        assertEquals(1, setLinks.size());
        // The single set link points at set 0, through the link of band id 2, so the old band
        // number 2 became band id 2.
        assertEquals(Long.valueOf(setIds[0]), setLinks.get(0).getSetId());
        ExerciseResistanceBand link = session.getExerciseResistanceBandDao().load(setLinks.get(0).getExerciseResistanceBandId());
        assertEquals(Long.valueOf(2), link.getResistanceBandId());
        assertEquals(Long.valueOf(bandExerciseId), link.getExerciseId());

        // Bands exist now: a later start adds none.
        new DataMigration(session).migrate();
        assertEquals(6, session.getResistanceBandDao().count());
        assertEquals(1, session.getSetLinkExerciseResistanceBandDao().count());
    }
}
