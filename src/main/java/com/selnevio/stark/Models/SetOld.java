/*
 * Holds one set with string ids, an exercise id rather than a workout id, and a single IsRecord
 * flag. Date and Modified are Long counts that getDateAsDate and getModifiedAsDate multiply by
 * 1000 to build a java.util.Date. ResistanceBand, RPE and RIR are primitive ints, so an unset
 * value reads as 0 rather than null, and the no-argument constructor leaves every field at its
 * default.
 */
package com.selnevio.stark.Models;

import java.util.Date;

public class SetOld {
    private String Id;
    /**
     * Date and Modified hold counts that are scaled by 1000 to reach java.util.Date milliseconds,
     * and because they are Long they may be null.
     */
    private Long Date;
    private Long Modified;
    private String ExerciseId;
    private double Weight;
    private int Reps;
    private long Time;
    private int Hours;
    private int Minutes;
    private int Seconds;
    private boolean IsRecord;
    /**
     * Primitive ints, so a missing value cannot be told apart from 0.
     */
    private int ResistanceBand;
    private int RPE;
    private int RIR;

    public SetOld(String id, Long date, Long modified, String exerciseId, double weight, int reps, long time, int hours, int minutes, int seconds, boolean isRecord, int resistanceBand, int rpe, int rir) {
        Id = id;
        Date = date;
        Modified = modified;
        ExerciseId = exerciseId;
        Weight = weight;
        Reps = reps;
        Time = time;
        Hours = hours;
        Minutes = minutes;
        Seconds = seconds;
        IsRecord = isRecord;
        ResistanceBand = resistanceBand;
        RPE = rpe;
        RIR = rir;
    }

    public SetOld() {
    }

    /**
     * Date 1600000 gives new Date(1600000000), because the product is computed in long. This
     * method and getModifiedAsDate throw NullPointerException while their field is null, since the
     * Long is unboxed.
     */
    public Date getDateAsDate() {return new Date(this.Date * 1000);}

    public Date getModifiedAsDate() {return new Date(this.Modified * 1000);}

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

    public Long getModified() {
        return Modified;
    }

    public void setModified(Long modified) {
        Modified = modified;
    }

    public String getExerciseId() {
        return ExerciseId;
    }

    public void setExerciseId(String exerciseId) {
        ExerciseId = exerciseId;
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

    public boolean getIsRecord() {
        return IsRecord;
    }

    public void setIsRecord(boolean isRecord) {
        IsRecord = isRecord;
    }

    public int getResistanceBand() {
        return ResistanceBand;
    }

    public void setResistanceBand(int resistanceBand) {
        ResistanceBand = resistanceBand;
    }

    public int getRPE() {
        return RPE;
    }

    public void setRPE(int rpe) {
        RPE = rpe;
    }

    public int getRIR() {
        return RIR;
    }

    public void setRIR(int rir) {
        RIR = rir;
    }
}
