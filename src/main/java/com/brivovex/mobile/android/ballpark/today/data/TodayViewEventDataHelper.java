/*
 * Builds a TodayViewEventData from one event summary by resolving the venue's ballpark, the team
 * models, the check-in state and the display flags, then handing them all to the constructor. The
 * lookups run in order, each using results of the earlier ones.
 */
package com.brivovex.mobile.android.ballpark.today.data;

import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.models.TeamModelHelper;
import com.brivovex.mobile.android.ballpark.models.tickets.Event;
import com.brivovex.mobile.android.ballpark.models.tickets.EventSummary;
import com.brivovex.mobile.android.ballpark.ntp.data.NtpClock;
import com.brivovex.mobile.android.ballpark.today.view.TodayItemCallback;
import com.brivovex.mobile.android.ballpark.util.BallparkLookup;
import com.brivovex.mobile.android.ballpark.util.EventFormatter;

public class TodayViewEventDataHelper {
    public static TodayViewEventData createViewEventData(EventSummary eventSummary, BallparkLookup ballparkLookup, TeamModelHelper teamModelHelper,
            TodayItemCallback todayItemCallback, NtpClock ntpClock, EventFormatter eventDateTimeFormatter) {
        Event event = eventSummary.getEvent();
        // The ballpark comes from the BallparkLookup singleton, keyed by the event's venue id; the
        // next line looks up the team model by this ballpark's team id.
        Ballpark ballpark = BallparkLookup.getInstance().getBallpark(event.getVenueId());
        TeamModel teamModel = teamModelHelper.getTeamModelByTeamId(ballpark.getTeamId());
        TeamModel homeTeamModel = teamModelHelper.getTeamModelByTeamId(event.getHomeTeamId());
        TeamModel awayTeamModel = teamModelHelper.getTeamModelByTeamId(event.getAwayTeamId());
        boolean isCheckedIn = BallparkLookup.getInstance().isCheckedIn(event.getGamePk());
        boolean isCheckInEnabled = todayItemCallback.isCheckInAllowed(ballpark,event);

        // NTP visibility uses the team id from the resolved team model, the event's game id and
        // its Joda start time; the TLink check uses the ballpark's team id and the event's TLink
        // value.
        boolean shouldShowNTP = ntpClock.isNtpOnSale(teamModel.teamId, ballpark, event.getGamePk(), event.getJodaDateTime());
        boolean shouldShowTLink = ntpClock.isTLinkAvailable(ballpark.getTeamId(), ballpark, event.getGamePk(), event.getTLink());
        return new TodayViewEventData(eventSummary, todayItemCallback, eventDateTimeFormatter, ballpark, teamModel, homeTeamModel, awayTeamModel, isCheckedIn,
                isCheckInEnabled,
                shouldShowNTP, shouldShowTLink, shouldShowLoyaltyLink(ballpark));
    }

    /**
     * Every condition must hold: a non-null, non-empty manage-tickets URL, the tickets override
     * enabled, and a non-null, non-empty manage-tickets text. For example, a URL with the override
     * on but an empty text gives false.
     */
    private static boolean shouldShowLoyaltyLink(Ballpark ballpark) {
        return ballpark.getManageTicketsUrl() != null && !ballpark.getManageTicketsUrl().isEmpty()
                && ballpark.isTicketsOverrideEnabled() && ballpark.getManageTicketsText() != null
                && !ballpark.getManageTicketsText().isEmpty();
    }
}
