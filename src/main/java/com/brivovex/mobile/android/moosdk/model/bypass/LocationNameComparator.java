package com.brivovex.mobile.android.moosdk.model.bypass;

import java.util.Comparator;
import java.util.Locale;

/**
 * Orders locations by name, ignoring case; locations without a name come last.
 */
public class LocationNameComparator implements Comparator<Location> {

    @Override
    public int compare(Location a, Location b) {
        String nameA = a.getName();
        String nameB = b.getName();
        if (nameA == null) {
            return nameB == null ? 0 : 1;
        }
        if (nameB == null) {
            return -1;
        }
        return nameA.toLowerCase(Locale.US).compareTo(nameB.toLowerCase(Locale.US));
    }
}
