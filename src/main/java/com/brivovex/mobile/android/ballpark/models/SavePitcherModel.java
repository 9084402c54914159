package com.brivovex.mobile.android.ballpark.models;

import org.json.JSONObject;

/**
 * Model for a pitcher with a save count.
 */
public class SavePitcherModel extends BasePitcherModel
{
    private int _saves;

    public SavePitcherModel(JSONObject json)
    {
        super(json);
        // Saves default to 0 when "saves" is absent or not numeric.
        _saves = json.optInt("saves");
    }

    public int getSaves()
    {
        return _saves;
    }
}
