package com.brivovex.mobile.android.moosdk

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import com.brivovex.mobile.android.moosdk.config.MooConfigurationBuilder
import com.brivovex.mobile.android.moosdk.services.MooServiceUrls
import com.brivovex.mobile.android.moosdk.ui.StartActivity
import com.brivovex.mobile.android.moosdk.ui.base.activitiy.BaseActivity
import com.brivovex.mobile.android.moosdk.ui.home.HomeActivity
import com.brivovex.mobile.android.moosdk.ui.home.HomeFragment
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StandInServer

/** J25: the host starts the ordering SDK with its configuration; the spinner shows, then the SDK's home. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MooSdkTest {

    private val server = StandInServer()

    @Before
    fun setUp() {
        server.start()
        System.setProperty(MooServiceUrls.ROOT_PROPERTY, server.baseUrl())
        // What the venue's services hold: app config and strings, the venue's customizations and its Bypass context.
        server.put("/moo/config/qa/android/1.0.7/config.json", "{\"ordering_enabled\": true}")
        server.put("/moo/config/qa/android/1.0.7/strings.json", "{}")
        val customizations = RuntimeEnvironment.getApplication().assets.open("3309.json").bufferedReader().readText()
        server.put("/moo/s3/mobileops-moo-prod/1.0.0/3309.json", customizations)
        server.moo().setContext(JsonParser.parseString("{\"venue_id\": 3309, \"venue_name\": \"Nationals Park\", \"user_uuid\": \"user-1\"}").asJsonObject)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(MooServiceUrls.ROOT_PROPERTY)
    }

    @Test
    fun startShowsTheSpinnerThenHome() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val configuration = MooConfigurationBuilder()
            .arenaName("Nationals Park").venueId("3309").teamId("120").teamCode("was")
            .primaryColor(Color.RED).secondaryColor(Color.BLUE)
            .guid("guid-1").ipid("ipid-1").fingerprint("fp-1").environment("qa")
            .build()

        MooSdk().setMooConfiguration(configuration).start(host)

        val spinner = shadowOf(host).nextStartedActivity
        assertEquals(StartActivity::class.java.name, spinner.component!!.className)

        // The configurations load off the main thread; the SDK then closes the spinner and opens its home.
        var home: Intent? = null
        val started = mutableListOf<String>()
        val deadline = System.currentTimeMillis() + 20_000
        while (home == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            while (true) {
                val next = shadowOf(host).nextStartedActivity ?: break
                started += next.component!!.className
                if (next.component!!.className == HomeActivity::class.java.name) home = next
            }
        }
        assertNotNull("HomeActivity was not started; started: $started", home)
        assertTrue(started.contains(StartActivity::class.java.name))
        assertEquals("Nationals Park", configuration.contextResponse.venueName)
        assertEquals("#AB0003", configuration.customizations.primaryTint)

        val activity = Robolectric.buildActivity(HomeActivity::class.java, home).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentByTag(BaseActivity.HOME_FRAGMENT_TAG)
        assertTrue(fragment is HomeFragment)
        assertTrue(fragment!!.isVisible)
    }
}
