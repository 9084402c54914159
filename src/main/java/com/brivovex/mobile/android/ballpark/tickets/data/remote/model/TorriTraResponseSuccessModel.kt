/*
 * Holds the token returned in a success response body.
 */
package com.brivovex.mobile.android.ballpark.tickets.data.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class TorriTraResponseSuccessModel(
    @SerializedName("token")
    val token: String
)
