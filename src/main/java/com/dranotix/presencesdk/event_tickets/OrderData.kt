package com.dranotix.presencesdk.event_tickets

/** An order of an event with the member's tickets in it. */
data class OrderData(
    val order: Order?,
    val tickets: List<TmxEventTicketsResponseBody.EventTicket>
)

/** The orders that have a ticket the member may resell (its posting status is AVAILABLE). */
@JvmName("filterByResaleElegibleOf")
fun ArrayList<OrderData>.filterByResaleElegible(): ArrayList<OrderData> =
    ArrayList(filter { order -> order.tickets.any { "AVAILABLE" == it.mPostingStatus } })

fun filterByResaleElegible(orders: List<OrderData>): List<OrderData> = ArrayList(orders).filterByResaleElegible()

/** The orders that have a ticket the member may transfer (its transfer status is AVAILABLE). */
@JvmName("filterByTransferElegibleOf")
fun ArrayList<OrderData>.filterByTransferElegible(): ArrayList<OrderData> =
    ArrayList(filter { order -> order.tickets.any { "AVAILABLE" == it.mTransferStatus } })

fun filterByTransferElegible(orders: List<OrderData>): List<OrderData> = ArrayList(orders).filterByTransferElegible()
