/*
 * Holds one row that pairs a set id with an exercise resistance band id, plus the row's own Id;
 * all three are boxed Long, so each may be null, and the no-argument constructor leaves them null.
 */
package com.selnevio.stark.Models;

public class SetLinkExerciseResistanceBand {
    private Long Id;
    private Long exerciseResistanceBandId;
    private Long setId;

    public SetLinkExerciseResistanceBand(Long id, Long exerciseResistanceBandId, Long setId) {
        Id = id;
        this.exerciseResistanceBandId = exerciseResistanceBandId;
        this.setId = setId;
    }

    public SetLinkExerciseResistanceBand() {
    }

    public Long getId() {
        return Id;
    }

    /**
     * Sets this row's own Id, which is not the linked set id; that one is set through setSetId.
     */
    public void setId(Long id) {
        Id = id;
    }

    public Long getExerciseResistanceBandId() {
        return exerciseResistanceBandId;
    }

    public void setExerciseResistanceBandId(Long exerciseResistanceBandId) {
        this.exerciseResistanceBandId = exerciseResistanceBandId;
    }

    public Long getSetId() {
        return setId;
    }

    public void setSetId(Long setId) {
        this.setId = setId;
    }
}
