package com.selnevio.stark.Models;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 15): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {

    /**
     * DbOpenHelper migrates older databases (versions 1 and 5 to 14) up to this version.
     */
    public static final int SCHEMA_VERSION = 15;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        CategoryDao.createTable(db, ifNotExists);
        CategoryOldDao.createTable(db, ifNotExists);
        DayDao.createTable(db, ifNotExists);
        ExerciseDao.createTable(db, ifNotExists);
        ExerciseOldDao.createTable(db, ifNotExists);
        ExerciseResistanceBandDao.createTable(db, ifNotExists);
        MeasurementDao.createTable(db, ifNotExists);
        MeasurementOldDao.createTable(db, ifNotExists);
        MeasurementTypeDao.createTable(db, ifNotExists);
        ResistanceBandDao.createTable(db, ifNotExists);
        SetDao.createTable(db, ifNotExists);
        SetLinkExerciseResistanceBandDao.createTable(db, ifNotExists);
        SetOldDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        WorkoutDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        CategoryDao.dropTable(db, ifExists);
        CategoryOldDao.dropTable(db, ifExists);
        DayDao.dropTable(db, ifExists);
        ExerciseDao.dropTable(db, ifExists);
        ExerciseOldDao.dropTable(db, ifExists);
        ExerciseResistanceBandDao.dropTable(db, ifExists);
        MeasurementDao.dropTable(db, ifExists);
        MeasurementOldDao.dropTable(db, ifExists);
        MeasurementTypeDao.dropTable(db, ifExists);
        ResistanceBandDao.dropTable(db, ifExists);
        SetDao.dropTable(db, ifExists);
        SetLinkExerciseResistanceBandDao.dropTable(db, ifExists);
        SetOldDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        WorkoutDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // DaoSession clones a config for each of these fifteen classes; a missing one makes its
        // constructor throw.
        registerDaoClass(CategoryDao.class);
        registerDaoClass(CategoryOldDao.class);
        registerDaoClass(DayDao.class);
        registerDaoClass(ExerciseDao.class);
        registerDaoClass(ExerciseOldDao.class);
        registerDaoClass(ExerciseResistanceBandDao.class);
        registerDaoClass(MeasurementDao.class);
        registerDaoClass(MeasurementOldDao.class);
        registerDaoClass(MeasurementTypeDao.class);
        registerDaoClass(ResistanceBandDao.class);
        registerDaoClass(SetDao.class);
        registerDaoClass(SetLinkExerciseResistanceBandDao.class);
        registerDaoClass(SetOldDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(WorkoutDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}. Unlike
     * greenDAO's DevOpenHelper it does not override onUpgrade, so an upgrade drops no table and
     * keeps every row; the subclass runs the migrations.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

}
