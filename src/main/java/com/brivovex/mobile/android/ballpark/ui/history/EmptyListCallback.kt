package com.brivovex.mobile.android.ballpark.ui.history

import util.PermissionRequester

object EmptyListCallback : Function1<List<PermissionRequester.PermissionResult>, Unit> {
    /**
     * Permission results are discarded; this single shared instance does nothing when called.
     */
    override fun invoke(it: List<PermissionRequester.PermissionResult>) {}
}
