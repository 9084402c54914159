package com.brivovex.mobile.android.ballpark.presentation;

import com.brivovex.mobile.android.ballpark.models.StatsServiceScheduleResponse;

/**
 * A screen showing an event's video highlights: the presenter hands it the loaded highlights or tells it
 * there are none; the screen asks for a fresh load.
 */
public interface VideoHighlightsView {

    void requestVideoHighlightsUpdate();

    void updateVideoHighlights(StatsServiceScheduleResponse response);

    void showVideoHighlightsEmpty();
}
