/*
 * Maps the text-keyed legacy Exercise table to ExerciseOld objects for greenDAO's AbstractDao. The
 * Properties ordinals, the column order in createTable, the 1-based indexes in both bindValues
 * overloads and the cursor offsets in both readEntity methods all describe the same eleven
 * columns, so a column change must be made in each of them. Writes go through bindValues, and
 * reads go through readKey and readEntity. Because the key is the stored text Id,
 * updateKeyAfterInsert and getKey return that Id without using the SQLite rowid. No session is
 * kept, so no relation is resolved.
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
 * DAO for the legacy table "Exercise" of the old database file. StarkApp reads it once to turn
 * each row into an Exercise of the category made from the row's CategoryId, and then empties it.
*/
public class ExerciseOldDao extends AbstractDao<ExerciseOld, String> {

    /**
     * This must equal the quoted name in createTable and dropTable, which spell the name out
     * instead of using this constant.
     */
    public static final String TABLENAME = "Exercise";

    /**
     * Properties of entity ExerciseOld.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Columns are named as the old properties.
         */
        public final static Property Id = new Property(0, String.class, "Id", true, "Id");
        /**
         * Ordinal 1 matches bind index 2 and cursor position offset + 1. Each later property
         * follows the same shift by one.
         */
        public final static Property CategoryId = new Property(1, String.class, "CategoryId", false, "CategoryId");
        public final static Property Name = new Property(2, String.class, "Name", false, "Name");
        /**
         * The primitive types of ordinals 3 to 10 match their NOT NULL columns in createTable.
         */
        public final static Property OrderNumber = new Property(3, int.class, "OrderNumber", false, "OrderNumber");
        public final static Property WeightIncrement = new Property(4, double.class, "WeightIncrement", false, "WeightIncrement");
        public final static Property TrackWeight = new Property(5, boolean.class, "TrackWeight", false, "TrackWeight");
        public final static Property AddBodyWeight = new Property(6, boolean.class, "AddBodyWeight", false, "AddBodyWeight");
        public final static Property TrackResistanceBand = new Property(7, boolean.class, "TrackResistanceBand", false, "TrackResistanceBand");
        public final static Property TrackReps = new Property(8, boolean.class, "TrackReps", false, "TrackReps");
        public final static Property TrackRPE = new Property(9, boolean.class, "TrackRPE", false, "TrackRPE");
        public final static Property TrackRIR = new Property(10, boolean.class, "TrackRIR", false, "TrackRIR");
    }


    public ExerciseOldDao(DaoConfig config) {
        super(config);
    }
    
    public ExerciseOldDao(DaoConfig config, DaoSession daoSession) {
        // ExerciseOld has no relations, so the session is not kept and entities get none.
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table. In a moved old database the table already exists,
     * and with ifNotExists it is left as it is.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is kept, for example one already present in a
        // moved old file. Its schema is not compared with the definition below.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Booleans are stored as INTEGER 0 or 1 and the weight increment as REAL. Only CategoryId
        // and Name may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"Exercise\" (" + //
                "\"Id\" TEXT PRIMARY KEY NOT NULL ," + // 0: Id
                "\"CategoryId\" TEXT," + // 1: CategoryId
                "\"Name\" TEXT," + // 2: Name
                "\"OrderNumber\" INTEGER NOT NULL ," + // 3: OrderNumber
                "\"WeightIncrement\" REAL NOT NULL ," + // 4: WeightIncrement
                "\"TrackWeight\" INTEGER NOT NULL ," + // 5: TrackWeight
                "\"AddBodyWeight\" INTEGER NOT NULL ," + // 6: AddBodyWeight
                "\"TrackResistanceBand\" INTEGER NOT NULL ," + // 7: TrackResistanceBand
                "\"TrackReps\" INTEGER NOT NULL ," + // 8: TrackReps
                "\"TrackRPE\" INTEGER NOT NULL ," + // 9: TrackRPE
                "\"TrackRIR\" INTEGER NOT NULL );"); // 10: TrackRIR
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL raise an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Exercise\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ExerciseOld entity) {
        // Clearing first matters because null strings are skipped below. Without it, a reused
        // statement would keep the previous entity's Id, CategoryId or Name.
        stmt.clearBindings();
 
        String Id = entity.getId();
        if (Id != null) {
            // Index 1 is the primary key. If Id is null it stays unbound and therefore NULL, and
            // the NOT NULL constraint rejects the row.
            stmt.bindString(1, Id);
        }
 
        String CategoryId = entity.getCategoryId();
        if (CategoryId != null) {
            stmt.bindString(2, CategoryId);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(3, Name);
        }
        stmt.bindLong(4, entity.getOrderNumber());
        stmt.bindDouble(5, entity.getWeightIncrement());
        // Each flag becomes 1 or 0. For example, TrackReps true and TrackRPE false bind 1 at index
        // 9 and 0 at index 10.
        stmt.bindLong(6, entity.getTrackWeight() ? 1L: 0L);
        stmt.bindLong(7, entity.getAddBodyWeight() ? 1L: 0L);
        stmt.bindLong(8, entity.getTrackResistanceBand() ? 1L: 0L);
        stmt.bindLong(9, entity.getTrackReps() ? 1L: 0L);
        stmt.bindLong(10, entity.getTrackRPE() ? 1L: 0L);
        stmt.bindLong(11, entity.getTrackRIR() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ExerciseOld entity) {
        // Must bind the same indices as the DatabaseStatement overload above.
        stmt.clearBindings();
 
        String Id = entity.getId();
        if (Id != null) {
            stmt.bindString(1, Id);
        }
 
        String CategoryId = entity.getCategoryId();
        if (CategoryId != null) {
            stmt.bindString(2, CategoryId);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(3, Name);
        }
        stmt.bindLong(4, entity.getOrderNumber());
        stmt.bindDouble(5, entity.getWeightIncrement());
        stmt.bindLong(6, entity.getTrackWeight() ? 1L: 0L);
        stmt.bindLong(7, entity.getAddBodyWeight() ? 1L: 0L);
        stmt.bindLong(8, entity.getTrackResistanceBand() ? 1L: 0L);
        stmt.bindLong(9, entity.getTrackReps() ? 1L: 0L);
        stmt.bindLong(10, entity.getTrackRPE() ? 1L: 0L);
        stmt.bindLong(11, entity.getTrackRIR() ? 1L: 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block in the cursor. offset marks where the
        // Exercise columns start, which is 0 for a plain query.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public ExerciseOld readEntity(Cursor cursor, int offset) {
        // Arguments are read by position, offset + 0 through offset + 10, in the constructor's
        // parameter order. Only the three text columns are checked for NULL.
        ExerciseOld entity = new ExerciseOld( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // CategoryId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Name
            cursor.getInt(offset + 3), // OrderNumber
            cursor.getDouble(offset + 4), // WeightIncrement
            cursor.getShort(offset + 5) != 0, // TrackWeight
            cursor.getShort(offset + 6) != 0, // AddBodyWeight
            cursor.getShort(offset + 7) != 0, // TrackResistanceBand
            cursor.getShort(offset + 8) != 0, // TrackReps
            cursor.getShort(offset + 9) != 0, // TrackRPE
            cursor.getShort(offset + 10) != 0 // TrackRIR
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ExerciseOld entity, int offset) {
        // Refreshes an existing instance in place, using the same column offsets as the
        // constructing readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCategoryId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOrderNumber(cursor.getInt(offset + 3));
        entity.setWeightIncrement(cursor.getDouble(offset + 4));
        // A stored 1 gives true and a stored 0 gives false, matching the values that bindValues
        // writes.
        entity.setTrackWeight(cursor.getShort(offset + 5) != 0);
        entity.setAddBodyWeight(cursor.getShort(offset + 6) != 0);
        entity.setTrackResistanceBand(cursor.getShort(offset + 7) != 0);
        entity.setTrackReps(cursor.getShort(offset + 8) != 0);
        entity.setTrackRPE(cursor.getShort(offset + 9) != 0);
        entity.setTrackRIR(cursor.getShort(offset + 10) != 0);
     }
    
    /**
     * The key is the text Id, not the rowid, so the entity keeps the id it was inserted with.
     */
    @Override
    protected final String updateKeyAfterInsert(ExerciseOld entity, long rowId) {
        return entity.getId();
    }
    
    @Override
    public String getKey(ExerciseOld entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ExerciseOld entity) {
        // Unlike getKey, this method needs a non-null entity. A null Id makes it return false.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
