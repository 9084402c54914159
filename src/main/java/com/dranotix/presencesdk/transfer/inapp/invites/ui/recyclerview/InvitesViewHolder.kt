/*
 * Renders one invite row and sends its button taps to InviteViewCallback. bindItems fills the
 * sender line from a formatted string resource and sets widget visibility from acceptingState. It
 * attaches both click listeners again on every bind, so each one carries the item being bound.
 */
package com.dranotix.presencesdk.transfer.inapp.invites.ui.recyclerview

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.presencesdk.R
import com.dranotix.presencesdk.transfer.inapp.common.widget.ButtonAcceptInvite

internal class InvitesViewHolder(v: View, private val viewCallback: InviteViewCallback) :
    RecyclerView.ViewHolder(v) {

    private val senderView: TextView = itemView.findViewById(R.id.presence_sdk_tv_transfer_inpp_sender)
    private val viewDetailsButton: View = itemView.findViewById(R.id.presence_sdk_transfer_inapp_view_details_button)
    private val acceptButton: ButtonAcceptInvite = itemView.findViewById(R.id.presence_sdk_transfer_inapp_accept_button)
    private val group: Group = itemView.findViewById(R.id.presence_sdk_transfer_inapp_group)
    private val acceptedBanner: View = itemView.findViewById(R.id.presence_sdk_transfer_inapp_banner_accepted)

    fun bindItems(data: InviteItem) {
        senderView.text = senderView.context.getString(R.string.presence_sdk_transfer_in_app_alert_title, data.senderName)
        when(data.acceptingState) {
            InviteItem.State.NORMAL -> {
                group.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the banner taking up its space in the layout
                // while it is hidden.
                acceptedBanner.visibility = View.INVISIBLE
                acceptButton.setNormalState()
            }
            InviteItem.State.ACCEPTING -> {
                group.visibility = View.VISIBLE
                acceptedBanner.visibility = View.INVISIBLE
                acceptButton.setLoadingState()
            }
            // Leaves acceptButton's own state as it was; only the group and banner visibility
            // change.
            InviteItem.State.ACCEPTED -> {
                group.visibility = View.INVISIBLE
                acceptedBanner.visibility = View.VISIBLE
            }
        }
        // Because the listeners are replaced on each bind, a tap on a recycled holder reports the
        // item bound last, not an earlier one.
        viewDetailsButton.setOnClickListener {
            viewCallback.onDetails(data)
        }
        acceptButton.setOnClickListener {
            viewCallback.onAccept(data)
        }
    }
}
