/*
 * Contract for request bodies that expose their start time as a string.
 */
package com.brivovex.mobile.android.ballpark.ntp.data.models;

public interface SecureNTPRequestBody {
    String getStartTime();
}
