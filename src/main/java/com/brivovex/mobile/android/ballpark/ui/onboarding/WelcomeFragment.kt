/*
 * Shows the onboarding welcome screen as Compose content inside a fragment, backed by an auth view
 * model shared with the activity. The screen gets the model's loading flag, and each error the
 * model emits opens an alert dialog. The handler given to the base class moves to the home screen
 * once a non-null session arrives. While resumed, the fragment recolors and hides the activity
 * toolbar and hides the bottom navigation; on stop it sets the toolbar color back to primary.
 */
package com.brivovex.mobile.android.ballpark.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ui.bottomnav.BottomNavController
import com.brivovex.mobile.android.ballpark.R
import app.databinding.ComposeHostBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import session.UserSession
import app.ui.theme.BallparkTheme
import tracking.EventTracker
import app.activity.toMainActivity
import app.viewmodel.AuthViewModel

class WelcomeFragment : BaseOnboardingFragment() {

  val viewModel by sharedViewModel<AuthViewModel>()
  lateinit var binding: ComposeHostBinding
  val bottomNavController: BottomNavController by inject()
  val trackingProvider: EventTracker by inject()

  /**
   * A null session is ignored, while every non-null value calls navigate again.
   */
  private val stateHandler: (UserSession?) -> Unit =
    { user ->
      user?.let {
        // Navigation destination resource id
        findNavController().navigate(R.id.homeFragment)
      }
    }

  override fun createStateHandler(): (UserSession?) -> Unit = stateHandler

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // The binding is stored before the root is returned, so onViewCreated can reach composeView.
    return ComposeHostBinding
      .inflate(layoutInflater)
      .apply { binding = this }
      .root
  }

  override fun onResume() {
    configureActivityChrome()
    super.onResume()
  }

  override fun onStop() {
    // Only the color is reset here; the toolbar and bottom navigation stay hidden.
    activity?.toMainActivity()?.uiHelper?.setColor(R.color.colorPrimary)
    super.onStop()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.composeView.apply {
      // Ties disposal to the view's lifecycle rather than the fragment's, which can outlive its
      // view.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      setContent {
        // Starts as false, so the screen shows as not loading until the LiveData delivers a value.
        val isVisible by viewModel.loading.observeAsState(initial = false)
        BallparkTheme {
          WelcomeScreen(findNavController(), trackingProvider, isVisible)
        }
      }
    }
    trackingProvider.trackState(getString(R.string.track_state_started), null)
    collectMessages()
  }

  fun collectMessages() {
    // The collection stops when the view is destroyed, so each new view starts exactly one
    // collector.
    viewLifecycleOwner.lifecycleScope.launch {
      viewModel.errors.collect {
        showMessageDialog(it)
      }
    }
  }

  fun showMessageDialog(message: String) {
    // A detached fragment has no context, so no dialog is built or shown.
    context?.let {
      AlertDialog.Builder(it).run {
        setTitle(R.string.dialog_error_title)
        setMessage(message)
        setCancelable(true)
        setPositiveButton(R.string.ok, null)
        create()
      }
    }?.show()
  }

  fun configureActivityChrome() {
    activity?.toMainActivity()?.let {
      // Color resource id used while the welcome screen is shown
      it.uiHelper.setColor(R.color.onboarding_toolbar_color)
      it.uiHelper.setVisibility(View.GONE)
      bottomNavController.setBottomNavigationVisible(false)
    }
  }
}
