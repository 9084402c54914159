/*
 * Holds a position fix: latitude, longitude, last-update timestamp and location precision.
 */
package com.brivovex.mobile.android.ballpark.retrofit.services.models

import androidx.annotation.Keep

@Keep
data class Coordinates(
        val lat: Double,
        val lon: Double,
        val lastUpdated: Long,
        val accuracy: LocationPrecision
)
