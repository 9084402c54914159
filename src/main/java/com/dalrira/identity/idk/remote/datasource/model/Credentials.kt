/*
 * Serializable credentials nested in CreateUserRequest that hold only a password object.
 */
package com.dalrira.identity.idk.remote.datasource.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Credentials(
    val password: Password
)
