/*
 * Serializable wrapper holding a password as a plain string value.
 */
package com.dalrira.ballpark.identity.remote.datasource.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Password(
    val value: String
)
