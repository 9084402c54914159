package com.brivovex.mobile.android.ballpark.listeners;

/** Asked by a highlights view to fetch its video highlights again (after a failed load, the user taps retry). */
public interface HighlightsFetchListener {
    void requestVideoHighlightsUpdate();
}
