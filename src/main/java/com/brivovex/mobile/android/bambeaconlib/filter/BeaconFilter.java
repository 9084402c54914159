package com.brivovex.mobile.android.bambeaconlib.filter;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.nearby.messages.MessageFilter;

import java.util.HashSet;
import java.util.Set;

/**
 * The kinds of beacon promotion the user wants (1: promos and giveaways, 2: upgrade and premier offers, as the
 * push settings add them), kept on the device so the background scan sees them after a restart. The scan's
 * Nearby filter takes the Eddystone-UID beacons once any kind is wanted.
 */
public class BeaconFilter {

    private static final String PREFS_NAME = "bambeaconlib_filter";
    private static final String KEY_FILTERS = "filters";

    private final SharedPreferences preferences;

    public BeaconFilter(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public synchronized void addFilter(int beaconKind) {
        Set<String> filters = new HashSet<>(preferences.getStringSet(KEY_FILTERS, new HashSet<String>()));
        filters.add(Integer.toString(beaconKind));
        preferences.edit().putStringSet(KEY_FILTERS, filters).apply();
    }

    public synchronized void removeFilter(int beaconKind) {
        Set<String> filters = new HashSet<>(preferences.getStringSet(KEY_FILTERS, new HashSet<String>()));
        filters.remove(Integer.toString(beaconKind));
        preferences.edit().putStringSet(KEY_FILTERS, filters).apply();
    }

    public synchronized boolean hasFilters() {
        return !preferences.getStringSet(KEY_FILTERS, new HashSet<String>()).isEmpty();
    }

    public boolean isEmpty() {
        return !hasFilters();
    }

    /** The Nearby filter of the scan: all Eddystone-UID beacons (what the kinds are read from). */
    public MessageFilter getFilter() {
        return new MessageFilter.Builder().includeEddystoneUids(null, null).build();
    }
}
