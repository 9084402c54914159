package com.brivovex.mobile.android.ballpark

import android.view.View
import androidx.navigation.findNavController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Issue 6, first half: the home tab (J05), offers (J06), the venue map (J09) and promotions (J10). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeTest {

    /** J05: the feed that the home service holds reaches home through Firestore and shows as its cards. */
    @Test
    fun homeShowsTheFeedCards() {
        App.server.put("home/hometab", FEED)
        val activity = App.signedIn("home-1@example.com")

        val texts = Screen.texts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Good evening", "Tonight", "Cubs at Mets", "Opening Day", "Parking tips")))
    }

    /** J05: a card's link is followed: the context card's ballpark:// link opens its screen. */
    @Test
    fun homeCardOpensItsLink() {
        App.server.put("home/hometab", FEED)
        val activity = App.signedIn("home-2@example.com")

        Screen.views(activity, View::class.java).first { it.tag is com.brivovex.mobile.android.ballpark.ui.home.Card &&
            (it.tag as com.brivovex.mobile.android.ballpark.ui.home.Card).contextV1 != null }.performClick()
        App.settle()
        assertEquals(R.id.navigation_history, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
    }

    /** J05: with no feed for the user, home gives up waiting and shows its error card. */
    @Test
    fun homeWithoutAFeedShowsTheErrorCard() {
        App.server.delete("home/hometab")
        val activity = App.signedIn("home-3@example.com")
        App.settle()

        val texts = Screen.texts(activity)
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.error_card_title)))
    }

    private companion object {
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
