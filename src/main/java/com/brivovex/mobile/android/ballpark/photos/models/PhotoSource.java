package com.brivovex.mobile.android.ballpark.photos.models;

/** Where a photo being edited came from: taken at a check-in, picked from the journal's photos, or from a ballpark's page. */
public enum PhotoSource {
    CHECKIN,
    JOURNAL,
    BALLPARK
}
