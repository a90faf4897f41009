/*
 * Carries the workout whose exercise's rest time MainActivity starts the timer with.
 */
package com.selnevio.stark.Events;

import com.selnevio.stark.Models.Workout;

public class StartRestTimerEvent {

    private final Workout workout;

    public StartRestTimerEvent(Workout workout) {
        this.workout = workout;
    }

    public Workout getWorkout() {
        return workout;
    }
}
