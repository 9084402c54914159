/*
 * Links each team filter to its radio button id and title string. fromResourceId maps ids back and
 * sends any id other than home or away to OVERALL, so calling resourceId and then fromResourceId
 * returns the same filter.
 */
package com.brivovex.mobile.android.ballpark.ui.history

import android.content.Context
import com.brivovex.mobile.android.ballpark.R

/**
 * Enum that indicates the team filter selected by the user
 */
enum class TeamFilter {
  OVERALL,
  HOME,
  AWAY;

  val resourceId: Int
    get() = when (this) {
      OVERALL -> R.id.filter_overall
      HOME -> R.id.filter_home
      AWAY -> R.id.filter_away
    }

  fun titleText(context: Context): String = when (this) {
    OVERALL -> context.getString(R.string.filter_both)
    HOME -> context.getString(R.string.filter_home)
    AWAY -> context.getString(R.string.filter_away)
  }

  companion object {
    fun fromResourceId(id: Int) = when (id) {
      R.id.filter_home -> HOME
      R.id.filter_away -> AWAY
      else -> OVERALL
    }
  }
}
