package com.brivovex.mobile.android.ballpark.maps.listeners;

import com.brivovex.mobile.android.ballpark.maps.models.MapPlace;

/** Told when a place is tapped in a list of places. */
public interface MarkerTapListener {
    void onPlaceTapped(MapPlace place);
}
