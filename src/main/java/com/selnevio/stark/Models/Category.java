package com.selnevio.stark.Models;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * A group of exercises with a name, a colour (ARGB), an icon and a place in the list. The session
 * is transient, so a deserialized Category is detached until __setDaoSession is called again.
 */
public class Category implements Serializable {

    static final long serialVersionUID = 1L;

    private Long id;
    private String Name;
    private int Color;
    private int OrderNumber;
    private String IconUrl;

    /** To-many relationship, resolved on first access. Changes to to-many relations are not persisted, make changes to the target entity. */
    private List<Exercise> exercises;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public Category() {
    }

    public Category(Long id, String Name, int Color, int OrderNumber, String IconUrl) {
        this.id = id;
        this.Name = Name;
        this.Color = Color;
        this.OrderNumber = OrderNumber;
        this.IconUrl = IconUrl;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getColor() {
        return Color;
    }

    public void setColor(int color) {
        Color = color;
    }

    public int getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        OrderNumber = orderNumber;
    }

    public String getIconUrl() {
        return IconUrl;
    }

    public void setIconUrl(String iconUrl) {
        IconUrl = iconUrl;
    }

    /** To-many relationship, resolved on first access. Exercises come in OrderNumber order. */
    public List<Exercise> getExercises() {
        if (exercises == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ExerciseDao targetDao = daoSession.getExerciseDao();
            List<Exercise> exercisesNew = targetDao._queryCategory_Exercises(id);
            synchronized (this) {
                if (exercises == null) {
                    exercises = exercisesNew;
                }
            }
        }
        return exercises;
    }

    /**
     * The newest last-workout date of this category's exercises, or null when none of them has a
     * workout yet. The exercises are queried afresh on every call, so exercises added since are
     * included; each exercise caches its own date until it is invalidated.
     */
    public Date getLastWorkoutDate() {
        final DaoSession daoSession = this.daoSession;
        if (daoSession == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        Date lastWorkoutDate = null;
        for (Exercise exercise : daoSession.getExerciseDao()._queryCategory_Exercises(id)) {
            Date date = exercise.getLastWorkoutDate();
            // Exercise gives Date(0) when it has no workout.
            if (date.getTime() > 0 && (lastWorkoutDate == null || date.after(lastWorkoutDate))) {
                lastWorkoutDate = date;
            }
        }
        return lastWorkoutDate;
    }

    /** Called when the entity is attached to a session. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

}
