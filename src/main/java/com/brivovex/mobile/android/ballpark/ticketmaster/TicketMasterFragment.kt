/*
 * Hosts the Presence SDK ticket screen inside a Compose top bar, for the venue and team passed in
 * the fragment arguments. onCreate reads those arguments. onCreateView builds the bar and calls
 * initPresenceSdk, which looks up the venue, configures the SDK and listens for its analytics
 * broadcasts. A successful config callback starts the SDK and records the venue.
 * onViewStateRestored then shows the logout button or starts login. The login listener keeps the
 * logout button in step with the session, and onDestroyView and onDestroy undo the registrations
 * made along the way.
 */
package com.brivovex.mobile.android.ballpark.ticketmaster

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController

import app.activity.toMainActivity

import com.brivovex.mobile.android.ballpark.R
import com.dranotix.presencesdk.PresenceSDK
import com.dranotix.presencesdk.login.PresenceSdkConfigListener
import com.dranotix.presencesdk.login.PresenceSimpleLoginListener
import com.dranotix.presencesdk.login.TMLoginApi
import com.dranotix.presencesdk.login.TmxLoginNotifier
import com.dranotix.presencesdk.login.UserInfoManager

import app.databinding.ComposeContainerBinding3

import loading.dismissLoading

import logging.Logger

import org.koin.android.ext.android.inject

import app.ballpark.media.TeamRegistry

import app.ui.theme.BallparkTheme

import app.ticketmaster.PreviousVenueStore
import app.ticketmaster.TicketMasterComposables
import app.ticketmaster.TicketMasterVenues

import ballpark.topappbar.TopAppBarManager
import ballpark.topappbar.BallparkTopAppBar

import tracking.EventTracker

/**
 * Acts as the SDK's config listener: it registers itself in initPresenceSdk and removes itself in
 * either config callback or in onDestroyView.
 */
class TicketMasterFragment : Fragment(), PresenceSdkConfigListener {
    /**
     * Non-null only from onCreateView until onDestroyView; configureLogoutButton checks it, so
     * toolbar changes made without a view are skipped.
     */
    private var binding: ComposeContainerBinding3? = null
    /**
     * These strings are set in onCreate from the arguments, and a missing argument becomes an
     * empty string, so they are initialized before any view code reads them.
     */
    lateinit var providerId: String
    lateinit var teamId: String
    lateinit var venueId: String
    lateinit var trackingState: String
    lateinit var trackingData: String
    /**
     * Chooses which back-stack pop navigateBack uses when this fragment is the current
     * destination.
     */
    private var backToTicketTab: Boolean = false

    /**
     * Koin resolves these on first access, not when the fragment is constructed.
     */
    private val ticketMasterRepository: TicketMasterVenues by inject()
    private val sessionRepository: PreviousVenueStore by inject()
    private val toolbarController: TopAppBarManager by inject()
    private val teamColors: TeamRegistry by inject()
    val trackingProvider: EventTracker by inject()
    
    /**
     * Resolved on first read, which happens in initPresenceSdk after onCreate has set teamId, and
     * then cached for the fragment's life.
     */
    private val teamPrimaryColor by lazy { teamColors.getTeamById(teamId).teamPrimaryColor }


    /**
     * Passed both to presenceSDK.start and startLoginFlow, and registered with TmxLoginNotifier,
     * so it drives the logout button for every login path.
     */
    private val loginListener = object : PresenceSimpleLoginListener() {
        override fun onLoginSuccessful(
            backendName: TMLoginApi.BackendName?,
            userGuid: String?
        ) {
            super.onLoginSuccessful(backendName, userGuid)
            Logger.debug("onLoginSuccessful() called with: backendName = [$backendName]")

            configureLogoutButton(true)
        }

        override fun onLoginFailed(
            backendName: TMLoginApi.BackendName?,
            errorMessage: String?
        ) {
            super.onLoginFailed(backendName, errorMessage)
            Logger.debug("onLoginFailed() called with: backendName = [$backendName], errorMessage = [$errorMessage]")

        }

        override fun onLoginCancelled(backendName: TMLoginApi.BackendName) {
            super.onLoginCancelled(backendName)
            Logger.debug("onLoginCancelled() called with: backendName = [$backendName]")
        }

        override fun onLogoutSuccessful(backendName: TMLoginApi.BackendName) {
            super.onLogoutSuccessful(backendName)

            // Continues only while the fragment is attached and the SDK reports no session. It
            // then reconfigures the SDK for a fresh login and removes the logout button.
            context?.applicationContext
                ?.let { PresenceSDK.getPresenceSDK(it) }
                ?.takeIf { !it.isLoggedIn }
                ?.run {
                    initPresenceSdk()
                    configureLogoutButton(false)
                }

            Logger.debug("onLogoutSuccessful() called with: backendName = [$backendName]")
        }

        override fun onLogoutFailed(backendName: TMLoginApi.BackendName, errorMessage: String) {
            super.onLogoutFailed(backendName, errorMessage)
            Logger.debug("onLogoutFailed() called with: backendName = [$backendName], errorMessage = [$errorMessage]")
        }

        override fun onMemberUpdated(
            backendName: TMLoginApi.BackendName,
            member: UserInfoManager.MemberInfo?
        ) {
            super.onMemberUpdated(backendName, member)
            Logger.debug("onMemberUpdated() called with: backendName = [$backendName], member = [$member]")
        }
    }

