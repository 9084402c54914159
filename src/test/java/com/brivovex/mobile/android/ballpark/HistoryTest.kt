package com.brivovex.mobile.android.ballpark

import android.view.View
import android.widget.EditText
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DismissableBinding
import app.databinding.HistoryToolbarBinding
import app.history.CheckInAdapter
import com.brivovex.mobile.android.ballpark.activity.MainActivity
import androidx.navigation.findNavController
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Check-in (J16) and My history (J17): the History tab lists the user's check-ins that the social service keeps,
 * its toolbar counts the ballparks, games and teams, and a check-in can be opened and edited.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HistoryTest {

    /** J17: the History tab shows the user's check-ins and the counts of what they visited. */
    @Test
    fun historyTabListsMyCheckIns() {
        val activity = App.signedIn("history-1@example.com")
        seedTwoGames(accessToken("history-1@example.com"))

        openHistory(activity)
        val texts = Screen.texts(activity)
        Screen.screenshot(activity, File("target/history.png"))
        assertEquals(R.id.navigation_history, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        // Two games at two ballparks: the toolbar's counts, and the newest check-in's ballpark on its row.
        assertTrue(texts.toString(), texts.containsAll(listOf("2 Games", "Fenway Park")))
    }

    /** J17 rule: the teams list (from the toolbar's teams count) narrows to the home teams with the Home filter. */
    @Test
    fun teamFilterNarrowsTheTeamsToHomeTeams() {
        val activity = App.signedIn("history-2@example.com")
        val token = accessToken("history-2@example.com")
        putGame("7001", home = "147" to "Yankees", away = "111" to "Red Sox", venue = "3313" to "Yankee Stadium", score = 5 to 3)
        putGame("7003", home = "147" to "Yankees", away = "121" to "Mets", venue = "3313" to "Yankee Stadium", score = 1 to 2)
        checkIn(token, "7001", "3313")
        checkIn(token, "7003", "3313")
        openHistory(activity)

        historyToolbar(activity).searchBar.performClick()
        App.settle()
        assertEquals(R.id.myHistoryTeamFragment, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        val overall = Screen.texts(activity)
        assertTrue(overall.toString(), overall.containsAll(listOf("Yankees", "Red Sox", "Mets")))

        // The filter row's button opens the filter sheet.
        Screen.views(activity, View::class.java).firstNotNullOf { DataBindingUtil.getBinding<ViewDataBinding>(it) as? DismissableBinding }
            .dismissButton.performClick()
        App.settle()
        val sheet = (activity.supportFragmentManager.findFragmentByTag("my_history_team_filter_bottom_sheet_fragment") as DialogFragment)
        sheet.requireDialog().findViewById<View>(R.id.filter_home).performClick()
        App.settle()
        val home = Screen.texts(activity)
        println("Home teams: $home")
        assertTrue(home.toString(), home.contains("Yankees") && !home.contains("Red Sox") && !home.contains("Mets"))
    }

    /** J17 rule: a check-in edited from the history list keeps its new text (on the service and in the list). */
    @Test
    fun editedCheckInIsKept() {
        val activity = App.signedIn("history-3@example.com")
        seedTwoGames(accessToken("history-3@example.com"))
        openHistory(activity)

        // The newest check-in's row opens its edit screen.
        Screen.views(activity, RecyclerView::class.java).first { it.adapter is CheckInAdapter }.getChildAt(0).performClick()
        App.settle()
        assertEquals(R.id.myHistoryCheckInEditFragment, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        val inputs = Screen.views(activity, EditText::class.java)
        inputs[0].setText("104")
        inputs[3].setText("Walk-off!")
        App.settle()
        clickMenuItem(activity, activity.getString(R.string.Save))
        App.settle()

        assertEquals(R.id.navigation_history, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        val kept = App.server.history().checkInsOf("history-3@example.com").first { it["eventId"].asString == "7002" }
        assertEquals("104", kept["section"].asString)
        assertEquals("Walk-off!", kept["message"].asString)
    }

    // ---- the user's steps

    private fun openHistory(activity: MainActivity) {
        activity.findViewById<View>(R.id.navigation_history).performClick()
        App.settle()
    }

    /** The History screen's toolbar (its counts of ballparks, games and teams), in the activity's toolbar. */
    private fun historyToolbar(activity: MainActivity): HistoryToolbarBinding =
        Screen.views(activity, View::class.java).firstNotNullOf { DataBindingUtil.getBinding<ViewDataBinding>(it) as? HistoryToolbarBinding }

    /** Taps the toolbar's menu item with [title], as the user does (once the screen's menu is on the toolbar). */
    private fun clickMenuItem(activity: MainActivity, title: String) {
        val toolbar = Screen.views(activity, Toolbar::class.java).first { it.id == R.id.main_toolbar }
        repeat(5) { if ((0 until toolbar.menu.size()).none { toolbar.menu.getItem(it).title == title }) App.settle() }
        val menu = toolbar.menu as MenuBuilder
        val item = (0 until menu.size()).map { menu.getItem(it) }.first { it.title == title }
        menu.performItemAction(item, 0)
    }

    // ---- the backend's side, as the service would hold it

    private fun call(method: String, path: String, body: String?, token: String? = null): Pair<Int, String> {
        val connection = URL(App.server.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        token?.let { connection.setRequestProperty("Authorization", it) }
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        val code = connection.responseCode
        val text = (if (code < 400) connection.inputStream else connection.errorStream)?.use { it.readBytes().decodeToString() } ?: ""
        return code to text
    }

    /** A session of [email] on the identity service (the user signs in elsewhere too). */
    private fun accessToken(email: String): String {
        val (code, text) = call("POST", "identity/api/v1/authn", """{"username":"$email","password":"Secret123!"}""")
        assertEquals(text, 200, code)
        return JsonParser.parseString(text).asJsonObject["accessToken"].asString
    }

    private fun putGame(eventId: String, home: Pair<String, String>, away: Pair<String, String>, venue: Pair<String, String>, score: Pair<Int, Int>) {
        val (code, text) = call("PUT", "social/events/$eventId", """{"homeTeamId":${home.first},"homeClubName":"${home.second}","homeClubFullName":"${home.second}",
            "awayTeamId":${away.first},"awayClubName":"${away.second}","awayClubFullName":"${away.second}",
            "homeScore":"${score.first}","awayScore":"${score.second}","venueId":"${venue.first}","venueName":"${venue.second}",
            "venueLocation":"${venue.second} City","startTime":"2026-07-0${eventId.last()}T19:05:00Z","isGame":true}""")
        assertEquals(text, 200, code)
    }

    /** Two games the user went to: the Yankees at home to the Red Sox, then at the Red Sox' park. */
    private fun seedTwoGames(token: String) {
        putGame("7001", home = "147" to "Yankees", away = "111" to "Red Sox", venue = "3313" to "Yankee Stadium", score = 5 to 3)
        putGame("7002", home = "111" to "Red Sox", away = "147" to "Yankees", venue = "3" to "Fenway Park", score = 2 to 4)
        checkIn(token, "7001", "3313", message = "Great seats")
        checkIn(token, "7002", "3")
    }

    private fun checkIn(token: String, eventId: String, venueId: String, message: String? = null) {
        val msg = message?.let { "\"$it\"" } ?: "null"
        val (code, text) = call("POST", "social/checkins/v1", """{"venueId":"$venueId","latitude":"40.8","longitude":"-73.9","eventId":"$eventId","message":$msg}""", token)
        assertEquals(text, 200, code)
    }
}
