/*
 * Supplies a static factory returning a NavDirections that carries only the onboarding_styles
 * action id, with no arguments.
 */
package com.brivovex.mobile.android.ballpark.ui.onboarding

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brivovex.mobile.android.ballpark.R

class OnboardingStyles {
    companion object {

        fun createStyle(): NavDirections {
            return ActionOnlyNavDirections(R.id.onboarding_styles)
        }
    }
}
