/*
 * Holds one set of a workout as a greenDAO entity: weight, reps, distance, time, record, warm-up
 * and plan flags, and band, RPE and RIR values. Once __setDaoSession attaches a session,
 * getWorkout lazily loads the Workout named by WorkoutId, getExerciseResistanceBands lazily
 * queries the bands linked to this set's Id, and delete, refresh and update forward to SetDao;
 * without a session these throw DaoException. The relation caches are filled under the object's
 * lock. The session fields are transient, so a deserialized Set stays detached until the session
 * is set again.
 */
package com.selnevio.stark.Models;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.DaoException;

public class Set implements Serializable {

    /**
     * Kept fixed so serialized sets can be read back while the field layout stays compatible.
     */
    static final long serialVersionUID = 3L;

    private Long Id;
    private Date Created;
    private Date Modified;
    /**
     * A primitive, so it always holds some id (0 by default); getWorkout loads whatever Workout
     * has this key.
     */
    private long WorkoutId;
    private double Weight;
    private int Reps;
    /**
     * Reps2, Reps3, Distance, ResistanceBand, RPE and RIR are boxed so that a value can be absent
     * (null), unlike Reps or Weight.
     */
    private Integer Reps2;
    private Integer Reps3;
    private Double Distance;
    private long Time;
    private int Hours;
    private int Minutes;
    private int Seconds;
    private boolean IsRMRecord;
    private boolean IsMRRecord;
    private Integer ResistanceBand;
    private Integer RPE;
    private Integer RIR;
    private boolean IsWarmUp;
    private boolean IsPlan;
    /**
     * Not among the full constructor's arguments, so it is 0.0 on any Set built by that
     * constructor until setBodyWeight is called.
     */
    private double bodyWeight;

    /**
     * Presetting the list makes getExerciseResistanceBands return it without querying; passing
     * null makes the next get query again.
     */
    public void setExerciseResistanceBands(List<ExerciseResistanceBand> exerciseResistanceBands) {
        this.exerciseResistanceBands = exerciseResistanceBands;
    }

    public double getBodyWeight() {
        return bodyWeight;
    }

    public void setBodyWeight(double bodyWeight) {
        this.bodyWeight = bodyWeight;
    }

    public Long getId() {
        return Id;
    }
    public void setId(Long id) {
        Id = id;
    }
    public Date getCreated() {
        return Created;
    }
    public void setCreated(Date created) {
        Created = created;
    }
    public Date getModified() {
        return Modified;
    }
    public void setModified(Date modified) {
        Modified = modified;
    }
    public long getWorkoutId() {
        return WorkoutId;
    }
    public void setWorkoutId(long workoutId) {
        WorkoutId = workoutId;
    }
    public double getWeight() {
        return Weight;
    }
    public void setWeight(double weight) {
        Weight = weight;
    }
    public int getReps() {
        return Reps;
    }
    public void setReps(int reps) {
        Reps = reps;
    }
    public long getTime() {
        return Time;
    }
    public void setTime(long time) {
        Time = time;
    }
    public int getHours() {
        return Hours;
    }
    public void setHours(int hours) {
        Hours = hours;
    }
    public int getMinutes() {
        return Minutes;
    }
    public void setMinutes(int minutes) {
        Minutes = minutes;
    }
    public int getSeconds() {
        return Seconds;
    }
    public void setSeconds(int seconds) {
        Seconds = seconds;
    }
    public boolean getIsRMRecord() {
        return IsRMRecord;
    }
    public void setIsRMRecord(boolean isRMRecord) {
        IsRMRecord = isRMRecord;
    }
    public boolean getIsMRRecord() {
        return IsMRRecord;
    }
    public void setIsMRRecord(boolean isMRRecord) {
        IsMRRecord = isMRRecord;
    }
    public Integer getResistanceBand() {
        return ResistanceBand;
    }
    public void setResistanceBand(Integer resistanceBand) {
        ResistanceBand = resistanceBand;
    }
    public Integer getRPE() {
        return RPE;
    }
    public void setRPE(Integer RPE) {
        this.RPE = RPE;
    }
    public Integer getRIR() {
        return RIR;
    }
    public void setRIR(Integer RIR) {
        this.RIR = RIR;
    }

    public Set() {
    }

