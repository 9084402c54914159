/*
 * Holds one scheduled event, game or non-game, as a TicketMatchup and formats its title and start
 * time for display. The Builder fills it from a schedule game, a schedule non-game or an Event.
 * Each from method overwrites only the fields it sets, so the last call wins and skipped fields
 * keep earlier values. Team objects are looked up from the application singleton on every call
 * rather than stored.
 */
package com.brivovex.mobile.android.ballpark.ntp.data.models;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleEvent;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleGame;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleNonGame;
import com.brivovex.mobile.android.ballpark.tickets.views.matchup.TicketMatchup;
import com.brivovex.mobile.android.ballpark.util.DateFormats;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class SelectedNTPGame implements TicketMatchup, Serializable {

    String eventId;
    String venueId;
    String venueName;

    DateTime gameStartTime;

    String homeTeamId;
    String homeTeamName;

    String awayTeamId;
    String awayTeamName;

    String description;

    boolean isNonGameEvent;

    String tlinkUrl;

    public String getMatchupTitle() {
        // Non-game events show their description. Games show the away team and then the home team,
        // so names "X" and "Y" give "X @ Y".
        return (isNonGameEvent)
                ? description
                : String.format("%s @ %s", awayTeamName, homeTeamName) ;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventDateTimeForTicketSelectionPage() {
        // A TBD start prints the weekday, month name and day followed by " | TBD". Otherwise the
        // clock time and DateFormats' zone label are added. Both patterns print in the DateTime's
        // own zone and the default locale. Any exception is swallowed and the method returns null.
        String eventTimeFormatted = null;

        try {
            if (DateFormats.isTimeTbd(gameStartTime)) {
                DateTimeFormatter formatter = DateTimeFormat.forPattern("EEEE, MMMM d");
                String eventDateFormatted = formatter.print(gameStartTime);
                eventTimeFormatted = String.format("%s | TBD", eventDateFormatted);
            } else {
                DateTimeFormatter formatter = DateTimeFormat.forPattern("EEEE, MMMM d | h:mm a");
                String eventDateFormatted = formatter.print(gameStartTime);
                String timeZone = DateFormats.getTimeZoneLabel(gameStartTime);
                eventTimeFormatted = String.format("%s %s", eventDateFormatted, timeZone);
            }
        } catch (Exception e) {
        }

        return eventTimeFormatted;
    }

    @Override
    public DateTime getLocalGameTime() {
        return gameStartTime;
    }

    public String getEventDateShortString() {

        String dateAsString = null;

        // Prints month and day without padding and a two-digit year. There is no null guard, so
        // gameStartTime must be set.
        DateTimeFormatter formatter = DateTimeFormat.forPattern("M/d/YY");
        dateAsString = gameStartTime.toString(formatter);

        return dateAsString;
    }

    private SelectedNTPGame(Builder builder){
        eventId = builder.eventId;

        venueName = builder.venueName;
        venueId = builder.venueId;

        gameStartTime = builder.gameStartTime;

        homeTeamName = builder.homeTeamName;
        homeTeamId = builder.homeTeamId;
        awayTeamName = builder.awayTeamName;
        awayTeamId = builder.awayTeamId;

        description = builder.description;
        isNonGameEvent = builder.isNonGameEvent;

        tlinkUrl = builder.tlinkUrl;
    }

    @Override
    public TeamModel getHomeTeam() {
        // Resolves the team on every call. Non-game events built from a schedule entry carry no
        // team ids.
        return BallparkApplication.getInstance().getTeam(homeTeamId);
    }

    @Override
    public TeamModel getAwayTeam() {
        return BallparkApplication.getInstance().getTeam(awayTeamId);
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public Calendar getGameTime() {
        // The cast selects the Locale overload, where null means the default locale. The calendar
        // keeps the DateTime's zone.
        return gameStartTime.toCalendar((Locale) null);
    }

    public DateTime getGameDateTime() {
        return gameStartTime;
    }

    @Override
    public String getVenueName() {
        return venueName;
    }

    @Override
    public String getDynamicVenueName() {
        // Always null, as are getDynamicTime and getDynamicDate.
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
    public boolean isNonGameEvent() {
        return isNonGameEvent;
    }

    public String getTlinkUrl() {
        return tlinkUrl;
    }

    public static class Builder {
        String eventId;
        String venueId;
        String venueName;

        DateTime gameStartTime;
        String homeTeamName;
        String homeTeamId;
        String awayTeamName;
        String awayTeamId;

        boolean isNonGameEvent;
        String description;

        String tlinkUrl;

        public Builder gameStartTime(DateTime val) { gameStartTime = val; return this; }

        public Builder fromTicketScheduleGame(TicketScheduleGame g) {

            eventId = g.getScheduleId();
            venueName = g.getVenueName();
            venueId = g.getVenueId();
            homeTeamName = g.getHomeTeamName();
            homeTeamId = g.getHomeTeamId();
            awayTeamName = g.getAwayTeamName();
            awayTeamId = g.getAwayTeamId();
            description = g.getDescription();
            gameStartTime = g.getGameTimeLocalDateTime();
            isNonGameEvent = false;
            tlinkUrl = g.getTLink();

            return this;
        }

        /**
         * Leaves the home and away team fields as they were, so a builder reused after a game
         * keeps that game's teams.
         */
        public Builder fromTicketScheduleNonGame(TicketScheduleNonGame g) {
            eventId = g.getScheduleId();
            description = g.getTitle();
            venueName = g.getVenueName();
            venueId = g.getVenueId();
            gameStartTime = g.getGameTimeLocalDateTime();
            isNonGameEvent = true;
            tlinkUrl = g.getTLink();

            return this;
        }

        public Builder fromTicketScheduleEvent(TicketScheduleEvent event) {
            // Chooses a method by isGame and casts to match. An event whose isGame disagrees with
            // its class throws ClassCastException.
            return (event.isGame())
                    ? fromTicketScheduleGame((TicketScheduleGame)event)
                    : fromTicketScheduleNonGame((TicketScheduleNonGame)event);
        }

        public Builder fromEvent(com.brivovex.mobile.android.ballpark.models.tickets.Event evt) {

            // Both lookups must return a team, since each one's teamShortname is read below.
            TeamModel homeTeam = BallparkApplication.getInstance().getTeam(evt.getHomeTeamId());
            TeamModel awayTeam = BallparkApplication.getInstance().getTeam(evt.getAwayTeamId());

            eventId = evt.getGamePk();
            venueName = evt.getVenueName();
            venueId = evt.getVenueId();

            Calendar utcCal = DateFormats.toCalendar(evt.getDateTime(), homeTeam);
            // Keeps the calendar's instant and converts its TimeZone to a Joda zone. The DateTime
            // then shows the same moment in the zone that DateFormats.toCalendar chose.
            gameStartTime = new DateTime(utcCal.getTimeInMillis(), DateTimeZone.forTimeZone(utcCal.getTimeZone()));

            homeTeamName = homeTeam.teamShortname;
            homeTeamId = evt.getHomeTeamId();
            awayTeamName = awayTeam.teamShortname;
            awayTeamId = evt.getAwayTeamId();
            description = evt.getDescription();
            isNonGameEvent = evt.isNonGame();
            tlinkUrl = evt.getTLink();

            return this;
        }

        public SelectedNTPGame build() {
            return new SelectedNTPGame(this);
        }
    }
}
