/*
 * Carries the chosen weight unit; MainActivity uses it for Bodyweight and sample data.
 */
package com.selnevio.stark.Events;

public class UnitSetEvent {

    private final String unit;

    public UnitSetEvent(String unit) {
        this.unit = unit;
    }

    public String getUnit() {
        return unit;
    }
}
