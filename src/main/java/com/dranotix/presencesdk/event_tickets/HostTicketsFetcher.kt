package com.dranotix.presencesdk.event_tickets

import com.dranotix.presencesdk.eventlist.TmxEventListModel
import com.dranotix.presencesdk.util.Either
import uv.b
import uv.e1_2
import uv.g
import uv.o0_2
import uv.v0_2
import zr.f_2

class HostTicketsFetcher(
    private val ticketsFetcherRepository: TicketsFetcherRepository,
    private val transferRepository: TicketTransferRepository<MutableList<String>>,
    private val ticketsLocalRepository: TicketsLocalRepository,
    private val eventTicketMapper: EventTicketMapper,
    private val availablePostingTransferMapper: AvailablePostingTransferMapper,
    private val secureEntryClock: f_2,
    private val eventDescription: String,
    private val encodedOrderSetter: EncodedOrderSetter,
    private val voidedOrderAdder: VoidedOrderAdder
) : TicketsFetcher {

    private suspend fun fetchTicketsDeferred(
        eventInfo: TmxEventListModel.EventInfo,
        isNfcSupported: Boolean,
        scope: o0_2
    ): v0_2<Either<String, TmxEventTicketsResponseBody>> =
        scope.b {
            ticketsFetcherRepository.fetchTickets(eventInfo, isNfcSupported, this).wrap(
                { Either.Error<String, TmxEventTicketsResponseBody>(it) }
            ) {
                if (it.hasRotatingEntryTicket()) {
                    secureEntryClock.m()
                }
                encodedOrderSetter.setEncodedOrderIdToHostOrderIfNeeded(it)

                val isApiHitRequired = !eventInfo.mUseTmtt

                // The count is taken before pending transfers are dropped, so it still includes
                // them.
                it.tickets?.let { tickets ->
                    eventInfo.mTicketCount = tickets.size
                }

                if (isApiHitRequired) {
                    // Drop tickets whose transfer is still pending
                    it.tickets?.toMutableList()?.let { tickets ->
                        var index = tickets.size
                        // Walks from the end so that removeAt never shifts an index that has yet
                        // to be checked.
                        while (--index >= 0) {
                            val ticket = tickets[index]
                            if (ticket.mTransferStatus == "TRANSFER PENDING") {
                                tickets.removeAt(index)
                            }
                        }
                        // The filtered copy replaces the response's list; the original list is
                        // left as it was.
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
                voidedOrderAdder.setupTicketAsVoidedOrderIfNeeded(it)
                Either.Data<String, TmxEventTicketsResponseBody>(it)
            } as Either<String, TmxEventTicketsResponseBody>
        }

    private suspend fun loadLocalTicketsDeferred(
        eventInfo: TmxEventListModel.EventInfo,
        orderId: String,
        tag: String,
        scope: o0_2
    ): v0_2<MutableList<TmxEventTicketsResponseBody.EventTicket>?> =
        scope.b {
            return@b ticketsLocalRepository.loadTickets(eventInfo, orderId, "", tag)
        }

    private suspend fun persistTickets(
        ticketList: MutableList<TmxEventTicketsResponseBody.EventTicket>?,
        eventInfo: TmxEventListModel.EventInfo,
        orderId: String,
        tag: String
    ) {
        // An empty or null list is never written, so earlier stored tickets survive a failed or
        // empty fetch.
        if (!ticketList.isNullOrEmpty()) {
            ticketsLocalRepository.persistTickets(eventInfo, ticketList, orderId, "", tag)
        }
    }

    override suspend fun fetchTickets(
        eventInfo: TmxEventListModel.EventInfo,
        isNfcSupported: Boolean
    ): Either<String, TicketsFetcher.Response> {
        return g(e1_2.b()) {
            val event = fetchTicketsDeferred(eventInfo, isNfcSupported, this).L()
            // A failed fetch is not returned as an error; it becomes an empty list, so the result
            // falls back to whatever is already stored locally.
            val responseBody = if (event.isData) {
                (event as Either.Data).d
            } else {
                null
            }

            val tickets = responseBody?.tickets ?: listOf()

            val mutableTickets = tickets.toMutableList()

            eventTicketMapper.map(
                mutableTickets,
                eventInfo,
                eventDescription
            )

            // With no host orders the key is an empty order id, and the persist and load below
            // must use the same key.
            val orderId = eventInfo.mHostOrders?.takeIf {
                it.isNotEmpty()
            }?.first()?.mOrderId ?: ""

            persistTickets(mutableTickets, eventInfo, orderId, TicketsFetcher.ticketInfoListName)

            val savedTickets = loadLocalTicketsDeferred(
                eventInfo,
                orderId,
                TicketsFetcher.ticketInfoListName,
                this
            ).L()

            // Only an empty local store yields an error, and its message is empty.
            if (savedTickets.isNullOrEmpty()) {
                return@g Either.Error("")
            }

            // Posting and transfer tickets come from the fetched list, not from the stored list,
            // so they are empty when the fetch failed.
            val postingTransferTickets =
                availablePostingTransferMapper.getAvailablePostingTransferTickets(mutableTickets)

            Either.Data<String, TicketsFetcher.Response>(
                TicketsFetcher.Response(
                    eventInfo,
                    savedTickets = savedTickets,
                    availablePostingTickets = postingTransferTickets.postingTickets,
                    availableTransferTickets = postingTransferTickets.transferTickets
                )
            )
        }
    }
}
