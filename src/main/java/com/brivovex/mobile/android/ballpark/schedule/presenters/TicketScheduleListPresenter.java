package com.brivovex.mobile.android.ballpark.schedule.presenters;

import com.brivovex.mobile.android.ballpark.tracking.AnalyticsTracker2;

import javax.inject.Inject;

/**
 * The ticket schedule screen's tracking: the screen shown, and each switch between its tabs (the
 * tab left and the tab chosen).
 */
public class TicketScheduleListPresenter {

    private final AnalyticsTracker2 tracker;

    @Inject
    public TicketScheduleListPresenter() {
        this.tracker = AnalyticsTracker2.getInstance();
    }

    public void start() {
        tracker.trackPageView("Ticket Schedule");
    }

    public void trackTab(String fromTab, String toTab) {
        tracker.trackAction("Ticket Schedule Tab: " + fromTab + " > " + toTab);
    }
}
