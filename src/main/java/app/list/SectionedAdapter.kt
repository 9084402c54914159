package app.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter whose rows come in sections: each section is its header row followed by
 * its item rows, in the order the sections were added. Its subclasses
 * (DateSectionAdapter, ContactsAdapter) add the sections while building their rows and bind
 * a section's header into the view a header decoration draws (bindSectionHeader).
 */
abstract class SectionedAdapter<T : ListRow, H : ListItem> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class Section<T, H>(val header: H?, val items: List<T>)

    private val sections = ArrayList<Section<T, H>>()

    /** Binds the header of the section at the adapter position into a header view. */
    abstract fun bindSectionHeader(view: View, position: Int)

    fun addSection(items: List<T>, header: H?) {
        sections.add(Section(header, ArrayList(items)))
    }

    fun clearSections() {
        sections.clear()
    }

    private fun sectionSize(section: Section<T, H>): Int =
        (if (section.header != null) 1 else 0) + section.items.size

    override fun getItemCount(): Int = sections.sumOf { sectionSize(it) }

    /** The header or item at an adapter position, or null past the end. */
    fun getRow(position: Int): ListRow? {
        var start = 0
        for (section in sections) {
            var index = position - start
            if (index < sectionSize(section)) {
                if (section.header != null) {
                    if (index == 0) return section.header
                    index--
                }
                return section.items[index]
            }
            start += sectionSize(section)
        }
        return null
    }

    override fun getItemViewType(position: Int): Int {
        val row = getRow(position)
        return if (row is ListItem) row.getViewType() else 0
    }

    fun isHeader(position: Int): Boolean {
        var start = 0
        for (section in sections) {
            if (position < start + sectionSize(section)) {
                return section.header != null && position == start
            }
            start += sectionSize(section)
        }
        return false
    }

    /** Adapter position of the header of the section holding position, or NO_POSITION. */
    fun getHeaderPosition(position: Int): Int {
        var start = 0
        for (section in sections) {
            if (position < start + sectionSize(section)) {
                return if (section.header != null) start else RecyclerView.NO_POSITION
            }
            start += sectionSize(section)
        }
        return RecyclerView.NO_POSITION
    }

    /** Layout of the header at a header position, or 0 when there is none. */
    fun getHeaderLayoutId(headerPosition: Int): Int {
        val row = getRow(headerPosition)
        return if (row is ListItem) row.getLayoutId() else 0
    }
}
