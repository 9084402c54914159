package com.brivovex.mobile.android.ballpark.ui.onboarding

import androidx.fragment.app.FragmentActivity
import com.brivovex.mobile.android.ballpark.R
import common.Permission
import common.PermissionRequestHandler

/**
 * Reports each outcome of the location permission request of [EnableLocationFragment].
 */
class LocationPermissionHandler(
    private val fragment: EnableLocationFragment,
    activity: FragmentActivity?
) : PermissionRequestHandler(activity, fragment) {
    /**
     * Every outcome goes through showPermissionError, which ignores permissions outside the
     * location set, including grants.
     */
    override fun onRationaleNeeded(permissionCode: Permission) {
        fragment.showPermissionError(R.string.track_action_location_rationale, permissionCode)
    }

    override fun onPermissionDenied(permissionCode: Permission) {
        fragment.showPermissionError(R.string.track_action_location_denied, permissionCode)
    }

    override fun onPermissionGranted(permissionCode: Permission) {
        fragment.showPermissionError(R.string.track_action_location_granted, permissionCode)
    }
}
