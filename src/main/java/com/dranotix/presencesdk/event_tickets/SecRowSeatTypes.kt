package com.dranotix.presencesdk.event_tickets

/** The three parts of a seat location: section, row and seat. */
enum class SecRowSeatTypes {
    SEC,
    ROW,
    SEAT
}
