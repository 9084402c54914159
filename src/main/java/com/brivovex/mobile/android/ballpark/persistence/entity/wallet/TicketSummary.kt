/*
 * Immutable per-event wallet summary with ticket count, optional poster URL, event, accounts and a
 * nullable count of completed forwards.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.wallet

import androidx.annotation.Keep
import com.brivovex.mobile.android.ballpark.persistence.entity.core.Event

@Keep
data class TicketSummary(
        val ticketCount: Int,
        val ticketBgVidPosterUrl: String?,
        val event: Event,
        val accounts: List<Account>,
        val forwardCompletedCount: Int?
)
