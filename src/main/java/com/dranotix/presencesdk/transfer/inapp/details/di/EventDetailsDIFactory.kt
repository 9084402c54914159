/*
 * Builds the object graph for the event details screen from one activity and one request queue.
 * Both inputs feed two network clients, one for event details and one for accepting a ticket,
 * while the invites cache goes only to the accept-ticket repository. Property initializers run top
 * to bottom, so each object is declared after what it needs, ending with the screen controller
 * that receives the view model and both action sets.
 */
package com.dranotix.presencesdk.transfer.inapp.details.di

import androidx.lifecycle.ViewModelProvider
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue
import com.dranotix.presencesdk.transfer.inapp.acceptticket.data.AcceptTicketRepositoryImpl
import com.dranotix.presencesdk.transfer.inapp.acceptticket.domain.interactors.AcceptTicket
import com.dranotix.presencesdk.transfer.inapp.acceptticket.domain.interactors.SubscribeAcceptTicket
import com.dranotix.presencesdk.transfer.inapp.acceptticket.domain.repository.AcceptTicketRepository
import com.dranotix.presencesdk.transfer.inapp.acceptticket.remote.AcceptTicketApiImpl
import com.dranotix.presencesdk.transfer.inapp.common.cache.InvitesCacheImpl
import com.dranotix.presencesdk.transfer.inapp.common.data.cache.InvitesCache
import com.dranotix.presencesdk.transfer.inapp.details.TransferInAppDetailsActivity
import com.dranotix.presencesdk.transfer.inapp.details.data.remote.EventDetailsRemote
import com.dranotix.presencesdk.transfer.inapp.details.data.repository.EventDetailsRepositoryImpl
import com.dranotix.presencesdk.transfer.inapp.details.domain.repository.EventDetailsRepository
import com.dranotix.presencesdk.transfer.inapp.details.presentation.EventDetailsViewModel
import com.dranotix.presencesdk.transfer.inapp.details.presentation.EventDetailsViewModelProviderFactory
import com.dranotix.presencesdk.transfer.inapp.details.remote.EventDetailsApi
import com.dranotix.presencesdk.transfer.inapp.details.ui.EventDetailsScreen
import com.dranotix.presencesdk.transfer.inapp.details.ui.interactions.EventDetailsFlowActions
import com.dranotix.presencesdk.transfer.inapp.details.ui.interactions.EventDetailsFlowActionsImpl
import com.dranotix.presencesdk.transfer.inapp.details.ui.interactions.EventDetailsUIActions
import com.dranotix.presencesdk.transfer.inapp.details.ui.interactions.EventDetailsUIActionsImpl

class EventDetailsDIFactory(
    activity: TransferInAppDetailsActivity,
    requestQueue: TmxNetworkRequestQueue
) {
    val remote: EventDetailsRemote = EventDetailsApi(activity, requestQueue)
    /**
     * Created fresh for each factory; within this factory, the accept-ticket repository below is
     * its only consumer.
     */
    val cache: InvitesCache = InvitesCacheImpl()
    val repository: EventDetailsRepository = EventDetailsRepositoryImpl(remote)
    val uiActions: EventDetailsUIActions = EventDetailsUIActionsImpl(activity)
    private val flowActions: EventDetailsFlowActions = EventDetailsFlowActionsImpl(activity)

    /**
     * Uses the same activity and request queue as the event details client, so both kinds of
     * request go through one queue.
     */
    private val acceptTicketRepository: AcceptTicketRepository =
        AcceptTicketRepositoryImpl(AcceptTicketApiImpl(activity, requestQueue), cache)

    private val acceptTicket = AcceptTicket(acceptTicketRepository)
    private val subscribeAcceptTicket = SubscribeAcceptTicket(acceptTicketRepository)
    /**
     * A ViewModelProvider tied to the activity returns any EventDetailsViewModel already in that
     * activity's store, so the provider factory and its two interactors are used only when none
     * exists yet, for example on first creation but not after a rotation.
     */
    private val viewModel = ViewModelProvider(
        activity,
        EventDetailsViewModelProviderFactory(acceptTicket, subscribeAcceptTicket)
    ).get(EventDetailsViewModel::class.java)

    val screenController: EventDetailsScreen = EventDetailsScreen(
        activity,
        viewModel,
        uiActions,
        flowActions
    )
}
