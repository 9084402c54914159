/*
 * Holds one game's schedule, status, team and venue fields as strings, built either from a
 * Highlight's keyed values or from a GameItem in a stats schedule response, and passed between
 * Android components as a Parcelable. The Highlight constructor sets gameId and derives
 * normalizedGameId. The GameItem constructor leaves both null and sets gameNumber instead, so the
 * doubleheader checks read the id suffix when there is one and the game number otherwise. The date
 * accessors parse gameTimeEt again on every call. writeToParcel and the Parcel constructor share
 * one field order, which includes four fields inherited from BaseGameFlags.
 */
package com.brivovex.mobile.android.ballpark.gameday;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.brivovex.mobile.android.ballpark.models.GameItem;
import com.brivovex.mobile.android.ballpark.models.StatsServiceScheduleResponse;
import com.brivovex.mobile.android.ballpark.util.DateFormats;
import com.brivovex.mobile.android.lib.calvetra_services.data.json.Highlight;
import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LookupGameFlags extends BaseGameFlags implements Parcelable {

    private String gameId;
    private String gameTimeEt;
    private String description;
    private String doubleHeaderSw;
    private String ifNecessary;
    private String seriesGameNumber;
    private String gamePk;
    private String season;
    private String homeTeamId;
    private String homeTeamFull;
    private String homeTeamBrief;
    private String homeNameFull;
    private String awayTeamId;
    private String awayTeamFull;
    private String awayTeamBrief;
    private String awayNameFull;
    private String venueId;
    private String venue;
    private String venueName;
    private String gameNumber;

    /**
     * Copies each value from the highlight by key; gameNumber is never set here, so the
     * doubleheader checks rely on normalizedGameId.
     */
    public LookupGameFlags(Highlight highlight) {
        this.gameId = highlight.optString("game_id");
        if (gameId != null) {
            // Turns every slash and hyphen into an underscore, so "a/b-c-2" becomes "a_b_c_2";
            // isSecondGame and isFirstGameOfDoubleHeader then test only the trailing "_1" or "_2".
            normalizedGameId = gameId.replaceAll("/", "_").replaceAll("-", "_");
        }

        homeSportCode = highlight.optString("home_sport_code");
        gameStatusText = highlight.optString("game_status_text");
        gameStatusIndicator = highlight.optString("game_status_ind");
        // Passes "R" as the fallback to optString, so gameType gets a value even when the key is
        // absent.
        gameType = highlight.optString("game_type", "R");
        gameTimeEt = highlight.optString("game_time_et");
        description = highlight.optString("description");
        doubleHeaderSw = highlight.optString("double_header_sw");
        ifNecessary = highlight.optString("if_necessary");
        seriesGameNumber = highlight.optString("series_game_nbr");
        gamePk = highlight.optString("game_pk");
        season = highlight.optString("season");

        homeTeamId = highlight.optString("home_team_id");
        homeTeamBrief = highlight.optString("home_team_brief");
        homeTeamFull = highlight.optString("home_team_full");
        homeNameFull = highlight.optString("home_name_full");

        awayTeamId = highlight.optString("away_team_id");
        awayTeamBrief = highlight.optString("away_team_brief");
        awayTeamFull = highlight.optString("away_team_full");
        awayNameFull = highlight.optString("away_name_full");

        venueId = highlight.optString("venue_id");
        venue = highlight.optString("venue");
        venueName = highlight.optString("venue_name");
    }


    /**
     * Leaves gameId, normalizedGameId, description, the brief and short team names and venue null,
     * so venue display and doubleheader order come from venueName and gameNumber.
     */
    public LookupGameFlags (GameItem item) {
        this.gameStatusText = item.getStatusString();
        this.gameStatusIndicator = item.getStatusIndicator();
        this.gameType = item.getGameType();
        // Joda-Time parses the item's date as ISO-8601 and reformats it with
        // DateFormats.dateTimeFormat; getGameDate later reads this string with the pattern
        // yyyy-MM-dd'T'HH:mm:ss and returns null when the two don't match.
        gameTimeEt = DateFormats.format(org.joda.time.DateTime.parse(item.getGameDate()), DateFormats.dateTimeFormat).toString();
        doubleHeaderSw = item.getDoubleHeader();
        ifNecessary = item.getIfNecessary();;
        seriesGameNumber = item.getSeriesGameNumber();
        gamePk = item.getGamePk();
        season = item.getSeason();

        homeTeamId = item.getHomeTeamId();
        homeTeamFull = item.getHomeTeamName();

        awayTeamId = item.getAwayTeamId();
        awayTeamFull = item.getAwayTeamName();

        venueId = item.getVenueId();
        venueName = item.getVenueName();
        gameNumber = item.getGameNumber();
    }

    @Override
    public String getGameTime() {
        return gameTimeEt;
    }

    @Override
    public boolean isSecondGame() {
        // When an id suffix exists it decides alone, so "x_2" is true whatever gameNumber holds;
        // only GameItem-built flags reach the gameNumber comparison.
        if (normalizedGameId != null) {
            return normalizedGameId.endsWith("_2");
        }
        return gameNumber.equals("2");
    }

    public String getStatusIndicator() {
        return gameStatusIndicator;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Builds a new formatter and parses on each call; on a ParseException it logs and returns null
     * rather than throwing, and getGameCalendar passes that null through.
     */
    public Date getGameDate() {
        SimpleDateFormat formatter = DateFormats.createFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date result = null;
        try {
            result = formatter.parse(gameTimeEt);
        } catch (ParseException e) {
            Logger.error(this.getClass().getName(), "Could not parse game date data: " + e.getMessage(), e);
        }
        return result;
    }

    public Calendar getGameCalendar() {
        Date date = getGameDate();
        if (date == null) {
            return null;
        }
        Calendar result = Calendar.getInstance();
        result.setTime(date);
        return result;
    }

    public String getGameTimeEt() {
        return gameTimeEt;
    }

    /**
     * Counts doubleHeaderSw values "Y" and "S" as doubleheaders here, while isDoubleHeader below
     * accepts only "Y".
     */
    public boolean isFirstGameOfDoubleHeader() {
        // Flags built from a GameItem have no normalized game id; fall back to the game number
        return ("Y".equals(doubleHeaderSw) || "S".equals(doubleHeaderSw))
                && (normalizedGameId != null ? normalizedGameId.endsWith("_1") : "1".equals(gameNumber));
    }

    public boolean isDoubleHeader() {return "Y".equals(doubleHeaderSw);}

    public boolean isIfNecessary() {
        return ("Y".equals(ifNecessary));
    }

    /**
     * Any failure, including a null or non-numeric string such as "" or "G3", gives 0, so "3"
     * yields 3 but a missing number can't be told apart from an explicit "0".
     */
    public int getSeriesGameNumber() {
        int result;

        try {
             result = Integer.parseInt(seriesGameNumber);
        } catch (Exception e) {
            result = 0;
        }

        return result;
    }

    public String getGameType() {
        return gameType;
    }

    public String getGamePk() { return gamePk; }

    public String getHomeTeamId() { return homeTeamId; }

    public String getSeason() { return  season; }

    public String getAwayTeamId() { return awayTeamId; }

    public String getHomeTeamBrief() { return homeTeamBrief; }

    public String getAwayTeamBrief() { return awayTeamBrief; }

    public String getVenueId() { return venueId; }

    /**
     * Prefers venue and falls back to venueName when venue is null or empty; GameItem-built flags
     * never set venue, so they always show venueName.
     */
    public String getVenueDisplayName() { return TextUtils.isEmpty(venue) ? venueName : venue; }

    /**
     * Flattens the games of every date, in response order, into one list; a response with no date
     * items gives an empty list.
     */
    public static List<LookupGameFlags> fromSchedule(StatsServiceScheduleResponse response) {
        final List<LookupGameFlags> lookupGames = new ArrayList<>();
        for (final StatsServiceScheduleResponse.DateItem dateItem: response.getDateItems()) {
            for (final GameItem item: dateItem.getGames()) {
                lookupGames.add(new LookupGameFlags(item));
            }
        }

        return lookupGames;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all values as strings in a fixed order, ending with the four inherited fields; the
     * Parcel constructor must read them in exactly this order, or values shift into the wrong
     * fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.gameId);
        dest.writeString(this.gameTimeEt);
        dest.writeString(this.description);
        dest.writeString(this.doubleHeaderSw);
        dest.writeString(this.ifNecessary);
        dest.writeString(this.seriesGameNumber);
        dest.writeString(this.gamePk);
        dest.writeString(this.season);
        dest.writeString(this.homeTeamId);
        dest.writeString(this.homeTeamFull);
        dest.writeString(this.homeTeamBrief);
        dest.writeString(this.homeNameFull);
        dest.writeString(this.awayTeamId);
        dest.writeString(this.awayTeamFull);
        dest.writeString(this.awayTeamBrief);
        dest.writeString(this.awayNameFull);
        dest.writeString(this.venueId);
        dest.writeString(this.venue);
        dest.writeString(this.venueName);
        dest.writeString(this.gameNumber);
        dest.writeString(this.normalizedGameId);
        dest.writeString(this.gameType);
        dest.writeString(this.gameStatusText);
        dest.writeString(this.gameStatusIndicator);
    }

    /**
     * Reads back in writeToParcel's order; a field added to one method without the other misaligns
     * every field that follows it.
     */
    protected LookupGameFlags(Parcel in) {
        this.gameId = in.readString();
        this.gameTimeEt = in.readString();
        this.description = in.readString();
        this.doubleHeaderSw = in.readString();
        this.ifNecessary = in.readString();
        this.seriesGameNumber = in.readString();
        this.gamePk = in.readString();
        this.season = in.readString();
        this.homeTeamId = in.readString();
        this.homeTeamFull = in.readString();
        this.homeTeamBrief = in.readString();
        this.homeNameFull = in.readString();
        this.awayTeamId = in.readString();
        this.awayTeamFull = in.readString();
        this.awayTeamBrief = in.readString();
        this.awayNameFull = in.readString();
        this.venueId = in.readString();
        this.venue = in.readString();
        this.venueName = in.readString();
        this.gameNumber = in.readString();
        this.normalizedGameId = in.readString();
        this.gameType = in.readString();
        this.gameStatusText = in.readString();
        this.gameStatusIndicator = in.readString();
    }

    public static final Parcelable.Creator<LookupGameFlags> CREATOR = new Parcelable.Creator<LookupGameFlags>() {
        @Override
        public LookupGameFlags createFromParcel(Parcel source) {return new LookupGameFlags(source); }

        @Override
        public LookupGameFlags[] newArray(int size) {return new LookupGameFlags[size]; }
    };
}
