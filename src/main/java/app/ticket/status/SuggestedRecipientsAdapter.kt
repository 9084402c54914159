/*
 * Lists the email addresses from a SuggestedRecipientsViewState, one row per address. Rows read
 * the list at bind time. Each row's binding gets the address as its text and the share click
 * listener as its model, which leaves click handling to the layout.
 */
package app.ticket.status

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.IconTextBinding
import app.history.viewstate.SuggestedRecipientsViewState

class SuggestedRecipientsAdapter(val suggestedRecipientsViewState: SuggestedRecipientsViewState,
                                 val forwardShareClickListener: ForwardShareClickListener)
    : RecyclerView.Adapter<SuggestedRecipientsAdapter.SuggestedRecipientViewHolder>() {

    override fun getItemCount(): Int {
        return suggestedRecipientsViewState.emails.size
    }

    override fun onBindViewHolder(holder: SuggestedRecipientViewHolder, position: Int) {
        holder.bind(suggestedRecipientsViewState.emails[position], forwardShareClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestedRecipientViewHolder {
        // The row is inflated without a parent view, so it is not attached here. RecyclerView
        // attaches it.
        return SuggestedRecipientViewHolder(IconTextBinding.inflate(LayoutInflater.from(parent.context)))
    }

    inner class SuggestedRecipientViewHolder(val binding: IconTextBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(email: String, forwardShareClickListener: ForwardShareClickListener) {
            binding.setText(email)
            binding.setModel(forwardShareClickListener)
        }
    }
}
