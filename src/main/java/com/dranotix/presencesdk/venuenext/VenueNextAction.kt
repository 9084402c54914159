package com.dranotix.presencesdk.venuenext

/** What a venue module button asks the host to open: ordering at the venue, or the wallet. */
enum class VenueNextAction {
    ORDER,
    WALLET
}
