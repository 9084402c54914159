/*
 * Fine and coarse location permission codes, requested together as one list.
 */
package app.util

import com.brivovex.mobile.android.ballpark.utils.PermissionCode

val locationPermissions = listOf(
    PermissionCode.ACCESS_FINE_LOCATION,
    PermissionCode.ACCESS_COARSE_LOCATION
)
