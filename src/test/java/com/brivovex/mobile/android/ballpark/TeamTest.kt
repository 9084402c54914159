package com.brivovex.mobile.android.ballpark

import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import com.brivovex.mobile.android.ballpark.activity.MainActivity
import com.brivovex.mobile.android.ballpark.persistence.entity.core.Team
import com.brivovex.mobile.android.ballpark.ui.game.GameFilterBottomSheetDialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The team tab of the bottom navigation (the team page: ballpark info and the schedule), the team
 * picker, the game list and its filter, and the ballpark subpages.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TeamTest {

    /** The teams as the backend holds them (Firestore "teams") and each team's page (the venue JSON). */
    private fun backendHoldsTeams() {
        val teams = FirebaseFirestore.getInstance().collection("teams")
        teams.document("147").set(Team(club = "nyy", teamShortname = "Yankees", teamName = "New York Yankees", clubId = 147, primaryColor = "#0c2340", stadiumId = "3313", _teamId = 147, timeZone = "America/New_York"))
        teams.document("111").set(Team(club = "bos", teamShortname = "Red Sox", teamName = "Boston Red Sox", clubId = 111, primaryColor = "#bd3039", stadiumId = "3", _teamId = 111, timeZone = "America/New_York"))
        App.server.put("api/config/v1/teampage/3313", teamPage(3313, 147, "Yankee Stadium"))
        App.server.put("api/config/v1/teampage/3", teamPage(3, 111, "Fenway Park"))
        App.server.put("ticketing/ticketing-client/json/GameTicketPromotion.tiksrv", """
            {"events":{"game":[
              ${game("1", "2027-04-10T13:05:00", home = "111" to "Red Sox", away = "147" to "Yankees", venue = "Fenway Park")},
              ${game("2", "2027-04-17T19:05:00", home = "147" to "Yankees", away = "111" to "Red Sox", venue = "Yankee Stadium")}]}}
        """.trimIndent())
    }

    private fun teamPage(venueId: Long, teamId: Long, name: String) = """
        {"venueId":$venueId,"teamId":$teamId,"name":"$name","appEnabled":true,
         "tabs":[{"title":"Ballpark","type":"teamPage"},{"title":"Schedule","type":"schedule"}],
         "teamMenus":[{"displayName":"Ballpark Guide","module":"textList","children":[
            {"displayName":"$name Parking","linkURL":"ballpark://venue?venueID=${venueId}01","dataTier":1}]}]}
    """.trimIndent()

    private fun game(id: String, time: String, home: Pair<String, String>, away: Pair<String, String>, venue: String) = """
        {"game_id":"$id","game_time_local":"$time","game_time_local_str":"$time","home_team_id":"${home.first}","home_name_team":"${home.second}",
         "away_team_id":"${away.first}","away_name_team":"${away.second}","venue_id":"$venue","if_necessary":"N","display_summary":{"venue":"$venue","time":"7:05 PM","date":"$time","desc":""}}
    """.trimIndent()

    /** Signs in, opens the team tab and picks [team] in the picker: the team page. */
    private fun teamPageOf(email: String, team: String): MainActivity {
        backendHoldsTeams()
        val activity = App.signedIn(email)
        activity.findViewById<View>(R.id.navigation_favorite_team_menu).performClick()
        App.settle()
        Screen.clickText(activity, team)
        App.settle()
        settleUntil { textsOf(activity).contains("Schedule") }
        return activity
    }

    /** The team page's Schedule tab lists the team's games; the filter sheet narrows them to its home games. */
    @Test
    fun filterNarrowsTheGames() {
        val activity = teamPageOf("team-2@example.com", "Boston Red Sox")
        clickTab(activity, "Schedule")
        settleUntil { textsOf(activity).contains("Fenway Park") }
        println("Schedule: ${textsOf(activity)}")
        choose(activity, R.id.button_all_games)
        val all = textsOf(activity)
        choose(activity, R.id.button_favorites_only)
        val home = textsOf(activity)
        println("All: $all\nHome only: $home")
        assertTrue(all.toString(), all.contains("Yankee Stadium") && all.contains("Fenway Park"))
        assertTrue(home.toString(), !home.contains("Yankee Stadium") && home.contains("Fenway Park"))
        // With the games shown, the schedule's refreshing and empty states and the page's loading show
        // none of their views, and every shown button has its word.
        val stateTexts = listOf(activity.getString(R.string.game_list_refreshing), activity.getString(R.string.game_list_ok))
        assertTrue(home.toString(), home.none { it in stateTexts } && all.none { it in stateTexts })
        assertTrue(Screen.blankButtons(activity).toString(), Screen.blankButtons(activity).isEmpty())
        val progress = Screen.views(activity, android.widget.ProgressBar::class.java).filter { it.isShown }
        assertTrue(progress.map(Screen::nameOf).toString(), progress.isEmpty())
    }

    /** On the team page's Ballpark tab, a guide link to another venue opens that venue's subpage with its modules. */
    @Test
    fun guideLinkOpensTheBallparkSubpage() {
        App.server.put("api/config/v1/teampage/301", """
            {"venueId":301,"teamId":111,"name":"Fenway Parking",
             "teamMenus":[{"displayName":"Lots","module":"iconList","children":[{"displayName":"Lot A on Lansdowne","linkURL":"https://example.com/lot-a"}]}]}
        """.trimIndent())
        val activity = teamPageOf("team-3@example.com", "Boston Red Sox")

        Screen.clickText(activity, "Fenway Park Parking")
        App.settle()
        settleUntil { textsOf(activity).contains("Lot A on Lansdowne") }
        val nav = activity.findNavController(R.id.nav_host_fragment)
        val texts = textsOf(activity)
        println("Subpage: ${nav.currentDestination} $texts")
        assertTrue(nav.currentDestination.toString(), nav.currentDestination?.id == R.id.ballparkSubpageFragment)
        assertTrue(texts.toString(), texts.contains("Lot A on Lansdowne"))
    }

    /**
     * A team picked as favourite in the profile's My Teams becomes the team tab's team, and is kept
     * (UserPreferences): the team tab's picker pins it under Favorites.
     */
    @Test
    fun favouriteTeamIsKept() {
        backendHoldsTeams()
        val activity = App.signedIn("team-4@example.com")
        activity.findViewById<View>(R.id.right_frame).performClick()
        App.settle()
        Screen.click(activity, "My Teams")
        App.settle()
        val nav = activity.findNavController(R.id.nav_host_fragment)
        println("My Teams: ${nav.currentDestination} ${textsOf(activity)}")
        Screen.clickText(activity, "New York Yankees")
        App.settle()
        Screen.clickText(activity, activity.getString(R.string.favorite_done))
        App.settle()
        println("After done: ${nav.currentDestination} ${textsOf(activity)}")

        activity.findViewById<View>(R.id.navigation_favorite_team_menu).performClick()
        App.settle()
        settleUntil { textsOf(activity).contains("Yankee Stadium Parking") }
        assertTrue(textsOf(activity).toString(), textsOf(activity).contains("Yankee Stadium Parking"))
        activity.findViewById<View>(R.id.icon_row_title).performClick()
        App.settle()
        val picker = textsOf(activity)
        println("Picker: ${nav.currentDestination} $picker")
        assertTrue(picker.toString(), picker.contains(activity.getString(R.string.team_picker_favorites)))

        // My Teams again (from the home tab's profile), now with a favourite: the list without its edit
        // hint, and no blank button.
        activity.findViewById<View>(R.id.homeFragment).performClick()
        App.settle()
        activity.findViewById<View>(R.id.right_frame).performClick()
        App.settle()
        Screen.click(activity, "My Teams")
        App.settle()
        println("My Teams again: ${nav.currentDestination} ${textsOf(activity)}")
        assertTrue(nav.currentDestination.toString(), nav.currentDestination?.id == R.id.teamFavoriteGridFragment)
        assertTrue(Screen.blankButtons(activity).toString(), Screen.blankButtons(activity).isEmpty())
    }

    /** Opens the game list's filter sheet (its filter button) and picks the radio button [id] in it. */
    private fun choose(activity: MainActivity, id: Int) {
        activity.findViewById<View>(R.id.back_button).performClick()
        App.settle()
        val sheet = fragments(activity.supportFragmentManager).filterIsInstance<GameFilterBottomSheetDialogFragment>().single()
        sheet.requireDialog().findViewById<View>(id).performClick()
        App.settle()
    }

    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun clickTab(activity: android.app.Activity, title: String) {
        val tabs = Screen.views(activity, com.google.android.material.tabs.TabLayout::class.java).first()
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == title }.select()
        App.settle()
    }

    /** Settles until [done] holds (the app's calls to the stand-in server return on other threads), at most four times. */
    private fun settleUntil(done: () -> Boolean) {
        var tries = 0
        while (!done() && tries++ < 4) App.settle()
    }

    private fun textsOf(activity: android.app.Activity) = Screen.texts(activity)

    /** A signed-in user opens the team tab, picks a team in the picker, and sees that team's page with its tabs. */
    @Test
    fun teamTabOpensThePickedTeamsPage() {
        backendHoldsTeams()
        val activity = App.signedIn("team-1@example.com")

        activity.findViewById<View>(R.id.navigation_favorite_team_menu).performClick()
        App.settle()
        val nav = activity.findNavController(R.id.nav_host_fragment)
        println("After tab: ${nav.currentDestination} ${textsOf(activity)}")
        assertTrue(nav.currentDestination.toString(), nav.currentDestination?.id == R.id.teamRowListFragment)

        Screen.clickText(activity, "Boston Red Sox")
        App.settle()
        settleUntil { textsOf(activity).contains("Fenway Park Parking") }
        val texts = textsOf(activity)
        println("Team page: ${nav.currentDestination} $texts")
        assertTrue(nav.currentDestination.toString(), nav.currentDestination?.id == R.id.navigation_favorite_team_menu)
        assertTrue(texts.toString(), texts.containsAll(listOf("Ballpark", "Schedule", "Fenway Park Parking")))
    }
}
