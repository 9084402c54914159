package com.brivovex.mobile.android.ballpark

import android.view.View
import androidx.navigation.findNavController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The home tab, offers, the venue map and promotions. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeTest {

    /** The feed that the home service holds reaches home through Firestore and shows as its cards. */
    @Test
    fun homeShowsTheFeedCards() {
        App.server.put("home/hometab", FEED)
        val activity = App.signedIn("home-1@example.com")
        settleUntil { Screen.texts(activity).contains("Parking tips") }

        val texts = Screen.texts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Good evening", "Tonight", "Cubs at Mets", "Opening Day", "Parking tips")))
        // The spinner is home's loading state only: with the cards shown it is not.
        assertTrue(Screen.views(activity, android.widget.ProgressBar::class.java).none { it.isShown })
    }

    /** A card's link is followed: the context card's ballpark:// link opens its screen. */
    @Test
    fun homeCardOpensItsLink() {
        val activity = openFromHome("home-2@example.com", "ballpark://myhistory")

        assertEquals(R.id.navigation_history, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
    }

    /** With no feed for the user, home gives up waiting and shows its error card. */
    @Test
    fun homeWithoutAFeedShowsTheErrorCard() {
        App.server.delete("home/hometab")
        val activity = App.signedIn("home-3@example.com")
        App.settle()

        val texts = Screen.texts(activity)
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.error_card_title)))
        Screen.views(activity, View::class.java).first { it.tag is com.brivovex.mobile.android.ballpark.ui.home.Card }.performClick()
        App.settle()
        assertEquals(R.id.tickets_item, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
    }

    /** A context card's ballpark://webview link opens the app's web view. */
    @Test
    fun homeCardOpensItsWebViewLink() {
        val activity = openFromHome("home-9@example.com", "ballpark://webview?url=https%3A%2F%2Fexample.com")

        assertEquals(R.id.webviewFragment, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
    }

    /** The offers that the user unlocked show in the offers list (no route of the app opens the list: the test goes to its destination); one opens its web view. */
    @Test
    fun offersListShowsTheServersOffersAndOpensOne() {
        App.server.put(UNLOCKED, """{"unlockedOffers":[${offer(1, "Free hot dog")},${offer(2, "Half-price cap")}]}""")
        val activity = openOffers("home-4@example.com", R.id.offerListFragment)

        val texts = Screen.texts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Free hot dog", "Half-price cap")))
        Screen.views(activity, android.widget.TextView::class.java).first { it.text == "Half-price cap" }.let { clickItem(it) }
        App.settle()
        assertEquals(R.id.webviewFragment, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
    }

    /** An offer renamed on the server while the user looks at one shows its new name when the user comes back to the list. */
    @Test
    fun offersListShowsARenamedOfferOnComingBack() {
        App.server.put(UNLOCKED, """{"unlockedOffers":[${offer(1, "Free hot dog")}]}""")
        val activity = openOffers("home-11@example.com", R.id.offerListFragment)
        Screen.views(activity, android.widget.TextView::class.java).first { it.text == "Free hot dog" }.let { clickItem(it) }
        App.settle()
        App.server.put(UNLOCKED, """{"unlockedOffers":[${offer(1, "Free hot dog and soda")}]}""")

        activity.onBackPressedDispatcher.onBackPressed()
        App.settle()
        val list = (currentFragment(activity) as com.brivovex.mobile.android.ballpark.ui.offer.OfferListFragment).binding.offersList
        val texts = Screen.textsIn(list)
        assertTrue(texts.toString(), texts.contains("Free hot dog and soda") && !texts.contains("Free hot dog"))
    }

    /** An empty offers list shows the empty view instead of the list. */
    @Test
    fun emptyOffersListShowsItsEmptyView() {
        App.server.put(UNLOCKED, """{"unlockedOffers":[]}""")
        val activity = openOffers("home-5@example.com", R.id.offerListFragment)

        val fragment = currentFragment(activity) as com.brivovex.mobile.android.ballpark.ui.offer.OfferListFragment
        assertEquals(View.VISIBLE, fragment.binding.noOffersView.visibility)
        assertEquals(View.GONE, fragment.binding.offersList.visibility)
    }

    /** Today's offers at the venue, when the offers service has none to give (no answer), show the load error. */
    @Test
    fun todaysOffersThatFailToLoadShowTheError() {
        App.server.delete(TODAY)
        val activity = openOffers("home-8@example.com", R.id.todayOffersFragment)

        assertEquals(R.id.todayOffersFragment, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        assertEquals(activity.getString(R.string.offers_load_error), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    /** Today's offers at the venue show each offer's name. */
    @Test
    fun todaysOffersShowTheirNames() {
        App.server.put(TODAY, """{"offers":[{"id":5,"offerCode":"C5","name":"Free soda","shortDescription":"At any stand","appThumbnail":""}]}""")
        val activity = openOffers("home-10@example.com", R.id.todayOffersFragment)

        val texts = Screen.texts(activity)
        assertTrue(texts.toString(), texts.contains("Free soda"))
    }

    /**
     * A game's promotions open as the game list opens them (its buy-tickets action navigates with the game) and
     * list each promotion.
     */
    @Test
    fun promotionsListTheGamesPromotions() {
        val activity = App.signedIn("home-7@example.com")
        val promotions = com.brivovex.mobile.android.ballpark.persistence.entity.buytickets.PromotionList().apply {
            add(promotion("Bobblehead Night", "First 20,000 fans"))
            add(promotion("Fireworks", ""))
        }
        val game = com.brivovex.mobile.android.ballpark.ui.game.GameListItemDataParcel(true, "7:10 PM", "Fri", "12", "Jun",
            "June 2026", "Citi Field", "Cubs", "Mets", "7:10 PM", "", R.drawable.ic_tab_team, R.drawable.ic_tab_team, "2 promotions",
            "121", false, null, "e1", true, null, null, "3289", null, promotions)

        activity.findNavController(R.id.nav_host_fragment).navigate(app.navigation.GlobalNavDirections.toPromotionMainFragment(game))
        App.settle()
        assertEquals(R.id.promotionMainFragment, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        val texts = Screen.texts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Bobblehead Night", "First 20,000 fans", "Fireworks")))
    }

    private fun promotion(name: String, description: String) =
        com.brivovex.mobile.android.ballpark.persistence.entity.buytickets.Promotion().apply { setOfferName(name); setDescription(description) }

    /** Signs [email] in and opens an offers screen by its destination id. */
    private fun openOffers(email: String, destination: Int) = App.signedIn(email).also {
        it.findNavController(R.id.nav_host_fragment).navigate(destination)
        App.settle()
    }

    /** Signs [email] in with a home feed whose one card links to [link], and follows the card. */
    private fun openFromHome(email: String, link: String): com.brivovex.mobile.android.ballpark.activity.MainActivity {
        App.server.put("home/hometab", """{"sections":[{"title":"For you","cards":[{"cardID":"l1","reportingString":"link",
            "contextV1":{"title":"Open","action":{"url":"$link"}}}]}]}""")
        val activity = App.signedIn(email)
        settleUntil { Screen.views(activity, View::class.java).any { it.tag is com.brivovex.mobile.android.ballpark.ui.home.Card } }
        Screen.views(activity, View::class.java).first { it.tag is com.brivovex.mobile.android.ballpark.ui.home.Card }.performClick()
        App.settle()
        return followLink(activity)
    }

    /**
     * A card's link that no destination holds leaves as a VIEW intent; Android hands a ballpark:// link to the app's own activity (its manifest
     * filter), which opens the linked screen. Robolectric only records the intent, so it is delivered here.
     */
    private fun followLink(activity: com.brivovex.mobile.android.ballpark.activity.MainActivity): com.brivovex.mobile.android.ballpark.activity.MainActivity {
        val intent = generateSequence { org.robolectric.Shadows.shadowOf(activity).nextStartedActivity }
            .firstOrNull { it.action == android.content.Intent.ACTION_VIEW } ?: return activity
        val handler = activity.packageManager.queryIntentActivities(intent, 0).single().activityInfo.name
        assertEquals(com.brivovex.mobile.android.ballpark.activity.MainActivity::class.java.name, handler)
        return org.robolectric.Robolectric.buildActivity(com.brivovex.mobile.android.ballpark.activity.MainActivity::class.java, intent)
            .setup().get().also { App.settle() }
    }

    /** Lets the app run until [done] holds (at most a minute): the first start in a test run is slow. */
    private fun settleUntil(done: () -> Boolean) {
        repeat(12) { if (done()) return; App.settle() }
    }

    /** Clicks the list item that holds [view] (the row of a RecyclerView). */
    private fun clickItem(view: View) {
        var v: View = view
        while (v.parent !is androidx.recyclerview.widget.RecyclerView) v = v.parent as View
        v.performClick()
    }

    private fun currentFragment(activity: android.app.Activity): androidx.fragment.app.Fragment =
        (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.first()

    private fun offer(id: Int, name: String) = """{"offerID":$id,"awardedDate":"2026-04-01T18:00:00Z","expirationDate":"2026-10-01T18:00:00Z",
        "unlocked":true,"redeemed":false,"webviewUrl":"${App.server.baseUrl()}offers/web/$id",
        "offer":{"id":$id,"offerCode":"C$id","name":"$name","venueID":3313,"shortDescription":"At any stand","appThumbnail":""}}"""

    private companion object {
        const val UNLOCKED = "offers/api/offers/external/v1/user/offer/unlocked"
        /** Today's offers at the venue (the venue of no matchup: an empty id). */
        const val TODAY = "offers/api/offers/external/v1/venues//available"
        val FEED = """
            {"header":{"title":"Good evening"},
             "sections":[{"title":"Tonight","sectionID":"1","cards":[
               {"cardID":"m1","reportingString":"matchup","gameMatchupV1":{"title":"Cubs at Mets","venueName":"Citi Field","statusText":"7:10 PM"}},
               {"cardID":"n1","reportingString":"next","nextTicketedEventV1":{"title":"Opening Day","venueName":"Citi Field","eventID":"e1"}},
               {"cardID":"c1","reportingString":"context","contextV1":{"title":"Parking tips","description":"Lots open at 5",
                 "action":{"text":"My history","url":"ballpark://myhistory"}}},
               {"cardID":"x1","reportingString":"empty"}
             ]}]}
        """.trimIndent()
    }
}
