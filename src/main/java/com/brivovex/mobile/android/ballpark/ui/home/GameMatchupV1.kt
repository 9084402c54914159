/*
 * Carries display data for one game matchup: each team's logos, color and ID, texts and their
 * colors, start time, venue, promotions and an action; any field may be absent.
 */
package com.brivovex.mobile.android.ballpark.ui.home

import androidx.annotation.Keep
import com.google.firebase.Timestamp

@Keep
data class GameMatchupV1(
    val action: Action? = null,
    val homeTeamLogoPngURL: String? = null,
    val homeTeamLogoSvgURL: String? = null,
    val homeTeamColor: String? = null,
    val awayTeamLogoPngURL: String? = null,
    val awayTeamLogoSvgURL: String? = null,
    val awayTeamColor: String? = null,
    val headerText: String? = null,
    val headerTextColor: String? = null,
    val startTimeLocalText: String? = null,
    val startTime: Timestamp? = null,
    val statusText: String? = null,
    val title: String? = null,
    val venueName: String? = null,
    val promotions: List<String>? = null,
    val probableStartingPitchers: String? = null,
    val bgColor: String? = null,
    val primaryTextColor: String? = null,
    val secondaryTextColor: String? = null,
    val homeTeamID: String? = null,
    val awayTeamID: String? = null,
    val eventID: String? = null
)
