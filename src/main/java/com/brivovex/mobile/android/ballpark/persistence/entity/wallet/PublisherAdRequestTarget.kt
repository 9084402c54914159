/*
 * Holds nullable key, venue, game and access values for ad targeting.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.wallet

import androidx.annotation.Keep

@Keep
data class PublisherAdRequestTarget(
    val key: String?,
    val venueId: String?,
    val gamePk: String?,
    val access: String?
)
