/*
 * Keeps one process-wide state for the more-ticket-actions screen and changes it only through
 * dispatch, which maps each incoming event to a newly built MoreTicketActionsState. Callers such
 * as the JavaScript bridge send events in, and observers read moreTicketActionsState to drive the
 * web view and the seat-selection steps. Several events put the state back to its defaults once
 * the UI has handled an instruction like Start or CloseWithDeeplink.
 */
package com.dranotix.presencesdk.moreticketactions

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

internal object MoreTicketActionsFlow {
    /**
     * Lives in an object, so every screen and bridge instance shares this single flow, which
     * starts at the default state.
     */
    private val mutableState = MutableStateFlow(MoreTicketActionsState())
    /**
     * Read-only view for observers. Only dispatch writes the state.
     */
    val moreTicketActionsState = mutableState.asStateFlow()

    /**
     * Each branch emits a whole new state, so any field it does not pass falls back to the
     * constructor default and earlier values are not carried over.
     */
    suspend fun dispatch(event: MoreTicketActionsEvent) {
        when (event) {
            MoreTicketActionsEvent.OnMoreTicketActionsClicked ->
                mutableState.emit(
                    MoreTicketActionsState(
                        webViewState = MoreTicketActionsState.WebViewState.Start
                    )
                )
            MoreTicketActionsEvent.OnTransferSellArchticsClicked ->
                mutableState.emit(
                    MoreTicketActionsState(
                        webViewState = MoreTicketActionsState.WebViewState.StartTransferSell
                    )
                )
            // Resets to the default once the page has started. A StateFlow replays its current
            // value to new collectors, so keeping Start would hand it again to the next collector.
            MoreTicketActionsEvent.OnMoreTicketActionsPageStarted ->
                mutableState.emit(MoreTicketActionsState())
            MoreTicketActionsEvent.OnCancelTransferSelected -> {
                mutableState.emit(
                    MoreTicketActionsState(
                        webViewState = MoreTicketActionsState.WebViewState.Close
                    )
                )
            }
            is MoreTicketActionsEvent.OnCloseWithDeeplinkSelected -> {
                mutableState.emit(
                    MoreTicketActionsState(
                        webViewState = MoreTicketActionsState.WebViewState.CloseWithDeeplink(
                            deeplink = event.deeplink
                        )
                    )
                )
            }
            // Clears CloseWithDeeplink once shown, for the same replay reason as the page-started
            // reset.
            MoreTicketActionsEvent.OnDeepLinkShown ->
                mutableState.emit(MoreTicketActionsState())
            is MoreTicketActionsEvent.OnSMSTransferSelected ->
                mutableState.emit(
                    MoreTicketActionsState(
                        webViewState = MoreTicketActionsState.WebViewState.Close,
                        seatSelectionState = MoreTicketActionsState.SeatSelectionState.TransferViaSMS(
                            selectedEventIds = event.eventIds
                        )
                    )
                )
            is MoreTicketActionsEvent.OnSeatSelectionViewOpened ->
                mutableState.emit(
                    MoreTicketActionsState(
                        seatSelectionState = MoreTicketActionsState.SeatSelectionState.SelectSeats(
                            selectedEvents = event.eventTickets
                        )
                    )
                )
            // Replaces SelectSeats with MoveNext, so the selected event tickets stop being held in
            // the state from here on.
            MoreTicketActionsEvent.OnSeatsSelected ->
                mutableState.emit(
                    MoreTicketActionsState(
                        seatSelectionState = MoreTicketActionsState.SeatSelectionState.MoveNext
                    )
                )
            MoreTicketActionsEvent.OnNextClicked ->
                mutableState.emit(
                    MoreTicketActionsState()
                )
            else -> Unit
        }
    }
}
