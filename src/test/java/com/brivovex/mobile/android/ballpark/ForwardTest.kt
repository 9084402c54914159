package com.brivovex.mobile.android.ballpark

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.brivovex.mobile.android.ballpark.activity.MainActivity
import com.google.android.material.textfield.TextInputEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Forwarding tickets: from the ticket list the user opens the forward list, ticks a seat, picks Email on
 * the forwarding sheet and sends the ticket to an address; the box office stand-in (stubs.server.WalletEndpoints)
 * keeps the pending forward, the ticket shows as pending, and cancelling the forward gives the ticket back.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ForwardTest {

    private fun currentFragment(activity: MainActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    /** The views of [root] of [type]. */
    private fun <T : View> viewsIn(root: View, type: Class<T>): List<T> = when {
        type.isInstance(root) -> listOf(type.cast(root)!!)
        root is ViewGroup -> (0 until root.childCount).flatMap { viewsIn(root.getChildAt(it), type) }
        else -> emptyList()
    }

    /**
     * Signed in with two tickets, the user opens the event's ticket list, then its forward list, ticks the seat 2
     * ticket, taps forward, and picks [option] on the forwarding sheet.
     */
    private fun pickOnSheet(email: String, option: String): MainActivity {
        App.seedTickets(email)
        val activity = App.signedIn(email)
        activity.findViewById<View>(R.id.tickets_item).performClick()
        App.settle()
        Screen.clickRow(activity, "Visitors @ Locals")
        Screen.views(activity, Button::class.java).first { it.text.toString() == "Forward Tickets" }.performClick()
        App.settle()
        // With the tickets loaded, the list's loading spinner is not shown.
        assertTrue(Screen.views(activity, ProgressBar::class.java).none { it.isShown })
        App.selectSeat(activity, "2")
        Screen.views(activity, Button::class.java).single { it !is CheckBox && it.isShown }.performClick()
        App.settle()
        val sheet = currentFragment(activity).parentFragmentManager.findFragmentByTag("share_bottom_dialog")!!
        viewsIn(sheet.requireView(), TextView::class.java).first { it.text.toString() == option }.performClick()
        App.settle()
        return activity
    }

    /** Picks Email on the forwarding sheet: the email form opens. */
    private fun openEmailForm(email: String): MainActivity = pickOnSheet(email, "Email").also {
        assertEquals(R.id.ticketForwardEmailFragment, App.destination(it))
    }

    /** Types [address] into the form's address field and taps Send in the toolbar. */
    private fun sendTo(activity: MainActivity, address: String) {
        Screen.views(activity, TextInputEditText::class.java).first { it.hint?.toString() == "Email address" }.setText(address)
        App.settle()
        val send = Screen.views(activity, TextView::class.java).first { it.text.toString() == "Send" && it.isShown }
        send.performClick()
        App.settle()
    }

    /**
     * The user forwards the seat 2 ticket by email: the box office holds a pending forward of it to that address,
     * the ticket list shows the ticket as pending; cancelling the forward there gives the ticket back.
     */
    @Test
    fun forwardByEmailThenCancel() {
        val activity = openEmailForm("forward-1@example.com")
        sendTo(activity, "friend-1@example.com")
        App.waitUntil { App.server.wallet().sentForwards("forward-1@example.com").isNotEmpty() }
        val forward = App.server.wallet().sentForwards("forward-1@example.com").single()
        assertEquals("IN_PROGRESS", forward.get("status").asString)
        assertEquals("friend-1@example.com", forward.get("recipientAddress").asString)
        assertEquals(listOf("7001-2"), forward.getAsJsonArray("ticketIDs").map { it.asString })

        // Back on the ticket list the ticket shows as pending.
        App.waitUntil { App.destination(activity) == R.id.ticketForwardListFragment }
        activity.onBackPressedDispatcher.onBackPressed()
        App.settle()
        assertEquals(R.id.ticketListFragment, App.destination(activity))
        val pendingRow = Screen.rows(activity).last { Screen.textsIn(it).contains("2") }
        assertTrue(Screen.textsIn(pendingRow).toString(), Screen.textsIn(pendingRow).any { it.contains("Pending", ignoreCase = true) })

        // The user taps the ticket's pending note (the recall dialog: its title, then its message) and cancels the forward.
        viewsIn(pendingRow, TextView::class.java).first { it.text.toString() == "Pending" && it.hasOnClickListeners() }.performClick()
        App.settle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val dialogTexts = viewsIn(dialog.window!!.decorView, TextView::class.java).filter { it.isShown }.map { it.text.toString() }
        assertEquals(listOf("Recall Ticket", "Cancel this forward? The ticket returns to your wallet."), dialogTexts.take(2))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        App.waitUntil { App.server.wallet().sentForwards("forward-1@example.com").single().get("status").asString == "REVOKED" }
        App.settle()
        val row = Screen.rows(activity).last { Screen.textsIn(it).contains("2") }
        assertTrue(Screen.textsIn(row).toString(), Screen.textsIn(row).none { it.contains("Pending", ignoreCase = true) })
    }

    /** An address that is not an email address shows its error on the form, and nothing is sent. */
    @Test
    fun invalidEmailShowsItsError() {
        val activity = openEmailForm("forward-2@example.com")
        sendTo(activity, "not-an-address")
        val texts = Screen.texts(activity)
        assertTrue(texts.toString(), texts.contains("Please enter a valid email address"))
        assertEquals(R.id.ticketForwardEmailFragment, App.destination(activity))
        assertTrue(App.server.wallet().sentForwards("forward-2@example.com").isEmpty())
    }

    /** Contacts on the forwarding sheet asks for the contacts permission on the app's permission screen. */
    @Test
    fun contactsAskForThePermission() {
        val activity = pickOnSheet("forward-3@example.com", "Contacts")

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(com.brivovex.mobile.android.ballpark.utils.PermissionsActivity::class.java.name, intent.component?.className)
        assertTrue(activity.packageManager.queryIntentActivities(intent, 0).isNotEmpty())
    }

    /** With the contacts permission granted, Contacts lists the contacts at once: once read, no loading spinner shows. */
    @Test
    fun contactsWithThePermissionShowNoSpinnerOnceRead() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS)
        val activity = pickOnSheet("forward-4@example.com", "Contacts")

        assertEquals(R.id.ticketForwardContactsFragment, App.destination(activity))
        assertTrue(Screen.views(activity, ProgressBar::class.java).none { it.isShown })
    }
}
