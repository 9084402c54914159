package com.brivovex.mobile.android.ballpark

import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import com.brivovex.mobile.android.ballpark.persistence.entity.core.Team
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J07 / J08: the team tab of the bottom navigation (the team page: ballpark info and the schedule), the team
 * picker, the game list and its filter, and the ballpark subpages.
 */
@RunWith(RobolectricTestRunner::class)
class TeamTest {

    @org.junit.Before fun logs() { org.robolectric.shadows.ShadowLog.stream = System.out }

    /** The teams as the backend holds them (Firestore "teams") and each team's page (the venue JSON). */
    private fun backendHoldsTeams() {
        val teams = FirebaseFirestore.getInstance().collection("teams")
        teams.document("147").set(Team(club = "nyy", teamShortname = "Yankees", teamName = "New York Yankees", clubId = 147, primaryColor = "#0c2340", stadiumId = "3313", _teamId = 147, timeZone = "America/New_York"))
        teams.document("111").set(Team(club = "bos", teamShortname = "Red Sox", teamName = "Boston Red Sox", clubId = 111, primaryColor = "#bd3039", stadiumId = "3", _teamId = 111, timeZone = "America/New_York"))
        App.server.put("api/config/v1/teampage/3313", teamPage(3313, 147, "Yankee Stadium"))
        App.server.put("api/config/v1/teampage/3", teamPage(3, 111, "Fenway Park"))
    }

    private fun teamPage(venueId: Long, teamId: Long, name: String) = """
        {"venueId":$venueId,"teamId":$teamId,"name":"$name","appEnabled":true,
         "tabs":[{"title":"Ballpark","type":"teamPage"},{"title":"Schedule","type":"schedule"}],
         "teamMenus":[{"displayName":"Ballpark Guide","module":"textList","children":[
            {"displayName":"$name Parking","linkURL":"ballpark://venue?venueID=${venueId}01","dataTier":1}]}]}
    """.trimIndent()

    private fun textsOf(activity: android.app.Activity) = Screen.texts(activity)

    /** J07: a signed-in user opens the team tab, picks a team in the picker, and sees that team's page with its tabs. */
    @Test
    fun teamTabOpensThePickedTeamsPage() {
        backendHoldsTeams()
        val activity = App.signedIn("team-1@example.com")

        activity.findViewById<View>(R.id.navigation_favorite_team_menu).performClick()
        App.settle()
        val nav = activity.findNavController(R.id.nav_host_fragment)
        println("After tab: ${nav.currentDestination} ${textsOf(activity)}")
        assertTrue(nav.currentDestination.toString(), nav.currentDestination?.id == R.id.teamRowListFragment)

        clickText(activity, "Boston Red Sox")
        App.settle()
        val texts = textsOf(activity)
        println("Team page: ${nav.currentDestination} $texts")
        assertTrue(nav.currentDestination.toString(), nav.currentDestination?.id == R.id.navigation_favorite_team_menu)
        assertTrue(texts.toString(), texts.containsAll(listOf("Ballpark", "Schedule", "Fenway Park Parking")))
    }

    /** Clicks the list row (or view) that shows [text], as a tap on it would. */
    private fun clickText(activity: android.app.Activity, text: String) {
        val view = Screen.views(activity, TextView::class.java).first { it.text.toString() == text && it.isShown }
        var v: View = view
        while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
        v.performClick()
    }
}
