package com.brivovex.mobile.android.ballpark.guide.fragments;

/**
 * Told the schedule id of an event that a guide screen wants opened. A child guide fragment hands
 * the id to its parent fragment, which implements this.
 */
public interface EventIdListener {

    /** Opens (or has opened) the event with this schedule id. */
    void onEventId(String eventId);
}
