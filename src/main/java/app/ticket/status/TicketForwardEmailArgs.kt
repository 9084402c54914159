package app.ticket.status

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments of the forward-by-email screen (TicketForwardEmailFragment), as the list and contacts screens'
 * directions put them (TicketForwardListFragmentDirections / TicketForwardContactsFragmentDirections.toEmailAction):
 * the selected ticket ids as JSON text under "teamIdsJson", the recipient's name under "recipientName" and address
 * under "emailAddress". The screen reads them as ticketIdsJson, senderName and senderEmail.
 */
data class TicketForwardEmailArgs(
    val ticketIdsJson: String,
    val senderName: String?,
    val senderEmail: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TicketForwardEmailArgs {
            bundle.classLoader = TicketForwardEmailArgs::class.java.classLoader
            val ticketIdsJson: String?
            if (bundle.containsKey("teamIdsJson")) {
                ticketIdsJson = bundle.getString("teamIdsJson")
                if (ticketIdsJson == null) {
                    throw IllegalArgumentException("Argument \"teamIdsJson\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"teamIdsJson\" is missing and does not have an android:defaultValue")
            }
            val senderName = if (bundle.containsKey("recipientName")) bundle.getString("recipientName") else null
            val senderEmail = if (bundle.containsKey("emailAddress")) bundle.getString("emailAddress") else null
            return TicketForwardEmailArgs(ticketIdsJson, senderName, senderEmail)
        }
    }
}
