package com.brivovex.mobile.android.ballpark.journal.adapters;

import com.brivovex.mobile.android.ballpark.data.BallparkVenueCompact;

import java.util.Map;

/**
 * A journal stats adapter that also shows ballparks: JournalBaseFragment hands it the "ballparks"
 * argument (venues by id).
 */
public interface BallparkAwareAdapter {

    void setBallparks(Map<String, BallparkVenueCompact> ballparks);
}
