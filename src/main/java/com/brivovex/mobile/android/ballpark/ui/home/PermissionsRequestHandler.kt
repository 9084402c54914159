/*
 * Launches the fragment's permission launcher with the permission strings of the given codes,
 * keeping their list order.
 */
package com.brivovex.mobile.android.ballpark.ui.home

import com.brivovex.mobile.android.ballpark.utils.PermissionCode

class PermissionsRequestHandler(
        private val fragment: HomeFragment
    ) : (List<PermissionCode>) -> Unit {
        override fun invoke(permissions: List<PermissionCode>) {
            fragment.permissionLauncher.launch(permissions.map { it.permission }.toTypedArray())
        }
}
