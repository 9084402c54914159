package com.brivovex.mobile.android.ballpark.schedule.views;

import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleEvent;

/**
 * The ticket schedule screen (home and full schedule tabs): it opens an event's detail and closes.
 */
public interface TicketScheduleListView {

    void close();

    void openDetail(TicketScheduleEvent event);
}
