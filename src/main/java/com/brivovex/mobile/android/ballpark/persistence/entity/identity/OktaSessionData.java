/*
 * Holds token session data that Gson maps to and from JSON through the snake_case names in the
 * annotations. Three error flags sit alongside; they are transient, so that mapping skips them by
 * default. Callers fill the object through deserialization or setters, then read the raw fields, a
 * computed expiry and a combined token string.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.identity;

import com.google.gson.annotations.SerializedName;

public class OktaSessionData {

    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("creation_time")
    private Long creationTime;
    @SerializedName("expires_in")
    private Long expiresIn;
    @SerializedName("expiration_time")
    private Long expirationTime;
    @SerializedName("refresh_token")
    private String refreshToken;
    @SerializedName("scope")
    private String scope;
    @SerializedName("token_type")
    private String tokenType;

    private transient boolean miscError;
    private transient boolean userExistsError;
    private transient boolean is400Error;

    public OktaSessionData() {
        miscError = false;
        userExistsError = false;
        is400Error = false;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Treats expiresIn as seconds and creationTime as milliseconds: creationTime 1000 and
     * expiresIn 3600 give 1000 + 3,600,000 = 3,601,000. The stored expiration_time value is not
     * consulted. An unset creationTime or expiresIn makes unboxing throw a NullPointerException.
     */
    public Long getAccessTokenExpirationTime() {
        return creationTime + expiresIn * 1000L;
    }

    public Long getCreationTime() {
        return creationTime;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getScope() {
        return scope;
    }

    /**
     * Puts a leading space first, then joins type and token with another space: tokenType "Bearer"
     * and accessToken "abc" give " Bearer abc". A null field shows up as the text "null".
     */
    public String getSessionToken() {
        return " " + tokenType + " " + accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public boolean is400Error() {
        return is400Error;
    }

    public boolean isMiscError() {
        return miscError;
    }

    public boolean isUserExistsError() {
        return userExistsError;
    }

    public void set400Error(boolean is400Error) {
        this.is400Error = is400Error;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setCreationTime(Long creationTime) {
        this.creationTime = creationTime;
    }


    /**
     * Stores the lifetime into expiresIn, the value getAccessTokenExpirationTime multiplies by
     * 1000.
     */
    public void setExpiration(Long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setMiscError(boolean miscError) {
        this.miscError = miscError;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public void setUserExistsError(boolean userExistsError) {
        this.userExistsError = userExistsError;
    }
}
