package wallet.matchup.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.brivovex.mobile.android.ballpark.R
import app.ballpark.media.TeamRegistry
import app.databinding.WalletMatchupBinding
import app.tickets.TicketLinksConfig
import app.ui.tickets.TicketActionButtonRow
import app.util.TeamImageHelper
import app.viewmodel.TicketsViewModel
import app.wallet.ActionHandler
import com.brivovex.mobile.android.ballpark.ui.wallet.matchup.WalletMatchupData

/**
 * Initializes the My Tickets Adapter
 */
class WalletMatchupListAdapter constructor(
    private val walletClickListener: ActionHandler,
    private val teamHelper: TeamRegistry,
    private val imageHelper: TeamImageHelper,
    private val walletViewModel: TicketsViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val fan2FanFirebaseConfig: TicketLinksConfig,
    private val sellTicketDeeplink: (String, WalletMatchupData) -> Unit,
    private val openTicket: (WalletMatchupData?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds only the matchup rows. Adapter position 0 is the header, so adapter position n shows
     * matchupData[n - 1].
     */
    var matchupData: List<WalletMatchupData> = listOf()
        private set

    override fun getItemViewType(position: Int): Int {
        // Only the first position is the header. Every later position is a matchup row.
        return if (position == 0) {
            headerViewType
        } else {
            matchupViewType
        }
    }

    override fun getItemCount(): Int {
        // One extra slot for the header, so an empty list still shows the header.
        return matchupData.size + 1
    }

    /**
     * Creates a ViewHolder for each Type
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == headerViewType) {
            HeaderViewHolder(DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.wallet_header_view,
                parent,
                false
            ))
        } else {
            val view: WalletMatchupBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.wallet_matchup_view,
                parent,
                false
            )
            // The holder is created before any row is bound and is then reused across rows. So the
            // content reads matchup from the binding instead of capturing one row, and each bind
            // composes it again.
            view.run {
                composeView.setContent {
                    // Nothing is drawn until a row is bound, or when the bound row has no tickets
                    // or forwards.
                    if (this.matchup == null || this.matchup?.hasNoTicketsOrForwards == true) {
                        return@setContent
                    }
                    // The button row is shown only for game events, and only while ticketsEnabled
                    // is set in the config.
                    if (this.matchup?.nonGameEvent?.not() == true && fan2FanFirebaseConfig.ticketsEnabled) {
                        // Color.parseColor throws IllegalArgumentException if the home team's
                        // primaryColor is not a colour string it accepts, such as "#RRGGBB".
                        TicketActionButtonRow(
                            buttonColors = ComposeColor(
                                Color.parseColor(
                                    teamHelper.getTeamById(
                                        matchup?.homeTeamId
                                    ).primaryColor
                                )
                            ),
                            sellButtonAction = {
                                matchup?.let { matchup ->
                                    fan2FanFirebaseConfig.findSellTicketsUrl(matchup.homeTeamId.toInt())
                                        ?.let { url ->
                                            sellTicketDeeplink(url, matchup)
                                        }
                                }
                            },
                            viewButtonAction = { openTicket(this.matchup) }
                        )
                    }
                }
            }
            MatchupViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == headerViewType) {
            val headerHolder: HeaderViewHolder = holder as HeaderViewHolder
            // Pass miscellaneous view model to the binded layout
            headerHolder.binding.run {
                setTicketViewModel(walletClickListener)
                setWalletViewModel(this@WalletMatchupListAdapter.walletViewModel)
                lifecycleOwner = this@WalletMatchupListAdapter.lifecycleOwner
            }
        } else {
            val listitemHolder: MatchupViewHolder = holder as MatchupViewHolder
            listitemHolder.binding.apply {
                // Subtract one to skip the header slot.
                matchup = matchupData[position - 1]
                // Pass viewmodel onclick events for a single row in the list to the binded layout
                setTeamInfo(walletClickListener)
                setGameInfo(teamHelper)
                setTicketInfo(imageHelper)
                // Applies the new row values immediately, so a reused holder does not briefly show
                // the previous row.
                executePendingBindings()
                // matchup is no Compose state, so the button row is composed anew for this row.
                composeView.disposeComposition()
            }
        }
    }

    /**
     * Sets the list of matchups
     *
     * @param newMatchupDataList list of MatchupList
     */
    fun setMatchupDataList(newMatchupDataList: List<WalletMatchupData>) {
        // On the first load the whole list is inserted after the header without diffing.
        if (matchupData.isEmpty()) {
            matchupData = newMatchupDataList
            notifyItemRangeInserted(1, newMatchupDataList.size)
        } else {
            // So we don't redraw the objects
            val result = DiffUtil.calculateDiff(
                object : DiffUtil.Callback() {
                    override fun getOldListSize() = matchupData.size

                    override fun getNewListSize() = newMatchupDataList.size

                    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                        // Rows are identified by eventId.
                        return matchupData[oldItemPosition].eventId == newMatchupDataList[newItemPosition].eventId
                    }

                    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                        val oldItem = matchupData[oldItemPosition] ?: return false
                        val newList = newMatchupDataList[newItemPosition] ?: return false
                        // Contents also count as equal whenever the eventIds match. So the diff
                        // alone reports no change for a row whose other fields differ; the
                        // range-changed call below rebinds those rows.
                        return oldItem.eventId == newList.eventId
                    }
                }
            )
            // Update the matchup list
            matchupData = newMatchupDataList
            // Diff positions index matchupData, so each one is moved down past the header.
            result.dispatchUpdatesTo(object : ListUpdateCallback {
                override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position + 1, count)
                override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position + 1, count)
                override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition + 1, toPosition + 1)
                override fun onChanged(position: Int, count: Int, payload: Any?) = notifyItemRangeChanged(position + 1, count, payload)
            })
            // Sent after the diff, so the rows it rebinds exist.
            notifyItemRangeChanged(1, newMatchupDataList.size)
        }
    }

    companion object {
        /**
         * These values only need to differ from each other.
         */
        private const val headerViewType = 1
        private const val matchupViewType = 2
    }
}
