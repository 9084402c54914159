/*
 * Receives the outcome of a resend attempt. The ticketId may be null.
 */
package app.ticket.status

interface ForwardStatusListener {

    fun reportResult(forwardId : String, ticketId : String?, result: ForwardResult)

    enum class ForwardResult {
        CANCELLED, FAILED, SUCCESS
    }
}
