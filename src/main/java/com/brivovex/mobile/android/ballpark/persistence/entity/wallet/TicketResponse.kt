/*
 * Gson-mapped wallet payload holding "tickets" and "sentForwards" arrays, either of which may be
 * null. The event comes from the first ticket, falling back to the first forward, and
 * toPublisherAdRequestTarget turns it into ad targeting values.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.wallet

import androidx.annotation.Keep
import com.brivovex.mobile.android.ballpark.persistence.entity.core.Event
import com.brivovex.mobile.android.ballpark.persistence.entity.today.Ticket
import com.brivovex.mobile.android.ballpark.persistence.entity.today.TicketForward
import com.google.gson.annotations.SerializedName

@Keep
data class TicketResponse(
        @SerializedName("tickets")
        val ticketsList: List<Ticket>?,
        @SerializedName("sentForwards")
        val ticketForwards: List<TicketForward>?
) {
    /**
     * Declared outside the constructor, so data-class equals, hashCode, copy and toString ignore
     * these two fields.
     */
    var lastUpdated: Long = 0L
    var isMiscError: Boolean = false

    //aggregated event data from first ticket or forward entries
    val event: Event?
        get() {
            return ticketsList?.firstOrNull()?.event ?: ticketForwards?.firstOrNull()?.event
        }

    fun toPublisherAdRequestTarget(): PublisherAdRequestTarget {
        // The key is "gamePk" unless the event is flagged non-game, including when no event
        // exists. Access comes from the first ticket only.
        val eventType = if (event?.nonGame == true) "eventId" else "gamePk"

        return PublisherAdRequestTarget(
                eventType,
                event?.venueId,
                event?.gamePk,
                ticketsList?.firstOrNull()?.access
        )
    }
}
