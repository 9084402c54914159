/*
 * Ignores the received strings and opens the fragment's gallery image picker on every call.
 */
package com.brivovex.mobile.android.ballpark.ui.checkin

class CheckinEditFragmentListCallback(
    private val fragment: CheckinEditFragment,
) : (List<String>) -> Unit {
    override fun invoke(it: List<String>) {
        fragment.pickImageFromGallery()
    }
}
