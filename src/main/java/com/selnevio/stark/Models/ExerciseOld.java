/*
 * Holds one row of the old Exercise table as plain mutable fields, with one getter and one setter
 * per column. ExerciseOldDao builds instances through the all-arguments constructor when it reads
 * a cursor. It fills existing instances through the setters when it refreshes them, and it reads
 * the getters back when it binds an insert or an update.
 */
package com.selnevio.stark.Models;

/**
 * A row of the legacy table "Exercise" of the old database file. Ids are text.
 */
public class ExerciseOld {
    /**
     * The text primary key. ExerciseOldDao returns it unchanged as the key after an insert. It
     * must be non-null for the row to be stored, because its column is NOT NULL.
     */
    private String Id;
    /**
     * The category reference is kept as the text read from the old table. No related object is
     * resolved from it here.
     */
    private String CategoryId;
    private String Name;
    private int OrderNumber;
    private double WeightIncrement;
    /**
     * These six flags are stored as INTEGER 1 or 0. Any nonzero value in the column reads back as
     * true.
     */
    private boolean TrackWeight;
    private boolean AddBodyWeight;
    private boolean TrackResistanceBand;
    private boolean TrackReps;
    private boolean TrackRPE;
    private boolean TrackRIR;

    /**
     * The parameter order matches the column order 0 to 10 of the table. readEntity relies on this
     * order when it passes cursor values by position.
     */
    public ExerciseOld(String id, String categoryId, String name, int orderNumber, double weightIncrement, boolean trackWeight, boolean addBodyWeight, boolean trackResistanceBand, boolean trackReps, boolean trackRPE, boolean trackRIR) {
        Id = id;
        CategoryId = categoryId;
        Name = name;
        OrderNumber = orderNumber;
        WeightIncrement = weightIncrement;
        TrackWeight = trackWeight;
        AddBodyWeight = addBodyWeight;
        TrackResistanceBand = trackResistanceBand;
        TrackReps = trackReps;
        TrackRPE = trackRPE;
        TrackRIR = trackRIR;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        OrderNumber = orderNumber;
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
}
