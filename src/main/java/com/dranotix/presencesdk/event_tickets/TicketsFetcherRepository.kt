/*
 * Declares the internal contract for the remote ticket call and a factory that picks its
 * implementation. Host events get a host-service repository whose variant depends on region, and
 * all other events get the Archtics one. Each implementation is backed by its own
 * Retrofit-generated Service.
 */
package com.dranotix.presencesdk.event_tickets

import com.dranotix.presencesdk.eventlist.TmxEventListModel
import com.dranotix.presencesdk.login.ConfigManager
import com.dranotix.presencesdk.util.Either
import kotlinx.coroutines.CoroutineScope
import retrofit2.Retrofit

internal interface TicketsFetcherRepository {
    /**
     * isNfcSupported defaults to false, while the caller must always supply a CoroutineScope.
     */
    suspend fun fetchTickets(
        eventInfo: TmxEventListModel.EventInfo,
        isNfcSupported: Boolean = false,
        coroutineScope: CoroutineScope
    ): Either<String, TmxEventTicketsResponseBody>

    class Factory(private val configManager: ConfigManager) {

        fun create(eventInfo: TmxEventListModel.EventInfo, retrofit: Retrofit) =
            when {
                eventInfo.mIsHostEvent -> {
                    createHostRepository(retrofit)
                }
                else -> {
                    createArchticsRepository(retrofit)
                }
            }

        private fun createArchticsRepository(retrofit: Retrofit): TicketsFetcherRepository {
            val service =
                retrofit.create(ArchticsTicketsFetcherRepository.Service::class.java)
            return ArchticsTicketsFetcherRepository(service)
        }

        private fun createHostRepository(retrofit: Retrofit): TicketsFetcherRepository {
            val service = retrofit.create(HostTicketsFetcherRepository.Service::class.java)
            // US and Canada configurations use the one-by-one repository; every other region uses
            // the plain host repository, and both run over the same service.
            return if (configManager.isUS() || configManager.isCanada()) {
                OneByOneHostTicketsFetcherRepo(service)
            } else {
                HostTicketsFetcherRepository(service)
            }
        }
    }
}
