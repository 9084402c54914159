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

    @Test
    fun signedOutUserSeesTheWelcomeScreen() {
        // Frames come only as the clock moves: the welcome screen's animations never stop, so free-running frames would.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Five seconds in small steps, so that what each step posts runs in its turn.
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        val texts = Screen.texts(activity)
        println("Screen texts: $texts")
        Screen.screenshot(activity, File("target/start.png"))
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.get_started)))
    }
}
