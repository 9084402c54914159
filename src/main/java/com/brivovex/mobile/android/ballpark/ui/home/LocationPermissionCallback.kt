package com.brivovex.mobile.android.ballpark.ui.home

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.util.locationPermissions
import com.brivovex.mobile.android.ballpark.R
import com.brivovex.mobile.android.ballpark.utils.PermissionCode
import com.brivovex.mobile.android.ballpark.utils.PermissionRequester

/**
 * PermissionRequester for the home screen. Only location permissions are passed on to
 * openAppSettings, after showing the toolbar title and tracking an event.
 */
class LocationPermissionCallback(
    private val homeFragment: HomeFragment,
    activity: FragmentActivity?
) : PermissionRequester(activity, homeFragment) {

    override fun openAppSettings(permissionCode: PermissionCode) {
        // Codes outside the location set are ignored entirely: no title change, no tracking event
        // and no settings screen.
        if (permissionCode in locationPermissions) {
            homeFragment.homeToolbarBinding.title.visibility = View.VISIBLE
            homeFragment.trackStringResource(R.string.adobe_eventname_location_settings_opened)
            // The settings screen opens only after the title is shown and the event is tracked.
            super.openAppSettings(permissionCode)
        }
    }

    /**
     * Grant and denial results are deliberately left unhandled on this screen.
     */
    override fun onPermissionGranted(permissionCode: PermissionCode) {
    }

    override fun onPermissionDenied(permissionCode: PermissionCode) {
    }

    /**
     * The home screen asks whether one permission is held (fine location hides the banner).
     */
    fun hasPermission(permissionCode: PermissionCode): Boolean = areAllGranted(permissionCode)
}
