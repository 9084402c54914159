/*
 * A list entry for a section header. It carries the view type, layout id and title that the
 * adapter binds, and the adapter sets the title to the section's first letter.
 */
package app.ticket.status

import androidx.databinding.BaseObservable
import app.list.ListItem

class ContactsSectionHeader(private val viewType: Int, private val layoutId: Int, private var title: String?)
    : BaseObservable(), ListItem {

    companion object {}

    override fun getViewType(): Int {
        return viewType
    }

    override fun getLayoutId(): Int {
        return layoutId
    }

    fun getTitle(): String? {
        return title
    }
}
