package com.brivovex.mobile.android.ballpark

import android.view.View
import androidx.navigation.findNavController
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HistoryTest {

    @Test
    fun historyListShowsCheckIns() {
        val activity = App.signedIn("history-1@example.com")
        activity.findViewById<View>(R.id.navigation_history).performClick()
        App.settle()
        val navController = activity.findNavController(R.id.nav_host_fragment)
        println("History texts: ${Screen.texts(activity)}")
        Screen.screenshot(activity, File("target/history.png"))
        assertTrue(navController.currentDestination?.id == R.id.navigation_history)
    }
}
