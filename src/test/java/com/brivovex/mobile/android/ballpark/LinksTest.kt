package com.brivovex.mobile.android.ballpark

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.switchmaterial.SwitchMaterial
import androidx.navigation.findNavController
import androidx.preference.PreferenceFragmentCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.brivovex.mobile.android.ballpark.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The screens that links open (ballpark:// links in an ACTION_VIEW intent, web links in the web view),
 * the More tab's About screen, the version rules of the remote config, and the notification channel switches.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LinksTest {

    /** Each ballpark:// link of the nav graph, sent to the app as Android does (ACTION_VIEW), opens its screen. */
    @Test
    fun ballparkLinksOpenTheirScreens() {
        App.signedIn("links-1@example.com")
        val links = mapOf(
            "ballpark://profile" to R.id.skinnyProfileFragment,
            "ballpark://more" to R.id.moreMenuFragment,
            "ballpark://notifications" to R.id.notificationsFragment,
            "ballpark://myhistory" to R.id.navigation_history,
        )
        for ((link, screen) in links) {
            val activity = open(link)
            assertEquals(link, screen, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        }
    }

    /** A link that no screen answers leaves the signed-in user on home. */
    @Test
    fun unknownLinkStaysHome() {
        App.signedIn("links-2@example.com")

        val activity = open("ballpark://nowhere")
        assertEquals(R.id.homeFragment, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
    }

    /**
     * More > About > About Ballpark shows the app's version. (No item of the More menu's remote config names the
     * About screen, so the test goes there by its nav-graph id from the More tab.)
     */
    @Test
    fun aboutShowsTheAppVersion() {
        val activity = App.signedIn("links-3@example.com")
        activity.findViewById<View>(R.id.more_graph).performClick()
        App.settle()
        activity.findNavController(R.id.nav_host_fragment).navigate(R.id.moreAboutFragment)
        App.settle()

        val about = currentFragment(activity) as PreferenceFragmentCompat
        about.findPreference<androidx.preference.Preference>(activity.getString(R.string.about_ballpark_pref_key))!!.performClick()
        App.settle()
        val texts = Screen.texts(activity)
        val version = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName!!
        assertTrue(texts.toString(), texts.containsAll(listOf("Application Version", version)))
        // The row's title stands above its value.
        assertTrue(texts.toString(), texts.indexOf("Application Version") < texts.indexOf(version))
    }

    /**
     * The About screen opened for one of its items (its itemId argument naming the privacy page) opens that page
     * at once: the web view, titled Privacy Policy, on the privacy policy's address.
     */
    @Test
    fun aboutOpenedForThePrivacyItemShowsThePrivacyPage() {
        val activity = App.signedIn("links-6@example.com")
        activity.findViewById<View>(R.id.more_graph).performClick()
        App.settle()
        activity.findNavController(R.id.nav_host_fragment).navigate(R.id.moreAboutFragment, Bundle().apply { putString("itemId", "privacy") })
        App.settle()

        assertEquals(R.id.webviewFragment, App.destination(activity))
        assertEquals(activity.getString(R.string.about_privacy_policy), activity.title.toString())
        val page = shadowOf(Screen.views(activity, WebView::class.java).single()).lastLoadedUrl
        assertTrue(page, page.endsWith("/legal/privacy-policy"))
    }

    /**
     * A version rule of the remote config that the app's version falls below shows the forced-upgrade dialog
     * at the start. Its own sandbox (config), as a fresh process: MessageManager reads the rules once per process.
     */
    @Test
    @Config(instrumentedPackages = ["versiondialog"])
    fun versionRuleShowsTheUpgradeDialog() {
        App.serveRemoteConfig(
            "version_rules",
            """{"minimumVersion":"99.0","forceUpgradeMessage":[{"type":"HEADING1","content":"Time to upgrade"},""" +
                """{"type":"BUTTON","content":"Upgrade now","action":"market://details?id=com.brivovex.mobile.android.ballpark"}]}"""
        )
        val activity = App.start()

        val dialog = activity.supportFragmentManager.findFragmentByTag("version_dialog_fragment") as DialogFragment
        val texts = dialogTexts(dialog)
        assertTrue(texts.toString(), texts.containsAll(listOf("Time to upgrade", "Upgrade now")))
        assertFalse(shadowOf(dialog.dialog).isCancelable)
    }

    /**
     * A newer version than the app's, with the remote config's in-app message left blank (its default), shows
     * the suggested-upgrade dialog once the signed-in user's wallet has loaded (Tickets tab; its own sandbox, as above).
     */
    @Test
    @Config(instrumentedPackages = ["appinfo"])
    fun newerVersionShowsTheSuggestedUpgrade() {
        App.serveRemoteConfig(
            "version_rules",
            """{"minimumVersion":"1.0","latestVersion":"99.0","suggestUpgradeMessage":[{"type":"HEADING1","content":"A new version"}]}"""
        )
        val activity = App.signedIn("links-5@example.com")
        App.openTicketsTab(activity)
        App.waitUntil { activity.supportFragmentManager.findFragmentByTag("version_dialog_fragment") != null }

        val dialog = activity.supportFragmentManager.findFragmentByTag("version_dialog_fragment") as DialogFragment
        assertTrue(dialogTexts(dialog).contains("A new version"))
    }

    /** A version rule that the app's version meets shows no dialog (its own sandbox, as above). */
    @Test
    @Config(instrumentedPackages = ["configvalues"])
    fun versionRuleMetShowsNoDialog() {
        val version = ApplicationProvider.getApplicationContext<Context>().let { it.packageManager.getPackageInfo(it.packageName, 0).versionName }
        App.serveRemoteConfig(
            "version_rules",
            """{"minimumVersion":"1.0","latestVersion":"$version","forceUpgradeMessage":[{"type":"HEADING1","content":"Time to upgrade"}],""" +
                """"suggestUpgradeMessage":[{"type":"HEADING1","content":"A new version"}]}"""
        )
        val activity = App.start()

        assertNull(activity.supportFragmentManager.findFragmentByTag("version_dialog_fragment"))
    }

    /**
     * The notification settings (More > Notifications) list the app's notification channels (as the push
     * service created them) with each switch as the system keeps it: on, or off for a channel the user turned off.
     */
    @Test
    fun notificationChannelSwitchesAreKept() {
        val activity = App.signedIn("links-4@example.com")
        val manager = activity.getSystemService(NotificationManager::class.java)
        manager.createNotificationChannel(NotificationChannel("game_alerts", "Game Alerts", NotificationManager.IMPORTANCE_DEFAULT))
        manager.createNotificationChannel(NotificationChannel("promotions", "Promotions", NotificationManager.IMPORTANCE_NONE))

        activity.findViewById<View>(R.id.more_graph).performClick()
        App.settle()
        Screen.click(activity, "Notifications")
        App.settle()

        // The switch of all notifications says what it switches; below it, one switch a channel.
        val (push, channels) = Screen.views(activity, SwitchMaterial::class.java).partition { it.parent.parent !is androidx.recyclerview.widget.RecyclerView }
        assertEquals(listOf(activity.getString(R.string.devices_push_global)), push.map { it.text.toString() })
        val switches = channels.associateBy { row ->
            Screen.views(activity, TextView::class.java).first { it.parent == row.parent && it !is CompoundButton }.text.toString()
        }
        assertTrue(switches.keys.toString(), switches["Game Alerts"]?.isChecked == true)
        assertTrue(switches.keys.toString(), switches["Promotions"]?.isChecked == false)
    }

    private fun dialogTexts(dialog: DialogFragment): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v is TextView) out += v.text.toString()
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        dialog.dialog?.window?.decorView?.let { walk(it) }
        return out
    }

    private fun open(link: String): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
            .also { App.settle() }

    private fun currentFragment(activity: MainActivity): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.fragments.first()
}
