/*
 * Serializable request body with a username and relay state, plus a factorType property fixed to
 * EMAIL.
 */
package com.dalrira.identity.idk.remote.datasource.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ResetPasswordRequest(val username: String, val relayState: String) {
    val factorType: String = "EMAIL"
}
