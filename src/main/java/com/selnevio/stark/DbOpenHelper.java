/*
 * Builds and migrates the app's SQLite schema through greenDAO. A fresh install gets every table
 * at once in onCreate. An existing database is brought forward in onUpgrade by a switch on its old
 * schema version. The cases fall through, so the chain starts at the first step that version lacks
 * and runs every later step down to the single break. New tables come from the generated DAO
 * classes, and new columns come from raw ALTER TABLE statements.
 */
package com.selnevio.stark;

import android.content.Context;
import android.util.Log;

import com.selnevio.stark.Models.DaoMaster;
import com.selnevio.stark.Models.ExerciseResistanceBandDao;
import com.selnevio.stark.Models.ResistanceBandDao;
import com.selnevio.stark.Models.SetLinkExerciseResistanceBandDao;

import org.greenrobot.greendao.database.Database;

public class DbOpenHelper extends DaoMaster.OpenHelper {

    public DbOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onCreate(Database db) {
        // The true flag creates a table only if it does not exist yet, so tables that are already
        // there do not make this fail.
        DaoMaster.createAllTables(db, true);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);

        Log.d("DEBUG", "DB_OLD_VERSION : " + oldVersion + ", DB_NEW_VERSION : " + newVersion);

        // MIGRATIONS
        // Each case falls through so that all later migrations are applied as well

        switch (oldVersion){

            // Versions 1 and 5 enter at the same step. Example: oldVersion 12 enters at case 12
            // and falls through the blocks for 13 and 14 before the break. A version with no case
            // here, such as 3 or 15, runs no block at all.
            case 1:
            case 5:
                // Category OrderNumber
                db.execSQL("ALTER TABLE CategoryNew ADD COLUMN 'OrderNumber' INTEGER NOT NULL DEFAULT '0';");

            case 6:
                // Category & Exercise Iconurl
                db.execSQL("ALTER TABLE CategoryNew ADD COLUMN 'IconUrl' VARCHAR;");
                db.execSQL("ALTER TABLE ExerciseNew ADD COLUMN 'IconUrl' VARCHAR;");

            // As in onCreate, the true flag skips any of these three tables that already exist.
            case 7:
                // Resistance band
                ResistanceBandDao.createTable(db, true);
                ExerciseResistanceBandDao.createTable(db, true);
                SetLinkExerciseResistanceBandDao.createTable(db, true);

            // SQLite cannot add a NOT NULL column to a table without a default, so each NOT NULL
            // column added in this chain carries a DEFAULT, and rows that already exist take that
            // value.
            case 8:
                // Set MR record flag
                db.execSQL("ALTER TABLE Set2 ADD COLUMN 'IsMRRecord' INTEGER NOT NULL DEFAULT '0';");

            case 9:
                // Exercise Rest Time
                db.execSQL("ALTER TABLE ExerciseNew ADD COLUMN 'RestTimeSeconds' INTEGER NOT NULL DEFAULT '180';");

            case 10:
                // Track Distance
                db.execSQL("ALTER TABLE ExerciseNew ADD COLUMN 'TrackDistance' INTEGER NOT NULL DEFAULT '0';");
                // Columns added without a default, like DistanceUnit here and Distance below, read
                // as NULL in rows that existed before the upgrade.
                db.execSQL("ALTER TABLE ExerciseNew ADD COLUMN 'DistanceUnit' VARCHAR;");

                // Set Distance
                db.execSQL("ALTER TABLE Set2 ADD COLUMN 'Distance' REAL;");

            case 11:
                // Workout OrderNumber
                db.execSQL("ALTER TABLE Workout ADD COLUMN 'OrderNumber' INTEGER NOT NULL DEFAULT '0';");

            case 12:
                // Add DECIMALS, COLOR, GOAL, ORDER_NUMBER columns to MeasurementType table
                db.execSQL("ALTER TABLE MeasurementType ADD COLUMN 'DECIMALS' INTEGER NOT NULL DEFAULT '0';");
                db.execSQL("ALTER TABLE MeasurementType ADD COLUMN 'COLOR' INTEGER;");
                db.execSQL("ALTER TABLE MeasurementType ADD COLUMN 'ORDER_NUMBER' INTEGER NOT NULL DEFAULT '1';");
                // After these columns exist, only the row with _id 1 gets decimals and a color.
                // Other existing rows keep DECIMALS 0 and a NULL COLOR, and every existing row
                // gets ORDER_NUMBER 1.
                db.execSQL("ALTER TABLE MeasurementType ADD COLUMN 'GOAL' REAL;");

                // Decimals and color for the first measurement type
                db.execSQL("UPDATE MeasurementType SET DECIMALS = 1, COLOR = -769226 WHERE _id = 1;");

                // Add notes column to measurements
                db.execSQL("ALTER TABLE MeasurementNew ADD COLUMN 'NOTES' VARCHAR;");

            case 13:
                // Exercise Table ClusterSet Enable
                db.execSQL("ALTER TABLE ExerciseNew ADD COLUMN 'ClusterSetsEnabled' INTEGER NOT NULL DEFAULT '0';");

                // Set Table, cluster sets
                db.execSQL("ALTER TABLE Set2 ADD COLUMN 'Reps2' INTEGER DEFAULT NULL;");
                db.execSQL("ALTER TABLE Set2 ADD COLUMN 'Reps3' INTEGER DEFAULT NULL;");

            case 14:
                // Set warm up
                db.execSQL("ALTER TABLE Set2 ADD COLUMN 'IsWarmUp' INTEGER NOT NULL DEFAULT '0';");

                // Set from plan
                db.execSQL("ALTER TABLE Set2 ADD COLUMN 'IsPlan' INTEGER NOT NULL DEFAULT '0';");
                // A break placed any higher would stop older databases before the newest columns
                // are added.
                break;
        }
    }
}
