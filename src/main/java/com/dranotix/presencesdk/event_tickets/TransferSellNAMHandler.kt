/*
 * Builds the sell and transfer intents by handing each event id to
 * NAMWebPageSettings.openWebWithCookie with the matching NAMFlow, so both flows share its cookie
 * setup.
 */
package com.dranotix.presencesdk.event_tickets

import android.content.Intent

class TransferSellNAMHandler(private val namWebPageSettings: NAMWebPageSettings) :
    TransferSellHandler {

    override fun sell(eventId: String): Intent =
        namWebPageSettings.openWebWithCookie(eventId, NAMWebPageSettings.NAMFlow.SELL)

    override fun transfer(eventId: String): Intent =
        namWebPageSettings.openWebWithCookie(eventId, NAMWebPageSettings.NAMFlow.TRANSFER)
}
