package com.brivovex.mobile.android.ballpark

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.ClickableTextBinding
import app.ticket.status.ForwardShareClickListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Issue 4: DataBindingUtil inflates a mapped layout into its binding class through the app's mapper, and binds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataBindingTest {

    @Test
    fun mappedLayoutBindsItsTextAndClick() {
        val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())
        val binding = DataBindingUtil.inflate<ClickableTextBinding>(inflater, R.layout.suggested_recipient_sheet_fragment, null, false)
        val chosen = mutableListOf<String>()
        binding.setModel(object : ForwardShareClickListener {
            override fun onShareClick(button: View) = Unit
            override fun onRemoveClick(button: View) = Unit
            override fun onEmailClick(email: String) { chosen += email }
            override fun onSelectClick(button: View) = Unit
        })
        binding.setText("fan@example.com")
        binding.executePendingBindings()

        assertEquals("fan@example.com", binding.label.text.toString())
        binding.root.performClick()
        assertEquals(listOf("fan@example.com"), chosen)
    }
}
