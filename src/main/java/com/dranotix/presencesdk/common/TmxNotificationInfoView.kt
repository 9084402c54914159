/*
 * A fragment whose message and retry action depend on a NotificationInfoState read from its
 * arguments under STATE_KEY. newInstance attaches the bundle. onViewCreated shows the state's
 * string and wires the retry button to whichever callback is set when it is clicked.
 */
package com.dranotix.presencesdk.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dranotix.presencesdk.R

/**
 * A full-screen notice in a tickets screen ("notification_info_state_key"): why the content can't
 * be shown, with a retry button that calls the retry callback.
 */
class TmxNotificationInfoView : Fragment() {

    enum class NotificationInfoState(val messageRes: Int) {
        GENERIC_ERROR(R.string.presence_sdk_tickets_error),
        NO_EVENTS(R.string.presence_sdk_no_events)
    }

    interface RetryCallback {
        fun onRetry(state: NotificationInfoState)
    }

    /**
     * Not kept in the arguments, so after the fragment is recreated it is null until set again,
     * and retry clicks do nothing.
     */
    private var retryCallback: RetryCallback? = null

    fun setRetryCallback(callback: RetryCallback) {
        retryCallback = callback
    }

    /**
     * Missing arguments, a missing key or a value of another type all fall back to GENERIC_ERROR.
     */
    private val state: NotificationInfoState
        get() = (arguments?.getSerializable(STATE_KEY) as? NotificationInfoState) ?: NotificationInfoState.GENERIC_ERROR

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.presence_sdk_view_notification_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.presence_sdk_tv_notification_info_message).setText(state.messageRes)
        view.findViewById<Button>(R.id.presence_sdk_btn_notification_info_retry).setOnClickListener {
            // Passes the state so that one callback can tell which notice asked for the retry.
            retryCallback?.onRetry(state)
        }
    }

    companion object {
        const val STATE_KEY = "notification_info_state_key"

        @JvmStatic
        fun newInstance(args: Bundle): TmxNotificationInfoView =
            TmxNotificationInfoView().apply { arguments = args }
    }
}
