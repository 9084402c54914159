/*
 * Builds NavDirections for the actions out of the history screen. toHistoryAction and
 * toHistoryRoot wrap only an action id in ActionOnlyNavDirections, which carries an empty argument
 * Bundle. toCheckInDetails and actionToCheckInEdit use private data classes that put eventId into
 * a new Bundle on each read. Because these are data classes, two directions with the same eventId
 * compare equal.
 */
package com.brivovex.mobile.android.ballpark.ui.history

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brivovex.mobile.android.ballpark.R

class MyHistoryFragmentDirections private constructor() {
  private data class ActionMyHistoryFragmentToMyHistoryCheckInDetailsFragment(
    val eventId: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_myHistoryFragment_to_myHistoryCheckInDetailsFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("eventId", this.eventId)
        return result
      }
  }

  private data class ActionMyHistoryFragmentToMyHistoryCheckInEditFragment(
    val eventId: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_myHistoryFragment_to_myHistoryCheckInEditFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("eventId", this.eventId)
        return result
      }
  }

  companion object {
    fun toHistoryAction(): NavDirections = ActionOnlyNavDirections(R.id.action_myHistoryFragment_self)

    fun toCheckInDetails(eventId: String): NavDirections =
        ActionMyHistoryFragmentToMyHistoryCheckInDetailsFragment(eventId)

    fun toHistoryRoot(): NavDirections = ActionOnlyNavDirections(R.id.action_myHistoryFragment_to_myPhotos)

    fun actionToCheckInEdit(eventId: String): NavDirections =
        ActionMyHistoryFragmentToMyHistoryCheckInEditFragment(eventId)
  }
}
