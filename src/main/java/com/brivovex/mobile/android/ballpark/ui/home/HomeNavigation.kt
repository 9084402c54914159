package com.brivovex.mobile.android.ballpark.ui.home

import com.brivovex.mobile.android.ballpark.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class HomeNavigation {
    companion object HomeDirectionsFactory {
        /**
         * Builds a new ActionOnlyNavDirections for R.id.action_home on each call.
         */
        fun createHomeDirections(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_home)
        }
    }
}
