/*
 * Drives the ticket-selling dialog through a single StateFlow that the UI observes via uiState.
 * fetchTorriTra asks the token use case for a token, then publishes either a success dialog with a
 * built selling URL or an error dialog. dismissDialog returns the dialog to its hidden default.
 */
package app.tickets.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.R
import config.TeslaSettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tokenadapter.TokenAdapter
import logging.Logger

class TicketSellViewModel(
    private val getTicketTorriTraUseCase: TokenAdapter,
    private val ticketsConfigProvider: TeslaSettings,
) : ViewModel() {

    /**
     * Every change goes through update, so each new state is copied from the current one
     * atomically instead of overwriting concurrent changes.
     */
    private val mutableState = MutableStateFlow(TicketSellUiState())
    val uiState = mutableState.asStateFlow()

    fun dismissDialog() {
        // Only the dialog is reset here; sellTicketsUrl keeps whatever value it last had.
        mutableState.update { it.copy(dialogUiState = SellTicketsDialogState()) }
    }

    /**
     * With no confirm button, the dialog offers only dismissal, and the URL is cleared so a link
     * from an earlier success does not remain.
     */
    fun showErrorDialog() {
        mutableState.update {
            it.copy(
                dialogUiState = SellTicketsDialogState(
                    showDialog = true,
                    titleResId = R.string.ticket_vending_error_title,
                    messageResId = R.string.ticket_vending_error_text,
                    confirmButtonResId = null,
                    dismissButtonResId = R.string.ticket_vending_error_cta,
                ),
                sellTicketsUrl = null,
            )
        }
    }

    fun fetchTorriTra(teamId: String?, eventId: String?, sellTicketsDetails: List<String>) {
        viewModelScope.launch {
            // This check runs inside the coroutine, so the error state appears after
            // fetchTorriTra returns.
            if (teamId == null || eventId == null) {
                showErrorDialog()
                Logger.warn("Vendor Listing Token: teamId: $teamId or eventId: $eventId is null")
                return@launch
            }
            // A failed result and a null token both end up in the elvis branch and show the error
            // dialog.
            getTicketTorriTraUseCase.execute(teamId, eventId, sellTicketsDetails).getOrNull()?.let { vendorTorriTra ->
                mutableState.update {
                    // The URL joins the base, the query parameter and the token with no separator,
                    // so "A", "B" and "C" give "ABC".
                    it.copy(
                        dialogUiState = SellTicketsDialogState(
                            showDialog = true,
                            titleResId = R.string.ticket_vending_success_title,
                            messageResId = R.string.ticket_vending_success_body,
                            confirmButtonResId = R.string.ticket_vending_success_cta,
                            dismissButtonResId = R.string.general_cancel,
                        ),
                        sellTicketsUrl = "${ticketsConfigProvider.teslaMarketplaceUrl}${ticketsConfigProvider.teslaMarketplaceQueryParam}$vendorTorriTra",
                    )
                }
            } ?: showErrorDialog()
        }
    }
}
