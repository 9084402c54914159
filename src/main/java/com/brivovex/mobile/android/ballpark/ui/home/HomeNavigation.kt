package com.brivovex.mobile.android.ballpark.ui.home

import com.brivovex.mobile.android.ballpark.R
import androidx.navigation.ActionOnlyNavDirections as a_2
import androidx.navigation.NavDirections as r_2

class HomeNavigation {
    companion object HomeDirectionsFactory {
        /**
         * Builds a new a_2 for R.id.action_home on each call.
         */
        fun createHomeDirections(): r_2 {
            return a_2(R.id.action_home)
        }
    }
}
