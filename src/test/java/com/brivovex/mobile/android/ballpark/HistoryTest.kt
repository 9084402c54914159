package com.brivovex.mobile.android.ballpark

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DismissableBinding
import app.databinding.HistoryToolbarBinding
import app.databinding.ItemRowBinding
import app.databinding.ListFragmentBinding
import app.history.CheckInAdapter
import app.history.PhotoAdapter
import app.viewmodel.GameCheckInViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.brivovex.mobile.android.ballpark.activity.MainActivity
import com.brivovex.mobile.android.ballpark.ui.history.ImageGridAdapter
import com.brivovex.mobile.android.ballpark.ui.history.MyHistoryFragmentDirections
import com.brivovex.mobile.android.ballpark.persistence.entity.core.Team
import com.google.firebase.firestore.FirebaseFirestore
import org.joda.time.DateTime
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import androidx.navigation.findNavController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.databinding.GameDetailBinding
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy
import java.io.File
import java.awt.image.BufferedImage
import javax.imageio.ImageIO
import java.net.HttpURLConnection
import java.net.URL

/**
 * Check-in and My history: the History tab lists the user's check-ins that the social service keeps,
 * its toolbar counts the ballparks, games and teams, and a check-in can be opened and edited.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowFusedLocation::class], instrumentedPackages = ["com.google.android.gms.location"])
class HistoryTest {

    /**
     * The team page's check-in bar opens the check-in screen for today's game; more than three hours before the
     * game it says that check-in has not opened yet (and nothing is posted).
     */
    @Test
    fun checkInBeforeTheWindowShowsTooEarly() {
        val activity = App.signedIn("checkin-1@example.com")
        todaysGameAtFenway(startsInHours = 5)
        standAt(activity, 42.3467, -71.0972) // at Fenway Park

        openCheckIn(activity)
        assertEquals(R.id.checkin_dialog, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        val texts = Screen.texts(activity)
        assertTrue(texts.toString(), texts.any { it.startsWith(activity.getString(R.string.checkin_early_title)) })
        assertTrue(App.server.history().checkInsOf("checkin-1@example.com").isEmpty())
    }

    /**
     * At the ballpark within the check-in window, the check-in screen goes on to the check-in form; the check-in
     * (with its text) is posted for today's game and then shows in My history.
     */
    @Test
    fun checkInAtTheBallparkShowsInMyHistory() {
        val activity = App.signedIn("checkin-2@example.com")
        todaysGameAtFenway(startsInHours = 1)
        standAt(activity, 42.3467, -71.0972) // at Fenway Park

        openCheckIn(activity)
        assertEquals(R.id.checkinEditFragment, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        assertFalse(checkInForm(activity).progressBar.isShown) // the sending state's progress, before anything is sent
        checkInForm(activity).apply {
            searchInput.setText("First game of the season")
            commentInput.setText("B12")
        }
        clickMenuItem(activity, activity.getString(R.string.checkin))
        App.settle()

        val kept = App.server.history().checkInsOf("checkin-2@example.com").single()
        assertEquals("7101", kept["eventId"].asString)
        assertEquals("First game of the season", kept["message"].asString)
        assertEquals("B12", kept["section"].asString)
        assertTrue(Screen.texts(activity).contains(activity.getString(R.string.label_already_checked_in)))
        openHistory(activity)
        val texts = Screen.texts(activity)
        assertTrue(texts.toString(), texts.contains("Fenway Park"))
    }

    /** A check-in that the service refuses (one already made for the game) says so and stays on the form. */
    @Test
    fun refusedCheckInSaysSoAndStays() {
        val activity = App.signedIn("checkin-5@example.com")
        todaysGameAtFenway(startsInHours = 1)
        standAt(activity, 42.3467, -71.0972) // at Fenway Park
        checkIn(accessToken("checkin-5@example.com"), "7101", "3")

        openCheckIn(activity)
        clickMenuItem(activity, activity.getString(R.string.checkin))
        App.settle()
        assertEquals(activity.getString(R.string.something_went_wrong_text), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.checkinEditFragment, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
    }

    /**
     * After switching from the Red Sox to the Yankees, the check-in is for the Yankees' game, and the team
     * page no longer follows the Red Sox' check-in events (whose late updates would bring back their game).
     */
    @Test
    fun checkInAfterSwitchingTeamsIsForTheNewTeamsGame() {
        val activity = App.signedIn("checkin-6@example.com")
        todaysGameAtFenway(startsInHours = 1)
        activity.findViewById<View>(R.id.navigation_favorite_team_menu).performClick()
        App.settle()
        Screen.clickText(activity, "Boston Red Sox")
        App.settle()
        val redSoxEvents = activity.getViewModel<GameCheckInViewModel>().ticketsLive
        // Today's game at Yankee Stadium, then the team page's header picks the Yankees.
        todaysGame(1, "7102", home = "147" to "Yankees", away = "111" to "Red Sox", venue = "3313" to "Yankee Stadium", at = "40.8296" to "-73.9262")
        activity.findViewById<View>(R.id.icon_row_title).performClick()
        App.settle()
        Screen.views(activity, RecyclerView::class.java).single().scrollToPosition(1)
        App.settle()
        Screen.clickText(activity, "New York Yankees")
        App.settle()
        standAt(activity, 40.8296, -73.9262) // at Yankee Stadium

        Screen.clickText(activity, activity.getString(R.string.label_check_in))
        App.settle()
        clickMenuItem(activity, activity.getString(R.string.checkin))
        App.settle()
        assertEquals("7102", App.server.history().checkInsOf("checkin-6@example.com").single()["eventId"].asString)
        assertFalse(redSoxEvents.hasObservers())
    }

    /** Far from the game's ballpark, the check-in screen says the user is not at the park (nothing is posted). */
    @Test
    fun checkInFarFromTheBallparkShowsNotAtThePark() {
        val activity = App.signedIn("checkin-3@example.com")
        todaysGameAtFenway(startsInHours = 1)
        standAt(activity, 40.8296, -73.9262) // at Yankee Stadium

        openCheckIn(activity)
        assertEquals(R.id.checkin_dialog, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        val texts = Screen.texts(activity)
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.not_checked_in_title_location)))
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.not_checked_in_msg_1, "Fenway Park")))
        // Its button asks for the location again: it says so.
        val retry = activity.findViewById<Button>(R.id.action_button_2)
        assertTrue(retry.isShown)
        assertEquals(activity.getString(R.string.retry), retry.text.toString())
        assertTrue(App.server.history().checkInsOf("checkin-3@example.com").isEmpty())
    }

    /**
     * The check-in form's text and a photo picked from the gallery (the picker's result) go with the check-in:
     * the photo is uploaded to the check-in once it is made, and My history shows both on its row. (Legacy graphics: the native BitmapFactory's file read
     * needs java.io opened to Robolectric on this JDK.)
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    fun checkInWithTextAndPickedPhotoIsKept() {
        val activity = App.signedIn("checkin-4@example.com")
        todaysGameAtFenway(startsInHours = 1)
        standAt(activity, 42.3467, -71.0972) // at Fenway Park
        openCheckIn(activity)
        val form = checkInForm(activity)
        form.searchInput.setText("Sunny day at Fenway")

        // The add-photo tile, then "choose from gallery" on the sheet; the gallery answers with the picked image.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        form.recyclerView.getChildAt(0).performClick()
        App.settle()
        val sheet = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }
            .plus(activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it })
            .filterIsInstance<DialogFragment>().first()
        sheet.requireDialog().findViewById<View>(R.id.cancel).performClick()
        App.settle()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, picker.intent.action)
        val image = File(activity.cacheDir, "picked.png")
        ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", image)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        App.settle()
        assertEquals(2, form.recyclerView.adapter!!.itemCount)

        clickMenuItem(activity, activity.getString(R.string.checkin))
        App.settle()
        var kept = App.server.history().checkInsOf("checkin-4@example.com").single()
        repeat(20) { if (kept["photos"].asJsonArray.size() == 0) { App.settle(); kept = App.server.history().checkInsOf("checkin-4@example.com").single() } }
        assertEquals("Sunny day at Fenway", kept["message"].asString)
        assertEquals(1, kept["photos"].asJsonArray.size())

        // My history's row for the check-in shows its text and the photo.
        openHistory(activity)
        assertTrue(Screen.texts(activity).contains("Sunny day at Fenway"))
        assertEquals(1, Screen.views(activity, RecyclerView::class.java).single { it.adapter is PhotoAdapter }.adapter!!.itemCount)
    }

    /** The History tab shows the user's check-ins and the counts of what they visited. */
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
        // Each count of the toolbar says what it counts.
        val toolbar = historyToolbar(activity)
        assertEquals(listOf("2 Games", "2 Ballparks", "2 Teams"),
            listOf(toolbar.subtitleText, toolbar.titleText, toolbar.menuText).map { it.text.toString() })
        // Each check-in row's button (it opens the check-in, as the row does) says so.
        val list = Screen.views(activity, RecyclerView::class.java).first { it.adapter is CheckInAdapter }
        val buttons = (0 until list.childCount).map { DataBindingUtil.getBinding<ListFragmentBinding>(list.getChildAt(it))!!.actionButton }
        assertEquals(2, buttons.size)
        buttons.forEach { assertTrue(it.isShown); assertEquals(activity.getString(R.string.journal_edit), it.text.toString()) }
    }

    /** The teams list (from the toolbar's teams count) narrows to the home teams with the Home filter. */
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

    /** A check-in edited from the history list keeps its new text (on the service and in the list). */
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
        assertTrue(Screen.texts(activity).containsAll(listOf("Fenway Park", "Walk-off!", "Yankee Stadium")))
    }

    /**
     * A check-in's details show its ballpark and text. (No link or row of the current code hands the history
     * screen a check-in's eventId, so the test takes the history screen's own direction to the details.)
     */
    @Test
    fun checkInDetailsShowTheCheckIn() {
        val activity = App.signedIn("history-4@example.com")
        seedTwoGames(accessToken("history-4@example.com"))

        openHistory(activity)
        activity.findNavController(R.id.nav_host_fragment).navigate(MyHistoryFragmentDirections.toCheckInDetails("7001"))
        App.settle()
        assertEquals(R.id.myHistoryCheckInDetailsFragment, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        val texts = Screen.texts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Yankee Stadium", "Great seats")))
        // With no photo being uploaded, the upload's views (its progress among them) are out of sight, and each
        // shown button says what it does.
        val details = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!.requireView()
        assertTrue(Screen.views(details, ProgressBar::class.java).none { it.isShown })
        val shownButtons = Screen.views(details, Button::class.java).filter { it.isShown }
        assertTrue(shownButtons.isNotEmpty())
        assertTrue(shownButtons.map { it.text.toString() }.toString(), shownButtons.none { it.text.isBlank() })
    }

    /** Without the location permission, the check-in screen asks for it with a button that says so. */
    @Test
    fun checkInWithoutLocationAsksForIt() {
        val activity = App.signedIn("checkin-7@example.com")
        todaysGameAtFenway(startsInHours = 1)

        openCheckIn(activity)
        val ask = activity.findViewById<Button>(R.id.action_button)
        assertTrue(ask.isShown)
        assertEquals(activity.getString(R.string.enable_location_allow), ask.text.toString())
    }

    /** The photo screen's upload option, confirmed, leaves the check-in's photo in place. */
    @Test
    fun photoUploadOptionKeepsThePhoto() {
        val activity = App.signedIn("history-5@example.com")
        val token = accessToken("history-5@example.com")
        seedTwoGames(token)
        assertEquals(200, call("POST", "social/photos/v1/events/7001", "photo", token).first)
        openHistory(activity)
        activity.findNavController(R.id.nav_host_fragment).navigate(MyHistoryFragmentDirections.toCheckInDetails("7001"))
        App.settle()

        // The photo's row opens the photo; its toolbar's upload option asks, and the user confirms.
        val grid = Screen.views(activity, RecyclerView::class.java).single { it.adapter is ImageGridAdapter }
        DataBindingUtil.getBinding<ItemRowBinding>(grid.getChildAt(0))!!.arrowIcon.performClick()
        App.settle()
        clickMenuItem(activity, "PHOTO_UPLOAD_OPTION")
        App.settle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        App.settle()
        val kept = App.server.history().checkInsOf("history-5@example.com").first { it["eventId"].asString == "7001" }
        assertEquals(1, kept["photos"].asJsonArray.size())
    }

    /**
     * The team filter sheet, open as the screen turns, is made again by the activity's fragment manager as Android
     * makes it (the whole activity's re-creation does not run under Robolectric here), and then closes on a tap.
     */
    @Test
    fun teamFilterSheetSurvivesTurningTheScreen() {
        val activity = App.signedIn("history-6@example.com")
        seedTwoGames(accessToken("history-6@example.com"))
        openHistory(activity)
        historyToolbar(activity).searchBar.performClick()
        App.settle()
        Screen.views(activity, View::class.java).firstNotNullOf { DataBindingUtil.getBinding<ViewDataBinding>(it) as? DismissableBinding }
            .dismissButton.performClick()
        App.settle()

        val manager = activity.supportFragmentManager
        val shown = manager.findFragmentByTag("my_history_team_filter_bottom_sheet_fragment")!!
        val again = manager.fragmentFactory.instantiate(activity.classLoader, shown.javaClass.name) as DialogFragment
        again.show(manager, "turned")
        App.settle()
        again.requireDialog().findViewById<View>(R.id.filter_home).performClick()
        App.settle()
        assertEquals(null, manager.findFragmentByTag("turned"))
    }

    // ---- the user's steps

    /** The Red Sox' page (from the Team tab's picker) and its check-in bar. */
    private fun openCheckIn(activity: MainActivity) {
        activity.findViewById<View>(R.id.navigation_favorite_team_menu).performClick()
        App.settle()
        Screen.clickText(activity, "Boston Red Sox")
        App.settle()
        Screen.clickText(activity, activity.getString(R.string.label_check_in))
        App.settle()
    }

    /** The device's position (the platform's location service, which the fused location client reads) and the location permission. */
    private fun standAt(activity: MainActivity, latitude: Double, longitude: Double) {
        val app = activity.application
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        Settings.Secure.putInt(app.contentResolver, Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY)
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            accuracy = 5f
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).setProviderEnabled(LocationManager.FUSED_PROVIDER, true)
        shadowOf(manager).simulateLocation(location)
        shadowOf(manager).simulateLocation(Location(location).apply { provider = LocationManager.FUSED_PROVIDER })
    }

    /** The check-in form (its text fields and photo grid). */
    private fun checkInForm(activity: MainActivity): GameDetailBinding =
        Screen.views(activity, View::class.java).firstNotNullOf { DataBindingUtil.getBinding<ViewDataBinding>(it) as? GameDetailBinding }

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
    private fun accessToken(email: String): String = App.accessToken(email)

    private fun putGame(eventId: String, home: Pair<String, String>, away: Pair<String, String>, venue: Pair<String, String>, score: Pair<Int, Int>) {
        val (code, text) = call("PUT", "social/events/$eventId", """{"homeTeamId":${home.first},"homeClubName":"${home.second}","homeClubFullName":"${home.second}",
            "awayTeamId":${away.first},"awayClubName":"${away.second}","awayClubFullName":"${away.second}",
            "homeScore":"${score.first}","awayScore":"${score.second}","venueId":"${venue.first}","venueName":"${venue.second}",
            "venueLocation":"${venue.second} City","startTime":"2026-07-0${eventId.last()}T19:05:00Z","isGame":true}""")
        assertEquals(text, 200, code)
    }

    /** The Red Sox and the Yankees (Firestore "teams"), Fenway Park's page, and today's Red Sox home game that takes check-ins. */
    private fun todaysGameAtFenway(startsInHours: Int) {
        val teams = FirebaseFirestore.getInstance().collection("teams")
        teams.document("147").set(Team(club = "nyy", teamShortname = "Yankees", teamName = "New York Yankees", clubId = 147, primaryColor = "#0c2340", stadiumId = "3313", _teamId = 147, timeZone = "America/New_York"))
        teams.document("111").set(Team(club = "bos", teamShortname = "Red Sox", teamName = "Boston Red Sox", clubId = 111, primaryColor = "#bd3039", stadiumId = "3", _teamId = 111, timeZone = "America/New_York"))
        todaysGame(startsInHours, "7101", home = "111" to "Red Sox", away = "147" to "Yankees", venue = "3" to "Fenway Park", at = "42.3467" to "-71.0972")
    }

    /** The home team's ballpark page (at [at]) and today's game there that takes check-ins. */
    private fun todaysGame(startsInHours: Int, eventId: String, home: Pair<String, String>, away: Pair<String, String>, venue: Pair<String, String>, at: Pair<String, String>) {
        App.server.put("api/config/v1/teampage/${venue.first}", """{"venueId":${venue.first},"teamId":${home.first},"name":"${venue.second}","appEnabled":true,
            "locationLat":"${at.first}","locationLong":"${at.second}",
            "tabs":[{"title":"Ballpark","type":"teamPage"},{"title":"Schedule","type":"schedule"}]}""")
        val start = DateTime.now().plusHours(startsInHours)
        App.server.put("ticketing/ticketing-client/json/EventTicketPromotion.tiksrv", """{"events":{"game":[{"schedule_id":"$eventId",
            "game_time_local":"$start","game_time_local_str":"$start","time_zone_local":"America/New_York",
            "home_team_id":"${home.first}","away_team_id":"${away.first}","home_name_team":"${home.second}","away_name_team":"${away.second}",
            "venue_id":"${venue.first}","venue_name":"${venue.second}"}],"non_game":[]}}""")
        putGame(eventId, home, away, venue, score = 0 to 0)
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

/**
 * The fused location provider (Google Play services, absent on a Robolectric device) as the platform's location
 * service: its last location is the LocationManager's last known one, which a test sets through ShadowLocationManager.
 */
@Implements(LocationServices::class)
class ShadowFusedLocation {
    companion object {
        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(activity: Activity): FusedLocationProviderClient = client(activity)

        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient = client(context)

        private fun client(context: Context): FusedLocationProviderClient {
            val manager = context.getSystemService(LocationManager::class.java)
            return Proxy.newProxyInstance(FusedLocationProviderClient::class.java.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { proxy, method, args ->
                when (method.name) {
                    "getLastLocation" -> Tasks.forResult(
                        manager.getLastKnownLocation(LocationManager.FUSED_PROVIDER) ?: manager.getLastKnownLocation(LocationManager.GPS_PROVIDER))
                    "hashCode" -> System.identityHashCode(proxy)
                    "equals" -> proxy === args?.get(0)
                    "toString" -> "ShadowFusedLocation client"
                    else -> throw UnsupportedOperationException(method.name)
                }
            } as FusedLocationProviderClient
        }
    }
}
