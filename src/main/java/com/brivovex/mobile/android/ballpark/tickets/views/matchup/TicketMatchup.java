package com.brivovex.mobile.android.ballpark.tickets.views.matchup;

import com.brivovex.mobile.android.ballpark.models.TeamModel;

import org.joda.time.DateTime;

import java.util.Calendar;

/**
 * What a matchup header (TicketMatchupView) shows of an event: the two teams of a game, or the
 * description of a non-game event, its start (as a Calendar and as the ballpark's local DateTime), its
 * venue, and the ballpark's own ("dynamic") texts for venue, date and time when it gives them.
 */
public interface TicketMatchup {

    TeamModel getHomeTeam();

    TeamModel getAwayTeam();

    Calendar getGameTime();

    DateTime getLocalGameTime();

    String getVenueName();

    String getDynamicVenueName();

    String getDynamicTime();

    String getDynamicDate();

    String getDescription();

    boolean isNonGameEvent();
}
