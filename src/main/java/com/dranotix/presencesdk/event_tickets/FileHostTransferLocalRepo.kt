/*
 * Persists an event's transfer detail items through TmxListDataStorage into a file named after the
 * event id.
 */
package com.dranotix.presencesdk.event_tickets

import com.dranotix.presencesdk.datastore.TmxListDataStorage
import com.dranotix.presencesdk.transfer.TmxTransferDetailsResponseBody

internal class FileHostTransferLocalRepo(
    private val listDataStorage: TmxListDataStorage<TmxTransferDetailsResponseBody.TmxTransferDetailItem>
) : TransferLocalRepository {

    override suspend fun persistTickets(
        tickets: List<TmxTransferDetailsResponseBody.TmxTransferDetailItem>,
        eventId: String
    ) {
        // For event id 123 the name is 123_host_transferdetails.ser, which keeps it apart from the
        // Archtics variant's file.
        val filePath = "%s_%s%s".format(eventId, "host_transferdetails", ".ser")
        listDataStorage.storeLatestDataToLocalFile(tickets, filePath)
    }
}
