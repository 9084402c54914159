/*
 * Supplies a fixed navigation action, with no arguments, from the account info destination to the
 * profile destination.
 */
package com.brivovex.mobile.android.ballpark.profile.mlbaccount

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brivovex.mobile.android.ballpark.R

/**
 * Navigation directions from the Manage Ticket Access screen
 */
class MlbAccountInfoConfig {
    companion object {
        fun getTopBar(): NavDirections = ActionOnlyNavDirections(R.id.action_mlbAccountInfoFragment_to_profileFragment)
    }
}
