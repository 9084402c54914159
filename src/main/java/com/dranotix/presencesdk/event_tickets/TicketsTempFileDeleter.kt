/*
 * Adapts the synchronous TmxListDataStorage.deleteFile to the suspending FileDeleter contract,
 * deleting on the calling thread and resuming with Unit right after.
 */
package com.dranotix.presencesdk.event_tickets

import com.dranotix.presencesdk.datastore.TmxListDataStorage
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class TicketsTempFileDeleter(private val listDataStorage: TmxListDataStorage<TmxEventTicketsResponseBody.EventTicket>) : FileDeleter {
    override suspend fun deleteFile(fileName: String) = suspendCoroutine<Unit> { continuation ->
        listDataStorage.deleteFile(fileName)
        continuation.resume(Unit)
    }
}
