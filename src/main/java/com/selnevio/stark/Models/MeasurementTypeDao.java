/*
 * Maps MeasurementType objects to the MeasurementType SQLite table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema. On writes greenDAO calls bindValues to copy entity
 * fields into statement parameters 1 to 7; after an insert, updateKeyAfterInsert stores the new
 * row id in the entity; on reads, readKey and readEntity turn a cursor row back into an object.
 * The column order in createTable, the Properties ordinals, the bind indexes and the cursor
 * offsets all describe one layout and must change together. Attached entities receive the
 * DaoSession this DAO was built with.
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
 * DAO for table "MeasurementType".
 */ 
public class MeasurementTypeDao extends AbstractDao<MeasurementType, Long> {

    /**
     * Same name as the quoted table name in createTable and dropTable, so a rename has to touch
     * all three.
     */
    public static final String TABLENAME = "MeasurementType";

    /** Properties of entity MeasurementType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are the ordinal (the readEntity offset, and the bind index minus one), the
         * Java type, the property name, the primary-key flag and the column name; the key lives in
         * the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "Name");
        public final static Property Unit = new Property(2, String.class, "unit", false, "Unit");
        public final static Property Decimals = new Property(3, int.class, "Decimals", false, "DECIMALS");
        public final static Property Color = new Property(4, int.class, "Color", false, "COLOR");
        public final static Property OrderNumber = new Property(5, int.class, "OrderNumber", false, "ORDER_NUMBER");
        public final static Property Goal = new Property(6, Double.class, "Goal", false, "GOAL");
    }

    /**
     * Kept only so attachEntity can pass it on; it stays null when the one-argument constructor is
     * used, and attached entities then get a null session.
     */
    private DaoSession daoSession;

    public MeasurementTypeDao(DaoConfig config) {
        super(config);
    }
    
    public MeasurementTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement succeeds even when the table is already there, so it can
        // be run on every start.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id, Name, Unit and GOAL accept NULL; DECIMALS, COLOR and ORDER_NUMBER are NOT NULL
        // because the entity hands them over as primitive ints.
        db.execSQL("CREATE TABLE " + constraint + "\"MeasurementType\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"Name\" TEXT," + // 1: name
                "\"Unit\" TEXT," + // 2: unit
                "\"DECIMALS\" INTEGER NOT NULL ," + // 3: Decimals
                "\"COLOR\" INTEGER NOT NULL ," + // 4: Color
                "\"ORDER_NUMBER\" INTEGER NOT NULL ," + // 5: OrderNumber
                "\"GOAL\" REAL);"); // 6: Goal
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MeasurementType\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MeasurementType entity) {
        // clearBindings sets every parameter to NULL, so a null id, name, unit or goal skipped
        // below is written as NULL rather than a value left over from the previous entity bound to
        // the same reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, and for an INTEGER PRIMARY KEY column SQLite then
        // picks the rowid itself, which updateKeyAfterInsert writes back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(3, unit);
        }
        stmt.bindLong(4, entity.getDecimals());
        stmt.bindLong(5, entity.getColor());
        stmt.bindLong(6, entity.getOrderNumber());
 
        Double Goal = entity.getGoal();
        if (Goal != null) {
            stmt.bindDouble(7, Goal);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MeasurementType entity) {
        // Overload for the platform SQLiteStatement; it must bind the same indexes in the same way
        // as the DatabaseStatement version above.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(3, unit);
        }
        stmt.bindLong(4, entity.getDecimals());
        stmt.bindLong(5, entity.getColor());
        stmt.bindLong(6, entity.getOrderNumber());
 
        Double Goal = entity.getGoal();
        if (Goal != null) {
            stmt.bindDouble(7, Goal);
        }
    }

    @Override
    protected final void attachEntity(MeasurementType entity) {
        super.attachEntity(entity);
        // Hands the session to the entity after the base class has attached it, so the entity's
        // own session-based methods have a context.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor; it is nonzero when its
        // columns follow another table's in a joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MeasurementType readEntity(Cursor cursor, int offset) {
        // With offset 0 the id comes from column 0 and Goal from column 6; columns that allow NULL
        // are checked with isNull first so they come back as null rather than a number.
        MeasurementType entity = new MeasurementType( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // unit
            cursor.getInt(offset + 3), // Decimals
            cursor.getInt(offset + 4), // Color
            cursor.getInt(offset + 5), // OrderNumber
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6) // Goal
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MeasurementType entity, int offset) {
        // Same column mapping as the method above, but it overwrites the fields of an existing
        // object instead of building a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUnit(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDecimals(cursor.getInt(offset + 3));
        entity.setColor(cursor.getInt(offset + 4));
        entity.setOrderNumber(cursor.getInt(offset + 5));
        entity.setGoal(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MeasurementType entity, long rowId) {
        // For an INTEGER PRIMARY KEY table the insert's rowId is the _id value, so it becomes the
        // entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MeasurementType entity) {
        // A null entity yields a null key instead of an exception; hasKey below has no such check.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */    
    @Override
    public boolean hasKey(MeasurementType entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
