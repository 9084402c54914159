/*
 * The two email verification states, mapped by Gson from the JSON strings PENDING and VERIFIED.
 */
package com.brivovex.mobile.android.ballpark.persistence

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
enum class EmailVerificationStatusType {
    @SerializedName("PENDING")
    PENDING,
    @SerializedName("VERIFIED")
    VERIFIED
}
