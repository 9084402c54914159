/*
 * Reads one batter's identity, position and batting figures from a JSON object at construction and
 * exposes some of them through read-only getters.
 */
package com.brivovex.mobile.android.ballpark.models;

import org.json.JSONObject;

public class BatterModel {
    private String _id;
    private String _firstName;
    private String _lastName;
    private String _nameDisplayRoster;
    private String _position;
    private String _battingAverage;
    private String _sluggingPercentage;
    private String _onBasePercentage;
    private String _onBasePlusSlugging;
    private int _number;
    private int _atBats;
    private int _hits;
    private int _homeRuns;
    private int _runsBattedIn;

    /**
     * Null input throws IllegalArgumentException. Every key is optional: optString gives an empty
     * string and optInt gives 0 when a key is missing.
     */
    public BatterModel (JSONObject batter) {
        if (batter == null) {
            throw new IllegalArgumentException("The given JSONObject argument cannot be null!");
        }

        _id = batter.optString("id");
        _firstName = batter.optString("first");
        _lastName = batter.optString("last");
        _nameDisplayRoster = batter.optString("name_display_roster");
        _position = batter.optString("pos");
        // The rate statistics here and on the next three lines are kept as the JSON's text rather
        // than parsed into numbers, so their formatting passes through unchanged.
        _battingAverage = batter.optString("avg");
        _sluggingPercentage = batter.optString("slg");
        _onBasePercentage = batter.optString("obp");
        _onBasePlusSlugging = batter.optString("ops");
        _number = batter.optInt("number");
        // Counting statistics are read as ints, and a value that cannot be read as a number
        // becomes 0.
        _atBats = batter.optInt("ab");
        _hits = batter.optInt("h");
        _homeRuns = batter.optInt("hr");
        _runsBattedIn = batter.optInt("rbi");
    }

    public int getAtBats() {
        return _atBats;
    }

    public String getBattingAverage() {
        return _battingAverage;
    }

    public String getFirstName() {
        return _firstName;
    }

    public int getHits() {
        return _hits;
    }

    public String getLastName() {
        return _lastName;
    }

    public String getNameDisplayRoster() {
        return _nameDisplayRoster;
    }
}
