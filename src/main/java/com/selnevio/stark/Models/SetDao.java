/*
 * Maps Set entities to rows of the SQLite table "Set2" and back, on top of greenDAO's AbstractDao.
 * Each column's ordinal in Properties drives three layouts that must stay in step: the column
 * order in createTable, the 1-based bind positions (ordinal plus one) in both bindValues
 * overloads, and the cursor offsets (offset plus ordinal) in both readEntity methods. Each row
 * links to a workout through WorkoutId. _queryWorkout_Sets lists one workout's sets in Created
 * order, and the deep-load methods join Workout so that each Set comes back with its Workout
 * attached. Deep loads reach WorkoutDao through the DaoSession, so they need the two-argument
 * constructor.
 */
package com.selnevio.stark.Models;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "Set2".
*/
public class SetDao extends AbstractDao<Set, Long> {

    /**
     * The table name differs from the entity name, and createTable, dropTable and getSelectDeep
     * spell "Set2" out literally, so renaming the table means changing all of them.
     */
    public static final String TABLENAME = "Set2";

    /**
     * Properties of entity Set.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 19 are the column positions in createTable and the cursor offsets in
         * readEntity, and a bind position is the ordinal plus one: WorkoutId, ordinal 3, binds at
         * position 4 and is read at offset + 3.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        public final static Property Created = new Property(1, Date.class, "Created", false, "Created");
        public final static Property Modified = new Property(2, Date.class, "Modified", false, "Modified");
        public final static Property WorkoutId = new Property(3, long.class, "WorkoutId", false, "WorkoutId");
        public final static Property Weight = new Property(4, double.class, "Weight", false, "Weight");
        public final static Property Reps = new Property(5, int.class, "Reps", false, "Reps");
        public final static Property Reps2 = new Property(6, Integer.class, "Reps2", false, "Reps2");
        public final static Property Reps3 = new Property(7, Integer.class, "Reps3", false, "Reps3");
        public final static Property Distance = new Property(8, Double.class, "Distance", false, "Distance");
        public final static Property Time = new Property(9, long.class, "Time", false, "Time");
        public final static Property Hours = new Property(10, int.class, "Hours", false, "Hours");
        public final static Property Minutes = new Property(11, int.class, "Minutes", false, "Minutes");
        public final static Property Seconds = new Property(12, int.class, "Seconds", false, "Seconds");
        /**
         * The IsRMRecord property is stored in the column named IsRecord, so raw SQL must use
         * IsRecord.
         */
        public final static Property IsRMRecord = new Property(13, boolean.class, "IsRMRecord", false, "IsRecord");
        public final static Property IsMRRecord = new Property(14, boolean.class, "IsMRRecord", false, "IsMRRecord");
        public final static Property ResistanceBand = new Property(15, Integer.class, "ResistanceBand", false, "ResistanceBand");
        public final static Property RPE = new Property(16, Integer.class, "RPE", false, "RPE");
        public final static Property RIR = new Property(17, Integer.class, "RIR", false, "RIR");
        public final static Property IsWarmUp = new Property(18, boolean.class, "IsWarmUp", false, "IsWarmUp");
        public final static Property IsPlan = new Property(19, boolean.class, "IsPlan", false, "IsPlan");
    }

    /**
     * Handed to every attached entity and used by the deep-load methods to reach WorkoutDao; it
     * stays null when the single-argument constructor is used.
     */
    private DaoSession daoSession;

    /**
     * Built on the first _queryWorkout_Sets call and reused by every later call.
     */
    private Query<Set> workout_SetsQuery;

    public SetDao(DaoConfig config) {
        super(config);
    }
    
    public SetDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, running this against an existing Set2 does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The columns marked NOT NULL are exactly the primitive-typed properties, while the boxed
        // ones (Created, Modified, Reps2, Reps3, Distance, ResistanceBand, RPE, RIR) may hold
        // NULL; AUTOINCREMENT stops SQLite from reusing the _id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"Set2\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Id
                "\"Created\" INTEGER," + // 1: Created
                "\"Modified\" INTEGER," + // 2: Modified
                "\"WorkoutId\" INTEGER NOT NULL ," + // 3: workoutId
                "\"Weight\" REAL NOT NULL ," + // 4: Weight
                "\"Reps\" INTEGER NOT NULL ," + // 5: Reps
                "\"Reps2\" INTEGER," + // 6: reps2
                "\"Reps3\" INTEGER," + // 7: reps3
                "\"Distance\" REAL," + // 8: Distance
                "\"Time\" INTEGER NOT NULL ," + // 9: Time
                "\"Hours\" INTEGER NOT NULL ," + // 10: Hours
                "\"Minutes\" INTEGER NOT NULL ," + // 11: Minutes
                "\"Seconds\" INTEGER NOT NULL ," + // 12: Seconds
                "\"IsRecord\" INTEGER NOT NULL ," + // 13: IsRMRecord
                "\"IsMRRecord\" INTEGER NOT NULL ," + // 14: IsMRRecord
                "\"ResistanceBand\" INTEGER," + // 15: ResistanceBand
                "\"RPE\" INTEGER," + // 16: RPE
                "\"RIR\" INTEGER," + // 17: RIR
                "\"IsWarmUp\" INTEGER NOT NULL ," + // 18: IsWarmUp
                "\"IsPlan\" INTEGER NOT NULL );"); // 19: IsPlan
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false and the table is missing, execSQL fails with an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Set2\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Set entity) {
        // clearBindings resets every slot to NULL, so a null field that is skipped below writes
        // NULL rather than a value left from an earlier bind on the same statement.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        // A null Id leaves slot 1 NULL, so on insert SQLite assigns the next rowid, which
        // updateKeyAfterInsert then copies back.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        java.util.Date Created = entity.getCreated();
        if (Created != null) {
            // Dates are stored as epoch milliseconds: a Date whose getTime() is 86400000 binds
            // 86400000, and readEntity rebuilds it with new Date(86400000).
            stmt.bindLong(2, Created.getTime());
        }
 
        java.util.Date Modified = entity.getModified();
        if (Modified != null) {
            stmt.bindLong(3, Modified.getTime());
        }
        stmt.bindLong(4, entity.getWorkoutId());
        stmt.bindDouble(5, entity.getWeight());
        stmt.bindLong(6, entity.getReps());
 
        Integer reps2 = entity.getReps2();
        if (reps2 != null) {
            stmt.bindLong(7, reps2);
        }
 
        Integer reps3 = entity.getReps3();
        if (reps3 != null) {
            stmt.bindLong(8, reps3);
        }
 
        Double distance = entity.getDistance();
        if (distance != null) {
            stmt.bindDouble(9, distance);
        }
        stmt.bindLong(10, entity.getTime());
        stmt.bindLong(11, entity.getHours());
        stmt.bindLong(12, entity.getMinutes());
        stmt.bindLong(13, entity.getSeconds());
        // Booleans are stored as 1 or 0, and readEntity reads any nonzero value back as true.
        stmt.bindLong(14, entity.getIsRMRecord() ? 1L: 0L);
        stmt.bindLong(15, entity.getIsMRRecord() ? 1L: 0L);
 
        Integer ResistanceBand = entity.getResistanceBand();
        if (ResistanceBand != null) {
            stmt.bindLong(16, ResistanceBand);
        }
 
        Integer RPE = entity.getRPE();
        if (RPE != null) {
            stmt.bindLong(17, RPE);
        }
 
        Integer RIR = entity.getRIR();
        if (RIR != null) {
            stmt.bindLong(18, RIR);
        }
        stmt.bindLong(19, entity.getIsWarmUp() ? 1L: 0L);
        stmt.bindLong(20, entity.getIsPlan() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Set entity) {
        // Binds the same values as the DatabaseStatement overload, here for the raw Android
        // statement, so a change to the columns must be made in both overloads.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        java.util.Date Created = entity.getCreated();
        if (Created != null) {
            stmt.bindLong(2, Created.getTime());
        }
 
        java.util.Date Modified = entity.getModified();
        if (Modified != null) {
            stmt.bindLong(3, Modified.getTime());
        }
        stmt.bindLong(4, entity.getWorkoutId());
        stmt.bindDouble(5, entity.getWeight());
        stmt.bindLong(6, entity.getReps());
 
        Integer reps2 = entity.getReps2();
        if (reps2 != null) {
            stmt.bindLong(7, reps2);
        }
 
        Integer reps3 = entity.getReps3();
        if (reps3 != null) {
            stmt.bindLong(8, reps3);
        }
 
        Double distance = entity.getDistance();
        if (distance != null) {
            stmt.bindDouble(9, distance);
        }
        stmt.bindLong(10, entity.getTime());
        stmt.bindLong(11, entity.getHours());
        stmt.bindLong(12, entity.getMinutes());
        stmt.bindLong(13, entity.getSeconds());
        stmt.bindLong(14, entity.getIsRMRecord() ? 1L: 0L);
        stmt.bindLong(15, entity.getIsMRRecord() ? 1L: 0L);
 
        Integer ResistanceBand = entity.getResistanceBand();
        if (ResistanceBand != null) {
            stmt.bindLong(16, ResistanceBand);
        }
 
        Integer RPE = entity.getRPE();
        if (RPE != null) {
            stmt.bindLong(17, RPE);
        }
 
        Integer RIR = entity.getRIR();
        if (RIR != null) {
            stmt.bindLong(18, RIR);
        }
        stmt.bindLong(19, entity.getIsWarmUp() ? 1L: 0L);
        stmt.bindLong(20, entity.getIsPlan() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(Set entity) {
        // After the base class registers the entity, the entity receives this DAO's session
        // through __setDaoSession; that session is null under the single-argument constructor.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the given offset, and a NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Set readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor: 0 for a plain select of Set2,
        // and also 0 in deep loads, where the Workout columns follow. NOT NULL columns are read
        // without an isNull check, and nullable ones become null when the column is NULL.
        Set entity = new Set( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // Created
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // Modified
            cursor.getLong(offset + 3), // workoutId
            cursor.getDouble(offset + 4), // Weight
            cursor.getInt(offset + 5), // Reps
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // reps2
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // reps3
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // Distance
            cursor.getLong(offset + 9), // Time
            cursor.getInt(offset + 10), // Hours
            cursor.getInt(offset + 11), // Minutes
            cursor.getInt(offset + 12), // Seconds
            cursor.getShort(offset + 13) != 0, // IsRMRecord
            cursor.getShort(offset + 14) != 0, // IsMRRecord
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // ResistanceBand
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // RPE
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // RIR
            cursor.getShort(offset + 18) != 0, // IsWarmUp
            cursor.getShort(offset + 19) != 0 // IsPlan
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Set entity, int offset) {
        // Overwrites every field of an existing instance from the row, setting nullable fields
        // back to null where needed, so no earlier value survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreated(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setModified(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setWorkoutId(cursor.getLong(offset + 3));
        entity.setWeight(cursor.getDouble(offset + 4));
        entity.setReps(cursor.getInt(offset + 5));
        entity.setReps2(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setReps3(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setDistance(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setTime(cursor.getLong(offset + 9));
        entity.setHours(cursor.getInt(offset + 10));
        entity.setMinutes(cursor.getInt(offset + 11));
        entity.setSeconds(cursor.getInt(offset + 12));
        entity.setIsRMRecord(cursor.getShort(offset + 13) != 0);
        entity.setIsMRRecord(cursor.getShort(offset + 14) != 0);
        entity.setResistanceBand(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setRPE(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setRIR(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setIsWarmUp(cursor.getShort(offset + 18) != 0);
        entity.setIsPlan(cursor.getShort(offset + 19) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Set entity, long rowId) {
        // Copies the rowid that SQLite assigned on insert into the entity, so an entity inserted
        // with a null Id ends up holding its new key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Set entity) {
        // A null entity yields null instead of throwing, whereas hasKey dereferences its argument
        // and needs a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Set entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO's update operations run for Set entities.
        return true;
    }
    
    /** Internal query to resolve the "Sets" to-many relationship of Workout. */
    public List<Set> _queryWorkout_Sets(long workoutId) {
        // The lock ensures that only one thread builds and stores the cached query.
        synchronized (this) {
            if (workout_SetsQuery == null) {
                QueryBuilder<Set> queryBuilder = queryBuilder();
                // The WorkoutId condition becomes parameter 0 of the built query, and each call
                // sets that parameter to workoutId below.
                queryBuilder.where(Properties.WorkoutId.eq(null));
                // Sorts by Created ascending on alias T, the alias the builder gives Set2, so a
                // workout's sets come back earliest first; under SQLite's ordering, rows whose
                // Created is NULL sort before all others.
                queryBuilder.orderRaw("T.'Created' ASC");
                workout_SetsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy tied to the calling thread, so setting the parameter
        // here cannot disturb another thread that is using the same cached query.
        Query<Set> query = workout_SetsQuery.forCurrentThread();
        query.setParameter(0, workoutId);
        return query.list();
    }

    /**
     * Cached text of the joined SELECT shared by every deep load, built on first use by
     * getSelectDeep.
     */
    private String selectDeep;

    /**
     * Builds the join once. The Set2 columns under alias T come first, followed by every Workout
     * column under T0, so each row holds the 20 Set columns and then the Workout ones. The LEFT
     * JOIN keeps sets whose WorkoutId matches no workout, leaving the T0 columns NULL, and the
     * trailing space lets callers append a WHERE clause directly.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getWorkoutDao().getAllColumns());
            builder.append(" FROM Set2 T");
            builder.append(" LEFT JOIN Workout T0 ON T.\"WorkoutId\"=T0.\"_id\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    /**
     * Reads the Set starting at column 0 and its Workout starting at getAllColumns().length, which
     * is 20, matching the column order in getSelectDeep. lock tells loadCurrent whether to lock
     * the identity scope for this row; loadAllDeepFromCursor passes false because it already holds
     * the lock.
     */
    protected Set loadCurrentDeep(Cursor cursor, boolean lock) {
        Set entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        Workout workout = loadCurrentOther(daoSession.getWorkoutDao(), cursor, offset);
        // When no Workout is read, for instance when the LEFT JOIN found no match, setWorkout is
        // skipped.
        if (workout != null) {
            entity.setWorkout(workout);
        }

        return entity;    
    }

    public Set loadDeep(Long key) {
        // assertSinglePk throws unless the entity has exactly one primary-key column, because the
        // WHERE clause built below binds a single key value.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends an equality test on the primary-key column of alias T with one placeholder, and
        // the key is passed as its decimal string, so 42L becomes "42".
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new Set objects. */
    public List<Set> loadAllDeepFromCursor(Cursor cursor) {
        // An empty cursor returns an empty list without touching the identity scope. Otherwise the
        // scope is locked once for the whole batch and sized for count entries, and the finally
        // block releases the lock even if reading a row throws.
        int count = cursor.getCount();
        List<Set> list = new ArrayList<Set>(count);
        
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Closes the cursor whether or not reading succeeds, so the caller must not use the cursor
     * afterwards.
     */
    protected List<Set> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<Set> queryDeep(String where, String... selectionArg) {
        // where is appended straight after the joined SELECT, so it must start with WHERE or ORDER
        // BY, or be empty to load every row, and it must name columns through the aliases T and
        // T0. For example, "WHERE T.\"WorkoutId\"=?" takes one selectionArg. The cursor is closed
        // before the list is returned.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
