package com.brivovex.mobile.android.ballpark.util;

import android.content.Context;
import android.location.Address;

import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.data.CheckInVenue;

/**
 * Finds the venue a user at an address checks in at (BallparkCheckinActivity).
 */
public final class VenueFinder {

    private VenueFinder() {
    }

    /**
     * The ballpark's venue when the address lies within the app settings' maximum distance from it
     * (AppVersionUtils.getMaxDistanceFromBallpark, miles); null when it does not, or when the
     * address or the ballpark's position is unknown (the check-in is then virtual).
     */
    public static CheckInVenue findVenue(Context context, Address address, Ballpark ballpark) {
        if (address == null || ballpark == null || ballpark.getLatitude() == null || ballpark.getLongitude() == null) {
            return null;
        }
        double miles = LocationHelper.distanceBetween(address.getLatitude(), address.getLongitude(),
                ballpark.getLatitude(), ballpark.getLongitude());
        return miles <= AppVersionUtils.getMaxDistanceFromBallpark(context) ? CheckInVenue.fromBallpark(ballpark) : null;
    }
}
