/*
 * A single stateless handler for lists of denied permissions that takes no action on them.
 */
package com.brivovex.mobile.android.ballpark.ui.checkin

import app.util.PermissionRequester

object CheckinEditFragmentSelectionConsumer : (List<PermissionRequester.DeniedPermissions>) -> Unit {
    override fun invoke(it: List<PermissionRequester.DeniedPermissions>) {
        // The results are not used.
    }
}
