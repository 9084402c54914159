package com.brivovex.mobile.android.ballpark

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.brivovex.mobile.android.ballpark.ui.custom.BarcodeImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import android.os.Looper
import android.widget.Button
import android.widget.CheckBox
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import java.time.Duration

/**
 * The Tickets tab of the bottom navigation (the wallet), the ticket list and gate scan,
 * forwarding, selling and the partner ticket screens. The box office stand-in
 * (stubs.server.WalletEndpoints) holds each user's events and tickets, seeded here as the club's ticketing would.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WalletTest {

    /** The loading progress of the wallet, the ticket list and the scan screen, where shown. */
    private fun shownProgress(activity: android.app.Activity) = Screen.views(activity, android.widget.ProgressBar::class.java)
        .filter { it.isShown && (it.id == R.id.progress_bar_2 || it.id == R.id.fragment_wallet_summary_progress_bar) }
        .map { activity.resources.getResourceEntryName(it.id) }

    private fun barcodes(activity: android.app.Activity) = Screen.views(activity, BarcodeImageView::class.java).mapNotNull { it.data }

    /** The wallet, its event's ticket list, then the gate scan view of the ticket in seat [seat]. */
    private fun openScanView(email: String, seat: String): com.brivovex.mobile.android.ballpark.activity.MainActivity {
        App.seedTickets(email)
        val activity = App.signedIn(email)
        App.openTicketsTab(activity)
        Screen.clickRow(activity, "Visitors @ Locals")
        Screen.clickRow(activity, seat)
        return activity
    }

    /** A signed-in user opens the Tickets tab and sees the wallet with the event they hold tickets for. */
    @Test
    fun ticketsTabShowsTheWallet() {
        App.server // the box office stand-in, where the user's tickets are kept
        App.seedTickets("wallet-1@example.com")
        val activity = App.signedIn("wallet-1@example.com")

        App.openTicketsTab(activity)
        val texts = Screen.texts(activity)
        println("Wallet texts: $texts")
        Screen.screenshot(activity, File("target/wallet.png"))
        val navController = activity.findNavController(R.id.nav_host_fragment)
        assertTrue(navController.currentDestination.toString(), navController.currentDestination?.id == R.id.tickets_item)
        assertTrue(texts.toString(), texts.contains("Visitors @ Locals"))
        // With the wallet loaded, the loading progress is out of sight.
        assertTrue(shownProgress(activity).toString(), shownProgress(activity).isEmpty())
    }

    /** A user with no tickets sees the empty wallet. */
    @Test
    fun userWithoutTicketsSeesTheEmptyWallet() {
        val activity = App.signedIn("wallet-2@example.com")

        App.openTicketsTab(activity)
        val texts = Screen.texts(activity)
        println("Empty wallet texts: $texts")
        assertTrue(texts.toString(), texts.none { it == "Visitors @ Locals" })
    }

    /** From the wallet the user opens the event's ticket list, then a ticket's gate scan view with its barcode. */
    @Test
    fun ticketOpensItsScanViewWithABarcode() {
        App.seedTickets("wallet-3@example.com")
        val activity = App.signedIn("wallet-3@example.com")
        App.openTicketsTab(activity)

        Screen.clickRow(activity, "Visitors @ Locals")
        println("Ticket list texts: ${Screen.texts(activity)}")
        assertEquals(R.id.ticketListFragment, App.destination(activity))
        // With the tickets listed, the list's loading progress is out of sight.
        assertTrue(shownProgress(activity).toString(), shownProgress(activity).isEmpty())
        Screen.clickRow(activity, "2")
        println("Scan view texts: ${Screen.texts(activity)} barcodes: ${barcodes(activity)}")
        Screen.screenshot(activity, File("target/scan.png"))
        assertEquals(R.id.ticketScanViewFragment, App.destination(activity))
        assertTrue(barcodes(activity).toString(), barcodes(activity).any { it.contains("|TOTP=") })
        val barcode = Screen.views(activity, BarcodeImageView::class.java).first { it.data?.contains("|TOTP=") == true }
        assertTrue("${barcode.height} ${barcode.drawable}", barcode.height > 0 && barcode.drawable != null)
        // The card's button under the barcode says what it does, no shown button is blank, and with the
        // tickets loaded the screen's loading progress is out of sight.
        val cardButtons = Screen.views(activity, Button::class.java).filter { it.id == R.id.ticket_scan_view_card_binding_5 && it.isShown }
        assertTrue(cardButtons.map { it.text }.toString(), cardButtons.all { it.text.toString() == activity.getString(R.string.ticket_action_forward) })
        assertTrue(Screen.blankButtons(activity).toString(), Screen.blankButtons(activity).isEmpty())
        assertTrue(shownProgress(activity).toString(), shownProgress(activity).isEmpty())
    }

    /** The gate barcode is a time-based code from the ticket's own secret: it changes as time passes. */
    @Test
    fun barcodeChangesWithTime() {
        val activity = openScanView("wallet-4@example.com", "1")
        val first = barcodes(activity).first { it.contains("|TOTP=") }
        Thread.sleep(6000)
        App.settle()
        val later = barcodes(activity).first { it.contains("|TOTP=") }
        assertNotEquals(first, later)
    }

    /** Each ticket's barcode comes from its own secret, so two tickets of one event show different codes. */
    @Test
    fun barcodeDiffersPerTicket() {
        val activity = openScanView("wallet-5@example.com", "1")
        val first = barcodes(activity).first { it.contains("|TOTP=") }
        activity.onBackPressedDispatcher.onBackPressed()
        App.settle()
        Screen.clickRow(activity, "2")
        val second = barcodes(activity).first { it.contains("|TOTP=") }
        assertNotEquals(first.substringAfter("|TOTP=").substringBefore("|"), second.substringAfter("|TOTP=").substringBefore("|"))
    }

    /** The ticket list's footer button that shows [text]. */
    private fun footerButton(activity: android.app.Activity, text: String) =
        Screen.views(activity, Button::class.java).first { it.text.toString() == text }


    /**
     * With selling switched on in the remote config (tesla_enabled, as the backend would serve it), the ticket
     * list's Sell button opens the sell list; the user picks a ticket and sells it: the box office lists it for resale,
     * and the app's dialog continues to the sale in the web view.
     * Its own sandbox (config), so the switch stays out of the other tests.
     */
    @Test
    @Config(instrumentedPackages = ["tokenadapter"])
    fun sellListsTheTicketOnTheBoxOffice() {
        App.seedTickets("wallet-6@example.com")
        val activity = App.signedIn("wallet-6@example.com")
        App.serveRemoteConfig("tesla_enabled", "true")
        App.openTicketsTab(activity)
        Screen.clickRow(activity, "Visitors @ Locals")

        footerButton(activity, "Sell Tickets").performClick()
        App.settle()
        assertEquals(R.id.ticketSellListFragment, App.destination(activity))
        // With the tickets loaded, the list's loading spinner is not shown.
        assertTrue(Screen.views(activity, android.widget.ProgressBar::class.java).none { it.isShown })
        App.selectSeat(activity, "2")
        Screen.views(activity, Button::class.java).last { it.text.toString() == "Sell Tickets" && it.isEnabled }.performClick()
        App.waitUntil { App.server.wallet().listings("wallet-6@example.com").isNotEmpty() }

        val listed = App.server.wallet().listings("wallet-6@example.com").single().getAsJsonArray("ticketIDs").map { it.asString }
        assertEquals(listOf("7001-2"), listed)

        // The app reads the box office's answer: the success dialog, whose button opens the sale in the web view.
        App.settle()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        Screen.click(dialog.window!!.decorView, activity.getString(R.string.ticket_vending_success_cta))
        App.settle()
        assertEquals(R.id.webviewFragment, App.destination(activity))
    }

    /** With selling off (the app's defaults) the ticket list shows no Sell button. */
    @Test
    fun sellButtonHiddenWhenSellingIsOff() {
        App.seedTickets("wallet-7@example.com")
        val activity = App.signedIn("wallet-7@example.com")
        App.openTicketsTab(activity)
        Screen.clickRow(activity, "Visitors @ Locals")

        assertEquals(View.GONE, footerButton(activity, "Sell Tickets").visibility)
    }

    /**
     * The ticket list's Forward button opens the list of tickets to forward; the user ticks a seat and taps
     * forward: the forwarding options (email, contacts, link) open.
     */
    @Test
    fun forwardButtonOpensTheForwardList() {
        App.seedTickets("wallet-8@example.com")
        val activity = App.signedIn("wallet-8@example.com")
        App.openTicketsTab(activity)
        Screen.clickRow(activity, "Visitors @ Locals")

        footerButton(activity, "Forward Tickets").performClick()
        App.settle()
        println("Forward list texts: ${Screen.texts(activity)}")
        assertEquals(R.id.ticketForwardListFragment, App.destination(activity))
        App.selectSeat(activity, "2")
        Screen.views(activity, Button::class.java).single { it !is CheckBox && it.isShown }.performClick()
        App.settle()
        val list = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
        assertTrue(list.parentFragmentManager.findFragmentByTag("share_bottom_dialog")?.isAdded == true)
    }
}
