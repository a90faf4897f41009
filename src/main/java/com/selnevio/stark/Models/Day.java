package com.selnevio.stark.Models;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * One calendar day, stored with its date at midnight, owning the workouts done on it. The session
 * is transient, so a deserialized Day is detached until __setDaoSession is called again.
 */
public class Day implements Serializable {

    static final long serialVersionUID = 1L;

    private Long id;
    private Date date;
    private String comment;

    /** To-many relationship, resolved on first access (and after invalidate). Changes to to-many relations are not persisted, make changes to the target entity. */
    private List<Workout> workouts;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public Day() {
    }

    public Day(Long id, Date date, String comment) {
        this.id = id;
        this.date = date;
        this.comment = comment;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Loads the workouts of this day, ordered by OrderNumber, on first access and caches them
     * until invalidate. A Day that was never inserted or loaded throws DaoException here.
     */
    public List<Workout> getWorkouts() {
        if (workouts == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WorkoutDao targetDao = daoSession.getWorkoutDao();
            List<Workout> workoutsNew = targetDao._queryDay_Workouts(id);
            synchronized (this) {
                if (workouts == null) {
                    workouts = workoutsNew;
                }
            }
        }
        return workouts;
    }

    /**
     * Drops the cached workouts, so the next getWorkouts reads the ones stored now (for example
     * after workouts were copied onto this day).
     */
    public synchronized void invalidate() {
        workouts = null;
    }

    /** Called when the entity is attached to a session. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

}
