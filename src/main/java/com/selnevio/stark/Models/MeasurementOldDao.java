package com.selnevio.stark.Models;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the legacy table "Measurement" of the old database file. StarkApp reads it once to turn
 * each row into a bodyweight Measurement and then empties it.
*/
public class MeasurementOldDao extends AbstractDao<MeasurementOld, String> {

    public static final String TABLENAME = "Measurement";

    /**
     * Properties of entity MeasurementOld.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Columns are named as the old properties.
         */
        public final static Property Id = new Property(0, String.class, "Id", true, "Id");
        public final static Property Date = new Property(1, Long.class, "Date", false, "Date");
        public final static Property Value = new Property(2, double.class, "Value", false, "Value");
    }


    public MeasurementOldDao(DaoConfig config) {
        super(config);
    }
    
    public MeasurementOldDao(DaoConfig config, DaoSession daoSession) {
        // MeasurementOld has no relations, so the session is not kept and entities get none.
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table. In a moved old database the table already exists,
     * and with ifNotExists it is left as it is.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"Measurement\" (" + //
                "\"Id\" TEXT PRIMARY KEY NOT NULL ," + // 0: Id
                "\"Date\" INTEGER," + // 1: Date
                "\"Value\" REAL NOT NULL );"); // 2: Value
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Measurement\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MeasurementOld entity) {
        stmt.clearBindings();
 
        String Id = entity.getId();
        if (Id != null) {
            stmt.bindString(1, Id);
        }
 
        Long Date = entity.getDate();
        if (Date != null) {
            stmt.bindLong(2, Date);
        }
        stmt.bindDouble(3, entity.getValue());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MeasurementOld entity) {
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
        stmt.bindDouble(3, entity.getValue());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public MeasurementOld readEntity(Cursor cursor, int offset) {
        MeasurementOld entity = new MeasurementOld( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // Date
            cursor.getDouble(offset + 2) // Value
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MeasurementOld entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setValue(cursor.getDouble(offset + 2));
     }
    
    /**
     * The key is the text Id, not the rowid, so the entity keeps the id it was inserted with.
     */
    @Override
    protected final String updateKeyAfterInsert(MeasurementOld entity, long rowId) {
        return entity.getId();
    }
    
    @Override
    public String getKey(MeasurementOld entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MeasurementOld entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
