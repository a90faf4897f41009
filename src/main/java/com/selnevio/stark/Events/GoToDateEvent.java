/*
 * Carries a date; MainActivity removes it as sticky and shows that day's page.
 */
package com.selnevio.stark.Events;

import java.util.Date;

public class GoToDateEvent {

    private final Date date;

    public GoToDateEvent(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }
}
