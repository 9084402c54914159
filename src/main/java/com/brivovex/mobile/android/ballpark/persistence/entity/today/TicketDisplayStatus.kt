/*
 * Lists the states a ticket can show, and maps each one to an action label and an optional status
 * icon. Ticket.getDisplayStatus returns every state except ACCEPTED and ACCEPTED_NO_RECALL. Both
 * lookups are exhaustive whens, so a new constant falls into their else branches unless it is
 * listed.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.today

import androidx.annotation.Keep

import com.brivovex.mobile.android.ballpark.BallparkApplication
import com.brivovex.mobile.android.ballpark.R

@Keep
enum class TicketDisplayStatus {
    EMBARGOED_BARCODE,
    RESELLABLE,
    CURRENTLY_ON_MARKET_OFFER,
    ACCEPTED,
    ACCEPTED_NO_RECALL,

    DEFAULT,
    PENDING,
    SCANNED,
    UNFORWARDABLE;

    // String resource ids of the action label
    fun getActionText(): String {
        // Resolves the text through BallparkApplication.appContext on every call. Every state
        // except ACCEPTED and PENDING, including ACCEPTED_NO_RECALL, gets the forward label.
        return when (this) {
            ACCEPTED -> BallparkApplication.appContext.getString(R.string.ticket_action_accepted)
            PENDING -> BallparkApplication.appContext.getString(R.string.ticket_action_pending)
            else -> BallparkApplication.appContext.getString(R.string.ticket_action_forward)
        }
    }

    // Drawable resource ids of the status icon
    fun getImageResource(): Int? {
        // Returns null for DEFAULT and UNFORWARDABLE, so callers must handle the case of no icon.
        // ACCEPTED_NO_RECALL shares the accepted icon.
        return when (this) {
            EMBARGOED_BARCODE -> {
                R.drawable.ic_embargo
            }

            RESELLABLE -> {
                R.drawable.ic_ticket_sellable
            }

            CURRENTLY_ON_MARKET_OFFER -> {
                R.drawable.ic_ticket_listed_on_market
            }

            ACCEPTED, ACCEPTED_NO_RECALL -> {
                R.drawable.ic_forward_accepted
            }

            PENDING -> {
                R.drawable.ic_forward_pending
            }

            SCANNED -> {
                R.drawable.ic_ticket_scanned
            }

            else -> {
                null
            }
        }
    }
}
