package com.brivovex.mobile.android.ballpark.ui.checkin

import util.PermissionHelper

/**
 * Stateless object, so one shared instance can serve as the callback.
 */
object CheckinEditFragmentSelectionConsumer : (List<PermissionHelper.PermissionResult>) -> Unit {
    override fun invoke(it: List<PermissionHelper.PermissionResult>) {
        // The results are not used.
    }
}
