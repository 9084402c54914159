/*
 * Holds one invite row in the event list. acceptingState is a var so that UI actions can change it
 * in place. bind casts both of its arguments, so it needs an InvitesViewHolder and an InviteItem.
 */
package com.dranotix.presencesdk.transfer.inapp.invites.ui.recyclerview

import androidx.recyclerview.widget.RecyclerView
import com.dranotix.presencesdk.transfer.EventListItemUI

internal data class InviteItem(
    val senderName: String,
    val inviteId: String,
    val eventId: String,
    var acceptingState: State = State.NORMAL
) : EventListItemUI {

    override val viewType: Int = 0

    enum class State {
        NORMAL,
        ACCEPTING,
        ACCEPTED
    }

    override fun bind(viewHolder: RecyclerView.ViewHolder, item: EventListItemUI) {
        (viewHolder as InvitesViewHolder).bindItems(item as InviteItem)
    }

}
