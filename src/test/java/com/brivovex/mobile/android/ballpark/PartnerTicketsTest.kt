package com.brivovex.mobile.android.ballpark

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.presencesdk.event_tickets.EventTicketsView
import com.dranotix.presencesdk.login.ModernAccountsLoginActivity
import com.dranotix.presencesdk.transfer.inapp.common.widget.ButtonAcceptInvite
import com.dranotix.presencesdk.transfer.inapp.details.TransferInAppDetailsActivity
import com.dranotix.presencesdk.transfer.inapp.details.ui.model.EventDetailUIModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * The partner ticket screen (TicketMasterFragment with the presence SDK's event list, login and
 * tickets screens) and the wallet detail (WalletDetailFragment, the wallet header's "view all").
 * The box office stand-in (WalletEndpoints) holds the user's events; the partner's ticket service stand-in
 * (PresenceEndpoints) holds the partner account, its events and tickets; the remote config names the partner's
 * venues (ticketmaster_venues), as the backend would serve them.
 * Its own sandbox (config), so the partner venue config served here stays out of the other test classes.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = ["partnertickets"])
class PartnerTicketsTest {

    private val password = "Partner123!"

    /** The partner's account for [email] with the event's two tickets, as the partner's ticketing holds them. */
    private fun seedPartnerAccount(email: String) {
        App.server.presence().addAccount(email, password, "Pat", "Fan")
        App.server.presence().addEvent(email, """{"id":"EV7001","name":"Visitors at Locals","isHostEvent":true,
            "date":{"value":"2030-05-01T19:05:00","dateOnly":false,"timezone":"America/New_York"},
            "venue":{"id":"3313","name":"Home Park","city":"Home City","state":"HC"}}""")
        for (seat in listOf("1", "2")) {
            App.server.presence().addTicket(email, "EV7001", """{"ticketId":"PT-$seat","eventName":"Visitors at Locals",
                "sectionLabel":"101","rowLabel":"5","seatLabel":"$seat","ticketType":"Adult","orderId":"ORD-1",
                "eventDate":{"value":"2030-05-01T19:05:00","dateOnly":false},"venue":"Home Park"}""")
        }
    }

    /** The venue of the user's event is a partner venue (remote config ticketmaster_venues). */
    private fun servePartnerVenue(consumerKey: String = "ck-locals") = App.serveRemoteConfig("ticketmaster_venues",
        """[{"consumerKey":"$consumerKey","teamName":"Locals","teamID":147,"venueName":"Home Park","displayName":"Locals",
            "venueID":3313,"enabled":true,"sdkEnvironment":"PRODUCTION","useNewAccountsManager":true,
            "disableModernAccounts":false,"quickLogin":true,"autoLogin":true}]""")

    /** The activity that the app started last, built as Android would; null when none was started. */
    private fun nextStarted(): Pair<Intent, AppCompatActivity>? {
        val started = shadowOf(RuntimeEnvironment.getApplication())
        // Intents for other apps (no component of this app) are not built here.
        val intent = generateSequence { started.nextStartedActivity }.firstOrNull { it.component != null } ?: return null
        val type = Class.forName(intent.component!!.className).asSubclass(AppCompatActivity::class.java)
        return intent to Robolectric.buildActivity(type, intent).setup().get().also { App.settle() }
    }

    /**
     * The partner's sign-in as the user goes through it: the SDK's login screen (its quick-login page's sign-in
     * button, then the account page in the web view), the form posted as the browser posts it, and the web view's
     * redirect to the SDK's callback.
     */
    private fun signInToPartner(email: String, password: String = this.password) {
        var login = generateSequence { nextStarted() }.first { it.second is ModernAccountsLoginActivity }
        while (true) {
            signInOn(login, email, password)
            login = generateSequence { nextStarted() }.firstOrNull { it.second is ModernAccountsLoginActivity } ?: return
        }
    }

