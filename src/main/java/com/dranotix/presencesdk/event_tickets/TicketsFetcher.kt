/*
 * Defines how an event's tickets are loaded into a single Response, and a factory that builds the
 * right fetcher for an event. Factory.create first builds the shared pieces: the remote tickets
 * repository, the transfer service, file-backed local ticket storage, the mappers and the
 * secure-entry clock. It then branches once on eventInfo.mIsHostEvent. Host events get a
 * HostTicketsFetcher with a host transfer repository. All other events get an
 * ArchticsTicketsFetcher, which also receives a postings repository, the stored Archtics member
 * info and the ConfigManager. The remote repository is chosen from the same flag, so its kind
 * always matches the fetcher built around it.
 */
package com.dranotix.presencesdk.event_tickets

import android.content.Context
import com.dranotix.presencesdk.datastore.TmxListDataStorage
import com.dranotix.presencesdk.eventlist.TmxEventListModel
import com.dranotix.presencesdk.login.ConfigManager
import com.dranotix.presencesdk.login.TMLoginApi
import com.dranotix.presencesdk.login.UserInfoManager
import com.dranotix.presencesdk.util.CommonUtils
import com.dranotix.presencesdk.util.Either
import retrofit2.Retrofit
import secureentry.EntryClock

interface TicketsFetcher{
    /**
     * Results come back as an Either: a String on failure or a Response on success, with
     * isNfcSupported supplied by the caller.
     */
    suspend fun fetchTickets(eventInfo: TmxEventListModel.EventInfo, isNfcSupported: Boolean): Either<String, Response>

    /**
     * Every field is nullable and defaults to null, so a fetcher may fill only some of them (for
     * example eventInfo and ticketInfoList alone), and callers must null-check each list and
     * ticketToSelect.
     */
    data class Response(
        val eventInfo: TmxEventListModel.EventInfo? = null,
        val ticketInfoList: List<TmxEventTicketsResponseBody.EventTicket>? = null,
        val resealableTickets: List<TmxEventTicketsResponseBody.EventTicket>? = null,
        val transferableTickets: List<TmxEventTicketsResponseBody.EventTicket>? = null,
        val ticketToSelect: TmxEventTicketsResponseBody.EventTicket? = null
    )

    /**
     * Pairs the tickets that can be posted with those that can be transferred; unlike Response,
     * both lists default to empty rather than null.
     */
    data class PostingTransferTickets(
        val postingTickets: List<TmxEventTicketsResponseBody.EventTicket> = emptyList(),
        val transferTickets: List<TmxEventTicketsResponseBody.EventTicket> = emptyList()
    )

    companion object {
        // It sits on the interface's companion, so it is read as TicketsFetcher.ticketInfoListName
        // without any instance.
        val ticketInfoListName: String = "ticketInfoList"
    }

    /**
     * The same ConfigManager is used both to pick the remote repository and, for Archtics events,
     * inside the fetcher itself.
     */
    class Factory(private val configManager: ConfigManager) {

