package navigation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brivovex.mobile.android.ballpark.R

/** Directions of the onboarding screens. */
class NavigationActions {
    companion object {
        /** From the location prompt on to sign-up; carries no arguments. */
        fun actionEnableLocationFragmentToSignupFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_enableLocationFragment_to_signupFragment)
    }
}
