package forwards

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SortedList
import androidx.recyclerview.widget.SortedListAdapterCallback
import app.databinding.ContentDetailBinding
import com.brivovex.mobile.android.ballpark.R
import detail.DetailCardViewData

/**
 * The rows of the sent ([isSent]) or received forward history, newest forward first (by the time it was sent). A
 * tap on a row opens that forward's details through [actions].
 */
class ForwardHistoryAdapter(
    private val actions: ForwardHistoryActions,
    private val isSent: Boolean
) : RecyclerView.Adapter<ForwardHistoryAdapter.ViewHolder>() {

    class ViewHolder(val binding: ContentDetailBinding) : RecyclerView.ViewHolder(binding.root)

    val items: SortedList<ForwardHistoryItem> = SortedList(
        ForwardHistoryItem::class.java,
        object : SortedListAdapterCallback<ForwardHistoryItem>(this) {
            override fun compare(o1: ForwardHistoryItem, o2: ForwardHistoryItem): Int = o2.millis.compareTo(o1.millis)
            override fun areContentsTheSame(oldItem: ForwardHistoryItem, newItem: ForwardHistoryItem): Boolean = oldItem == newItem
            override fun areItemsTheSame(item1: ForwardHistoryItem, item2: ForwardHistoryItem): Boolean = item1.forwardId == item2.forwardId
        }
    )

    /** Replaces the rows with [newItems]. */
    fun setItems(newItems: List<ForwardHistoryItem>) {
        items.replaceAll(newItems)
    }

    override fun getItemCount(): Int = items.size()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.ticket_forward_history_list_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items.get(position)
        // The card shows the matchup (away logo and name, home logo and name); a non-game event collapses it and
        // shows the event's name.
        holder.binding.setViewData(DetailCardViewData().apply {
            icon = item.awayDarkLogo
            iconPlaceholder = item.awayLogo
            subTitle = item.awayTeamName
            trailingIcon = item.homeDarkLogo
            trailingIconPlaceholder = item.homeLogo
            detailText = item.homeTeamName
            detailAction = item.sentDate
            caption = item.description
            buttonPrimaryText = item.playDate
            buttonSecondaryText = if (item.isNonGame) item.ballpark else null
            isCollapsed = item.isNonGame
        })
        holder.binding.executePendingBindings()
        holder.binding.root.setOnClickListener { actions.openForwardDetail(item.forwardId, isSent) }
    }
}
