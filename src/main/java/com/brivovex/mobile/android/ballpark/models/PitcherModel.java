/*
 * Adds earned runs and innings pitched to the base pitcher fields, reading both from the same JSON
 * after the base constructor has run.
 */
package com.brivovex.mobile.android.ballpark.models;

import org.json.JSONObject;

/**
 * Model for a pitcher's game data.
 *
 */
public class PitcherModel extends BasePitcherModel
{
    private int _earnedRuns;
    private String _inningsPitched;
    
    public PitcherModel(JSONObject json)
    {
        super(json);
        // optInt gives 0 when "er" is absent or not numeric.
        _earnedRuns = json.optInt("er");
        _inningsPitched = json.optString("ip");
    }

    public int getEarnedRuns()
    {
        return _earnedRuns;
    }

    public String getInningsPitched()
    {
        return _inningsPitched;
    }
}
