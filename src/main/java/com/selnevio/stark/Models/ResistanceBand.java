/*
 * Serializable holder for one resistance band: a nullable id, a color, an order, a force range and
 * a deleted flag. ResistanceBandDao fills it through the full constructor or the setters and reads
 * it back through the getters, mapping each field to one column.
 */
package com.selnevio.stark.Models;

import java.io.Serializable;

public class ResistanceBand implements Serializable {

    /**
     * A fixed version number lets serialized instances be read back while the field layout stays
     * compatible.
     */
    static final long serialVersionUID = 8L;

    /**
     * Null until the row is inserted; ResistanceBandDao.hasKey treats null as having no key, and
     * updateKeyAfterInsert fills it in.
     */
    private Long Id;
    private int color;
    private int order;
    /**
     * Nothing here requires forceMin to be at most forceMax; the setters accept any pair.
     */
    private double forceMin;
    private double forceMax;
    /**
     * Stored as 1 or 0 in the NOT NULL Deleted column, and read back as true for any nonzero
     * value.
     */
    private boolean deleted;

    public ResistanceBand(Long id, int color, int order, double forceMin, double forceMax, boolean deleted) {
        Id = id;
        this.color = color;
        this.order = order;
        this.forceMin = forceMin;
        this.forceMax = forceMax;
        this.deleted = deleted;
    }

    public ResistanceBand() {
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public double getForceMin() {
        return forceMin;
    }

    public void setForceMin(double forceMin) {
        this.forceMin = forceMin;
    }

    public double getForceMax() {
        return forceMax;
    }

    public void setForceMax(double forceMax) {
        this.forceMax = forceMax;
    }

    public boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }
}
