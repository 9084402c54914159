package errors

import android.content.Context
import android.view.View
import com.brivovex.mobile.android.ballpark.R
import com.google.android.material.snackbar.Snackbar
import snackbar.SnackbarHelper

/**
 * A load error shown on a screen: the title and its description in one retry snackbar on the
 * given view. Nothing is shown while the context or the view is gone.
 */
object ErrorMessages {
    @JvmStatic
    fun show(
        context: Context?,
        view: View?,
        title: String,
        description: String,
        retry: () -> Unit
    ): Snackbar? {
        if (context == null) {
            return null
        }
        return SnackbarHelper.show(
            context,
            view,
            "$title\n$description",
            context.getString(R.string.retry)
        ) { retry() }
    }
}
