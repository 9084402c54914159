/*
 * Drives the ordering SDK end to end under Robolectric. Each test serves the venue's config, menus
 * and accounts from a local StandInServer, starts the SDK from the app's host activity and walks
 * its screens by clicking views. Each screen is then built from the intent it fires, through
 * waitForStart followed by open, because Robolectric records started intents instead of launching
 * them. Clicks and row taps first advance the main looper past the SDK's two-second click guard,
 * and waitUntil alternates looper time with real sleeps so results from background threads reach
 * the screen. setUp and tearDown set up and clear the server and the root URL property, so each
 * test starts from the same data.
 */
package com.brivovex.mobile.android.moosdk

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.brivovex.mobile.android.ballpark.App
import com.brivovex.mobile.android.moosdk.config.MooConfigurationBuilder
import com.brivovex.mobile.android.moosdk.model.mobileops.NearbyLocationsTypeAdapter
import com.brivovex.mobile.android.moosdk.services.MooServiceUrls
import com.brivovex.mobile.android.moosdk.ui.StartActivity
import com.brivovex.mobile.android.moosdk.ui.base.activitiy.BaseActivity
import com.brivovex.mobile.android.moosdk.ui.cart.CartActivity
import com.brivovex.mobile.android.moosdk.ui.establishments.activity.SearchEstablishmentActivity
import com.brivovex.mobile.android.moosdk.ui.fortress.FortressActivity
import com.brivovex.mobile.android.moosdk.ui.webview.WebViewActivity
import com.brivovex.mobile.android.moosdk.ui.home.HomeActivity
import com.brivovex.mobile.android.moosdk.ui.home.HomeFragment
import com.brivovex.mobile.android.moosdk.ui.menu.activity.EstablishmentMenuActivity
import com.brivovex.mobile.android.moosdk.ui.orderconfirmation.OrderConfirmationActivity
import com.brivovex.mobile.android.moosdk.ui.orderconfirmation.barcode.BarcodeImageView
import com.brivovex.mobile.android.moosdk.ui.orderhistory.activity.OrderHistoryActivity
import com.brivovex.mobile.android.moosdk.ui.payments.SavedPaymentMethodsActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.StandInServer
import java.time.Duration

