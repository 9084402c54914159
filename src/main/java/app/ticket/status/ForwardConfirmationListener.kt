/*
 * Asked to confirm a resend of a forward for the given ticket.
 */
package app.ticket.status

interface ForwardConfirmationListener {
    fun showConfirmation(forwardId: String, ticketId: String)
}
