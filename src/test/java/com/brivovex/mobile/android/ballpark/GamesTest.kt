package com.brivovex.mobile.android.ballpark

import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import com.brivovex.mobile.android.ballpark.activity.MainActivity
import com.brivovex.mobile.android.ballpark.persistence.entity.core.Team
import com.google.android.material.tabs.TabLayout
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Buying tickets and promotions: the tickets tab's Buy Tickets page lists the favourite team's games, and a
 * game's promotions button opens its promotions.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GamesTest {

    /** The teams (Firestore "teams") and the ticketing schedule as the backend holds them; the Red Sox home game has two promotions. */
    private fun backendHoldsGames() {
        val teams = FirebaseFirestore.getInstance().collection("teams")
        teams.document("147").set(Team(club = "nyy", teamShortname = "Yankees", teamName = "New York Yankees", clubId = 147, primaryColor = "#0c2340", stadiumId = "3313", _teamId = 147, timeZone = "America/New_York"))
        teams.document("111").set(Team(club = "bos", teamShortname = "Red Sox", teamName = "Boston Red Sox", clubId = 111, primaryColor = "#bd3039", stadiumId = "3", _teamId = 111, timeZone = "America/New_York"))
        App.server.put("ticketing/ticketing-client/json/GameTicketPromotion.tiksrv", """
            {"events":{"game":[
              ${game("1", "2027-04-10T13:05:00", home = "111" to "Red Sox", away = "147" to "Yankees", venue = "Fenway Park",
                  promotions = """[{"offer_id":"p1","offer_name":"Bobblehead Night","description":"First 20,000 fans"},{"offer_id":"p2","offer_name":"Fireworks","description":""}]""")},
              ${game("2", "2027-05-17T19:05:00", home = "147" to "Yankees", away = "111" to "Red Sox", venue = "Yankee Stadium", promotions = "[]")}]}}
        """.trimIndent())
    }

    private fun game(id: String, time: String, home: Pair<String, String>, away: Pair<String, String>, venue: String, promotions: String) = """
        {"game_id":"$id","game_time_local":"$time","game_time_local_str":"$time","home_team_id":"${home.first}","home_name_team":"${home.second}",
         "away_team_id":"${away.first}","away_name_team":"${away.second}","venue_id":"$venue","if_necessary":"N","promotion":$promotions,
         "display_summary":{"venue":"$venue","time":"7:05 PM","date":"$time","desc":""}}
    """.trimIndent()

    /**
     * Signs in, opens the tickets tab's Buy Tickets page, taps its team name (the team picker, as
     * BuyTicketsFragment.navigateToTickets routes it), picks [team] and comes back to the Buy Tickets page.
     */
    private fun buyTicketsOf(email: String, team: String): MainActivity {
        backendHoldsGames()
        val activity = App.signedIn(email)
        openBuyTickets(activity)
        val teamName = Screen.views(activity, TextView::class.java).first { it.id == R.id.team_name && it.isShown }
        teamName.performClick()
        App.settle()
        val nav = activity.findNavController(R.id.nav_host_fragment)
        println("Picker: ${nav.currentDestination} ${Screen.texts(activity)}")
        assertEquals(R.id.teamRowListFragment, nav.currentDestination?.id)
        Screen.clickText(activity, team)
        App.settle()
        openBuyTickets(activity)
        settleUntil { Screen.texts(activity).contains("Fenway Park") }
        return activity
    }

    private fun openBuyTickets(activity: MainActivity) {
        activity.findViewById<View>(R.id.tickets_item).performClick()
        App.settle()
        val tabs = Screen.views(activity, TabLayout::class.java).first { it.isShown }
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == activity.getString(R.string.buy_tickets) }.select()
        App.settle()
    }

    /** The Buy Tickets page lists the favourite team's (home) games. */
    @Test
    fun buyTicketsListsTheTeamsGames() {
        val activity = buyTicketsOf("games-1@example.com", "Boston Red Sox")
        val texts = Screen.texts(activity)
        println("Buy Tickets: ${activity.findNavController(R.id.nav_host_fragment).currentDestination} $texts")
        assertTrue(texts.toString(), texts.contains("Fenway Park"))
        assertTrue(texts.toString(), !texts.contains("Yankee Stadium"))
        // With the games shown, the list's refreshing and empty states show none of their views, and
        // every shown button (the game rows' too) has its word.
        val stateTexts = listOf(activity.getString(R.string.game_list_refreshing), activity.getString(R.string.game_list_ok))
        assertTrue(texts.toString(), texts.none { it in stateTexts })
        assertTrue(Screen.blankButtons(activity).toString(), Screen.blankButtons(activity).isEmpty())
        val progress = Screen.views(activity, android.widget.ProgressBar::class.java).filter { it.isShown }
        assertTrue(progress.map(Screen::nameOf).toString(), progress.isEmpty())
    }

    /** Tapping a game's promotions button on the Buy Tickets page opens that game's promotions. */
    @Test
    fun promotionsButtonOpensTheGamesPromotions() {
        val activity = buyTicketsOf("games-2@example.com", "Boston Red Sox")
        val button = Screen.views(activity, com.google.android.material.button.MaterialButton::class.java)
            .first { it.id == R.id.action_button && it.isShown && it.text.isNotEmpty() }
        println("Promotions button: ${button.text}")
        button.performClick()
        App.settle()
        val nav = activity.findNavController(R.id.nav_host_fragment)
        val texts = Screen.texts(activity)
        println("Promotions: ${nav.currentDestination} $texts")
        assertEquals(R.id.promotionMainFragment, nav.currentDestination?.id)
        assertTrue(texts.toString(), texts.containsAll(listOf("Bobblehead Night", "First 20,000 fans", "Fireworks")))
    }

    /** Settles until [done] holds (the app's calls to the stand-in server return on other threads), at most four times. */
    private fun settleUntil(done: () -> Boolean) {
        var tries = 0
        while (!done() && tries++ < 4) App.settle()
    }
}
