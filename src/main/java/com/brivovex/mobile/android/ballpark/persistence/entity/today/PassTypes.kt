/*
 * Enumerates two pass kinds; Gson maps each constant from the matching uppercase JSON string.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.today

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class PassTypes {
    @SerializedName("VENUE")
    VENUE,
    @SerializedName("PARKING")
    PARKING
}
