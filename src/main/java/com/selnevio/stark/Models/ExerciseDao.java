/*
 * Maps Exercise objects to rows of the ExerciseNew table and back, as a subclass of greenDAO's
 * AbstractDao, and also runs the per-category exercise query that Category uses. bindValues writes
 * the seventeen fields into a prepared statement by 1-based index, storing each boolean as 1 or 0.
 * readEntity reads the fields back from a cursor starting at a column offset and turns any nonzero
 * flag into true; both methods depend on the Properties ordinals. Inserts copy the generated row
 * id into the entity, and each attached entity receives the session. _queryCategory_Exercises
 * builds one parameterised query on its first call and reuses it for every later category id.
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
 * DAO for table "ExerciseNew".
*/
public class ExerciseDao extends AbstractDao<Exercise, Long> {

    /**
     * Named "ExerciseNew" so that it does not clash with the legacy "Exercise" table that
     * ExerciseOldDao reads.
     */
    public static final String TABLENAME = "ExerciseNew";

    /**
     * Properties of entity Exercise.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals follow the parameters of Exercise's full constructor. They must match the
         * column order in createTable, the bind index minus one, and the cursor offset in
         * readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * categoryId is a primitive long with a NOT NULL column, and _queryCategory_Exercises
         * filters on it.
         */
        public final static Property CategoryId = new Property(1, long.class, "categoryId", false, "CategoryId");
        public final static Property Name = new Property(2, String.class, "name", false, "Name");
        public final static Property OrderNumber = new Property(3, int.class, "OrderNumber", false, "OrderNumber");
        /**
         * WeightIncrement is stored in a REAL column, so fractional steps survive the round trip
         * through bindDouble and getDouble.
         */
        public final static Property WeightIncrement = new Property(4, double.class, "WeightIncrement", false, "WeightIncrement");
        /**
         * Each boolean property maps to an INTEGER NOT NULL column holding 1 or 0.
         */
        public final static Property TrackWeight = new Property(5, boolean.class, "TrackWeight", false, "TrackWeight");
        public final static Property AddBodyWeight = new Property(6, boolean.class, "AddBodyWeight", false, "AddBodyWeight");
        public final static Property TrackResistanceBand = new Property(7, boolean.class, "TrackResistanceBand", false, "TrackResistanceBand");
        public final static Property TrackReps = new Property(8, boolean.class, "TrackReps", false, "TrackReps");
        /**
         * ClusterSetsEnabled (migration 13), TrackDistance and DistanceUnit (migration 10), IconUrl
         * (migration 6) and RestTimeSeconds (migration 9, default 180) were added to older tables
         * with ALTER TABLE.
         */
        public final static Property ClusterSetsEnabled = new Property(9, boolean.class, "ClusterSetsEnabled", false, "ClusterSetsEnabled");
        public final static Property TrackTime = new Property(10, boolean.class, "TrackTime", false, "TrackTime");
        public final static Property TrackDistance = new Property(11, boolean.class, "TrackDistance", false, "TrackDistance");
        /**
         * Besides id and Name, DistanceUnit and IconUrl are the only columns that may hold NULL.
         */
        public final static Property DistanceUnit = new Property(12, String.class, "DistanceUnit", false, "DistanceUnit");
        public final static Property TrackRPE = new Property(13, boolean.class, "TrackRPE", false, "TrackRPE");
        public final static Property TrackRIR = new Property(14, boolean.class, "TrackRIR", false, "TrackRIR");
        public final static Property IconUrl = new Property(15, String.class, "IconUrl", false, "IconUrl");
        public final static Property RestTimeSeconds = new Property(16, int.class, "RestTimeSeconds", false, "RestTimeSeconds");
    }

    /**
     * Passed to every attached Exercise through __setDaoSession. It stays null when the
     * one-argument constructor is used.
     */
    private DaoSession daoSession;

    /**
     * Built lazily on first use and then reused for every category id.
     */
    private Query<Exercise> category_ExercisesQuery;

    public ExerciseDao(DaoConfig config) {
        super(config);
    }
    
    public ExerciseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every INTEGER and REAL column except _id is NOT NULL. An insert that leaves one of them
        // unbound would therefore break the constraint, which is why bindValues binds each
        // primitive unconditionally.
        db.execSQL("CREATE TABLE " + constraint + "\"ExerciseNew\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CategoryId\" INTEGER NOT NULL ," + // 1: categoryId
                "\"Name\" TEXT," + // 2: name
                "\"OrderNumber\" INTEGER NOT NULL ," + // 3: OrderNumber
                "\"WeightIncrement\" REAL NOT NULL ," + // 4: WeightIncrement
                "\"TrackWeight\" INTEGER NOT NULL ," + // 5: TrackWeight
                "\"AddBodyWeight\" INTEGER NOT NULL ," + // 6: AddBodyWeight
                "\"TrackResistanceBand\" INTEGER NOT NULL ," + // 7: TrackResistanceBand
                "\"TrackReps\" INTEGER NOT NULL ," + // 8: TrackReps
                "\"ClusterSetsEnabled\" INTEGER NOT NULL ," + // 9: ClusterSetsEnabled
                "\"TrackTime\" INTEGER NOT NULL ," + // 10: TrackTime
                "\"TrackDistance\" INTEGER NOT NULL ," + // 11: TrackDistance
                "\"DistanceUnit\" TEXT," + // 12: DistanceUnit
                "\"TrackRPE\" INTEGER NOT NULL ," + // 13: TrackRPE
                "\"TrackRIR\" INTEGER NOT NULL ," + // 14: TrackRIR
                "\"IconUrl\" TEXT," + // 15: IconUrl
                "\"RestTimeSeconds\" INTEGER NOT NULL );"); // 16: RestTimeSeconds
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ExerciseNew\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Exercise entity) {
        // Null values are skipped, so clearing first makes them NULL instead of the previous
        // entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves index 1 NULL, so SQLite assigns the next AUTOINCREMENT key.
            stmt.bindLong(1, id);
        }
        // Always bound, to match the NOT NULL CategoryId column.
        stmt.bindLong(2, entity.getCategoryId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getOrderNumber());
        // bindDouble keeps the fraction. For example, an increment of 2.5 is stored as 2.5,
        // whereas bindLong would have needed a long value.
        stmt.bindDouble(5, entity.getWeightIncrement());
        // Each flag becomes 1L for true and 0L for false. For example, TrackWeight true and
        // AddBodyWeight false bind 1 at index 6 and 0 at index 7.
        stmt.bindLong(6, entity.getTrackWeight() ? 1L: 0L);
        stmt.bindLong(7, entity.getAddBodyWeight() ? 1L: 0L);
        stmt.bindLong(8, entity.getTrackResistanceBand() ? 1L: 0L);
        stmt.bindLong(9, entity.getTrackReps() ? 1L: 0L);
        stmt.bindLong(10, entity.getClusterSetsEnabled() ? 1L: 0L);
        stmt.bindLong(11, entity.getTrackTime() ? 1L: 0L);
        stmt.bindLong(12, entity.getTrackDistance() ? 1L: 0L);
 
        String DistanceUnit = entity.getDistanceUnit();
        // A null DistanceUnit leaves index 13 NULL, because the bindings were cleared at the
        // start.
        if (DistanceUnit != null) {
            stmt.bindString(13, DistanceUnit);
        }
        stmt.bindLong(14, entity.getTrackRPE() ? 1L: 0L);
        stmt.bindLong(15, entity.getTrackRIR() ? 1L: 0L);
 
        String IconUrl = entity.getIconUrl();
        if (IconUrl != null) {
            stmt.bindString(16, IconUrl);
        }
        // Index 17 is the last of the seventeen columns. It is always bound because the column is
        // NOT NULL and the table created here gives it no default.
        stmt.bindLong(17, entity.getRestTimeSeconds());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Exercise entity) {
        // Must bind the same indices as the DatabaseStatement overload above.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCategoryId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getOrderNumber());
        stmt.bindDouble(5, entity.getWeightIncrement());
        stmt.bindLong(6, entity.getTrackWeight() ? 1L: 0L);
        stmt.bindLong(7, entity.getAddBodyWeight() ? 1L: 0L);
        stmt.bindLong(8, entity.getTrackResistanceBand() ? 1L: 0L);
        stmt.bindLong(9, entity.getTrackReps() ? 1L: 0L);
        stmt.bindLong(10, entity.getClusterSetsEnabled() ? 1L: 0L);
        stmt.bindLong(11, entity.getTrackTime() ? 1L: 0L);
        stmt.bindLong(12, entity.getTrackDistance() ? 1L: 0L);
 
        String DistanceUnit = entity.getDistanceUnit();
        if (DistanceUnit != null) {
            stmt.bindString(13, DistanceUnit);
        }
        stmt.bindLong(14, entity.getTrackRPE() ? 1L: 0L);
        stmt.bindLong(15, entity.getTrackRIR() ? 1L: 0L);
 
        String IconUrl = entity.getIconUrl();
        if (IconUrl != null) {
            stmt.bindString(16, IconUrl);
        }
        stmt.bindLong(17, entity.getRestTimeSeconds());
    }

    @Override
    protected final void attachEntity(Exercise entity) {
        super.attachEntity(entity);
        // Runs for every Exercise this DAO inserts or loads, handing it this DAO's session, which
        // is null when the one-argument constructor was used.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, so a loaded row can be matched to an entity already held in
        // the identity scope.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Exercise readEntity(Cursor cursor, int offset) {
        // Columns are read in the order of Exercise's full constructor, each at offset plus its
        // ordinal. For example, with offset 3 TrackWeight comes from column 8.
        Exercise entity = new Exercise( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // categoryId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.getInt(offset + 3), // OrderNumber
            cursor.getDouble(offset + 4), // WeightIncrement
            cursor.getShort(offset + 5) != 0, // TrackWeight
            cursor.getShort(offset + 6) != 0, // AddBodyWeight
            cursor.getShort(offset + 7) != 0, // TrackResistanceBand
            cursor.getShort(offset + 8) != 0, // TrackReps
            cursor.getShort(offset + 9) != 0, // ClusterSetsEnabled
            cursor.getShort(offset + 10) != 0, // TrackTime
            cursor.getShort(offset + 11) != 0, // TrackDistance
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // DistanceUnit
            cursor.getShort(offset + 13) != 0, // TrackRPE
            cursor.getShort(offset + 14) != 0, // TrackRIR
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // IconUrl
            cursor.getInt(offset + 16) // RestTimeSeconds
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Exercise entity, int offset) {
        // Overwrites every field of an existing Exercise in place, in the same column order as the
        // constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategoryId(cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOrderNumber(cursor.getInt(offset + 3));
        entity.setWeightIncrement(cursor.getDouble(offset + 4));
        // Any nonzero stored value reads as true, so 1 or 2 both give true and only 0 gives false.
        entity.setTrackWeight(cursor.getShort(offset + 5) != 0);
        entity.setAddBodyWeight(cursor.getShort(offset + 6) != 0);
        entity.setTrackResistanceBand(cursor.getShort(offset + 7) != 0);
        entity.setTrackReps(cursor.getShort(offset + 8) != 0);
        entity.setClusterSetsEnabled(cursor.getShort(offset + 9) != 0);
        entity.setTrackTime(cursor.getShort(offset + 10) != 0);
        entity.setTrackDistance(cursor.getShort(offset + 11) != 0);
        entity.setDistanceUnit(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTrackRPE(cursor.getShort(offset + 13) != 0);
        entity.setTrackRIR(cursor.getShort(offset + 14) != 0);
        entity.setIconUrl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRestTimeSeconds(cursor.getInt(offset + 16));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Exercise entity, long rowId) {
        // For example, an Exercise inserted with a null id that lands in row 40 afterwards returns
        // 40 from getId.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Exercise entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Exercise entity) {
        // An entity with a null id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "Exercises" to-many relationship of Category. */
    public List<Exercise> _queryCategory_Exercises(long categoryId) {
        // The lock covers only the check-and-build of the shared query template. Running the query
        // happens outside it, so concurrent callers do not wait on each other's reads.
        synchronized (this) {
            if (category_ExercisesQuery == null) {
                QueryBuilder<Exercise> queryBuilder = queryBuilder();
                // eq(null) only creates parameter slot 0 in the template. Each call fills that
                // slot with its category id before the query runs.
                queryBuilder.where(Properties.CategoryId.eq(null));
                // orderRaw inserts this SQL text unchanged, and T is the alias greenDAO gives the
                // queried table. Exercises therefore come back by ascending OrderNumber, for
                // example 1, 2, 5.
                queryBuilder.orderRaw("T.'OrderNumber' ASC");
                category_ExercisesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy bound to the calling thread. Setting the parameter here
        // therefore cannot change a query that another thread is running.
        Query<Exercise> query = category_ExercisesQuery.forCurrentThread();
        // Fills slot 0 from the eq(null) condition. For example, categoryId 4 lists the exercises
        // whose CategoryId is 4.
        query.setParameter(0, categoryId);
        // Runs the query and loads every match at once. A category id with no exercises gives an
        // empty list.
        return query.list();
    }

}
