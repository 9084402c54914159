package com.dranotix.presencesdk.event_tickets.details.additional_info

import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.presencesdk.eventlist.TmxEventListModel
import com.dranotix.presencesdk.util.Either
import com.google.gson.annotations.SerializedName

/** A ticket's additional info from the info endpoint: its price code and price. */
data class AdditionalInfoResponseBody(
    @SerializedName("ticketId") val ticketId: String?,
    @SerializedName("priceCode") val priceCode: String?,
    @SerializedName("priceCodeDescription") val priceCodeDescription: String?,
    @SerializedName("price") val price: Double?,
    @SerializedName("currency") val currency: String?
)

/** Fetches the additional info of the tickets with these ids. */
interface AdditionalInfoRepository {
    suspend fun fetch(eventInfo: TmxEventListModel.EventInfo, ticketIds: List<String>): Either<String, List<AdditionalInfoResponseBody>>
}

/** Merges the additional info of the tickets into a tickets answer. */
internal interface AdditionalInfoFetcherInterface {
    suspend fun fetchAdditionalInfo(
        eventsResponseBody: TmxEventTicketsResponseBody,
        eventInfo: TmxEventListModel.EventInfo,
        ticketIds: List<String>
    ): Either<String, AdditionalInfoWithOrderId>
}

/** A tickets answer with its additional info merged, and the order it belongs to. */
data class AdditionalInfoWithOrderId(val responseBody: TmxEventTicketsResponseBody?, val orderId: String)

/**
 * Merges additional info into a tickets answer: each ticket gets the price code (and the price and
 * currency, where the ticket has none) of the info entry with its ticket id.
 */
class EventTicketsAdditionalInfo private constructor(val responseBody: TmxEventTicketsResponseBody?) {

    class Builder(private val responseBody: TmxEventTicketsResponseBody?) {
        private var priceCodes: List<AdditionalInfoResponseBody> = emptyList()

        fun setPriceCodes(priceCodes: List<AdditionalInfoResponseBody>?) = apply {
            this.priceCodes = priceCodes ?: emptyList()
        }

        fun build(): EventTicketsAdditionalInfo {
            val byTicketId = priceCodes.filter { it.ticketId != null }.associateBy { it.ticketId }
            responseBody?.tickets?.forEach { ticket ->
                val info = byTicketId[ticket.mTicketId] ?: return@forEach
                ticket.mPriceCode = info.priceCode
                ticket.mPriceCodeDescription = info.priceCodeDescription
                if (ticket.mTicketPrice <= 0.0 && info.price != null) ticket.mTicketPrice = info.price
                if (ticket.mCurrency.isNullOrEmpty()) ticket.mCurrency = info.currency
            }
            return EventTicketsAdditionalInfo(responseBody)
        }
    }
}
