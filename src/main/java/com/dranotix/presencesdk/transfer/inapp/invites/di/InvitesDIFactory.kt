/*
 * Builds the whole invites feature for one event-list fragment by constructing its data, domain
 * and presentation objects in dependency order. The fragment's context and the shared request
 * queue feed three remote APIs: invites, event details and ticket acceptance. One InvitesCache
 * instance is handed to both the invites repository and the accept-ticket repository, so they
 * share cached state. The six use cases go into a provider factory that yields the fragment-scoped
 * InvitesViewModel, which InvitesScreen binds to the view lifecycle and to the UI and flow action
 * handlers. View holders made by newViewHolder forward row taps to that screen controller.
 */
package com.dranotix.presencesdk.transfer.inapp.invites.di

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.dranotix.presencesdk.eventlist.TmxEventListView
import com.dranotix.presencesdk.login.ConfigManager
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue
import com.dranotix.presencesdk.transfer.inapp.acceptticket.data.AcceptTicketRepositoryImpl
import com.dranotix.presencesdk.transfer.inapp.acceptticket.domain.interactors.AcceptTicket
import com.dranotix.presencesdk.transfer.inapp.acceptticket.domain.interactors.SubscribeAcceptTicket
import com.dranotix.presencesdk.transfer.inapp.acceptticket.domain.repository.AcceptTicketRepository
import com.dranotix.presencesdk.transfer.inapp.acceptticket.remote.AcceptTicketApiImpl
import com.dranotix.presencesdk.transfer.inapp.common.cache.InvitesCacheImpl
import com.dranotix.presencesdk.transfer.inapp.common.data.cache.InvitesCache
import com.dranotix.presencesdk.transfer.inapp.details.data.remote.EventDetailsRemote
import com.dranotix.presencesdk.transfer.inapp.details.data.repository.EventDetailsRepositoryImpl
import com.dranotix.presencesdk.transfer.inapp.details.domain.interactors.GetEventDetails
import com.dranotix.presencesdk.transfer.inapp.details.domain.repository.EventDetailsRepository
import com.dranotix.presencesdk.transfer.inapp.details.remote.EventDetailsApi
import com.dranotix.presencesdk.transfer.inapp.invites.data.InvitesRepositoryImpl
import com.dranotix.presencesdk.transfer.inapp.invites.data.remote.InvitesRemote
import com.dranotix.presencesdk.transfer.inapp.invites.domain.interactors.AreInvitesBeingAccepted
import com.dranotix.presencesdk.transfer.inapp.invites.domain.interactors.GetInvites
import com.dranotix.presencesdk.transfer.inapp.invites.domain.interactors.RemoveInvite
import com.dranotix.presencesdk.transfer.inapp.invites.domain.repository.InvitesRepository
import com.dranotix.presencesdk.transfer.inapp.invites.presentation.InvitesViewModel
import com.dranotix.presencesdk.transfer.inapp.invites.presentation.InvitesViewModelProviderFactory
import com.dranotix.presencesdk.transfer.inapp.invites.remote.api.InvitesApi
import com.dranotix.presencesdk.transfer.inapp.invites.ui.InvitesScreen
import com.dranotix.presencesdk.transfer.inapp.invites.ui.interactions.InvitesFlowActions
import com.dranotix.presencesdk.transfer.inapp.invites.ui.interactions.InvitesFlowActionsImpl
import com.dranotix.presencesdk.transfer.inapp.invites.ui.interactions.InvitesUIActions
import com.dranotix.presencesdk.transfer.inapp.invites.ui.interactions.InvitesUIActionsImpl
import com.dranotix.presencesdk.transfer.inapp.invites.ui.recyclerview.InviteItem
import com.dranotix.presencesdk.transfer.inapp.invites.ui.recyclerview.InviteViewCallback
import com.dranotix.presencesdk.transfer.inapp.invites.ui.recyclerview.InvitesViewHolder

