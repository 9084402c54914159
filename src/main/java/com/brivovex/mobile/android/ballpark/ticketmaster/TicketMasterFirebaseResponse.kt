/*
 * Immutable ticketing settings for one team and venue, including SDK environment and login flags;
 * displayName is the only nullable field.
 */
package com.brivovex.mobile.android.ballpark.ticketmaster

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming these fields.
 */
@Keep
data class TicketMasterFirebaseResponse(
    val consumerKey: String,
    val teamName: String,
    val teamID: Long,
    val venueName: String,
    val displayName: String?,
    val venueID: Long,
    val enabled: Boolean,
    val sdkEnvironment: String,
    val useNewAccountsManager: Boolean,
    val disableModernAccounts: Boolean,
    val quickLogin: Boolean,
    val autoLogin: Boolean
)
