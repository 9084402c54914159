package app.databinding

import android.app.Application
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.presentation.forms.FormPresenter
import com.brivovex.mobile.android.ballpark.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * DataBindingUtil inflates a mapped layout into its binding class through the app's mapper, and a
 * bound variable shows in the view: reset_password_fragment binds ProfileEditBinding, whose view
 * model's email shows in the email input (and an edit flows back into the view model).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataBindingTest {

    private val context = ApplicationProvider.getApplicationContext<Application>().apply {
        setTheme(R.style.Theme_Ballpark)
    }

    @Test
    fun mappedLayoutInflatesIntoItsBindingAndShowsTheBoundVariable() {
        val binding = DataBindingUtil.inflate<TextFormBinding>(
            LayoutInflater.from(context), R.layout.reset_password_fragment, FrameLayout(context), false
        )

        assertTrue(binding is ProfileEditBinding)
        binding.setViewModel(FormPresenter("fan@example.com", ""))
        binding.executePendingBindings()
        assertEquals("fan@example.com", binding.emailInput.text.toString())

        binding.emailInput.setText("other@example.com")
        assertEquals("other@example.com", binding.viewModel.email)
    }

    @Test
    fun welcomeLayoutInflatesIntoTheComposeHostBinding() {
        val binding = ComposeHostBinding.inflate(LayoutInflater.from(context))

        assertTrue(binding is ComposeHostBinding2)
        assertEquals(binding.root, binding.composeView)
    }
}
