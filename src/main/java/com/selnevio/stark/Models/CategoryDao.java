/*
 * Maps Category objects to rows of the CategoryNew table and back, as a subclass of greenDAO's
 * AbstractDao. createTable and dropTable run the table's SQL. bindValues writes an entity's five
 * fields into a prepared statement by 1-based index, and readEntity reads them back from a cursor
 * starting at a column offset, so both have to follow the Properties ordinals. After an insert,
 * the generated row id is written back into the entity. Each entity this DAO attaches is given the
 * session, which Category needs for getExercises and getLastWorkoutDate.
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
 * DAO for table "CategoryNew".
*/
public class CategoryDao extends AbstractDao<Category, Long> {

    /**
     * Named "CategoryNew" so that it does not clash with the legacy "Category" table that
     * CategoryOldDao reads.
     */
    public static final String TABLENAME = "CategoryNew";

    /**
     * Properties of entity Category.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals must match the column order in createTable, the bind index minus one, and the
         * cursor offset in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "Name", false, "Name");
        /**
         * Color and OrderNumber are primitive ints, so their columns are NOT NULL. They are bound
         * and read without a null check.
         */
        public final static Property Color = new Property(2, int.class, "Color", false, "Color");
        /**
         * OrderNumber (migrations 1 and 5) and IconUrl (migration 6) were added to older tables
         * with ALTER TABLE.
         */
        public final static Property OrderNumber = new Property(3, int.class, "OrderNumber", false, "OrderNumber");
        public final static Property IconUrl = new Property(4, String.class, "IconUrl", false, "IconUrl");
    }

    /**
     * Handed to each attached Category. It stays null when the one-argument constructor is used,
     * and then Category's relation getters throw DaoException.
     */
    private DaoSession daoSession;


    public CategoryDao(DaoConfig config) {
        super(config);
    }
    
    public CategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing CategoryNew table is left as it is instead of making
        // CREATE TABLE fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is AUTOINCREMENT, so a row inserted with a NULL id gets a fresh key, which
        // updateKeyAfterInsert then copies into the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"CategoryNew\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"Name\" TEXT," + // 1: Name
                "\"Color\" INTEGER NOT NULL ," + // 2: Color
                "\"OrderNumber\" INTEGER NOT NULL ," + // 3: OrderNumber
                "\"IconUrl\" TEXT);"); // 4: IconUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CategoryNew\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Category entity) {
        // Null Name, id or IconUrl are skipped below. Clearing first makes sure a reused statement
        // stores NULL for them and not the values left from the last entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves index 1 unbound, so SQLite assigns the key itself.
            stmt.bindLong(1, id);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
        // The colour int is sign-extended into a long and comes back unchanged through getInt. For
        // example, opaque black 0xFF000000 is stored as -16777216.
        stmt.bindLong(3, entity.getColor());
        stmt.bindLong(4, entity.getOrderNumber());
 
        String IconUrl = entity.getIconUrl();
        if (IconUrl != null) {
            stmt.bindString(5, IconUrl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Category entity) {
        // Must bind the same indices as the DatabaseStatement overload above.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
        stmt.bindLong(3, entity.getColor());
        stmt.bindLong(4, entity.getOrderNumber());
 
        String IconUrl = entity.getIconUrl();
        if (IconUrl != null) {
            stmt.bindString(5, IconUrl);
        }
    }

    @Override
    protected final void attachEntity(Category entity) {
        super.attachEntity(entity);
        // Runs for every Category this DAO inserts or loads. Without it the entity's session stays
        // null and its relation methods throw.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, so a row can be matched to an entity already held in the
        // identity scope before the whole entity is built.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Category readEntity(Cursor cursor, int offset) {
        // Columns are read in constructor order, each at offset plus its ordinal. For example,
        // with offset 5 the Color value comes from column 7.
        Category entity = new Category( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
            cursor.getInt(offset + 2), // Color
            cursor.getInt(offset + 3), // OrderNumber
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // IconUrl
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Category entity, int offset) {
        // Only the five column fields are overwritten. An exercises list already loaded on this
        // entity stays as it was.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setColor(cursor.getInt(offset + 2));
        entity.setOrderNumber(cursor.getInt(offset + 3));
        entity.setIconUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Category entity, long rowId) {
        // For example, a Category inserted with a null id that lands in row 12 afterwards returns
        // 12 from getId, so later updates and deletes find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Category entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Category entity) {
        // An entity with a null id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
