/*
 * Hosts the edit-profile compose view in a fragment, popping the navigation back stack on back or
 * after a successful submit. The view model's UI state is collected as compose state during
 * composition. A tracking state is sent each time the view is created. The main activity's
 * uiHelper visibility is set to GONE when view state is restored and back to VISIBLE in onDestroy,
 * so the pair relies on fragment lifecycle order.
 */
package com.brivovex.mobile.android.ballpark.profile.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import app.profile.components.resolveProfileColor
import com.brivovex.mobile.android.ballpark.R
import app.databinding.ComposeHostBinding
import editprofile.EditProfileHomeView
import app.activity.toMainActivity
import androidx.compose.ui.graphics.Color
import androidx.navigation.fragment.NavHostFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import tracking.EventTracker

/**
 * Hosts the edit-profile home view:
 *
 * - Back and close buttons both navigate back from this screen.
 * - Hides the toolbar while this screen is active
 *   (`uiHelper.setToolbarVisible(GONE)` in `onViewStateRestored`,
 *   restored to `VISIBLE` in `onDestroy`).
 */
class SkinnyProfileEditFragment : Fragment() {

    private val viewModel: ProfileViewModel by viewModel()

    val trackingProvider: EventTracker by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = ComposeHostBinding.inflate(inflater)
        binding.composeView.apply {
            // Ties the composition to the fragment's view lifetime, so it is released when the
            // view is destroyed even while the fragment stays on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val state by viewModel.uiState.collectAsState()
                // Null unless the state is Loaded.
                val profile = (state as? ProfileUiState.Loaded)?.profile
                // Resolved but not passed on to the view.
                val subtleColor = profile?.favoriteTeamColor?.let { it.resolveProfileColor() } ?: Color.Unspecified

                EditProfileHomeView(
                    onNavigateBack = { NavHostFragment.findNavController(this@SkinnyProfileEditFragment).popBackStack() },
                    onSubmitSuccessful = {
                        NavHostFragment.findNavController(this@SkinnyProfileEditFragment).popBackStack()
                    },
                )
            }
        }

        // Runs in onCreateView, so the state is tracked again whenever the view is recreated, such
        // as on returning from the back stack.
        trackingProvider.trackState(getString(R.string.track_state_profile_edit))

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs only when the fragment itself is destroyed, not its view, so visibility can stay
        // GONE while this fragment sits on the back stack.
        activity?.toMainActivity()?.uiHelper?.setVisibility(View.VISIBLE)
    }

    // Hide the toolbar once the view state is restored.
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Called after each view creation, so GONE is reapplied whenever the view is rebuilt.
        activity?.toMainActivity()?.uiHelper?.setVisibility(View.GONE)
    }

}
