/*
 * Consumes profiles and updates the fragment's header views, painting the footer frame with the
 * team color and loading the team logo into the icon view via the fragment's image loader.
 */
package com.brivovex.mobile.android.ballpark.profile.presentation

import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies the favorite team's color and logo to the profile header.
 */
class TeamColorCollector(
    private val fragment: SkinnyProfileFragment
) : FlowCollector<ProfileUiState.Profile> {

    override suspend fun emit(value: ProfileUiState.Profile) {
        // A null color leaves the current background unchanged; otherwise toInt yields the color
        // int passed to setBackgroundColor.
        value.favoriteTeamColor?.let { color ->
            fragment.binding.footerFrame.setBackgroundColor(color.toInt())
        }
        // A null logo skips loading; requireContext throws if the fragment is detached when a logo
        // arrives.
        value.favoriteTeamLogo?.let { logoUrl ->
            fragment.imageLoader.loadImage(
                fragment.requireContext(),
                logoUrl,
                fragment.binding.iconView,
                320
            )
        }
    }
}
