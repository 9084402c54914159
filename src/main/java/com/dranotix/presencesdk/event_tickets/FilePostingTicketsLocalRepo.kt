/*
 * Stores a list of posting items for one event in local storage, under a file name built only from
 * the event id.
 */
package com.dranotix.presencesdk.event_tickets

import com.dranotix.presencesdk.datastore.TmxListDataStorage
import com.dranotix.presencesdk.resale.TmxPostingDetailsResponseBody

class FilePostingTicketsLocalRepo(private val postingStorage: TmxListDataStorage<TmxPostingDetailsResponseBody.TmxPostingItem>) :
    PostingLocalRepository {
    override suspend fun persistTickets(tickets: List<TmxPostingDetailsResponseBody.TmxPostingItem>, eventId: String) {
        // The name depends on eventId alone, so every call for the same event targets one file;
        // for example, E1 gives E1_archtics_postingdetails.ser.
        val fileName = "${eventId}_archtics_postingdetails.ser"
        postingStorage.storeLatestDataToLocalFile(tickets, fileName)
    }
}