        fun create(
            eventInfo: TmxEventListModel.EventInfo,
            retrofit: Retrofit,
            context: Context,
            eventDescription: String
        ): TicketsFetcher {
            // The repository factory branches on the same mIsHostEvent flag as the when below, so
            // a host fetcher always gets a host repository and an Archtics fetcher an Archtics
            // one.
            val ticketsFetcherRepository = TicketsFetcherRepository.Factory(configManager).create(eventInfo, retrofit)
            // One Retrofit-generated Service backs both transfer repositories; only the wrapper
            // built around it differs per branch.
            val transferService: TicketTransferRepository.Service = retrofit.create(TicketTransferRepository.Service::class.java)
            // The storage is typed to EventTicket, so the local repository built on it reads and
            // writes lists of tickets.
            val eventTicketStorage =
                TmxListDataStorage(
                    context,
                    TmxEventTicketsResponseBody.EventTicket::class.java
                )
            // This one local repository instance is passed to whichever fetcher is built.
            val ticketsLocalRepository = FileTicketsLocalRepository(eventTicketStorage)
            val ticketTransferMapper = TicketTransferMapper()
            val eventTicketMapper = EventTicketMapper()
            val voidTicketMapper = VoidTicketMapper()
            val availablePostingTransferMapper = AvailablePostingTransferMapper()
            val secureEntryClock = CommonUtils.getSecureEntryClock(context)
            // Both helpers are bound to this eventInfo and are passed only to the host fetcher
            // below.
            val encodedOrderSetter = HostEncodedOrderSetter(eventInfo)
            val voidedOrderAdder = HostVoidedOrderAdder(eventInfo, voidTicketMapper)

            // Exactly one branch runs: mIsHostEvent true yields a host fetcher, and false yields
            // an Archtics fetcher.
            return when {
                eventInfo.mIsHostEvent -> {
                    createHostFetcher(
                        ticketsFetcherRepository,
                        transferService,
                        ticketsLocalRepository,
                        eventTicketMapper,
                        availablePostingTransferMapper,
                        secureEntryClock,
                        eventDescription,
                        encodedOrderSetter,
                        voidedOrderAdder
                    )
                }
                else -> {
                    createArchticsFetcher(
                        ticketsFetcherRepository,
                        transferService,
                        ticketsLocalRepository,
                        ticketTransferMapper,
                        eventTicketMapper,
                        voidTicketMapper,
                        availablePostingTransferMapper,
                        secureEntryClock,
                        eventDescription,
                        context,
                        retrofit
                    )
                }
            }
        }

        /**
         * Wraps the transfer service in the host transfer repository and assembles a
         * HostTicketsFetcher; this path needs no postings repository and no user info.
         */
        private fun createHostFetcher(
            ticketsFetcherRepository: TicketsFetcherRepository,
            transferService: TicketTransferRepository.Service,
            ticketsLocalRepository: TicketsLocalRepository,
            eventTicketMapper: EventTicketMapper,
            availablePostingTransferMapper: AvailablePostingTransferMapper,
            secureEntryClock: EntryClock,
            eventDescription: String,
            encodedOrderSetter: EncodedOrderSetter,
            voidedOrderAdder: VoidedOrderAdder
        ): TicketsFetcher {
            val transferRepository = TmxHostTicketTransferRepository(transferService)
            return HostTicketsFetcher(
                ticketsFetcherRepository,
                transferRepository,
                ticketsLocalRepository,
                eventTicketMapper,
                availablePostingTransferMapper,
                secureEntryClock,
                eventDescription,
                encodedOrderSetter,
                voidedOrderAdder
            )
        }

        /**
         * Adds the Archtics-only pieces: a postings repository over its own Retrofit service, a
         * posting mapper and the stored member info.
         */
        private fun createArchticsFetcher(
            ticketsFetcherRepository: TicketsFetcherRepository,
            transferService: TicketTransferRepository.Service,
            ticketsLocalRepository: TicketsLocalRepository,
            ticketTransferMapper: TicketTransferMapper,
            eventTicketMapper: EventTicketMapper,
            voidTicketMapper: VoidTicketMapper,
            availablePostingTransferMapper: AvailablePostingTransferMapper,
            secureEntryClock: EntryClock,
            eventDescription: String,
            context: Context,
            retrofit: Retrofit
        ): TicketsFetcher {
            val transferRepository = TmxArchticsTicketTransferRepository(transferService)
            val postingTicketsService = retrofit.create(TmxTicketPostingsRepository.Service::class.java)
            val postingRepository = TmxTicketPostingsRepository(postingTicketsService)
            val ticketPostingMapper = TicketPostingMapper()
            // Member info is read from storage once, when the fetcher is created, for the ARCHTICS
            // backend and handed to the fetcher as returned.
            val tmUserInfo = UserInfoManager.getInstance(context).getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS)
            return ArchticsTicketsFetcher(
                ticketsFetcherRepository,
                postingRepository,
                transferRepository,
                ticketsLocalRepository,
                ticketTransferMapper,
                ticketPostingMapper,
                eventTicketMapper,
                voidTicketMapper,
                availablePostingTransferMapper,
                secureEntryClock,
                tmUserInfo,
                eventDescription,
                configManager
            )
        }
    }

}
