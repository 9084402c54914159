/*
 * Request body carrying favorite team IDs, an optional location, a refresh flag and a time zone.
 */
package com.brivovex.mobile.android.ballpark.retrofit.services.models

import androidx.annotation.Keep

@Keep
data class HomeServiceRequestBody (
        val favoriteTeamIDs: List<Int>,
        val coordinates: Coordinates?,
        val refresh: Boolean,
        val timeZone: String
)
