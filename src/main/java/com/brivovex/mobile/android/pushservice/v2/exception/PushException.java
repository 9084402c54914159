package com.brivovex.mobile.android.pushservice.v2.exception;

/**
 * Base of the push service's exceptions: a failure while registering the device or changing its channel
 * subscriptions with the push service.
 */
public class PushException extends Exception {

    public PushException(String message) {
        super(message);
    }

    public PushException(String message, Throwable cause) {
        super(message, cause);
    }
}
