/*
 * Turns an inbox message's action link parameters into a TicketMatchup, so that matchup views can
 * show the home and away teams, the venue, the start time and the description. The nested Builder
 * reads those parameters in fromMessage, and build hands its fields to the private constructor.
 * Call fromMessage before build; otherwise every field stays null. The dynamic venue, time and
 * date getters return null, and isNonGameEvent returns false.
 */
package com.brivovex.mobile.android.ballpark.messageinbox.data.models;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.tickets.views.matchup.TicketMatchup;
import com.brivovex.mobile.android.ballpark.util.BallparkLookup;
import com.brivovex.mobile.android.ballpark.util.DateFormats;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTimeZone;
import org.joda.time.DateTime;

import timber.log.Timber;

public class MessageTeamMatchup implements TicketMatchup, Serializable {

    private static String TAG = MessageTeamMatchup.class.getSimpleName();

    String venueName;
    String description;
    DateTime gameStartTime;
    TeamModel homeTeamModel;
    TeamModel awayTeamModel;

    @Override
    public TeamModel getHomeTeam() {
        return homeTeamModel;
    }

    @Override
    public TeamModel getAwayTeam() {
        return awayTeamModel;
    }

    @Override
    public Calendar getGameTime() {
        // Returns null when no start time was parsed; otherwise the Calendar keeps the home-team
        // zone set in fromMessage, and Joda picks the default locale because the locale is null.
        return gameStartTime != null ? gameStartTime.toCalendar((Locale) null) : null;
    }

    @Override
    public DateTime getLocalGameTime() {
        // The DateTime already carries the home team's time zone, so callers can format it
        // directly as local game time.
        return gameStartTime;
    }

    @Override
    public String getVenueName() {
        return venueName;
    }

    @Override
    public String getDynamicVenueName() {
        return null;
    }

    @Override
    public String getDynamicTime() {
        return null;
    }

    @Override
    public String getDynamicDate() {
        return null;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public boolean isNonGameEvent() {
        return false;
    }

    /**
     * Field values are copied once here, so reassigning Builder fields after build does not change
     * a matchup that was already built.
     */
    private MessageTeamMatchup(Builder builder) {
        homeTeamModel = builder.homeTeamModel;
        awayTeamModel = builder.awayTeamModel;
        venueName = builder.venueName;
        gameStartTime = builder.gameStartTime;
        description = builder.description;
    }

    public static class Builder {

        String venueName;
        String description;
        DateTime gameStartTime;
        TeamModel homeTeamModel;
        TeamModel awayTeamModel;

        public Builder fromMessage(Message message) {

            // If the message, its action or its link parameters are null, the builder keeps
            // whatever fields it already had, and build still succeeds.
            if (message != null && message.getAction() != null && message.getAction().getLinkParams() != null) {
                Map<String, String> linkParams = message.getAction().getLinkParams();

                if (linkParams.containsKey("homeTeamID")) {
                    // Teams are resolved by ID through the application instance; a missing key
                    // leaves the field as it was.
                    homeTeamModel = BallparkApplication.getInstance().getTeam(linkParams.get("homeTeamID"));
                }

                if (linkParams.containsKey("awayTeamID")) {
                    awayTeamModel = BallparkApplication.getInstance().getTeam(linkParams.get("awayTeamID"));
                }

                if (linkParams.containsKey("eventDateTime")) {

                    try {
                        // Joda parses the string as an ISO date-time, so a non-ISO value such as
                        // "TBD" throws, the catch below takes it, and gameStartTime is left unset.
                        DateTime date = new DateTime(linkParams.get("eventDateTime"));
                        // The time zone comes from the home team, so the start time is dropped
                        // when no home team was found. The home team lookup above must run first.
                        if (homeTeamModel != null) {
                            Calendar c = DateFormats.toTeamTimeZone(date.toCalendar(Locale.US), homeTeamModel);
                            // Rebuilds the DateTime from the Calendar's millis and zone, which
                            // keeps the same instant but in the team's zone.
                            gameStartTime = new DateTime(c.getTimeInMillis(), DateTimeZone.forTimeZone(c.getTimeZone()));
                        }
                    } catch (Exception e) {
                        // The error is logged and not rethrown, so venue and description are still
                        // read.
                        Timber.tag(TAG).e(e, "Unable to parse eventDateTime, possible \"TBD\" sent");
                    }
                }

                // prefer venueName, otherwise look the venue up by venueID
                if (linkParams.containsKey("venueName")) {
                    venueName = linkParams.get("venueName");
                } else if (linkParams.containsKey("venueID")) {
                    String venueId = linkParams.get("venueID");
                    try {
                        // Any exception from the venue lookup or from reading its name is
                        // swallowed, and venueName keeps its earlier value.
                        venueName = BallparkLookup.getInstance().getVenue(venueId).getVenueName();
                    } catch (Exception e) {
                        // ignore
                    }
                } else {
                    // Clears any venue from an earlier fromMessage call when the message gives
                    // neither key.
                    venueName = null;
                }

                if (linkParams.containsKey("description")) {
                    // Description is only overwritten when the key is present.
                    description = linkParams.get("description");
                }
            }
            return this;

        }

        public MessageTeamMatchup build() {

            // Can be called without fromMessage, which gives a matchup whose fields are all null.
            return new MessageTeamMatchup(this);
        }

    }

}
