/*
 * Request body for a password reset, carrying the username plus two fixed fields set to constant
 * values.
 */
package com.dalrira.ballpark.identity.remote.datasource.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ResetPasswordRequest(
    val username: String
) {
    val relayState: String = "ballpark"
    val factorType: String = "EMAIL"
}
