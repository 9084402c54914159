/*
 * Lists the user's tickets in resell mode so they can check the ones to sell, then asks the view
 * model for a sell link for the checked ids. The Compose dialog follows the view model's UI state:
 * on confirm it opens a web view with the returned URL, or shows an error dialog if there is none.
 * selectedTicketIds is the one record of the selection, and the adapter is given copies of it. The
 * adapter must be attached before loadTickets runs.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet.ticketlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import app.ticket.status.TicketData
import app.tickets.ui.TicketSellViewModel
import app.ui.sell.SellTicketsAlertDialog
import com.brivovex.mobile.android.ballpark.R
import decoration.OfferItemDecoration
import org.koin.androidx.viewmodel.ext.android.viewModel

class TicketSellListFragment : BaseTicketsTransferableFragment() {

    private val viewModel: TicketSellViewModel by viewModel()

    /**
     * Stays null until onCreateView builds it, so getTicketAdapter returns null before then.
     */
    var adapter: TicketListAdapter? = null

    override fun getTicketAdapter(): TicketListAdapter? = adapter

    // Only resellable tickets that are not parking passes can be sold
    override fun isEligible(ticket: TicketListItemData) =
        ticket.resellable == true && ticket.passType != "PARKING"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is shared with the transfer screen, so the retry button is relabelled below
        // as the sell action.
        binding = DataBindingUtil.inflate(inflater, R.layout.ticket_transfer_fragment, container, false)

        binding.retryButton.contentDescription = getString(R.string.sell_ticket)

        // Sets the button from the selection as it stands before any new tap.
        updateTransferButton()

        // The lambda stored in the binding sends the current selection to the view model through
        // submitTicketSelection.
        binding.setState {
            submitTicketSelection()
        }
        binding.retryButton.text = getString(R.string.sell_ticket)

        binding.composeView.setContent {
            // collectAsState redraws the dialog each time the view model emits a new state.
            val uiState by viewModel.uiState.collectAsState()
            SellTicketsAlertDialog(
                uiState = uiState.dialogUiState,
                onDismiss = {
                    viewModel.dismissDialog()
                },
                onConfirm = {
                    when (val sellUrl = uiState.sellTicketsUrl) {
                        // With no sell URL there is nowhere to go, so the user sees the error
                        // dialog instead.
                        null -> {
                            viewModel.showErrorDialog()
                        }

                        else -> {
                            val navController = findNavController()
                            val bundle = Bundle().apply {
                                putString("ballpark_webview_url_key", sellUrl)
                            }

                            navController.navigate(
                                R.id.webviewFragment,
                                bundle,
                                navOptions {
                                    // Clearing the back stack up to and including the app's
                                    // graph means Back from the web view does not return to
                                    // this list.
                                    popUpTo(R.id.nav_graph) {
                                        inclusive = true
                                    }
                                }
                            )
                            // Clears the dialog state after navigating so it does not show again.
                            viewModel.dismissDialog()
                        }
                    }
                }
            )
        }

        val ticketListAdapter = TicketListAdapter()
        // The adapter gets a copy, so later changes to selectedTicketIds reach it only when the
        // copy is replaced, as in onTicketSelected.
        ticketListAdapter.selectedTicketIds = selectedTicketIds.toMutableList()
        ticketListAdapter.mode = TicketListMode.ResellMode
        ticketListAdapter.ticketState = (
            object : TicketData {
                override fun onTicketSelected(ticket: TicketListItemData) {
                    // Toggles the id: with A and B selected, tapping B leaves only A.
                    if (selectedTicketIds.contains(ticket.ticketId)) {
                        selectedTicketIds.remove(ticket.ticketId)
                    } else {
                        selectedTicketIds.add(ticket.ticketId)
                    }

                    // A new copy is handed over because the adapter's earlier copy does not see
                    // the change just made.
                    ticketListAdapter.selectedTicketIds = selectedTicketIds.toMutableList()
                    updateTransferButton()
                }

                override fun onTicketClicked(checkBox: CheckBox, ticket: TicketListItemData) {
                    // A tap on the row acts as a tap on its checkbox, and rows whose checkbox is
                    // hidden ignore the tap.
                    if (checkBox.visibility == View.VISIBLE) {
                        checkBox.performClick()
                    }
                }
            }
        )
        adapter = ticketListAdapter

        binding.list.adapter = this@TicketSellListFragment.adapter
        binding.list.addItemDecoration(
            OfferItemDecoration(
                context,
                adapter,
                resources.getDimension(R.dimen.spacing_normal)
            )
        )

        // Runs last so that loaded tickets fill an adapter that is already attached.
        loadTickets()
        return binding.root
    }

    private fun submitTicketSelection() {
        // Either argument is passed on as null if the fragment was opened without it.
        val teamId = arguments?.getString("teamId")
        val eventId = arguments?.getString("eventId")
        viewModel.fetchTorriTra(
            teamId = teamId,
            eventId = eventId,
            sellTicketsDetails = selectedTicketIds.toList()
        )
    }
}
