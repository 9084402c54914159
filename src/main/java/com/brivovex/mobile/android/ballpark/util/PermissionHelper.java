package com.brivovex.mobile.android.ballpark.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.brivovex.mobile.android.ballpark.activities.PermissionsActivity;

/**
 * The older screens' runtime-permission checks. Requests go through PermissionsActivity, which asks for the
 * permissions named in its EXTRA_PERMISSIONS extra and explains a denial.
 */
public final class PermissionHelper {

    /** The intent extra (a String[]) with the permissions PermissionsActivity asks for. */
    public static final String EXTRA_PERMISSIONS = "com.brivovex.mobile.android.ballpark.permissions";

    public static final String LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    public static final String LOCATION_PERMISSION = Manifest.permission.ACCESS_FINE_LOCATION;
    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};
    public static final String[] PHOTO_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** The request code PermissionsActivity answers a location request with. */
    public static final int REQUEST_LOCATION_PERMISSION = 41;

    private static final PermissionHelper INSTANCE = new PermissionHelper();

    private PermissionHelper() {
    }

    public static PermissionHelper getInstance() {
        return INSTANCE;
    }

    /** Whether every one of the permissions is granted (true for none). */
    public boolean hasPermissions(Context context, String... permissions) {
        if (permissions == null) {
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public boolean hasPermission(Context context, String... permissions) {
        return hasPermissions(context, permissions);
    }

    public boolean checkPermission(Context context, String permission) {
        return hasPermissions(context, permission);
    }

    /** Whether a permission request's answer granted all that it asked for (false for an empty answer). */
    public boolean areAllGranted(String[] permissions, int[] grantResults) {
        if (permissions == null || grantResults == null || grantResults.length == 0
                || grantResults.length < permissions.length) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestLocationPermission(Activity activity) {
        PermissionsActivity.startForResult(activity, REQUEST_LOCATION_PERMISSION, LOCATION_PERMISSIONS);
    }

    /** Requests the location permission (the one these screens ask for). */
    public void requestPermission(Activity activity) {
        requestLocationPermission(activity);
    }
}
