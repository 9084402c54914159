/*
 * Holds six ballpark, team and visit counters read once from a JSON object; any counter missing
 * from the JSON, and every counter built with the no-argument constructor, is 0.
 */
package com.brivovex.mobile.android.ballpark.data;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Stores the various ballpark counts.
 */
public class BallparkStats implements Serializable {

    /**
     * A fixed value keeps the serialized form compatible when members change.
     */
    private static final long serialVersionUID = 1L;

    private int officialBallparks;
    private int officialTeams;
    private int officialVisits;
    private int totalBallparks;
    private int totalTeams;
    private int totalVisits;

    public BallparkStats() {

    }

    /**
     * optInt returns 0 for a missing or non-numeric key; a null json throws NullPointerException.
     */
    public BallparkStats(JSONObject json) {
        officialBallparks = json.optInt("officialBallparks");
        totalTeams = json.optInt("totalTeams");
        totalVisits = json.optInt("totalVisits");
        officialTeams = json.optInt("officialTeams");
        officialVisits = json.optInt("officialVisits");
        totalBallparks = json.optInt("totalBallparks");
    }

    /**
     * @return the officialBallparks
     */
    public int getOfficialBallparks() {
        return officialBallparks;
    }

    /**
     * @return the officialTeams
     */
    public int getOfficialTeams() {
        return officialTeams;
    }

    /**
     * @return the officialVisits
     */
    public int getOfficialVisits() {
        return officialVisits;
    }

    /**
     * @return the totalBallparks
     */
    public int getTotalBallparks() {
        return totalBallparks;
    }

    /**
     * @return the totalTeams
     */
    public int getTotalTeams() {
        return totalTeams;
    }

    /**
     * @return the totalVisits
     */
    public int getTotalVisits() {
        return totalVisits;
    }

}
