package com.brivovex.mobile.android.ballpark.schedule.views;

import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleEvent;

/**
 * The host of a schedule event screen: buys tickets for the chosen event.
 */
public interface TicketScheduleEventListener {

    void onEventSelected(TicketScheduleEvent event);
}
