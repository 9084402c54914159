/*
 * Describes one schedule row and is built only through the nested Builder. The builder's
 * ticketScheduleGame or ticketScheduleNonGame method fills most fields from a ticket schedule
 * event, seen from the selected team's side. build copies every builder field through the private
 * constructor. The getters then format eventDateTime for display and tracking. compareTo orders
 * rows by event time, and sameMonthAsDateGroup tells whether a row falls under a month heading.
 */
package com.brivovex.mobile.android.ballpark.schedule.data.models;

import android.text.TextUtils;

import com.brivovex.mobile.android.ballpark.gameday.BaseGameFlags;
import com.brivovex.mobile.android.ballpark.schedule.data.AllStarTeamChecker;
import com.brivovex.mobile.android.ballpark.util.DateFormats;
import com.brivovex.mobile.android.ballpark.util.EventFormatter;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;

import java.io.Serializable;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * Represents a row in the schedule, built from a TicketScheduleGame or a TicketScheduleNonGame.
 */
public class ScheduleGame implements Serializable, Comparable<ScheduleGame> {

    protected String gameId;
    /**
     * The opponent of the selected team: the home team when the selected team is away, otherwise
     * the away team. The non-game path never sets it.
     */
    protected String otherTeamName;
    protected String otherTeamClubCode;
    protected DateTime eventDateTime;
    protected String displayTime;
    protected String tLink;

    protected String pitcherLine;
    /**
     * Set only for finished games. The selected team's score comes first, except for ties, which
     * always read away score then home score.
     */
    protected String scoreLine;
    protected boolean gameComplete;
    /**
     * Meaningful only when gameComplete is true and tieGame is false; otherwise it stays false.
     */
    protected boolean currentTeamWin;
    protected boolean tieGame;
    protected String matchupTitle;

    protected String promoIndicatorText;
    protected boolean awayGame;
    protected boolean allStarGame;
    /**
     * Set true by ticketScheduleNonGame or by the isNonGame setter.
     */
    protected boolean isNonGame;
    protected String imageURL;
    protected String timeDynamic;
    protected String gameDescription;
    protected boolean ifNecessary;

    public String getTimeDynamic() {
        return timeDynamic;
    }

    public String getOtherTeamName() {
        return otherTeamName;
    }

    public String getOtherTeamClubCode() {
        return otherTeamClubCode;
    }

    public String getDisplayTime() {
        return displayTime;
    }

    /**
     * Formats the date as zero-padded month/day/year. Any exception thrown while formatting is
     * swallowed and null is returned instead.
     */
    public String getEventDate() {
        String date = null;
        try {
            date = DateTimeFormat.forPattern("MM/dd/yyyy").print(eventDateTime);
        } catch (Exception e) {
            // date stays null if formatting fails
        }
        return date;
    }

    public String getEventStringForTracking() {
        // Uses the pattern M/d/YY, which gives an unpadded month and day and a two-digit year of
        // era. Unlike the other date getters, this one has no try block, so a null eventDateTime
        // throws NullPointerException here.
        return matchupTitle + " - " + eventDateTime.toString(DateTimeFormat.forPattern("M/d/YY"));
    }

    public String getEventDateDay() {
        String day = null;
        try {
            // Prints the day of the month without padding, so the fifth prints as 5 rather than
            // 05.
            day = DateTimeFormat.forPattern("d").print(eventDateTime);
        } catch (Exception e) {
            // day stays null if formatting fails
        }
        return day;
    }

    public String getEventDateDayOfWeek() {
        String dayOfWeek = null;
        try {
            // Produces the short day name in the default locale, uppercased with that locale; in
            // English this gives MON.
            dayOfWeek = DateTimeFormat.forPattern("E").print(eventDateTime).toUpperCase();
        } catch (Exception e) {
            // day of week stays null if formatting fails
        }
        return dayOfWeek;
    }

    public DateTime getEventDateTime() {
        return eventDateTime;
    }

