/*
 * Lists a user's teams behind two leading rows: a header with overall figures from the view state,
 * then a selector row showing the current team filter with a button wired to the caller's click
 * listener. The filter picks one of the view state's three team lists. Counting, view-type lookup
 * and binding all use ViewType.getLastIndex() as the number of leading rows, which offsets team
 * positions. Assigning a new filter redraws every row.
 */
package app.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.databinding.DismissableBinding
import app.databinding.InfoTextsBinding
import app.databinding.RowItemBinding

import com.brivovex.mobile.android.ballpark.ui.history.TeamFilter
import com.brivovex.mobile.android.ballpark.viewmodel.MyHistoryTeamViewState
import com.bumptech.glide.Glide

class MyHistoryTeamAdapter(
    val viewState: MyHistoryTeamViewState,
    private val filterOnClickListener: View.OnClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * The setter calls notifyDataSetChanged so the row count, team rows and selector title all
     * follow the new filter at once.
     */
    var filter: TeamFilter = TeamFilter.OVERALL
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Rows are the filtered list size plus the two leading rows. For example, 5 home teams under
     * HOME give 7 rows, and an empty list still gives 2 rows for the header and selector.
     */
    override fun getItemCount() =
        when (filter) {
            TeamFilter.OVERALL -> viewState.allTeams.size
            TeamFilter.HOME -> viewState.homeTeams.size
            TeamFilter.AWAY -> viewState.awayTeams.size
        } + ViewType.getLastIndex()

    /**
     * The position maps straight to a view type: 0 is the header, 1 is the selector, and every
     * later position is a team row.
     */
    override fun getItemViewType(position: Int) =
        ViewType.fromRawValue(position).rawValue

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val teamDescriptions = when (filter) {
            TeamFilter.OVERALL -> viewState.allTeams
            TeamFilter.HOME -> viewState.homeTeams
            TeamFilter.AWAY -> viewState.awayTeams
        }
        when (holder) {
            is HeaderViewHolder -> holder.bind(viewState)
            is SelectorViewHolder -> holder.bind()
            is TeamViewHolder -> holder.bind(teamDescriptions[position - ViewType.getLastIndex()])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewTypeAsEnum = ViewType.fromRawValue(viewType)

        return when (viewTypeAsEnum) {
            ViewType.HEADER -> HeaderViewHolder(
                InfoTextsBinding.inflate(inflater, parent, false)
            )
            ViewType.SELECTOR -> SelectorViewHolder(
                DismissableBinding.inflate(inflater, parent, false)
            )
            ViewType.TEAM -> TeamViewHolder(RowItemBinding.inflate(inflater, parent, false))
        }
    }

    enum class ViewType(val rawValue: Int) {
        HEADER(0),
        SELECTOR(1),
        TEAM(2);

        companion object {
            fun fromRawValue(rawValue: Int): ViewType {
                // Any value other than 0 or 1 falls through to TEAM, which is what lets every team
                // position share one view type.
                return when (rawValue) {
                    0 -> HEADER
                    1 -> SELECTOR
                    else -> TEAM
                }
            }

            // Number of rows (header and selector) shown before the team rows.
            fun getLastIndex(): Int {
                // With three entries this returns 2. The value equals the leading-row count only
                // while TEAM stays the single last entry; adding an entry would shift every team
                // offset.
                return ViewType.values().size - 1
            }
        }
    }

    inner class HeaderViewHolder(private val binding: InfoTextsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val numberOfTeamsText = binding.titleText
        val ballparkRecordText = binding.subtitleText
        val ballparkWinPercentageText = binding.descriptionText

        fun bind(viewState: MyHistoryTeamViewState) {
            numberOfTeamsText.text = viewState.numberOfTeamsText
            ballparkRecordText.text = viewState.ballparkRecord
            ballparkWinPercentageText.text = viewState.ballparkWinPercentageSlashText
        }
    }

    inner class SelectorViewHolder(private val binding: DismissableBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val filterTitleText = binding.messageView
        val filterButton = binding.dismissButton

        fun bind() {
            // The title is read from the adapter's current filter on each bind, so the redraw
            // triggered by the filter setter updates it.
            filterTitleText.text = filter.titleText(itemView.context)
            filterButton.setOnClickListener(filterOnClickListener)
        }
    }

    inner class TeamViewHolder(private val binding: RowItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val logoImageView = binding.icon
        val teamNameText = binding.title
        val recordText = binding.subtitle
        val winPercentageText = binding.footer

        fun bind(description: MyHistoryTeamViewState.TeamDescription) {
            // Glide loads the logo asynchronously and crops it to a circle. Targeting the view
            // replaces any earlier request for a recycled row.
            Glide.with(logoImageView).load(description.teamLogoPngUrl).circleCrop().into(
                logoImageView
            )
            teamNameText.text = description.name
            recordText.text = description.record
            winPercentageText.text = description.winPercentage
        }

        override fun toString(): String {
            return super.toString() + " '" + teamNameText.text + "'"
        }
    }
}
