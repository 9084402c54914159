/*
 * Serializable user profile in which email and login are required and every other field, including
 * the split birth date, may be null.
 */
package com.dalrira.ballpark.identity.remote.datasource.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Keep stops R8 or ProGuard from removing or renaming the class and its fields.
 */
@Keep
@Serializable
public data class Profile(
    val email: String,
    val login: String,
    val firstName: String?,
    val lastName: String?,
    val birthDay: Int?,
    val birthMonth: Int?,
    val birthYear: Int?,
    val commercialEmailsOptIn: Boolean?
)
