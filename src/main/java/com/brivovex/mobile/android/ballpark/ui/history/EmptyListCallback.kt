/*
 * Stateless callback that takes a list of denied permissions and does nothing with it.
 */
package com.brivovex.mobile.android.ballpark.ui.history

import app.util.PermissionRequester

object EmptyListCallback : Function1<List<PermissionRequester.DeniedPermissions>, Unit> {
    override fun invoke(it: List<PermissionRequester.DeniedPermissions>) {}
}
