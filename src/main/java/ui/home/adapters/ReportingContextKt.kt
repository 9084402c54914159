/*
 * Builds an analytics map from a ReportingContext; null fields become empty strings, so all four
 * keys always appear.
 */
package ui.home.adapters

import com.brivovex.mobile.android.ballpark.ui.home.ReportingContext

fun ReportingContext.toAnalyticsMap() = hashMapOf(
    "action.category" to (actionCategory ?: ""),
    "action.index" to (actionIndex ?: ""),
    "user.gameDayStatus" to (userGameDayStatus ?: ""),
    "action.tags" to (actionTags ?: "")
)
