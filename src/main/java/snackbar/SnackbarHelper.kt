package snackbar

import android.content.Context
import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * Shows the app's retry snackbars: an indefinite snackbar on the given view whose action runs the
 * caller's retry. Nothing is shown while the view or the context is gone.
 */
object SnackbarHelper {
    @JvmStatic
    fun showSnackbar(
        context: Context?,
        view: View?,
        message: String,
        actionText: String,
        action: () -> Unit
    ): Snackbar? {
        if (context == null || view == null) {
            return null
        }
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction(actionText) { action() }
        snackbar.show()
        return snackbar
    }
}
