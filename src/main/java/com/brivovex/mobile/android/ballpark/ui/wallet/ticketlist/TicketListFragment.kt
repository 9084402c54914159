/*
 * Shows the tickets a user holds for one event and routes every action on them: opening ticket
 * details, cancelling or recalling a forward, forwarding, selling, or handing off to a partner
 * venue screen. Navigation arguments read in onCreateView fix the team, event, venue and provider
 * for the view's lifetime. Each emitted TicketListViewState goes through renderViewState, which
 * drives loading, the empty dialog, the error view, the adapter contents and scroll position.
 * Forward changes and the retry actions call refreshTickets, and the view model then emits a new
 * state through the same path. selectedTicket links a details visit to the scroll position
 * restored on the next render.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet.ticketlist

import app.analytics.GameTitleFormatter
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil.inflate
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.asFlow
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import app.ui.bottomnav.BottomNavController
import com.brivovex.mobile.android.ballpark.BallparkApplication
import com.brivovex.mobile.android.ballpark.R
import com.brivovex.mobile.android.ballpark.activity.MainActivity
import com.brivovex.mobile.android.ballpark.persistence.entity.today.TicketDisplayStatus
import com.brivovex.mobile.android.ballpark.retrofit.services.models.BoxOfficeRequestModel
import com.brivovex.mobile.android.ballpark.viewstate.TicketListLoadingState
import com.brivovex.mobile.android.ballpark.viewstate.TicketListViewState
import com.onesignal.OneSignal
import app.databinding.TicketListBinding
import decoration.OfferItemDecoration
import errors.ErrorMessages
import app.activity.toMainActivity
import timber.log.Timber
import app.history.viewstate.TicketListFooterViewState
import app.ticket.status.ForwardStatusListener
import app.ticket.status.MatchupClickListener
import app.ticket.status.TicketData
import app.ticket.status.TicketForwardController
import kotlinx.coroutines.launch
import app.util.WebViewNavigator
import app.util.navigateIfDestinationExists
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.prefs.CheckinTimeStore
import appinfo.AppInfoKey
import app.config.remote.AccountSession
import app.ballpark.media.TeamRegistry
import app.ticketmaster.TicketMasterVenues
import app.tickets.TicketLinksConfig
import tracking.EventTracker
import app.tickets.ui.ButtonModel
import app.viewmodel.ForwardActionViewModel
import app.viewmodel.TicketForwardViewModel2
import app.viewmodel.TicketListViewModel
import app.viewmodel.TicketsViewModel

/**
 * Hosts the list and its footer. Most collaborators are injected, and the forward view models are
 * shared with the activity so that forward screens see the same state.
 */
class TicketListFragment : Fragment() {
    private val ticketsViewModel: TicketsViewModel by viewModel()
    private val ticketListViewModel by viewModel<TicketListViewModel>()
    private val forwardActionViewModel: ForwardActionViewModel by sharedViewModel()
    private val ticketDataSource: TicketForwardViewModel2 by sharedViewModel()
    private val bottomNavController: BottomNavController by inject()
    private val checkinTimeStore: CheckinTimeStore by inject()
    private val ticketMasterVenues: TicketMasterVenues by inject()
    private val ticketLinksConfig: TicketLinksConfig by inject()
    private lateinit var binding: TicketListBinding
    internal val trackingProvider: EventTracker by inject()
    private val accountSession: AccountSession by inject()
    private val teamRegistry: TeamRegistry by inject()

