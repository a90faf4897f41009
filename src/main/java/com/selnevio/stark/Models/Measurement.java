package com.selnevio.stark.Models;

import java.io.Serializable;
import java.util.Date;

import org.greenrobot.greendao.DaoException;

/**
 * One dated value of a measurement type; type 1 is the bodyweight. The session is transient, so a
 * deserialized Measurement is detached until __setDaoSession is called again.
 */
public class Measurement implements Serializable {

    static final long serialVersionUID = 1L;

    private Long id;
    private long MeasurementTypeId;
    private Date Date;
    private double Value;
    private String Notes;

    /** To-one relationship, resolved on first access. */
    private MeasurementType measurementType;
    private transient Long measurementType__resolvedKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public Measurement() {
    }

    public Measurement(Long id, long MeasurementTypeId, Date Date, double Value, String Notes) {
        this.id = id;
        this.MeasurementTypeId = MeasurementTypeId;
        this.Date = Date;
        this.Value = Value;
        this.Notes = Notes;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getMeasurementTypeId() {
        return MeasurementTypeId;
    }

    public void setMeasurementTypeId(long measurementTypeId) {
        MeasurementTypeId = measurementTypeId;
    }

    public Date getDate() {
        return Date;
    }

    public void setDate(Date date) {
        Date = date;
    }

    public double getValue() {
        return Value;
    }

    public void setValue(double value) {
        Value = value;
    }

    public String getNotes() {
        return Notes;
    }

    public void setNotes(String notes) {
        Notes = notes;
    }

    /** To-one relationship, resolved on first access and again whenever MeasurementTypeId changes. */
    public MeasurementType getMeasurementType() {
        long __key = this.MeasurementTypeId;
        if (measurementType__resolvedKey == null || !measurementType__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MeasurementTypeDao targetDao = daoSession.getMeasurementTypeDao();
            MeasurementType measurementTypeNew = targetDao.load(__key);
            synchronized (this) {
                measurementType = measurementTypeNew;
                measurementType__resolvedKey = __key;
            }
        }
        return measurementType;
    }

    /**
     * Sets the type and its id together, so a new, still detached Measurement can resolve its
     * type without a session.
     */
    public void setMeasurementType(MeasurementType measurementType) {
        if (measurementType == null) {
            throw new DaoException("To-one property 'MeasurementTypeId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.measurementType = measurementType;
            MeasurementTypeId = measurementType.getId();
            measurementType__resolvedKey = MeasurementTypeId;
        }
    }

    /** Called when the entity is attached to a session. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

}
