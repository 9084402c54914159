/*
 * Fills in the home toolbar's profile badge from each emitted Profile, showing initials built from
 * the first and last name and tinting the badge with the favorite team color.
 */
package com.brivovex.mobile.android.ballpark.ui.home

import android.view.View
import app.util.InputValidator
import com.brivovex.mobile.android.ballpark.R
import com.brivovex.mobile.android.ballpark.profile.presentation.ProfileUiState
import kotlinx.coroutines.flow.FlowCollector

class ToolbarStateCollector(
    private val fragment: HomeFragment
) : FlowCollector<ProfileUiState.Profile> {
    override suspend fun emit(profile: ProfileUiState.Profile) {
        val initials = InputValidator.getInitials(profile.firstName, profile.lastName)
        val color = profile.favoriteTeamColor

        // If no initials come back, the arrow image, text and visibility stay as they were before.
        initials?.let {
            fragment.homeToolbarBinding.arrow.setImageResource(R.drawable.ic_empty_border_circle)
            fragment.homeToolbarBinding.value.text = it
            fragment.homeToolbarBinding.value.visibility = View.VISIBLE
        }
        // The tint is applied independently of the initials, and a null color leaves any earlier
        // filter in place.
        color?.let {
            fragment.homeToolbarBinding.arrow.setColorFilter(it)
        }
    }
}
