package com.selnevio.stark.Models;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "MeasurementNew".
*/
public class MeasurementDao extends AbstractDao<Measurement, Long> {

    /**
     * Named "MeasurementNew" so that it does not clash with the legacy "Measurement" table that
     * MeasurementOldDao reads.
     */
    public static final String TABLENAME = "MeasurementNew";

    /**
     * Properties of entity Measurement.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals must match the column order in createTable, the bind index minus one, and the
         * cursor offset in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MeasurementTypeId = new Property(1, long.class, "MeasurementTypeId", false, "MeasurementTypeId");
        public final static Property Date = new Property(2, java.util.Date.class, "Date", false, "Date");
        public final static Property Value = new Property(3, double.class, "Value", false, "Value");
        /**
         * Added by migration 12 as "NOTES", in greenDAO's upper-case spelling.
         */
        public final static Property Notes = new Property(4, String.class, "Notes", false, "NOTES");
    }

    private DaoSession daoSession;

    /**
     * Built lazily on first use and then reused for every measurement type id.
     */
    private Query<Measurement> measurementType_MeasurementsQuery;

    public MeasurementDao(DaoConfig config) {
        super(config);
    }
    
    public MeasurementDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MeasurementNew\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MeasurementTypeId\" INTEGER NOT NULL ," + // 1: MeasurementTypeId
                "\"Date\" INTEGER," + // 2: Date
                "\"Value\" REAL NOT NULL ," + // 3: Value
                "\"NOTES\" TEXT);"); // 4: Notes
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MeasurementNew\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Measurement entity) {
        // Null values are skipped, so clearing first makes them NULL instead of the previous
        // entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMeasurementTypeId());
 
        java.util.Date Date = entity.getDate();
        if (Date != null) {
            stmt.bindLong(3, Date.getTime());
        }
        stmt.bindDouble(4, entity.getValue());
 
        String Notes = entity.getNotes();
        if (Notes != null) {
            stmt.bindString(5, Notes);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Measurement entity) {
        // Must bind the same indices as the DatabaseStatement overload above.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMeasurementTypeId());
 
        java.util.Date Date = entity.getDate();
        if (Date != null) {
            stmt.bindLong(3, Date.getTime());
        }
        stmt.bindDouble(4, entity.getValue());
 
        String Notes = entity.getNotes();
        if (Notes != null) {
            stmt.bindString(5, Notes);
        }
    }

    @Override
    protected final void attachEntity(Measurement entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Measurement readEntity(Cursor cursor, int offset) {
        Measurement entity = new Measurement( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // MeasurementTypeId
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // Date
            cursor.getDouble(offset + 3), // Value
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // Notes
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Measurement entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMeasurementTypeId(cursor.getLong(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setValue(cursor.getDouble(offset + 3));
        entity.setNotes(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Measurement entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Measurement entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Measurement entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "Measurements" to-many relationship of MeasurementType. */
    public List<Measurement> _queryMeasurementType_Measurements(long MeasurementTypeId) {
        synchronized (this) {
            if (measurementType_MeasurementsQuery == null) {
                QueryBuilder<Measurement> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.MeasurementTypeId.eq(null));
                // Newest first: the screens take the latest value from the head of the list.
                queryBuilder.orderRaw("T.'Date' DESC");
                measurementType_MeasurementsQuery = queryBuilder.build();
            }
        }
        Query<Measurement> query = measurementType_MeasurementsQuery.forCurrentThread();
        query.setParameter(0, MeasurementTypeId);
        return query.list();
    }

}
