/*
 * Mutable record pairing a ticket ID with its seat location and forward status, all nullable.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.today

import androidx.annotation.Keep

@Keep
data class ForwardedTicket(
    var location: Location?,
    var status: TicketForwardStatus?,
    var ticketID: String?
)
