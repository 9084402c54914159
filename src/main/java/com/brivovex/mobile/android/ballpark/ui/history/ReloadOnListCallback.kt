/*
 * Ignores the received string list and asks the fragment to reload its check-ins.
 */
package com.brivovex.mobile.android.ballpark.ui.history

class ReloadOnListCallback(private val fragment: MyHistoryCheckInDetailsFragment)
    : Function1<List<String>, Unit> {
    override fun invoke(it: List<String>) {
        fragment.reloadCheckIns()
    }

}
