/*
 * Declares the contract a host supplies to the presence SDK: one optional callback for
 * action-button presses and one required source of custom modules per order. The nested data
 * classes describe what the SDK hands over: an order, its tickets, their fees and delivery, and
 * the venue location. The location is the only Parcelable type, so it alone can travel through a
 * Bundle or Intent.
 */
package com.dranotix.presencesdk

import android.os.Parcelable
import androidx.lifecycle.LiveData
import com.dranotix.presencesdk.event_tickets.PSDKModule
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody
import kotlinx.parcelize.Parcelize

interface PresenceModuleDelegate {
    /**
     * The default empty body lets implementers ignore button presses entirely and override only
     * when they need them.
     */
    fun userDidPressActionButton(
        buttonTitle: String,
        callbackValue: String,
        eventOrders: PresenceEventOrders
    ) {/* do nothing */}

    /**
     * As the only abstract member, every implementer must provide it; returning LiveData lets the
     * module list change later and reach observers without another call.
     */
    fun getCustomModulesLiveData(presenceOrder: PresenceOrder): LiveData<List<PSDKModule>>

    data class PresenceOrder(
        val eventId: String,
        val venueId: String,
        val orderInfo: OrderInfo,
        val tickets: List<PresenceTicket>
    )

    /**
     * Apart from the four Boolean flags, every field is nullable, so readers must handle null for
     * each.
     */
    data class PresenceTicket(
        val identifier: String?,
        val eventIdentifier: String?,
        val externalEventIdentifier: String?,
        val eventName: String?,
        val eventCode: String?,
        val paramRef: String?,
        val ticketType: String?,
        val ticketDescription: String?,
        val isHostTicket: Boolean,
        val isStreamingTicket: Boolean,
        val isThirdPartyResale : Boolean,
        val ticketTextLines: List<String>?,
        val termsAndConditions: String?,
        val hostBranding: TmxEventTicketsResponseBody.HostBranding?,
        val vipColor: String?,
        val vipText: String?,
        val entryGate: String?,
        val sectionName: String?,
        val rowName: String?,
        val seatName: String?,
        val seatType: String?,
        val seatFrom: String?,
        val seatThru: String?,
        val deliveryInfo: PresenceDelivery?,
        val deliveryServiceType: String?,
        val barcodeRenderStatus: String?,
        val transferAvailabilityStatus: String?,
        val resaleAvailabilityStatus: String?,
        val orderIdentifier: String?,
        val isOrdersApi: Boolean,
        val orderStatus: String?,
        val purchaseDate: String?,
        val ticketFees: List<PresenceTicketFee>?,
        val originalTicketPrice: Double?
    )

    data class PresenceTicketFee(
        val feeDescription: String?,
        val type: String?,
        val amount: Double?,
        val currency: String?
    )

    /**
     * Only source is non-null; other delivery details may be absent.
     */
    data class PresenceDelivery(
        val status: String?,
        val source: DeliverySource,
        val deliveryDate: String?,
        val segmentType: String?,
        val descriptionLine1: String?,
        val descriptionLine2: String?,
        val descriptionLine3: String?,
        val displayMessage: String?
    )

    /**
     * Adding a constant breaks exhaustive when expressions over this enum until they handle it.
     */
    enum class DeliverySource {
        FLASH,
        UPS,
        WILLCALL,
        MOBILETRANSFER,
        UNKNOWN
    }

    /**
     * Both plain identifiers are required, while the encoded identifier and location may be null.
     */
    data class OrderInfo(
        val orderIdentifier: String,
        val displayableOrderIdentifier: String,
        val encodedOrderIdentifier: String?,
        val latLng: LatLng?
    )

    @Parcelize
    data class LatLng(
        val latitude: Float,
        val longitude: Float
    ) : Parcelable
}
