/*
 * Maps a token service reply in which an AuthTokenResponse carrying an authToken, an
 * ErrorResponse, or both may appear, and offers accessors that tolerate either part being absent.
 */
package com.brivovex.mobile.android.ballpark.ntp.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AuthTokenWebResponse implements Serializable {
    class AuthToken implements Serializable {
        String patronEmail;
        String refreshToken;

        public String getPatronEmail() {
            return patronEmail;
        }

        public String getRefreshToken() {
            return refreshToken;
        }
    }

    class AuthTokenResponse implements Serializable {
        @SerializedName(value = "authToken")
        private AuthToken authToken;

        public AuthToken getAuthToken() {
            return authToken;
        }
    }

    @SerializedName(value = "AuthTokenResponse")
    private AuthTokenResponse authTokenResponse;

    @SerializedName(value = "ErrorResponse")
    private ErrorResponse error;

    /**
     * Walks AuthTokenResponse then authToken and returns the refresh token, or null if either
     * level is missing; patronEmail is not exposed by this class.
     */
    public String getToken(){
        return authTokenResponse != null
                && authTokenResponse.getAuthToken() != null
                ? authTokenResponse.getAuthToken().getRefreshToken()
                : null;
    }

    /**
     * Determines if we got an error response from service
     * @return boolean
     */
    public boolean hasError() {
        return error != null;
    }

    /**
     * Get the error response from the server
     *
     * @return error object containing message and code
     */
    public ErrorResponse getErrorResponse() {
        return error;
    }

    /**
     * Falls back to a fixed generic message when no ErrorResponse was parsed, so callers get text
     * to show even without one; with an error present it returns that error's getMessage result.
     */
    public String getErrorMessage(){
        return error != null
                ? error.getMessage()
                : "An error occurred, please try again later.";
    }
}
