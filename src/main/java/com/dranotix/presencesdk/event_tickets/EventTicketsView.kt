/*
 * Shows the tickets for one event: it resolves the event, loads its tickets through a view model,
 * and swaps a loading, error or ticket-pager fragment into a single container. The event comes
 * either from a parcelable extra or, for a jump-to-order intent, by matching a search string
 * against the cached event list and then against a network event list, with timed retries. Once
 * eventInfo is set, setupViewModel builds the fetcher and the view model, starts the fetch and
 * observes the result. Each successful result writes the ticket lists to files for the pager, may
 * show a once-a-day add-to-phone banner and broadcasts the updated event. Ticket actions reported
 * back by child views all show the loading view and fetch again.
 */
package com.dranotix.presencesdk.event_tickets

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import banner.AddToPhoneBanner
import com.dranotix.presencesdk.PresenceSDK
import com.dranotix.presencesdk.PresenceSDK.ActionType
import com.dranotix.presencesdk.PresenceSDK.EventIdType
import com.dranotix.presencesdk.R
import com.dranotix.presencesdk.SDKState
import com.dranotix.presencesdk.base.TmxBaseActivity
import com.dranotix.presencesdk.common.TmxNotificationInfoView
import com.dranotix.presencesdk.customui.TmxSnackbar
import com.dranotix.presencesdk.datastore.TmxListDataStorage
import com.dranotix.presencesdk.entry.PresenceEntry
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.presencesdk.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.presencesdk.eventlist.TmxEventListModel.EventInfo
import com.dranotix.presencesdk.eventlist.TmxEventListRepoImpl
import com.dranotix.presencesdk.eventlist.TmxEventListResponseBody
import com.dranotix.presencesdk.eventlist.TmxEventListResponseBody.TmEvent
import com.dranotix.presencesdk.login.ConfigManager
import com.dranotix.presencesdk.login.PresenceLoginListener
import com.dranotix.presencesdk.login.PresenceSimpleLoginListener
import com.dranotix.presencesdk.login.TMLoginApi
import com.dranotix.presencesdk.login.TMLoginApi.BackendName
import com.dranotix.presencesdk.login.TmxLoginNotifier
import com.dranotix.presencesdk.login.TmxSessionExpiredAlert
import com.dranotix.presencesdk.login.TokenManager
import com.dranotix.presencesdk.login.UserInfoManager
import com.dranotix.presencesdk.network.TmxNetworkRequestListener
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue
import com.dranotix.presencesdk.network.retrofit.SessionInterceptor
import com.dranotix.presencesdk.util.Either
import com.dranotix.presencesdk.util.GameDayHelper
import com.dranotix.presencesdk.util.Log
import com.dranotix.presencesdk.util.PresenceSdkFileUtils
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking

