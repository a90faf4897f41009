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
 * DAO for table "Workout".
*/
public class WorkoutDao extends AbstractDao<Workout, Long> {

    /**
     * SetDao's deep select joins this table by name ("LEFT JOIN Workout T0"), so a rename has to
     * change it there too.
     */
    public static final String TABLENAME = "Workout";

    /**
     * Properties of entity Workout.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals must match the column order in createTable, the bind index minus one, and the
         * cursor offset in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DayId = new Property(1, long.class, "DayId", false, "DayId");
        public final static Property ExerciseId = new Property(2, long.class, "ExerciseId", false, "ExerciseId");
        /**
         * Added by migration 11 with DEFAULT 0, so workouts of older databases read 0.
         */
        public final static Property OrderNumber = new Property(3, int.class, "OrderNumber", false, "OrderNumber");
        public final static Property Created = new Property(4, java.util.Date.class, "Created", false, "Created");
        public final static Property Comment = new Property(5, String.class, "Comment", false, "Comment");
    }

    private DaoSession daoSession;

    /**
     * Built lazily on first use and then reused for every day id.
     */
    private Query<Workout> day_WorkoutsQuery;

    public WorkoutDao(DaoConfig config) {
        super(config);
    }
    
    public WorkoutDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"Workout\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DayId\" INTEGER NOT NULL ," + // 1: DayId
                "\"ExerciseId\" INTEGER NOT NULL ," + // 2: ExerciseId
                "\"OrderNumber\" INTEGER NOT NULL ," + // 3: OrderNumber
                "\"Created\" INTEGER," + // 4: Created
                "\"Comment\" TEXT);"); // 5: Comment
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Workout\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Workout entity) {
        // Null values are skipped, so clearing first makes them NULL instead of the previous
        // entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDayId());
        stmt.bindLong(3, entity.getExerciseId());
        stmt.bindLong(4, entity.getOrderNumber());
 
        java.util.Date Created = entity.getCreated();
        if (Created != null) {
            stmt.bindLong(5, Created.getTime());
        }
 
        String Comment = entity.getComment();
        if (Comment != null) {
            stmt.bindString(6, Comment);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Workout entity) {
        // Must bind the same indices as the DatabaseStatement overload above.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDayId());
        stmt.bindLong(3, entity.getExerciseId());
        stmt.bindLong(4, entity.getOrderNumber());
 
        java.util.Date Created = entity.getCreated();
        if (Created != null) {
            stmt.bindLong(5, Created.getTime());
        }
 
        String Comment = entity.getComment();
        if (Comment != null) {
            stmt.bindString(6, Comment);
        }
    }

    @Override
    protected final void attachEntity(Workout entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Workout readEntity(Cursor cursor, int offset) {
        Workout entity = new Workout( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // DayId
            cursor.getLong(offset + 2), // ExerciseId
            cursor.getInt(offset + 3), // OrderNumber
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // Created
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // Comment
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Workout entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDayId(cursor.getLong(offset + 1));
        entity.setExerciseId(cursor.getLong(offset + 2));
        entity.setOrderNumber(cursor.getInt(offset + 3));
        entity.setCreated(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setComment(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Workout entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Workout entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Workout entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "Workouts" to-many relationship of Day. */
    public List<Workout> _queryDay_Workouts(long DayId) {
        synchronized (this) {
            if (day_WorkoutsQuery == null) {
                QueryBuilder<Workout> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.DayId.eq(null));
                // Workouts come back in the order the day view shows them.
                queryBuilder.orderRaw("T.'OrderNumber' ASC");
                day_WorkoutsQuery = queryBuilder.build();
            }
        }
        Query<Workout> query = day_WorkoutsQuery.forCurrentThread();
        query.setParameter(0, DayId);
        return query.list();
    }

}
