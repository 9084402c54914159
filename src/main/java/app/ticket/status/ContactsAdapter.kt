/*
 * Shows contacts in a RecyclerView grouped under single-letter section headers. submitContacts
 * stores the list, and buildDisplayItems flattens it into displayItems, with headers and contacts
 * in adapter order, while it registers each section with SectionedAdapter. An insert notice or a
 * DiffUtil result then updates the view. onCreateViewHolder picks a header holder or a contact
 * holder by view type. onBindViewHolder dispatches on the holder's class and reads the row at the
 * same position in displayItems.
 */
package app.ticket.status

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.github.abdularis.civ.AvatarImageView
import app.R
import app.list.ListRow
import app.list.SectionedAdapter
import app.databinding.AvatarHeaderBinding
import app.databinding.TitleBinding

class ContactsAdapter(private val listener: ContactClickListener?)
    : SectionedAdapter<ContactItem, ContactsSectionHeader>() {

    /**
     * The last list passed to submitContacts. It stays null until the first non-empty submission.
     */
    private var contacts: List<ContactItem>? = null
    /**
     * Headers and contacts mixed in adapter position order. The whole list is rebuilt on each
     * submission.
     */
    private var displayItems: ArrayList<ListRow>? = null

    companion object {
        const val TYPE_HEADER = 1
        internal var AVATAR_COLORS = intArrayOf(-879305, -43230, -1683200, -8708190, -14252033, -15154433, -14853446, -14436814, -13070788, -16746133, -7920419, -9934744, -5570557)
    }

    /**
     * Sets a title only when the row at position is a header and the view has an R.id.title
     * TextView. Any other position leaves the view as it is.
     */
    override fun bindSectionHeader(view: View, position: Int) {
        if (displayItems != null && displayItems!!.size > position) {
            val header = displayItems!![position]
            if (header is ContactsSectionHeader) {
                val titleView = view.findViewById<TextView>(R.id.title)
                titleView?.text = header.getTitle()
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ContactViewHolder) {
            bindContactRow(holder, position)
        } else if (holder is ContactsHeaderViewHolder) {
            bindHeader(holder, position)
        } else {
            timber.log.Timber.d("Attempting to bind unrecognized view holder %s at postion: %d", holder.javaClass.name, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than TYPE_HEADER is inflated as a contact row.
        if (viewType == TYPE_HEADER) {
            val binding: TitleBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.ticket_forward_contacts_header, parent, false)
            return ContactsHeaderViewHolder(binding)
        }

        val binding: AvatarHeaderBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.ticket_forward_contacts_item, parent, false)
        val root = binding.root
        return ContactViewHolder(binding, root)
    }

    fun getContacts(): List<ContactItem>? {
        return contacts
    }

    // Groups the contacts into sections by first letter, each preceded by a header row
    private fun buildDisplayItems(contacts: List<ContactItem>) {
        displayItems = ArrayList()
        clearSections()

        val length = contacts.size

        var rows: MutableList<ContactItem> = ArrayList<ContactItem>()
        var header: ContactsSectionHeader? = null

        // Names are compared by their first character only, case-sensitively, and only against the
        // previous contact. The input must already be ordered for each letter to form one section.
        // For example, Adam, Alice, Bob gives the rows [A, Adam, Alice, B, Bob], while Adam, Bob,
        // Anna gives two separate A sections. Every name needs at least one character.
        for (i in 0 until length) {

            if (i == 0) {
                val headerTitle = contacts[0].getName().first().toString()
                header = ContactsSectionHeader(TYPE_HEADER, R.layout.ticket_forward_contacts_header, headerTitle)
                displayItems!!.add(header)
                rows.add(contacts[0])
                displayItems!!.add(contacts[0])
            } else {
                var previous = contacts[i - 1]
                var row = contacts[i]
                if (previous.getName()[0] != row.getName()[0]) {
                    // The finished section is registered before header is replaced, so it is
                    // paired with its own header.
                    addSection(rows, header)
                    val headerTitle = contacts[i].getName().first().toString()
                    header = ContactsSectionHeader(TYPE_HEADER, R.layout.ticket_forward_contacts_header, headerTitle)
                    displayItems!!.add(header)
                    // A new list is started instead of clearing the old one, so the list already
                    // handed to addSection is left untouched.
                    rows = ArrayList<ContactItem>()
                    rows.add(contacts[i])
                    displayItems!!.add(contacts[i])
                } else {
                    rows.add(contacts[i])
                    displayItems!!.add(contacts[i])
                }
            }
        }

        // Registers the last section, which no later change of letter would close.
        if (rows.size > 0) {
            addSection(rows, header)
        }
    }

    // Shows the name's initial on a background colour derived from the name
    private fun bindAvatar(imageView: AvatarImageView, name: String) {
        imageView.setState(1)
        imageView.setImageBitmap(null)
        val initial = name.substring(0, 1)
        imageView.setText(initial)
        // The absolute hash modulo the array size gives an index from 0 to 12, the same on every
        // bind of that name. For example, a hash of -27 gives 27 % 13 = 1.
        val avatarBGColor = AVATAR_COLORS[Math.abs(name.hashCode()) % AVATAR_COLORS.size]
        imageView.setAvatarBackgroundColor(avatarBGColor)
    }

    fun bindContact(contact: ContactItem, holder: ContactViewHolder) {
        holder.getBinding().setAvatarState(contact)
        val avatar = holder.itemView.findViewById<AvatarImageView>(R.id.avatar)
        // bindAvatar runs first to clear any bitmap left over from a recycled row and to show the
        // initial. The contact's bitmap, when present, then replaces it.
        bindAvatar(avatar, contact.getName())
        val bitmap = contact.getAvatar()
        if (bitmap != null) {
            avatar.setState(2)
            try {
                avatar.setImageBitmap(bitmap)
            } catch (ex: Exception) {
            }

        }
        // With no listener, neither the binding's listener nor the row tap is set.
        if (listener != null) {
            holder.getBinding().setAvatarListener(listener)
            holder.bind(contact, listener)
        }
        // Applies the binding changes now rather than on the next frame, so the row is correct
        // when it is drawn.
        holder.getBinding().executePendingBindings()
    }

    private fun bindContactRow(holder: ContactViewHolder, position: Int) {

        if (displayItems != null && displayItems!!.size > position) {
            // The cast needs the row at this position to be a ContactItem. Positions past the end
            // of the list are skipped.
            val contact = displayItems!![position] as ContactItem
            bindContact(contact, holder)
        }
    }

    private fun bindHeader(holder: ContactsHeaderViewHolder, position: Int) {
        if (displayItems != null && displayItems!!.size > position) {
            val header = displayItems!![position] as ContactsSectionHeader
            holder.getBinding().setItem(header)
            holder.getBinding().executePendingBindings()
        }
    }

    fun submitContacts(dataToUse: List<ContactItem>?) {
        // A null or empty list is ignored, so the adapter keeps showing what it has.
        if (dataToUse != null && !dataToUse.isEmpty()) {
            if (contacts == null) {
                contacts = dataToUse
                // The rows are built before notifying, so itemCount is read after the sections
                // exist.
                buildDisplayItems(dataToUse)
                notifyItemRangeInserted(0, itemCount)
            } else {
                // The diff runs over the rows, headers included, since those are the adapter
                // positions. The old rows are kept before buildDisplayItems replaces them.
                val oldRows = displayItems
                buildDisplayItems(dataToUse)
                val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                    override fun getOldListSize(): Int {
                        return oldRows?.size ?: 0
                    }

                    override fun getNewListSize(): Int {
                        return displayItems?.size ?: 0
                    }

                    // Both areItemsTheSame and areContentsTheSame compare contact ids and header
                    // titles only, so a contact whose id is unchanged is never reported as changed.
                    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                        val orow = oldRows?.get(oldItemPosition)
                        val nrow = displayItems?.get(newItemPosition)

                        return when {
                            orow is ContactItem && nrow is ContactItem -> orow.getId() == nrow.getId()
                            orow is ContactsSectionHeader && nrow is ContactsSectionHeader -> orow.getTitle() == nrow.getTitle()
                            else -> false
                        }
                    }

                    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                        return areItemsTheSame(oldItemPosition, newItemPosition)
                    }
                })

                contacts = dataToUse

                // Sends the inserts, removals and moves the diff found to this adapter.
                // displayItems already holds the new rows.
                result.dispatchUpdatesTo(this)
            }
        }
    }
}
