/*
 * Shows offers in a RecyclerView of data-bound rows, and each ClickableViewHolder gets the item's
 * web URL and title plus the shared listener. The first non-empty list passed to setItems is
 * inserted as one range. Later lists are diffed against the current one, so only the changed rows
 * animate.
 */
package app.offers.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.OffersBinding
import com.brivovex.mobile.android.ballpark.viewmodel.OffersViewModelData

class OffersAdapter(val listener: ItemClickListener?) :
    RecyclerView.Adapter<ClickableViewHolder>() {

    /**
     * setItems replaces this list as a whole and never changes it in place.
     */
    private var items: List<OffersViewModelData> = ArrayList()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ClickableViewHolder, position: Int) {
        items[position].apply {
            holder.bind(this.webUrl, this.title)
            holder.item.setOffersData(this)
            // Applies the binding at once, so a recycled row shows the new offer immediately.
            holder.item.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClickableViewHolder {
        val binding: OffersBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.view_offer_list_item,
            parent,
            false
        )
        return ClickableViewHolder(binding, listener)
    }

    fun setItems(newItems: List<OffersViewModelData>?) {
        // Null or empty input is ignored, and the current rows stay.
        if (!newItems.isNullOrEmpty()) {
            if (items.isEmpty()) {
                items = newItems
                notifyItemRangeInserted(0, newItems.size)
            } else {
                // Rows are matched by offerId: an old list [A,B] against a new list [B,C] removes
                // A, keeps B and inserts C.
                val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                    override fun getOldListSize(): Int {
                        return items.size
                    }

                    override fun getNewListSize(): Int {
                        return newItems.size
                    }

                    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                        items[oldItemPosition].offerId == newItems[newItemPosition].offerId

                    // Contents compare every field, so a changed title or URL under the same id
                    // is rebound.
                    override fun areContentsTheSame(
                        oldItemPosition: Int,
                        newItemPosition: Int
                    ) =
                        items[oldItemPosition] == newItems[newItemPosition]
                })
                // items is swapped in before dispatching, because the notifications make the
                // RecyclerView read the new list.
                items = newItems
                diffResult.dispatchUpdatesTo(this)
            }
        }
    }
}
