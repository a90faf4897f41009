package com.selnevio.stark.Events;

import com.selnevio.stark.Models.Day;

public class WorkoutsOfDayChangedEvent {

    private final Day day;

    public WorkoutsOfDayChangedEvent(Day day) {
        this.day = day;
    }

    public Day getDay() {
        return day;
    }
}
