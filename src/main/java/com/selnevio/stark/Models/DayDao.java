/*
 * Maps Day entities to the Day table. It creates and drops the table, binds an entity's id, date
 * and comment into statement parameters, and rebuilds entities from cursor rows. Property ordinals
 * 0 to 2 give the column order used by the table definition and by the cursor offsets, and
 * statement parameters are those ordinals plus one. After an insert, the generated row id is
 * written back into the entity, and each attached entity receives the session so it can follow its
 * relations.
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
 * DAO for table "Day".
*/
public class DayDao extends AbstractDao<Day, Long> {

    public static final String TABLENAME = "Day";

    /**
     * Properties of entity Day.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The Date property is a java.util.Date, but its column holds epoch milliseconds as
         * INTEGER.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Date = new Property(1, java.util.Date.class, "Date", false, "Date");
        public final static Property Comment = new Property(2, String.class, "Comment", false, "Comment");
    }

    private DaoSession daoSession;


    public DayDao(DaoConfig config) {
        super(config);
    }
    
    public DayDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"Day\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"Date\" INTEGER," + // 1: date
                "\"Comment\" TEXT);"); // 2: comment
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Day\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Day entity) {
        // Bindings are cleared first because null fields are skipped rather than bound. On a
        // reused statement, a parameter left unbound would otherwise keep the previous entity's
        // value instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            // Stored as milliseconds; readEntity turns them back into a Date with new Date(long).
            stmt.bindLong(2, date.getTime());
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(3, comment);
        }
    }

    /**
     * Binds exactly as the overload above does, but for a raw Android statement; both must stay
     * identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Day entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(2, date.getTime());
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(3, comment);
        }
    }

    @Override
    protected final void attachEntity(Day entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, so a joined query can read it
        // from the middle of a wider cursor: with offset 3, id is column 3, date is 4 and comment
        // is 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Day readEntity(Cursor cursor, int offset) {
        Day entity = new Day( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // date
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // comment
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Day entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setComment(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Day entity, long rowId) {
        // _id is declared INTEGER PRIMARY KEY, so SQLite uses it as the row id, and rowId is the
        // new primary key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Day entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Day entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
