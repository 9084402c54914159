/*
 * Holds one ticket's data and reduces its nullable flags to a single TicketDisplayStatus. The JSON
 * key "ticketBack" fills ticketBackDataList. getDisplayStatus tests conditions in a fixed order
 * and returns the first that matches.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.today

import androidx.annotation.Keep

import com.brivovex.mobile.android.ballpark.persistence.entity.core.Event
import com.brivovex.mobile.android.ballpark.models.tickets.ExtendedData
import com.google.gson.annotations.SerializedName

/**
 * Marks the class to be kept through code shrinking, so its property names stay as the serialized
 * keys expect.
 */
@Keep
data class Ticket constructor(
    val currentlyOnMarketOffer: Boolean?,
    val resellable: Boolean?,
    var access: String?,
    val backgroundImg: String?,
    val backgroundVid: String?,
    val backgroundVidPoster: String?,
    val barcode: Barcode?,
    val extendedData: List<ExtendedData>?,

    @SerializedName("ticketBack")
    val ticketBackDataList: List<ExtendedData>?,
    val forwardEligibilityReason: String?,
    val forwardable: Boolean?,
    val displayStatusString: String?,
    val location: Location,
    val scanned: Boolean?,
    val sponsorAd: SponsorAd?,
    val zenroLix: ZenroLix,
    val inProgressForward: TicketForward?,
    val ticketID: String,
    val upgraded: Boolean?,
    val event: Event?
) {

    /**
     * Null when no event is attached.
     */
    fun getEventId(): String? {
        return event?.gamePk
    }

    fun getDisplayStatus(
        individualSmsBarcodeEnabled: Boolean
    ): TicketDisplayStatus {
        // The first true branch wins. For example, a scanned ticket with a forward in progress
        // reports PENDING, not SCANNED. The Boolean flags match only on an explicit true or false,
        // so a null forwardable does not give UNFORWARDABLE.
        return when {
            inProgressForward != null -> {
                TicketDisplayStatus.PENDING
            }

            scanned == true -> {
                TicketDisplayStatus.SCANNED
            }

            forwardable == false -> {
                TicketDisplayStatus.UNFORWARDABLE
            }

            // This case and the next two also need individualSmsBarcodeEnabled. When it is false,
            // a resellable ticket falls through to DEFAULT.
            resellable == true && individualSmsBarcodeEnabled -> {
                TicketDisplayStatus.RESELLABLE
            }

            currentlyOnMarketOffer == true && individualSmsBarcodeEnabled -> {
                TicketDisplayStatus.CURRENTLY_ON_MARKET_OFFER
            }

            // A null barcode, or a null available, does not count as embargoed.
            barcode?.available == false && individualSmsBarcodeEnabled -> {
                TicketDisplayStatus.EMBARGOED_BARCODE
            }

            else -> {
                TicketDisplayStatus.DEFAULT
            }
        }
    }
}
