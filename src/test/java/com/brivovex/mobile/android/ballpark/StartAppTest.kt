package com.brivovex.mobile.android.ballpark

import android.os.Looper
import com.brivovex.mobile.android.ballpark.activity.MainActivity
import com.brivovex.mobile.android.ballpark.config.AppConfig
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import stubs.server.StandInServer
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import android.view.View
import androidx.navigation.findNavController
import com.google.android.material.textfield.TextInputEditText
import java.time.Duration

/**
 * J01: the app starts as Android starts it (the manifest's Application, then the launcher activity), with its
 * services on the stand-in server; a signed-out user sees the onboarding welcome screen. Prints the screen's
 * texts and saves target/start.png (the README's start command runs this test).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {

    companion object {
        private val server = StandInServer()

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server.start()
            System.setProperty(AppConfig.BASE_URL_PROPERTY, server.baseUrl())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.stop()
            System.clearProperty(AppConfig.BASE_URL_PROPERTY)
        }
    }

    /** Starts the launcher as Android does and lets it settle. */
    private fun start(): MainActivity {
        // Frames come only as the clock moves: the welcome screen's animations never stop, so free-running frames would.
        ShadowChoreographer.setPaused(true)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle() }
    }

    /** Five seconds in small steps, so that what each step posts runs in its turn (and the app's calls to the server return). */
    private fun settle() = repeat(50) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }

    @Test
    fun signedOutUserSeesTheWelcomeScreen() {
        val activity = start()
        val texts = Screen.texts(activity)
        println("Screen texts: $texts")
        Screen.screenshot(activity, File("target/start.png"))
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.get_started)))
    }

    /** Registers [email] as sign-up does, on the stand-in identity service. */
    private fun register(email: String) {
        val signUp = URL(server.baseUrl() + "identity/api/v1/users").openConnection() as HttpURLConnection
        signUp.requestMethod = "POST"
        signUp.doOutput = true
        signUp.setRequestProperty("Content-Type", "application/json")
        signUp.outputStream.use {
            it.write("""{"profile":{"email":"$email","login":"$email","firstName":"Pat","lastName":"Fan"},"credentials":{"password":{"value":"Secret123!"}}}""".toByteArray())
        }
        assertTrue(signUp.responseCode == 200)
    }

    /** Logs [email] in from the welcome screen, as the user does. */
    private fun logIn(activity: MainActivity, email: String) {
        Screen.click(activity, activity.getString(R.string.log_in))
        settle()
        val inputs = Screen.views(activity, TextInputEditText::class.java)
        inputs[0].setText(email)
        inputs[1].setText("Secret123!")
        activity.findViewById<View>(R.id.submit_button).performClick()
        settle()
    }

    /** J02: a user that sign-up registered logs in from the welcome screen and reaches home. */
    @Test
    fun registeredUserLogsInAndSeesHome() {
        register("fan@example.com")
        val activity = start()
        logIn(activity, "fan@example.com")

        val navController = activity.findNavController(R.id.nav_host_fragment)
        assertTrue(navController.currentDestination.toString(), navController.currentDestination?.id == R.id.homeFragment)
    }

    /** J17: a signed-in user opens the History tab of the bottom navigation. */
    @Test
    fun historyTabShowsMyHistory() {
        register("history@example.com")
        val activity = start()
        logIn(activity, "history@example.com")

        activity.findViewById<View>(R.id.navigation_history).performClick()
        settle()
        val navController = activity.findNavController(R.id.nav_host_fragment)
        assertTrue(navController.currentDestination.toString(), navController.currentDestination?.id == R.id.navigation_history)
        println("History texts: ${Screen.texts(activity)}")
    }

    /** J20: a signed-in user opens the More tab and sees its menu, whose items come from the remote config. */
    @Test
    fun moreTabShowsItsMenu() {
        register("more@example.com")
        val activity = start()
        logIn(activity, "more@example.com")

        activity.findViewById<View>(R.id.more_graph).performClick()
        settle()
        val texts = Screen.texts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Notifications", "Account", "Ticket Accounts")))
    }

    /** J18: from home's toolbar, a signed-in user opens the profile and its menu. */
    @Test
    fun profileOpensFromHomeToolbar() {
        register("profile@example.com")
        val activity = start()
        logIn(activity, "profile@example.com")

        activity.findViewById<View>(R.id.right_frame).performClick()
        settle()
        val navController = activity.findNavController(R.id.nav_host_fragment)
        val texts = Screen.texts(activity)
        println("Profile texts: $texts")
        assertTrue(navController.currentDestination.toString(), navController.currentDestination?.id == R.id.skinnyProfileFragment)
        assertTrue(texts.toString(), texts.contains("My Teams"))
    }
}
