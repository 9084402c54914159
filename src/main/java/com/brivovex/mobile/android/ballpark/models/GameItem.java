/*
 * Gson-mapped model of one scheduled game. The JSON's nested teams, venue, status and highlight
 * content objects land in the inner classes, and the getters flatten the commonly read values out
 * of that nesting. Fields are filled by reflection, not by a constructor, so a key missing from
 * the JSON leaves its field null.
 */
package com.brivovex.mobile.android.ballpark.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameItem {
    String gameNumber;
    String gamePk;
    String gameType;
    String season;
    String gameDate;
    String doubleHeader;
    String seriesGameNumber;
    String ifNecessary;

    Teams teams;
    Venue venue;
    Content content;
    GameStatus status;

    public String getGameNumber() {
        return gameNumber;
    }

    /**
     * Walks teams, then the home side, then its team, and each of those must have been present in
     * the JSON or this call throws NullPointerException. The three other team getters follow the
     * same chain.
     */
    public String getHomeTeamId() {
        return teams.homeTeam.team.teamId;
    }

    public String getHomeTeamName() {
        return teams.homeTeam.team.teamName;
    }

    public String getAwayTeamId() {
        return teams.awayTeam.team.teamId;
    }

    public String getAwayTeamName() {
        return teams.awayTeam.team.teamName;
    }

    /**
     * Reads from the status object, which must be non-null. The same holds for the venue object in
     * the two venue getters.
     */
    public String getStatusString() {
        return status.detailedState;
    }

    public String getStatusIndicator() {
        return status.statusCode;
    }

    public String getGamePk() {
        return gamePk;
    }

    public String getGameType() {
        return gameType;
    }

    public String getSeason() {
        return season;
    }

    public String getGameDate() {
        return gameDate;
    }

    public String getDoubleHeader() {
        return doubleHeader;
    }

    public String getSeriesGameNumber() {
        return seriesGameNumber;
    }

    public String getIfNecessary() {
        return ifNecessary;
    }

    public String getVenueId() {
        return venue.venueId;
    }

    public String getVenueName() {
        return venue.venueName;
    }

    class GameStatus {
        String detailedState;
        String statusCode;
    }

    class Venue {
        @SerializedName("id")
        String venueId;
        @SerializedName("name")
        String venueName;
    }

    class Teams {
        @SerializedName("away")
        AwayHomeTeam awayTeam;
        @SerializedName("home")
        AwayHomeTeam homeTeam;
    }

    class AwayHomeTeam {
        Team team;
    }

    class Team {
        @SerializedName("id")
        String teamId;
        @SerializedName("name")
        String teamName;
    }

    class Content {
        @SerializedName("highlights")
        OuterHighlights outerHighlights;
    }

    /**
     * The highlights key appears twice in the path, once on Content and again here. The regular
     * items therefore sit at content.highlights.highlights.items, while live items sit at
     * content.highlights.live.items.
     */
    class OuterHighlights {
        @SerializedName("highlights")
        InnerHighlights innerHighlights;
        @SerializedName("live")
        LiveHighlights liveHighlights;
    }

    class InnerHighlights {
        @SerializedName("items")
        List<VideoHighlightModel> videoHighlightModelList;
    }

    class LiveHighlights {
        @SerializedName("items")
        List<VideoHighlightModel> liveVideoHighlightModelList;
    }
}
