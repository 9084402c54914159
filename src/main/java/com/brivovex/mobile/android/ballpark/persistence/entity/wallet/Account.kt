/*
 * Describes a wallet account with identity, ticket count and two status flags.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.wallet

import androidx.annotation.Keep

@Keep
data class Account(
    val name: String,
    val email: String,
    val ticketCount: Int,
    val isPrimary: Boolean,
    val verified: Boolean
)
