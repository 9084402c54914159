/*
 * Shows the user's ticket wallet as a list of matchups that is fed by the box-office LiveData from
 * TicketsViewModel, with pull-to-refresh, retry snackbars and an email-verification card. onCreate
 * records which deep-link keys the parent fragment's arguments carry. onCreateView builds the
 * adapter and its click handlers, subscribes to the email-verification and box-office streams, and
 * then acts on those recorded keys by accepting a ticket forward or opening a web view. Each
 * box-office emission re-renders the list, scrolls it, and re-attaches the loading observer that
 * turns swipe refresh on and off. The click handlers set showingAllTickets and selectedMatchup,
 * and these two fields decide where refreshList scrolls on the next render.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet

import wallet.matchup.adapter.WalletMatchupListAdapter
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import appinfo.AppInfoKey
import com.brivovex.mobile.android.ballpark.R
import com.brivovex.mobile.android.ballpark.persistence.entity.today.TicketForward
import com.brivovex.mobile.android.ballpark.retrofit.services.models.BoxOfficeRequestModel
import com.brivovex.mobile.android.ballpark.ui.today.LinkAccountListener
import com.brivovex.mobile.android.ballpark.ui.wallet.matchup.WalletMatchupData
import com.brivovex.mobile.android.ballpark.viewstate.EmailVerificationViewState
import com.onesignal.OneSignal
import app.databinding.WalletBinding
import app.util.TeamImageHelper
import app.util.WebViewNavigator
import ui.BackPressHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.wallet.ActionHandler
import app.wallet.OnViewClickListener
import app.wallet.WalletItemsModel
import logging.Logger
import app.loyalty.ui.LoyaltyProgramItem
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.prefs.CheckinTimeStore
import app.prefs.UserPreferences
import snackbar.SnackbarHelper
import app.ballpark.media.TeamRegistry
import app.ticketmaster.TicketMasterVenues
import app.tickets.ActionWalletDirections
import app.tickets.TicketLinksConfig
import tracking.EventTracker
import app.viewmodel.EmailVerificationViewModel
import app.viewmodel.LoyaltyViewModel
import app.viewmodel.TicketsViewModel
import app.history.viewstate.LoadState
import app.history.viewstate.WalletViewState
import java.util.HashMap
import java.util.Locale
import java.util.Objects

class WalletFragment : Fragment(), BackPressHandler {
    val userPreferences: UserPreferences by inject()
    private val viewModel: TicketsViewModel by inject()
    private val checkinTimeStore: CheckinTimeStore by inject()
    val teamImageHelper: TeamImageHelper by inject()
    val teamRegistry: TeamRegistry by inject()
    private val ticketMasterVenues: TicketMasterVenues by inject()
    private val ticketLinksConfig: TicketLinksConfig by inject()
    private val trackingProvider: EventTracker by inject()
    private val webViewNavigator: WebViewNavigator by inject()
    private val emailVerificationViewModel: EmailVerificationViewModel by viewModel()
    private val loyaltyViewModel: LoyaltyViewModel by sharedViewModel()
    /**
     * Last matchup picked through matchupClick or ticketClick. After each render, scrollToSelected
     * finds it by eventId to bring the list back to it.
     */
    private var selectedMatchup: WalletMatchupData? = null
    lateinit var binding: WalletBinding
    /**
     * Set on the first non-empty render, so trackImpressions reports venue impressions only once
     * for this fragment instance. A new view does not reset it.
     */
    private var hasTrackedImpressions = false
    private var adapter: WalletMatchupListAdapter? = null
    /**
     * hasTransferId and hasWebviewUrl are set by readParentArguments and read by
     * processParentArguments. Each is cleared once acted on: the forward observer clears
     * hasTransferId and fetchAndShowTickets clears hasWebviewUrl.
     */
    private var hasTransferId = false
    private var hasWebviewUrl = false
    /**
     * True at start and after viewAllClick, and false after a matchup or ticket click. refreshList
     * uses it to choose between scrolling to the top and scrolling to selectedMatchup.
     */
    private var showingAllTickets = true
    /**
     * Held so showAccountVerification can remove the previous status observer before it adds a new
     * one, which leaves one click-driven observer on the verification state.
     */
    private var emailStatusObserver: Observer<EmailVerificationViewState>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView, so the flags are already set when processParentArguments
        // checks them.
        readParentArguments()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.wallet_fragment, container, false)
        // loadPrimaryEmail returns at once when no loyalty program id is stored, so this coroutine
        // may do nothing.
        lifecycleScope.launch { loadPrimaryEmail() }
        // The adapter receives an ActionHandler for row clicks, plus two lambdas: one for a "view
        // tickets" URL and one for opening a forwarded matchup.
        adapter = WalletMatchupListAdapter(

            object : ActionHandler {
                override fun refreshClick(v: View) {
                    trackingProvider.trackAction(getString(R.string.track_action_tickets_refresh_click), null)
                    // Asks for a server-side refresh (refreshServer = true) and then shows the
                    // view model's temporary loading state, the same pair used by pull refresh.
                    loadBoxOffice()
                    viewModel.showTemporaryLoading()
                }

                // Takes one of three paths. A matchup with no tickets or forwards starts email or
                // account verification. A matchup at a venue enabled in ticketMasterVenues opens
                // ticket details. Any other matchup goes to the ticket scan screen.
                override fun matchupClick(view: View, selectedMatchup: WalletMatchupData) {
                    showingAllTickets = false
                    this@WalletFragment.selectedMatchup = selectedMatchup
                    // The safe call yields Boolean?, so the comparison with true is needed; a null
                    // value falls through to the venue check.
                    if (this@WalletFragment.selectedMatchup?.hasNoTicketsOrForwards == true) {
                        showAccountVerification(view, selectedMatchup)
                        trackingProvider.trackAction(getString(R.string.track_action_verify_wallet_cta_clicked), null)
                        // The row stays disabled until showEmailStatus re-enables it on a SUCCESS,
                        // ERROR, ERROR_ALREADY_VERIFIED or EMPTY state.
                        view.isEnabled = false
                    } else if (ticketMasterVenues.isVenueEnabled(selectedMatchup.venueId)) {
                        openTicketDetails(selectedMatchup)
                    } else {
                        val navController = Navigation.findNavController(
                            requireActivity(),
                            R.id.nav_host_fragment
                        )
                        navController.navigate(
                            ActionWalletDirections.createToTicketScanViewAction(
                                teamId = selectedMatchup.homeTeamId,
                                eventId = selectedMatchup.eventId
                            )
                        )
                    }
                }

                override fun viewAllClick(v: View) {
                    showingAllTickets = true
                    trackingProvider.trackAction(getString(R.string.track_action_view_all_tickets), null)
                    val navController = Navigation.findNavController(
                        requireActivity(),
                        R.id.nav_host_fragment
                    )
                    navController.navigate(R.id.action_wallet_to_tickets)
                }

                // Unlike matchupClick, this returns silently for matchups with no tickets or
                // forwards. Other matchups go to openMatchupTickets, which repeats the venue
                // check.
                override fun ticketClick(selectedMatchup: WalletMatchupData) {
                    showingAllTickets = false
                    this@WalletFragment.selectedMatchup = selectedMatchup
                    if (this@WalletFragment.selectedMatchup?.hasNoTicketsOrForwards == true) {
                        return
                    }
                    // Tracking label built from the title and the time. For example, eventTitle
                    // "X" and eventDateTime "Y" give "X on Y".
                    val ticketMatchup = "${selectedMatchup.eventTitle} on ${selectedMatchup.eventDateTime}"
                    trackingProvider.trackAction(
                        getString(R.string.track_action_ticket_card_click, ticketMatchup)
                    )
                    openMatchupTickets(selectedMatchup)
                }
            },
            teamRegistry,
            teamImageHelper,
            viewModel,
            viewLifecycleOwner,
            ticketLinksConfig,
            { url, walletMatchupData ->
                val matchupInfo =
                    "${walletMatchupData.eventTitle} on ${walletMatchupData.eventDateTime}"
                trackingProvider.trackAction(getString(R.string.track_action_view_tickets_click, matchupInfo))
                // launchWhenStarted holds the suspend call until the lifecycle is at least STARTED
                // and suspends it while stopped, so the web-view navigation does not run in the
                // background.
                lifecycleScope.launchWhenStarted {
                    fetchAndShowTickets(url, walletMatchupData.venueId, false)
                }
            },
            { forwardMatchupData ->
                trackingProvider.trackAction(getString(R.string.track_action_open_tickets_click))
                // The forward callback can get null. In that case the click is still tracked, but
                // nothing opens.
                forwardMatchupData?.let {
                    openMatchupTickets(it)
                }
            }
        )

        binding.ticketsRecycler.adapter = adapter
        // refreshList and scrollToSelected depend on this layout manager. They read it through
        // Objects.requireNonNull, which throws if it is missing.
        binding.ticketsRecycler.layoutManager = LinearLayoutManager(activity)

        val divider =
            DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        val drawableCompat = ContextCompat.getDrawable(
            requireActivity(),
            R.drawable.divider
        )
        // If the divider drawable cannot be loaded, DividerItemDecoration keeps its default
        // drawable.
        if (drawableCompat != null) {
            divider.setDrawable(drawableCompat)
        }

        binding.ticketsRecycler.addItemDecoration(divider)

        // Lets LiveData expressions in the layout update with the view lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setWalletPayload(viewModel)
        // Listener for the empty-state card. Refresh reloads from the server, and verify opens the
        // same account deep-link URI used by showAccountVerification and the link-account card.
        binding.setTicketGroup(object : OnViewClickListener {
            override fun refreshClick(v: View) {
                trackingProvider.trackAction(getString(R.string.track_action_no_tickets_refresh_click), null)
                loadBoxOffice()
                viewModel.showTemporaryLoading()
            }

            override fun verifyClick(v: View) {
                trackingProvider.trackAction(getString(R.string.track_action_no_tickets_verify_click), null)
                val navController = Navigation.findNavController(
                    requireActivity(),
                    R.id.nav_host_fragment
                )
                val accountUri = "ballpark://mlb-account".toUri()
                navController.navigate(accountUri)
            }
        })

        // The first load asks with refreshServer = false. Only user-started reloads through
        // loadBoxOffice set it to true.
        val boxOfficeRequestModel = BoxOfficeRequestModel(
            startDate = checkinTimeStore.checkinTimeOrNow, refreshServer = false
        )

        viewModel.summariesPending = true

        // Each verification state updates snackbar visibility through updatePrimaryVerified.
        // fetchEmailList below triggers the emissions.
        emailVerificationViewModel.getEmailVerificationState().observe(
            viewLifecycleOwner,
            object : Observer<EmailVerificationViewState> {
                override fun onChanged(state: EmailVerificationViewState) {
                    updatePrimaryVerified(state)
                }
            })
        emailVerificationViewModel.fetchEmailList()

        // Every emission re-renders the whole screen and then attaches the loading observer
        // through observeTimer.
        viewModel.fetchBoxOffice(boxOfficeRequestModel)
            .observe(viewLifecycleOwner, object : Observer<WalletViewState> {
                override fun onChanged(viewState: WalletViewState) {
                    Logger.log("Updating wallet view state [$viewState]")
                    renderViewState(viewState)
                    observeTimer()
                }
            })

        // Runs after the observers are registered, so the forward-accept observer and the web-view
        // launch are tied to the current view lifecycle.
        processParentArguments()
        setupSwipeRefresh()
        setupLinkAccountCard()

        // Tags the push-notification user with the wallet view key.
        OneSignal.sendTag(getString(R.string.one_signal_wallet), AppInfoKey.WALLET.view)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, not only on first display, so returning from a detail screen
        // counts again.
        trackingProvider.trackState(getString(R.string.track_state_tickets_wallet), null)
    }

    /**
     * Reads the parent's arguments again, because readParentArguments kept only flags. A
     * transferId starts a forward accept. A webviewUrl opens only when venueId is present too, and
     * hasMobileTicket is true in that case.
     */
    fun processParentArguments() {
        if (parentFragment != null) {
            val arguments = requireParentFragment().arguments
            if (hasTransferId && arguments != null) {
                val transferId = arguments.getString("transferId")
                if (transferId != null) {
                    acceptTicketForward(transferId)
                }
            }

            if (hasWebviewUrl && arguments != null) {
                val url = arguments.getString("webviewUrl")
                val venueId = arguments.getString("venueId")
                if (url != null && venueId != null) {
                    lifecycleScope.launchWhenStarted {
                        fetchAndShowTickets(url, venueId, true)
                    }
                }
            }
        }
    }

    /**
     * While loading is true, swipe refresh is disabled and its spinner is cleared. When loading
     * becomes false, swipe refresh is enabled again.
     */
    fun observeTimer() {
        viewModel.loading.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(timerRunning: Boolean) {
                if (timerRunning) {
                    setRefreshEnabled(false)
                } else {
                    setRefreshEnabled(true)
                }
            }
        })
    }

    /**
     * With a primary account, this swaps in a fresh status observer and resends the verification
     * email on Dispatchers.IO. Without a primary account, it goes to the account deep link through
     * the clicked view's NavController.
     */
    fun showAccountVerification(view: View, it: WalletMatchupData) {
        val primary = it.accounts?.firstOrNull { a -> a.isPrimary }
        if (primary != null) {
            val verificationState = emailVerificationViewModel.getEmailVerificationState()
            emailStatusObserver?.let { verificationState.removeObserver(it) }
            // LiveData hands its current value to a new observer. Capturing that value here lets
            // the identity check skip the replay, so only states emitted after the resend show a
            // status.
            val previousState = verificationState.value
            val statusObserver = object : Observer<EmailVerificationViewState> {
                override fun onChanged(emailVerificationState: EmailVerificationViewState) {
                    // Uses reference inequality, not equals, so a new state object with the same
                    // content as the old one still counts as new.
                    if (emailVerificationState !== previousState) {
                        showEmailStatus(view, emailVerificationState)
                    }
                }
            }
            emailStatusObserver = statusObserver
            verificationState.observe(viewLifecycleOwner, statusObserver)
            emailVerificationViewModel.resendEmail(
                email = primary.email,
                null,
                Dispatchers.IO
            )
        } else {
            val navController = Navigation.findNavController(view)
            val accountUri = "ballpark://mlb-account".toUri()
            navController.navigate(accountUri)
        }
    }

    /**
     * Looks up the club code from the home team id and navigates to the ticket detail action with
     * the provider, team and venue ids and a count title.
     */
    fun openTicketDetails(it: WalletMatchupData) {
        val navController = Navigation.findNavController(
            requireActivity(),
            R.id.nav_host_fragment
        )
        val clubCode = teamRegistry.getTeamById(it.homeTeamId).getClubCode()
        navController.navigate(
            ActionWalletDirections.createToTicketMasterAction(
                it.providerId,
                it.homeTeamId,
                it.venueId,
                getString(R.string.ticket_count_title),
                clubCode,
                false,
                false
            )
        )
    }

    /**
     * Clears hasWebviewUrl first so a later processParentArguments does not reopen the deep-linked
     * URL. It then builds headers from the venue, the URL and the mobile-ticket flag and opens the
     * web view on the main NavController.
     */
    suspend fun fetchAndShowTickets(
        url: String,
        venueId: String,
        hasMobileTicket: Boolean
    ) {
        hasWebviewUrl = false
        val headers =
            webViewNavigator.buildHeaders(1, venueId, false, url, hasMobileTicket)
        val navController = Navigation
            .findNavController(requireActivity(), R.id.nav_host_fragment)
        webViewNavigator.navigateToWebView(navController, headers, "", url = url)
    }

    /**
     * Returns a WalletItemsModel whose click handler opens the global web nav graph for a loyalty
     * program. The header map goes in as a Serializable HashMap, and a null oktaHeader is stored
     * as a null value under that key.
     */
    fun createLoyaltyListener(oktaHeader: String?): WalletItemsModel {
        return WalletItemsModel { loyaltyProgramItemData: LoyaltyProgramItem ->
            val trackingString = getString(
                R.string.mlb_loyalty,
                loyaltyProgramItemData.clubCode.uppercase(Locale.getDefault())
            )
            val bundle = Bundle()
            val headers = HashMap<String, String?>()
            headers["X-MLBAM-OKTA"] = oktaHeader
            bundle.putSerializable("ballpark_header_data_key", headers)
            bundle.putString(
                "ballpark_webview_title_key",
                loyaltyProgramItemData.programName
            )
            bundle.putString(
                "ballpark_webview_url_key",
                loyaltyProgramItemData.primaryMenuLink
            )
            bundle.putString("ballpark_webview_track_state_key", trackingString)
            val navController = Navigation.findNavController(
                requireActivity(),
                R.id.nav_host_fragment
            )
            navController.navigate(R.id.action_global_web_nav_graph, bundle)
        }
    }

    /**
     * Each emission from the accept call clears hasTransferId and shows an error or success
     * dialog, but only when a context is attached. Only success schedules a delayed list refresh.
     */
    fun acceptTicketForward(fwdId: String) {
        viewModel.acceptTicketForward(fwdId)
            .observe(viewLifecycleOwner, object : Observer<TicketForward> {
                override fun onChanged(ticketForwardResponse: TicketForward) {
                    hasTransferId = false
                    if (ticketForwardResponse.hasError) {
                        Logger.log("ticket forward accept failed. FwdId:%s", fwdId)
                        if (context != null) {
                            val builder = AlertDialog.Builder(context!!)
                            builder.setMessage(R.string.ticket_forward_accept_error_message)
                                .setTitle(R.string.error_title)
                                .setCancelable(true)
                                .setNegativeButton(
                                    R.string.ok
                                ) { dialog, _ -> dialog.cancel() }
                            val alert = builder.create()
                            alert.show()
                        }
                    } else {
                        Logger.log("ticket forward accept succeeded. FwdId:%s", fwdId)
                        if (context != null) {
                            val builder = AlertDialog.Builder(context!!)
                            builder.setMessage(
                                getString(
                                    R.string.ticket_forward_accept_success_message,
                                    ticketForwardResponse.senderEmail
                                )
                            )
                                .setTitle(R.string.ticket_forward_accept_success_title)
                                .setCancelable(true)
                                .setNegativeButton(
                                    R.string.ok
                                ) { dialog, _ -> dialog.cancel() }
                            val alert = builder.create()
                            alert.show()
                        }
                        // The delayed refresh lets the wallet reload after the accepted forward,
                        // without a server refresh.
                        scheduleRefresh()
                    }
                }
            })
    }

    /**
     * Enabled venues go to openTicketDetails. Other matchups pass their ids, the header text, and
     * the tickets-tab and non-game flags in a Bundle to the other ticket-details destination.
     */
    fun openMatchupTickets(selectedMatchup: WalletMatchupData) {
        if (ticketMasterVenues.isVenueEnabled(selectedMatchup.venueId)) {
            openTicketDetails(selectedMatchup)
        } else {
            val bundle = Bundle()
            bundle.putString("teamId", selectedMatchup.homeTeamId)
            bundle.putString("eventId", selectedMatchup.eventId)
            bundle.putString("venueId", selectedMatchup.venueId)
            bundle.putString("providerId", selectedMatchup.providerId)
            bundle.putString("numTickets", selectedMatchup.headerString(context))
            bundle.putBoolean("isFromTicketsTab", true)
            bundle.putBoolean("isNonGameEvent", selectedMatchup.nonGameEvent)
            val navController = Navigation.findNavController(
                requireActivity(),
                R.id.nav_host_fragment
            )
            navController.navigate(
                R.id.action_wallet_to_non_ticketmaster_ticket_details,
                bundle
            )
        }
    }

    /**
     * The refresh buttons, pull refresh and the snackbar retry all use this. It is the only place
     * besides scheduleRefresh that resubmits a request, and it forces a server refresh.
     */
    private fun loadBoxOffice() {
        val boxOfficeRequestModel = BoxOfficeRequestModel(
            startDate = checkinTimeStore.checkinTimeOrNow, refreshServer = true
        )
        viewModel.submitBoxOfficeRequest(boxOfficeRequestModel)
    }

    /**
     * Binds the summary first. The no-network message takes precedence over the response-error
     * message, so at most one snackbar shows. Venue impressions are sent once, but CTA impressions
     * are sent again on every render for each flagged matchup. The list is set before refreshList
     * scrolls.
     */
    fun renderViewState(viewState: WalletViewState) {
        binding.setWalletSummary(viewState)
        if (viewState.shouldDisplayNoNetworkError) {
            val title = getString(R.string.network_unavailable)
            showSnackbar(title)
        } else if (viewState.shouldDisplayNetworkResponseError) {
            val title = getString(R.string.retry_message)
            showSnackbar(title)
        }
        trackImpressions(viewState.walletMatchups)
        adapter?.setMatchupDataList(viewState.walletMatchups)
        for (it in viewState.walletMatchups) {
            if (it.shouldTrackCTAImpression) {
                val cta = getString(R.string.track_action_verify_wallet_cta_impression)
                trackingProvider.trackAction(cta, null)
            }
        }
        refreshList()
    }

    /**
     * Scrolls to one past the index of the matchup whose eventId matches selectedMatchup. For
     * example, a match at index 2 scrolls to position 3, and no match, or no selection, scrolls to
     * 0. An empty or null list leaves the list untouched.
     */
    private fun scrollToSelected() {
        adapter?.let {
            val walletMatchupDataList = it.matchupData
            if (walletMatchupDataList?.isNotEmpty() == true) {
                var selectedIndex = 0
                for (i in walletMatchupDataList.indices) {
                    val matchupData = walletMatchupDataList[i]
                    if (matchupData.eventId == selectedMatchup?.eventId) {
                        selectedIndex = i + 1
                        break
                    }
                }
                val layoutManager = Objects.requireNonNull(binding.ticketsRecycler.layoutManager)
                layoutManager?.scrollToPosition(selectedIndex)
                it.notifyDataSetChanged()
            }
        }
    }

    /**
     * ProgramsResponseObserver receives this fragment and the user id from loyaltyViewModel. It
     * observes the programs only while the view lifecycle is active.
     */
    private suspend fun loadPrimaryEmail() {
        val loyaltyProgramId = userPreferences.getLoyaltyProgramId()
        if (loyaltyProgramId == null) {
            return
        }
        val userId = loyaltyViewModel.getUserId()
        loyaltyViewModel.getLoyaltyPrograms()
            .observe(viewLifecycleOwner, ProgramsResponseObserver(this, userId))
    }

    /**
     * Goes up one destination first, then navigates by action id, so the action is resolved from
     * the destination reached after navigateUp.
     */
    override fun onBackPressed() {
        val navController = Navigation.findNavController(
            requireActivity(),
            R.id.nav_host_fragment
        )
        navController.navigateUp()
        navController.navigate(R.id.action_confirm_ticket_to_tickets)
    }

    /**
     * Colors the spinner with colorPrimaryDark, passing no theme.
     */
    private fun setupSwipeRefresh() {
        binding.swipeRefresh.setColorSchemeColors(
            resources.getColor(
                R.color.colorPrimaryDark,
                null
            )
        )
        binding.swipeRefresh.setOnRefreshListener { onPullRefresh() }
    }

    /**
     * Does the same as the refresh buttons, but reports its own tracking key.
     */
    private fun onPullRefresh() {
        trackingProvider.trackAction(getString(R.string.track_action_pull_refresh), null)
        loadBoxOffice()
        viewModel.showTemporaryLoading()
    }

    /**
     * Runs once, on the first non-empty list. It reports one impression for each matchup whose
     * venue is enabled, formatting the club code of the team found by stadium id into the tracking
     * string.
     */
    private fun trackImpressions(walletMatchups: List<WalletMatchupData>?) {
        if (!walletMatchups.isNullOrEmpty() && !hasTrackedImpressions) {
            hasTrackedImpressions = true
            for (matchup in walletMatchups) {
                if (ticketMasterVenues.isVenueEnabled(matchup.venueId)) {
                    val team = teamRegistry.getTeamByStadiumId(matchup.venueId)
                    val trackingString = String.format(
                        getString(R.string.track_action_ticketmaster_wallet_impression),
                        team.getClubCode()
                    )
                    trackingProvider.trackAction(
                        trackingString, null
                    )
                }
            }
        }
    }

    /**
     * SUCCESS shows the address on the toolbar card and tracks the sent email. ERROR opens a
     * resend dialog. ERROR_ALREADY_VERIFIED and EMPTY only re-enable the row. Any other state
     * leaves the row disabled.
     */
    private fun showEmailStatus(
        view: View,
        emailVerificationState: EmailVerificationViewState
    ) {
        val trackingAction: String
        // trackingAction is assigned and used only in the SUCCESS branch.
        when (emailVerificationState.loadingState) {
            LoadState.SUCCESS -> {
                view.isEnabled = true
                showEmail(emailVerificationState.currentEmailAddress)
                trackingAction = getString(R.string.track_action_verify_wallet_cta_email_sent)
                trackingProvider.trackAction(trackingAction, null)
            }
            LoadState.ERROR -> {
                view.isEnabled = true
                showErrorDialog(emailVerificationState.currentEmailAddress)
            }
            LoadState.ERROR_ALREADY_VERIFIED, LoadState.EMPTY -> {
                view.isEnabled = true
            }
            else -> {
            }
        }
    }

    private fun updatePrimaryVerified(emailVerificationState: EmailVerificationViewState) {
        // Snackbar visibility in the view model follows isPrimaryVerified from each verification
        // state.
        viewModel.setSnackbarVisible(emailVerificationState.isPrimaryVerified)
    }

    /**
     * Close hides the card only for this view instance. Link opens the account deep link through
     * the NavController that owns binding.root.
     */
    private fun setupLinkAccountCard() {
        binding.toolbarView.setListener(object : LinkAccountListener {
            override fun onCloseClick() {
                binding.toolbarView.root.visibility = View.GONE
            }

            override fun onLinkAccountClick() {
                val trackingString = getString(R.string.track_action_verify_wallet_cta_account)
                trackingProvider.trackAction(trackingString, null)
                val navController = Navigation.findNavController(binding.root)
                val accountUri = "ballpark://mlb-account".toUri()
                navController.navigate(accountUri)
            }
        })
    }

    /**
     * Checks only whether the keys are present. The values are read later in
     * processParentArguments.
     */
    fun readParentArguments() {
        if (parentFragment != null) {
            val arguments = requireParentFragment().arguments
            if (arguments?.containsKey("transferId") == true) {
                hasTransferId = true
            }

            if (arguments?.containsKey("webviewUrl") == true) {
                hasWebviewUrl = true
            }
        }
    }

    /**
     * In the all-tickets mode it jumps to the top and redraws. Otherwise it returns to the
     * selected matchup.
     */
    private fun refreshList() {
        if (showingAllTickets) {
            val layoutManager = Objects.requireNonNull(binding.ticketsRecycler.layoutManager)
            if (layoutManager != null) {
                layoutManager.scrollToPosition(0)
                adapter?.notifyDataSetChanged()
            }
        } else {
            scrollToSelected()
        }
    }

    /**
     * The positive button resends to the same address. Its result comes back through the status
     * observer registered in showAccountVerification, which can open this dialog again on another
     * ERROR.
     */
    private fun showErrorDialog(emailAddress: String) {
        if (context != null) {
            val builder = AlertDialog.Builder(context!!)
            builder.setTitle(getString(R.string.email_auth_error_dialog_title))
            builder.setMessage(getString(R.string.email_auth_error_dialog_msg, emailAddress))
            builder.setPositiveButton(getString(R.string.accept_terms_good_time)) { _, _ ->
                emailVerificationViewModel.resendEmail(
                    email = emailAddress,
                    null,
                    Dispatchers.IO
                )
            }
            builder.setNegativeButton("Close", null)
            builder.show()
        }
    }

    /**
     * Reuses the link-account card to show the address the email was sent to, making the card
     * visible even if it was closed before.
     */
    fun showEmail(emailString: String) {
        binding.toolbarView.messageText.text = emailString
        binding.toolbarView.root.visibility = View.VISIBLE
    }

    /**
     * The retry action calls loadBoxOffice, so a retry forces a server refresh.
     */
    private fun showSnackbar(title: String) {
        SnackbarHelper.show(
            context,
            binding.coordinatorLayout,
            title,
            getString(R.string.retry)
        ) { loadBoxOffice() }
    }

    /**
     * Disabling also stops any running spinner. Enabling does not start one.
     */
    fun setRefreshEnabled(enabled: Boolean) {
        binding.swipeRefresh.isEnabled = enabled
        if (!enabled) {
            binding.swipeRefresh.isRefreshing = false
        }
    }

    fun scheduleRefresh() {
        // A Handler made without arguments uses the current thread's Looper; here that is the main
        // thread, because the caller is a LiveData observer.
        val handler = Handler()
        val duration = 5000L
        handler.postDelayed({
            // After 5000 ms it submits a non-server refresh, but only if the fragment is still
            // visible. Otherwise the refresh is dropped.
            if (isVisible) {
                val boxOfficeRequestModel = BoxOfficeRequestModel(
                    startDate = checkinTimeStore.checkinTimeOrNow, refreshServer = false
                )
                viewModel.submitBoxOfficeRequest(boxOfficeRequestModel)
            }
        }, duration)
    }

}
