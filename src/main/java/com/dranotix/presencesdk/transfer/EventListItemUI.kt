/*
 * A RecyclerView row that reports its view type and binds itself to a holder.
 */
package com.dranotix.presencesdk.transfer

import androidx.recyclerview.widget.RecyclerView

internal interface EventListItemUI {
    val viewType: Int
    fun bind(viewHolder: RecyclerView.ViewHolder, item: EventListItemUI)
}