/**
 * Property initializers run top to bottom at construction and call fragment.requireContext() and
 * read viewLifecycleOwner. The factory must therefore be created once the fragment has a context
 * and a view.
 */
internal class InvitesDIFactory(
    fragment: TmxEventListView,
    requestQueue: TmxNetworkRequestQueue
) {
    // data layer
    val api: InvitesRemote = InvitesApi(fragment.requireContext(), requestQueue)
    /**
     * The same instance is also passed to AcceptTicketRepositoryImpl below. Giving each repository
     * its own cache would stop ticket acceptance and the invites list from seeing each other's
     * state.
     */
    val cache: InvitesCache = InvitesCacheImpl()
    /**
     * Declared after api and cache because initializers run in order. Referencing a property
     * declared later would see it unset.
     */
    val repository: InvitesRepository = InvitesRepositoryImpl(api, cache)


    // presentation layer
    private val uiActions: InvitesUIActions = InvitesUIActionsImpl(fragment)
    /**
     * Both action handlers wrap the same fragment, one for UI reactions and one for flow
     * navigation.
     */
    private val flowActions: InvitesFlowActions = InvitesFlowActionsImpl(fragment)

    // domain layer
    private val getInvitesUseCase = GetInvites(repository, ConfigManager.getInstance(fragment.requireContext()))
    private val removeInviteUseCase = RemoveInvite(repository)
    private val areInvitesBeingAcceptedUseCase = AreInvitesBeingAccepted(repository)
    /**
     * Event details reuse the fragment context and the same request queue as the invites API.
     */
    private val eventDetailsRemote: EventDetailsRemote =
        EventDetailsApi(fragment.requireContext(), requestQueue)
    private val eventDetailsRepository: EventDetailsRepository =
        EventDetailsRepositoryImpl(eventDetailsRemote)
    private val getEventDetailsUseCase: GetEventDetails =
        GetEventDetails(eventDetailsRepository)
    /**
     * Acceptance gets its own API but shares the invites cache declared above.
     */
    private val acceptTicketRepository: AcceptTicketRepository =
        AcceptTicketRepositoryImpl(AcceptTicketApiImpl(fragment.requireContext(), requestQueue), cache)
    private val acceptTicketUseCase: com.dranotix.presencesdk.transfer.inapp.acceptticket.domain.interactors.AcceptTicket = AcceptTicket(
        acceptTicketRepository
    )
    private val subscribeAcceptTicketUseCase: com.dranotix.presencesdk.transfer.inapp.acceptticket.domain.interactors.SubscribeAcceptTicket = SubscribeAcceptTicket(
        acceptTicketRepository
    )
    // presentation layer
    val viewModel = ViewModelProvider(
        fragment,
        InvitesViewModelProviderFactory(
            getInvitesUseCase,
            removeInviteUseCase,
            areInvitesBeingAcceptedUseCase,
            getEventDetailsUseCase,
            acceptTicketUseCase,
            subscribeAcceptTicketUseCase
        )
    )[InvitesViewModel::class.java]


    /**
     * ViewModelProvider returns the view model already stored for this fragment and class when one
     * exists. The provider factory and its use cases are used only when the view model is first
     * created.
     */
    val screenController = InvitesScreen(
        fragment.viewLifecycleOwner,
        viewModel,
        uiActions,
        flowActions,
    )

    // Recycler view holder
    fun newViewHolder(v: View): InvitesViewHolder {
        // Each call builds a new callback object bound to this factory's screenController. Every
        // row's taps therefore go to the same screen.
        return InvitesViewHolder(
            v,
            object : InviteViewCallback {
                // The getter builds a new lambda on each read. It passes only the invite id to
                // acceptInvite.
                override val onAccept: (InviteItem) -> Unit
                    get() = {
                        screenController.acceptInvite(it.inviteId)
                    }
                // Details need the event id, the invite id and the sender name taken from the
                // row's item.
                override val onDetails: (InviteItem) -> Unit
                    get() = {
                        screenController.loadDetails(it.eventId, it.inviteId, it.senderName)
                    }
            }
        )
    }
}
