package com.brivovex.mobile.android.ballpark

import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding.InboxMessageDetailsBinding
import com.brivovex.mobile.android.ballpark.activity.MainActivity
import com.brivovex.mobile.android.ballpark.ui.home.HomeFragment
import com.adobe.marketing.mobile.MobileCore
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.net.HttpURLConnection
import java.net.URL

/**
 * The inbox. The server keeps the user's messages in Firestore's "inbox" collection (the test writes them
 * there as the backend does); the home toolbar's badge shows while one is unread; the profile's inbox lists them
 * and opening one marks it read, and the badge drops. Also a message's web link and the screen views tracked.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InboxTest {

    @Test
    fun openingAnUnreadMessageMarksItReadAndTheBadgeDrops() {
        val uid = register("inbox-1@example.com")
        putMessage("m-old", uid, "Season recap", "Thanks for a great season", "read", 1_700_000_000)
        putMessage("m-new", uid, "Gates open early", "Come at 5pm for batting practice", "unread", 1_700_100_000)
        val activity = App.start().also { App.logIn(it, "inbox-1@example.com") }
        assertEquals(View.VISIBLE, homeBadge(activity).visibility)

        openInbox(activity)
        val list = Screen.views(activity, RecyclerView::class.java).first { it.adapter?.itemCount == 2 }
        // With messages listed, the empty inbox's picture and text are not shown.
        assertTrue(listOf(R.id.view_7f0a027f, R.id.view_7f0a0280).none { activity.findViewById<View>(it).isShown })
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).containsAll(listOf("Gates open early", "Season recap")))
        // Only the unread message's row shows the unread marker.
        val markers = (0 until 2).map { DataBindingUtil.getBinding<InboxMessageDetailsBinding>(list.getChildAt(it))!!.secondIcon.isShown }
        assertEquals(listOf(true, false), markers)
        list.getChildAt(0).performClick()
        App.settle()

        val texts = Screen.texts(activity)
        assertTrue(texts.toString(), texts.contains("Come at 5pm for batting practice"))
        assertEquals("read", FirebaseFirestore.getInstance().collection("inbox").document("m-new").get().result.get("status"))
        val navController = activity.findNavController(R.id.nav_host_fragment)
        navController.popBackStack(R.id.homeFragment, false)
        App.settle()
        assertEquals(View.INVISIBLE, homeBadge(activity).visibility)
    }

    /** Only the signed-in user's messages are listed; with none unread, no badge. */
    @Test
    fun inboxListsOnlyTheUsersMessages() {
        val uid = register("inbox-2@example.com")
        putMessage("m-mine", uid, "Your seats", "Section 112", "read", 1_700_000_000)
        putMessage("m-other", "someone-else", "Not yours", "Hidden", "unread", 1_700_000_500)
        val activity = App.start().also { App.logIn(it, "inbox-2@example.com") }
        assertEquals(View.INVISIBLE, homeBadge(activity).visibility)

        openInbox(activity)
        val texts = Screen.texts(activity)
        assertTrue(texts.toString(), texts.contains("Your seats") && !texts.contains("Not yours"))
    }

    /** A message's link to a web page (ballpark://webview?url=...) opens that page in the app's web view. */
    @Test
    fun messageLinkOpensTheWebView() {
        val uid = register("inbox-3@example.com")
        val page = App.server.baseUrl() + "pages/gate-times"
        putMessage("m-link", uid, "Gate times", "Gates open at 5pm", "read", 1_700_000_000, "Read more", "ballpark://webview?url=$page")
        val activity = App.start().also { App.logIn(it, "inbox-3@example.com") }

        openInbox(activity)
        Screen.views(activity, RecyclerView::class.java).first { it.adapter?.itemCount == 1 }.getChildAt(0).performClick()
        App.settle()
        // The link's button shows its label and has room to be tapped.
        val button = Screen.views(activity, RelativeLayout::class.java).last { it.hasOnClickListeners() }
        assertTrue(button.height > 0 && Screen.textsIn(button).contains("Read more"))
        button.performClick()
        App.settle()

        val navController = activity.findNavController(R.id.nav_host_fragment)
        assertEquals(R.id.webviewFragment, navController.currentDestination?.id)
        assertEquals(page, navController.currentBackStackEntry?.arguments?.getString("ballpark_webview_url_key"))
    }

    /** When Firebase reports a user other than the session's, the app registers the session's user with it again. */
    @Test
    fun firebaseUserOtherThanTheSessionsIsSignedInAgain() {
        val uid = register("inbox-5@example.com")
        App.start().also { App.logIn(it, "inbox-5@example.com") }
        App.waitUntil { FirebaseAuth.getInstance().currentUser?.uid == uid }

        FirebaseAuth.getInstance().signInWithCustomToken("someone-else")
        App.waitUntil { FirebaseAuth.getInstance().currentUser?.uid == uid }
    }

    /** A screen's view and the taps on the tabs reach the analytics that the app builds (its hits for the collection server). */
    @Test
    fun screenViewsReachTheAnalytics() {
        val activity = App.signedIn("inbox-4@example.com")

        openInbox(activity)
        val state = activity.getString(R.string.track_state_inbox_list)
        assertTrue(MobileCore.hits().toString(), MobileCore.hits().any { it.startsWith("state:") && it.endsWith(state) })
        for (tab in listOf(R.id.tickets_item, R.id.more_graph, R.id.homeFragment)) {
            activity.findViewById<View>(tab).performClick()
            App.settle()
        }
        val taps = listOf(R.string.track_action_tickets_tab, R.string.track_action_more_tab, R.string.track_action_home_tab)
        assertTrue(MobileCore.hits().toString(), taps.all { tap -> MobileCore.hits().any { it.startsWith("action:") && it.endsWith(activity.getString(tap)) } })
    }

    private fun homeBadge(activity: MainActivity): View = (currentFragment(activity) as HomeFragment).homeToolbarBinding.badge

    private fun currentFragment(activity: MainActivity): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.fragments.first()

    /** Home's toolbar opens the profile; the profile's menu item opens the inbox. */
    private fun openInbox(activity: MainActivity) {
        repeat(6) { if (activity.findViewById<View>(R.id.right_frame) == null) App.settle() }
        activity.findViewById<View>(R.id.right_frame).performClick()
        App.settle()
        activity.findViewById<Toolbar>(R.id.main_toolbar).menu.performIdentifierAction(R.id.inbox, 0)
        App.settle()
        assertEquals(R.id.inboxFragment, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
    }

    /** Registers [email] as sign-up does and answers the account's id (the user the backend files messages under). */
    private fun register(email: String): String {
        App.server
        val signUp = URL(App.server.baseUrl() + "identity/api/v1/users").openConnection() as HttpURLConnection
        signUp.requestMethod = "POST"
        signUp.doOutput = true
        signUp.setRequestProperty("Content-Type", "application/json")
        signUp.outputStream.use {
            it.write("""{"profile":{"email":"$email","login":"$email","firstName":"Pat","lastName":"Fan"},"credentials":{"password":{"value":"Secret123!"}}}""".toByteArray())
        }
        return Regex("\"id\":\"([^\"]+)\"").find(signUp.inputStream.bufferedReader().readText())!!.groupValues[1]
    }

    /** A message as the backend files it in Firestore's inbox. */
    private fun putMessage(
        id: String, uid: String, subject: String, message: String, status: String, seconds: Long,
        actionText: String = "", actionUrl: String = "",
    ) {
        FirebaseFirestore.getInstance().collection("inbox").document(id).set(
            mapOf(
                "oktaId" to uid, "subject" to subject, "message" to message, "status" to status, "sender" to "Ballpark",
                "messageId" to id, "date" to mapOf("seconds" to seconds, "nanoseconds" to 0),
                "actionText" to actionText, "actionUrl" to actionUrl,
            )
        )
    }
}
