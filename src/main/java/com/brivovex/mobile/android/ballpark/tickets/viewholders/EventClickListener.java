package com.brivovex.mobile.android.ballpark.tickets.viewholders;

import com.brivovex.mobile.android.ballpark.models.tickets.EventSummary;

/**
 * Told when the user taps an event row of the upcoming events list.
 */
public interface EventClickListener {
    void onEventClicked(EventSummary eventSummary);
}
