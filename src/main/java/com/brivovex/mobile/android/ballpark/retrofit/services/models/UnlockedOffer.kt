/*
 * Records one awarded offer: its string dates, unlocked and redeemed flags, the nested Offer and a
 * webview URL.
 */
package com.brivovex.mobile.android.ballpark.retrofit.services.models

import androidx.annotation.Keep

@Keep
data class UnlockedOffer(
    val offerID: Long,
    val awardedDate: String,
    val expirationDate: String,
    val unlocked: Boolean,
    val redeemed: Boolean,
    val offer: Offer,
    val webviewUrl: String
)
