/*
 * Shows a user's check-ins as a list sorted by check-in time, newest first, where each row holds a
 * two-team header and a nested photo list. Callers push data through submitCheckIns into a
 * SortedList whose callback both orders the rows and passes inserts, moves and changes on to this
 * adapter. Each holder reads its row from that list when bound and stores the event id in the row
 * view's tag. One shared click listener turns that tag back into an id for the Callback.
 */
package app.history

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SortedList
import androidx.recyclerview.widget.SortedListAdapterCallback
import app.ballpark.media.TeamRegistry
import app.databinding.ListFragmentBinding
import app.history.viewstate.MyHistoryCheckInViewState
import app.util.TeamImageHelper
import org.koin.core.component.KoinComponent
import androidx.core.widget.ImageViewCompat

class CheckInAdapter(
    private val listener: Callback?,
    private val teamHelper: TeamRegistry,
    private val imageHelper: TeamImageHelper
) : RecyclerView.Adapter<CheckInAdapter.CheckInViewHolder>(), KoinComponent {

    /**
     * Ordering and change detection for the rows; the callback gets this adapter so that
     * SortedList edits arrive as adapter notifications.
     */
    private val checkInSortedList = SortedList(
        MyHistoryCheckInViewState.CheckInRecyclerViewState::class.java,
        object : SortedListAdapterCallback<MyHistoryCheckInViewState.CheckInRecyclerViewState>(this) {
            override fun areContentsTheSame(
                oldCheckIn: MyHistoryCheckInViewState.CheckInRecyclerViewState,
                newCheckIn: MyHistoryCheckInViewState.CheckInRecyclerViewState
            ): Boolean {
                // Only checkInTime decides whether a matching row counts as unchanged.
                return oldCheckIn.checkInTime == newCheckIn.checkInTime
            }

            override fun areItemsTheSame(
                checkIn1: MyHistoryCheckInViewState.CheckInRecyclerViewState,
                checkIn2: MyHistoryCheckInViewState.CheckInRecyclerViewState
            ): Boolean {
                // A row's identity is full equality of its view state, not a key field.
                return checkIn1 == checkIn2
            }

            override fun compare(
                checkIn1: MyHistoryCheckInViewState.CheckInRecyclerViewState,
                checkIn2: MyHistoryCheckInViewState.CheckInRecyclerViewState
            ): Int {
                // Sorts by descending checkInTime: for times 10 and 20, comparing checkIn2 (20) to
                // checkIn1 (10) gives a positive result, so 20 comes first. If either time is
                // null, the pair counts as equal.
                return when {
                    checkIn1.checkInTime != null && checkIn2.checkInTime != null -> checkIn2.checkInTime!!.compareTo(
                        checkIn1.checkInTime!!
                    )
                    else -> 0
                }
            }
        }
    )

    /**
     * One listener instance is shared by every holder and relies on the tag that bind puts on the
     * row.
     */
    private val onClickListener = View.OnClickListener { view -> onItemClick(view) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckInViewHolder {
        val binding =
            ListFragmentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CheckInViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CheckInViewHolder, position: Int) {
        holder.bind(checkInSortedList.get(position))
    }

    override fun getItemCount(): Int = checkInSortedList.size()

    /**
     * @param checkInList [List] of CheckIn events.
     */
    fun submitCheckIns(
        checkInList: List<MyHistoryCheckInViewState.CheckInRecyclerViewState>
    ) {
        // replaceAll swaps the whole content in one batch, so items that are not in checkInList
        // are removed.
        checkInSortedList.replaceAll(checkInList)
    }

    inner class CheckInViewHolder(val binding: ListFragmentBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val photoRecyclerView: RecyclerView = binding.listView

        private val awayTeamLogo: ImageView = binding.headerView.logoImage
        private val homeTeamLogo: ImageView = binding.headerView.iconImage
        private val awayTeamDivider: ImageView = binding.headerView.leftIcon
        private val homeTeamDivider: ImageView = binding.headerView.rightIcon

        /**
         * The row and its action button end in the same click path, because the button forwards a
         * click to the row.
         */
        init {
            binding.root.setOnClickListener(onClickListener)
            binding.actionButton.setOnClickListener { view ->
                onRowClick(this, view)
            }
        }

        fun onRowClick(holder: CheckInViewHolder, view: View) {
            holder.itemView.performClick()
        }

        fun bind(listItem: MyHistoryCheckInViewState.CheckInRecyclerViewState) {
            // Set first, because onItemClick reads the event id back from this tag.
            itemView.tag = listItem.eventId
            binding.setListener(listItem)
            binding.headerView.setViewState(listItem.myHistoryMainLayoutViewState)
            // A new PhotoAdapter is built on each bind, so the nested list never keeps the
            // previous row's photos.
            photoRecyclerView.adapter = PhotoAdapter(listItem.myHistoryPhotoViewStates)
            bindTeamLogos(listItem)
        }

        private fun bindTeamLogos(
            listItem: MyHistoryCheckInViewState.CheckInRecyclerViewState
        ) {
            // Both branches tint the dividers with each team's primary color. Rows that are not
            // historic get logo resource ids and SVG URLs written into the main layout view state.
            // Historic rows load their PNG URLs straight into the logo views with Glide.
            val awayTeam = teamHelper.findAnyTeamById(listItem.awayTeamId)
            val homeTeam = teamHelper.findAnyTeamById(listItem.homeTeamId)
            ImageViewCompat.setImageTintList(awayTeamDivider, ColorStateList.valueOf(awayTeam.teamPrimaryColor))
            ImageViewCompat.setImageTintList(homeTeamDivider, ColorStateList.valueOf(homeTeam.teamPrimaryColor))
            if (!listItem.isHistoric) {
                listItem.myHistoryMainLayoutViewState.awayTeamLogoResourceId = imageHelper.getTeamIconResId(awayTeam, true)
                listItem.myHistoryMainLayoutViewState.homeTeamLogoResourceId = imageHelper.getTeamIconResId(homeTeam, true)
                listItem.myHistoryMainLayoutViewState.awayTeamLogoUrl = imageHelper.getSvgDarkLogo(awayTeam, true)
                listItem.myHistoryMainLayoutViewState.homeTeamLogoUrl = imageHelper.getSvgDarkLogo(homeTeam, true)
            } else {
                com.bumptech.glide.Glide.with(awayTeamLogo).load(listItem.awayTeamLogoPngUrl).centerCrop()
                    .into(awayTeamLogo)

                com.bumptech.glide.Glide.with(homeTeamLogo).load(listItem.homeTeamLogoPngUrl).centerCrop()
                    .into(homeTeamLogo)
            }
        }
    }

    private fun onItemClick(view: View) {
        // A view without a String tag ends the click here, and a null listener ignores it.
        val eventId = view.tag as? String ?: return
        listener?.onResult(eventId)
    }

    /**
     * A numeric event id becomes the item id, so "4521" gives 4521; a null or non-numeric id such
     * as "ab" gives 0.
     */
    override fun getItemId(position: Int): Long =
        checkInSortedList.get(position).eventId?.toLongOrNull() ?: 0
}
