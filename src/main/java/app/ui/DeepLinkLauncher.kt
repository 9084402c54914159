package app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.brivovex.mobile.android.ballpark.R
import tracking.EventTracker

/**
 * Opens links that leave the app: asks first, then hands the url to the device's browser and tells the caller.
 */
class DeepLinkLauncher(private val context: Context, private val trackingProvider: EventTracker) {

    fun showOpenLinkDialog(activity: Activity, url: String, onOpen: () -> Unit) {
        AlertDialog.Builder(activity)
            .setMessage(context.getString(R.string.open_link_message, url))
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(R.string.ok) { _, _ ->
                trackingProvider.trackAction(context.getString(R.string.open_link_message, url))
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                onOpen()
            }
            .show()
    }
}
