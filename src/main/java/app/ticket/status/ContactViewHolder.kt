/*
 * Keeps one contact row's data binding for the adapter and routes taps on the row to the click
 * listener.
 */
package app.ticket.status

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AvatarHeaderBinding

class ContactViewHolder(private val binding: AvatarHeaderBinding, private val rootView: View)
    : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ContactItem, listener: ContactClickListener) {
        // The click handler is replaced on every bind, so a recycled row reports the item it now
        // shows.
        rootView.setOnClickListener {
            listener.onContactClick(item)
        }
    }

    fun getBinding(): AvatarHeaderBinding {
        return binding
    }
}
