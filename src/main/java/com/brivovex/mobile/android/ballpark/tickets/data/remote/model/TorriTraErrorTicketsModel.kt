package com.brivovex.mobile.android.ballpark.tickets.data.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * One entry of TorriTraErrorDetailsModel.tickets; the same key-naming rule applies to both
 * serializers.
 */
@Serializable
@Keep
data class TorriTraErrorTicketsModel (
    @SerializedName("id")
    val id: Long,
    @SerializedName("status")
    val status: String
)
