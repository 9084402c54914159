/*
 * Records the sell action with the fragment's tracker first, then loads forward status for the
 * given team at the fragment's current venue.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet.ticketlist

import com.brivovex.mobile.android.ballpark.R

internal suspend fun sellTicketCoroutine(fragment: TicketListFragment, teamCode: String) {
    fragment.trackingProvider.trackAction(fragment.getString(R.string.track_action_tickets_list_sell))

    val venueId = fragment.venueId

    fragment.loadForwardStatus(teamCode, venueId, true)
}
