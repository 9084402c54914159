/*
 * Holds the identifiers for a ticket list footer; the factory turns a null uid or email into an
 * empty string.
 */
package app.history.viewstate

data class TicketListFooterViewState(
        val oktaUid: String,
        val userEmail: String
) {
    companion object Factory {
        fun ignore(oktaUid:String?, userEmail:String?): TicketListFooterViewState {
            return TicketListFooterViewState(oktaUid ?: "", userEmail ?: "")
        }
    }
}
