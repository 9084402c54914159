package com.brivovex.mobile.android.ballpark

import android.view.View
import androidx.navigation.findNavController
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Issue 7 (tickets): the Tickets tab of the bottom navigation (J11 wallet), the ticket list and gate scan (J12),
 * forwarding (J13), selling (J14) and the partner ticket screens (J15). The box office stand-in
 * (stubs.server.WalletEndpoints) holds each user's events and tickets, seeded here as the club's ticketing would.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WalletTest {

    private fun event(gamePk: String, away: String, home: String) = """{"gamePk":"$gamePk","nonGame":false,
        "awayTeamName":"$away","homeTeamName":"$home","awayTeamId":"111","homeTeamId":"147","venueId":"3313",
        "providerID":"1","dateTime":"2030-05-01T23:05:00Z","time_local":"2030-05-01T19:05:00","if_necessary":"N",
        "displaySummary":{"date":"2030-05-01","time":"7:05 PM","venue":"Home Park","desc":""}}"""

    private fun ticket(id: String, seat: String, secret: String) = """{"ticketID":"$id","forwardable":true,
        "resellable":true,"access":"Gate 4","location":{"section":{"label":"Section","value":"101"},
        "row":{"label":"Row","value":"5"},"seat":{"label":"Seat","value":"$seat"}},
        "barcode":{"available":true,"barcodeSecret":"$secret","format":"QR","encoding":"TOTP","displayString":"$id"},
        "zenroLix":{"email":"x@example.com"}}"""

    /** Gives [email] an event with two tickets on the box office. */
    private fun seedTickets(email: String, gamePk: String = "7001") {
        App.server.wallet().addEvent(email, event(gamePk, "Visitors", "Locals"))
        App.server.wallet().addTicket(email, gamePk, ticket("$gamePk-1", "1", "JBSWY3DPEHPK3PXP"))
        App.server.wallet().addTicket(email, gamePk, ticket("$gamePk-2", "2", "KRSXG5CTMVRXEZLU"))
    }

    private fun openTicketsTab(activity: android.app.Activity) {
        activity.findViewById<View>(R.id.tickets_item).performClick()
        App.settle()
    }

    /** J11: a signed-in user opens the Tickets tab and sees the wallet with the event they hold tickets for. */
    @Test
    fun ticketsTabShowsTheWallet() {
        App.server // the box office stand-in, where the user's tickets are kept
        seedTickets("wallet-1@example.com")
        val activity = App.signedIn("wallet-1@example.com")

        openTicketsTab(activity)
        val texts = Screen.texts(activity)
        println("Wallet texts: $texts")
        Screen.screenshot(activity, File("target/wallet.png"))
        val navController = activity.findNavController(R.id.nav_host_fragment)
        assertTrue(navController.currentDestination.toString(), navController.currentDestination?.id == R.id.tickets_item)
        assertTrue(texts.toString(), texts.contains("Visitors @ Locals"))
    }

    /** J11: a user with no tickets sees the empty wallet. */
    @Test
    fun userWithoutTicketsSeesTheEmptyWallet() {
        val activity = App.signedIn("wallet-2@example.com")

        openTicketsTab(activity)
        val texts = Screen.texts(activity)
        println("Empty wallet texts: $texts")
        assertTrue(texts.toString(), texts.none { it == "Visitors @ Locals" })
    }
}
