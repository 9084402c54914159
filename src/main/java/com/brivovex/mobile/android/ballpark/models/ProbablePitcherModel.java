/*
 * Adds season ERA, wins and losses to the base pitcher fields, reading them from the same JSON
 * after the base constructor has run.
 */
package com.brivovex.mobile.android.ballpark.models;

import org.json.JSONObject;

/**
 * POJO class for probable pitcher data.
 *
 */
public class ProbablePitcherModel extends BasePitcherModel
{
    private String _seasonEra;
    private int _seasonLosses;
    private int _seasonWins;

    public ProbablePitcherModel(JSONObject json)
    {
        super(json);
        // ERA is kept as the string delivered, and optInt gives 0 for missing wins or losses.
        _seasonEra = json.optString("s_era");
        _seasonLosses = json.optInt("s_losses");
        _seasonWins = json.optInt("s_wins");
    }

    public String getSeasonEra()
    {
        return _seasonEra;
    }

    public int getSeasonLosses()
    {
        return _seasonLosses;
    }

    public int getSeasonWins()
    {
        return _seasonWins;
    }
}
