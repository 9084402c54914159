/*
 * Reads and writes an event's ticket lists in local files through a shared storage object.
 * loadTickets and persistTickets both build the file name with buildFileName from the same four
 * inputs, so a save and a later load with equal arguments use the same file.
 */
package com.dranotix.presencesdk.event_tickets

import com.dranotix.presencesdk.datastore.TmxListDataStorage
import com.dranotix.presencesdk.eventlist.TmxEventListModel

class FileTicketsLocalRepository(private val ticketStorage: TmxListDataStorage<TmxEventTicketsResponseBody.EventTicket>) :
    TicketsLocalRepository {
    private fun buildFileName(
        eventInfo: TmxEventListModel.EventInfo,
        orderId: String,
        memberId: String,
        ticketType: String
    ): String {
        // Host events always use the name host, whatever memberId is passed; otherwise dots become
        // dashes, so a.b gives a-b.
        val memberName =
            if (eventInfo.mIsHostEvent) "host" else memberId.replace(".", "-")
        val orderIdPart = orderId.replace("/", "-")
        // Only a series child with a non-blank tapEventId adds a dash-prefixed suffix; otherwise
        // this part is empty.
        val tapEventIdSuffix =
            if (eventInfo.isSeriesChild() && !eventInfo.tapEventId.isNullOrBlank()) "-${eventInfo.tapEventId}" else ""
        // For example, member m.1, event E, order 1/2, no suffix and type T give
        // m-1_E_1-2__T_.ser, with a double underscore where the suffix is empty.
        return "${memberName}_${eventInfo.mEventId}_${orderIdPart}_${tapEventIdSuffix}_${ticketType}_.ser"
    }

    override suspend fun loadTickets(
        eventInfo: TmxEventListModel.EventInfo,
        orderId: String,
        memberId: String,
        ticketType: String
    ): List<TmxEventTicketsResponseBody.EventTicket> {
        val fileName = buildFileName(eventInfo, orderId, memberId, ticketType)
        return ticketStorage.getLatestKnownDataFromLocalFile(fileName)
    }

    override suspend fun persistTickets(
        eventInfo: TmxEventListModel.EventInfo,
        tickets: List<TmxEventTicketsResponseBody.EventTicket>,
        orderId: String,
        memberId: String,
        ticketType: String
    ): Boolean {
        val fileName = buildFileName(eventInfo, orderId, memberId, ticketType)
        return ticketStorage.storeLatestDataToLocalFile(tickets, fileName)
    }
}
