package com.selnevio.stark.Models;

/**
 * A row of the legacy table "Measurement" of the old database file. Ids are text.
 */
public class MeasurementOld {
    private String Id;
    /**
     * Seconds since the epoch; StarkApp multiplies by 1000 for java.util.Date.
     */
    private Long Date;
    private double Value;

    public MeasurementOld(String id, Long date, double value) {
        Id = id;
        Date = date;
        Value = value;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public Long getDate() {
        return Date;
    }

    public void setDate(Long date) {
        Date = date;
    }

    public double getValue() {
        return Value;
    }

    public void setValue(double value) {
        Value = value;
    }
}
