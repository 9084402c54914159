package com.dranotix.presencesdk.util

import android.content.Context
import com.dranotix.presencesdk.datastore.TmxListDataStorage
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody

/**
 * Hands ticket lists between the SDK's screens through files: a screen stores the list and passes
 * only the file name on.
 */
object PresenceSdkFileUtils {
    @JvmStatic
    fun storeTicketList(context: Context, tickets: List<TmxEventTicketsResponseBody.EventTicket>?, fileName: String): Boolean =
        TmxListDataStorage(context, TmxEventTicketsResponseBody.EventTicket::class.java)
            .storeLatestDataToLocalFile(tickets, fileName)

    /** The list stored under the name; empty when there is none. */
    @JvmStatic
    fun retrieveTicketList(context: Context, fileName: String?): List<TmxEventTicketsResponseBody.EventTicket> =
        TmxListDataStorage(context, TmxEventTicketsResponseBody.EventTicket::class.java)
            .getLatestKnownDataFromLocalFile(fileName)
}
