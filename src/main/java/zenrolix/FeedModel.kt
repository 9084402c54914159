package zenrolix

import android.view.View

/**
 * The ticket-accounts list screen's click handler (the list binding's feed variable; its button calls onClick).
 */
interface FeedModel {
    fun onClick(v: View)
}
