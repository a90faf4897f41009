package com.selnevio.stark.Models;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * One exercise done on one day, owning its sets. bodyWeight is not stored: the screens fill it in
 * from the bodyweight measurements when they load the day. The session is transient, so a
 * deserialized Workout is detached until __setDaoSession is called again.
 */
public class Workout implements Serializable {

    static final long serialVersionUID = 1L;

    private Long id;
    private long DayId;
    private long ExerciseId;
    private int OrderNumber;
    private Date Created;
    private String Comment;

    /**
     * Held in memory only; WorkoutDao has no column for it.
     */
    private double bodyWeight;

    /** To-one relationship, resolved on first access. */
    private Day day;
    private transient Long day__resolvedKey;

    /** To-one relationship, resolved on first access. */
    private Exercise exercise;
    private transient Long exercise__resolvedKey;

    /** To-many relationship, resolved on first access. Changes to to-many relations are not persisted, make changes to the target entity. */
    private List<Set> sets;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public Workout() {
    }

    public Workout(Long id, long DayId, long ExerciseId, int OrderNumber, Date Created, String Comment) {
        this.id = id;
        this.DayId = DayId;
        this.ExerciseId = ExerciseId;
        this.OrderNumber = OrderNumber;
        this.Created = Created;
        this.Comment = Comment;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getDayId() {
        return DayId;
    }

    public void setDayId(long dayId) {
        DayId = dayId;
    }

    public long getExerciseId() {
        return ExerciseId;
    }

    public void setExerciseId(long exerciseId) {
        ExerciseId = exerciseId;
    }

    public int getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        OrderNumber = orderNumber;
    }

    public Date getCreated() {
        return Created;
    }

    public void setCreated(Date created) {
        Created = created;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public double getBodyWeight() {
        return bodyWeight;
    }

    public void setBodyWeight(double bodyWeight) {
        this.bodyWeight = bodyWeight;
    }

    /** To-one relationship, resolved on first access. */
    public Day getDay() {
        long __key = this.DayId;
        if (day__resolvedKey == null || !day__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DayDao targetDao = daoSession.getDayDao();
            Day dayNew = targetDao.load(__key);
            synchronized (this) {
                day = dayNew;
                day__resolvedKey = __key;
            }
        }
        return day;
    }

    /**
     * To-one relationship, resolved on first access. Returns null when the exercise no longer
     * exists.
     */
    public Exercise getExercise() {
        long __key = this.ExerciseId;
        if (exercise__resolvedKey == null || !exercise__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ExerciseDao targetDao = daoSession.getExerciseDao();
            Exercise exerciseNew = targetDao.load(__key);
            synchronized (this) {
                exercise = exerciseNew;
                exercise__resolvedKey = __key;
            }
        }
        return exercise;
    }

    /**
     * To-many relationship, resolved on first access. The sets come in the
     * order SetDao._queryWorkout_Sets gives them (Created ascending).
     */
    public List<Set> getSets() {
        if (sets == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SetDao targetDao = daoSession.getSetDao();
            List<Set> setsNew = targetDao._queryWorkout_Sets(id);
            synchronized (this) {
                if (sets == null) {
                    sets = setsNew;
                }
            }
        }
        return sets;
    }

    /** Called when the entity is attached to a session. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

}
