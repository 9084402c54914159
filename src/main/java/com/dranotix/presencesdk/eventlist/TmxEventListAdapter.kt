package com.dranotix.presencesdk.eventlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.presencesdk.R
import com.dranotix.presencesdk.transfer.EventItemUI
import com.dranotix.presencesdk.transfer.EventListItemUI
import com.dranotix.presencesdk.transfer.inapp.invites.ui.recyclerview.InviteItem

/**
 * The rows of the SDK's event list: the member's pending transfer invites (InviteItem, view type 0),
 * whose holders the list's owner makes (otherHolderFactory), then the member's events (EventItemUI,
 * view type 1).
 */
internal class TmxEventListAdapter(
    private val onEventClicked: (TmxEventListModel.EventInfo) -> Unit,
    private val otherHolderFactory: ((ViewGroup, Int) -> RecyclerView.ViewHolder)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items: MutableList<EventListItemUI> = mutableListOf()

    /** Replaces the event rows, keeping the other rows in front of them. */
    fun setEvents(events: List<TmxEventListModel.EventInfo>) {
        EventItemUI.clear(items)
        items.addAll(EventItemUI.mapToEventItemUI(events))
        notifyDataSetChanged()
    }

    fun eventCount(): Int = items.count { it is EventItemUI }

    /** Replaces the invite rows, which stand in front of the events. */
    fun setInvites(invites: List<InviteItem>) {
        items.removeAll { it is InviteItem }
        items.addAll(0, invites)
        notifyDataSetChanged()
    }

    fun removeInvite(invite: InviteItem) {
        val index = items.indexOf(invite)
        if (index >= 0) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /** Redraws the invite's row after its accepting state changed. */
    fun updateInviteStatus(invite: InviteItem) {
        val index = items.indexOfFirst { it is InviteItem && it.inviteId == invite.inviteId }
        if (index >= 0) notifyItemChanged(index)
    }

    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == EVENT_VIEW_TYPE || otherHolderFactory == null) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.presence_sdk_item_event, parent, false)
            return ViewHolder(view, onEventClicked)
        }
        return otherHolderFactory.invoke(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        item.bind(holder, item)
    }

    override fun getItemCount(): Int = items.size

    /** An event row: its name, date and venue; a tap opens the event's tickets. */
    class ViewHolder(view: View, private val onEventClicked: (TmxEventListModel.EventInfo) -> Unit) :
        RecyclerView.ViewHolder(view) {
        private val name: TextView = view.findViewById(R.id.presence_sdk_tv_event_list_name)
        private val date: TextView = view.findViewById(R.id.presence_sdk_tv_event_list_date)
        private val venue: TextView = view.findViewById(R.id.presence_sdk_tv_event_list_venue)

        fun bindItems(eventInfo: TmxEventListModel.EventInfo) {
            name.text = eventInfo.mEventName
            date.text = eventInfo.mEventDate?.mValue?.substringBefore('T') ?: ""
            venue.text = listOfNotNull(eventInfo.mEventVenue, eventInfo.mEventVenueDetails)
                .filter { it.isNotBlank() }.joinToString(" - ")
            itemView.setOnClickListener { onEventClicked(eventInfo) }
        }
    }

    companion object {
        const val EVENT_VIEW_TYPE = 1
    }
}
