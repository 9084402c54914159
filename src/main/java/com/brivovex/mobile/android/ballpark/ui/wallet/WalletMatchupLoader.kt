/*
 * Holds a fragment, a URL and matchup data so that a suspending call can later fetch and show
 * tickets for the matchup's venue.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet

import com.brivovex.mobile.android.ballpark.ui.wallet.matchup.WalletMatchupData

class WalletMatchupLoader(val fragment: WalletFragment, val url: String, val walletMatchupData: WalletMatchupData) {
    suspend fun load() {
        fragment.fetchAndShowTickets(
                url,
                walletMatchupData.venueId,
                true
        )
    }
}
