/*
 * Models an access token for kotlinx.serialization; every field is required and has no default, so
 * input missing any key fails to decode.
 */
package com.dalrira.identity.idk.remote.datasource.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class RemoteAccessToken(
    val ver: Int,
    val jti: String,
    val iss: String,
    val aud: String,
    val iat: Long,
    val exp: Long,
    val cid: String,
    val uid: String,
    val sub: String,
    val ipid: String,
    val guid: String
)
