/*
 * Data holders for accounts and ticket passes. A Ticket nests a TicketLocation, and
 * SdkVersionAndTickets bundles accounts and passes with version, provider and time metadata. Only
 * AccountData and Tickets extend the sealed base, so a when over it has just those two cases.
 */
package com.brivovex.mobile.android.ballpark.ui.webview.bpsdk

import androidx.annotation.Keep
import java.util.Calendar

sealed class BallparkSdkModel {

    /**
     * Keep stops code shrinking from removing or renaming each annotated class.
     */
    @Keep
    data class SdkVersionAndTickets(
        var apiVersion: String = "1.0.0",
        var timeStamp: String = Calendar.getInstance().time.toString(),
        var provider: String = "TicketMaster",
        val accounts: List<Account>,
        val passes: List<Ticket>
    )

    @Keep
    data class Account(
        var accountType: String = "",
        var accountEmail: String = "FakeEmail",
        var patronId: String = "",
        var accessToken: String = "FakeToken",
        var accountId: String = "FakeId"
    )

    @Keep
    data class Ticket(
        var type: String = "tm",
        var passId: String = "tm",
        var accountId: String = "tm",
        var location: TicketLocation = TicketLocation()
    )

    @Keep
    data class TicketLocation(
        var group: String = "",
        var section: String = "",
        var row: String = "",
        var seat: String = ""
    )

    @Keep
    data class AccountData(
        val accounts: List<Account>
    ) : BallparkSdkModel()

    @Keep
    data class Tickets(
        val tickets: List<Ticket>
    ) : BallparkSdkModel()
}
