/*
 * Holds the data binding of a section header row so the adapter can set its header item.
 */
package app.ticket.status

import androidx.recyclerview.widget.RecyclerView
import app.databinding.TitleBinding

class ContactsHeaderViewHolder(private val binding: TitleBinding) : RecyclerView.ViewHolder(binding.root) {

    fun getBinding(): TitleBinding {
        return binding
    }
}
