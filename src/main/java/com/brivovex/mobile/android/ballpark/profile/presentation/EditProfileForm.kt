package com.brivovex.mobile.android.ballpark.profile.presentation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brivovex.mobile.android.ballpark.R

/** Directions of the profile screen. */
class EditProfileForm {
    companion object {
        /** To the inbox (the same action the inbox badge takes). */
        fun actionToInbox(): NavDirections = ActionOnlyNavDirections(R.id.navigate_to_inbox)
    }
}
