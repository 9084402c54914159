/*
 * Pairs flags for an unverified primary email and for having tickets.
 */
package com.brivovex.mobile.android.ballpark.viewmodel

import androidx.annotation.Keep

@Keep
data class ConfidenceVerificationState(
    val primaryEmailIsUnverified: Boolean,
    val hasTickets: Boolean,
)
