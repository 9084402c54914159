/*
 * Parses a token reply whose JSON keys use snake_case, mapping member_id, access_token,
 * refresh_token and expires_in onto camelCase public fields that plain getters return.
 */
package app.auth;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

public class OAuthTokenResponse {

    @SerializedName("member_id")
    public String memberId;

    @SerializedName("access_token")
    public String accessToken;

    @SerializedName("refresh_token")
    public String refreshToken;

    /**
     * Filled from expires_in as given; a missing key leaves it 0, and nothing here turns it into
     * an absolute time.
     */
    @SerializedName("expires_in")
    public long expiresIn;


    public static OAuthTokenResponse fromJson(String json) {
        return new GsonBuilder().create().fromJson(json, OAuthTokenResponse.class);
    }

    public String getAccessToken() {
        return accessToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
