package com.dranotix.presencesdk.eventanalytic;

/**
 * The SDK's analytics calls that go to its analytics proxy.
 */
public interface AnalyticsApi {
    void trackPostingCancelled(int ticketCount, String postingId);
}
