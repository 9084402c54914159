package com.brivovex.mobile.android.ballpark.ui.wallet.ticketlist

import com.brivovex.mobile.android.ballpark.viewstate.TicketListViewState
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * [FlowCollector] that logs each [TicketListViewState] and hands it to the fragment for rendering.
 */
internal class TicketListStateCollector(private val fragment: TicketListFragment) : FlowCollector<TicketListViewState> {

    override suspend fun emit(value: TicketListViewState) {
        // Logged before rendering, so the state is recorded even if renderViewStateOf throws.
        Timber.d("Ticket list view state=$value")

        fragment.renderViewState(value)
    }
}
