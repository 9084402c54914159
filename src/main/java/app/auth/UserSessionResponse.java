/*
 * Parses a session reply from JSON into access, refresh and ID tokens, an expiry value, an
 * hmacUserId and a doNotSell flag, each returned by a getter exactly as parsed.
 */
package app.auth;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

public class UserSessionResponse {

    @SerializedName("accessToken")
    public String accessToken;

    @SerializedName("refreshToken")
    public String refreshToken;

    @SerializedName("idToken")
    public String idToken;

    /**
     * A missing expiresAt key leaves this 0; the code states no unit for the value.
     */
    @SerializedName("expiresAt")
    public long expiresAt;

    @SerializedName("hmacUserId")
    public String hmacUserId;

    /**
     * A missing key leaves this false, so isDoNotSell cannot tell an absent key from an explicit
     * false.
     */
    @SerializedName("doNotSell")
    public boolean doNotSell;


    public static UserSessionResponse fromJson(String json) {
        return new GsonBuilder().create().fromJson(json, UserSessionResponse.class);
    }

    public String getAccessToken() {
        return accessToken;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public String getHmacUserId() {
        return hmacUserId;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public boolean isDoNotSell() {
        return doNotSell;
    }
}
