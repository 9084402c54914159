/*
 * Holds the status part of a reply: an int code, which is 0 until set, and a message string, which
 * is null until set.
 */
package com.brivovex.mobile.android.moosdk.model.fortress;

/**
 * The status part of a Fortress response.
 */
public class Meta {

    private int code;
    private String message;

    public Meta() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
