/*
 * Holds a ticket account's identifiers, email and provider, read from a JSONObject.
 */
package com.brivovex.mobile.android.ballpark.models.tickets;

import org.json.JSONObject;

public class Account {
    String accountID;
    String email;
    String provider;
    String teamID;
    public Account(JSONObject jo) {
        // For a missing key optString gives an empty string rather than null, so the getters never
        // return null.
        this.accountID = jo.optString("accountID");
        this.email = jo.optString("email");
        this.provider = jo.optString("provider");
        this.teamID = jo.optString("teamID");
    }
    public String getAccountID() {
        return accountID;
    }
    public String getEmail() {
        return email;
    }
    public String getProvider() {
        return provider;
    }
    public String getTeamID() {
        return teamID;
    }
}
