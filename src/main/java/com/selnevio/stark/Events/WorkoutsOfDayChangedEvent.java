/*
 * Empty event whose Day argument is not kept; MainActivity reloads all day pages.
 */
package com.selnevio.stark.Events;

import com.selnevio.stark.Models.Day;

public class WorkoutsOfDayChangedEvent {

    public WorkoutsOfDayChangedEvent(Day day) {
    }
}
