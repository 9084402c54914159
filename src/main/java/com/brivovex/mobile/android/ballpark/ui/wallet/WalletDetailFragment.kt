/*
 * Shows the user's ticket wallet as a date-sectioned list of games and sends each tap on a game to
 * the right next screen. Wallet view states from walletViewModel arrive in renderWalletState,
 * which turns the ticket summaries into GameListItem rows through buildGameItems. It then
 * refreshes the adapter, scrolls back to the last selected game and sends tracking events. Game,
 * team and buy-ticket taps arrive through the ItemListener callbacks and end in selectGameItem,
 * which picks email verification, the partner-venue guest ticket screen, selling, or the wallet
 * ticket list. onCreateView must run first, because it creates the binding, the adapter and the
 * shared alert dialog that every later callback uses.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet

import app.activity.toMainActivity
import app.analytics.GameTitleFormatter
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import com.brivovex.mobile.android.ballpark.R
import com.brivovex.mobile.android.ballpark.persistence.entity.buytickets.PromotionList
import com.brivovex.mobile.android.ballpark.persistence.entity.wallet.TicketSummary
import com.brivovex.mobile.android.ballpark.retrofit.services.models.BoxOfficeRequestModel
import com.brivovex.mobile.android.ballpark.ui.today.LinkAccountListener
import com.brivovex.mobile.android.ballpark.viewstate.EmailVerificationViewState
import app.databinding.RefreshableListBinding2
import decoration.CenteredHeaderDecoration
import app.history.viewstate.LoadState
import app.history.viewstate.WalletDetailViewState
import app.list.DateSectionAdapter
import app.list.GameListItem
import app.list.ItemListener
import app.ballpark.media.TeamRegistry
import org.joda.time.DateTime
import org.koin.android.ext.android.inject
import app.prefs.CheckinTimeStore
import app.config.remote.AccountSession
import snackbar.SnackbarHelper
import app.ticketmaster.TicketMasterVenues
import app.tickets.TicketLinksConfig
import tracking.EventTracker
import app.util.DateFormatter
import app.util.TeamImageHelper
import app.util.WebViewNavigator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WalletDetailFragment : BaseWalletDetailFragment(), ItemListener {
    private lateinit var binding: RefreshableListBinding2
    private lateinit var gameListAdapter: DateSectionAdapter
    /**
     * The last tapped row, kept across state updates; scrollToSelectedItem finds it again by
     * comparing venueAddress.
     */
    private var selectedGameItem: GameListItem? = null
    /**
     * Guards startEmailVerification against double sends, and decides whether a SUCCESS state is
     * tracked as an email sent.
     */
    private var emailRequestPending = false
    /**
     * The observer registered by the latest verification click, kept so that the next click can
     * remove it before adding its own.
     */
    private var emailStatusObserver: Observer<EmailVerificationViewState>? = null
    /**
     * Built once in createAlertDialog and reused; showErrorDialog only swaps its message and
     * resend button, so if no context existed at creation, no error dialog ever appears.
     */
    private var alertDialog: AlertDialog? = null
    /**
     * Makes trackTeamImpressions fire only once per fragment instance, even though
     * renderWalletState runs for every new state.
     */
    private var impressionsTracked = false
    private val gameListHelper: TeamImageHelper by inject()
    private val dateFormatter: DateFormatter by inject()
    private val checkinTimeStore: CheckinTimeStore by inject()
    private val teamRepository: TeamRegistry by inject()
    private val trackingProvider: EventTracker by inject()
    private val accountSession: AccountSession by inject()
    private val ticketLinksConfig: TicketLinksConfig by inject()
    private val webViewNavigator: WebViewNavigator by inject()
    private val ticketMasterVenues: TicketMasterVenues by inject()

    /**
     * Left empty, so this tap leads nowhere from this screen.
     */
    override fun onGameItemAction(gameListItemData: GameListItem) {
    }

    /**
     * The only caller that passes goSellTicket = true, so a game tap on a non-partner game with a
     * venueAddress opens the sell flow, while team and buy-ticket taps open the wallet ticket list
     * instead.
     */
    override fun onGameClicked(gameListItemData: GameListItem) {
        selectGameItem(gameListItemData, true)
    }

    /**
     * The toolbar include doubles as a banner: close hides it, and the link-account button tracks
     * the CTA and then navigates by deep link to the account screen.
     */
    private fun setupLinkAccountListener() {
        binding.toolbarInclude.setListener(object : LinkAccountListener {
            override fun onCloseClick() {
                binding.toolbarInclude.root.visibility = View.GONE
            }

            override fun onLinkAccountClick() {
                trackingProvider.trackAction(getString(R.string.track_action_ticket_list_cta_account), null)
                Navigation.findNavController(binding.root).navigate(Uri.parse("app://account.example"))
            }
        })
    }

    /**
     * The resend button sends again on the IO dispatcher; its SUCCESS still reaches the last
     * click's observer while that observer is attached, but it is not tracked as email sent,
     * because emailRequestPending is already false by then.
     */
    private fun showErrorDialog(accountEmail: String) {
        alertDialog?.let {
            it.setMessage(getString(R.string.your_email_musnt_be_verified, accountEmail))
            it.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.resend)) { _, _ ->
                detailViewModel.resendEmail(accountEmail, null, Dispatchers.IO)
            }
            it.show()
        }
    }

    /**
     * Reuses the toolbar banner to show the address the verification email went to.
     */
    private fun showEmailSentMessage(accountEmail: String) {
        binding.toolbarInclude.messageText.text = accountEmail
        binding.toolbarInclude.root.visibility = View.VISIBLE
    }

    /**
     * Retry resubmits the box-office request with the same arguments as pull-to-refresh; the
     * resulting state comes back through the observer set up in onCreateView.
     */
    private fun showRetrySnackbar(message: String) {
        SnackbarHelper.show(context, binding.coordinator, message, getString(R.string.retry)) {
            walletViewModel.submitBoxOfficeRequest(BoxOfficeRequestModel(checkinTimeStore.checkinTimeOrNow, true))
        }
    }

    /**
     * Looks up both teams for each summary to get icon resource ids and light SVG logos, and
     * builds the title from club codes and local time. Summaries handled while the fragment has no
     * context add nothing, so the result can be shorter than the input, or empty. Before
     * returning, it also runs impression tracking and pushes the list into the binding.
     */
    private fun buildGameItems(summaries: List<TicketSummary>): List<GameListItem> {
        val gameItems = ArrayList<GameListItem>()

        summaries.forEach { ticket ->
            val event = ticket.event
            val awayTeam = teamRepository.getTeamById(event.awayTeamId)
            val awayTeamIconId = gameListHelper.getTeamIconResId(awayTeam)
            val awayTeamSvgLogo = gameListHelper.getSvgLightLogo(awayTeam)

            val homeTeam = teamRepository.getTeamById(event.homeTeamId)
            val homeTeamIconId = gameListHelper.getTeamIconResId(homeTeam)
            val homeTeamSvgLogo = gameListHelper.getSvgLightLogo(homeTeam)

            val isNGE: Boolean = event.nonGame
            val localTime = event.displaySummary.time
            val gameNumber = event.ifNecessaryDesc
            // Regular games get an empty name here; only non-game events carry the event name.
            val nonGameName = if (isNGE) event.name else ""
            val venueName = event.displaySummary.venue
            val localDateTime = DateTime(event.timeLocal)

            // items are only built while the fragment is attached to a context
            context?.let { ctx ->
                val gameTitle = GameTitleFormatter.formatGameTitle(ctx, awayTeam.getClubCode(),
                        homeTeam.getClubCode(), localDateTime)

                gameItems.add(GameListItem(
                        event.dateTime,
                        DateFormatter.toDayName(event.displaySummary.date),
                        DateFormatter.toDayOfMonth(event.displaySummary.date),
                        dateFormatter.formatMonthShort(localDateTime),
                        dateFormatter.formatMonthYear(localDateTime),
                        venueName,
                        event.awayTeamName,
                        event.homeTeamName,
                        localTime,
                        gameNumber,
                        nonGameName,
                        awayTeamIconId,
                        homeTeamIconId,
                        awayTeamSvgLogo,
                        homeTeamSvgLogo,
                        null,
                        event.homeTeamId,
                        isNGE,
                        resources.getQuantityString(R.plurals.ticket_count_string, ticket.ticketCount, ticket.ticketCount),
                        ticket.ticketCount,
                        ticket.forwardCompletedCount,
                        event.gamePk,
                        false,
                        null,
                        gameTitle,
                        event.venueId,
                        event.providerID,
                        PromotionList(),
                        ticket.accounts))
            }
        }

        // Runs on every build, so the CTA impression is sent once per render that has at least one
        // zero-ticket row.
        trackImpressions(gameItems)
        binding.items = gameItems
        binding.executePendingBindings()
        return gameItems
    }

    /**
     * goSellTicket defaults to false, so only onGameClicked can reach startSellTickets.
     */
    private fun selectGameItem(gameItem: GameListItem, goSellTicket: Boolean = false) {
        selectedGameItem = gameItem

        val ticketCount = gameItem.ticketCount
        val completedForwardCount = gameItem.completedForwardCount

        // Both counts null or zero means no tickets and no completed forwards. That case starts
        // email verification. Otherwise an enabled (partner) venue leads to the guest ticket
        // screen, and a non-null venueAddress (the game id) to sell or wallet tickets. If none of
        // these match, the tap does nothing.
        if ((ticketCount == null || ticketCount == 0) && (completedForwardCount == null || completedForwardCount == 0)) {
            // nothing to show yet: ask the primary account to verify its email
            trackingProvider.trackAction(getString(R.string.track_action_ticket_list_cta_clicked), null)
            startEmailVerification(gameItem)
        } else if (ticketMasterVenues.isVenueEnabled(gameItem.homeTeamAbbr ?: "")) {
            openGameTickets(gameItem)
        } else if (gameItem.venueAddress != null) {
            if (goSellTicket) {
                startSellTickets(gameItem)
            } else {
                openWalletTicket(gameItem)
            }
        }
    }

    /**
     * Tracked as opening all tickets, then routed without the sell flag, so a non-partner game
     * opens the wallet ticket list.
     */
    override fun onBuyTicketsClicked(gameListItemData: GameListItem) {
        trackingProvider.trackAction(getString(R.string.track_action_wallet_view_all_open_tickets))
        selectGameItem(gameListItemData)
    }

    private fun startEmailVerification(gameItem: GameListItem) {
        // This flag blocks a second send while one is still in flight. A SUCCESS, ERROR or
        // ERROR_ALREADY_VERIFIED state clears it, as does going to the account screen.
        if (emailRequestPending) {
            return
        }

        emailRequestPending = true
        // Takes the first account flagged primary; a null accounts list or no primary account
        // clears the flag and opens the account screen instead.
        val primaryEmail = gameItem.accounts?.firstOrNull { it.isPrimary }
        if (primaryEmail != null) {
            // The observer is attached before the send so the state that the send produces is
            // received here; the state from before the send, and the earlier click's observer, are not.
            val verificationState = detailViewModel.getEmailVerificationState()
            // Removing the earlier click's observer keeps one state change from being handled
            // twice.
            emailStatusObserver?.let { verificationState.removeObserver(it) }
            val previousState = verificationState.value
            val statusObserver = Observer<EmailVerificationViewState> { state ->
                if (state === previousState) return@Observer
                when (state.loadingState) {
                    LoadState.SUCCESS -> {
                        // Only counted while a send from this screen is pending, so a later
                        // SUCCESS, for example from the dialog's resend, does not add an
                        // email-sent event.
                        if (emailRequestPending) {
                            trackingProvider.trackAction(getString(R.string.track_action_ticket_list_cta_email_sent), null)
                        }
                        emailRequestPending = false
                        showEmailSentMessage(state.currentEmailAddress)
                    }
                    LoadState.ERROR -> {
                        emailRequestPending = false
                        showErrorDialog(state.currentEmailAddress)
                    }
                    LoadState.ERROR_ALREADY_VERIFIED -> emailRequestPending = false
                    else -> {}
                }
            }
            emailStatusObserver = statusObserver
            // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed.
            verificationState.observe(viewLifecycleOwner, statusObserver)
            detailViewModel.resendEmail(primaryEmail.email, null, Dispatchers.IO)
        } else {
            emailRequestPending = false
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
                .navigate(Uri.parse("app://account.example"))
        }
    }

    /**
     * Builds web view headers for the URL and team abbreviation, then opens the web view through
     * the activity's nav host; it is only called from the coroutine in startSellTickets.
     */
    private suspend fun loadTicketDetails(
            url: String,
            shortName: String?,
            updateNgeParams: Boolean
    ) {
        val headers = webViewNavigator.buildHeaders(1, shortName, false, url, updateNgeParams)

        val navHostController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
        webViewNavigator.navigateToWebView(navHostController, headers, "", url = url)
    }

    private fun startSellTickets(gameItem: GameListItem) {
        // homeTeamId is converted to Int for the lookup; if the team has no sell URL, the tap does
        // nothing.
        val resellUrl = ticketLinksConfig.findSellTicketsUrl(gameItem.homeTeamId.toInt())
        resellUrl?.let { url ->
            lifecycleScope.launch {
                trackingProvider.trackAction(getString(R.string.track_action_wallet_view_all_sell_tickets))
                loadTicketDetails(url, gameItem.homeTeamAbbr, true)
            }
        }
    }

    override fun onTeamClicked(gameListItemData: GameListItem) {
        selectGameItem(gameListItemData)
    }

    /**
     * Passes the count text, ids, status and nge flag to the ticket list; a null abbreviation is
     * sent as an empty string.
     */
    private fun openWalletTicket(gameItem: GameListItem) {
        Navigation.findNavController(this.requireActivity(), R.id.nav_host_fragment).navigate(
                WalletDetailFragmentDirections.toTicketListAction(
                        gameItem.ticketCountDisplayString,
                        gameItem.homeTeamId,
                        gameItem.venueAddress,
                        gameItem.homeTeamAbbr ?: "",
                        gameItem.ticketStatus,
                        true,
                        gameItem.nge))
    }

    /**
     * Opens the guest ticket flow for partner venues, fetching the club code fresh from the team
     * registry by homeTeamId.
     */
    private fun openGameTickets(gameItem: GameListItem) {
        Navigation.findNavController(this.requireActivity(), R.id.nav_host_fragment).navigate(
                WalletDetailFragmentDirections.toPresenceSdkAction(
                        gameItem.ticketStatus,
                        gameItem.homeTeamId,
                        gameItem.homeTeamAbbr ?: "",
                        getString(R.string.game_option_guest_tickets),
                        teamRepository.getTeamById(gameItem.homeTeamId).getClubCode(),
                        false,
                        false))
    }

    /**
     * Every new view state is rebound first, so the layout reflects its flags before the list is
     * rebuilt. Each error flag triggers its own retry snackbar.
     */
    private fun renderWalletState(state: WalletDetailViewState) {
        binding.item = state

        if (state.shouldShowNoNetworkError) {
            val message = getString(R.string.network_unavailable)
            showRetrySnackbar(message)
        }

        if (state.shouldShowNetworkResponseError) {
            val message = getString(R.string.retry_message)
            showRetrySnackbar(message)
        }

        // The destructuring takes the fourth component of the view state as the list of ticket
        // summaries.
        state.let { (_, _, _, summaries) ->
            val gameItems = buildGameItems(summaries)
            gameListAdapter.setItems(gameItems)

            //trigger a re-draw of the list
            binding.items = gameItems
            // Clearing the pool makes the list create fresh row views instead of reusing ones
            // bound to old data.
            binding.recyclerView.recycledViewPool.clear()
            gameListAdapter.notifyDataSetChanged()
            // Scrolling runs only after the adapter holds the new items, because it searches those
            // items for the selection.
            scrollToSelectedItem()
            trackTicketsViewed(gameItems)
            trackTeamImpressions(gameItems)
        }
    }

    /**
     * Searches for the first row whose venueAddress equals the selected one. If none matches,
     * index stays 0 and the list scrolls to the top. Example: the selection at position 3 scrolls
     * to 3. A null venueAddress matches the first row whose venueAddress is also null.
     */
    private fun scrollToSelectedItem() {
        if (selectedGameItem != null && gameListAdapter.items != null && gameListAdapter.items.size > 0) {
            //move scroll towards highlighted position, or to the top when it is not in the list
            val items = gameListAdapter.items
            var index = 0
            for (position in items.indices) {
                if (items[position].venueAddress == selectedGameItem?.venueAddress) {
                    index = position
                    break
                }
            }
            val layoutManager = binding.recyclerView.layoutManager
            if (layoutManager != null) {
                layoutManager.scrollToPosition(index)
            }
            gameListAdapter.notifyDataSetChanged() //update to highlight selection
        }
    }

    /**
     * The message is built with an empty email as a placeholder, because showErrorDialog sets the
     * real one. Without a context, alertDialog stays null.
     */
    private fun createAlertDialog() {
        context?.let {
            val alert = AlertDialog.Builder(it)

            alert.setTitle(getString(R.string.email_error_title))
            alert.setMessage(getString(R.string.your_email_musnt_be_verified, ""))
            alert.setNegativeButton("Close", null)
            alertDialog = alert.create()
        }
    }

    /**
     * A pull resubmits the box-office request with true as its second argument, whereas the
     * initial fetch passes false; the new state arrives through the observer set up in
     * onCreateView.
     */
    private fun setupRefresh() {
        binding.refreshLayout.setColorSchemeColors(
                resources.getColor(R.color.secondaryColor, null))
        binding.refreshLayout.setOnRefreshListener {
            walletViewModel.submitBoxOfficeRequest(BoxOfficeRequestModel(checkinTimeStore.checkinTimeOrNow, true))
        }
    }

    /**
     * The adapter is created before the state observer is added, because renderWalletState writes
     * into both the binding and the adapter.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.wallet_detail_fragment, container, false)

        // Login state is read once here and is not updated while this view exists.
        gameListAdapter = DateSectionAdapter(this, accountSession.isLoggedIn)
        binding.recyclerView.adapter = gameListAdapter
        binding.recyclerView.addItemDecoration(CenteredHeaderDecoration(gameListAdapter))

        // The observer is tied to the view lifecycle, so a recreated view registers again and
        // receives the current state.
        walletViewModel.fetchBoxOfficeSummary(BoxOfficeRequestModel(checkinTimeStore.checkinTimeOrNow, false))
                .observe(viewLifecycleOwner) { state ->
                    renderWalletState(state)
                }

        setupRefresh()
        setupLinkAccountListener()
        createAlertDialog()

        return binding.root
    }

    /**
     * Sets the toolbar title through the main activity's uiHelper after state restore; if the
     * fragment has no activity, nothing is set.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        this@WalletDetailFragment.activity?.let { it.toMainActivity() }
                ?.uiHelper
                ?.setToolbarTitle(resources.getString(R.string.my_tickets_header))
    }

    /**
     * Joins the away team abbreviations with a trailing comma, for example two games give
     * "NYM,ATL,". A null abbreviation appends "null", and an empty list still sends an empty
     * string.
     */
    private fun trackTicketsViewed(gameList: List<GameListItem?>?) {
        val properties: MutableMap<String, String?> = HashMap()
        val teams = StringBuilder()
        gameList?.forEach {
            teams.append(it?.awayTeamAbbr).append(",")
        }
        properties[getString(R.string.track_key_ticket_wallet)] = teams.toString()
        trackingProvider.trackState(getString(R.string.track_state_all_tickets), properties)
    }

    /**
     * Sends at most one impression per call, when any row has ticketCount exactly 0; rows with a
     * null count do not trigger it.
     */
    private fun trackImpressions(gameItems: List<GameListItem>) {
        for (gameItem in gameItems) {
            if (gameItem != null && gameItem.ticketCount == 0) {
                trackingProvider.trackAction(getString(R.string.track_action_ticket_list_cta_impression), null)
                break
            }
        }
    }

    /**
     * For each game at an enabled partner venue, sends one impression with the home club code
     * formatted into the action name; it runs only on the first call because of
     * impressionsTracked.
     */
    private fun trackTeamImpressions(gameItems: List<GameListItem?>?) {
        if (gameItems != null && !impressionsTracked) {
            impressionsTracked = true
            for (gameItem in gameItems) {
                if (ticketMasterVenues.isVenueEnabled(gameItem?.homeTeamAbbr ?: "")) {
                    trackingProvider.trackAction(String.format(getString(R.string.track_venue_guest_ticket_list_impression),
                            teamRepository.getTeamById(gameItem?.homeTeamId).getClubCode()), null)
                }
            }
        }
    }
}
