/*
 * Serializable wrapper that holds the raw password string in its value field.
 */
package com.dalrira.identity.idk.remote.datasource.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Password(
    val value: String
)
