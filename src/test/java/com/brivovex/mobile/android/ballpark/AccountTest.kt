package com.brivovex.mobile.android.ballpark

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.brivovex.mobile.android.ballpark.activity.MainActivity
import com.brivovex.mobile.android.ballpark.ui.onboarding.SignupFragment
import com.google.android.material.textfield.TextInputEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * Onboarding and account: log out, sign up, reset password and the profile, each
 * reached from the app's start the way a user gets there, and the rules they rest on (bad sign-up fields, a wrong
 * password).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountTest {

    /** The profile's log-out button ends the session, and the app goes back to onboarding. */
    @Test
    fun logOutReturnsToOnboarding() {
        val activity = App.signedIn("account-1@example.com")
        openProfile(activity)

        activity.findViewById<View>(R.id.profileEdit).performClick()
        App.settle()

        assertEquals(R.id.welcomeFragment, destination(activity))
        assertTrue(Screen.texts(activity).contains(activity.getString(R.string.get_started)))
    }

    /** The session is kept: the app started again opens on home, without logging in. */
    @Test
    fun sessionIsKeptWhenTheAppStartsAgain() {
        App.signedIn("account-12@example.com").finish()
        App.settle()

        val again = App.start()
        assertEquals(R.id.homeFragment, destination(again))
    }

    /** A wrong password keeps the user on the log-in screen with the service's error. */
    @Test
    fun wrongPasswordShowsTheError() {
        val activity = App.start()
        App.register("account-2@example.com")
        Screen.click(activity, activity.getString(R.string.log_in))
        App.settle()
        val inputs = Screen.views(activity, TextInputEditText::class.java)
        inputs[0].setText("account-2@example.com")
        inputs[1].setText("Wrong1234")
        activity.findViewById<View>(R.id.submit_button).performClick()
        App.settle()

        assertEquals(R.id.loginSignUpFragment, destination(activity))
        assertTrue(dialogTexts().toString(), dialogTexts().contains(activity.getString(R.string.error)))
    }

    /** A new user gets started, skips the location prompt, signs up, reaches home, and can later log in. */
    @Test
    fun newUserSignsUpAndCanLogIn() {
        val activity = App.start()
        Screen.click(activity, activity.getString(R.string.get_started))
        App.settle()
        activity.findViewById<View>(R.id.skip_button).performClick()
        App.settle()
        fillSignUp(activity, "Casey", "Stone", "account-3@example.com", "Secret123", "04", "15", "1990")
        signup(activity).binding.submitButton.performClick()
        App.settle()

        assertEquals(R.id.homeFragment, destination(activity))
        openProfile(activity)
        activity.findViewById<View>(R.id.profileEdit).performClick()
        App.settle()
        Screen.click(activity, activity.getString(R.string.log_in))
        App.settle()
        val inputs = Screen.views(activity, TextInputEditText::class.java)
        inputs[0].setText("account-3@example.com")
        inputs[1].setText("Secret123")
        activity.findViewById<View>(R.id.submit_button).performClick()
        App.settle()
        assertEquals(R.id.homeFragment, destination(activity))
    }

    /** Each bad field shows its error, and nothing is sent. */
    @Test
    fun badSignUpFieldsShowTheirErrors() {
        val activity = App.start()
        Screen.click(activity, activity.getString(R.string.get_started))
        App.settle()
        activity.findViewById<View>(R.id.skip_button).performClick()
        App.settle()
        fillSignUp(activity, "Casey", "", "not-an-email", "short", "02", "30", "1990")
        val binding = signup(activity).binding
        binding.submitButton.performClick()
        App.settle()

        assertEquals(R.id.signupFragment, destination(activity))
        for (error in listOf(binding.footerText, binding.errorText, binding.stateText, binding.headerText)) {
            assertEquals(View.VISIBLE, error.visibility)
            assertTrue(error.text.isNotBlank())
        }
        // The form shows no spinner while nothing is sent; "Already have an account?" leads to log in.
        assertFalse(binding.termsText.isShown)
        Screen.views(activity, android.widget.TextView::class.java).single { it.text.toString() == activity.getString(R.string.already_have_an_account_log_in) }.performClick()
        App.settle()
        assertEquals(R.id.loginSignUpFragment, destination(activity))
    }

    /** "Forgot password" on the log-in screen sends the reset request to the identity service. */
    @Test
    fun resetPasswordReachesTheIdentityService() {
        val activity = App.start()
        App.register("account-5@example.com")
        Screen.click(activity, activity.getString(R.string.log_in))
        App.settle()
        activity.findViewById<View>(R.id.help_text).performClick()
        App.settle()
        Screen.views(activity, TextInputEditText::class.java)[0].setText("account-5@example.com")
        activity.findViewById<View>(R.id.save_button_2).performClick()
        App.settle()

        assertTrue(App.server.identity().resetRequests().contains("account-5@example.com"))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.title_text_5).visibility)
    }

    /** An invalid email is refused on the screen and never sent. */
    @Test
    fun resetPasswordRefusesAnInvalidEmail() {
        val activity = App.start()
        Screen.click(activity, activity.getString(R.string.log_in))
        App.settle()
        activity.findViewById<View>(R.id.help_text).performClick()
        App.settle()
        Screen.views(activity, TextInputEditText::class.java)[0].setText("account-6")
        activity.findViewById<View>(R.id.save_button_2).performClick()
        App.settle()

        assertTrue(dialogTexts().contains(activity.getString(R.string.alert_reset_password_invalid_message)))
        assertFalse(App.server.identity().resetRequests().contains("account-6"))
    }

    /** The profile's header shows the signed-in user's name and email. */
    @Test
    fun profileHeaderShowsTheSignedInUser() {
        val activity = App.signedIn("account-7@example.com")
        openProfile(activity)

        val texts = Screen.texts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Pat Fan", "account-7@example.com")))
        // Each of the header's counts says what it counts.
        assertTrue(texts.toString(), texts.any { it.endsWith(" Ballparks") } && texts.any { it.endsWith(" Teams") })
    }

    /**
     * Edit profile saves a changed first name, which the profile then shows; a blank last name is not saved, not even
     * by the keyboard's Done: the form stays open with the field's error. Its own sandbox (config), as a fresh
     * process: after other apps have composed in the same sandbox, the edit field's typed text does not reach its model.
     */
    @Test
    @Config(instrumentedPackages = ["editprofile.sandbox"])
    fun editedNameShowsOnTheProfile() {
        val activity = App.signedIn("account-8@example.com")
        openProfile(activity)
        clickDescribed(activity, activity.getString(R.string.content_description_edit_icon))
        App.settle()
        setComposeText(activity, "Fan", "")
        App.settle()
        composeImeAction(activity, "")
        App.settle()
        App.settle()
        assertEquals(Screen.texts(activity).toString(), R.id.personalization_fragment, destination(activity))
        assertTrue(Screen.texts(activity).toString(),
            Screen.texts(activity).contains(activity.getString(R.string.validation_error_blank_last_name)))
        setComposeText(activity, "", "Fan")
        App.settle()
        setComposeText(activity, "Pat", "Robin")
        App.settle()
        Screen.click(activity, activity.getString(R.string.submit))
        App.settle()
        App.settle()

        assertEquals(Screen.texts(activity).toString(), R.id.skinnyProfileFragment, destination(activity))
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).contains("Robin Fan"))
    }

    /** Account emails show the primary email's status; an added email is sent for verification and listed as pending. */
    @Test
    fun accountEmailsListTheUsersEmailAndVerifyAnAddedOne() {
        val activity = App.signedIn("account-9@example.com")
        openProfile(activity)
        Screen.click(activity, "My Contoso Account Emails")
        App.settle()
        assertEquals(R.id.mlbAccountFragment, destination(activity))
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).contains(activity.getString(R.string.primary_verified)))

        val binding = current(activity).let { f -> f.javaClass.getDeclaredField("binding").also { it.isAccessible = true }.get(f) }
            as app.databinding.AbstractProfileBinding
        binding.secondaryContainer.performClick()
        // The email field checks the address as it is typed.
        binding.nameInput.setText("account-9-work")
        assertEquals(activity.getString(R.string.message_invalid_email), binding.emailLayout.error?.toString())
        binding.nameInput.setText("account-9-work@example.com")
        binding.nameInput.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        App.settle()
        assertTrue(App.server.identity().verificationsSent().any { it.endsWith(" account-9-work@example.com") })
        assertTrue(dialogTexts().toString(), dialogTexts().contains(activity.getString(R.string.verification_sent_body)))
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).contains("account-9-work@example.com"))

        // A second added address: the screen opened again lists both pending addresses, each row as high as its
        // content, not as the list.
        binding.secondaryContainer.performClick()
        binding.nameInput.setText("account-9-home@example.com")
        binding.nameInput.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        App.settle()
        activity.onBackPressedDispatcher.onBackPressed()
        App.settle()
        Screen.click(activity, "My Contoso Account Emails")
        App.settle()
        assertEquals(R.id.mlbAccountFragment, destination(activity))
        val rows = Screen.rows(activity).filter { row -> Screen.textsIn(row).any { it.startsWith("account-9-") } }
        val listed = rows.flatMap { Screen.textsIn(it) }
        assertTrue(listed.toString(), listed.contains("account-9-work@example.com") && listed.contains("account-9-home@example.com"))
        assertTrue(rows.map { it.height to (it.parent as View).height }.toString(),
            rows.size >= 2 && rows.all { it.height in 1 until (it.parent as View).height })

        activity.findViewById<View>(R.id.edit_image).performClick()
        App.settle()
        assertEquals(R.id.mlbAccountInfoFragment, destination(activity))
    }

    /** Notification settings list the app's notification channels (push channels, as the push service made them). */
    @Test
    fun notificationSettingsListTheChannels() {
        val activity = App.signedIn("account-10@example.com")
        val manager = activity.getSystemService(android.app.NotificationManager::class.java)
        manager.createNotificationChannel(android.app.NotificationChannel("game-alerts", "Game Alerts", android.app.NotificationManager.IMPORTANCE_DEFAULT))
        manager.createNotificationChannel(android.app.NotificationChannel("misc", "Miscellaneous", android.app.NotificationManager.IMPORTANCE_DEFAULT))
        openProfile(activity)
        Screen.click(activity, "My Notifications")
        App.settle()

        assertEquals(R.id.notificationsFragment, destination(activity))
        val texts = Screen.texts(activity)
        assertTrue(texts.toString(), texts.contains("Game Alerts") && !texts.contains("Miscellaneous"))

        // With the app's notifications turned off, the channels are out of sight.
        org.robolectric.Shadows.shadowOf(manager).setNotificationsEnabled(false)
        activity.onBackPressedDispatcher.onBackPressed()
        App.settle()
        Screen.click(activity, "My Notifications")
        App.settle()
        assertEquals(R.id.notificationsFragment, destination(activity))
        assertFalse(Screen.texts(activity).toString(), Screen.texts(activity).contains("Game Alerts"))
    }

    /** Linked ticket accounts list the accounts the box office holds for the user. */
    @Test
    fun ticketAccountsListTheLinkedAccounts() {
        val activity = App.signedIn("account-11@example.com")
        openProfile(activity)
        Screen.click(activity, "My Ticket Accounts")
        App.settle()

        assertEquals(R.id.zenroLixFragment, destination(activity))
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).contains("account-11@example.com"))
        // With the accounts listed, the button of the no-accounts state is out of sight, and no shown button is blank.
        val buttons = Screen.views(current(activity).requireView(), android.widget.Button::class.java)
        assertTrue(buttons.filter { it.isShown }.map { it.text }.toString(), buttons.none { it.isShown })
        assertTrue(buttons.none { it.text.isBlank() })
    }

    // ---- helpers

    /**
     * Koin's Compose lookups (koinViewModel, get) default to the Koin of the first app that a test started in this
     * class loader (a lazily computed CompositionLocal default); each test's app starts its own Koin, so the default
     * is pointed at the running one again.
     */
    private fun destination(activity: MainActivity): Int? =
        activity.findNavController(R.id.nav_host_fragment).currentDestination?.id

    private fun current(activity: MainActivity): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.last()

    private fun signup(activity: MainActivity): SignupFragment = current(activity) as SignupFragment

    /** Opens the profile from home's toolbar. */
    private fun openProfile(activity: MainActivity) {
        activity.findViewById<View>(R.id.right_frame).performClick()
        App.settle()
    }

    /** Types into the sign-up form's inputs as a user does (the binding's names: see FormModel). */
    private fun fillSignUp(activity: MainActivity, first: String, last: String, email: String, password: String,
                           month: String, day: String, year: String) {
        val binding = signup(activity).binding
        binding.nameInput.setText(first)
        binding.nameInputLayout.setText(last)
        binding.emailInput.setText(email)
        binding.passwordInput.setText(password)
        binding.cityInputLayout.setText(month)
        binding.zipInputLayout.setText(day)
        binding.passwordInputLayout.setText(year)
        App.settle()
    }

    /** The texts of the dialog shown last. */
    private fun dialogTexts(): List<String> {
        val dialog: Dialog = ShadowDialog.getLatestDialog() ?: return emptyList()
        return mutableListOf<String>().also { collect(dialog.window!!.decorView, it) }
    }

    private fun collect(view: View, out: MutableList<String>) {
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    private fun nodes(activity: Activity): List<SemanticsNode> =
        Screen.views(activity, View::class.java).filterIsInstance<RootForTest>()
            .flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /** Clicks the Compose element whose own or whose child's content description is [description]. */
    private fun clickDescribed(activity: Activity, description: String) {
        val node = nodes(activity).first { n ->
            n.config.contains(SemanticsActions.OnClick) && (listOf(n) + n.children).any {
                it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true
            }
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Replaces the text of the Compose text field that shows [old]. */
    private fun setComposeText(activity: Activity, old: String, new: String) {
        val node = nodes(activity).first {
            it.config.getOrNull(SemanticsProperties.EditableText)?.text == old && it.config.contains(SemanticsActions.SetText)
        }
        node.config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(new))
    }

    /** Sends the keyboard's action (Done, Next) of the Compose text field that shows [text]. */
    private fun composeImeAction(activity: Activity, text: String) {
        val node = nodes(activity).first {
            it.config.getOrNull(SemanticsProperties.EditableText)?.text == text && it.config.contains(SemanticsActions.OnImeAction)
        }
        node.config[SemanticsActions.OnImeAction].action!!.invoke()
    }
}
