package snackbar

import android.content.Context
import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * Shows an error message that stays until dismissed, with one action (a retry) that runs the given
 * listener. Its callers (the game list, the team and wallet screens) pass a
 * context, the coordinator layout to anchor to, the message, the action's label and the action.
 */
object SnackbarHelper {

    /**
     * Returns the shown snackbar so the caller can dismiss it, or null when there is no view to
     * anchor it to.
     */
    @JvmStatic
    fun show(
        context: Context?,
        view: View?,
        message: String,
        actionLabel: String,
        action: View.OnClickListener
    ): Snackbar? {
        if (context == null || view == null) {
            return null
        }
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE)
            .setAction(actionLabel, action)
        snackbar.show()
        return snackbar
    }
}
