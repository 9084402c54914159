/*
 * Holds name and email for kotlinx.serialization; property names are the serialized keys, so
 * renaming one breaks decoding.
 */
package com.dalrira.identity.idk.remote.datasource.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class RemoteIdToken(
    val firstName: String,
    val lastName: String,
    val email: String
)
