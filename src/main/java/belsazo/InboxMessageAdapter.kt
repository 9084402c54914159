package belsazo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import com.brivovex.mobile.android.ballpark.R
import com.brivovex.mobile.android.ballpark.ui.inbox.InboxMessageDetailsData
import app.databinding.InboxMessageDetailsBinding

/**
 * With a null listener, rows still get the click handler but taps do nothing.
 */
class InboxMessageAdapter(
    private val listener: InboxMessageClickListener?,
    private val items: List<InboxMessageDetailsData?>
) : RecyclerView.Adapter<InboxMessageAdapter.InboxMessageViewHolder>() {
    /**
     * One handler is shared by all rows; it finds the item through the row's tag.
     */
    private val clickListener = View.OnClickListener { v: View ->
        onItemClick(v)
    }

    private fun onItemClick(v: View) {
        if (null != listener) {
            // Throws ClassCastException if the row's tag is not an InboxMessageDetailsData.
            listener.onMessageClick(v.tag as InboxMessageDetailsData)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: InboxMessageViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InboxMessageViewHolder {
        val itemView = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), R.layout.inbox_list_item, parent, false
        )
        // The cast holds only while inbox_list_item produces an InboxMessageDetailsBinding.
        val binding = itemView as InboxMessageDetailsBinding
        return InboxMessageViewHolder(binding)
    }

    inner class InboxMessageViewHolder(
        private val binding: InboxMessageDetailsBinding
    ) : RecyclerView.ViewHolder(binding.getRoot()) {
        fun bind(inboxMessageDetailsData: InboxMessageDetailsData?) {
            // The setter, not the field, so a recycled row is bound again.
            binding.setMessageDetails(inboxMessageDetailsData)
            // The tag is refreshed on every bind, so a recycled row reports its current item, not
            // an earlier one. A null item leaves the row without a click handler.
            binding.getRoot().tag = inboxMessageDetailsData
            binding.getRoot().setOnClickListener(if (inboxMessageDetailsData != null) clickListener else null)
        }
    }
}
