/*
 * Holds the view, ballpark and filter a full schedule screen gives it and makes that screen's
 * presenter from them, the service and the team model. With EVENT_LIMIT 0 the presenter neither
 * trims the games nor limits them.
 */
package com.brivovex.mobile.android.ballpark.schedule.modules;

import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.schedule.data.TicketService;
import com.brivovex.mobile.android.ballpark.schedule.presenters.ScheduleListPresenter;
import com.brivovex.mobile.android.ballpark.schedule.views.ScheduleListView;

/**
 * The full schedule list: every event of the gameday range.
 */
public class FullScheduleModule {

    /** How many events the list shows (0: all). */
    static final int EVENT_LIMIT = 0;

    private final ScheduleListView view;
    private final Ballpark ballpark;
    private final String scheduleFilter;

    public FullScheduleModule(ScheduleListView view, Ballpark ballpark, String scheduleFilter) {
        this.view = view;
        this.ballpark = ballpark;
        this.scheduleFilter = scheduleFilter;
    }

    /**
     * The same limit is passed on to the service request, where 0 is sent as the event count.
     */
    public ScheduleListPresenter providePresenter(TicketService ticketService, TeamModel teamModel) {
        return new ScheduleListPresenter(view, ballpark, scheduleFilter, ticketService, teamModel, EVENT_LIMIT);
    }
}
