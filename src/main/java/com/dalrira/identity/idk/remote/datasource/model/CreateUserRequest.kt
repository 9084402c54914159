/*
 * Request body pairing a profile with credentials, serialized by kotlinx.serialization, with @Keep
 * protecting it from shrinking.
 */
package com.dalrira.identity.idk.remote.datasource.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class CreateUserRequest(
    val profile: Profile,
    val credentials: Credentials
)
