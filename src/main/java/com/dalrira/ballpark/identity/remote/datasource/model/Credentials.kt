/*
 * Serializable credentials wrapper holding just a password object, kept from shrinking by @Keep.
 */
package com.dalrira.ballpark.identity.remote.datasource.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Credentials(
    val password: Password
)
