/*
 * Wraps event info as RecyclerView rows of view type 1. mapToEventItemUI makes one row per
 * EventInfo. bind casts the holder and item and hands the info to the holder, and clear removes
 * event rows from a mixed list in place.
 */
package com.dranotix.presencesdk.transfer

import androidx.recyclerview.widget.RecyclerView
import com.dranotix.presencesdk.eventlist.TmxEventListAdapter
import com.dranotix.presencesdk.eventlist.TmxEventListModel

internal class EventItemUI(val eventInfo: TmxEventListModel.EventInfo): EventListItemUI {
    override val viewType: Int = 1
    override fun bind(viewHolder: RecyclerView.ViewHolder, item: EventListItemUI) {
        // Both casts throw ClassCastException if a holder or item of another type reaches this
        // method.
        val holder = viewHolder as TmxEventListAdapter.ViewHolder
        holder.bindItems((item as EventItemUI).eventInfo)
    }

    companion object {
        @JvmStatic
        fun mapToEventItemUI(eventInfoList: List<TmxEventListModel.EventInfo>) : List<EventListItemUI> {
            val eventDataList = mutableListOf<EventListItemUI>()
            eventInfoList.forEach {
                eventDataList.add(EventItemUI(eventInfo = it))
            }
            return eventDataList
        }

        @JvmStatic
        fun clear(items: MutableList<EventListItemUI>) {
            val iterator = items.iterator()
            while (iterator.hasNext()) {
                val current = iterator.next()
                if (current is EventItemUI) {
                    // Removing through the iterator avoids ConcurrentModificationException, and
                    // rows of other types stay in the list.
                    iterator.remove()
                }
            }
        }
    }
}
