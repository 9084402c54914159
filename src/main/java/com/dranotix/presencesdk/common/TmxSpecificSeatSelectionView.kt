package com.dranotix.presencesdk.common

/** The seat selection of the transfer and resale flows. */
class TmxSpecificSeatSelectionView {
    /** What the selected seats are picked for. */
    enum class TicketOperation {
        TRANSFER,
        RESALE
    }
}
