/*
 * Immutable bundle of everything one today-screen event row needs: the event summary and its
 * event, the ballpark and team models, check-in state, the callback, a formatter and precomputed
 * display flags. TodayViewEventDataHelper builds it, and the row's section views read it in their
 * bind methods without computing anything themselves.
 */
package com.brivovex.mobile.android.ballpark.today.data;

import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.models.tickets.Event;
import com.brivovex.mobile.android.ballpark.models.tickets.EventSummary;
import com.brivovex.mobile.android.ballpark.today.view.TodayItemCallback;
import com.brivovex.mobile.android.ballpark.util.EventFormatter;

/**
 * Class containing multiple data sources needed for TodayEventViewHolder
 */
public class TodayViewEventData {
    /**
     * Ballpark for the event's venue; TodayEventViewHolder shows its error panel instead of the
     * row when this is null.
     */
    private final Ballpark ballpark;
    /**
     * Team model of the ballpark's own team, whose color code tints the row's buttons and icons.
     */
    private final TeamModel teamModel;
    /**
     * Home and away models come from the event's own team ids, so they can differ from teamModel.
     */
    private final TeamModel homeTeamModel;
    private final TeamModel awayTeamModel;
    private final Event event;
    private final EventSummary eventSummary;
    /**
     * Check-in state captured when the row data was built: isCheckedIn switches the check-in
     * control to its checked-in label, and isCheckInEnabled picks the tinted or the disabled icon.
     */
    private final boolean isCheckedIn;
    private final boolean isCheckInEnabled;
    private final TodayItemCallback todayItemCallback;
    /**
     * Precomputed flags: shouldShowTLink shows the buy-more button, shouldShowNTP is passed along
     * when that button is clicked, and shouldShowLoyaltyLink holds the helper's loyalty-link rule.
     */
    private final boolean shouldShowNTP;
    private final boolean shouldShowTLink;
    private final boolean shouldShowLoyaltyLink;
    private final EventFormatter eventDateTimeFormatter;

    public TodayViewEventData(EventSummary eventSummary, TodayItemCallback todayItemCallback, EventFormatter eventDateTimeFormatter, Ballpark ballpark,
            TeamModel teamModel, TeamModel homeTeamModel, TeamModel awayTeamModel, boolean isCheckedIn, boolean isCheckInEnabled,
            boolean shouldShowNTP, boolean shouldShowTLink, boolean shouldShowLoyaltyLink) {
        this.todayItemCallback = todayItemCallback;
        this.eventDateTimeFormatter = eventDateTimeFormatter;
        this.eventSummary = eventSummary;
        // Derived from the summary rather than passed in, so eventSummary must not be null.
        event = this.eventSummary.getEvent();
        this.ballpark = ballpark;
        this.teamModel = teamModel;
        this.homeTeamModel = homeTeamModel;
        this.awayTeamModel = awayTeamModel;
        this.isCheckedIn = isCheckedIn;
        this.isCheckInEnabled = isCheckInEnabled;
        this.shouldShowNTP = shouldShowNTP;
        this.shouldShowTLink = shouldShowTLink;
        this.shouldShowLoyaltyLink = shouldShowLoyaltyLink;
    }

    public Ballpark getBallpark() {
        return ballpark;
    }

    public boolean isCheckedIn() {
        return isCheckedIn;
    }

    public boolean isCheckInEnabled() {
        return isCheckInEnabled;
    }

    public TeamModel getTeamModel() {
        return teamModel;
    }

    public Event getEvent() {
        return event;
    }

    public EventSummary getEventSummary() {
        return eventSummary;
    }

    public boolean shouldShowNTP() {
        return shouldShowNTP;
    }

    public boolean shouldShowTLink() {
        return shouldShowTLink;
    }

    public boolean shouldShowLoyaltyLink() {
        return shouldShowLoyaltyLink;
    }

    public TodayItemCallback getTodayItemCallback() {
        return todayItemCallback;
    }

    public TeamModel getHomeTeamModel() {
        return homeTeamModel;
    }

    public TeamModel getAwayTeamModel() {
        return awayTeamModel;
    }

    public EventFormatter getEventDateTimeFormatter() {
        return eventDateTimeFormatter;
    }
}
