/*
 * Maps ResistanceBand objects to the ResistanceBand SQLite table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema; bindValues copies the six fields into parameters 1
 * to 6 for writes; readKey and readEntity rebuild objects from a cursor row; updateKeyAfterInsert
 * stores the generated id. Apart from the key, every column is NOT NULL and every entity field is
 * a primitive. The DAO keeps no session, so entities get no session from it when attached.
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
 * DAO for table "ResistanceBand".
 */ 
public class ResistanceBandDao extends AbstractDao<ResistanceBand, Long> {

    /**
     * Matches the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "ResistanceBand";

    /** Properties of entity ResistanceBand.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are the ordinal (the readEntity offset, and the bind index minus one), the
         * Java type, the property name, the primary-key flag and the column name.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        public final static Property Color = new Property(1, int.class, "color", false, "Color");
        public final static Property Order = new Property(2, int.class, "order", false, "Order");
        public final static Property ForceMin = new Property(3, double.class, "forceMin", false, "ForceMin");
        public final static Property ForceMax = new Property(4, double.class, "forceMax", false, "ForceMax");
        public final static Property Deleted = new Property(5, boolean.class, "deleted", false, "Deleted");
    }


    public ResistanceBandDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes only to the base class; it is not stored here, and attachEntity is left to
     * the base class.
     */
    public ResistanceBandDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT stops SQLite from reusing the id of a deleted row for a new insert. The
        // column named Order is quoted because ORDER is an SQL keyword.
        db.execSQL("CREATE TABLE " + constraint + "\"ResistanceBand\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Id
                "\"Color\" INTEGER NOT NULL ," + // 1: color
                "\"Order\" INTEGER NOT NULL ," + // 2: order
                "\"ForceMin\" REAL NOT NULL ," + // 3: forceMin
                "\"ForceMax\" REAL NOT NULL ," + // 4: forceMax
                "\"Deleted\" INTEGER NOT NULL );"); // 5: deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ResistanceBand\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ResistanceBand entity) {
        // Clearing first leaves parameter 1 NULL when the id is null, so SQLite assigns a new key
        // instead of reusing a value from an earlier binding.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getColor());
        stmt.bindLong(3, entity.getOrder());
        stmt.bindDouble(4, entity.getForceMin());
        stmt.bindDouble(5, entity.getForceMax());
        // SQLite has no boolean type, so the flag is written as the integer 1 or 0.
        stmt.bindLong(6, entity.getDeleted() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ResistanceBand entity) {
        // Overload for the platform SQLiteStatement; it must bind the same indexes as the
        // DatabaseStatement version above.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getColor());
        stmt.bindLong(3, entity.getOrder());
        stmt.bindDouble(4, entity.getForceMin());
        stmt.bindDouble(5, entity.getForceMax());
        stmt.bindLong(6, entity.getDeleted() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at the first column of this entity's slice of the cursor, which begins at
        // offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ResistanceBand readEntity(Cursor cursor, int offset) {
        // The arguments follow the constructor order, which is also the column order. Only the id
        // is checked for NULL, because every other column is NOT NULL.
        ResistanceBand entity = new ResistanceBand( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getInt(offset + 1), // color
            cursor.getInt(offset + 2), // order
            cursor.getDouble(offset + 3), // forceMin
            cursor.getDouble(offset + 4), // forceMax
            cursor.getShort(offset + 5) != 0 // deleted
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ResistanceBand entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setColor(cursor.getInt(offset + 1));
        entity.setOrder(cursor.getInt(offset + 2));
        entity.setForceMin(cursor.getDouble(offset + 3));
        entity.setForceMax(cursor.getDouble(offset + 4));
        // Any nonzero stored value counts as deleted; 0 counts as not deleted.
        entity.setDeleted(cursor.getShort(offset + 5) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ResistanceBand entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, the insert's rowId equals _id and becomes the
        // entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ResistanceBand entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */    
    @Override
    public boolean hasKey(ResistanceBand entity) {
        // Unlike getKey, this method dereferences the entity, so a null argument throws
        // NullPointerException.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
