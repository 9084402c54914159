/*
 * Holds one pitcher's roster identity and season figures, read once from a JSON object in the
 * constructor. Subclasses add the rest, and callers read the values through getters; there are no
 * setters to change them afterwards.
 */
package com.brivovex.mobile.android.ballpark.models;

import org.json.JSONObject;

public abstract class BasePitcherModel {
    private String _id;
    private String _firstName;
    private String _lastName;
    private String _nameDisplayRoster;
    private String _era;
    private int _number;
    private int _wins;
    private int _losses;

    /**
     * A null object is rejected up front. Any missing key instead yields an empty string for text
     * fields and 0 for number fields, so a sparse object still builds.
     */
    protected BasePitcherModel(JSONObject pitcher) {
        if (pitcher == null) {
            throw new IllegalArgumentException("The given JSONObject argument cannot be null!");
        }

        _id = pitcher.optString("id");
        _firstName = pitcher.optString("first");
        _lastName = pitcher.optString("last");
        _nameDisplayRoster = pitcher.optString("name_display_roster");
        _era = pitcher.optString("era");
        _number = pitcher.optInt("number");
        _wins = pitcher.optInt("wins");
        _losses = pitcher.optInt("losses");
    }

    public int getLosses() {
        return _losses;
    }

    public int getNumber() {
        return _number;
    }

    public int getWins() {
        return _wins;
    }

    public String getFirstName() {
        return _firstName;
    }

    public String getLastName() {
        return _lastName;
    }

    public String getNameDisplayRoster() {
        return _nameDisplayRoster;
    }

    public String getEra() {
        return _era;
    }
}
