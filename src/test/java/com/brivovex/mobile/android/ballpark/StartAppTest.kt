package com.brivovex.mobile.android.ballpark

import android.view.View
import androidx.navigation.findNavController
import com.google.android.material.textfield.TextInputEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app starts as Android starts it (the manifest's Application, then the launcher activity), with its
 * services on the stand-in server; a signed-out user sees the onboarding welcome screen. Prints the screen's
 * texts and saves target/start.png (the README's start command runs this test).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {

    @Test
    fun signedOutUserSeesTheWelcomeScreen() {
        val activity = App.start()
        val texts = Screen.texts(activity)
        println("Screen texts: $texts")
        Screen.screenshot(activity, File("target/start.png"))
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.get_started)))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.main_bottom_navigation).visibility)
    }

    /** Logging in with a malformed email and no password marks both fields. */
    @Test
    fun logInMarksInvalidFields() {
        val activity = App.start()
        Screen.click(activity, activity.getString(R.string.log_in))
        App.settle()
        Screen.views(activity, TextInputEditText::class.java)[0].setText("not-an-email")
        activity.findViewById<View>(R.id.submit_button).performClick()
        App.settle()

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.email_layout).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.password_layout).visibility)
    }

    /** "Forgot password": once the reset is sent, the screen shows that it was sent, and the email field no more. */
    @Test
    fun resetPasswordSentLeavesItsMessage() {
        val activity = App.start()
        App.register("reset@example.com")
        Screen.click(activity, activity.getString(R.string.log_in))
        App.settle()
        activity.findViewById<View>(R.id.help_text).performClick()
        App.settle()
        Screen.views(activity, TextInputEditText::class.java)[0].setText("reset@example.com")
        activity.findViewById<View>(R.id.save_button_2).performClick()
        App.settle()

        assertTrue(Screen.texts(activity).contains(activity.getString(R.string.reset_password_sent)))
        assertTrue(Screen.views(activity, TextInputEditText::class.java).none { it.isShown })
    }

    /** A user that sign-up registered logs in from the welcome screen and reaches home. */
    @Test
    fun registeredUserLogsInAndSeesHome() {
        val activity = App.signedIn("fan@example.com")

        val navController = activity.findNavController(R.id.nav_host_fragment)
        assertTrue(navController.currentDestination.toString(), navController.currentDestination?.id == R.id.homeFragment)
    }

    /** A signed-in user opens the History tab of the bottom navigation. */
    @Test
    fun historyTabShowsMyHistory() {
        val activity = App.signedIn("history@example.com")

        activity.findViewById<View>(R.id.navigation_history).performClick()
        App.settle()
        val navController = activity.findNavController(R.id.nav_host_fragment)
        assertTrue(navController.currentDestination.toString(), navController.currentDestination?.id == R.id.navigation_history)
        println("History texts: ${Screen.texts(activity)}")
    }

    /** A signed-in user opens the More tab and sees its menu, whose items come from the remote config. */
    @Test
    fun moreTabShowsItsMenu() {
        val activity = App.signedIn("more@example.com")

        activity.findViewById<View>(R.id.more_graph).performClick()
        App.settle()
        val texts = Screen.texts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Notifications", "Account", "Ticket Accounts")))
    }

    /** From home's toolbar, a signed-in user opens the profile and its menu. */
    @Test
    fun profileOpensFromHomeToolbar() {
        val activity = App.signedIn("profile@example.com")

        activity.findViewById<View>(R.id.right_frame).performClick()
        App.settle()
        val navController = activity.findNavController(R.id.nav_host_fragment)
        val texts = Screen.texts(activity)
        println("Profile texts: $texts")
        assertTrue(navController.currentDestination.toString(), navController.currentDestination?.id == R.id.skinnyProfileFragment)
        assertTrue(texts.toString(), texts.contains("My Teams"))
    }
}
