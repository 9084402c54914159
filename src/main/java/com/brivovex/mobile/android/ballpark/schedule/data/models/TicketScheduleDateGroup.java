/*
 * Wraps the date that heads a group of schedule rows. It renders that date as the full month name
 * followed by the four-digit year.
 */
package com.brivovex.mobile.android.ballpark.schedule.data.models;

import com.brivovex.mobile.android.ballpark.adapters.recyclerview.viewholders.DateDisplayItem;

import org.joda.time.DateTime;

/**
 * model to group games by date (currently, by month)
 */
public class TicketScheduleDateGroup implements DateDisplayItem {
    private DateTime groupingDateTime;

    public TicketScheduleDateGroup(DateTime groupingDateTime) {
        this.groupingDateTime = groupingDateTime;
    }

    public DateTime getGroupingDateTime() {
        return groupingDateTime;
    }

    @Override
    public String getDateDisplay() {
        // Throws NullPointerException if the group was created with a null date.
        return groupingDateTime.toString("MMMM yyyy");
    }
}
