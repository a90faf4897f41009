package com.selnevio.stark.Models;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the legacy table "Category" of the old database file. StarkApp reads it once to turn
 * each row into a Category and then empties it.
*/
public class CategoryOldDao extends AbstractDao<CategoryOld, String> {

    public static final String TABLENAME = "Category";

    /**
     * Properties of entity CategoryOld.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Columns are named as the old properties.
         */
        public final static Property Id = new Property(0, String.class, "Id", true, "Id");
        public final static Property Name = new Property(1, String.class, "Name", false, "Name");
        public final static Property ColorAsString = new Property(2, String.class, "ColorAsString", false, "ColorAsString");
    }


    public CategoryOldDao(DaoConfig config) {
        super(config);
    }
    
    public CategoryOldDao(DaoConfig config, DaoSession daoSession) {
        // CategoryOld has no relations, so the session is not kept and entities get none.
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table. In a moved old database the table already exists,
     * and with ifNotExists it is left as it is.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"Category\" (" + //
                "\"Id\" TEXT PRIMARY KEY NOT NULL ," + // 0: Id
                "\"Name\" TEXT," + // 1: Name
                "\"ColorAsString\" TEXT);"); // 2: ColorAsString
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Category\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CategoryOld entity) {
        stmt.clearBindings();
 
        String Id = entity.getId();
        if (Id != null) {
            stmt.bindString(1, Id);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
 
        String ColorAsString = entity.getColorAsString();
        if (ColorAsString != null) {
            stmt.bindString(3, ColorAsString);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CategoryOld entity) {
        // Must bind the same indices as the DatabaseStatement overload above.
        stmt.clearBindings();
 
        String Id = entity.getId();
        if (Id != null) {
            stmt.bindString(1, Id);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
 
        String ColorAsString = entity.getColorAsString();
        if (ColorAsString != null) {
            stmt.bindString(3, ColorAsString);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public CategoryOld readEntity(Cursor cursor, int offset) {
        CategoryOld entity = new CategoryOld( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // ColorAsString
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CategoryOld entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setColorAsString(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /**
     * The key is the text Id, not the rowid, so the entity keeps the id it was inserted with.
     */
    @Override
    protected final String updateKeyAfterInsert(CategoryOld entity, long rowId) {
        return entity.getId();
    }
    
    @Override
    public String getKey(CategoryOld entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CategoryOld entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
