/*
 * Picks which controls and colors ticket rows show in TicketListAdapter.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet.ticketlist

sealed class TicketListMode {
    object ForwardMode : TicketListMode()
    object DisplayMode : TicketListMode()
    object ResellMode : TicketListMode()
}
