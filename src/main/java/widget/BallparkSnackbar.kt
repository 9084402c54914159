package widget

import android.content.Context
import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * The app's snackbar with one action: it stays until dismissed, and the action runs [onAction].
 */
object BallparkSnackbar {
    @JvmStatic
    fun make(
        context: Context?,
        view: View,
        message: String,
        actionText: String,
        onAction: () -> Unit
    ): Snackbar =
        Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE)
            .setAction(actionText) { onAction() }
            .also { it.show() }
}
