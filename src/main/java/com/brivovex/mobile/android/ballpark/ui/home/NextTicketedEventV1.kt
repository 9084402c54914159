/*
 * Holds one upcoming ticketed event as display text, image and logo URLs, a start time kept both
 * as local text and as a Timestamp, an optional action and scan data, and a ticketing string.
 * Every property defaults to null, so partial data still constructs.
 */
package com.brivovex.mobile.android.ballpark.ui.home

import androidx.annotation.Keep

import com.google.firebase.Timestamp

@Keep
data class NextTicketedEventV1(
    val action: Action? = null,
    val cardClickActionURL: String? = null,
    val bgImageURL: String? = null,
    val description: String? = null,
    val logoPngURL: String? = null,
    val logoSvgURL: String? = null,
    val startTimeLocalText: String? = null,
    val startTimeUTC: Timestamp? = null,
    val statusText: String? = null,
    val title: String? = null,
    val venueName: String? = null,
    val scanData: OpenTicketsScanData? = null,
    val bgColor: String? = null,
    val homeTeamID: String? = null,
    val ticketingJSON: String? = null,
    val eventID: String? = null
)
