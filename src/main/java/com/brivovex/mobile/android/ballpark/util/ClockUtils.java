package com.brivovex.mobile.android.ballpark.util;

import android.content.Context;

/**
 * When the cached ticket data (the ticket list and the upcoming-events summaries) must be fetched
 * again. An action that changes what the user holds (a purchase confirmed, tickets forwarded or
 * handed to another app for transfer, ticket accounts unlinked) marks the caches stale; the ticket
 * list clears its flag (clearCacheExpired) and the events list its own (clearForceRefresh) once fresh
 * data is stored. Otherwise cached data counts as stale after its age limit.
 */
public final class ClockUtils {

    /** Upcoming-event summaries older than this are fetched again. */
    private static final long REFRESH_INTERVAL_MILLIS = 5 * 60 * 1000L;

    /** Cached tickets older than this are fetched again. */
    private static final long CACHE_DURATION_MILLIS = 15 * 60 * 1000L;

    private static volatile boolean cacheExpired;
    private static volatile boolean forceRefreshPending;
    private static volatile long lastChangeMillis;

    private ClockUtils() {
    }

    /** Records now as the time the user's tickets changed; both caches are stale from here. */
    public static void markTime() {
        lastChangeMillis = System.currentTimeMillis();
        cacheExpired = true;
        forceRefreshPending = true;
    }

    /** Tickets were forwarded: the lists are fetched again. */
    public static void refresh() {
        markTime();
    }

    /** A transfer was handed to another app: the lists are fetched again when next shown. */
    public static void startTimer() {
        markTime();
    }

    /** The ticket accounts changed (unlinked): the lists are fetched again. */
    public static void reset() {
        markTime();
    }

    /** The time of the last change marked, in milliseconds; 0 when none was marked. */
    public static long getLastChangeMillis() {
        return lastChangeMillis;
    }

    public static long getRefreshIntervalMillis(Context context) {
        return REFRESH_INTERVAL_MILLIS;
    }

    public static long getCacheDurationMillis(Context context) {
        return CACHE_DURATION_MILLIS;
    }

    public static boolean isForceRefreshPending() {
        return forceRefreshPending;
    }

    public static void clearForceRefresh() {
        forceRefreshPending = false;
    }

    public static boolean isCacheExpired() {
        return cacheExpired;
    }

    public static void clearCacheExpired() {
        cacheExpired = false;
    }
}
