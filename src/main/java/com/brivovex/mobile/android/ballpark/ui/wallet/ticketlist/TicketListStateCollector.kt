package com.brivovex.mobile.android.ballpark.ui.wallet.ticketlist

import com.brivovex.mobile.android.ballpark.viewstate.TicketListViewState
import kotlinx.coroutines.flow.FlowCollector

/**
 * [FlowCollector] that logs each [TicketListViewState] and hands it to the fragment for rendering.
 */
internal class TicketListStateCollector(private val fragment: TicketListFragment) : FlowCollector<TicketListViewState> {

    override suspend fun emit(value: TicketListViewState) {
        // Logged before rendering, so the state is recorded even if renderViewStateOf throws.
        f20.a_2.a.a("Ticket list view state=$value")

        fragment.renderViewStateOf(value)
    }
}
