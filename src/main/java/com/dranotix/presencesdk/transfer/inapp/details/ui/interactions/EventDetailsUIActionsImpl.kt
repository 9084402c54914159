/*
 * Draws the event details screen of TransferInAppDetailsActivity, looking up its views by id on
 * every call. showDetails fills the message, image, title, date and venue, and leaves the accept
 * button in its normal state. showLoading and showError switch that same button between its
 * loading and normal states. buildMessage picks one of four string templates by which of sender
 * name and event name are present, and parses the result as HTML.
 */
package com.dranotix.presencesdk.transfer.inapp.details.ui.interactions

import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import com.dranotix.presencesdk.R
import com.dranotix.presencesdk.transfer.inapp.common.widget.ButtonAcceptInvite
import com.dranotix.presencesdk.transfer.inapp.details.TransferInAppDetailsActivity
import com.dranotix.presencesdk.transfer.inapp.details.ui.model.EventDetailUIModel
import com.bumptech.glide.Glide

/**
 * This class holds implementation of [EventDetailsUIActions] interface
 * responsible for UI of the activity.
 */
internal class EventDetailsUIActionsImpl(
    private val activity: TransferInAppDetailsActivity
) : EventDetailsUIActions {

    override fun showDetails(event: EventDetailUIModel) {
        val message = activity.findViewById<TextView>(R.id.presence_sdk_transfer_inapp_details_message)
        message.text = buildMessage(event)

        // Glide loads the image in the background and shows the placeholder drawable while it
        // loads.
        Glide.with(activity)
            .load(event.eventImageLink)
            .placeholder(R.drawable.presence_sdk_placeholder_event_image)
            .fitCenter()
            .into(activity.findViewById<ImageView>(R.id.presence_sdk_iv_event_image))

        val tvEventName = activity.findViewById<AppCompatTextView>(R.id.presence_sdk_tv_event_title)
        tvEventName.text = event.eventName

        // A streaming event gets the live-stream icon at the end (right) of the title. Otherwise
        // the drawables are cleared, so an icon from an earlier showDetails call is not left
        // behind.
        if (event.streamingEvent) {
            tvEventName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.presence_sdk_icon_live_stream, 0)
        } else {
            tvEventName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }

        val tvEventDate = activity.findViewById<AppCompatTextView>(R.id.presence_sdk_tv_event_date)
        // A null or empty date hides the view with GONE, so it takes no space in the layout.
        if (!TextUtils.isEmpty(event.eventDate)) {
            tvEventDate.visibility = View.VISIBLE
            tvEventDate.text = event.eventDate
        } else {
            tvEventDate.visibility = View.GONE
        }

        val tvEventVenue = activity.findViewById<AppCompatTextView>(R.id.presence_sdk_tv_event_venue)
        tvEventVenue.text = event.eventVenue

        // Resets the button in case it was left in the loading state.
        val acceptButton = activity.findViewById<ButtonAcceptInvite>(R.id.presence_sdk_transfer_inapp_details_accept_button)
        acceptButton.setNormalState()
    }

    /**
     * Only the accept button changes, and the rest of the screen keeps showing the details.
     */
    override fun showLoading() {
        val acceptButton = activity.findViewById<ButtonAcceptInvite>(R.id.presence_sdk_transfer_inapp_details_accept_button)
        acceptButton.setLoadingState()
    }

    override fun showError(errorMsg: String) {
        Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show()
        // Returns the button from the loading state, so accepting can be tried again.
        activity.findViewById<ButtonAcceptInvite>(R.id.presence_sdk_transfer_inapp_details_accept_button).setNormalState()
    }

    /**
     * For example, a non-blank sender with a null event name skips the first branch and uses the
     * sender-only template. When both are blank, the plain message is used.
     */
    private fun buildMessage(event: EventDetailUIModel): Spanned {

        val message: String = when {

            // senderName is checked with isNotBlank, but the nullable eventName needs
            // isNullOrBlank.
            event.senderName.isNotBlank() && !event.eventName.isNullOrBlank() ->
                String.format(
                    activity.getString(R.string.presence_sdk_transfer_in_app_details_message_with_sendername_and_eventname),
                    event.senderName,
                    event.eventName
                )

            event.senderName.isNotBlank() ->
                String.format(activity.getString(R.string.presence_sdk_transfer_in_app_details_message_with_sendername), event.senderName)

            !event.eventName.isNullOrBlank() ->
                String.format(activity.getString(R.string.presence_sdk_transfer_in_app_details_message_with_eventname), event.eventName)

            else ->
                activity.getString(R.string.presence_sdk_transfer_in_app_details_message)
        }

        // The names are formatted in before parsing, so the HTML parse applies to them as well as
        // to the template.
        return HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}
