/*
 * Wraps AvailableOffer values in one list held under the offers property.
 */
package com.brivovex.mobile.android.ballpark.retrofit.services.models

import androidx.annotation.Keep

@Keep
data class OffersAvailable(val offers: List<AvailableOffer>)