    public String getGameId() {
        return gameId;
    }

    public String getTLink() {
        return tLink;
    }

    public String getPitcherLine() {
        return pitcherLine;
    }

    public String getGameDescription() {
        return gameDescription;
    }

    public boolean isIfNecessary() {
        return ifNecessary;
    }

    public String getPromoIndicatorText() {
        return promoIndicatorText;
    }

    public String getScoreLine() {
        return scoreLine;
    }

    public boolean isGameComplete() {
        return gameComplete;
    }

    public boolean isCurrentTeamWin() {
        return currentTeamWin;
    }

    public boolean isTieGame() {
        return tieGame;
    }

    public boolean isAwayGame() {
        return awayGame;
    }

    public boolean isAllStarGame() {
        return allStarGame;
    }

    public boolean isNonGame() {
        return isNonGame;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getMatchupTitle() {
        return matchupTitle;
    }

    /**
     * Returns false if the event time, the group, or the group's date is null. Otherwise it
     * requires the same month and the same year, so January of two different years does not match.
     */
    public boolean sameMonthAsDateGroup(TicketScheduleDateGroup dateGroup) {
        if (eventDateTime == null || dateGroup == null) {
            return false;
        }

        DateTime date = dateGroup.getGroupingDateTime();
        return date != null && (date.getMonthOfYear() == eventDateTime.getMonthOfYear() &&
                date.getYear() == eventDateTime.getYear());
    }

    /**
     * Collects values through chained setters. The two event methods overwrite many fields at
     * once. A plain setter called before them can be overwritten, and one called after them
     * overrides their result.
     */
    public static class Builder {
        private String gameId;
        String otherTeamName;
        String otherTeamClubCode;
        DateTime eventDateTime;
        String displayTime;
        String tLink;
        String pitcherLine;
        String scoreLine;
        boolean gameComplete;
        boolean currentTeamWin;
        boolean tieGame;
        String matchupTitle;
        String promoIndicatorText;

        boolean awayGame;
        boolean allStarGame;
        boolean isNonGame;
        String imageURL;
        String timeDynamic;
        String gameDescription;
        boolean ifNecessary;

        public Builder gameId(String gameId) {
            this.gameId = gameId;
            return this;
        }

        public Builder otherTeamName(String otherTeamName) {
            this.otherTeamName = otherTeamName;
            return this;
        }

        public Builder matchupTitle(String matchupTitle) {
            this.matchupTitle = matchupTitle;
            return this;
        }

        public Builder eventDateTime(DateTime eventDateTime) {
            this.eventDateTime = eventDateTime;
            return this;
        }

        public Builder tLink(String tLink) {
            this.tLink = tLink;
            return this;
        }

        /**
         * Sets displayTime even though the setter name differs from the field name.
         */
        public Builder eventDisplayTime(String eventDisplayTime) {
            this.displayTime = eventDisplayTime;
            return this;
        }

        public Builder otherTeamClubCode(String otherTeamClubCode) {
            this.otherTeamClubCode = otherTeamClubCode;
            return this;
        }

        public Builder pitcherLine(String pitcherLine) {
            this.pitcherLine = pitcherLine;
            return this;
        }

        public Builder gameDescription(String gameDescription) {
            this.gameDescription = gameDescription;
            return this;
        }

        public Builder scoreLine(String scoreLine) {
            this.scoreLine = scoreLine;
            return this;
        }

        public Builder promoIndicatorText(String promoIndicatorText) {
            this.promoIndicatorText = promoIndicatorText;
            return this;
        }

        public Builder gameComplete(boolean isComplete) {
            this.gameComplete = isComplete;
            return this;
        }

        public Builder currentTeamWin(boolean currentTeamWin) {
            this.currentTeamWin = currentTeamWin;
            return this;
        }

        public Builder awayGame(boolean awayGame) {
            this.awayGame = awayGame;
            return this;
        }

        public Builder tieGame(boolean tbd) {
            this.tieGame = tbd;
            return this;
        }

        public Builder allStarGame(boolean allstar) {
            this.allStarGame = allstar;
            return this;
        }

        public Builder isNonGame(boolean isNonGame) {
            this.isNonGame = isNonGame;
            return this;
        }

        public Builder isIfNecessary(boolean ifNecessary) {
            this.ifNecessary = ifNecessary;
            return this;
        }

        public Builder timeDynamic(String time) {
            this.timeDynamic = time;
            return this;
        }

        /**
         * Fills the row for a game as seen by selectedTeamId. A null or unmatched id treats the
         * selected team as the home side. gameComplete, tieGame, currentTeamWin, scoreLine,
         * pitcherLine and tLink are only assigned under conditions, so they keep earlier values
         * whenever their condition fails.
         */
        public Builder ticketScheduleGame(String selectedTeamId, TicketScheduleGame ticketScheduleGame) {
            gameId = ticketScheduleGame.schedule_id;
            awayGame = selectedTeamId != null && selectedTeamId.equals(ticketScheduleGame.away_team_id);
            // A game counts as all-star if either side is an all-star team, whichever side is
            // selected.
            allStarGame = AllStarTeamChecker.isAllStarTeam(ticketScheduleGame.getAwayTeamId()) ||
                          AllStarTeamChecker.isAllStarTeam(ticketScheduleGame.getHomeTeamId());

            if (awayGame) {
                otherTeamName = ticketScheduleGame.home_name_full;
                otherTeamClubCode = ticketScheduleGame.home_file_code;
            } else {
                otherTeamName = ticketScheduleGame.away_name_full;
                otherTeamClubCode = ticketScheduleGame.away_file_code;
            }

            matchupTitle = ticketScheduleGame.getMatchupTitle();
            // A game_time_et value that the formatter cannot parse throws out of this method. In
            // that case the rest of the fields are never filled.
            eventDateTime = TicketScheduleGame.GAME_TIME_ET_FORMATTER.parseDateTime(ticketScheduleGame.game_time_et);
            promoIndicatorText = ticketScheduleGame.getPromoIndicatorText();
            if (BaseGameFlags.isLive(ticketScheduleGame.status)) {
                // live games show the localized "game live" label
                displayTime = LocalizedStrings.getString("game_flags_game_live");
            } else {
                displayTime = EventFormatter.getDisplayTime(ticketScheduleGame);
            }

            // Example: the selected team is home, home_score is 5, away_score is 3 and the home
            // team won; this gives currentTeamWin true and scoreLine "5 - 3". With the same scores
            // and the selected team away, currentTeamWin is false and scoreLine is "3 - 5".
            if (ticketScheduleGame.isGameOver()) {
                gameComplete = true;
                if (ticketScheduleGame.isTie()) {
                    tieGame = true;

                    //"x - y"
                    scoreLine = String.format("%s - %s", ticketScheduleGame.away_score, ticketScheduleGame.home_score);
                } else {
                    if (awayGame) {
                        //away wins if home did not win
                        currentTeamWin = !ticketScheduleGame.isHomeTeamWin();

                        //"x - y"
                        scoreLine = String.format("%s - %s", ticketScheduleGame.away_score, ticketScheduleGame.home_score);
                    } else {
                        //home wins if home won
                        currentTeamWin = ticketScheduleGame.isHomeTeamWin();

                        //"x - y"
                        scoreLine = String.format("%s - %s", ticketScheduleGame.home_score, ticketScheduleGame.away_score);
                    }
                }

                String winningPitcherName = ticketScheduleGame.getWinningPitcherLastName();
                String losingPitcherName = ticketScheduleGame.getLosingPitcherLastName();
                String savingPitcherName = ticketScheduleGame.getSavingPitcherLastName();

                // Requires both a winner and a loser name; if either is empty, pitcherLine keeps
                // any earlier value. The save is appended only when a saving pitcher name is
                // present.
                if (!TextUtils.isEmpty(winningPitcherName) && !TextUtils.isEmpty(losingPitcherName)) {
                    //"W: x, L: y" or
                    //"W: x, L: y, S: z"
                    pitcherLine = String.format("W: %s, L: %s%s", winningPitcherName, losingPitcherName,
                            TextUtils.isEmpty(savingPitcherName) ? "" : ", S: " + savingPitcherName);
                }
            } else {
                String probablePitchers;
                // Away games use the away-oriented probable pitchers string. A null result leaves
                // pitcherLine unchanged.
                if (awayGame) {
                    probablePitchers = ticketScheduleGame.getProbablePitchersStringForAwayGame();
                } else {
                    probablePitchers = ticketScheduleGame.getProbablePitchersString();
                }

                if (probablePitchers != null) {
                    pitcherLine = probablePitchers;
                }
            }

            if (ticketScheduleGame.ticket_link != null && ticketScheduleGame.ticket_link.tlink != null) {
                tLink = ticketScheduleGame.ticket_link.tlink;
            }

            gameDescription = ticketScheduleGame.getDescription();
            ifNecessary = ticketScheduleGame.isIfNecessary();

            return this;
        }

        /**
         * Fills the row for a non-game event. It forces awayGame and allStarGame to false and
         * isNonGame to true. It leaves the opponent, score, pitcher, description and ifNecessary
         * fields as they were.
         */
        public Builder ticketScheduleNonGame(TicketScheduleNonGame ticketScheduleNonGame) {
            gameId = ticketScheduleNonGame.schedule_id;
            awayGame = false;
            allStarGame = false;
            matchupTitle = ticketScheduleNonGame.getTitle();
            // Takes the event's local date time directly, while the game path parses game_time_et
            // instead.
            eventDateTime = ticketScheduleNonGame.getGameTimeLocalDateTime();
            displayTime = EventFormatter.getDisplayTime(ticketScheduleNonGame);
            timeDynamic = ticketScheduleNonGame.getBallparkTime();
            isNonGame = true;
            imageURL = ticketScheduleNonGame.getBallparkImage();
            promoIndicatorText = ticketScheduleNonGame.getPromoIndicatorText();
            if (ticketScheduleNonGame.ticket_link != null && ticketScheduleNonGame.ticket_link.tlink != null) {
                tLink = ticketScheduleNonGame.ticket_link.tlink;
            }
            return this;
        }

        /**
         * Each call creates a new ScheduleGame from the builder's current values, so one builder
         * can produce several rows.
         */
        public ScheduleGame build() {
            return new ScheduleGame(this);
        }
    }

    private ScheduleGame(Builder builder) {
        gameId = builder.gameId;
        otherTeamName = builder.otherTeamName;
        otherTeamClubCode = builder.otherTeamClubCode;
        eventDateTime = builder.eventDateTime;
        displayTime = builder.displayTime;
        tLink = builder.tLink;
        pitcherLine = builder.pitcherLine;
        scoreLine = builder.scoreLine;
        gameComplete = builder.gameComplete;
        currentTeamWin = builder.currentTeamWin;
        tieGame = builder.tieGame;
        matchupTitle = builder.matchupTitle;
        promoIndicatorText = builder.promoIndicatorText;
        awayGame = builder.awayGame;
        allStarGame = builder.allStarGame;
        isNonGame = builder.isNonGame;
        imageURL = builder.imageURL;
        timeDynamic = builder.timeDynamic;
        gameDescription = builder.gameDescription;
        ifNecessary = builder.ifNecessary;
    }

    /**
     * Orders rows by event time only, delegating to DateFormats.compareDateTimes; the game id and
     * the other fields do not affect the order.
     */
    @Override
    public int compareTo(ScheduleGame compareTo) {
        return DateFormats.compareDateTimes(eventDateTime, compareTo.eventDateTime);
    }
}
