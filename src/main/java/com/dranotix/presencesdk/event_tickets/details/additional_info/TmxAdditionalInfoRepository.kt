package com.dranotix.presencesdk.event_tickets.details.additional_info

import com.dranotix.presencesdk.eventlist.TmxEventListModel
import com.dranotix.presencesdk.util.Either

import x10.f_2
import x10.s_2
import x10.t_2

/**
 * Wraps the service call so any exception becomes an Either.Error instead of propagating to the
 * caller.
 */
internal class TmxAdditionalInfoRepository(private val service: Service)
    : AdditionalInfoRepository {

    override suspend fun fetch(
        eventInfo: TmxEventListModel.EventInfo,
        ticketIds: List<String>
    ): Either<String, List<AdditionalInfoResponseBody>> {
        return try {
            // Ticket ids are sent as one string. joinToString() uses ", ", so ["a", "b"] becomes
            // "a, b".
            Either.Data(
                service.getAdditionalInfo(
                    eventInfo.mEventId ?: "",
                    ticketIds.joinToString()
                )
            )
        } catch (e: Exception) {
            Either.Error("")
        }
    }

    internal interface Service {
        @f_2("events/securetickets/{eventId}/info.json")
        suspend fun getAdditionalInfo(
            @s_2("eventId") eventId: String,
            @t_2("ticketIds[]") ticketIds: String
        ): List<AdditionalInfoResponseBody>
    }
}
