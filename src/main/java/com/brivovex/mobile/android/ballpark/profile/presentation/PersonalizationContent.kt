/*
 * Provides the fragment's Compose content: it renders SkinnyProfileScreen and, on an edit click,
 * records a tracking action and then opens the personalization destination.
 */
package com.brivovex.mobile.android.ballpark.profile.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.NavHostFragment
import com.brivovex.mobile.android.ballpark.R

class PersonalizationContent(
    private val fragment: SkinnyProfileFragment,
    private val view: ComposeView
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Tracking runs before navigation; if the view has no context the action is tracked with
        // an empty name, and findNavController needs the fragment to sit in a navigation host.
        SkinnyProfileScreen(
            onEditClick = {
                fragment.trackingProvider.trackAction(
                    view.context?.getString(R.string.ring_tracking_personalization) ?: ""
                )
                NavHostFragment.findNavController(fragment).navigate(R.id.personalization_fragment)
            }
        )
    }
}
