/*
 * Persisted exercise definition holding per-exercise tracking switches, a sort order, a weight
 * increment and a rest time, plus a selection flag and a cached date of the latest past workout.
 * It reaches related data through the session set by __setDaoSession. getCategory loads one
 * category by categoryId, getResistanceBands loads the linked resistance-band rows, and
 * getLastWorkoutDate queries workouts joined to their days. Each result is cached in a field until
 * its key changes, a reset or invalidate call clears it, or the object is rebuilt. delete, refresh
 * and update forward to ExerciseDao and need an attached entity.
 */
package com.selnevio.stark.Models;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;

public class Exercise implements Serializable{

    /**
     * This flag is read through both isSelected and getIsSelected and is not among the constructor
     * arguments, so every new object starts unselected.
     */
    private boolean isSelected = false;
    /**
     * Cache for getLastWorkoutDate; null means not yet computed, which is the state invalidate()
     * restores.
     */
    private Date lastWorkoutDate = null;

    static final long serialVersionUID = 2;

    public Exercise(){ }

    /**
     * The result is computed once through the attached session and then reused until invalidate(),
     * so a workout saved afterwards is not reflected before that call.
     */
    public Date getLastWorkoutDate() {
        if (lastWorkoutDate == null) {
            // query: most recent workout of this exercise on a day before now
            QueryBuilder<Workout> queryBuilder = daoSession.getWorkoutDao().queryBuilder();
            // Joins each workout to its day through DayId and keeps only days dated before the
            // current moment, so workouts on future-dated days are ignored.
            Join<Workout, Day> dayJoin = queryBuilder.join(WorkoutDao.Properties.DayId, Day.class);
            dayJoin.where(DayDao.Properties.Date.lt(new Date()));
            // The ORDER BY uses the join's table prefix because Date is a column of the joined Day
            // table, not of Workout. Newest first, combined with limit(1), leaves only the latest
            // past workout.
            queryBuilder.orderRaw("" + dayJoin.getTablePrefix() + ".\"" + DayDao.Properties.Date.columnName + "\" DESC");
            queryBuilder.where(WorkoutDao.Properties.ExerciseId.eq(this.getId()));
            queryBuilder.limit(1);

            // fetch & store
            Workout workout = queryBuilder.list().stream().findAny().orElse(null);
            // With no match, the cache gets new Date(0), the 1970 epoch, rather than null: callers
            // always receive a date, and the query is not repeated. Example: with workouts on days
            // dated yesterday and last week, the result is yesterday's date.
            lastWorkoutDate = workout != null ? workout.getDay().getDate() : new Date(0);
        }
        return lastWorkoutDate;
    }

