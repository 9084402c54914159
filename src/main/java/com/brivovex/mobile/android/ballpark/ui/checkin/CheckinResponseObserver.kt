/*
 * Handles a check-in result for the edit fragment: a null response is ignored; otherwise the
 * footer is hidden and the error flag decides the next step. On success it marks the venue as
 * checked in, records tracking, uploads the photo with the message, may show a popup, and then
 * leaves the screen. On a misc error it shows a toast and makes the header visible again.
 */
package com.brivovex.mobile.android.ballpark.ui.checkin

import android.view.View
import android.widget.Toast

import com.brivovex.mobile.android.ballpark.R
import com.brivovex.mobile.android.ballpark.persistence.entity.checkin.CheckInRequest
import com.brivovex.mobile.android.ballpark.persistence.entity.checkin.CheckInResponse

import androidx.lifecycle.Observer

class CheckinResponseObserver(
    private val fragment: CheckinEditFragment,
    private val request: CheckInRequest?,
    private val message: String?,
) : Observer<CheckInResponse?> {
    override fun onChanged(response: CheckInResponse?) {
        response?.let {
            fragment.binding.footerLayout.visibility = View.GONE
            fragment.binding.executePendingBindings()
            when (it.isMiscError) {
                false -> {
                    fragment.checkInViewModel.markCheckIn(request?.venueId.toString())
                    fragment.trackCheckIn()
                    // The message is the access token that the photo upload sends.
                    fragment.uploadPhoto(message)
                    fragment.trackPhotoAdded()
                    // offersUnlocked may be null, and only an explicit true shows the popup.
                    if (it.offersUnlocked == true) {
                        fragment.showPopup()
                    }
                    fragment.navController.popBackStack()
                }
                true -> {
                    Toast.makeText(fragment.context, R.string.something_went_wrong_text, Toast.LENGTH_LONG)
                        .show()
                    fragment.binding.headerLayout.visibility = View.VISIBLE
                }
            }
            fragment.binding.executePendingBindings()
        }
    }
}
