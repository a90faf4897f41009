package com.selnevio.stark.Models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * A kind of measurement (bodyweight is id 1) with its unit, decimals, colour, place in the list
 * and optional goal, and the statistics of its measurements. The statistics take a flag: true
 * reads the filtered list that the measurements screen shows, false the stored measurements. Both
 * lists are newest first and cached until invalidate. The session is transient, so a deserialized
 * MeasurementType is detached until __setDaoSession is called again.
 */
public class MeasurementType implements Serializable {

    static final long serialVersionUID = 1L;

    private Long id;
    private String name;
    private String unit;
    private int Decimals;
    private int Color;
    private int OrderNumber;
    private Double Goal;

    /** To-many relationship, resolved on first access (and after invalidate). Changes to to-many relations are not persisted, make changes to the target entity. */
    private List<Measurement> measurements;

    /**
     * The list the measurements screen shows and edits in place; a copy of measurements, so
     * adding or removing entries there leaves the cached relation alone.
     */
    private List<Measurement> filteredMeasurements;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public MeasurementType() {
    }

    public MeasurementType(Long id, String name, String unit, int Decimals, int Color, int OrderNumber, Double Goal) {
        this.id = id;
        this.name = name;
        this.unit = unit;
        this.Decimals = Decimals;
        this.Color = Color;
        this.OrderNumber = OrderNumber;
        this.Goal = Goal;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getDecimals() {
        return Decimals;
    }

    public void setDecimals(int decimals) {
        Decimals = decimals;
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

    public Double getGoal() {
        return Goal;
    }

    public void setGoal(Double goal) {
        Goal = goal;
    }

    /** To-many relationship, resolved on first access (and after invalidate). Newest first. */
    public List<Measurement> getMeasurements() {
        if (measurements == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MeasurementDao targetDao = daoSession.getMeasurementDao();
            List<Measurement> measurementsNew = targetDao._queryMeasurementType_Measurements(id);
            synchronized (this) {
                if (measurements == null) {
                    measurements = measurementsNew;
                }
            }
        }
        return measurements;
    }

    /** The measurements the screen shows, newest first; a mutable copy of getMeasurements. */
    public synchronized List<Measurement> getFilteredMeasurements() {
        if (filteredMeasurements == null) {
            filteredMeasurements = new ArrayList<>(getMeasurements());
        }
        return filteredMeasurements;
    }

    /** Drops both cached lists, so the next call reads the measurements stored now. */
    public synchronized void invalidate() {
        measurements = null;
        filteredMeasurements = null;
    }

    private List<Measurement> getMeasurements(boolean filtered) {
        return filtered ? getFilteredMeasurements() : getMeasurements();
    }

    /** The value of the newest measurement, or null when there is none. */
    public Double getLatestValue(boolean filtered) {
        List<Measurement> list = getMeasurements(filtered);
        return list.isEmpty() ? null : list.get(0).getValue();
    }

    /** The date of the newest measurement, or null when there is none. */
    public Date getLatestTime(boolean filtered) {
        List<Measurement> list = getMeasurements(filtered);
        return list.isEmpty() ? null : list.get(0).getDate();
    }

    /** The smallest value, or null when there is none. */
    public Double getMin(boolean filtered) {
        Measurement min = getMinMeasurement(filtered);
        return min != null ? min.getValue() : null;
    }

    /** The date of the smallest value (the newest one on a tie), or null when there is none. */
    public Date getMinDate(boolean filtered) {
        Measurement min = getMinMeasurement(filtered);
        return min != null ? min.getDate() : null;
    }

    /** The largest value, or null when there is none. */
    public Double getMax(boolean filtered) {
        Measurement max = getMaxMeasurement(filtered);
        return max != null ? max.getValue() : null;
    }

    /** The date of the largest value (the newest one on a tie), or null when there is none. */
    public Date getMaxDate(boolean filtered) {
        Measurement max = getMaxMeasurement(filtered);
        return max != null ? max.getDate() : null;
    }

    /** The mean of the values, 0 when there is none. */
    public double getAverage(boolean filtered) {
        List<Measurement> list = getMeasurements(filtered);
        if (list.isEmpty()) {
            return 0;
        }
        double sum = 0;
        for (Measurement measurement : list) {
            sum += measurement.getValue();
        }
        return sum / list.size();
    }

    /** The number of measurements, as a double because the screen formats it with "%.0f". */
    public double getCountValue(boolean filtered) {
        return getMeasurements(filtered).size();
    }

    /** True when the newest value is above the one before it. */
    public boolean isIncreasing(boolean filtered) {
        List<Measurement> list = getMeasurements(filtered);
        return list.size() > 1 && list.get(0).getValue() > list.get(1).getValue();
    }

    /** True when the newest value is below the one before it. */
    public boolean isDecreasing(boolean filtered) {
        List<Measurement> list = getMeasurements(filtered);
        return list.size() > 1 && list.get(0).getValue() < list.get(1).getValue();
    }

    private Measurement getMinMeasurement(boolean filtered) {
        Measurement min = null;
        for (Measurement measurement : getMeasurements(filtered)) {
            if (min == null || measurement.getValue() < min.getValue()) {
                min = measurement;
            }
        }
        return min;
    }

    private Measurement getMaxMeasurement(boolean filtered) {
        Measurement max = null;
        for (Measurement measurement : getMeasurements(filtered)) {
            if (max == null || measurement.getValue() > max.getValue()) {
                max = measurement;
            }
        }
        return max;
    }

    /** Called when the entity is attached to a session. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

}
