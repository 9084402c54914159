/*
 * Builds Navigation component directions for actions reachable from anywhere in the graph. Two
 * data classes carry typed arguments and turn them into a Bundle under fixed keys. The companion
 * object returns argument-free ActionOnlyNavDirections or wraps those classes, so callers only
 * ever deal with the NavDirections interface.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import com.brivovex.mobile.android.ballpark.R
import com.brivovex.mobile.android.ballpark.ui.game.GameListItemDataParcel
import java.io.Serializable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class GlobalNavDirections {

    /**
     * The game travels under the "game" key, and because arguments is a getter, each read builds a
     * fresh Bundle.
     */
    data class ActionGlobalToPromotionMainFragment(val game: GameListItemDataParcel): NavDirections {
        override val actionId: Int = R.id.action_global_toPromotionMainFragment

        override val arguments: Bundle
            get() = Bundle().apply {
            // The check inspects the declared class rather than the instance, so
            // GameListItemDataParcel's supertypes alone pick the branch; with neither interface,
            // every read of arguments throws.
            if (Parcelable::class.java.isAssignableFrom(GameListItemDataParcel::class.java)) {
                putParcelable("game", this@ActionGlobalToPromotionMainFragment.game as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(GameListItemDataParcel::class.java)) {
                putSerializable("game", this@ActionGlobalToPromotionMainFragment.game as Serializable)
            } else {
                throw UnsupportedOperationException(
                    GameListItemDataParcel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }
    }

    /**
     * The Bundle key is the property name spelled exactly as written, so a receiver must read
     * "logoutFromInactivty" with that spelling.
     */
    data class ActionGlobalWelcomeFragment(val logoutFromInactivty: Boolean = false): NavDirections {
        override val actionId: Int = R.id.action_global_welcomeFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putBoolean("logoutFromInactivty", this@ActionGlobalWelcomeFragment.logoutFromInactivty)
            }
    }

    companion object {
        fun actionOne(): NavDirections = ActionOnlyNavDirections(R.id.actionOne)
        fun actionTwo(): NavDirections = ActionOnlyNavDirections(R.id.actionTwo)
        fun actionThree(): NavDirections = ActionOnlyNavDirections(R.id.actionThree)
        fun actionToOnboarding(): NavDirections = ActionOnlyNavDirections(R.id.action_to_onboarding)

        fun toPromotionMainFragment(game: GameListItemDataParcel): NavDirections =
            ActionGlobalToPromotionMainFragment(game)

        /**
         * Calling toWelcomeFragment() with no argument yields a direction whose flag is false.
         */
        fun toWelcomeFragment(logoutFromInactivity: Boolean = false): NavDirections =
            ActionGlobalWelcomeFragment(logoutFromInactivity)
    }
}
