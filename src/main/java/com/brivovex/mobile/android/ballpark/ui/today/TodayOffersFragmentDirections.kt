/*
 * Gives this screen the global navigation actions by forwarding each call to GlobalNavDirections
 * and returning the NavDirections it builds.
 */
package com.brivovex.mobile.android.ballpark.ui.today

import androidx.navigation.NavDirections
import com.brivovex.mobile.android.ballpark.ui.game.GameListItemDataParcel
import app.navigation.GlobalNavDirections

/**
 * The constructor is private, so callers use only the companion functions and never create an
 * instance.
 */
class TodayOffersFragmentDirections private constructor() {
    companion object {
        fun actionGlobalToHomeFragment(): NavDirections =
            GlobalNavDirections.actionGlobalToHomeFragment()

        fun actionGlobalToPromotionMainFragment(game: GameListItemDataParcel): NavDirections =
            GlobalNavDirections.actionGlobalToPromotionMainFragment(game)

        /**
         * requestCode defaults to false and is passed through unchanged.
         */
        fun actionGlobalWelcomeFragment(
            requestCode: Boolean = false,
        ): NavDirections = GlobalNavDirections.actionGlobalWelcomeFragment(
            requestCode
        )

        fun actionGlobalNavigationGraphLogin(): NavDirections =
            GlobalNavDirections.actionGlobalNavigationGraphLogin()

        fun actionGlobalSignupFragment(): NavDirections =
            GlobalNavDirections.actionGlobalSignupFragment()
    }
}
