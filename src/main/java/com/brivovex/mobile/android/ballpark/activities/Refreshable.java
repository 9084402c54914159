package com.brivovex.mobile.android.ballpark.activities;

/**
 * A screen that reloads its content on demand. BaseDeviceActivity keeps the action bar's refresh item
 * only on activities that implement it (BallparkGameWrapActivity).
 */
public interface Refreshable {

    /** Reloads the screen's content. */
    void refresh();
}
