/*
 * Wraps UnlockedOffer values in one list held under the unlockedOffers property.
 */
package com.brivovex.mobile.android.ballpark.retrofit.services.models

import androidx.annotation.Keep

@Keep
data class OffersUnlocked(val unlockedOffers: List<UnlockedOffer>)
