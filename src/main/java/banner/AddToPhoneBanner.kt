package banner

import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * The "save your tickets to your phone" banner at the bottom of the tickets screen.
 */
class AddToPhoneBanner(private val root: View) {
    private var snackbar: Snackbar? = null

    /** Shows the message; dismissable adds a close action, else it goes after a while. */
    fun show(message: String, dismissable: Boolean) {
        val bar = Snackbar.make(root, message, if (dismissable) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_LONG)
        if (dismissable) bar.setAction(android.R.string.ok) { bar.dismiss() }
        snackbar = bar
        bar.show()
    }

    fun isDisplayed(): Boolean = snackbar?.isShownOrQueued == true
}
