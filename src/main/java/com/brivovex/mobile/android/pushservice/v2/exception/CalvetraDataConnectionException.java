package com.brivovex.mobile.android.pushservice.v2.exception;

/**
 * The push service could not be reached or answered with an error while a channel command (activate,
 * re-activate, de-activate, update) was sent.
 */
public class CalvetraDataConnectionException extends PushException {

    public CalvetraDataConnectionException(String message) {
        super(message);
    }

    public CalvetraDataConnectionException(String message, Throwable cause) {
        super(message, cause);
    }
}
