/*
 * Defines the user actions and screen events of the more-ticket-actions flow as a sealed
 * hierarchy, so a when over them can cover every case. Cases without a payload are singleton
 * objects, and the others are data classes that carry tickets, a deeplink or event ids.
 */
package com.dranotix.presencesdk.moreticketactions

import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody

sealed class MoreTicketActionsEvent {
    object OnMoreTicketActionsClicked : MoreTicketActionsEvent()
    object OnSeatsSelected : MoreTicketActionsEvent()
    data class OnSeatSelectionViewOpened(val eventTickets: List<TmxEventTicketsResponseBody.EventTicket>): MoreTicketActionsEvent()
    object OnTransferSellArchticsClicked : MoreTicketActionsEvent()
    object OnMoreTicketActionsPageStarted : MoreTicketActionsEvent()
    object OnCancelTransferSelected : MoreTicketActionsEvent()
    data class OnCloseWithDeeplinkSelected(val deeplink: String) : MoreTicketActionsEvent()
    object OnDeepLinkShown : MoreTicketActionsEvent()
    object OnNextClicked : MoreTicketActionsEvent()
    data class OnSMSTransferSelected(val eventIds: List<String>) : MoreTicketActionsEvent()
}
