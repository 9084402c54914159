package navargs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.brivovex.mobile.android.ballpark.ui.game.GameListItemDataParcel
import java.io.Serializable

/**
 * The promotion screen's arguments (PromotionMainFragment reads them through NavArgsLazy): the game
 * whose promotions are shown, under the key "game" that GlobalNavDirections.toPromotionMainFragment
 * writes (as a Parcelable, or as a Serializable when the type is not Parcelable).
 */
data class ActivityScreenshot(
    val gameItem: GameListItemDataParcel
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ActivityScreenshot {
            bundle.setClassLoader(ActivityScreenshot::class.java.classLoader)
            if (!bundle.containsKey("game")) {
                throw IllegalArgumentException("Required argument \"game\" is missing and does not have an android:defaultValue")
            }
            val game: GameListItemDataParcel? =
                if (Parcelable::class.java.isAssignableFrom(GameListItemDataParcel::class.java) ||
                    Serializable::class.java.isAssignableFrom(GameListItemDataParcel::class.java)) {
                    @Suppress("DEPRECATION")
                    bundle.get("game") as GameListItemDataParcel?
                } else {
                    throw UnsupportedOperationException(
                        GameListItemDataParcel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            return ActivityScreenshot(
                game ?: throw IllegalArgumentException("Argument \"game\" is marked as non-null but was passed a null value.")
            )
        }
    }
}
