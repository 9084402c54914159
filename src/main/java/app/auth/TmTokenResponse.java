/*
 * Parses a reply carrying tmToken, tmRToken and expires from JSON into public fields, which the
 * getters return as parsed.
 */
package app.auth;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

public class TmTokenResponse {

    @SerializedName("tmToken")
    public String tmToken;

    @SerializedName("tmRToken")
    public String tmRToken;

    /**
     * Declared int rather than long, so Gson rejects a JSON number outside int range instead of
     * storing it.
     */
    @SerializedName("expires")
    public int expires;

    public static TmTokenResponse fromJson(String json) {
        return new GsonBuilder().create().fromJson(json, TmTokenResponse.class);
    }

    public String getTmToken() {
        return tmToken;
    }

    public String getTmRToken() {
        return tmRToken;
    }

    public int getExpires() {
        return expires;
    }
}