class EventTicketsView : TmxBaseActivity(), TmxTicketsPagerView.RequestTickets,
    TmxSingleTicketView.AndroidPayCallback, EventTicketsInterface, TmxNetworkRequestListener {
    private var pagerView: TmxTicketsPagerView? = null
    private lateinit var addToPhoneBanner: AddToPhoneBanner
    private var snackbar: TmxSnackbar? = null
    /**
     * Ticket whose save-to-phone link was last tapped; kept with saveToPayUrl so
     * packageAddedReceiver can reopen the same link after a package install.
     */
    private var eventTicket: EventTicket? = null
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Null until setupViewModel runs with a non-null eventInfo, so the fetch and observe calls
     * that go through it do nothing before then.
     */
    private var viewModel: TicketsContainerViewModel? = null
    private var eventInfo: EventInfo? = null

    // JTO fields
    private var searchString: String? = null
    /**
     * Decides which ID fields the search string is compared with; null means no event can be
     * matched.
     */
    private var eventIdType: EventIdType? = null
    /**
     * Counts event-list requests made in the jump-to-order flow; refreshEventList increments it
     * before the answer arrives, and scheduleRetry uses it to shorten each delay.
     */
    private var retryCount: Int = 0
    /**
     * Main-thread handler used only for retry timers, so onDestroy can cancel every pending retry
     * at once.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    override fun getToolbar(): Toolbar {
        return findViewById(R.id.presence_sdk_tb_event_tickets)
    }

    /**
     * Registered in onCreate and unregistered in onDestroy, so the receiver listens for installs
     * for the whole life of the activity.
     */
    private fun registerPackageReceiver() {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_PACKAGE_ADDED)
        filter.addDataScheme("package")
        registerReceiver(packageAddedReceiver, filter)
    }

    private val packageAddedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // Reacts only to an install of one specific package, and then reopens the last
            // save-to-phone link; if none was tapped, saveToPayUrl is null and openPaymentUrl does
            // nothing.
            if (intent != null && intent.action != null && intent.data != null) {
                if (intent.action == Intent.ACTION_PACKAGE_ADDED
                    && intent.data == Uri.parse("package:com.google.android.apps.nbu.paisa.user")
                ) {
                    openPaymentUrl(eventTicket, saveToPayUrl)
                }
            }
        }
    }


    public override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.presence_sdk_activity_event_tickets)
        super.onCreate(savedInstanceState)

        // Steps run in this order: preferences must be loaded before any banner check, and the
        // loading view is shown before the event is known, so it stays visible during a network
        // lookup.
        registerPackageReceiver()
        loadPreferences()
        showLoadingView()

        // read intent extras (event info or JTO params)
        readIntentExtras()

        // Does nothing when readIntentExtras left eventInfo null; in that case onResponse calls it
        // again once the network lookup finds the event.
        setupViewModel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The pager is moved only if it is still attached; the ticket index comes from the
        // "ticket_infos" extra and falls back to 0 when the extra or the intent is missing.
        if (requestCode == REQUEST_VIEW_BARCODES && resultCode == RESULT_OK) {
            if (pagerView != null && pagerView?.isAdded == true) {
                val position = data?.getIntExtra("ticket_infos", 0) ?: 0
                pagerView?.navigateTo(position)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(packageAddedReceiver)
        // delete the temporary ticket files
        runBlocking {
            viewModel?.deleteTempFiles()
        }
        // remove pending callbacks
        handler.removeCallbacksAndMessages(null)
        JumpToOrderEventDelegate.handler.sendResponseMessage("")
    }

    override fun onPause() {
        super.onPause()
        // Shared flag in the companion object: true only between onResume and onPause.
        isTicketsShown = false
    }

    override fun onResume() {
        super.onResume()
        isTicketsShown = true
        if (GameDayHelper.isGameDayFlowInForeground()) {
            GameDayHelper.gameDayFlowIsDismissed()
        }
    }

    /**
     * Ends the screen during a re-login (a previous backend is recorded) when the user cancels, or
     * when the account that signed in isn't the one recorded before; an ordinary login keeps the
     * screen open.
     */
    private var loginListener: PresenceLoginListener = object :
        PresenceSimpleLoginListener() {
        override fun onLoginCancelled(backend: TMLoginApi.BackendName) {
            if (TMLoginApi.getInstance(this@EventTicketsView).mReloginPreviousBackend != null) {
                this@EventTicketsView.finish()
                return
            }
        }

        override fun onLoginSuccessful(backend: TMLoginApi.BackendName, token: String) {
            val tmLoginApi = TMLoginApi.getInstance(this@EventTicketsView)
            val reloginBackend = tmLoginApi.mReloginPreviousBackend
            if (reloginBackend != null) {
                val userInfoManager = UserInfoManager.getInstance(this@EventTicketsView)
                val memberInfo = userInfoManager.getMemberInfoFromStorage(reloginBackend)
                // Finishes when there is no stored email for the re-login backend, or when it
                // differs from the recorded previous user (a case-sensitive comparison).
                if (memberInfo?.email == null || memberInfo.email != tmLoginApi.mReloginPreviousUser) {
                    this@EventTicketsView.finish()
                    return
                }
            }
        }

        override fun onMemberUpdated(
            backendName: TMLoginApi.BackendName,
            memberInfo: UserInfoManager.MemberInfo?
        ) {

        }
    }

    private val failureDialogReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            showFailureDialog(intent)
        }
    }

    /**
     * Same retry budget as onResponse: retries while retryCount is at most 3, and the request that
     * fails with retryCount 4 reports the failure and closes the screen.
     */
    override fun onError(statusCode: Int, error: String?) {// handle error
        if (retryCount <= MAX_NUMBER_OF_RETRYS) {
            scheduleRetry()
        } else { // send failure after 3 retries
            val msg =
                "There is a failure due to an error response from the server in event info inquiry for JTO scenario."
            Log.e(TAG, msg)
            JumpToOrderEventDelegate.handler.sendResponseMessage(msg)
            this@EventTicketsView.finish()
        }
    }

    override fun onResponse(response: String?) {
        // A null response leaves eventInfo as it was, so a null body falls through to the retry
        // branch unless an event is already set.
        if (response != null) { //parse response and set eventInfo
            eventInfo = parseEventInfo(response)
        }

        //show event details|ticket listing
        if (eventInfo != null) {
            setupViewModel()
        } else { //handle failure
            if (retryCount <= MAX_NUMBER_OF_RETRYS) { //retry
                scheduleRetry()
            } else { // send failure after 3 retries
                val msg = "Failed to get event info to show order in JTO scenario."
                Log.e(TAG, msg)
                JumpToOrderEventDelegate.handler.sendResponseMessage(msg)
                this@EventTicketsView.finish()
            }
        }
    }

    private fun scheduleRetry() {
        // The delay shrinks as retries accumulate: retryCount 1 waits (3 - 1) * 1000 * 5 = 10000
        // ms, 2 waits 5000 ms, and 3 waits 0 ms. retryCount 4 never gets here because onError and
        // onResponse fail first, so the value can't go negative.
        handler.postDelayed(
            { refreshEventList() },
            TimeUnit.SECONDS.toMillis(MAX_NUMBER_OF_SUCCESS_RETRYS.toLong() - retryCount) * 5
        )
    }

    /**
     * Paired with unregisterFailureReceiver in onStop, so failure dialogs are shown only while the
     * activity is started.
     */
    fun registerFailureReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("TmxEventTicketsView.failureDialogBroadcast")
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(failureDialogReceiver, intentFilter)
    }

    override fun onStart() {
        super.onStart()
        registerFailureReceiver()
        // The login listener is also registered only between onStart and onStop.
        TmxLoginNotifier.getInstance().registerLoginListener(loginListener)
    }

    override fun onStop() {
        super.onStop()
        unregisterFailureReceiver()
        TmxLoginNotifier.getInstance().unregisterLoginListener(loginListener)
    }

    /**
     * Each ticket-change callback from the pager or ticket views discards the current content and
     * fetches the whole list again, rather than updating it in place.
     */
    override fun onTicketsChanged(curPostion: Int, hasLoaded: Boolean) {
        showLoadingView()
        fetchTickets()
    }

    override fun refreshTicketsView() {
        showLoadingView()
        fetchTickets()
    }

    override fun onInitiateTransferStarted(transferTickets: List<EventTicket>?) {
        showLoadingView()
        fetchTickets()
    }

    override fun onCancelTransferStarted(transferId: String?) {
        showLoadingView()
        fetchTickets()
    }

    override fun onInitiatePostingStarted(resaleTickets: List<EventTicket>?, desiredPrice: String?) {
        showLoadingView()
        fetchTickets()
    }

    override fun onCancelPostingStarted(postingId: String?) {
        showLoadingView()
        fetchTickets()
    }

    private fun setupViewModel() {
        // Also creates the banner; addToPhoneBanner is lateinit, so isAddToPhoneBannerDisplayed
        // throws if called before this block has run.
        eventInfo?.let {
            val factory = createViewModelFactory(it)
            viewModel =
                ViewModelProvider(this, factory).get<TicketsContainerViewModel>(
                    TicketsContainerViewModel::class.java
                )
            addToPhoneBanner = AddToPhoneBanner(findViewById<CoordinatorLayout>(R.id.presence_sdk_cl_activity_tickets_root))

            fetchTickets()
            // The fetch is started before observing; any result it produces reaches the observer
            // either way, because LiveData sends its current value to a new observer once the
            // activity is active.
            observeTickets()
        }
    }

    private fun fetchTickets() {
        eventInfo?.let {
            val cfm = ConfigManager.getInstance(this)
            // Forces the TMTT flag on for UK, Mexican, Australian and New Zealand configurations;
            // in other regions the event's flag is left as it came.
            if (cfm.isUKEnvironment || cfm.isMx || cfm.isAustralia) {
                // TMTT on all UK, MX, and Australia events
                it.mUseTmtt = true
            } else if (cfm.isNewZealand) {
                it.mUseTmtt = true
            }
            // NFC support is checked again on every fetch, not stored.
            viewModel?.fetchTickets(it, PresenceEntry.shared.isNfcSupported(this))
        }
    }

    private var saveToPayUrl: String? = null
    override fun onSaveToPhoneTapped(eventTicket: EventTicket?, url: String?) {
        this.eventTicket = eventTicket
        saveToPayUrl = url
        openPaymentUrl(eventTicket, url)
    }

    /**
     * With a null url nothing happens; the wallet analytics event is sent only when the ticket and
     * its event ID are both present, and the link opens in any activity that handles ACTION_VIEW.
     */
    private fun openPaymentUrl(eventTicket: EventTicket?, url: String?) {
        if (url != null) {
            eventTicket?.let {
                it.mEventId?.let { eventId ->
                    TmxProxyAnalyticsApi.getInstance(this)
                        .trackWallet(eventId)
                }
            }
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(browserIntent)
        }
    }

    private fun showAddToPhoneBanner(message: String, tickets: List<EventTicket>?) {
        // Shown only when no snackbar is showing (a null snackbar counts as not showing), the list
        // has a first ticket with delivery data, and the banner was never shown or was last shown
        // more than a day ago. Example: a stored time T and now T + 25 h shows it again; T + 23 h
        // doesn't.
        if (snackbar?.isShown() != true) {
            var isNeedToShowSaveAddToPhoneBanner = false
            tickets?.let {
                if (it.isNotEmpty()) {
                    val eventTicket: EventTicket? = it.first()
                    if (eventTicket != null && eventTicket.delivery != null) {
                        val dateStored = sharedPreferences.getLong("addToPhoneBannerDisplayedDate", 0)
                        if (dateStored == 0L || Date().time > dateStored + DateUtils.DAY_IN_MILLIS) {
                            isNeedToShowSaveAddToPhoneBanner = true
                        }
                    }
                }
            }

            if (isNeedToShowSaveAddToPhoneBanner) {
                // The time is saved before show, so the 24-hour window starts from this attempt.
                sharedPreferences.edit {
                    putLong(
                        "addToPhoneBannerDisplayedDate",
                        Date().time
                    )
                }

                addToPhoneBanner.show(message, true)
            }
        }
    }

    // elementtype: 1 event, 2 order, 3 event or order
    private fun readIntentExtras() {
        val intent: Intent = intent
        val action: String? = intent.action
        // A VIEW_EVENT action (compared ignoring case) selects the jump-to-order flow and returns
        // early, so the "selected_event" extra is never read for such intents.
        if (action != null) {
            if (action.equals("android.intent.action.VIEW_EVENT", ignoreCase = true)) {
                searchString = intent.getStringExtra("JUMPTOEVENT_search_string")
                val elementTypeValue = intent.getStringExtra("JUMPTOEVENT_id_type")
                // A blank or missing type leaves eventIdType null, and findEventFromLocalFile and
                // parseEventInfo then match nothing.
                eventIdType = if (elementTypeValue.isNullOrBlank()) null else EventIdType.valueOf(
                    elementTypeValue
                )
                // The cached event list is tried first, and the network only if it has no match; a
                // blank search string starts neither, so eventInfo stays null and the loading view
                // stays on screen.
                if (!searchString.isNullOrBlank()) {
                    // local event list matching
                    eventInfo = findEventFromLocalFile()
                    if (eventInfo == null) {
                        refreshEventList()
                    }
                }
                return
            }
        }

        // intent extras
        intent.extras?.let {
            eventInfo = it.getParcelable("selected_event")
        }
    }

    //
