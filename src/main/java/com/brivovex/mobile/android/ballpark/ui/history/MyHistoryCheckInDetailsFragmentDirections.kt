/*
 * Builds NavDirections for the two actions out of the check-in details screen. Each private data
 * class pairs an action id with a Bundle that is built fresh on every read of arguments, storing
 * each field as a string under its own name. For example, toCheckInPhotoDetail("p", "e") gives
 * photoId "p" and eventId "e". The private constructor leaves the companion factories as the only
 * entry points.
 */
package com.brivovex.mobile.android.ballpark.ui.history

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brivovex.mobile.android.ballpark.R

class MyHistoryCheckInDetailsFragmentDirections private constructor() {
  private data class ActionMyHistoryCheckInDetailsFragmentToMyHistoryCheckInEditFragment(
    val eventId: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_myHistoryCheckInDetailsFragment_to_myHistoryCheckInEditFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("eventId", this.eventId)
        return result
      }
  }

  private data class ActionMyHistoryCheckInDetailsFragmentToMyHistoryCheckInPhotoDetailFragment(
    val photoId: String,
    val eventId: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_myHistoryCheckInDetailsFragment_to_myHistoryCheckInPhotoDetailFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("photoId", this.photoId)
        result.putString("eventId", this.eventId)
        return result
      }
  }

  companion object {
    fun toCheckInEdit(eventId: String): NavDirections =
        ActionMyHistoryCheckInDetailsFragmentToMyHistoryCheckInEditFragment(eventId)

    fun toCheckInPhotoDetail(photoId: String, eventId: String): NavDirections =
        ActionMyHistoryCheckInDetailsFragmentToMyHistoryCheckInPhotoDetailFragment(photoId,
        eventId)
  }
}
