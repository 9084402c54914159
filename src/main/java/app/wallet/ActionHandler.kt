package app.wallet

import android.view.View
import com.brivovex.mobile.android.ballpark.ui.wallet.matchup.WalletMatchupData

/**
 * Clicks of the wallet's matchup list: the header's refresh and view-all texts, a matchup card
 * and its ticket button. WalletFragment handles them.
 */
interface ActionHandler {
    fun refreshClick(v: View)

    fun matchupClick(view: View, selectedMatchup: WalletMatchupData)

    fun viewAllClick(v: View)

    fun ticketClick(selectedMatchup: WalletMatchupData)
}
