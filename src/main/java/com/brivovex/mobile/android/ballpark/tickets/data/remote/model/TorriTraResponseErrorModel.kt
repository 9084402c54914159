/*
 * Models an error response body with a code, message and URI, plus optional details.
 */
package com.brivovex.mobile.android.ballpark.tickets.data.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Gson and kotlinx keys match; with kotlinx, the null default lets bodies lacking "details" still
 * decode.
 */
@Serializable
@Keep
data class TorriTraResponseErrorModel(
    @SerializedName("errorCode")
    val errorCode: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("uri")
    val uri: String,
    @SerializedName("details")
    val details: TorriTraErrorDetailsModel? = null
)
