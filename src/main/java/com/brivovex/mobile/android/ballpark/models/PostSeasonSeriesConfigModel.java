/*
 * Holds the per-series display overrides parsed from a JSON config: a normalized series id, a sort
 * position, and two optional header lines, each with an enabled flag and text. All parsing happens
 * in the constructor. An absent section leaves its flag false and its text null, and an absent
 * position leaves 0.
 */
package com.brivovex.mobile.android.ballpark.models;

import org.json.JSONObject;

/**
 * Basic POJO for the config information attached to a
 * postseason series, used to override strings in the
 * series headers and blurbs
 *
 */
public class PostSeasonSeriesConfigModel {

    /**
     * These are the known series ids in the form a cleaned seriesId takes, with inner spaces kept,
     * such as "ALDS A".
     */
    public static final String SERIES_ID_ALCS = "ALCS";
    public static final String SERIES_ID_ALDS = "ALDS";
    public static final String SERIES_ID_ALDS_A = "ALDS A";
    public static final String SERIES_ID_ALDS_B = "ALDS B";
    public static final String SERIES_ID_NLCS = "NLCS";
    public static final String SERIES_ID_NLDS = "NLDS";
    public static final String SERIES_ID_NLDS_A = "NLDS A";
    public static final String SERIES_ID_NLDS_B = "NLDS B";
    public static final String SERIES_ID_WS = "WS";

    private int _position;
    private boolean _isHeaderOverrideLine1Enabled;
    private String _teamMatchupOverrideText;
    private boolean _isHeaderOverrideLine2Enabled;
    private String _seriesBlurbOverrideText;
    private String _seriesId;

    public PostSeasonSeriesConfigModel(JSONObject json) {
        if (json == null) {
            throw new IllegalArgumentException("The given JSONObject argument cannot be null!");
        }
        // remove all apostrophes and surrounding whitespace from the seriesId
        String seriesIdText = json.optString("seriesId");
        if( seriesIdText != null ){
            // For example, "'ALDS A' " becomes "ALDS A". replaceAll treats the apostrophe as a
            // regex that matches only a literal apostrophe.
            _seriesId = seriesIdText.replaceAll("'", "").trim();
        }else{
            _seriesId = seriesIdText;
        }

        JSONObject positionObject = json.optJSONObject("position");
        if (positionObject != null) {
            // optInt also parses a numeric string such as "3", and missing or non-numeric text
            // gives 0.
            _position = positionObject.optInt("__text__");
        }

        JSONObject headerOverrideLine1Object = json.optJSONObject("headerOverrideLine1");
        if (headerOverrideLine1Object != null) {
            // optBoolean defaults to false, so a header line is enabled only by an explicit true.
            // Its text is stored whatever the flag is.
            _isHeaderOverrideLine1Enabled = headerOverrideLine1Object.optBoolean("enabled", false);
            _teamMatchupOverrideText = headerOverrideLine1Object.optString("__text__");
        }

        JSONObject headerOverrideLine2Object = json.optJSONObject("headerOverrideLine2");
        if (headerOverrideLine2Object != null) {
            _isHeaderOverrideLine2Enabled = headerOverrideLine2Object.optBoolean("enabled", false);
            _seriesBlurbOverrideText = headerOverrideLine2Object.optString("__text__");
        }
    }

    public int getPosition() {
        return _position;
    }

    public String getSeriesBlurbOverrideText() {
        return _seriesBlurbOverrideText;
    }

    public String getSeriesId() {
        return _seriesId;
    }

    public String getTeamMatchupOverrideText() {
        return _teamMatchupOverrideText;
    }

    public boolean isTeamMatchupOverrideEnabled() {
        return _isHeaderOverrideLine1Enabled;
    }

    public boolean isSeriesBlurbOverridenEnabled() {
        return _isHeaderOverrideLine2Enabled;
    }
}
