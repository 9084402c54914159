/*
 * Holds one event's matchup header data in plain fields filled through the nested builder. The
 * builder writes straight into a single private instance and returns that same instance from
 * build. The start is stored only as a joda DateTime, and getGameTime derives a Calendar from it
 * on each call. Serialization needs every field type to be serializable, TeamModel included, since
 * no field is transient.
 */
package com.brivovex.mobile.android.ballpark.tickets.views.matchup;

import com.brivovex.mobile.android.ballpark.models.TeamModel;

import org.joda.time.DateTime;

import java.io.Serializable;
import java.util.Calendar;

/**
 * A TicketMatchup made from the schedule's events through its builder. The game time is kept as the
 * ballpark-local DateTime; getGameTime gives the same instant as a Calendar in that zone.
 */
public class TicketMatchupData implements TicketMatchup, Serializable {

    private TeamModel homeTeam;
    private TeamModel awayTeam;
    private String description;
    private DateTime localGameTime;
    private String venueName;
    private String ballparkVenue;
    private String ballparkTime;
    private String ballparkDate;
    private boolean nonGameEvent;

    /**
     * Private, so instances come only from TicketMatchupBuilder.
     */
    private TicketMatchupData() {
    }

    @Override
    public TeamModel getHomeTeam() {
        return homeTeam;
    }

    @Override
    public TeamModel getAwayTeam() {
        return awayTeam;
    }

    @Override
    public Calendar getGameTime() {
        // Returns a new GregorianCalendar on every call, at the same instant and in the DateTime's
        // own zone. For example, a 19:05 start in the ballpark's zone gives a Calendar reading
        // 19:05 in that zone. Returns null when no time was set.
        return localGameTime == null ? null : localGameTime.toGregorianCalendar();
    }

    @Override
    public DateTime getLocalGameTime() {
        return localGameTime;
    }

    @Override
    public String getVenueName() {
        return venueName;
    }

    @Override
    public String getDynamicVenueName() {
        // The three dynamic getters return the texts given to setBallparkVenue, setBallparkTime
        // and setBallparkDate, and null when those were not set.
        return ballparkVenue;
    }

    @Override
    public String getDynamicTime() {
        return ballparkTime;
    }

    @Override
    public String getDynamicDate() {
        return ballparkDate;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public boolean isNonGameEvent() {
        return nonGameEvent;
    }

    /**
     * The builder owns one instance, and build returns that instance itself, not a copy. A setter
     * called after build therefore changes the object already built, and two build calls return
     * the same object, so use a new builder for each matchup.
     */
    public static class TicketMatchupBuilder {

        private final TicketMatchupData data = new TicketMatchupData();

        public TicketMatchupBuilder setHomeTeam(TeamModel homeTeam) {
            data.homeTeam = homeTeam;
            return this;
        }

        public TicketMatchupBuilder setAwayTeam(TeamModel awayTeam) {
            data.awayTeam = awayTeam;
            return this;
        }

        public TicketMatchupBuilder setDescription(String description) {
            data.description = description;
            return this;
        }

        public TicketMatchupBuilder setGameTime(DateTime localGameTime) {
            data.localGameTime = localGameTime;
            return this;
        }

        public TicketMatchupBuilder setVenueName(String venueName) {
            data.venueName = venueName;
            return this;
        }

        public TicketMatchupBuilder setBallparkVenue(String ballparkVenue) {
            data.ballparkVenue = ballparkVenue;
            return this;
        }

        public TicketMatchupBuilder setBallparkTime(String ballparkTime) {
            data.ballparkTime = ballparkTime;
            return this;
        }

        public TicketMatchupBuilder setBallparkDate(String ballparkDate) {
            data.ballparkDate = ballparkDate;
            return this;
        }

        /**
         * Marks the matchup as one of a game-less event (the schedule's non-game events set it): the
         * header then shows the description instead of two teams.
         */
        public TicketMatchupBuilder setGame(boolean nonGameEvent) {
            // Stored as passed: true marks a non-game event, whatever the method name suggests.
            data.nonGameEvent = nonGameEvent;
            return this;
        }

        public TicketMatchupData build() {
            return data;
        }
    }
}
