/*
 * Error payload that pairs one ticket validation status with the id and status of each ticket it
 * covers.
 */
package com.brivovex.mobile.android.ballpark.tickets.data.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Each SerializedName matches its property name, so Gson and kotlinx.serialization read the same
 * JSON keys.
 */
@Serializable
@Keep
data class TorriTraErrorDetailsModel (
    @SerializedName("ticketValidationStatus")
    val ticketValidationStatus: String,
    @SerializedName("tickets")
    val tickets: List<TorriTraErrorTicketsModel>
)
