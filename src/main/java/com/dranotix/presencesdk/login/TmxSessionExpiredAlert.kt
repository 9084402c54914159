package com.dranotix.presencesdk.login

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.dranotix.presencesdk.R
import com.dranotix.presencesdk.SDKState

/**
 * The dialog that tells the member a backend's session ended; signing in again starts a relogin
 * on that backend, cancelling closes the screen.
 */
object TmxSessionExpiredAlert {
    @JvmStatic
    fun showFailureAlertDialog(activity: Activity, backendName: TMLoginApi.BackendName, state: SDKState) {
        if (activity.isFinishing) return
        val message = if (state == SDKState.LoginFailed) R.string.presence_sdk_events_error
        else R.string.presence_sdk_session_expired_message
        AlertDialog.Builder(activity)
            .setTitle(R.string.presence_sdk_session_expired_title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.presence_sdk_sign_in) { _, _ ->
                TMLoginApi.getInstance(activity).relogin(backendName)
            }
            .setNegativeButton(R.string.presence_sdk_cancel) { _, _ -> activity.finish() }
            .show()
    }
}
