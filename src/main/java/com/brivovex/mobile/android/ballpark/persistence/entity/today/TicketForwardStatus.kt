/*
 * Names the states of a ticket forward; Gson reads each from its serialized name, while from()
 * turns a plain string into a constant.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.today

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class TicketForwardStatus {
  @SerializedName("IN_PROGRESS") IN_PROGRESS,
  @SerializedName("ACCEPTED") ACCEPTED,
  @SerializedName("REJECTED") REJECTED,
  @SerializedName("CANCELLED") CANCELLED,
  @SerializedName("REVOKED") REVOKED,
  @SerializedName("DEFAULT") DEFAULT;

  companion object {
    /**
     * Matching is exact and case-sensitive, so "accepted" falls through to DEFAULT.
     */
    fun from(name: String): TicketForwardStatus {
      return when (name) {
        "IN_PROGRESS" -> IN_PROGRESS
        "ACCEPTED" -> ACCEPTED
        "REJECTED" -> REJECTED
        "CANCELLED" -> CANCELLED
        "REVOKED" -> REVOKED
        else -> DEFAULT
      }
    }
  }
}
