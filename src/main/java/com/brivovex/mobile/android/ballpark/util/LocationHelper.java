package com.brivovex.mobile.android.ballpark.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;

import com.brivovex.mobile.android.lib.calvetra_services.util.AppContext;

import java.util.Calendar;
import java.util.Locale;

/**
 * The older screens' location: whether location can be had, the user's last known position as an Address
 * (latitude / longitude), and distances in miles.
 */
public final class LocationHelper {

    private static final double METERS_PER_MILE = 1609.344;

    /** The last position found; a refresh asks the providers again. */
    private static Address lastAddress;

    private LocationHelper() {
    }

    private static boolean hasLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether a location provider (GPS or network) is switched on. */
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /** Whether a position can be read: location is on and the app may read it. */
    public static boolean isLocationAvailable(Context context) {
        return hasLocationPermission(context) && isLocationEnabled(context);
    }

    /**
     * The user's position (the newest last-known fix of the providers) as an Address, or null when there is none.
     * Without refresh the position found before is given again. Throws PermissionNotGrantedException while the app
     * may not read the location.
     */
    @SuppressWarnings("MissingPermission")
    public static Address getAddress(Context context, boolean refresh) throws PermissionNotGrantedException {
        if (!hasLocationPermission(context)) {
            throw new PermissionNotGrantedException();
        }
        if (!refresh && lastAddress != null) {
            return lastAddress;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return lastAddress;
        }
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        if (best != null) {
            Address address = new Address(Locale.getDefault());
            address.setLatitude(best.getLatitude());
            address.setLongitude(best.getLongitude());
            lastAddress = address;
        }
        return lastAddress;
    }

    public static Address getCurrentAddress(Context context, boolean refresh) throws PermissionNotGrantedException, InterruptedException {
        return getAddress(context, refresh);
    }

    public static Address getUserAddress(Context context, boolean refresh) throws PermissionNotGrantedException {
        return getAddress(context, refresh);
    }

    /** Set once the location permission has been asked for (setUpLocation). */
    private static final String PREF_LOCATION_SET_UP = "location_set_up";

    /** Whether location still has to be set up: the permission is not granted and was not asked for yet. */
    public static boolean shouldSetUpLocation() {
        Context context = AppContext.get();
        return !hasLocationPermission(context)
                && !PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_LOCATION_SET_UP, false);
    }

    /** Asks for the location permission (once; see shouldSetUpLocation). */
    public static void setUpLocation(Activity activity) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(PREF_LOCATION_SET_UP, true).apply();
        PermissionHelper.getInstance().requestLocationPermission(activity);
    }

    /** The distance in metres between two positions. */
    public static double metersBetween(double latitude1, double longitude1, double latitude2, double longitude2) {
        return distanceBetween(latitude1, longitude1, latitude2, longitude2) * METERS_PER_MILE;
    }

    /** The distance in miles between two positions. */
    public static double distanceBetween(double latitude1, double longitude1, double latitude2, double longitude2) {
        float[] results = new float[1];
        Location.distanceBetween(latitude1, longitude1, latitude2, longitude2, results);
        return results[0] / METERS_PER_MILE;
    }

    /** Today, at the start of the day. */
    public static Calendar getToday() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today;
    }
}
