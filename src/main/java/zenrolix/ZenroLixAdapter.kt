/*
 * Shows one header row at position 0 above account rows kept ordered in a SortedList. The
 * SortedList's callback forwards its changes to the RecyclerView shifted by the header offset from
 * ViewType, and binding subtracts that offset to read rows back. updateItems pushes new data
 * through replaceAll, and view types are enum ordinals that onCreateViewHolder maps back to
 * holders.
 */
package zenrolix

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SortedList
import androidx.recyclerview.widget.SortedListAdapterCallback
import app.R
import com.brivovex.mobile.android.ballpark.profile.zenrolix.ZenroLixListItemData

internal class ZenroLixAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Last non-empty list passed to updateItems; only its emptiness is read, to spot the first
     * load.
     */
    private var items: List<ZenroLixListItemData> = emptyList()

    /**
     * Sorts items with compare and reports each insertion, removal, move and change through this
     * callback.
     */
    private val differ = SortedList(ZenroLixListItemData::class.java, object : SortedListAdapterCallback<ZenroLixListItemData>(this) {
        // Decides whether an item matched by areItemsTheSame is reported as changed; teamId counts
        // here though sorting ignores it.
        override fun areContentsTheSame(oldItem: ZenroLixListItemData, newItem: ZenroLixListItemData): Boolean {
            return oldItem.teamName == newItem.teamName
                    && oldItem.venueName == newItem.venueName
                    && oldItem.emailAddress == newItem.emailAddress
                    && oldItem.zenroLixNumber == newItem.zenroLixNumber
                    && oldItem.teamId == newItem.teamId
        }

        // String.compareTo is case-sensitive, so team "b" sorts after "C"; equal teams with venues
        // "X" and "Y" order by venue.
        override fun compare(item1: ZenroLixListItemData, item2: ZenroLixListItemData): Int {
            // sort by team, then venue, then email address
            return when {
                item1.teamName == item2.teamName && item1.venueName == item2.venueName -> item1.emailAddress.compareTo(item2.emailAddress)
                item1.teamName == item2.teamName -> item1.venueName.compareTo(item2.venueName)
                else -> item1.teamName.compareTo(item2.teamName)
            }
        }

        // Identity check: a new object with equal fields counts as a different item, so replaceAll
        // removes and reinserts it instead of reporting a change.
        override fun areItemsTheSame(item1: ZenroLixListItemData, item2: ZenroLixListItemData): Boolean {
            return item1 === item2
        }

        // The sorted list is the one that notifies this adapter of its changes. Its indices are
        // moved down past the header.
        override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position + ViewType.lastTypeIndex(), count)
        override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position + ViewType.lastTypeIndex(), count)
        // For example, a sorted move from 2 to 0 reaches the RecyclerView as 3 to 1.
        override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition + ViewType.lastTypeIndex(), toPosition + ViewType.lastTypeIndex())
        override fun onChanged(position: Int, count: Int, payload: Any?) = notifyItemRangeChanged(position + ViewType.lastTypeIndex(), count, payload)
    })

    override fun getItemCount(): Int {
        // An empty sorted list still yields 1, the header.
        return differ.size() + ViewType.lastTypeIndex()
    }

    override fun getItemViewType(position: Int): Int {
        return ViewType.typeForPosition(position).ordinal
    }

    fun updateItems(newItems: List<ZenroLixListItemData>?) {
        // Null or empty input returns early, leaving current rows shown.
        if (newItems == null || newItems.isEmpty()) return

        when {
            // The first non-empty load also rebinds the header row.
            items.isEmpty() -> {
                items = newItems
                differ.replaceAll(newItems)
                notifyItemChanged(0, items)
            }
            else -> {
                // replaceAll reports the added, removed and changed rows through the sorted
                // list's callback.
                items = newItems
                differ.replaceAll(newItems)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            // Position 1 maps to sorted index 0.
            val index = position - ViewType.lastTypeIndex()

            val data = differ.get(index)
            holder.binding.bindItem(data)
            holder.binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is the ordinal from getItemViewType, so indexing values() restores the enum.
        return when (ViewType.values()[viewType]) {
            ViewType.HEADER -> HeaderViewHolder(DataBindingUtil.inflate(inflater, R.layout.ticket_account_list_header, parent, false))
            ViewType.ITEM -> ItemViewHolder(DataBindingUtil.inflate(inflater, R.layout.ticket_account_list_item, parent, false))
        }
    }

    enum class ViewType {
        HEADER,
        ITEM;

        companion object {
            /**
             * Only position 0 is the header; with two enum values lastTypeIndex yields 1, the
             * offset used above.
             */
            fun typeForPosition(position: Int): ViewType {
                return when (position) {
                    0 -> HEADER
                    else -> ITEM
                }
            }

            // number of rows shown before the account items
            fun lastTypeIndex() = values().size - 1
        }
    }
}
