/*
 * Holds one team's identity, display colours, venue, time zone and favourite status, built either
 * from a teams-list JSON object or from explicit values. Fields are public and start with black or
 * empty defaults, so a partly filled model is still usable. Two models count as equal when their
 * team id or team name matches, which forces a constant hash code, and FavoriteTeamComparator
 * orders lists with team id "0" first, then by name.
 */
package com.brivovex.mobile.android.ballpark.models;

import android.graphics.Color;

import com.brivovex.mobile.android.ballpark.util.AppSessionManager;

import java.io.Serializable;
import java.util.Comparator;
import java.util.TimeZone;

import org.json.JSONObject;

public class TeamModel implements Serializable {
    private static final long serialVersionUID = 3538020212598818077L;

    public boolean favTeam = false;
    public String colorCode = "#000000";
    /**
     * Colours are packed ARGB ints, and 0xff000000 is opaque black, matching the "#000000"
     * strings; backgroundColorAlternate can copy it because field initialisers run in textual
     * order.
     */
    public int backgroundColor = 0xff000000;
    public int backgroundColorAlternate = backgroundColor;
    public String secondaryColorCode = "#000000";
    public int toolbarColor = 0xff000000;
    public String clubId = "";
    public String clubURL = "";
    public String sportsCode = "";
    public String stadiumId = "";
    public String stadiumName = "";
    public String teamId = "";
    public String hashTag = "";
    public String teamCode = "";
    public String teamName = "";
    public String gamedayTeamCode = "";
    public String teamShortname = "";
    public String disabled = "";
    // default to US/Eastern time when this value is missing
    public TimeZone timeZone = TimeZone.getTimeZone("America/New_York");

    public TeamModel() {

    }

    /**
     * Colour strings are stored as given but not parsed here, so backgroundColor,
     * backgroundColorAlternate and toolbarColor keep their black defaults and timeZone keeps its
     * default.
     */
    public TeamModel(String teamName, String teamId, String clubId, String teamCode, String gamedayTeamCode, String teamShortname, String colorCode, String secondaryColorCode, String clubURL, String stadiumId,
                     String stadiumName, String sportsCode, String disabled, String favTeams, boolean favTeam) {
        this.teamName = teamName;
        this.teamId = teamId;
        this.clubId = clubId;
        this.teamCode = teamCode;
        this.gamedayTeamCode = gamedayTeamCode;
        this.teamShortname = teamShortname;
        this.colorCode = colorCode;
        this.secondaryColorCode = secondaryColorCode;
        this.clubURL = clubURL;
        this.stadiumId = stadiumId;
        this.stadiumName = stadiumName;
        this.sportsCode = sportsCode;
        this.disabled = disabled;
        this.favTeam = favTeam;

        // Only the first comma-separated entry becomes the hashtag, e.g. "#A,#B" gives "#A"; an
        // empty string splits into one empty entry, giving an empty hashtag.
        String[] fav = favTeams.split(",");
        if (fav.length > 0) {
            this.hashTag = fav[0];
        }
    }

    public TeamModel(JSONObject json) {
        this.teamName = json.optString("clubFullName");
        this.teamId = json.optString("teamId");
        this.clubId = json.optString("club");
        this.teamCode = json.optString("displayCode");
        this.gamedayTeamCode = json.optString("teamCode");
        this.teamShortname = json.optString("clubCommonName");
        this.colorCode = json.optString("primary");
        // Color.parseColor throws IllegalArgumentException on a malformed value; the fallback only
        // covers a missing key, in which case colorCode is an empty string while the int colour is
        // black.
        this.backgroundColor = Color.parseColor(json.optString("primary", "#000000"));
        if (json.has("toolbarColor")) {
            this.toolbarColor = Color.parseColor(json.optString("toolbarColor", "#000000"));
        } else {
            // Without its own toolbar colour the toolbar uses the primary background colour.
            this.toolbarColor = this.backgroundColor;
        }
        // The alternate colour defaults to the primary one and is replaced only when "secondary"
        // is present, which also sets secondaryColorCode.
        this.backgroundColorAlternate = this.backgroundColor;
        if (json.has("secondary")) {
            this.secondaryColorCode = json.optString("secondary", "#000000");
            this.backgroundColorAlternate = Color.parseColor(this.secondaryColorCode);
        }
        this.clubURL = json.optString("clubCommonURL");
        this.stadiumId = json.optString("venueId");
        this.stadiumName = json.optString("field");
        // Every team parsed from JSON gets sports code "mlb", whatever the input holds.
        this.sportsCode = "mlb";
        // A missing flag means "0"; TeamModelHelper treats "1" as disabled.
        this.disabled = json.optString("disabled", "0");
        if (json.has("timeZone")) {
            // TimeZone.getTimeZone returns GMT for an id it does not recognise, so a bad value
            // gives GMT rather than the Eastern default.
            this.timeZone = TimeZone.getTimeZone(json.optString("timeZone"));
        }
        // Favourite status is read once, at construction, from the session manager by team id;
        // this class never refreshes it afterwards.
        this.favTeam = AppSessionManager.getInstance().isFavorite(this.teamId);

        // populate team hashtag
        String[] fav = json.optString("hashtags").split(",");

        if (fav.length > 0) {
            this.hashTag = fav[0];
        }

    }

    @Override
    public String toString() {
        return this.teamName;
    }

    public boolean isFavoriteTeam() {
        return this.favTeam;
    }

    /** Two TeamModels are equal (they represent the same team) if they have the same teamId or the same teamName */
    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof TeamModel) {
            TeamModel other = (TeamModel)obj;
            // Either match is enough, e.g. two helper placeholders with empty names compare equal
            // even with different team ids.
            result = teamId.equals(other.teamId) || teamName.equals(other.teamName);
        }
        return result;
    }

    /**
     * A constant hash keeps equal models in the same bucket, at the cost of every model sharing
     * one bucket in hash-based collections.
     */
    @Override
    public int hashCode() {
        // Equality matches on teamId or teamName alone, so neither field can feed the hash.
        return 31;
    }

    /**
     * An entry with team id "0" sorts before the others, which then follow teamName's natural
     * String order; if either name is null the pair counts as equal.
     */
    public static class FavoriteTeamComparator implements Comparator<TeamModel> {

        @Override
        public int compare(TeamModel left, TeamModel right) {
            if ("0".equals(left.teamId)) {
                return -1;
            } else if ("0".equals(right.teamId)) {
                return 1;
            }

            if (left.teamName != null && right.teamName != null) {
                return left.teamName.compareTo(right.teamName);
            }

            return 0;
        }

    }

}
