/*
 * Loads the tickets for the `teamId` and `eventId` fragment arguments, shows them in an adapter
 * that each subclass supplies, and selects a ticket automatically when exactly one is eligible.
 * `loadTickets` observes the scan view model's ticket response, turns it into list items, puts any
 * ticket-details feed item in front of them, and hands the result to the adapter. Selection then
 * goes from `selectEligibleTicket` to `selectTicket`, which records the id, gives the adapter a
 * copy of the ids and refreshes the retry button's state. `binding` must be set before
 * `loadTickets` or any selection call, because all of them use it.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet.ticketlist

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.databinding.ComposeListBinding
import app.ui.bottomnav.BottomNavController
import app.viewmodel.TicketListViewModel
import app.viewmodel.TicketViewModel
import com.brivovex.mobile.android.ballpark.persistence.entity.wallet.TicketResponse
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import wallet.matchup.adapter.FeedItem

abstract class BaseTicketsTransferableFragment : Fragment() {
    lateinit var binding: ComposeListBinding
    val ticketListViewModel: TicketListViewModel by viewModel()
    val scanViewModel: TicketViewModel by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    val bottomNavController: BottomNavController by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * Holds every id selected while the fragment lives; ids are only ever added, so the button
     * stays enabled once any ticket has been selected.
     */
    val selectedTicketIds = mutableSetOf<String>()

    companion object

    var ticketCount = 0

    /**
     * A null adapter turns every item, filter and selection update into a no-op.
     */
    abstract fun getTicketAdapter(): TicketListAdapter?

    abstract fun isEligible(ticket: TicketListItemData): Boolean


    override fun onStart() {
        super.onStart()
        ticketCount = bottomNavController.getBottomNavigationVisibility()
    }
    fun loadTickets() {
        binding.loading = true
        binding.executePendingBindings()
        // If either argument is missing, the loading flag stays true and nothing is observed.
        val teamId = arguments?.getString("teamId")
        val eventId = arguments?.getString("eventId")
        if (null != teamId && null != eventId) {
            // The observer captures these two values, so they last across emissions for this one
            // `loadTickets` call.
            var currentItems = listOf<TicketListItemData>()
            var rendered = false
            scanViewModel.loadTicket(teamId, eventId,true, false).observe(
                viewLifecycleOwner,
                object : Observer<TicketResponse> {
                    override fun onChanged(ticketResponse: TicketResponse) {
                        if (null == ticketResponse) return
                        val ticketsList = ticketListViewModel.toTicketListItems(ticketResponse)
                        // Skips re-rendering when the new response matches the tickets already
                        // shown, so repeated emissions don't rebuild the list.
                        val unchanged = (rendered && currentItems == ticketsList)
                        if (unchanged)
                            return

                        currentItems = ticketsList
                        rendered = true
                        binding.loading = false
                        binding.executePendingBindings()
                        val newItems = mutableListOf<Any>()
                        val ticketDetails: FeedItem? = scanViewModel.buildTicketDetails(ticketResponse)
                        if (null != ticketDetails) {
                            newItems.add(ticketDetails)
                        }
                        newItems.addAll(currentItems)

                        getTicketAdapter()?.items = newItems.toList()
                        // `visible` is true only when the adapter ends up empty: `itemCount` 0
                        // gives 0 < 1, and a null adapter counts as 0.
                        binding.visible = (getTicketAdapter()?.itemCount ?: 0) < 1

                        // Selection gets `currentItems` rather than `newItems`, so the details
                        // feed item never takes part.
                        selectEligibleTicket(currentItems)
                    }
                })
        }
    }

    fun selectEligibleTicket(ticketDetails: List<TicketListItemData>) {
        // For example, one eligible ticket is selected; three tickets with two eligible make
        // `findSingleEligibleTicket` return null, so nothing is selected.
        when (ticketDetails.size) {
            0 -> return
            1 -> {
                val selectTicket = ticketDetails.first()
                if (isEligible(selectTicket)) {
                    selectTicket(selectTicket.ticketId)
                }
            }
            else -> {
                findSingleEligibleTicket(ticketDetails)?.let { ticket ->
                    selectTicket(ticket.ticketId)
                }
            }
        }
    }

    /**
     * Returns a ticket only when exactly one is eligible; zero or several eligible tickets give
     * null.
     */
    fun findSingleEligibleTicket(ticketDetails: List<TicketListItemData>): TicketListItemData? {
        val eligibleList = mutableListOf<TicketListItemData>()
        ticketDetails.forEach { ticketDetails ->
            if (isEligible(ticketDetails)) {
                eligibleList.add(ticketDetails)
            }
        }
        if (eligibleList.size == 1) {
            return eligibleList.first()
        }
        return null
    }

    fun selectTicket(ticketId: String) {
        // Each selection replaces the filter with the newest id, while `selectedTicketIds` keeps
        // all of them.
        getTicketAdapter()?.filterText = ticketId
        selectedTicketIds.add(ticketId)
        // `toMutableList` gives the adapter a separate list, so later additions to the set don't
        // change what it already holds.
        getTicketAdapter()?.selectedTicketIds = selectedTicketIds.toMutableList() // snapshot
        updateTransferButton()
    }

    fun updateTransferButton() {
        // Skipped while the fragment has no context, so the button is left as it was.
        context?.let {
            if (selectedTicketIds.isNotEmpty()) {
                binding.retryButton.isEnabled = true
                binding.retryButton.alpha = 1.0f
            } else {
                binding.retryButton.isEnabled = false
                // A disabled button is drawn at a quarter of full opacity.
                binding.retryButton.alpha = .25f
            }
        }
    }
}
