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
import stubs.server.StandInServer
import java.io.File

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
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val texts = Screen.texts(activity)
        println("Screen texts: $texts")
        Screen.screenshot(activity, File("target/start.png"))
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.get_started)))
    }
}
