/*
 * Parses a check-in response JSON into string fields: eventId and checkinId from the top level,
 * and six all-time and current-season totals from a nested "checkinTotals" object. Every value is
 * kept as the string optString returns, and nothing is converted to a number. toString prints an
 * indented multi-line dump of all eight values for logging. The private fields are declared after
 * the accessors.
 */
package com.brivovex.mobile.android.ballpark.data;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class CheckinData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * json must not be null. optString gives "" for missing keys.
     */
    public CheckinData(JSONObject json) {
        eventId = json.optString("eventId");
        checkinId = json.optString("checkinId");
        try {
            // getJSONObject throws when "checkinTotals" is missing or not an object. The catch
            // then leaves all six totals null, while eventId and checkinId are already set, as ""
            // if their keys were absent.
            JSONObject totalsObj = json.getJSONObject("checkinTotals");
            this.allTimeOfficialTotal = totalsObj.optString("allTimeOfficialTotal");
            this.allTimeTotal = totalsObj.optString("allTimeTotal");
            this.allTimeUnofficial = totalsObj.optString("allTimeUnofficial");
            this.currentSeasonOfficialTotal = totalsObj.optString("currentSeasonOfficialTotal");
            this.currentSeasonTotal = totalsObj.optString("currentSeasonTotal");
            this.currentSeasonUnofficialTotal = totalsObj.optString("currentSeasonUnofficialTotal");
        } catch (JSONException e) {
            Timber.e(e, "Exception occurred");
        }
    }

    public String getEventId() {
        return eventId;
    }

    public String getCheckinId() {
        return checkinId;
    }

    public String getAllTimeOfficialTotal() {
        return allTimeOfficialTotal;
    }

    public String getAllTimeTotal() {
        return allTimeTotal;
    }

    public String getAllTimeUnofficial() {
        return allTimeUnofficial;
    }

    public String getCurrentSeasonOfficialTotal() {
        return currentSeasonOfficialTotal;
    }

    public String getCurrentSeasonTotal() {
        return currentSeasonTotal;
    }

    public String getCurrentSeasonUnofficialTotal() {
        return currentSeasonUnofficialTotal;
    }

    private String eventId;
    private String checkinId;
    private String allTimeOfficialTotal;
    private String allTimeTotal;
    private String allTimeUnofficial;
    private String currentSeasonOfficialTotal;
    private String currentSeasonTotal;
    private String currentSeasonUnofficialTotal;

    @Override
    public String toString(){
        StringBuilder builder = new StringBuilder();
        builder.append("[\n");
        builder.append("\teventId = ").append(eventId).append(",\n");
        builder.append("\tcheckinId = ").append(checkinId).append(",\n");
        builder.append("\t[\n");
        builder.append("\t\t allTimeOfficialTotal = ").append(allTimeOfficialTotal).append(",\n");
        builder.append("\t\t allTimeTotal = ").append(allTimeTotal).append(",\n");
        builder.append("\t\t allTimeUnofficial = ").append(allTimeUnofficial).append(",\n");
        builder.append("\t\t currentSeasonOfficialTotal = ").append(currentSeasonOfficialTotal).append(",\n");
        builder.append("\t\t currentSeasonTotal = ").append(currentSeasonTotal).append(",\n");
        builder.append("\t\t currentSeasonUnofficialTotal = ").append(currentSeasonUnofficialTotal).append(",\n");
        builder.append("\n]");
        return builder.toString();
    }
}
