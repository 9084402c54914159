/*
 * Lists ballpark visit history as a stats header row followed by one row per ballpark, all read
 * from the single MyHistoryBallparkViewState given at construction. The ViewType enum maps adapter
 * positions to row kinds. It also supplies the offset that turns a position into an index into
 * ballparkDescriptions.
 */
package app.history

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListItemBinding
import app.databinding.PlayerStatsBinding
import com.brivovex.mobile.android.ballpark.viewstate.MyHistoryBallparkViewState
import com.bumptech.glide.Glide

class HistoryAdapter(
    private val viewState: MyHistoryBallparkViewState
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType here is the rawValue that getItemViewType returned. fromPosition maps 0 to
        // HEADER and 1 to BALLPARK, so the round trip holds.
        return when (ViewType.fromPosition(viewType)) {
            ViewType.HEADER -> {
                val binding = PlayerStatsBinding.inflate(inflater, parent, false)
                HeaderViewHolder(binding)
            }
            ViewType.BALLPARK -> {
                val binding = ListItemBinding.inflate(inflater, parent, false)
                BallparkViewHolder(binding)
            }
        }
    }

    /**
     * Only position 0 is the header; every later position is a ballpark row.
     */
    override fun getItemViewType(position: Int): Int = ViewType.fromPosition(position).rawValue

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Ballpark rows skip the header: with maxIndex at 1, position 3 shows
        // ballparkDescriptions[2].
        when (holder) {
            is HeaderViewHolder -> holder.bind(viewState)
            is BallparkViewHolder -> holder.bind(viewState.ballparkDescriptions[position - ViewType.maxIndex])
        }
    }

    /**
     * Adds one row for the header, so three descriptions give four rows and an empty list still
     * shows the header.
     */
    override fun getItemCount(): Int = viewState.ballparkDescriptions.size.plus(ViewType.maxIndex)

    class HeaderViewHolder(val binding: PlayerStatsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val numberOfBallparksText: TextView = binding.countText
        private val numberOfCheckInsText: TextView = binding.valueText

        fun bind(viewState: MyHistoryBallparkViewState) {
            numberOfBallparksText.text = viewState.numberOfBallparks
            numberOfCheckInsText.text = viewState.numberOfCheckIns
        }
    }

    class BallparkViewHolder(val binding: ListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val parkNameText: TextView = binding.titleView
        private val locationText: TextView = binding.subtitleView
        private val visitsText: TextView = binding.valueView
        private val venueImage: ImageView = binding.imageView

        fun bind(ballparkDescription: MyHistoryBallparkViewState.BallparkDescription) {
            with(ballparkDescription) {
                parkNameText.text = this.name
                locationText.text = this.address
                visitsText.text = this.totalVisits
                Glide.with(venueImage).load(this.venueImageUrl).centerCrop().into(venueImage)
            }
        }

        override fun toString(): String {
            // Appends the park name to the holder's default description.
            return super.toString() + " '" + parkNameText.text + "'"
        }
    }

    enum class ViewType(val rawValue: Int) {
        HEADER(0),
        BALLPARK(1);

        companion object {
            /**
             * Any number other than 0, including a negative one, maps to BALLPARK.
             */
            fun fromPosition(number: Int): ViewType {
                return when (number) {
                    0 -> HEADER
                    else -> BALLPARK
                }
            }

            /**
             * @return The number of [ViewType]s minus one, used as the offset of the ballpark rows.
             */
            @JvmStatic
            val maxIndex: Int get() = values().size - 1
        }
    }
}
