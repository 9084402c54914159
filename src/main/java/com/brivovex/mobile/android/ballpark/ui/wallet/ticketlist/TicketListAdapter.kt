/*
 * Shows a ticket list in a RecyclerView whose first row is a matchup header and whose later rows
 * are tickets. Callers set mode, selection, listeners and hideActions, then assign items. The
 * items setter either inserts the whole list or diffs it against the old one, and then notifies
 * the view. Binding reads those adapter fields at bind time, so changes to them appear only when
 * rows are rebound. Each ticket row picks its icon, checkbox, colors and status line from its
 * display status and the current mode.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet.ticketlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.brivovex.mobile.android.ballpark.BallparkApplication
import com.brivovex.mobile.android.ballpark.R
import com.brivovex.mobile.android.ballpark.persistence.entity.today.TicketDisplayStatus
import androidx.core.content.ContextCompat
import app.databinding.ItemRowBinding2
import app.databinding.TicketListItemBinding
import app.ticket.status.MatchupClickListener
import wallet.matchup.adapter.FeedItem
import app.ticket.status.TicketData

class TicketListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Row kind is decided by position alone, not by the item's type, and its ordinal also serves
     * as the RecyclerView view type.
     */
    enum class ViewType {
        HEADER, ITEM;

        companion object {
            fun fromPosition(position: Int) = if (position == 0) HEADER else ITEM
        }
    }

    /**
     * Both objects are passed to every ticket row's binding in onBindViewHolder. When one is null,
     * that binding variable keeps whatever value it held before.
     */
    var ticketState: TicketData? = null
    var matchupState: MatchupClickListener? = null
    /**
     * When true, ticket rows hide the checkbox, icon, status line and action link, whatever the
     * mode.
     */
    var hideActions = false
    var filterText: String? = null
    /**
     * DisplayMode shows status icons and action links, while ForwardMode and ResellMode show
     * selection checkboxes instead.
     */
    var mode: TicketListMode = TicketListMode.DisplayMode
    /**
     * A row is bound as selected when its ticketId is in this list, and the list is read only
     * during binding.
     */
    var selectedTicketIds: List<String> = mutableListOf()

    // Empty updates are ignored; the first non-empty list replaces the data directly, later ones are diffed.
    var items: List<Any> = emptyList()
        set(value) {
            if (value.isEmpty()) {
                return
            }
            if (field.isEmpty()) {
                field = value
                notifyItemRangeInserted(0, value.size)
            } else {
                // The callback compares items, which is still the old list, against value, so the
                // diff must be computed before field is replaced.
                val result = DiffUtil.calculateDiff(object :
                    DiffUtil.Callback() {
                    override fun getOldListSize() = items.size

                    override fun getNewListSize() = value.size

                    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                        return sameTicket(oldItemPosition, newItemPosition)
                    }

                    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                        return sameTicket(oldItemPosition, newItemPosition)
                    }

                    // Rows match only when both are TicketListItemData with equal id, status and
                    // display fields. The header and any other entry never match, so DiffUtil
                    // removes and reinserts them on every non-empty update.
                    fun sameTicket(oldItemPosition: Int, newItemPosition: Int): Boolean {
                        val oldData = items[oldItemPosition] as? TicketListItemData
                        val newData = value[newItemPosition] as? TicketListItemData
                        return (oldData != null && newData != null
                                && oldData.ticketId == newData.ticketId
                                && oldData.status == newData.status
                                && oldData.displayStatusString == newData.displayStatusString
                                && oldData.displayStatus == newData.displayStatus)
                    }
                })
                // Field is assigned before dispatching, so getItemCount reports the new size while
                // the change notifications are processed.
                field = value
                result.dispatchUpdatesTo(this)
            }
        }

    override fun getItemCount(): Int = items.size

    /**
     * For example, position 0 gives HEADER, ordinal 0, and position 3 gives ITEM, ordinal 1.
     */
    override fun getItemViewType(position: Int): Int = ViewType.fromPosition(position).ordinal

    /**
     * Header rows bind only when the entry is a FeedItem (the matchup). Item rows cast without a check, so any
     * other type past row 0 throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> if (items[position] is FeedItem) holder.bindMatchup(items[position] as FeedItem)
            is ItemViewHolder -> {
                holder.bindState(matchupState, ticketState)
                holder.bindItem(items[position] as TicketListItemData)
            }
        }
    }

    inner class ItemViewHolder(private val binding: TicketListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val checkBox: CheckBox = binding.selectBox
        private val statusIcon: ImageView = binding.ticketIcon
        private val statusText: TextView = binding.ticketCount
        private val statusTexts = listOf(
            binding.ticketSubtitle,
            binding.ticketSeat,
            binding.ticketStatus)
        private val viewLink: TextView = binding.ticketNote

        /**
         * Used for ForwardMode and ResellMode: the icon and link are hidden, and the selected
         * state comes from selectedTicketIds.
         */
        fun bindModeStatus(ticketListItemData: TicketListItemData) {
            statusIcon.visibility = View.GONE
            viewLink.visibility = View.GONE
            binding.setSelected(selectedTicketIds.contains(ticketListItemData.ticketId))

            // Only DEFAULT and EMBARGOED_BARCODE tickets can be picked for forwarding. Other
            // tickets get an INVISIBLE checkbox, which keeps its space so rows stay aligned, and
            // faded texts.
            if (mode is TicketListMode.ForwardMode) {
                val color = if (
                    ticketListItemData.displayStatus == TicketDisplayStatus.DEFAULT ||
                    ticketListItemData.displayStatus == TicketDisplayStatus.EMBARGOED_BARCODE) {
                        R.color.lowPriority
                    } else {
                        R.color.fadedText
                    }
                val checkVisibility = if (
                    ticketListItemData.displayStatus == TicketDisplayStatus.DEFAULT ||
                    ticketListItemData.displayStatus == TicketDisplayStatus.EMBARGOED_BARCODE) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
                checkBox.visibility = checkVisibility
                tintStatusTexts(color)

                // Unforwardable tickets show the eligibility reason in the error color instead of
                // the status string. If the reason is null, the status line stays hidden from
                // bindItem.
                if (ticketListItemData.displayStatus == TicketDisplayStatus.UNFORWARDABLE) {
                    ticketListItemData.forwardEligibilityReason?.let { reason ->
                        statusText.text = reason
                        statusText.setTextColor(ContextCompat
                            .getColor(BallparkApplication.appContext, R.color.errorText))
                        statusText.visibility = View.VISIBLE
                    }
                } else {
                    ticketListItemData.displayStatusString?.let { displayStr ->
                        statusText.text = displayStr
                        statusText.visibility = View.VISIBLE
                    }
                }
            }

            // In resale mode, only RESELLABLE tickets get a visible checkbox and the normal text
            // color.
            if (mode is TicketListMode.ResellMode) {
                val color =
                    if (ticketListItemData.displayStatus == TicketDisplayStatus.RESELLABLE) {
                        R.color.lowPriority
                    } else {
                        R.color.fadedText
                    }
                val checkVisibility =
                    if (ticketListItemData.displayStatus == TicketDisplayStatus.RESELLABLE) {
                        View.VISIBLE
                    } else {
                        View.INVISIBLE
                    }
                checkBox.visibility = checkVisibility
                tintStatusTexts(color)
                ticketListItemData.displayStatusString?.let { displayStr ->
                    statusText.text = displayStr
                    statusText.visibility = View.VISIBLE
                }
            }
        }

        fun bindItem(item: TicketListItemData) {
            // Reset first because holders are recycled, and the status line reappears only when a
            // later branch has text for it.
            statusText.visibility = View.GONE
            binding.setTicketItem(item)

            if (hideActions) {
                checkBox.visibility = View.GONE
                statusIcon.visibility = View.GONE
                statusText.visibility = View.GONE
                viewLink.visibility = View.GONE
            } else if (mode is TicketListMode.DisplayMode) {
                // INVISIBLE rather than GONE keeps the icon's space, so rows with and without
                // icons line up.
                val hideIcon = item.displayStatus == TicketDisplayStatus.DEFAULT ||
                        item.displayStatus == TicketDisplayStatus.UNFORWARDABLE
                // Accepted, accepted-without-recall and scanned tickets are drawn faded, and every
                // other status uses the normal color.
                val showAccepted = item.displayStatus == TicketDisplayStatus.ACCEPTED ||
                        item.displayStatus == TicketDisplayStatus.ACCEPTED_NO_RECALL ||
                        item.displayStatus == TicketDisplayStatus.SCANNED
                val statusColor = if (showAccepted) {
                    R.color.fadedText
                } else {
                    R.color.lowPriority
                }
                statusText.visibility = View.GONE
                checkBox.visibility = View.GONE
                statusIcon.visibility = if (hideIcon) View.INVISIBLE else View.VISIBLE
                item.displayStatus.getImageResource()?.let {
                    statusIcon.setImageResource(it)
                }
                viewLink.visibility = View.VISIBLE
                // The action link text comes from the display status itself.
                viewLink.text = item.displayStatus.getActionText()
                tintStatusTexts(statusColor)
                item.displayStatusString?.let { displayStr ->
                    statusText.text = displayStr
                    statusText.visibility = View.VISIBLE
                }
            } else { // TicketListMode.ForwardMode or TicketListMode.ResellMode
                bindModeStatus(item)
            }
        }

        fun bindState(matchupState: MatchupClickListener?, ticketState: TicketData?) {
            matchupState?.let { binding.setTicketState(it) }
            ticketState?.let { binding.setTicketData(it) }
        }

        /**
         * color is a color resource id, resolved through the application context and applied to
         * the subtitle, seat and status texts.
         */
        fun tintStatusTexts(color: Int) {
            statusTexts.forEach {
                it.setTextColor(ContextCompat
                    .getColor(BallparkApplication.appContext, color))
            }
        }
    }

    inner class HeaderViewHolder(private val binding: ItemRowBinding2) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindMatchup(item: FeedItem) {
            binding.setViewState(item)
        }
    }

    /**
     * viewType is the ordinal from getItemViewType. Passing it to fromPosition works because
     * HEADER's ordinal is 0 and ITEM is the only other value.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (ViewType.fromPosition(viewType)) {
            ViewType.HEADER -> HeaderViewHolder(DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.view_event_matchup, parent, false))
            ViewType.ITEM -> ItemViewHolder(DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.view_ticket_line_item, parent, false))
        }
    }

}
