/*
 * Stores ExerciseResistanceBand links in a table with an autoincrement _id and a unique index on
 * the exercise and band pair. It reads them back for the to-many relations of Exercise and Set.
 * Inserts bind a null Id as NULL so that SQLite assigns the key, and updateKeyAfterInsert then
 * writes that key into the entity. Each entity passed to attachEntity receives this DAO's session,
 * which its lazy getResistanceBand needs. The two relation queries are built once under this DAO's
 * lock and copied per thread with forCurrentThread before their parameter is set.
 */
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
 * DAO for table "ExerciseResistanceBand".
*/
public class ExerciseResistanceBandDao extends AbstractDao<ExerciseResistanceBand, Long> {

    /**
     * This must match the quoted table name used in createTable, dropTable and the unique index
     * statement.
     */
    public static final String TABLENAME = "ExerciseResistanceBand";

    /**
     * Properties of entity ExerciseResistanceBand.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals must match the column order in createTable, the bind index minus one, and the
         * cursor offset in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        /**
         * Java property names start in lower case while column names start in upper case, and Id
         * maps to the column _id. Queries must use these Property objects rather than the field
         * names.
         */
        public final static Property ExerciseId = new Property(1, Long.class, "exerciseId", false, "ExerciseId");
        public final static Property ResistanceBandId = new Property(2, Long.class, "resistanceBandId", false, "ResistanceBandId");
        /**
         * NULL means the band's own force applies.
         */
        public final static Property ForceMin = new Property(3, Double.class, "forceMin", false, "ForceMin");
        /**
         * Has the same NULL meaning as ForceMin, applied to the upper force.
         */
        public final static Property ForceMax = new Property(4, Double.class, "forceMax", false, "ForceMax");
    }

    /**
     * This is null when the single-argument constructor is used. In that case attachEntity hands
     * entities a null session, and their getResistanceBand throws DaoException.
     */
    private DaoSession daoSession;

    /**
     * Built lazily on first use and then reused for every exercise id or set id.
     */
    private Query<ExerciseResistanceBand> exercise_ResistanceBandsQuery;
    private Query<ExerciseResistanceBand> set_ExerciseResistanceBandsQuery;

    public ExerciseResistanceBandDao(DaoConfig config) {
        super(config);
    }
    
    public ExerciseResistanceBandDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is reused for the unique index. With ifNotExists true, both statements
        // accept an existing table and index.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, _id is the rowid and SQLite does not
        // reuse the ids of deleted rows. All other columns are nullable.
        db.execSQL("CREATE TABLE " + constraint + "\"ExerciseResistanceBand\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Id
                "\"ExerciseId\" INTEGER," + // 1: exerciseId
                "\"ResistanceBandId\" INTEGER," + // 2: resistanceBandId
                "\"ForceMin\" REAL," + // 3: forceMin
                "\"ForceMax\" REAL);"); // 4: forceMax
        // Add Indexes
        // One link per exercise and band: a second insert of the same pair throws
        // SQLiteConstraintException, which DatabaseHelper catches to skip bands already linked.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_ExerciseResistanceBand_ExerciseId_ResistanceBandId ON \"ExerciseResistanceBand\"" +
                " (\"ExerciseId\" ASC,\"ResistanceBandId\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops the table's unique index together with the table, so no separate DROP INDEX
        // is needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ExerciseResistanceBand\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ExerciseResistanceBand entity) {
        // Null values are skipped, so clearing first makes them NULL instead of the previous
        // entity's value.
        stmt.clearBindings();
 
        // A null Id leaves index 1 as NULL, so an insert gets the next autoincrement key. For
        // example, after a highest used id of 7, the new row gets 8.
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        Long exerciseId = entity.getExerciseId();
        if (exerciseId != null) {
            stmt.bindLong(2, exerciseId);
        }
 
        Long resistanceBandId = entity.getResistanceBandId();
        if (resistanceBandId != null) {
            stmt.bindLong(3, resistanceBandId);
        }
 
        // A null force override stays NULL in the column, and readEntity turns it back into null,
        // not 0.
        Double forceMin = entity.getForceMin();
        if (forceMin != null) {
            stmt.bindDouble(4, forceMin);
        }
 
        Double forceMax = entity.getForceMax();
        if (forceMax != null) {
            stmt.bindDouble(5, forceMax);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ExerciseResistanceBand entity) {
        // Must bind the same indices as the DatabaseStatement overload above.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        Long exerciseId = entity.getExerciseId();
        if (exerciseId != null) {
            stmt.bindLong(2, exerciseId);
        }
 
        Long resistanceBandId = entity.getResistanceBandId();
        if (resistanceBandId != null) {
            stmt.bindLong(3, resistanceBandId);
        }
 
        Double forceMin = entity.getForceMin();
        if (forceMin != null) {
            stmt.bindDouble(4, forceMin);
        }
 
        Double forceMax = entity.getForceMax();
        if (forceMax != null) {
            stmt.bindDouble(5, forceMax);
        }
    }

    @Override
    protected final void attachEntity(ExerciseResistanceBand entity) {
        // The base class step runs first, and then the session is injected. Without the session,
        // the entity's getResistanceBand throws DaoException instead of loading its band.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column that holds _id, which is 0 for a plain query on this table.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ExerciseResistanceBand readEntity(Cursor cursor, int offset) {
        // Every column is checked for NULL because all five properties are boxed types. A NULL
        // therefore becomes null rather than 0.
        ExerciseResistanceBand entity = new ExerciseResistanceBand( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // exerciseId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // resistanceBandId
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // forceMin
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4) // forceMax
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ExerciseResistanceBand entity, int offset) {
        // Overwrites all five fields, including Id, using the same offsets as the constructing
        // readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setExerciseId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setResistanceBandId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setForceMin(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setForceMax(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ExerciseResistanceBand entity, long rowId) {
        // Because _id is INTEGER PRIMARY KEY, the rowid of the insert is the new _id. Storing it
        // in the entity lets a later update or delete of this instance find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ExerciseResistanceBand entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ExerciseResistanceBand entity) {
        // The entity must not be null here. A null Id counts as having no key.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "ResistanceBands" to-many relationship of Exercise. */
    public List<ExerciseResistanceBand> _queryExercise_ResistanceBands(Long exerciseId) {
        // Locks this DAO only while the shared query is built, so two threads cannot both build
        // it.
        synchronized (this) {
            if (exercise_ResistanceBandsQuery == null) {
                QueryBuilder<ExerciseResistanceBand> queryBuilder = queryBuilder();
                // The null value is a placeholder. Parameter 0 is replaced with the real exercise
                // id on each call.
                queryBuilder.where(Properties.ExerciseId.eq(null));
                exercise_ResistanceBandsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy owned by the calling thread. Setting its parameter
        // therefore does not change the query that another thread is running.
        Query<ExerciseResistanceBand> query = exercise_ResistanceBandsQuery.forCurrentThread();
        query.setParameter(0, exerciseId);
        // Returns an empty list when no row has this exercise id.
        return query.list();
    }

    /**
     * Internal query to resolve the "ExerciseResistanceBands" to-many relationship of Set. The
     * bands are reached through the SetLinkExerciseResistanceBand rows of the set.
     */
    public List<ExerciseResistanceBand> _querySet_ExerciseResistanceBands(Long setId) {
        synchronized (this) {
            if (set_ExerciseResistanceBandsQuery == null) {
                QueryBuilder<ExerciseResistanceBand> queryBuilder = queryBuilder();
                // The join matches SetLinkExerciseResistanceBand rows whose
                // ExerciseResistanceBandId equals this table's _id. The where clause then filters
                // those joined rows by their SetId.
                queryBuilder.join(SetLinkExerciseResistanceBand.class, SetLinkExerciseResistanceBandDao.Properties.ExerciseResistanceBandId)
                    .where(SetLinkExerciseResistanceBandDao.Properties.SetId.eq(setId));
                set_ExerciseResistanceBandsQuery = queryBuilder.build();
            }
        }
        Query<ExerciseResistanceBand> query = set_ExerciseResistanceBandsQuery.forCurrentThread();
        // Parameter 0 is the join's SetId condition and replaces the set id captured when the
        // query was first built. For example, if the query was built for set 3, a later call with
        // set 5 lists only the links of set 5.
        query.setParameter(0, setId);
        // The inner join returns one result per matching link row, so a band linked to the set
        // through two link rows appears twice.
        return query.list();
    }

}