    /**
     * Copied from each rendered state but not read anywhere else in this class.
     */
    private var ticketTeamClubCode: String? = null
    /**
     * Set when details open and cleared after a completed forward change, so the next render
     * scrolls back to the ticket the user last opened.
     */
    private var selectedTicket: TicketListItemData? = null
    /**
     * Limits the ticket-list view tracking to the first state that has an event, once per fragment
     * instance.
     */
    private var hasTrackedEvent: Boolean = false
    private var isRefreshing = false
    private var ticketListAdapter: TicketListAdapter? = null
    /**
     * True only when the "forward" argument is exactly the string "true". Any other value, or a
     * missing argument, counts as false.
     */
    private var isForward: Boolean = false
    private var isFromTicketsTab = false
    private var isNonGameEvent = false
    private var noTicketsAlertDialog: AlertDialog? = null
    private lateinit var teamId: String
    private lateinit var eventId: String
    internal lateinit var venueId: String
    private lateinit var providerId: String
    private lateinit var clubCode: String
    private val webViewNavigator: WebViewNavigator by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = inflate(inflater, R.layout.ticket_list_fragment,
            container, false)
        // A missing argument becomes an empty string. These lateinit fields are therefore always
        // set before any click handler or render reads them.
        eventId = arguments?.getString("eventId") ?: ""
        teamId = arguments?.getString("teamId") ?: ""
        venueId = arguments?.getString("venueId") ?: ""
        providerId = arguments?.getString("providerId") ?: ""
        isForward = (arguments?.getString("forward") ?: "") == "true"
        isFromTicketsTab = arguments?.getBoolean("isFromTicketsTab") ?: false
        isNonGameEvent = arguments?.getBoolean("isNonGameEvent") ?: false
        // The club code is derived from the venue, not the team. openVenueInfo sends it on as
        // tracking data.
        this.clubCode = teamRegistry.getTeamByStadiumId(venueId).getClubCode()

        // When the venue is enabled, this screen hands off to the partner ticket screen and never
        // collects the list state. The footer observer and the views below are still set up.
        if (ticketMasterVenues.isVenueEnabled(venueId)) {
            openVenueInfo()
        } else {
            // Collection is tied to the view lifecycle, so it stops when the view is destroyed and
            // restarts with a fresh view.
            viewLifecycleOwner.lifecycle.coroutineScope.launch {
                ticketListViewModel.getTicketListState(teamId, eventId, false).asFlow()
                    .collect { renderViewState(it) }
            }
        }

        // The footer header follows venue info on its own schedule, separate from the ticket
        // state. Null emissions are logged and otherwise skipped.
        ticketListViewModel.getVenueInfo(venueId).observe(
            viewLifecycleOwner,
            Observer {
                Timber.d("Updating ticket list footer view state [$it]")
                if (it != null) {
                    updateFooter(it)
                }
            }
        )
        setupFooter()
        setupRecyclerView()
        setupSwipeRefresh()

