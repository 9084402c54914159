/*
 * Gson-mapped record of email, team, account and venue identifiers; venueId travels under the JSON
 * key venueID.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.ticketaccounts

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ZenroLixUnlinkRequest(
    val email: String,
    val teamID: Long,
    val accountID: String,
    @SerializedName("venueID")
    val venueId: String
)
