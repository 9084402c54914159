/*
 * Pairs an email address with a source string; equality compares both fields.
 */
package com.brivovex.mobile.android.ballpark.retrofit.services.models

import androidx.annotation.Keep

@Keep
data class TriggerEmailVerifyModel (
    val email: String,
    val source: String
)
