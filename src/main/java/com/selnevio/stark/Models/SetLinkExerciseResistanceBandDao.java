/*
 * Maps SetLinkExerciseResistanceBand objects to rows of the table of the same name and back, on
 * top of greenDAO's AbstractDao. The three column ordinals in Properties line up with the
 * createTable column order, the bind positions (ordinal plus one) and the cursor offsets in
 * readEntity. All three columns are nullable: each is bound only when non-null and is read back as
 * null when the column is NULL. Unlike SetDao, this DAO keeps no session and defines no
 * relationship queries.
 */
package com.selnevio.stark.Models;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SetLinkExerciseResistanceBand".
*/
public class SetLinkExerciseResistanceBandDao extends AbstractDao<SetLinkExerciseResistanceBand, Long> {

    /**
     * createTable and dropTable spell the same name out literally, so renaming the table means
     * changing all three.
     */
    public static final String TABLENAME = "SetLinkExerciseResistanceBand";

    /**
     * Properties of entity SetLinkExerciseResistanceBand.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        /**
         * Raw SQL must use the column names ExerciseResistanceBandId and SetId, not the lower-case
         * property names.
         */
        public final static Property ExerciseResistanceBandId = new Property(1, Long.class, "exerciseResistanceBandId", false, "ExerciseResistanceBandId");
        public final static Property SetId = new Property(2, Long.class, "setId", false, "SetId");
    }


    public SetLinkExerciseResistanceBandDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes only to the base class; this DAO keeps no reference to it.
     */
    public SetLinkExerciseResistanceBandDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The two link columns have no NOT NULL or foreign-key constraint, so a row may hold NULL
        // or ids that match no existing row.
        db.execSQL("CREATE TABLE " + constraint + "\"SetLinkExerciseResistanceBand\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Id
                "\"ExerciseResistanceBandId\" INTEGER," + // 1: exerciseResistanceBandId
                "\"SetId\" INTEGER);"); // 2: setId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SetLinkExerciseResistanceBand\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SetLinkExerciseResistanceBand entity) {
        // clearBindings runs first so that a null field leaves its slot NULL instead of keeping an
        // earlier bind; a link whose setId is null inserts NULL into SetId.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        Long exerciseResistanceBandId = entity.getExerciseResistanceBandId();
        if (exerciseResistanceBandId != null) {
            stmt.bindLong(2, exerciseResistanceBandId);
        }
 
        Long setId = entity.getSetId();
        if (setId != null) {
            stmt.bindLong(3, setId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SetLinkExerciseResistanceBand entity) {
        // Binds the same three values for the raw Android statement, so keep both overloads in
        // step.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        Long exerciseResistanceBandId = entity.getExerciseResistanceBandId();
        if (exerciseResistanceBandId != null) {
            stmt.bindLong(2, exerciseResistanceBandId);
        }
 
        Long setId = entity.getSetId();
        if (setId != null) {
            stmt.bindLong(3, setId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SetLinkExerciseResistanceBand readEntity(Cursor cursor, int offset) {
        // Every column is checked with isNull because all three are nullable, which maps a NULL
        // column to a null Long.
        SetLinkExerciseResistanceBand entity = new SetLinkExerciseResistanceBand( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // exerciseResistanceBandId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // setId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SetLinkExerciseResistanceBand entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setExerciseResistanceBandId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSetId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SetLinkExerciseResistanceBand entity, long rowId) {
        // Writes the rowid that SQLite assigned on insert back into the entity's Id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SetLinkExerciseResistanceBand entity) {
        // A null entity gives null, whereas hasKey needs a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SetLinkExerciseResistanceBand entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO's update operations run for these rows.
        return true;
    }
    
}
