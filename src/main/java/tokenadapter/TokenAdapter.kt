package tokenadapter

import tokenapi.TokenApi

/**
 * Fetches the vendor listing token with which the sell-tickets page opens for the chosen tickets
 * (used by app.tickets.ui.TicketSellViewModel).
 */
class TokenAdapter(private val tokenApi: TokenApi) {

    /** The team, the event and the ticket ids go to the repository as they are. */
    suspend fun execute(teamId: String, eventId: String, ticketIds: List<String>): Result<String> =
        tokenApi.fetchToken(teamId, eventId, ticketIds)
}
