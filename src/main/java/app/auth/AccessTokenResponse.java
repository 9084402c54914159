/*
 * Holds a token reply parsed from JSON: fromJson maps the accessToken, expires and refreshToken
 * keys onto public fields, and the getters return those fields as parsed.
 */
package app.auth;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

public class AccessTokenResponse {

    @SerializedName("accessToken")
    public String accessToken;

    @SerializedName("expires")
    public long expires;

    @SerializedName("refreshToken")
    public String refreshToken;

    /**
     * Builds a new default Gson on each call; keys missing from the JSON leave the strings null
     * and expires at 0.
     */
    public static AccessTokenResponse fromJson(String json) {
        return new GsonBuilder().create().fromJson(json, AccessTokenResponse.class);
    }

    public String getAccessToken() {
        return accessToken;
    }

    public long getExpires() {
        return expires;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
