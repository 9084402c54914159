/*
 * Serializable user-creation body pairing a profile with credentials, kept from code shrinking by
 * @Keep.
 */
package com.dalrira.ballpark.identity.remote.datasource.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class CreateUserRequest(
    val profile: Profile,
    val credentials: Credentials
)