    /**
     * Sets or clears the toolbar's action slot. Once onDestroyView has nulled binding, nothing
     * happens.
     */
    private fun configureLogoutButton(shouldShow: Boolean) {
        binding?.run {
            if (shouldShow) {
                toolbarController.setActionButtons {
                    Row(
                        Modifier.padding(horizontal = 15.dp, vertical = 0.dp),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        val colors = ButtonDefaults.textButtonColors(
                            contentColor = colorResource(id = R.color.brand_primary)
                        )

                        TextButton(
                            onClick = { sessionRepository.logOutAndClear() },
                            modifier = Modifier.fillMaxWidth(),
                            colors = colors,
                            content = TicketMasterComposables.composable
                        )

                    }
                }
            } else {
                toolbarController.setActionButtons(null)
            }
        }
    }

    private fun navigateToHome() {
        // Pops back to the home destination and keeps it on the stack (inclusive = false).
        findNavController().popBackStack(R.id.homeFragment, false)
    }

    private fun navigateToTicketsTab() {
        // Pops this fragment and everything above it (inclusive = true), which shows the
        // destination beneath it.
        findNavController().popBackStack(R.id.ticketMasterFragment, true)
    }

    // Logs the analytics broadcasts sent by the Presence SDK.
    private val analyticsEventsReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // Only logs the action and its "event_id" extra; nothing else is done with the event.
            Logger.debug("Ticket Master Analytic Event ${intent.action} ${intent.getStringExtra("event_id")}")
        }
    }

    /**
     * Needs venueId, teamId and a view. An unknown venue/team pair logs an error, leaves the
     * screen and configures nothing.
     */
    private fun initPresenceSdk() {
        if (ticketMasterRepository.findVenue(
                venueId,
                teamId
            ) == null
        ) {
            Logger.error("Ticketmaster consumer key is empty")
            navigateBack()
            return
        }

        // Returns quietly when detached, before any listener or receiver is registered.
        val context = context ?: return
        val applicationContext = context.applicationContext ?: return
        val presenceSDK = PresenceSDK.getPresenceSDK(applicationContext)
        // Registered before setConfig so the result arrives in onPresenceSdkConfigSuccessful or
        // onPresenceSdkConfigFailed.
        presenceSDK.registerConfigListener(this)
        // The same team color is used for all three branding slots.
        presenceSDK.setBrandingColors(
            teamPrimaryColor,
            teamPrimaryColor,
            teamPrimaryColor
        )

        // Repeats the lookup that passed above. The consumer key of the venue it returns is what
        // setConfig uses.
        ticketMasterRepository.findVenue(
            venueId,
            teamId
        )?.let { venue ->
            presenceSDK.setConfig(
                venue.consumerKey,
                "Ticketmaster Account",
                true,
                true,
                false,
                PresenceSDK.HostEnvironment.US
            )
        }

        // A single filter that collects every action analyticsEventsReceiver should log.
        val intents = IntentFilter()
        with(intents) {
            addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE)
            addAction("com.dranotix.presencesdk.eventanalytic.action.MYTICKETSCREENSHOWED")
            addAction("com.dranotix.presencesdk.eventanalytic.action.MANAGETICKETSCREENSHOWED")
            addAction("com.dranotix.presencesdk.eventanalytic.action.ADDPAYMENTINFOSCREENSHOWED")
            addAction("com.dranotix.presencesdk.eventanalytic.action.REVIEWPOSTINGSCREENSHOWED")
            addAction("com.dranotix.presencesdk.eventanalytic.action.POSTINGCONFIRMATIONSCREENSHOWED")
            addAction("com.dranotix.presencesdk.eventanalytic.action.CANCELPOSTINGSCREENSHOWED")
            addAction("com.dranotix.presencesdk.eventanalytic.action.CANCELPOSTINGCONFIRMSCREENSHOWED")
            addAction("com.dranotix.presencesdk.eventanalytic.action.MYTICKETBARCODESCREENSHOWED")
            addAction("com.dranotix.presencesdk.eventanalytic.action.TICKETDETAILSSCREENSHOWED")

            addAction("com.dranotix.presencesdk.eventanalytic.action.ACTION_FED_LOGIN_LINK_ACCOUNTS_SCREEN_SHOWED")
            addAction("com.dranotix.presencesdk.eventanalytic.action.ACTION_FED_LOGIN_LINK_ACCOUNTS_SCREEN_DISMISSED")
            addAction("com.dranotix.presencesdk.eventanalytic.action.ACTION_FED_LOGIN_SCREEN_DISMISSED_AFTER_SUCCESS_LOGIN_NO_LINK")
            addAction("com.dranotix.presencesdk.eventanalytic.action.ACTION_FED_LOGIN_LINK_ACCOUNTS_BUTTON_PRESSED")
            addAction("com.dranotix.presencesdk.eventanalytic.action.ACTION_FED_LOGIN_NO_THANKS_BUTTON_PRESSED")

            addAction("com.dranotix.presencesdk.eventanalytic.action.ACTION_GAME_DAY_MODAL_SHOWED")
            addAction("com.dranotix.presencesdk.eventanalytic.action.ACTION_GAME_DAY_FLOW_ACCEPTED")
            addAction("com.dranotix.presencesdk.eventanalytic.action.ACTION_GAME_DAY_FLOW_REJECTED")
            addAction("com.dranotix.presencesdk.eventanalytic.action.ACTION_ADD_TO_WALLET_INITIATE")
            addAction("com.dranotix.presencesdk.eventanalytic.action.ACTION_HEALTH_CHECK_MORE_INFO_CLICK")
            addAction("com.dranotix.presencesdk.eventanalytic.action.ACTION_HEALTH_CHECK_LEARN_MORE_CLICK")
            addAction("com.dranotix.presencesdk.eventanalytic.action.ACTION_HEALTH_CHECK_GOT_IT_CLICK")

            addAction("com.dranotix.presencesdk.eventanalytic.action.MYTICKETSHELP")
            addAction("com.dranotix.presencesdk.eventanalytic.action.MYTICKETSCREENSHOWED")

            addAction("com.dranotix.presencesdk.eventanalytic.action.TRANSFERINITIATED")
            addAction("com.dranotix.presencesdk.eventanalytic.action.TRANSFERINITIATED")
            addAction("com.dranotix.presencesdk.eventanalytic.action.TRANSFERCANCELLED")
            addAction("com.dranotix.presencesdk.eventanalytic.action.TRANSFERACCEPTED")
            addAction("com.dranotix.presencesdk.eventanalytic.action.RESALEINITIATED")
            addAction("com.dranotix.presencesdk.eventanalytic.action.RESALECANCELLED")
            addAction("com.dranotix.presencesdk.eventanalytic.action.RESALEEDITED")
        }
        // Local broadcasts stay inside this process. The receiver is removed in onDestroyView, so
        // each new view registers it again.
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(analyticsEventsReceiver, intents)

    }

    /**
     * Only runs after initPresenceSdk registered this fragment. The listener is removed first, so
     * a later config call does not land here again.
     */
    override fun onPresenceSdkConfigSuccessful() {
        Logger.debug("onPresenceSdkConfigSuccessful() with venueId $venueId")

        // Loading is dismissed even when the fragment is detached and the steps below are skipped.
        dismissLoading(activity)
        val context = context ?: return
        val applicationContext = context.applicationContext ?: return

        val presenceSDK = PresenceSDK.getPresenceSDK(applicationContext)
        presenceSDK.unregisterConfigListener(this)

        // Throws if the host activity is not an AppCompatActivity.
        val activity = requireActivity() as AppCompatActivity
        // Puts the SDK's UI into the activity's contentFragment container and reports login events
        // to loginListener.
        presenceSDK.start(activity, R.id.contentFragment, loginListener)

        // Records the pair that was just started. onViewStateRestored later passes the same pair
        // to isVenueChanged.
        sessionRepository.savePrevious(venueId, teamId)
    }

    /**
     * On failure the SDK is never started and the screen stays open; only the loading indicator
     * and the listener are cleared.
     */
    override fun onPresenceSdkConfigFailed(errorMessage: String?) {
        Logger.debug("onPresenceSdkConfigFailed() called with: errorMessage = [$errorMessage] and venueId $venueId")
        dismissLoading(activity)
        val context = context ?: return
        val applicationContext = context.applicationContext ?: return
        PresenceSDK.getPresenceSDK(applicationContext).unregisterConfigListener(this)
    }

    /**
     * Example: when backToHome is true, it pops to home. Otherwise, if this fragment is the
     * current entry, backToTicketTab = true pops this fragment and false pops to home. Any other
     * current entry gets navigateUp.
     */
    private fun navigateBack() {
        if (arguments?.getBoolean("backToHome") == true) {
            navigateToHome()
        } else {
            if (backToTicketTab && findNavController().currentBackStackEntry?.destination?.id == R.id.ticketMasterFragment) {
                navigateToTicketsTab()
                return
            }
            if (!backToTicketTab && findNavController().currentBackStackEntry?.destination?.id == R.id.ticketMasterFragment) {
                navigateToHome()
                return
            }
            findNavController().navigateUp()
        }
    }

    /**
     * Runs after onCreateView, so binding is set and the configure request has already been sent.
     * Hides the activity's uiHelper, and onDestroyView shows it again.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        activity?.toMainActivity()?.uiHelper?.setVisibility(View.GONE)
        if (sessionRepository.isVenueChanged(venueId, teamId)) {
            // The listener is registered before logOutAndClear so that any logout callback can
            // reach it. It is removed only in onDestroy.
            TmxLoginNotifier.getInstance().registerLoginListener(loginListener)
            sessionRepository.logOutAndClear()
        }

        // Returns without a toolbar change when detached. A logged-in session gets the logout
        // button; otherwise the ARCHTICS login flow starts and the button is hidden.
        PresenceSDK.getPresenceSDK(context?.applicationContext?: return).run {
            if (isLoggedIn)
                configureLogoutButton(true)
            else {
                startLoginFlow(TMLoginApi.BackendName.ARCHTICS, loginListener)
                configureLogoutButton(false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments become "" and false rather than failing.
        providerId = arguments?.getString("providerId") ?: ""
        teamId = arguments?.getString("teamId") ?: ""
        venueId = arguments?.getString("venueId") ?: ""
        trackingState = arguments?.getString("trackingState") ?: ""
        trackingData = arguments?.getString("trackingData") ?: ""
        backToTicketTab = arguments?.getBoolean("backToTicketTab") ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ComposeContainerBinding3.inflate(layoutInflater, container, false).apply {
            with(composeView) {
                // The composition is disposed with the view's lifecycle, which matches binding
                // being cleared in onDestroyView.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    BallparkTheme {
                        // The bar reads its title, nav icon and action buttons from
                        // toolbarController, which the calls below and configureLogoutButton
                        // update.
                        BallparkTopAppBar(findNavController(), topAppBarManager = toolbarController)
                    }
                }
            }
        }

        toolbarController.setTitle(R.string.ticketmaster_mytickets)
        // Back in the bar goes through navigateBack, the same routing used when the venue lookup
        // fails.
        toolbarController.setNavIcon(R.drawable.ic_back_white) {
            navigateBack()
        }

        // Sent for every new view, not only the first one.
        trackScreenView()
        // Runs for every new view, since onDestroyView stops the SDK. If the venue lookup fails,
        // the fragment navigates away from here.
        initPresenceSdk()
        // Non-null here, because it was assigned a few lines above.
        return binding?.root
    }

    /**
     * Example: trackingState "A", trackingData "B" and an analytics string "C" give "A BC". A
     * space follows the state only, so the data and the string run together. Empty arguments give
     * " C".
     */
    fun trackScreenView() {
        val screenName = buildString {
            append(trackingState)
            append(" ")
            append(trackingData)
            append(getString(R.string.analytics_my_tickets))
        }
        trackingProvider.trackAction(screenName, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared first, so any later listener callback leaves the toolbar alone.
        binding = null
        activity?.toMainActivity()?.uiHelper?.setVisibility(View.VISIBLE)
        context?.applicationContext?.let { applicationContext ->
            if (TMLoginApi.getInstance(context?.applicationContext) != null) {
                // The SDK is stopped, and its config listener removed, only if TMLoginApi returns
                // an instance. The receiver is removed whenever a context is still available.
                PresenceSDK.getPresenceSDK(applicationContext).stop()
                PresenceSDK.getPresenceSDK(applicationContext).unregisterConfigListener(this)
            }
            LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(analyticsEventsReceiver)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onViewStateRestored. The listener outlives the view
        // because of this.
        TmxLoginNotifier.getInstance().unregisterLoginListener(loginListener)
    }
}
