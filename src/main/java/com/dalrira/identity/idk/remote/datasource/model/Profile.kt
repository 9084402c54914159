package com.dalrira.identity.idk.remote.datasource.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * This class represents an account profile
 *
 */
@Keep
@Serializable
data class Profile(
    val email: String,
    val login: String,
    val firstName: String?,
    val lastName: String?,
    val birthDay: Int?,
    val birthMonth: Int?,
    val birthYear: Int?,
    val commercialEmailsOptIn: Boolean?
)