    /**
     * Takes every field except bodyWeight, isSelected and the relation and session fields, which
     * keep their defaults.
     */
    public Set(Long Id, Date Created, Date Modified,
            long WorkoutId, double Weight, int Reps, Integer Reps2, Integer Reps3,
            Double Distance, long Time, int Hours, int Minutes, int Seconds,
            boolean IsRMRecord, boolean IsMRRecord, Integer ResistanceBand,
            Integer RPE, Integer RIR, boolean IsWarmUp, boolean IsPlan) {
        this.Id = Id;
        this.Created = Created;
        this.Modified = Modified;
        this.WorkoutId = WorkoutId;
        this.Weight = Weight;
        this.Reps = Reps;
        this.Reps2 = Reps2;
        this.Reps3 = Reps3;
        this.Distance = Distance;
        this.Time = Time;
        this.Hours = Hours;
        this.Minutes = Minutes;
        this.Seconds = Seconds;
        this.IsRMRecord = IsRMRecord;
        this.IsMRRecord = IsMRRecord;
        this.ResistanceBand = ResistanceBand;
        this.RPE = RPE;
        this.RIR = RIR;
        this.IsWarmUp = IsWarmUp;
        this.IsPlan = IsPlan;
    }

    /**
     * Not among the constructor's arguments, so it starts as false on every new Set until
     * setSelected changes it.
     */
    private boolean isSelected = false;
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
    public boolean isSelected() {
        return isSelected;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    private List<ExerciseResistanceBand> exerciseResistanceBands;

    /** Loads the bands of this set on first access and caches them until reset. */
    public List<ExerciseResistanceBand> getExerciseResistanceBands() {
        // The query runs outside the lock. The list is stored only if the field is still null, so
        // when two threads race on first access, both end up returning the first list stored.
        if (exerciseResistanceBands == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ExerciseResistanceBandDao targetDao = daoSession.getExerciseResistanceBandDao();
            // Looks up the bands tied to this set's Id through the target DAO.
            List<ExerciseResistanceBand> exerciseResistanceBandsNew = targetDao._querySet_ExerciseResistanceBands(Id);
            synchronized (this) {
                if(exerciseResistanceBands == null) {
                    exerciseResistanceBands = exerciseResistanceBandsNew;
                }
            }
        }
        return exerciseResistanceBands;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetExerciseResistanceBands() {
        // Clearing the cache makes the next get run a fresh query, for example after bands were
        // added through their own DAO.
        exerciseResistanceBands = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** To-one relationship, resolved on first access. */
    private Workout workout;

    /**
     * Remembers which WorkoutId the cached workout was loaded for; being transient, it is null
     * after deserialization, which forces a reload.
     */
    private transient Long workout__resolvedKey;

    /** Loads the workout on first access and again whenever WorkoutId has changed. */
    public Workout getWorkout() {
        long __key = WorkoutId;
        // The reload happens on first access or when WorkoutId has changed. For example, after a
        // load for key 5, setWorkoutId(7) makes the next call load key 7.
        if (workout__resolvedKey == null || !workout__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WorkoutDao targetDao = daoSession.getWorkoutDao();
            // If no row has this key, workout becomes null but the key is still recorded, so later
            // calls return null without querying until WorkoutId changes.
            Workout workoutNew = targetDao.load(__key);
            synchronized (this) {
                workout = workoutNew;
            	workout__resolvedKey = __key;
            }
        }
        return workout;
    }

    public void setWorkout(Workout workout) {
        // WorkoutId is a primitive long, so a to-one link to no workout cannot be stored.
        if (workout == null) {
            throw new DaoException(
                    "To-one property 'WorkoutId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.workout = workout;
            // Unboxing the workout's id means a workout with a null id throws NullPointerException
            // here; the key is recorded as resolved so getWorkout will not reload it.
            WorkoutId = workout.getId();
            workout__resolvedKey = WorkoutId;
        }
    }

    public Double getDistance() {
        return Distance;
    }

    /**
     * Primitive overload; the value is boxed, so after this call Distance is never null.
     */
    public void setDistance(double distance) {
        Distance = distance;
    }

    /**
     * A literal null argument resolves to this overload, since null cannot be converted to a
     * primitive double.
     */
    public void setDistance(Double distance) {
        Distance = distance;
    }

    public Integer getReps2() {
        return Reps2;
    }

    public void setReps2(Integer reps2) {
        Reps2 = reps2;
    }

    public Integer getReps3() {
        return Reps3;
    }

    public void setReps3(Integer reps3) {
        Reps3 = reps3;
    }

    public boolean getIsWarmUp() {
        return IsWarmUp;
    }

    public void setIsWarmUp(boolean isWarmUp) {
        IsWarmUp = isWarmUp;
    }

    public boolean getIsPlan() {
        return IsPlan;
    }

    public void setIsPlan(boolean isPlan) {
        IsPlan = isPlan;
    }

    /** Used for active entity operations. */
    private transient DaoSession daoSession;
    /**
     * Transient like daoSession, so it is not serialized and must be restored through
     * __setDaoSession.
     */
    private transient SetDao myDao;

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which detaches the entity so that delete, refresh and
        // update throw DaoException.
        myDao = daoSession != null ? daoSession.getSetDao() : null;
    }

}
