package com.selnevio.stark.Models;

import java.io.Serializable;

import org.greenrobot.greendao.DaoException;

/**
 * Links one exercise to one resistance band. ForceMin and ForceMax override the band's own forces
 * for this exercise; null means the band's value applies. The session is transient, so a
 * deserialized instance is detached until __setDaoSession is called again.
 */
public class ExerciseResistanceBand implements Serializable {

    static final long serialVersionUID = 1L;

    private Long Id;
    private Long exerciseId;
    private Long resistanceBandId;
    private Double forceMin;
    private Double forceMax;

    /** To-one relationship, resolved on first access. */
    private ResistanceBand resistanceBand;
    private transient Long resistanceBand__resolvedKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public ExerciseResistanceBand() {
    }

    public ExerciseResistanceBand(Long Id, Long exerciseId, Long resistanceBandId, Double forceMin, Double forceMax) {
        this.Id = Id;
        this.exerciseId = exerciseId;
        this.resistanceBandId = resistanceBandId;
        this.forceMin = forceMin;
        this.forceMax = forceMax;
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public Long getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(Long exerciseId) {
        this.exerciseId = exerciseId;
    }

    public Long getResistanceBandId() {
        return resistanceBandId;
    }

    public void setResistanceBandId(Long resistanceBandId) {
        this.resistanceBandId = resistanceBandId;
    }

    public Double getForceMin() {
        return forceMin;
    }

    public void setForceMin(Double forceMin) {
        this.forceMin = forceMin;
    }

    public Double getForceMax() {
        return forceMax;
    }

    public void setForceMax(Double forceMax) {
        this.forceMax = forceMax;
    }

    /** To-one relationship, resolved on first access and again whenever resistanceBandId changes. */
    public ResistanceBand getResistanceBand() {
        Long __key = this.resistanceBandId;
        if (resistanceBand__resolvedKey == null || !resistanceBand__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ResistanceBandDao targetDao = daoSession.getResistanceBandDao();
            ResistanceBand resistanceBandNew = targetDao.load(__key);
            synchronized (this) {
                resistanceBand = resistanceBandNew;
                resistanceBand__resolvedKey = __key;
            }
        }
        return resistanceBand;
    }

    /** Called when the entity is attached to a session. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

}
