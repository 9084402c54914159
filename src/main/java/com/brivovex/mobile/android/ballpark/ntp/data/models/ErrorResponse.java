package com.brivovex.mobile.android.ballpark.ntp.data.models;

/**
 * The error part ("ErrorResponse") of a ticket-purchase service answer, read by Gson: an error code
 * and the message shown to the user.
 */
public class ErrorResponse {

    private String code;
    private String message;
    /** Set when the service asks the user to sign in again at this address. */
    String authUrl;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
