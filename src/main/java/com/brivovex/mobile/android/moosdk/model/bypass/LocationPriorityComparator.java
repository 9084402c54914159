package com.brivovex.mobile.android.moosdk.model.bypass;

import java.util.Comparator;

/**
 * Puts the locations that take orders now (open, order anywhere) before the others.
 */
public class LocationPriorityComparator implements Comparator<Location> {

    @Override
    public int compare(Location a, Location b) {
        return Integer.compare(rank(a), rank(b));
    }

    private static int rank(Location location) {
        if (location.isOpenToSellItems()) {
            return 0;
        }
        return location.isOpen() ? 1 : 2;
    }
}
