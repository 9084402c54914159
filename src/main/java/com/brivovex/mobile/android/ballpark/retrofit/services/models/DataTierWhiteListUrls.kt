/*
 * Carries a single list of URL strings under the tier3 field.
 */
package com.brivovex.mobile.android.ballpark.retrofit.services.models

import androidx.annotation.Keep

@Keep
data class DataTierWhiteListUrls (
    val tier3: List<String>
)
