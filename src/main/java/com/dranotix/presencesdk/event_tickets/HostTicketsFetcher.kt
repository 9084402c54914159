/*
 * Fetches an event's tickets from the remote repository, adjusts them, stores them locally and
 * answers with the list read back from local storage. fetchTickets runs on the IO dispatcher: it
 * awaits the remote fetch, maps the tickets, persists them under the first host order id, reloads
 * them, and splits the fetched list into resale and transfer groups. A failed remote fetch is
 * treated as an empty list, so the saved list then comes only from what local storage already
 * held. The remote step also changes eventInfo.mTicketCount and the response body before returning
 * it.
 */
package com.dranotix.presencesdk.event_tickets

import com.dranotix.presencesdk.eventlist.TmxEventListModel
import com.dranotix.presencesdk.util.Either
import kotlinx.coroutines.async
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import secureentry.EntryClock

internal class HostTicketsFetcher(
    private val ticketsFetcherRepository: TicketsFetcherRepository,
    private val transferRepository: TicketTransferRepository<MutableList<String>>,
    private val ticketsLocalRepository: TicketsLocalRepository,
    private val eventTicketMapper: EventTicketMapper,
    private val availablePostingTransferMapper: AvailablePostingTransferMapper,
    private val secureEntryClock: EntryClock,
    private val eventDescription: String,
    private val encodedOrderSetter: EncodedOrderSetter,
    private val voidedOrderAdder: VoidedOrderAdder
) : TicketsFetcher {

    private suspend fun fetchTicketsDeferred(
        eventInfo: TmxEventListModel.EventInfo,
        isNfcSupported: Boolean,
        scope: CoroutineScope
    ): Deferred<Either<String, TmxEventTicketsResponseBody>> =
        scope.async {
            // The first lambda turns a failure message into Either.Error; the second
            // post-processes a successful body and wraps it as Either.Data.
            ticketsFetcherRepository.fetchTickets(eventInfo, isNfcSupported, this).wrap(
                { Either.Error<String, TmxEventTicketsResponseBody>(it) }
            ) {
                // The entry clock is synced only when the response holds a rotating entry ticket.
                if (it.hasRotatingEntryTicket()) {
                    secureEntryClock.syncTime()
                }
                encodedOrderSetter.setEncodedOrderIdToHostOrderIfNeeded(it)

                // When mUseTmtt is false, pending transfers are removed; otherwise they are kept
                // and marked as sent.
                val isApiHitRequired = !eventInfo.mUseTmtt

                // The count is taken before filtering, so it includes pending transfers dropped
                // below: 5 tickets with 2 pending give mTicketCount 5 but a list of 3.
                it.tickets?.let { tickets ->
                    eventInfo.mTicketCount = tickets.size
                }

                if (isApiHitRequired) {
                    // Drop tickets whose transfer is still pending
                    it.tickets?.toMutableList()?.let { tickets ->
                        var index = tickets.size
                        // Walking backwards keeps removeAt from shifting the indices of tickets
                        // not yet visited.
                        while (--index >= 0) {
                            val ticket = tickets[index]
                            if (ticket.mTransferStatus == "TRANSFER PENDING") {
                                tickets.removeAt(index)
                            }
                        }
                        // The body now holds the filtered copy rather than the list it came with.
                        it.tickets = tickets
                    }
                } else {
                    // Keep pending transfers but mark them as sent
                    it.tickets?.forEach { ticket ->
                        if (ticket.mTransferStatus == "TRANSFER PENDING") {
                            ticket.mTransferSentCount = 1
                        }
                    }
                }
                // Runs after filtering, so it sees only the tickets that remain.
                voidedOrderAdder.setupTicketAsVoidedOrderIfNeeded(it)
                Either.Data<String, TmxEventTicketsResponseBody>(it)
            } as Either<String, TmxEventTicketsResponseBody>
        }

    private suspend fun loadLocalTicketsDeferred(
        eventInfo: TmxEventListModel.EventInfo,
        orderId: String,
        tag: String,
        scope: CoroutineScope
    ): Deferred<List<TmxEventTicketsResponseBody.EventTicket>?> =
        scope.async {
            // Uses the same orderId and tag as persistTickets, so it reads back what that call
            // stored.
            return@async ticketsLocalRepository.loadTickets(eventInfo, orderId, "", tag)
        }

    private suspend fun persistTickets(
        ticketList: MutableList<TmxEventTicketsResponseBody.EventTicket>?,
        eventInfo: TmxEventListModel.EventInfo,
        orderId: String,
        tag: String
    ) {
        // A null or empty list writes nothing, leaving any earlier stored tickets in place.
        if (!ticketList.isNullOrEmpty()) {
            ticketsLocalRepository.persistTickets(eventInfo, ticketList, orderId, "", tag)
        }
    }

    override suspend fun fetchTickets(
        eventInfo: TmxEventListModel.EventInfo,
        isNfcSupported: Boolean
    ): Either<String, TicketsFetcher.Response> {
        return withContext(Dispatchers.IO) {
            val event = fetchTicketsDeferred(eventInfo, isNfcSupported, this).await()
            val responseBody = if (event.isData) {
                (event as Either.Data).d
            } else {
                null
            }

            // A failed fetch or a body without tickets yields an empty list.
            val tickets = responseBody?.tickets ?: listOf()

            val mutableTickets = tickets.toMutableList()

            // The copy passed to map is the one persisted and split below, so any change map makes
            // carries through.
            eventTicketMapper.map(
                mutableTickets,
                eventInfo,
                eventDescription
            )

            // Uses the first host order's id; a null or empty host order list gives an empty id.
            val orderId = eventInfo.mHostOrders?.takeIf {
                it.isNotEmpty()
            }?.first()?.mOrderId ?: ""

            persistTickets(mutableTickets, eventInfo, orderId, TicketsFetcher.ticketInfoListName)

            val savedTickets = loadLocalTicketsDeferred(
                eventInfo,
                orderId,
                TicketsFetcher.ticketInfoListName,
                this
            ).await()

            // Fails with an empty message when local storage returns nothing for this order and
            // tag.
            if (savedTickets.isNullOrEmpty()) {
                return@withContext Either.Error("")
            }

            // Built from the fetched list, not from savedTickets, so these groups can differ from
            // ticketInfoList.
            val postingTransferTickets =
                availablePostingTransferMapper.getAvailablePostingTransferTickets(mutableTickets)

            Either.Data<String, TicketsFetcher.Response>(
                TicketsFetcher.Response(
                    eventInfo,
                    ticketInfoList = savedTickets,
                    resealableTickets = postingTransferTickets.postingTickets,
                    transferableTickets = postingTransferTickets.transferTickets
                )
            )
        }
    }
}
