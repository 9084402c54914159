/*
 * Holds one offer's details as an immutable data class; webviewImage is the only field that may be
 * null, all others are required.
 */
package com.brivovex.mobile.android.ballpark.retrofit.services.models

import androidx.annotation.Keep

@Keep
data class Offer(
    val id: Long,
    val offerCode: String,
    val name: String,
    val venueID: Long,
    val startDate: String,
    val endDate: String,
    val offerType: String,
    val published: Boolean,
    val shortDescription: String,
    val longDescription: String,
    val qualification: String,
    val offerUsageTitle: String,
    val offerUsageDescription: String,
    val expirationType: String,
    val webviewImage: String?,
    val appThumbnail: String
)
