/*
 * Serializable ID token payload of first name, last name and email, all required.
 */
package com.dalrira.ballpark.identity.remote.datasource.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class RemoteIdToken(
    val firstName: String,
    val lastName: String,
    val email: String
)
