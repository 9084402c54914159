/*
 * Pairs the dialog state with a selling URL that stays null unless a fetch succeeds.
 */
package app.tickets.ui

data class TicketSellUiState(
    val dialogUiState: SellTicketsDialogState = SellTicketsDialogState(),
    val sellTicketsUrl: String? = null,
)
