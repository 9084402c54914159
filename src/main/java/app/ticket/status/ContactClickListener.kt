/*
 * Receives taps and long presses on a contact row in the list.
 */
package app.ticket.status

interface ContactClickListener {
    fun onContactLongClick(contact: ContactItem)
    fun onContactClick(contact: ContactItem)
}
