package com.brivovex.mobile.android.ballpark.photos.models;

/** Where a photo being edited came from: taken at a check-in, or picked from the journal's photos. */
public enum PhotoSource {
    CHECKIN,
    JOURNAL
}