/**
 * The app starts (its Application and launcher activity), then starts the ordering SDK with its
 * configuration; the spinner shows, then the SDK's home, from where a user orders food, links the eCash
 * account and reads the help. The current app reaches neither of the app's two callers of MooSdk (the
 * older guide's food-ordering link and settings screen), so the test does the host's part from the app's
 * activity. The venue's data is put on the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class MooSdkTest {

    /**
     * A fresh server for each test, since JUnit builds a new instance of the class for every test
     * method; setUp starts it and tearDown stops it.
     */
    private val server = StandInServer()

    @Before
    fun setUp() {
        server.start()
        // Set after start so baseUrl is known; tearDown clears the property again, so the URL does
        // not carry over into later tests.
        System.setProperty(MooServiceUrls.ROOT_PROPERTY, server.baseUrl())
        // What the venue's services hold: app config and strings, the venue's customizations and its Bypass context.
        server.put("/moo/config/qa/android/1.0.7/config.json", "{\"ordering_enabled\": true}")
        server.put("/moo/config/qa/android/1.0.7/strings.json", "{}")
        // The customizations come from the app's own 3309.json asset, so the tint asserted in
        // startShowsTheSpinnerThenHome is whatever that asset holds;
        // aVenueWithoutTintsGetsTheSdkColours overwrites this path with an edited copy.
        val customizations = RuntimeEnvironment.getApplication().assets.open("3309.json").bufferedReader().readText()
        server.put("/moo/s3/mobileops-moo-prod/1.0.0/3309.json", customizations)
        // The venue context the server hands back; its venue_name is what
        // startShowsTheSpinnerThenHome later reads from the configuration.
        server.moo().setContext(json("{\"venue_id\": 3309, \"venue_name\": \"Nationals Park\", \"user_uuid\": \"user-1\"}"))
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(MooServiceUrls.ROOT_PROPERTY)
    }

    @Test
    fun startShowsTheSpinnerThenHome() {
        val host = App.start()
        val configuration = configuration()

        // The host is the app's launcher activity from App.start, and the SDK is started from it
        // the way the app's callers would start it.
        MooSdk().setMooConfiguration(configuration).start(host)

        // nextStartedActivity removes the intent from the shadow's queue, so this takes the first
        // start, the spinner, and waitForStart then sees only later starts when it looks for the
        // home.
        val spinner = shadowOf(host).nextStartedActivity
        assertEquals(StartActivity::class.java.name, spinner.component!!.className)
        val home = waitForStart(host, HomeActivity::class.java)
        // Read from the same configuration object that was handed to the SDK: after start it
        // carries the venue_name from setUp's context and the primary tint from the customizations
        // asset.
        assertEquals("Nationals Park", configuration.contextResponse.venueName)
        assertEquals("#AB0003", configuration.customizations.primaryTint)

        val activity = open(home)
        // Looked up by the tag BaseActivity declares, so the test follows whatever
        // HOME_FRAGMENT_TAG holds.
        val fragment = activity.supportFragmentManager.findFragmentByTag(BaseActivity.HOME_FRAGMENT_TAG)
        assertTrue(fragment is HomeFragment)
        // isVisible needs the fragment added, not hidden and its view attached to a window, which
        // takes the looper rounds waitUntil runs.
        waitUntil("the home shows") { fragment!!.isVisible }
    }

    @Test
    fun orderFoodFromAStandThenSeeItInHistory() {
        putVenue()
        // putVenue runs before startSdk, so the stands and menus are already on the server when
        // the SDK first asks for them.
        val home = startSdk()
        assertShownTextsAreWords(home)

        // Home -> the stands -> the hot-dog stand's menu -> the item, with its bun.
        val search = follow(home, R.id.moo_home_view_header, SearchEstablishmentActivity::class.java)
        // At least two rows, one for each location putVenue stores.
        val stands = waitForList(search, R.id.moo_recyclerview_browse_all_establishments_resultslist, 2)
        assertShownTextsAreWords(search)
        val menu = followTap(search, rowWithText(stands, "Hot Dog Stand"), EstablishmentMenuActivity::class.java)
        val items = waitForList(menu, R.id.moo_recyclerview_fragment_menu_results, 2)
        assertShownTextsAreWords(menu)
        // Opens the item's detail; with the required Bun modifier the add button stays disabled
        // until a bun is chosen, as anItemWithoutItsRequiredModifierCannotBeAdded checks.
        tapRow(rowWithText(items, "Half Smoke"))
        val addToCart = waitForView<TextView>(menu, R.id.moo_button_menuitem_detail_addtocart)
        // The Pretzel bun adds 1.00 to the 8.00 item, and the total checked further down depends
        // on it.
        click(textView(menu.window.decorView, "Pretzel bun"))
        settle()
        assertShownTextsAreWords(menu)
        assertTrue(addToCart.isEnabled)
        click(addToCart)
        // Adding the first item creates the order on the server, so exactly one order exists from
        // here on, and orders()[0] below always refers to it.
        waitUntil("the cart was made") { server.moo().orders().size == 1 }

        // The cart -> pay with a new card (the card is never charged) -> place the order.
        val cart = follow(menu, R.id.moo_textview_cartbutton_view_cart, CartActivity::class.java)
        waitUntil("the cart shows its line") { textView(cart.window.decorView, "Half Smoke") != null }
        assertShownTextsAreWords(cart)
        // No payment yet: the payment row says so, without the chosen card's value and its Edit button.
        assertNotNull(textView(cart.window.decorView, cart.getString(R.string.moo_payment_methods_label)))
        // isShown is false for a view that is gone or invisible, or that has a hidden ancestor.
        assertFalse(cart.findViewById<View>(R.id.moo_button_cart_change_payment).isShown)
        val payments = follow(cart, R.id.moo_viewswitcher_cart_paymentmethod, SavedPaymentMethodsActivity::class.java)
        val addCardRow = waitForView<TextView>(payments, R.id.moo_textview_savedpayment_addcard)
        assertShownTextsAreWords(payments)
        click(addCardRow)
        waitForView<EditText>(payments, R.id.moo_edittext_addcard_firstname).setText("Pat")
        waitForView<EditText>(payments, R.id.moo_edittext_addcard_lastname).setText("Fan")
        waitForView<EditText>(payments, R.id.moo_edittext_addcard_number).setText("4111111111111111")
        waitForView<EditText>(payments, R.id.moo_edittext_addcard_exp_date).setText("12/30")
        settle()
        val addCard = waitForView<TextView>(payments, R.id.moo_button_addcard)
        assertEquals("Add card", addCard.text.toString())
        assertShownTextsAreWords(payments)
        click(addCard)
        // One wallet item means the card was posted to the server exactly once.
        waitUntil("the card is in the wallet") { server.moo().walletItems().size == 1 }
        // The payment screen closes itself after the card is saved; Robolectric does not bring the
        // cart back to the front, so reenter runs its lifecycle by hand.
        waitUntil("back to the cart") { payments.isFinishing }
        reenter(cart)
        waitUntil("the card is the cart's payment") {
            // Matches the last four digits of the number typed above, 1111; the safe calls keep
            // the check false while the view is missing or its text is null.
            cart.findViewById<TextView>(R.id.moo_textview_cart_paywith_value)?.text?.contains("1111") == true
        }
        // Unpaid, the payment is declined: the SDK shows its payment error and the order stays a cart.
        click(waitForView(cart, R.id.moo_button_cart_placeorder))
        val declined = cart.getString(R.string.moo_payment_generic_error)
        // The dialog must both be showing and contain the error text, so a dialog left over from
        // an earlier step cannot end the wait.
        waitUntil("the payment error shows") {
            ShadowDialog.getLatestDialog()?.let { d -> d.isShowing && textView(d.window!!.decorView, declined) != null } == true
        }
        // A declined payment leaves the server's order at status carted.
        assertEquals("carted", server.moo().orders()[0].get("status").asString)
        ShadowDialog.getLatestDialog().dismiss()
        settle()

        // Paid, the order is placed.
        server.moo().setPaid(server.moo().orders()[0].get("order_uuid").asString)
        // First the same order is marked paid on the server by its order_uuid. Then follow clicks
        // place order again, and the 2.1 s of looper time in click clears the SDK's two-second
        // guard since the declined attempt.
        val confirmation = follow(cart, R.id.moo_button_cart_placeorder, OrderConfirmationActivity::class.java)

        // The confirmation shows the order's number and the barcode of its pickup code; the history lists the order.
        val order = server.moo().orders()[0]
        assertEquals("open", order.get("status").asString)
        // The card pays the order's total to the cent: $8.00 and $1.00 for the bun, with 6% tax, $9.54.
        assertEquals(9.54, order.get("total").asDouble, 0.0)
        // Payment amounts are in whole cents: 9.54 dollars is stored as 954.
        assertEquals(954L, order.getAsJsonArray("payments")[0].asJsonObject.get("amount").asLong)
        val number = confirmation.findViewById<TextView>(R.id.moo_textview_orderconfirmation_number)
        // The text is ORDER # followed by friendly_id, for example ORDER #42 for a friendly_id of
        // 42.
        waitUntil("the order number shows") { number.text.toString() == "ORDER #" + order.get("friendly_id").asInt }
        val barcode = confirmation.findViewById<BarcodeImageView>(R.id.moo_imageview_orderconfirmation_barcode)
        waitUntil("the barcode is drawn") { barcode.drawable != null }
        assertShownTextsAreWords(confirmation)
        // An open order: its barcode header alone, one of the two pickup blocks, and no order-again button.
        assertFalse(confirmation.findViewById<View>(R.id.moo_textview_orderconfirmation_number_nobarcode).isShown)
        assertFalse(confirmation.findViewById<View>(R.id.moo_button_orderconfirmation_orderagain).isShown)
        // != on two booleans is an exclusive or: the check passes only when exactly one of the two
        // pickup blocks is shown.
        assertTrue(confirmation.findViewById<View>(R.id.moo_textview_orderconfirmation_orderpickuplocation_name).isShown !=
            confirmation.findViewById<View>(R.id.moo_orderconfirmation_pickup_line_2).isShown)

        // homeIntent was saved by startSdk; building it again gives a fresh home activity.
        val homeAgain = open(homeIntent)
        assertShownTextsAreWords(homeAgain)
        // Left before its orders come back from the server (they come while it closes), the history closes and the
        // app stays up when they arrive.
        click(waitForView(homeAgain, R.id.moo_home_menu_order_history))
        // waitForStart removes the history intent from the queue, so the later follow has to click
        // again to get a new one.
        val left = Robolectric.buildActivity(OrderHistoryActivity::class.java, waitForStart(homeAgain, OrderHistoryActivity::class.java)).setup()
        withoutCrash {
            // The sleep is real time, so the server's reply is on its way while the activity is
            // finished and taken through pause, stop and destroy; settle then delivers it to the
            // dead screen.
            Thread.sleep(1000)
            left.get().finish()
            left.pause().stop().destroy()
            settle()
        }
        // A second history screen, kept open this time, is the one that must list the order.
        val history = follow(homeAgain, R.id.moo_home_menu_order_history, OrderHistoryActivity::class.java)
        // Each history row names the stand, Hot Dog Stand, so that text marks the order's
        // presence.
        waitUntil("the history lists the order") { textView(history.window.decorView, "Hot Dog Stand") != null }
        assertShownTextsAreWords(history)
    }

    @Test
    fun homeLinksTheECashAccountAndOpensHelp() {
        // The team's stored-value (eCash) program and the user's account, as the Fortress service holds them.
        server.put("/moo/fortress/atb-programs/programList",
            """{"meta": {"code": 200}, "response": {"programs": [{"programId": "rcr-1", "teamId": "120", "programName": "Red Carpet Rewards", "active": true}]}}""")
        // The program's teamId and the detail's ipid are the same values configuration() passes,
        // 120 and ipid-1.
        server.put("/moo/fortress/atb-programs/detail", """{"meta": {"code": 200}, "response": {"programDetails": [{"programId": "rcr-1",
            "programName": "Red Carpet Rewards", "teamId": "120", "ipid": "ipid-1", "userId": "fan-1", "passList": [{"passId": "pass-1",
            "userInfo": {"id": "acct-1", "cardNumber": "6000123", "balanceList": [{"balanceType": "Currency", "balanceDisplay": "$25.00"}]}}]}]}}""")
        // No putVenue here: this test reaches only the home, eCash and help screens.
        val home = startSdk()

        val ecash = follow(home, R.id.moo_home_menu_ecash, FortressActivity::class.java)
        click(waitForView(ecash, R.id.moo_button_fortress_link_account))
        waitUntil("the account is linked") {
            ecash.findViewById<TextView>(R.id.moo_textview_fortress_title).text.toString() == "eCash account linked"
        }

        // The help text itself may have no click listener, so the loop climbs the parents until
        // one has; the !! fails the test when the text is not shown.
        var help: View = textView(home.window.decorView, "How mobile ordering works")!!
        while (!help.hasOnClickListeners()) help = help.parent as View
        click(help)
        val page = open(waitForStart(home, WebViewActivity::class.java))
        val webView = page.findViewById<WebView>(R.id.moo_webview)
        // lastLoadedUrl is the last URL passed to loadUrl on this WebView.
        assertEquals("https://www.example.com/mobile-ordering", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun anItemWithoutItsRequiredModifierCannotBeAdded() {
        putVenue()
        val home = startSdk()
        val search = follow(home, R.id.moo_home_view_header, SearchEstablishmentActivity::class.java)
        val stands = waitForList(search, R.id.moo_recyclerview_browse_all_establishments_resultslist, 2)
        val menu = followTap(search, rowWithText(stands, "Hot Dog Stand"), EstablishmentMenuActivity::class.java)
        // Opens Half Smoke without choosing a bun.
        tapRow(rowWithText(waitForList(menu, R.id.moo_recyclerview_fragment_menu_results, 2), "Half Smoke"))

        val addToCart = waitForView<TextView>(menu, R.id.moo_button_menuitem_detail_addtocart)
        // settle lets the detail bind its modifiers before the button's state is read.
        settle()
        assertFalse(addToCart.isEnabled)
        assertEquals("Please make a required selection", addToCart.text.toString())
        assertNotNull(textView(menu.window.decorView, "Required"))
    }

    @Test
    fun aSearchAndTheParkLocationFilterNarrowTheStands() {
        putVenue()
        val home = startSdk()
        val search = follow(home, R.id.moo_home_view_header, SearchEstablishmentActivity::class.java)
        val list = R.id.moo_recyclerview_browse_all_establishments_resultslist
        waitForList(search, list, 2)

        // Typing a keyword keeps the stands that match it by name or keyword.
        val toolbar = views(search.window.decorView).filterIsInstance<Toolbar>().first()
        // The search field is the action view of a toolbar menu item, so the item is expanded
        // before its SearchView takes a query.
        val searchItem = toolbar.menu.findItem(R.id.moo_searchview_browse_all_establishments_search)
        searchItem.expandActionView()
        val searchView = searchItem.actionView as SearchView
        // false: the query is typed but not submitted, so the list has to narrow as the text
        // changes.
        searchView.setQuery("beer", false)
        // Only Craft Beer Bar may remain: Hot Dog Stand's name and its keyword, sausage, do not
        // contain beer.
        waitUntil("one stand matches") { names(search, list) == listOf("Craft Beer Bar") }

        // The park-location filter keeps the stands at the chosen level.
        searchView.setQuery("", false)
        click(search.findViewById(R.id.moo_button_browse_all_establishments_location))
        waitUntil("the levels show") { textView(search.window.decorView, "Field Level") != null }
        tapRow(textView(search.window.decorView, "Field Level")!!)
        // Field Level's location_tag, level-field, appears only in Hot Dog Stand's tag_list, while
        // Craft Beer Bar carries level-club.
        waitUntil("the filter keeps the field-level stand") { names(search, list) == listOf("Hot Dog Stand") }
    }

    // ---- the venue's data, as its backend holds it

    private fun putVenue() {
        // Trimmed so the menu_url values below join the base with a single slash.
        val base = server.baseUrl().trimEnd('/')
        // Each location's menu_url points back at this server, where the menu for that id is put
        // below.
        server.moo().putLocation(json("""{"id": 11, "uuid": "loc-11", "name": "Hot Dog Stand", "description": "Section 108",
            "open": true, "order_anywhere": true, "has_pickup": true, "alcohol_on": true, "status": "open",
            "menu_url": "$base/moo/s3/menus/11.json", "tag_list": ["level-field"], "keywords": [{"name": "sausage"}]}"""))
        server.moo().putLocation(json("""{"id": 12, "uuid": "loc-12", "name": "Craft Beer Bar", "description": "Section 220",
            "open": true, "order_anywhere": true, "has_pickup": true, "alcohol_on": true, "status": "open",
            "menu_url": "$base/moo/s3/menus/12.json", "tag_list": ["level-club"], "keywords": [{"name": "ipa"}]}"""))
        // Half Smoke costs 8.00, and its Bun modifier requires exactly one choice: Plain bun at 0
        // or Pretzel bun at 1.00.
        server.put("/moo/s3/menus/11.json", """{"categories": [{"id": 1, "name": "Hot Dogs", "position": 1, "limit": -1, "items": [
            {"id": 101, "item_id": 101, "category_id": 1, "name": "Half Smoke", "description": "With chili", "price": "8.00",
             "modifiers": [{"id": 7, "type": "single_selection", "name": "Bun", "require_selection": true, "limit_selection_to": 1,
               "options": [{"id": 71, "name": "Plain bun", "price": "0"}, {"id": 72, "name": "Pretzel bun", "price": "1.00"}]}]}]}]}""")
        server.put("/moo/s3/menus/12.json", """{"categories": [{"id": 2, "name": "Beer", "position": 1, "limit": 2, "items": [
            {"id": 201, "item_id": 201, "category_id": 2, "name": "IPA", "price": "9.00", "alcohol": true}]}]}""")
        // The levels the park-location filter lists; each location_tag matches a tag in one
        // stand's tag_list.
        server.put("/moo/s3/mobileops-moo-prod/moo-was-nearbylocations.json", """{"levels": [
            {"display_name": "Field Level", "location_tag": "level-field"}, {"display_name": "Club Level", "location_tag": "level-club"}],
            "sections": [], "landmarks": []}""")
        server.put("/moo/s3/mobileops-moo-prod/was_searchterms.json", """{"search_terms": [{"term": "beer", "rank": 1}, {"term": "hot dog", "rank": 2}]}""")
    }

    // ---- the host's part: start the SDK, then follow its screens

    private fun configuration() = MooConfigurationBuilder()
        .arenaName("Nationals Park").venueId("3309").teamId("120").teamCode("was")
        .primaryColor(Color.RED).secondaryColor(Color.BLUE)
        .guid("guid-1").ipid("ipid-1").fingerprint("fp-1").environment("qa")
        .build()

    /**
     * Set by startSdk and read later to reopen the home; reading it before startSdk throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var homeIntent: Intent

    /**
     * Each call starts the app anew and runs the whole start path: the home intent is kept, any
     * intents started before it are dropped, and the home is built and settled.
     */
    private fun startSdk(): HomeActivity {
        val host = App.start()
        MooSdk().setMooConfiguration(configuration()).start(host)
        homeIntent = waitForStart(host, HomeActivity::class.java)
        return open(homeIntent) as HomeActivity
    }

    /**
     * Gson throws when the text is not a JSON object, so a malformed fixture fails the test at
     * once.
     */
    private fun json(text: String): JsonObject = JsonParser.parseString(text).asJsonObject

    /**
     * Three rounds of a short real sleep followed by running every due main-looper task, so
     * results that background threads post to the main thread get handled; a task posted during
     * one round runs in the next.
     */
    private fun settle() {
        repeat(3) {
            Thread.sleep(30)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun waitUntil(what: String, check: () -> Boolean) {
        // The limit is 20 s of wall-clock time, not looper time, since network replies arrive on
        // real threads.
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            // Each round moves the main looper's clock 20 ms so delayed posts fire, and the real
            // 50 ms sleep below gives background threads time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (check()) return
            Thread.sleep(50)
        }
        // On timeout the texts of any showing dialog go into the failure message, which points to
        // an SDK error dialog that blocked the flow.
        val dialog = ShadowDialog.getLatestDialog()
        val shown = if (dialog != null && dialog.isShowing) views(dialog.window!!.decorView).filterIsInstance<TextView>().map { it.text } else emptyList()
        fail("timed out: $what; dialog: $shown")
    }

    /** Runs [action]; fails when an error reaches the main thread's uncaught-exception handler, which ends the app on a device. */
    private fun withoutCrash(action: () -> Unit) {
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        val crashes = mutableListOf<Throwable>()
        // Only errors routed to this thread's handler are collected; an exception thrown straight
        // out of action still propagates through the finally.
        thread.setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            action()
        } finally {
            // Restored even when action throws, so later code keeps the previous handler.
            thread.uncaughtExceptionHandler = handler
        }
        // The first collected error becomes the cause; any later ones are not reported.
        if (crashes.isNotEmpty()) throw AssertionError("the app crashed", crashes[0])
    }

    private fun waitForStart(from: Activity, target: Class<out Activity>): Intent {
        var found: Intent? = null
        val started = mutableListOf<String>()
        waitUntil("${target.simpleName} starts") {
            while (found == null) {
                // Looks at the activity's queue first, then the application's; each call removes
                // the intent it returns, and break ends the loop once both are empty, so the next
                // waitUntil round looks again.
                val next = shadowOf(from).nextStartedActivity ?: shadowOf(from.application).nextStartedActivity ?: break
                started += next.component?.className ?: next.toString()
                // Intents ahead of the target are consumed and dropped, so a later wait cannot
                // find them.
                if (next.component?.className == target.name) found = next
            }
            found != null
        }
        // waitUntil fails the test when no match comes, so found is set by the time this line
        // runs.
        return found!!
    }

    private fun open(intent: Intent): BaseActivity {
        // The intent must name a BaseActivity subclass; the cast is unchecked, so a wrong class is
        // not caught on this line.
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<BaseActivity>
        // setup runs create, start, postCreate and resume and makes the window visible, so the
        // views report isShown afterwards.
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        settle()
        return activity
    }

    /** Leaves the activity and comes back (the screen it started has closed). */
    private fun reenter(activity: Activity) {
        // Runs pending main-thread work first, so anything posted by the closed screen is handled
        // before the activity pauses.
        shadowOf(Looper.getMainLooper()).idle()
        val instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()
        // Pause, stop, restart, start and resume, in the order the platform uses when an activity
        // returns, so code that refreshes in onStart or onResume runs again.
        instrumentation.callActivityOnPause(activity)
        instrumentation.callActivityOnStop(activity)
        instrumentation.callActivityOnRestart(activity)
        instrumentation.callActivityOnStart(activity)
        instrumentation.callActivityOnResume(activity)
        settle()
    }

    private fun follow(from: Activity, viewId: Int, target: Class<out Activity>): BaseActivity {
        click(waitForView(from, viewId))
        // The click comes before the wait, so the intent found is the first queued one for the
        // target class.
        return open(waitForStart(from, target))
    }

    private fun followTap(from: Activity, row: View, target: Class<out Activity>): BaseActivity {
        tapRow(row)
        return open(waitForStart(from, target))
    }

    /** A click as a user makes it; the SDK ignores clicks within two seconds of the last one. */
    private fun click(view: View?) {
        assertNotNull(view)
        // 2100 ms of looper time, just over the two-second guard, passes before every click a test
        // makes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        // A RadioButton is checked directly; any other view must return true from performClick,
        // which Android does only when a click listener ran.
        if (view is RadioButton) view.isChecked = true else assertTrue(view!!.performClick())
        settle()
    }

    /** A tap on a row whose holder reads gestures (down, up, then the double-tap timeout passes). */
    private fun tapRow(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        var row: View = view
        // Climbs to the view whose parent is the RecyclerView, that is the row itself, and
        // dispatches the touch there.
        while (row.parent is View && (row.parent as View) !is RecyclerView) row = row.parent as View
        val now = SystemClock.uptimeMillis()
        // Down and up at (5, 5) in the row's own coordinates, 50 ms apart, so the gesture reads as
        // a short tap and not a long press.
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
        // 400 ms of looper time lets a detector that waits for a possible second tap give up and
        // report the single one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        settle()
    }

    private fun <T : View> waitForView(activity: Activity, id: Int): T {
        var view: T? = null
        waitUntil("view ${activity.resources.getResourceEntryName(id)}") {
            // findViewById searches the whole window; a view that is found but hidden keeps the
            // wait going.
            view = activity.findViewById(id)
            view != null && view!!.isShown
        }
        return view!!
    }

    private fun waitForList(activity: Activity, id: Int, rows: Int): RecyclerView {
        var list: RecyclerView? = null
        waitUntil("${activity.resources.getResourceEntryName(id)} has $rows rows") {
            // childCount counts only the rows laid out now, so rows off screen are not counted,
            // and more rows than asked for also pass.
            list = activity.findViewById(id)
            (list?.childCount ?: 0) >= rows
        }
        return list!!
    }

    private fun names(activity: Activity, listId: Int): List<String> {
        // A missing or hidden list reads as empty, so a wait for a given list of names keeps
        // going.
        val list = activity.findViewById<RecyclerView>(listId) ?: return emptyList()
        if (!list.isShown) return emptyList()
        // Each row's name is its first non-blank TextView in depth-first order; a row without one
        // is skipped.
        return (0 until list.childCount).mapNotNull { i ->
            views(list.getChildAt(i)).filterIsInstance<TextView>().firstOrNull { it.text.isNotBlank() }?.text?.toString()
        }
    }

    /**
     * Looks only among the rows laid out now, so a row scrolled out of view is not found; the text
     * match uses contains.
     */
    private fun rowWithText(list: RecyclerView, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { textView(it, text) != null }
            ?: throw AssertionError("no row with $text")

    /**
     * Fails when a text shown on the screen is one of the SDK's string names spelled out (moo_add_cc_button read
     * "Add cc", moo_transaction_id_prefix read "Transaction id prefix"), leaving aside the names that are plain
     * words of their own ("Order history", "Cart"); and when a shown button has no word.
     */
    private fun assertShownTextsAreWords(activity: Activity) {
        // spell turns add_cc_button into Add cc button; single-word names such as cart come out
        // without a space, so the filter below drops them.
        fun spell(name: String) = name.replace('_', ' ').replaceFirstChar { it.uppercase() }
        // The minus applies to the finished list, so a plain name is dropped whether it came out
        // whole or after a suffix was cut off.
        val plain = ("abort add_to_cart back_to_search browse_concessions clear_cart edit_order invalid_order last_order " +
            "locker_bank order_confirmation order_history payment_methods pickup_location view_order").split(" ").map(::spell)
        // Each name is kept twice, once whole and once without a trailing button, title, header,
        // label, text or message: moo_add_cc_button gives both Add cc button and Add cc.
        val names = R.string::class.java.fields.map { it.name }.filter { it.startsWith("moo_") }
            .map { spell(it.removePrefix("moo_")) }
            .flatMap { listOf(it, it.replace(Regex(" (button|title|header|label|text|message)$"), "")) }
            .filter { ' ' in it } - plain.toSet()
        val shownViews = views(activity.window.decorView).filterIsInstance<TextView>().filter { it.isShown }
        // A Button is a TextView, so buttons come from the same list; a button without an id is
        // reported by its class name.
        val blank = shownViews.filter { it is Button && it.text.isBlank() }
            .map { if (it.id == View.NO_ID) it.javaClass.simpleName else activity.resources.getResourceEntryName(it.id) }
        assertTrue("${activity.javaClass.simpleName} shows buttons with no word: $blank", blank.isEmpty())
        val shown = shownViews.map { it.text.toString() }
        // Uses contains, so a resource name inside a longer text also fails the check.
        val named = shown.filter { text -> names.any { text.contains(it) } }
        assertTrue("${activity.javaClass.simpleName} shows resource names: $named", named.isEmpty())
    }

    /**
     * Depth-first with the root first, and it includes views that are not shown; callers filter on
     * isShown themselves.
     */
    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    /**
     * The first shown TextView whose text contains the given text, matched case-sensitively, so
     * Half Smoke also matches a longer line that holds it.
     */
    private fun textView(root: View, text: String): TextView? =
        views(root).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString().contains(text) }

    @Test
    fun aParkLocationIsFoundWhateverItsMapId() {
        // The same level, as the venue's park locations give it before and after it has a map id.
        val before = NearbyLocationsTypeAdapter().fromJson("""{"levels": [{"display_name": "Field Level", "location_tag": "level-field"}]}""")
        // The SDK's adapter parses the same level twice, once without the two map ids and once
        // with them.
        val after = NearbyLocationsTypeAdapter().fromJson("""{"levels": [{"display_name": "Field Level", "location_tag": "level-field",
            "ballpark_map_id": "map-1", "avf_map_id": "avf-1"}]}""")

        // equals has to ignore the map ids, and the HashSet lookup below also needs hashCode to
        // ignore them or it would miss.
        assertEquals(before.levels[0], after.levels[0])
        assertTrue(HashSet(before.levels).contains(after.levels[0]))
    }

    @Test
    fun aVenueWithoutTintsGetsTheSdkColours() {
        val customizations = RuntimeEnvironment.getApplication().assets.open("3309.json").bufferedReader().readText()
        // Both tint values in the asset become empty strings, so the venue supplies neither a
        // primary nor a secondary tint.
        server.put("/moo/s3/mobileops-moo-prod/1.0.0/3309.json",
            customizations.replace("\"#AB0003\"", "\"\"").replace("\"#14225A\"", "\"\""))
        val home = startSdk()

        val action = waitForView<TextView>(home, R.id.moo_home_view_action_text)
        // 0xFFAB0003 is AB0003 at full opacity, and toInt keeps its bits as the negative Int that
        // currentTextColor returns; configuration() passes Color.RED as primaryColor, so the
        // expected colour is not the host's.
        assertEquals(0xFFAB0003.toInt(), action.currentTextColor)
    }
}
