/*
 * Holds the state of the more-ticket-actions feature in two independent parts, a web view state
 * and a seat selection state, and both start as Idle.
 */
package com.dranotix.presencesdk.moreticketactions

import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody

data class MoreTicketActionsState(
    val webViewState: WebViewState = WebViewState.Idle,
    val seatSelectionState: SeatSelectionState = SeatSelectionState.Idle
) {
    sealed class WebViewState {
        object Idle : WebViewState()
        object Start : WebViewState()
        object StartTransferSell : WebViewState()
        object Close : WebViewState()
        /**
         * Like Close, this makes MoreTicketActionsWebView finish when observed; that observer does
         * not read the deeplink.
         */
        data class CloseWithDeeplink(val deeplink: String) : WebViewState()
    }

    sealed class SeatSelectionState {
        object Idle : SeatSelectionState()
        data class TransferViaSMS(val selectedEventIds: List<String>) : SeatSelectionState()
        data class SelectSeats(val selectedEvents: List<TmxEventTicketsResponseBody.EventTicket>) : SeatSelectionState()
        object MoveNext : SeatSelectionState()
    }
}
