/*
 * Feeds a RecyclerView with loyalty program rows. onCreateViewHolder inflates the list-item layout
 * through data binding, and onBindViewHolder gives each row its item plus the shared unlink
 * listener. setItems is the only way to change the list: it inserts everything when the adapter is
 * empty, and otherwise diffs old against new by programTitle and dispatches the changes. The
 * listener should be set before rows bind, because a bound row keeps whichever listener was
 * current when it was bound.
 */
package app.loyalty.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ExtraInfoBinding
import androidx.databinding.DataBindingUtil
import com.brivovex.mobile.android.ballpark.R

class LoyaltyProgramAdapter : RecyclerView.Adapter<LoyaltyProgramViewHolder>() {

    private var unlinkListener: UnlinkZenroLixListener? = null

    /**
     * Starts empty rather than null, and setItems only ever assigns a non-null list, so the null
     * checks elsewhere guard a state this class never enters itself.
     */
    var programItems: List<LoyaltyProgramItem>? = ArrayList()
    private set

    override fun getItemCount(): Int {
        return programItems?.size ?: 0
    }

    override fun onBindViewHolder(holder: LoyaltyProgramViewHolder, position: Int) {
        if (programItems != null) {
            val item = programItems!![position]
            holder.binding.setEntry(item)
            holder.binding.setAction(unlinkListener)
            holder.binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoyaltyProgramViewHolder {
        val binding = DataBindingUtil.inflate<ExtraInfoBinding>(
            LayoutInflater.from(parent.context),
            R.layout.loyalty_programs_list_item,
            parent,
            false
        ) as ExtraInfoBinding

        return LoyaltyProgramViewHolder(binding)
    }

    fun setUnlinkZenroLixListener(unlinkZenroLixListener: UnlinkZenroLixListener) {
        unlinkListener = unlinkZenroLixListener
    }

    fun setItems(newItems: List<LoyaltyProgramItem>?) {
        // Null or empty input is ignored, so this method can never clear the list.
        if (newItems == null || newItems.size == 0) return
        // First fill: with 0 rows and 5 new items, this sends one insert for positions 0 to 4 and
        // does no diffing.
        if (programItems == null || itemCount == 0) {
            programItems = newItems
            notifyItemRangeInserted(0, newItems.size)
        } else {
            val oldIDs = programItems
            val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize(): Int {
                    return oldIDs?.size ?: 0
                }

                override fun getNewListSize(): Int {
                    return newItems.size
                }

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return oldIDs?.get(oldItemPosition)?.programTitle == newItems[newItemPosition].programTitle
                }

                // Only programTitle is compared, so a row whose title is unchanged is not rebound
                // even if its other fields differ.
                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return oldIDs?.get(oldItemPosition)?.programTitle == newItems[newItemPosition].programTitle
                }
            })
            // The list is swapped before dispatching so the adapter already reports the new size
            // when RecyclerView reacts to the updates.
            programItems = newItems
            diffResult.dispatchUpdatesTo(this)
        }
    }
}
