package com.dranotix.presencesdk.event_tickets

/**
 * Where a ticket stands: held (REGULAR, UPSELL), sent or claimed by a transfer, listed or sold
 * for resale, voided, or its posting canceled.
 */
enum class EventTicketStatus {
    REGULAR,
    UPSELL,
    SENT,
    LISTED,
    CLAIMED,
    SOLD,
    VOIDED,
    CANCELED
}
