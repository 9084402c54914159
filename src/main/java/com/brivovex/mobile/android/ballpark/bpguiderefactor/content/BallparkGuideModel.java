package com.brivovex.mobile.android.ballpark.bpguiderefactor.content;

import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleEvent;

/**
 * The ballpark guide's header row: the ballpark shown and the event of the day at it (null when
 * there is none), which the check-in and upgrade actions are for.
 */
public class BallparkGuideModel {

    public final Ballpark ballpark;

    public final TicketScheduleEvent ticketScheduleEvent;

    public BallparkGuideModel(Ballpark ballpark, TicketScheduleEvent ticketScheduleEvent) {
        this.ballpark = ballpark;
        this.ticketScheduleEvent = ticketScheduleEvent;
    }
}
