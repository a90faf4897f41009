package com.selnevio.stark.Models;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the legacy table "Set" of the old database file. StarkApp reads it once to move its
 * rows into Set2 and then empties it.
*/
public class SetOldDao extends AbstractDao<SetOld, String> {

    /**
     * The old table's name. SET is an SQL keyword, so the name only works quoted, as greenDAO
     * quotes it in every statement it builds.
     */
    public static final String TABLENAME = "Set";

    /**
     * Properties of entity SetOld.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Columns are named as the old properties. Ids are text, Date and Modified are seconds
         * since the epoch.
         */
        public final static Property Id = new Property(0, String.class, "Id", true, "Id");
        public final static Property Date = new Property(1, Long.class, "Date", false, "Date");
        public final static Property Modified = new Property(2, Long.class, "Modified", false, "Modified");
        public final static Property ExerciseId = new Property(3, String.class, "ExerciseId", false, "ExerciseId");
        public final static Property Weight = new Property(4, double.class, "Weight", false, "Weight");
        public final static Property Reps = new Property(5, int.class, "Reps", false, "Reps");
        public final static Property Time = new Property(6, long.class, "Time", false, "Time");
        public final static Property Hours = new Property(7, int.class, "Hours", false, "Hours");
        public final static Property Minutes = new Property(8, int.class, "Minutes", false, "Minutes");
        public final static Property Seconds = new Property(9, int.class, "Seconds", false, "Seconds");
        public final static Property IsRecord = new Property(10, boolean.class, "IsRecord", false, "IsRecord");
        public final static Property ResistanceBand = new Property(11, int.class, "ResistanceBand", false, "ResistanceBand");
        public final static Property RPE = new Property(12, int.class, "RPE", false, "RPE");
        public final static Property RIR = new Property(13, int.class, "RIR", false, "RIR");
    }


    public SetOldDao(DaoConfig config) {
        super(config);
    }
    
    public SetOldDao(DaoConfig config, DaoSession daoSession) {
        // SetOld has no relations, so the session is not kept and entities get none.
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table. In a moved old database the table already exists,
     * and with ifNotExists it is left as it is.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"Set\" (" + //
                "\"Id\" TEXT PRIMARY KEY NOT NULL ," + // 0: Id
                "\"Date\" INTEGER," + // 1: Date
                "\"Modified\" INTEGER," + // 2: Modified
                "\"ExerciseId\" TEXT," + // 3: ExerciseId
                "\"Weight\" REAL NOT NULL ," + // 4: Weight
                "\"Reps\" INTEGER NOT NULL ," + // 5: Reps
                "\"Time\" INTEGER NOT NULL ," + // 6: Time
                "\"Hours\" INTEGER NOT NULL ," + // 7: Hours
                "\"Minutes\" INTEGER NOT NULL ," + // 8: Minutes
                "\"Seconds\" INTEGER NOT NULL ," + // 9: Seconds
                "\"IsRecord\" INTEGER NOT NULL ," + // 10: IsRecord
                "\"ResistanceBand\" INTEGER NOT NULL ," + // 11: ResistanceBand
                "\"RPE\" INTEGER NOT NULL ," + // 12: RPE
                "\"RIR\" INTEGER NOT NULL );"); // 13: RIR
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Set\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SetOld entity) {
        stmt.clearBindings();
 
        String Id = entity.getId();
        if (Id != null) {
            stmt.bindString(1, Id);
        }
 
        Long Date = entity.getDate();
        if (Date != null) {
            stmt.bindLong(2, Date);
        }
 
        Long Modified = entity.getModified();
        if (Modified != null) {
            stmt.bindLong(3, Modified);
        }
 
        String ExerciseId = entity.getExerciseId();
        if (ExerciseId != null) {
            stmt.bindString(4, ExerciseId);
        }
        stmt.bindDouble(5, entity.getWeight());
        stmt.bindLong(6, entity.getReps());
        stmt.bindLong(7, entity.getTime());
        stmt.bindLong(8, entity.getHours());
        stmt.bindLong(9, entity.getMinutes());
        stmt.bindLong(10, entity.getSeconds());
        stmt.bindLong(11, entity.getIsRecord() ? 1L: 0L);
        stmt.bindLong(12, entity.getResistanceBand());
        stmt.bindLong(13, entity.getRPE());
        stmt.bindLong(14, entity.getRIR());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SetOld entity) {
        // Must bind the same indices as the DatabaseStatement overload above.
        stmt.clearBindings();
 
        String Id = entity.getId();
        if (Id != null) {
            stmt.bindString(1, Id);
        }
 
        Long Date = entity.getDate();
        if (Date != null) {
            stmt.bindLong(2, Date);
        }
 
        Long Modified = entity.getModified();
        if (Modified != null) {
            stmt.bindLong(3, Modified);
        }
 
        String ExerciseId = entity.getExerciseId();
        if (ExerciseId != null) {
            stmt.bindString(4, ExerciseId);
        }
        stmt.bindDouble(5, entity.getWeight());
        stmt.bindLong(6, entity.getReps());
        stmt.bindLong(7, entity.getTime());
        stmt.bindLong(8, entity.getHours());
        stmt.bindLong(9, entity.getMinutes());
        stmt.bindLong(10, entity.getSeconds());
        stmt.bindLong(11, entity.getIsRecord() ? 1L: 0L);
        stmt.bindLong(12, entity.getResistanceBand());
        stmt.bindLong(13, entity.getRPE());
        stmt.bindLong(14, entity.getRIR());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public SetOld readEntity(Cursor cursor, int offset) {
        SetOld entity = new SetOld( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // Date
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // Modified
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ExerciseId
            cursor.getDouble(offset + 4), // Weight
            cursor.getInt(offset + 5), // Reps
            cursor.getLong(offset + 6), // Time
            cursor.getInt(offset + 7), // Hours
            cursor.getInt(offset + 8), // Minutes
            cursor.getInt(offset + 9), // Seconds
            cursor.getShort(offset + 10) != 0, // IsRecord
            cursor.getInt(offset + 11), // ResistanceBand
            cursor.getInt(offset + 12), // RPE
            cursor.getInt(offset + 13) // RIR
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SetOld entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setModified(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setExerciseId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWeight(cursor.getDouble(offset + 4));
        entity.setReps(cursor.getInt(offset + 5));
        entity.setTime(cursor.getLong(offset + 6));
        entity.setHours(cursor.getInt(offset + 7));
        entity.setMinutes(cursor.getInt(offset + 8));
        entity.setSeconds(cursor.getInt(offset + 9));
        entity.setIsRecord(cursor.getShort(offset + 10) != 0);
        entity.setResistanceBand(cursor.getInt(offset + 11));
        entity.setRPE(cursor.getInt(offset + 12));
        entity.setRIR(cursor.getInt(offset + 13));
     }
    
    /**
     * The key is the text Id, not the rowid, so the entity keeps the id it was inserted with.
     */
    @Override
    protected final String updateKeyAfterInsert(SetOld entity, long rowId) {
        return entity.getId();
    }
    
    @Override
    public String getKey(SetOld entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SetOld entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
