/*
 * Turns the callbacks of PermissionRequester into analytics events for EnableLocationFragment. The
 * rationale, denied and granted callbacks each pass a different action string, along with the
 * permission code, to the fragment's showPermissionError.
 */
package com.brivovex.mobile.android.ballpark.ui.onboarding

import androidx.fragment.app.FragmentActivity
import com.brivovex.mobile.android.ballpark.R
import com.brivovex.mobile.android.ballpark.utils.PermissionCode
import com.brivovex.mobile.android.ballpark.utils.PermissionRequester

/**
 * Reports each outcome of the location permission request of [EnableLocationFragment].
 */
class LocationPermissionHandler(
    private val fragment: EnableLocationFragment,
    activity: FragmentActivity?
) : PermissionRequester(activity, fragment) {
    /**
     * Despite its name, showPermissionError only captures an analytics event. It also ignores any
     * code outside locationPermissions, so other permissions are not tracked.
     */
    override fun onShowRationale(permissionCode: PermissionCode) {
        fragment.showPermissionError(R.string.track_action_location_rationale, permissionCode)
    }

    override fun onPermissionDenied(permissionCode: PermissionCode) {
        fragment.showPermissionError(R.string.track_action_location_denied, permissionCode)
    }

    override fun onPermissionGranted(permissionCode: PermissionCode) {
        fragment.showPermissionError(R.string.track_action_location_granted, permissionCode)
    }
}
