/*
 * Wallet payload made of event summaries plus a badge flag that defaults to false.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.wallet

data class WalletResponse(
        val summaries: List<TicketSummary>,
        val badgeWallet: Boolean = false
)
