package com.dranotix.presencesdk.event_tickets

import android.content.Context
import android.content.Intent

/** Gives the intents that open an event's sell and transfer pages. */
interface TransferSellHandler {
    fun sell(eventId: String): Intent
    fun transfer(eventId: String): Intent
}

/** Gives the intents that open an order's transfer, sell and order-details pages. */
interface TransferSellOrderHandler {
    fun transfer(context: Context, eventId: String, encodedOrderId: String?): Intent
    fun sell(context: Context, eventId: String, encodedOrderId: String?): Intent
    fun order(context: Context, eventId: String, encodedOrderId: String?): Intent
}