    public void invalidate() {
        lastWorkoutDate = null;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Each argument is stored in the field of the same name. The relation caches and the session
     * stay unset until the entity is attached and its relations are requested.
     */
    public Exercise(Long id, long categoryId, String name, int OrderNumber, double WeightIncrement, boolean TrackWeight, boolean AddBodyWeight, boolean TrackResistanceBand, boolean TrackReps, boolean ClusterSetsEnabled, boolean TrackTime, boolean TrackDistance, String DistanceUnit, boolean TrackRPE, boolean TrackRIR, String IconUrl, int RestTimeSeconds) {
        this.id = id;
        this.categoryId = categoryId;
        this.name = name;
        this.OrderNumber = OrderNumber;
        this.WeightIncrement = WeightIncrement;
        this.TrackWeight = TrackWeight;
        this.AddBodyWeight = AddBodyWeight;
        this.TrackResistanceBand = TrackResistanceBand;
        this.TrackReps = TrackReps;  
        this.ClusterSetsEnabled = ClusterSetsEnabled;
        this.TrackTime = TrackTime; 
        this.TrackDistance = TrackDistance;
        this.DistanceUnit = DistanceUnit;
        this.TrackRPE = TrackRPE;
        this.TrackRIR = TrackRIR;
        this.IconUrl = IconUrl;
        this.RestTimeSeconds = RestTimeSeconds;
    }

    private Long id;
    private long categoryId;
    private Category category;
    
    private String name;
    private int OrderNumber;
    private double WeightIncrement;
    private boolean TrackWeight;
    private boolean AddBodyWeight;
    private boolean TrackResistanceBand;
    private boolean TrackReps;
    private boolean ClusterSetsEnabled;
    private boolean TrackTime;
    private boolean TrackDistance;
    private String DistanceUnit;
    private boolean TrackRPE;
    private boolean TrackRIR;
    private String IconUrl;
    private int RestTimeSeconds;

    /**
     * Holds the categoryId that the cached category was loaded for; getCategory reloads whenever
     * it differs from categoryId.
     */
    private transient Long category__resolvedKey;


    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    /** Used for active entity operations. */
    private transient ExerciseDao myDao;

    /**
     * Both this field and myDao are transient, so a deserialized Exercise has neither. Until it is
     * reattached, delete, refresh, update and the relation getters throw DaoException.
     */
    private transient DaoSession daoSession;

    public String getName() {
        return name;
    }

    public void setName(String Name) {
        this.name = Name;
    }

    public int getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(int order) {
        this.OrderNumber = order;
    }

    public double getWeightIncrement() {
        return WeightIncrement;
    }

    public void setWeightIncrement(double weightIncrement) {
        WeightIncrement = weightIncrement;
    }

    public boolean getTrackWeight() {
        return TrackWeight;
    }

    public void setTrackWeight(boolean trackWeight) {
        TrackWeight = trackWeight;
    }

    public boolean getAddBodyWeight() {
        return AddBodyWeight;
    }

    public void setAddBodyWeight(boolean addBodyWeight) {
        AddBodyWeight = addBodyWeight;
    }

    public boolean getTrackResistanceBand() {
        return TrackResistanceBand;
    }
    
    public void setTrackResistanceBand(boolean trackResistanceBand) {
        TrackResistanceBand = trackResistanceBand;
    }

    public boolean getTrackReps() {
        return TrackReps;
    }

    public void setTrackReps(boolean trackReps) {
        TrackReps = trackReps;
    }

    public boolean getTrackTime() {
        return TrackTime;
    }

    public void setTrackTime(boolean trackTime) {
        TrackTime = trackTime;
    }

    public boolean getTrackRPE() {
        return TrackRPE;
    }

    public void setTrackRPE(boolean trackRPE) {
        TrackRPE = trackRPE;
    }

    public boolean getTrackRIR() {
        return TrackRIR;
    }

    public void setTrackRIR(boolean trackRIR) {
        TrackRIR = trackRIR;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** To-one relationship, resolved on first access. */
    public Category getCategory() {
        long __key = this.categoryId;
        // Example: after category 5 has been loaded, setCategoryId(7) makes the keys differ and
        // the next call loads 7; while both are 5, the cached object is returned with no query.
        if (category__resolvedKey == null || !category__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CategoryDao targetDao = daoSession.getCategoryDao();
            Category categoryNew = targetDao.load(__key);
            // The load runs outside the lock, and only the two fields are written together, so
            // another thread never sees the new category paired with the old key.
            synchronized (this) {
                category = categoryNew;
            	category__resolvedKey = __key;
            }
        }
        return category;
    }

    public void setCategory(Category category) {
        // categoryId is a primitive long, so this relation cannot be empty. The id is copied from
        // the given category and marked as resolved, so getCategory will not reload it.
        if (category == null) {
            throw new DaoException("To-one property 'categoryId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.category = category;
            categoryId = category.getId();
            category__resolvedKey = categoryId;
        }
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only by __setDaoSession, so an entity that was never attached has no DAO to
        // forward to.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    public boolean getIsSelected() {
        return isSelected;
    }
    
    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getIconUrl() {
        return IconUrl;
    }

    public void setIconUrl(String IconUrl) {
        this.IconUrl = IconUrl;
    }
    
    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ExerciseResistanceBand> getResistanceBands() {
        // The query may run on several threads at once, but only the first result stored under the
        // lock is kept and returned by all of them.
        if (ResistanceBands == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ExerciseResistanceBandDao targetDao = daoSession.getExerciseResistanceBandDao();
            List<ExerciseResistanceBand> ResistanceBandsNew = targetDao._queryExercise_ResistanceBands(id);
            synchronized (this) {
                if (ResistanceBands == null) {
                    ResistanceBands = ResistanceBandsNew;
                }
            }
        }
        return ResistanceBands;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetResistanceBands() {
        // The next getResistanceBands call queries again, which is needed after link rows are
        // added or removed elsewhere.
        ResistanceBands = null;
    }

    public void setRestTimeSeconds(int seconds) { 
        this.RestTimeSeconds = seconds;
    }

    public int getRestTimeSeconds() {
        return this.RestTimeSeconds;
    }

    public void setTrackDistance(boolean track) {
        this.TrackDistance = track;
    }

    public boolean getTrackDistance() {
        return this.TrackDistance;
    }

    public void setDistanceUnit(String unit) {
        this.DistanceUnit = unit;
    }

    public String getDistanceUnit() {
        return this.DistanceUnit;
    }

    private List<ExerciseResistanceBand> ResistanceBands;

    public void setClusterSetsEnabled(boolean enabled) {
        this.ClusterSetsEnabled = enabled;
    }

    public boolean getClusterSetsEnabled() {
        return this.ClusterSetsEnabled;
    }

    /** Called when the entity is attached to a session. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao becomes null as well.
        myDao = daoSession != null ? daoSession.getExerciseDao() : null;
    }

}
