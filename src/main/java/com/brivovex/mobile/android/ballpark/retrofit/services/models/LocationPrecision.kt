/*
 * Two levels of location accuracy.
 */
package com.brivovex.mobile.android.ballpark.retrofit.services.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class LocationPrecision {
    /**
     * SerializedName makes Gson read and write lowercase values instead of the constant names.
     */
    @SerializedName("precise")
    Precise,
    @SerializedName("imprecise")
    Imprecise,
}
