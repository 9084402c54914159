/*
 * Builds the ticket list for one event from several sources and stores it locally before returning
 * it. fetchTickets starts concurrent async requests in its own scope: event tickets always, and
 * postings and transfers only when the marketplace checks and member permissions allow. Once all
 * are awaited, failed results become empty lists, and posting and transfer tickets are mapped and
 * placed ahead of the event tickets. The combined list is mapped, persisted, then reloaded from
 * the local repository, and the reloaded list is what the response carries. An empty reload yields
 * an error with an empty message.
 */
package com.dranotix.presencesdk.event_tickets

import com.dranotix.presencesdk.eventlist.TmxEventListModel
import com.dranotix.presencesdk.login.ConfigManager
import com.dranotix.presencesdk.login.UserInfoManager
import com.dranotix.presencesdk.resale.TmxPostingDetailsResponseBody
import com.dranotix.presencesdk.transfer.TmxTransferDetailsResponseBody
import com.dranotix.presencesdk.util.Either
import com.dranotix.presencesdk.util.isNativePostingEnabledInCurrentMarketPlace
import com.dranotix.presencesdk.util.isNativeTransferEnabledInCurrentMarketPlace
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import secureentry.EntryClock

internal class ArchticsTicketsFetcher(
    private val ticketsFetcherRepository: TicketsFetcherRepository,
    private val postingsRepository: TicketPostingsRepository,
    private val transferRepository: TicketTransferRepository<String>,
    private val ticketsLocalRepository: TicketsLocalRepository,
    private val ticketTransferMapper: TicketTransferMapper,
    private val ticketPostingMapper: TicketPostingMapper,
    private val eventTicketMapper: EventTicketMapper,
    private val voidMapper: VoidTicketMapper,
    private val availablePostingTransferMapper: AvailablePostingTransferMapper,
    private val secureEntryClock: EntryClock,
    private val archticsMember: UserInfoManager.MemberInfo?,
    private val eventDescription: String,
    private val configManager: ConfigManager
): TicketsFetcher {

    internal suspend fun fetchPostingTicketsDeferred(eventId: String, coroutineScope: CoroutineScope): Deferred<Either<String, List<TmxPostingDetailsResponseBody.TmxPostingItem>>>? {
        // Postings are requested only when a member exists and canResell returns true; otherwise
        // null is returned so the caller skips the await. A null payload becomes an empty list.
        return if (archticsMember?.canResell() == true) {
            coroutineScope.async {
                postingsRepository.fetchPostingTickets(eventId).wrap({ Either.Error(it) }, { Either.Data(it ?: emptyList()) })
            }
        } else null
    }

    internal suspend fun fetchEventTicketsDeferred(eventInfo: TmxEventListModel.EventInfo, coroutineScope: CoroutineScope): Deferred<Either<String, TmxEventTicketsResponseBody>> {
       return coroutineScope.async {
            // Passing this makes the repository's work run as children of this async block.
            ticketsFetcherRepository.fetchTickets(eventInfo, coroutineScope = this).wrap({ Either.Error(it) }, { responseBody ->
                if (responseBody.hasRotatingEntryTicket()) {
                    // The clock is synced only when the response contains a rotating entry ticket.
                    secureEntryClock.syncTime()
                }

                responseBody.tickets?.let { tickets ->
                    eventInfo.mTicketCount = tickets.size
                    val filteredTickets = tickets.toMutableList()
                    // Walking indices in reverse lets removeAt drop items without shifting indexes
                    // still to visit; removing index 3 of 5 leaves indexes 0 to 2 unchanged.
                    for (index in filteredTickets.indices.reversed()) {
                        val ticket = filteredTickets[index]
                        val postingStatus = ticket.mPostingStatus
                        // Without a member, tickets with any of these four posting statuses are
                        // dropped, and continue skips the transfer check for the removed ticket.
                        if ((archticsMember == null) && (
                                    postingStatus == "POSTED" ||
                                            postingStatus == "PENDING POSTED" ||
                                            postingStatus == "PENDING CANCELED" ||
                                            postingStatus == "SOLD")) {
                            filteredTickets.removeAt(index)
                            continue
                        }
                        val transferStatus = ticket.mTransferStatus
                        // A pending transfer is kept with mTransferSentCount set to 1 when
                        // mUseTmtt is true, and removed otherwise.
                        if (transferStatus == "TRANSFER PENDING") {
                            if (eventInfo.mUseTmtt) {
                                ticket.mTransferSentCount = 1
                            } else {
                                filteredTickets.removeAt(index)
                            }
                        }
                    }
                    // The response now holds the filtered copy in place of the original list.
                    responseBody.tickets = filteredTickets
                }
                responseBody.voidedOrders?.let { voidedOrders ->
                    if (voidedOrders.isNotEmpty()) {
                        if (responseBody.tickets != null) {
                            // All voided orders collapse into one ticket via voidMapper, placed at
                            // index 0 ahead of the remaining tickets.
                            responseBody.tickets?.add(0, voidMapper.map(voidedOrders, eventInfo))
                        } else {
                            responseBody.tickets = listOf(voidMapper.map(voidedOrders, eventInfo))
                        }
                    }
                }

                // Once the repository succeeds the result is always Data; a failure passes through
                // the first wrap lambda as Error.
                Either.Data(responseBody)
            })
        }
    }

    private suspend fun fetchTransferTicketsDeferred(eventInfo: TmxEventListModel.EventInfo, eventId: String, coroutineScope: CoroutineScope): Deferred<Either<String, List<TmxTransferDetailsResponseBody.TmxTransferDetailItem>>>? {
        return if (archticsMember?.canTransfer() == true) {
            // Transfers are fetched only for a member with canTransfer true on an event where
            // mUseTmtt is false; both other branches return null.
            if (!eventInfo.mUseTmtt) {
                coroutineScope.async {
                    transferRepository.fetchTransferTickets(eventId).wrap({ Either.Error(it) }, { Either.Data(it ?: emptyList()) })
                }
            } else {
                null
            }
        } else {
            null
        }
    }

    private suspend fun loadLocalTicketsDeferred(eventInfo: TmxEventListModel.EventInfo, memberId: String, ticketType: String, coroutineScope: CoroutineScope): Deferred<List<TmxEventTicketsResponseBody.EventTicket>> {
        return coroutineScope.async {
            // Uses the same empty string argument that persistFetchedTickets passes, with the same
            // member id and ticket type.
            ticketsLocalRepository.loadTickets(eventInfo, "", memberId, ticketType)
        }
    }

    private suspend fun persistFetchedTickets(ticketList: List<TmxEventTicketsResponseBody.EventTicket>?, eventInfo: TmxEventListModel.EventInfo, memberId: String, ticketType: String) {
        // A null or empty list persists nothing and leaves local storage untouched.
        if (!ticketList.isNullOrEmpty()) {
            ticketsLocalRepository.persistTickets(eventInfo, ticketList, "", memberId, ticketType)
        }
    }

    override suspend fun fetchTickets(
        eventInfo: TmxEventListModel.EventInfo,
        isNfcSupported: Boolean
    ): Either<String, TicketsFetcher.Response> = withContext(Dispatchers.Default)  {

        // A missing event id becomes an empty string for the posting and transfer requests.
        val eventId = eventInfo.mEventId ?: ""

        // All three deferreds start before any await, so the requests run concurrently.
        val eventTicketsDeferred = fetchEventTicketsDeferred(eventInfo, coroutineScope = this)
        val postingTicketsDeferred =
            if (isNativePostingEnabledInCurrentMarketPlace(configManager, eventInfo)) {
                fetchPostingTicketsDeferred(eventId, coroutineScope = this)
            } else {
                null
            }
        val transferTicketsDeferred =
            if (isNativeTransferEnabledInCurrentMarketPlace(configManager, eventInfo)) {
                fetchTransferTicketsDeferred(eventInfo, eventId, coroutineScope = this)
            } else {
                null
            }

         val eventTicketsResult = eventTicketsDeferred.await()
         val postingTicketsResult = postingTicketsDeferred?.await()
         val transferTicketsResult = transferTicketsDeferred?.await()

         // An Error from any source is discarded and treated as an empty list, so fetchTickets
         // reports an error only when the local reload is empty.
         val eventTickets: List<TmxEventTicketsResponseBody.EventTicket> =
             (eventTicketsResult as? Either.Data)?.d?.tickets ?: emptyList()
         val postingTickets: List<TmxEventTicketsResponseBody.EventTicket> =
             (postingTicketsResult as? Either.Data)?.d?.let { ticketPostingMapper.map(it) } ?: emptyList()
         val transferTickets: List<TmxEventTicketsResponseBody.EventTicket> =
             (transferTicketsResult as? Either.Data)?.d?.let { ticketTransferMapper.map(eventInfo, it) } ?: emptyList()

        // Posting and transfer tickets are inserted at the front of the event tickets
        val chainedList: MutableList<TmxEventTicketsResponseBody.EventTicket> = eventTickets.toMutableList()
        // Inserting each at index 0 reverses order: postings [A, B] ahead of event tickets [E]
        // give [B, A, E].
        for (ticket in postingTickets.toMutableList()) {
            chainedList.add(0, ticket)
        }

        // Transfers are inserted the same way and so end up before postings, e.g. [T2, T1, B, A,
        // E].
        for (ticket in transferTickets.toMutableList()) {
            chainedList.add(0, ticket)
        }

        // The return value of this call is not used.
        eventTicketMapper.map(chainedList, eventInfo, eventDescription)

        // Without a member, an empty local id is used for both persisting and loading.
        val archticsMemberId = archticsMember?.localId ?: ""
        persistFetchedTickets(chainedList, eventInfo, archticsMemberId, TicketsFetcher.ticketInfoListName)
        // The returned list comes from local storage, not directly from the fetched chainedList.
        val ticketList = loadLocalTicketsDeferred(eventInfo, archticsMemberId, TicketsFetcher.ticketInfoListName, this).await()
        return@withContext if (!ticketList.isNullOrEmpty()) {
            // Splits the reloaded tickets into available posting and transfer tickets for the
            // response.
            val availableTickets = availablePostingTransferMapper.getAvailablePostingTransferTickets(ticketList)
            Either.Data(TicketsFetcher.Response(eventInfo, ticketList, availableTickets.postingTickets, availableTickets.transferTickets))
        } else {
            // An empty reload is reported as an Error carrying an empty message.
            Either.Error("")
        }
    }

}
