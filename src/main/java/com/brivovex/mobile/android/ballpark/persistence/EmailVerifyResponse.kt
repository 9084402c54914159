/*
 * Carries one email's verification result, whether it is primary, and its status as the two-value
 * enum.
 */
package com.brivovex.mobile.android.ballpark.persistence

import androidx.annotation.Keep

@Keep
data class EmailVerifyResponse(
    val email: String,
    val id: Int,
    val directVerification: Boolean,
    val primaryEmail: Boolean,
    val oktaId: String,
    val status: EmailVerificationStatusType,
    val verificationSource: String,
)
