/*
 * A push exception subtype that only passes its message string to PushException.
 */
package com.brivovex.mobile.android.ballpark.push;

import com.brivovex.mobile.android.pushservice.v2.exception.PushException;

/**
 * Generic push notification service exception.
 */
public class CalvetraPushServiceException extends PushException{
    public CalvetraPushServiceException(String message) {
        super(message);
    }
}