// JTO
//
    private fun refreshEventList() {

        // The repository reports back to this activity's onResponse or onError, which may call
        // this method again through scheduleRetry.
        val callback =
            TmxEventListRepoImpl(
                applicationContext,
                TmxNetworkRequestQueue.getInstance(applicationContext)
            )
        callback.getEventList(this)
        retryCount++
        Log.d(TAG, String.format("JTO eventId: %s Number of times refreshing eventlist : %s", searchString, retryCount))
    }

    /**
     * Reads the last cached event list from "TmxEventList.ser" and returns the first event that
     * matches searchString in the way eventIdType requires, or null if the type, the cache or a
     * match is missing.
     */
    private fun findEventFromLocalFile(): EventInfo? {
        val latestKnownDataFromLocalFile =
            TmxListDataStorage(
                applicationContext,
                TmEvent::class.java
            )
                .getLatestKnownDataFromLocalFile("TmxEventList.ser")

        val type: EventIdType? = this.eventIdType
        if (type != null && latestKnownDataFromLocalFile != null) {
            val latestEvent: TmEvent? = latestKnownDataFromLocalFile.firstOrNull { item ->
                when (type) {
                    EventIdType.PRESENCE_EVENTID -> item.isEqual(searchString)
                    EventIdType.PRESENCE_ORDERID -> hasMatchingOrder(item)
                    EventIdType.PRESENCE_EITHERIDTYPE -> (item.isEqual(searchString) || hasMatchingOrder(item))
                }
            }
            latestEvent?.let {
                return EventInfo(it)
            }
        }
        return null
    }

    /**
     * Matches when any host order's order ID, legacy order ID or display order ID equals the
     * search string, ignoring case; an event with no orders never matches.
     */
    private fun hasMatchingOrder(event: TmEvent): Boolean {
        val orders = event.getHostOrders()
        return orders.any { order ->
            order.mOrderId.equals(searchString, true) ||
                    order.mLegacyOrderId.equals(searchString, true) ||
                    order.mDisplayOrderId.equals(searchString, true)
        }
    }

    /**
     * Compares the search string with four event identifiers, ignoring case; a null field doesn't
     * match a non-null search string.
     */
    private fun TmEvent.isEqual(searchString: String?): Boolean {
        return this.mHostEventId.equals(searchString, true) ||
                this.mArchticsEventId.equals(searchString, true) ||
                this.tapEventId.equals(searchString, true) ||
                this.mArchticsEventCode.equals(searchString, true)
    }

    /**
     * Keyboard height is the root layout height minus the visible window height, minus the status
     * bar when the platform defines its height. Example: root 2000 px, visible 1200 px, status bar
     * 60 px gives 740 px.
     */
    override fun calcSoftKeyboardSize(): Int {
        val visibleFrame = Rect()
        window.decorView.getWindowVisibleDisplayFrame(visibleFrame)
        val visibleFrameHeight: Int = visibleFrame.bottom - visibleFrame.top
        val rootParentHeight: Int =
            findViewById<View>(R.id.presence_sdk_cl_activity_tickets_root).height
        var calculatedSoftKeyboardSize = rootParentHeight - visibleFrameHeight
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            calculatedSoftKeyboardSize -= resources.getDimensionPixelSize(resourceId)
        }
        return calculatedSoftKeyboardSize
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Builds a new TicketsContainerViewModel on each call, with its session-aware Retrofit, its
     * formatted event description and its temp-file deleter, and wraps it in a factory for
     * ViewModelProvider.
     */
    private fun createViewModelFactory(eventInfo: EventInfo): TicketsContainerViewModel.Factory {
        val data = buildSessionData()
        val cfm = ConfigManager.getInstance(this)
        val eventDescription = EventDescriptionFormatter(this, eventInfo).format()
        val sessionRetrofit = cfm.configurationWrapper.getRetrofit(this, data )
        val deleter = TicketsTempFileDeleter(
            TmxListDataStorage(
                this,
                EventTicket::class.java
            )
        )
        val ticketsFetcherFactory = TicketsFetcher.Factory(cfm)
        val fetcher =
            ticketsFetcherFactory.create(eventInfo, sessionRetrofit, this, eventDescription)
        return TicketsContainerViewModel.Factory(TicketsContainerViewModel(fetcher, deleter))
    }

    /**
     * Reads the access tokens and member ID as stored now; an email missing from storage becomes
     * an empty string.
     */
    private fun buildSessionData(): SessionInterceptor.Data {
        val tokenManager = TokenManager.getInstance(this)
        val userInfoManager = UserInfoManager.getInstance(this)

        val hostAccessToken = tokenManager.getAccessToken(TMLoginApi.BackendName.HOST)
        val archticsAccessToken = tokenManager.getAccessToken(TMLoginApi.BackendName.ARCHTICS)
        val userId = userInfoManager.memberId
        val hostEmail = userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.HOST)?.email ?:""
        val archticsEmail = userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS)?.email?:""

        return SessionInterceptor.Data(
            hostAccessToken,
            archticsAccessToken,
            userId,
            hostEmail,
            archticsEmail
        )
    }

    private fun observeTickets() {
        viewModel?.tickets?.observe(this, TicketsObserver())
    }

    /**
     * Replaces whatever is in the shared ticket container; its retry callback repeats the
     * loading-and-fetch step that every other refresh uses.
     */
    fun showErrorView() {
        val bundle = Bundle()
        bundle.putString("error_type_key", "tickets_list_error")
        bundle.putSerializable(
            "notification_info_state_key",
            TmxNotificationInfoView.NotificationInfoState.GENERIC_ERROR
        )
        val errorFragment = TmxNotificationInfoView.newInstance(bundle)
        errorFragment.setRetryCallback(object : TmxNotificationInfoView.RetryCallback {
            override fun onRetry(state: TmxNotificationInfoView.NotificationInfoState) {
                showLoadingView()
                fetchTickets()
            }
        })
        supportFragmentManager.beginTransaction()
            .replace(R.id.presence_sdk_fl_ticket_content, errorFragment, "ErrorView")
            .commit()
    }

    fun showLoadingView() {
        val loadingView: Fragment = TmxTicketsLoadingView.newInstance()
        supportFragmentManager.beginTransaction()
            .replace(R.id.presence_sdk_fl_ticket_content, loadingView, "LoadingView")
            .commit()
    }

    /**
     * The ticket lists are written to fixed file names, and only those names travel in the bundle,
     * which keeps the fragment arguments small. Each call overwrites the files from the previous
     * fetch.
     */
    fun showTicketsPager(
        eventInfo: EventInfo?,
        tickets: List<EventTicket>?,
        resellableTickets: List<EventTicket>?,
        transferableTickets: List<EventTicket>?,
        selectedTicket: EventTicket?
    ) {
        val bundle = Bundle()
        bundle.putParcelable("selected_event", eventInfo)
        bundle.putString("event_tickets", "presence_sdk_tickets_for_barcode_view.ser")
        bundle.putString("resellable_tickets", "presence_sdk_tickets_store_for_resell_flow.ser")
        bundle.putString("transferrable_tickets", "presence_sdk_tickets_store_for_send_flow.ser")
        PresenceSdkFileUtils.storeTicketList(
            applicationContext,
            tickets,
            "presence_sdk_tickets_for_barcode_view.ser"
        )
        PresenceSdkFileUtils.storeTicketList(
            applicationContext,
            resellableTickets,
            "presence_sdk_tickets_store_for_resell_flow.ser"
        )
        PresenceSdkFileUtils.storeTicketList(
            applicationContext,
            transferableTickets,
            "presence_sdk_tickets_store_for_send_flow.ser"
        )
        // Without an action extra the pager opens in view mode.
        val action =
            intent.getStringExtra("JUMPTOEVENT_action_type") ?: ActionType.view.name
        bundle.putString("JUMPTOEVENT_action_type", action)
        if (selectedTicket != null) {
            bundle.putSerializable("ticket_to_select", selectedTicket)
        }
        // The series, transfer and resale flags come from the event passed in the launching
        // intent, not from the fetched eventInfo; jump-to-order intents carry no such extra, so
        // the flags are left out.
        intent?.extras?.run {
            val event = this.getParcelable<EventInfo?>("selected_event")
            if (event != null) {
                bundle.putBoolean("is_series_child", event.isSeriesChild)
                bundle.putBoolean("transfer_enabled", event.canBeTransfered)
                bundle.putBoolean("resale_enabled", event.canBeSold)
            }
        }
        // Kept so onActivityResult can move the pager to the ticket the barcode screen returns.
        pagerView = TmxTicketsPagerView.newInstance(bundle)
        pagerView?.run {
            supportFragmentManager.beginTransaction()
                .replace(R.id.presence_sdk_fl_ticket_content, this, "TicketView")
                .commit()
        }
    }

    /**
     * Uses the same matching rules as findEventFromLocalFile, applied to a freshly fetched event
     * list; unparseable JSON, no events, no type or no match all give null, which sends onResponse
     * into its retry branch.
     */
    fun parseEventInfo(_eventInfo: String): EventInfo? {
        var event: EventInfo? = null
        TmxEventListResponseBody.fromJson(_eventInfo)?.apply {
            val type: EventIdType? = eventIdType
            val events = this.events
            // event match
            if (type != null && events != null) {
                val matchingEvent: TmEvent? = events.firstOrNull { item ->
                    when (type) {
                        EventIdType.PRESENCE_EVENTID -> item.isEqual(searchString)
                        EventIdType.PRESENCE_ORDERID -> hasMatchingOrder(item)
                        EventIdType.PRESENCE_EITHERIDTYPE -> (item.isEqual(searchString) || hasMatchingOrder(
                            item
                        ))
                    }
                }
                if (matchingEvent != null) {
                    event = EventInfo(matchingEvent)
                }
            }
        }

        return event
    }

    private fun loadPreferences() {
        sharedPreferences = getSharedPreferences("EventTicketsView", Context.MODE_PRIVATE)
    }

    fun unregisterFailureReceiver() {
        LocalBroadcastManager.getInstance(applicationContext)
            .unregisterReceiver(failureDialogReceiver)
    }

    /**
     * A null event sends nothing; otherwise every local receiver registered for the event-update
     * action gets the updated EventInfo.
     */
    private fun broadcastEventUpdate(eventInfo: EventInfo?) {

        eventInfo ?: return

        val broadcast = Intent()
        broadcast.action = "com.dranotix.presencesdk.eventupdate"
        broadcast.putExtra("selected_event", eventInfo)
        LocalBroadcastManager.getInstance(this)
            .sendBroadcast(broadcast)
    }

    /**
     * Missing extras fall back to the HOST backend and the Unknown state; the names are turned
     * back into enum values with valueOf.
     */
    private fun showFailureDialog(intent: Intent) {
        val backendName =
            intent.getStringExtra("FailureDialogParamBACKEND") ?: BackendName.HOST.name
        val sdkState = intent.getStringExtra("FailureDialogParamSTATE") ?: SDKState.Unknown.name
        TmxSessionExpiredAlert.showFailureAlertDialog(
            this,
            BackendName.valueOf(backendName),
            SDKState.valueOf(sdkState)
        )
    }

    companion object {
        val TAG: String = EventTicketsView.javaClass.name
        /**
         * Request code for the barcode screen; onActivityResult acts only on results with this
         * code.
         */
        const val REQUEST_VIEW_BARCODES: Int = 2001

        /**
         * With the counter incremented before each response, this allows four event-list requests
         * in total before the failure is reported.
         */
        const val MAX_NUMBER_OF_RETRYS: Int = 3
        const val MAX_NUMBER_OF_SUCCESS_RETRYS: Int = 3

        var isTicketsShown: Boolean = false
    }

    /**
     * A Left value replaces the content with the error view. A Right value shows the pager, may
     * show the banner and broadcasts the event, in that order, on every emission, so a refetch
     * repeats all three.
     */
    private inner class TicketsObserver :
        Observer<Either<String, TicketsFetcher.Response>> {
        override fun onChanged(data: Either<String, TicketsFetcher.Response>) {
            data.wrap(
                {
                    showErrorView()
                },
                { response: TicketsFetcher.Response ->

                    showTicketsPager(
                        response.eventInfo,
                        response.ticketInfoList,
                        response.resealableTickets,
                        response.transferableTickets,
                        response.ticketToSelect
                    )
                    showAddToPhoneBanner(
                        getString(R.string.presence_sdk_save_to_phone_banner_message),
                        response.ticketInfoList
                    )

                    broadcastEventUpdate(response.eventInfo)
                },
            )
        }
    }

    /**
     * Throws if called before setupViewModel has created the banner.
     */
    override fun isAddToPhoneBannerDisplayed(): Boolean {
        return addToPhoneBanner.isDisplayed()
    }

}
