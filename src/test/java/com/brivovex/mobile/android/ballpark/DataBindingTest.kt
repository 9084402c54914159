/*
 * Robolectric tests that inflate app layouts through DataBindingUtil into their generated binding
 * classes, set the binding variables, flush them with executePendingBindings, and then read the
 * bound views' text or click them. Each test builds its own inflater. Two of the tests use
 * themedInflater so that their layouts can inflate under the app theme. Texts are gathered with
 * Screen.textsIn, walking the binding's root.
 */
package com.brivovex.mobile.android.ballpark

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.ClickableTextBinding
import app.databinding.EmailVerificationBinding
import app.databinding.TextFormBinding
import app.presentation.forms.FormPresenter
import app.ticket.status.ForwardShareClickListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** DataBindingUtil inflates a mapped layout into its binding class through the app's mapper, and binds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataBindingTest {

    @Test
    fun mappedLayoutBindsItsTextAndClick() {
        val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())
        val binding = DataBindingUtil.inflate<ClickableTextBinding>(inflater, R.layout.suggested_recipient_sheet_fragment, null, false)
        // Records every address that onEmailClick receives, so the test can check what the click
        // delivered.
        val chosen = mutableListOf<String>()
        binding.setModel(object : ForwardShareClickListener {
            override fun onShareClick(button: View) = Unit
            override fun onRemoveClick(button: View) = Unit
            override fun onEmailClick(email: String) { chosen += email }
            override fun onSelectClick(button: View) = Unit
        })
        binding.setText("fan@example.com")
        // Applies setModel and setText now; without this flush the label would still be unbound
        // when read.
        binding.executePendingBindings()

        assertEquals("fan@example.com", binding.label.text.toString())
        binding.root.performClick()
        // Expects exactly one call, carrying the bound text, from one click on the root.
        assertEquals(listOf("fan@example.com"), chosen)
    }

    /** A form's change of one property (BR.email) reaches the binding that observes it by the binding's field id. */
    @Test
    fun formPropertyChangeRebindsItsField() {
        val inflater = themedInflater()
        val binding = DataBindingUtil.inflate<TextFormBinding>(inflater, R.layout.reset_password_fragment, null, false)
        val form = FormPresenter("", "")
        binding.setViewModel(form)
        binding.executePendingBindings()

        form.email = "fan@example.com"
        // The property change only schedules a rebind; this second flush applies it before the
        // texts are read.
        binding.executePendingBindings()
        // Keeping only texts with "@" isolates the address. Expecting a one-item list means it
        // shows in exactly one view.
        assertEquals(listOf("fan@example.com"), Screen.textsIn(binding.root).filter { it.contains("@") })
    }

    /** The account's email card reads "Email" while it is not loading. */
    @Test
    fun emailTitleWhileIdle() {
        val inflater = themedInflater()
        val binding = DataBindingUtil.inflate<EmailVerificationBinding>(inflater, R.layout.mlb_account_fragment, null, false)
        // No variables are set, so the layout binds its default, non-loading state.
        binding.executePendingBindings()

        val texts = Screen.textsIn(binding.root)
        // Failure message is the whole text list, showing what the card did display.
        assertTrue(texts.toString(), texts.contains("Email") && !texts.contains("Checking your email\u2026"))
    }

    /** The app's theme, which the Material text fields need. */
    private fun themedInflater() = LayoutInflater.from(android.view.ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Ballpark))
}