    /** Signs in on one of the SDK's login screens (each backend the SDK asks for opens its own). */
    private fun signInOn(first: Pair<Intent, AppCompatActivity>, email: String, password: String) {
        var login = first
        if (!login.first.getBooleanExtra("start_modern_accounts", false)) {
            // The quick-login page names the team where its texts hold the team wildcard.
            val texts = Screen.texts(login.second)
            assertTrue(texts.toString(), texts.none { it.contains("{TEAM}") })
            Screen.views(login.second, Button::class.java).first { it.id == com.dranotix.presencesdk.R.id.presence_sdk_btn_sign_in_ql }.performClick()
            App.settle()
            login = generateSequence { nextStarted() }.first { it.second is ModernAccountsLoginActivity }
        }
        val webView = Screen.views(login.second, WebView::class.java).single()
        val page = shadowOf(webView).lastLoadedUrl
        val returnUrl = Uri.parse(page).getQueryParameter("ReturnUrl")!!
        val form = URL(page.substringBefore("?")).openConnection() as HttpURLConnection
        form.instanceFollowRedirects = false
        form.requestMethod = "POST"
        form.doOutput = true
        form.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        form.outputStream.use {
            it.write(listOf("ReturnUrl" to returnUrl, "email" to email, "password" to password)
                .joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }.toByteArray())
        }
        val redirect = form.getHeaderField("Location")
        if (redirect != null) {
            val request = object : WebResourceRequest {
                override fun getUrl() = Uri.parse(redirect)
                override fun isForMainFrame() = true
                override fun isRedirect() = true
                override fun hasGesture() = false
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = emptyMap<String, String>()
            }
            shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request)
        }
        App.settle()
    }

    /**
     * A signed-in user whose event is at a partner venue taps it in the wallet: the partner ticket screen opens,
     * the user signs in to the partner account and the SDK lists the event. After another screen and back (the
     * partner screen's view made anew) the event is listed again, and a tap on it opens the event's tickets.
     */
    @Test
    fun partnerVenueEventOpensItsTicketsOnThePartnerScreen() {
        val email = "partner-1@example.com"
        App.seedTickets(email)
        seedPartnerAccount(email)
        val activity = App.signedIn(email)
        servePartnerVenue()
        App.openTicketsTab(activity)

        Screen.clickRow(activity, "Visitors @ Locals")
        assertEquals(R.id.ticketMasterFragment, App.destination(activity))
        signInToPartner(email)
        Screen.screenshot(activity, File("target/partner-events.png"))
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).contains("Visitors at Locals"))
        activity.findNavController(R.id.nav_host_fragment).navigate(R.id.inboxFragment)
        App.settle()
        activity.onBackPressedDispatcher.onBackPressed()
        App.settle()
        assertEquals(R.id.ticketMasterFragment, App.destination(activity))
        Screen.clickRow(activity, "Visitors at Locals")

        val (intent, tickets) = generateSequence { nextStarted() }.first { it.second is EventTicketsView }
        Screen.screenshot(tickets, File("target/partner-tickets.png"))
        val texts = Screen.texts(tickets)
        assertTrue(texts.toString(), texts.any { it.contains("101") })
    }

    /**
     * On the partner ticket screen (the SDK set up) the user accepts an invite that the partner's ticket service no
     * longer holds (the sender withdrew it; the stand-in lists no invites, so its details screen opens as the invite
     * list opens it): the accept fails and its button shows its label again, so the user can try once more.
     */
    @Test
    fun failedInviteAcceptLeavesTheAcceptButtonUsable() {
        val email = "partner-6@example.com"
        App.seedTickets(email)
        val activity = App.signedIn(email)
        servePartnerVenue()
        App.openTicketsTab(activity)
        Screen.clickRow(activity, "Visitors @ Locals")
        assertEquals(R.id.ticketMasterFragment, App.destination(activity))

        val invite = EventDetailUIModel("INV-GONE", "Sam Sender", "Visitors at Locals", null, false, "May 1, 2030", "Home Park")
        val details = Robolectric.buildActivity(TransferInAppDetailsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), TransferInAppDetailsActivity::class.java)
                .putExtra(TransferInAppDetailsActivity.EXTRA_EVENT_DETAILS, invite)).setup().get()
        val accept = details.findViewById<ButtonAcceptInvite>(com.dranotix.presencesdk.R.id.presence_sdk_transfer_inapp_details_accept_button)
        val toasts = ShadowToast.shownToastCount()
        accept.performClick()
        App.waitUntil { ShadowToast.shownToastCount() > toasts }
        assertEquals(View.VISIBLE, accept.textView.visibility)
        assertEquals(View.INVISIBLE, accept.progressBar.visibility)
    }

    /** The wallet header's "view all" (the second view of the list's header row). */
    private fun viewAll(activity: Activity): View {
        val header = Screen.views(activity, RecyclerView::class.java).first { list -> list.childCount > 0 && list.getChildAt(0).tag == null &&
            androidx.databinding.DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(list.getChildAt(0)) is app.databinding.GameActionBinding }
            .getChildAt(0)
        return androidx.databinding.DataBindingUtil.getBinding<app.databinding.GameActionBinding>(header)!!.statusView
    }

    /** From the wallet the signed-in user taps the header's "view all": the wallet detail lists their ticketed game (venue, time, ticket count). */
    @Test
    fun viewAllOpensTheWalletDetail() {
        val email = "partner-3@example.com"
        App.seedTickets(email)
        val activity = App.signedIn(email)
        App.openTicketsTab(activity)

        viewAll(activity).performClick()
        App.settle()
        Screen.screenshot(activity, File("target/wallet-detail.png"))
        assertEquals(R.id.walletDetailFragment, App.destination(activity))
        val texts = Screen.texts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Home Park", "7:05 PM", "2 Tickets")))
        // Every shown button of the detail (its game rows' too) has its word.
        assertTrue(Screen.blankButtons(activity).toString(), Screen.blankButtons(activity).isEmpty())
    }

    /** The wallet detail's game at a partner venue opens the partner ticket screen. */
    @Test
    fun walletDetailPartnerGameOpensThePartnerScreen() {
        val email = "partner-5@example.com"
        App.seedTickets(email)
        val activity = App.signedIn(email)
        servePartnerVenue()
        App.openTicketsTab(activity)
        viewAll(activity).performClick()
        App.settle()

        Screen.clickRow(activity, "2 Tickets")
        assertEquals(R.id.ticketMasterFragment, App.destination(activity))
    }

    /**
     * The partner screen sets the SDK up only for a venue listed for the event's home team. A venue the
     * config lists for another team opens the screen, which finds no consumer key and sends the user back home
     * before the SDK is touched (no partner sign-in starts).
     */
    @Test
    fun partnerVenueOfAnotherTeamLeavesThePartnerScreen() {
        val email = "partner-2@example.com"
        App.seedTickets(email)
        val activity = App.signedIn(email)
        App.serveRemoteConfig("ticketmaster_venues",
            """[{"consumerKey":"ck-other","teamName":"Others","teamID":999,"venueName":"Home Park","displayName":"Others",
                "venueID":3313,"enabled":true,"sdkEnvironment":"PRODUCTION","useNewAccountsManager":true,
                "disableModernAccounts":false,"quickLogin":true,"autoLogin":true}]""")
        App.openTicketsTab(activity)

        Screen.clickRow(activity, "Visitors @ Locals")
        assertEquals(R.id.homeFragment, App.destination(activity))
        assertTrue(generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .none { it.component?.className == ModernAccountsLoginActivity::class.java.name })
    }

    /** For a signed-in user the wallet detail's game row opens that game's ticket list with its seats. */
    @Test
    fun walletDetailGameOpensItsTicketList() {
        val email = "partner-4@example.com"
        App.seedTickets(email)
        val activity = App.signedIn(email)
        App.openTicketsTab(activity)
        viewAll(activity).performClick()
        App.settle()

        Screen.clickRow(activity, "2 Tickets")
        assertEquals(R.id.ticketListFragment, App.destination(activity))
        val texts = Screen.texts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("1", "2")))
    }
}
