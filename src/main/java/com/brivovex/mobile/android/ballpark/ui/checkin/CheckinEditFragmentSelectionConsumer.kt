package com.brivovex.mobile.android.ballpark.ui.checkin

import app.util.PermissionRequester as PermissionHelper

/**
 * Stateless object, so one shared instance can serve as the callback.
 */
object CheckinEditFragmentSelectionConsumer : (List<PermissionHelper.DeniedPermissions>) -> Unit {
    override fun invoke(it: List<PermissionHelper.DeniedPermissions>) {
        // The results are not used.
    }
}
