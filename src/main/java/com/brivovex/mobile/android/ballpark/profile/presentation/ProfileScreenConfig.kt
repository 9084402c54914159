/*
 * Supplies a fixed navigation action, with no arguments, from the skinny profile destination to
 * the favorite team destination.
 */
package com.brivovex.mobile.android.ballpark.profile.presentation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brivovex.mobile.android.ballpark.R

class ProfileScreenConfig {
    companion object {
        fun getTopBar() : NavDirections = ActionOnlyNavDirections(R.id.action_skinnyProfileFragment_to_favoriteTeamFragment)
    }
}