        OneSignal.sendTag(getString(R.string.tag_value_walletlist), AppInfoKey.WALLETLIST.view)
        return binding.root
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // This runs on every view restore, so the bottom navigation and the toolbar title are put
        // back after returning from screens that change them.
        bottomNavController.setBottomNavigationVisible(true)
        val uiHelper = activity?.toMainActivity()?.uiHelper
        uiHelper?.setToolbarTitle(resources.getString(R.string.tickets_title))
    }

    private fun setupFooter() {
        Timber.i("Tesla enabled=${accountSession.isTeslaEnabled()}")
        with(binding.ticketListFooterView.leftButton) {
            // Example: a non-game event with only selling enabled hides the button. If the first
            // flag is enabled, the button shows whatever the event type.
            visibility = if (accountSession.isTeslaEnabled() || (accountSession.isSellTicketsEnabled() && !isNonGameEvent)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        binding.ticketListFooterView.setSecondaryAction(object : ButtonModel {
            override fun onClick() {
                when {
                    // The first flag takes priority. The selling branch runs only when that flag
                    // is off, and the button's visibility rule keeps it from running for non-game
                    // events.
                    accountSession.isTeslaEnabled() -> navigateTo(R.id.ticketSellFragment)
                    accountSession.isSellTicketsEnabled() -> {
                        // teamId must be a numeric string here for toInt to succeed. If no URL is
                        // configured for the team, the click does nothing.
                        val sellTicketUrl = ticketLinksConfig.findSellTicketsUrl(teamId.toInt())
                        sellTicketUrl?.let {
                            lifecycleScope.launch {
                                loadForwardStatus(it, venueId, false)
                            }
                        }
                    }
                }
            }
        })

        binding.ticketListFooterView.setPrimaryAction { onForwardTicketClicked() }
    }

    /**
     * Only acts inside MainActivity. The partner screen receives the venue, the provider, the team
     * and whether to return to the tickets tab.
     */
    private fun openVenueInfo() {
        if (activity is MainActivity) {
            val bundle = Bundle()
            bundle.putString("venueId", venueId)
            bundle.putString("providerId", providerId)
            bundle.putString("teamId", teamId)
            bundle.putString("trackingState", getString(R.string.tracking_state_map_your_tickets))
            bundle.putString("trackingData", clubCode)
            bundle.putBoolean("backToHome", false)
            bundle.putBoolean("backToTicketTab", isFromTicketsTab)
            findNavController().navigateIfDestinationExists(
                R.id.ticketMasterFragment,
                bundle
            )
        }
    }

    /**
     * The matchup title is empty when the fragment is detached or the state has no event. A
     * tracking event is still sent either way.
     */
    private fun trackTicketListView(state: TicketListViewState) {
        val context = context

        val game = if (context != null && state.event != null) {
            val away = state.awayTeamClubCode.orEmpty()
            val home = state.homeTeamClubCode.orEmpty()
            GameTitleFormatter.formatGameTitle(context, away, home, state.eventDateTime)
        } else {
            ""
        }
        val matchupKey = getString(R.string.track_data_key_ticket_matchup)
        trackingProvider.trackState(
            getString(R.string.track_state_ticket_list),
            hashMapOf(matchupKey to game)
        )
    }

    /**
     * Each render first restores the empty text and the button bar to their normal visibility.
     * This is needed because an earlier error render may have changed them.
     */
    internal fun renderViewState(state: TicketListViewState) {
        with(binding) {
            emptyText.visibility = View.GONE
            ticketListFooterView.buttonBar.visibility = View.VISIBLE
        }
        // footerLayout works as the loading indicator. Any state other than LOADING hides it and
        // stops the swipe-refresh spinner.
        if (state.loadingState == TicketListLoadingState.LOADING) {
            binding.footerLayout.visibility = View.VISIBLE
        } else {
            hideLoading()
        }

        if (!hasTrackedEvent && state.event != null) {
            hasTrackedEvent = true
            trackTicketListView(state)
        }

        // The binding receives every state, including empty ones, before the early return below.
        binding.setViewState(state)

        // An empty state shows the dialog and stops here, so the adapter, the forward flag and the
        // scroll position are left unchanged. Any non-empty state dismisses a dialog that is still
        // showing.
        if (isEmptyState(state)) {
            showNoTicketsDialog()
            return
        } else {
            noTicketsAlertDialog?.cancel()
        }

        if (state.loadingState == TicketListLoadingState.ERROR) {
            showNoTicketsState(state.ticketCount, state.forwardCompletedCount)
        }

        ticketTeamClubCode = state.ticketTeamClubCode

        // A null item list keeps the adapter's current items.
        state.items?.let { ticketListAdapter?.items = it }

        resetForwardState(state.venueId, state.providerId)

        selectedTicket?.let { ticket -> ticketListAdapter?.scrollToTicket(ticket) }
    }

    /**
     * Counts as empty only when there are no tickets or forwards and loading has settled into
     * DEFAULT. Arriving in forward mode suppresses the dialog.
     */
    private fun isEmptyState(state: TicketListViewState) =
        !state.hasTickets &&
                !state.hasForwards &&
                state.loadingState == TicketListLoadingState.DEFAULT &&
                !isForward

    private fun resetForwardState(venueId: String?, providerId: String?) {
        // Consume the forward flag once and trigger the footer's forward action
        if (venueId != null && providerId != null && isForward) {
            // Writing "false" into the arguments means a recreated view reads isForward as false
            // in onCreateView and does not start the forward action again.
            arguments?.putString("forward", "false")
            binding.ticketListFooterView.primaryAction?.onAction()
        }
    }

    /**
     * Swipe refresh is wired only inside MainActivity. Elsewhere the layout keeps its defaults and
     * has no listener.
     */
    private fun setupSwipeRefresh() {
        val wrapper = activity as? MainActivity
        if (wrapper != null) {
            binding.refreshLayout.setColorSchemeColors(
                ContextCompat.getColor(wrapper.baseContext, R.color.button_background)
            )
            binding.refreshLayout.setOnRefreshListener {
                // The flag marks a user-started refresh. Only showNoTicketsState clears it.
                isRefreshing = true
                refreshTickets()
            }
            binding.executePendingBindings()
        }
    }

    private fun hideLoading() {
        binding.footerLayout.visibility = View.GONE
        binding.refreshLayout.isRefreshing = false
        binding.executePendingBindings()
    }

    private fun setupRecyclerView() {
        // Matchup taps are routed by forward status, while taps on the ticket body always open
        // details.
        ticketListAdapter = TicketListAdapter().apply {
            matchupState = MatchupClickListener { onTicketItemClicked(it) }
            ticketState = (object : TicketData {
                override fun onTicketClicked(box: CheckBox?, ticketListItemData: TicketListItemData) {
                    openTicketDetails(ticketListItemData)
                }

                override fun onTicketSelected(data: TicketListItemData?) {
                }
            })
        }
        val offerMargin = resources.getDimension(R.dimen.ordered_list_spacing)
        // The decoration holds a reference to the same adapter instance that the list displays.
        val decoration = OfferItemDecoration(
            context,
            ticketListAdapter,
            offerMargin
        )

        binding.recyclerView.apply {
            adapter = ticketListAdapter
            addItemDecoration(decoration)
        }
    }

    private fun onTicketItemClicked(ticket: TicketListItemData) {
        // ACCEPTED tickets get the recall dialog texts and PENDING tickets get the cancel-sent
        // texts, each with its own tracking action. Every other status opens details.
        when (ticket.displayStatus) {
            TicketDisplayStatus.ACCEPTED -> {
                startForwardFlow(
                    ticket = ticket,
                    cancelBtnText = R.string.cancel_forward_warning_button,
                    cancelMessageText = R.string.cancel_forwarded_ticket_message
                )
                trackingProvider.trackAction(
                    getString(R.string.track_action_forward_recall_click),
                    null
                )
            }
            TicketDisplayStatus.PENDING -> {
                startForwardFlow(
                    ticket = ticket,
                    cancelBtnText = R.string.cancel_sent_forward_warning_button,
                    cancelMessageText = R.string.cancel_forwarded_sent_ticket_message
                )
                trackingProvider.trackAction(
                    getString(R.string.track_action_forward_cancel_click),
                    null
                )
            }
            else -> openTicketDetails(ticket)
        }
    }

    private fun openTicketDetails(ticket: TicketListItemData) {
        // Without MainActivity, nothing happens and selectedTicket stays unchanged.
        val activity = (activity as? MainActivity) ?: return
        selectedTicket = ticket
        val bundle = Bundle()
        bundle.putString("teamId", teamId)
        bundle.putString("eventId", eventId)
        bundle.putString("ticketId", ticket.ticketId)
        activity.findNavController(R.id.nav_host_fragment).navigateIfDestinationExists(
            R.id.action_fragment_ticket_list_to_fragment_ticket_details,
            bundle
        )
    }

    private fun startForwardFlow(
        ticket: TicketListItemData,
        cancelBtnText: Int,
        cancelMessageText: Int
    ) {
        // The flow needs a context, a BallparkApplication and a forward ID. If any is missing, the
        // tap does nothing.
        val context = context ?: return
        val app = activity?.application as? BallparkApplication
        val id = ticket.forwardId
        if (app != null && id != null) {
            val forwardManager = TicketForwardController(
                this,
                context,
                true,
                id,
                checkinTimeStore,
                ticketsViewModel,
                forwardActionViewModel,
                ticketDataSource
            )
            forwardManager.setListener(object : ForwardStatusListener {
                override fun reportResult(
                    forwardId: String,
                    message: String?,
                    outcome: ForwardStatusListener.ForwardResult
                ) {
                    // A cancelled dialog keeps the current list and selection. Any other outcome
                    // clears the selection and reloads, so the list shows the new forward status.
                    if (outcome != ForwardStatusListener.ForwardResult.CANCELLED) {
                        selectedTicket = null
                        refreshTickets()
                    }
                }
            })
            forwardManager.showCancelDialog(
                id,
                ticket.ticketId,
                messageId = cancelMessageText,
                titleId = cancelBtnText
            )
        }
    }

    private fun onForwardTicketClicked() {
        trackingProvider.trackAction(getString(R.string.track_action_forward_ticket))
        navigateTo(R.id.ticketForwardFragment)
    }

    private fun updateFooter(viewState: TicketListFooterViewState) {
        binding.ticketListFooterView.setHeaderItem(viewState)
    }

    /**
     * Destinations reached this way receive only the team and the event. Outside MainActivity the
     * call is ignored.
     */
    private fun navigateTo(resId: Int) {
        (activity as? MainActivity)?.let {
            val bundle = Bundle()
            bundle.putString("teamId", teamId)
            bundle.putString("eventId", eventId)

            it.findNavController(R.id.nav_host_fragment).navigateIfDestinationExists(
                resId,
                bundle
            )
        }
    }

    /**
     * The dialog is built once and reused. Later empty renders show the same instance again, and
     * renderViewState cancels it when a non-empty state arrives.
     */
    private fun showNoTicketsDialog() {
        val dialog = noTicketsAlertDialog
        if (dialog != null) {
            dialog.show()
            Timber.e("TicketsError: TicketListFragment - Error retrieving tickets")
            return
        }

        context?.let {
            val builder = AlertDialog.Builder(it)
            with(builder) {
                setTitle(R.string.no_tickets_ok_message)
                setMessage(R.string.no_tickets_dialog_message)
                setCancelable(true)
                // The OK button is the dialog's only button. Dismissing it by back or by tapping
                // outside skips the request and the navigation below.
                setNegativeButton(R.string.button_ok) { dialog, _ -> onNoTicketsDialogOk(dialog) }
            }
            noTicketsAlertDialog = builder.create()
            noTicketsAlertDialog?.show()

            Timber.e("TicketsError: TicketListFragment - Error retrieving tickets")
        }
    }

    private fun onNoTicketsDialogOk(dialog: DialogInterface) {
        dialog.dismiss()

        // The request uses the stored check-in time, or the current time if none is stored.
        val request = BoxOfficeRequestModel(
            checkinTimeStore.checkinTimeOrNow,
            false
        )
        ticketsViewModel.submitBoxOfficeRequest(request)

        val main = activity?.toMainActivity()
        if (main != null) {
            // After the request is submitted, the user leaves this screen.
            main.findNavController(R.id.nav_host_fragment).popBackStack()
        }
    }

    private fun showErrorView() {
        // The retry action in the error message reloads the list through the same refresh path as
        // a swipe.
        ErrorMessages.show(
            context,
            binding.coordinatorLayout,
            getString(R.string.ticket_list_fetch_error_title),
            getString(R.string.ticket_list_fetch_error_description)
        ) { refreshTickets() }
    }

    /**
     * Reached only for ERROR states. It always shows the error view, and it replaces the footer
     * buttons with the empty text only when nothing at all is present.
     */
    private fun showNoTicketsState(ticketCount: Int, completedForwardsCount: Int) {
        hideLoading()
        showErrorView()

        if (isRefreshing) {
            isRefreshing = false
        }

        // Example: 0 tickets and 0 completed forwards hides the button bar, while 2 tickets with
        // an error only shows the error view.
        if (ticketCount < 1 && completedForwardsCount < 1) {
            binding.emptyText.visibility = View.VISIBLE
            binding.ticketListFooterView.buttonBar.visibility = View.GONE
            Timber.w("TicketsError: TicketListFragment - No tickets for this event")
        }
    }

    /**
     * The search runs to the end of the list, so the last matching ticket ID wins. If nothing
     * matches, the list scrolls to position 0.
     */
    private fun TicketListAdapter.scrollToTicket(ticket: TicketListItemData) {
        val list = items
        var position = 0
        for (index in list.indices) {
            val item = list[index]
            if (item is TicketListItemData && item.ticketId == ticket.ticketId) {
                position = index
            }
        }

        binding.recyclerView.layoutManager?.scrollToPosition(position)
        // Rebinds every row after the scroll, even when the item list is unchanged.
        notifyDataSetChanged()
    }

    /**
     * Unlike the first load, this passes true to the view model. It also records a view of the
     * venue.
     */
    private fun refreshTickets() {
        ticketListViewModel.refreshTicketList(teamId, eventId, true)
        ticketListViewModel.recordVenueView(venueId)
    }

    /**
     * Builds the web view headers first and then opens the URL in the activity's main navigation
     * host. This requires the fragment to be attached, because requireActivity throws otherwise.
     */
    internal suspend fun loadForwardStatus(url: String, action: String, newUserFlow: Boolean) {
        val headers = webViewNavigator.buildHeaders(
            1,
            action,
            false,
            url,
            newUserFlow
        )
        webViewNavigator.navigateToWebView(
            requireActivity().findNavController(R.id.nav_host_fragment),
            headers,
            "",
            url = url
        )
    }
}
