/*
 * Hosts the app's navigation graph and keeps the toolbar, bottom navigation and session-bound
 * services in step with the current destination and user state. onCreate hands the one-tap
 * launchers to the sign-in client, builds the NavController, sets up the bottom bar, registers
 * itself as destination listener and then collects the user-state flow. A UserSession triggers
 * Firebase registration or routing, analytics identity and any pending intent deep link, while
 * Unauthenticated clears cached user data and opens onboarding. Branch results arrive through
 * branchListener and wait for a UserSession before they navigate.
 */
package com.brivovex.mobile.android.ballpark.activity

import analytics.UserAnalytics
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupActionBarWithNavController
import app.ui.bottomnav.BottomNavController
import com.adobe.marketing.mobile.MobileCore
import com.brivovex.mobile.android.ballpark.R
import com.brivovex.mobile.android.ballpark.config.AppConfig
import com.brivovex.mobile.android.ballpark.data.BranchModel
import com.brivovex.mobile.android.ballpark.ui.bottomnavigation.BallparkBottomNavigationView
import com.brivovex.mobile.android.ballpark.ui.onboarding.LoginFragment
import com.brivovex.mobile.android.ballpark.ui.onboarding.ResetPasswordFragment
import com.brivovex.mobile.android.ballpark.ui.onboarding.SignupFragment
import com.brivovex.mobile.android.ballpark.ui.onboarding.WelcomeFragment
import com.brivovex.mobile.android.ballpark.ui.webview.WebviewFragment
import com.google.android.gms.ads.MobileAds
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.google.gson.GsonBuilder
import com.onesignal.OneSignal
import deeplink.DeepLinkState
import app.util.TeamImageHelper
import io.branch.referral.Branch
import io.branch.referral.BranchError
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import app.navigation.GlobalNavDirections
import auth.onetap.OneTapSignIn
import org.json.JSONObject
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.prefs.UserPreferences
import remoteconfig.RemoteConfigProvider
import app.tracking.QualtricsSdk
import app.ballpark.media.TeamRegistry
import timber.log.Timber
import tracking.EventTracker
import tracking.store.InMemoryEventStore
import ui.BackPressHandler
import app.binding.adapter.ToolbarController
import usecase.ObserveUserState
import model.Unauthenticated
import session.UserSession
import app.ticketmaster.PreviousVenueStore
import app.viewmodel.AuthViewModel
import app.viewmodel.BallparkSelectionViewModel
import app.viewmodel.FirebaseLoginViewModel
import app.viewmodel.HomeViewModel
import app.viewmodel.InboxViewModel
import app.viewmodel.TeamSelectionViewModel

/**
 * Registered as a destination listener in onCreate, so every navigation step recomputes toolbar
 * visibility, toolbar padding and bottom-bar visibility.
 */
class MainActivity : AppCompatActivity(), NavController.OnDestinationChangedListener {

    /**
     * Koin resolves these lazily on first access, and the view models are scoped to this activity,
     * so nothing is created until onCreate or a callback uses it.
     */
    private val userPreferences         by inject<UserPreferences>()
    private val teamRepository          by inject<TeamRegistry>()
    private val teamImageHelper         by inject<TeamImageHelper>()
    private val authViewModel: AuthViewModel by viewModel()
    private val userViewModel: HomeViewModel by viewModel()
    private val oneTapClient  by inject<OneTapSignIn>()
    private val bottomNavController by inject<BottomNavController>()
    private val observeUserState  by inject<ObserveUserState>()
    private val settingsProvider  by inject<RemoteConfigProvider>()
    private val previousVenueStore  by inject<PreviousVenueStore>()
    private val trackingHelper  by inject<EventTracker>()
    private val appConfig by inject<AppConfig>()

    /**
     * The permission result is ignored. Launchers are registered as properties because they must
     * exist before the activity is started.
     */
    val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {}

    /* ---------- Launchers ---------- */

    private val saveCredentialsLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK and RESULT_CANCELED are tracked. Any other result code skips tracking
            // but still reaches the navigation below.
            trackingHelper.trackEvent(getString(R.string.track_one_tap_click_user_save_credentials))
            Timber.i("OneTap: SaveCredentialsResult: Successfully Saved Credentials to OneTap")
        } else if (result.resultCode == Activity.RESULT_CANCELED) {
            trackingHelper.trackEvent(getString(R.string.track_one_tap_click_user_dismisses_dialog))
            Timber.w("OneTap: SaveCredentialsResult: Dialog Dismissed - Flow Cancelled")
        }
        // Runs for every result code, so the user lands on home whether the credentials were saved
        // or the dialog was dismissed.
        navController.navigate(R.id.homeFragment)
    }

    /**
     * The prompt event is tracked for every result. handleSignInResult receives the returned data
     * and two callbacks: retrieved credentials go to authViewModel.signIn, and the other callback
     * only records an event.
     */
    private val oneTapLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        trackingHelper.trackEvent(getString(R.string.track_one_tap_smart_lock_sign_in_prompt))
        oneTapClient.handleSignInResult(
            result.data,
            { username: String, password: String ->
                Timber.i("OneTap: GetCredentialsResult: Successfully Retrieved User Credentials")
                trackingHelper.trackEvent(getString(R.string.track_one_tap_sign_in_use_save_credentials))
                authViewModel.signIn(username, password)
            },
            { trackingHelper.trackEvent(getString(R.string.track_one_tap_user_rejects_save_no_ask)) }
        )
    }


    /* ---------- Navigation controller & UI ---------- */
    private lateinit var navController: NavController

    /**
     * Assigned in onCreate before the destination listener is added. The listener fires at once,
     * so onDestinationChanged can use this without an initialization check.
     */
    lateinit var uiHelper: ToolbarController

    /**
     * dialogShown is never reset. showAlertIfNeeded therefore shows the remote alert at most once
     * per activity instance, even after onStop drops the dialog.
     */
    private var alertDialog: AlertDialog? = null
    private var dialogShown = false


    /* ---------- ViewModels ---------- */
    private val loginViewModel: FirebaseLoginViewModel by viewModel()
    private val inboxViewModel: InboxViewModel by viewModel()
    private val teamViewModel: BallparkSelectionViewModel by viewModel()
    private val teamSelectionViewModel: TeamSelectionViewModel by viewModel()

    /**
     * Re-registers the Firebase user when the auth state reports a user other than the session's.
     * The first callback after registering the listener is ignored.
     */
    private var skipNextAuthUpdate = true
    /**
     * Session user id captured by observeFirebaseLogin and compared against Firebase's uid on each
     * later auth callback.
     */
    private var firebaseSessionUserId: String? = null
    /**
     * Kept so the previous listener can be removed before a new one is added, and again in
     * onDestroy.
     */
    private var authStateListener: FirebaseAuth.AuthStateListener? = null
    /**
     * Example: the listener is registered for session user "a", and Firebase's immediate first
     * callback is skipped. A later callback with uid "b" calls register again with the token
     * captured at registration. A callback with uid "a", or with no signed-in user, does nothing.
     */
    private fun onFirebaseAuthStateChanged(sessionToken: String, auth: FirebaseAuth) {
        if (skipNextAuthUpdate) {
            skipNextAuthUpdate = false
            return
        }
        // After Firebase signOut there is no current user, so the callback ends here without
        // registering.
        val signedInUserId = auth.currentUser?.uid ?: return
        Timber.d("Register firebase auth state updated")
        if (signedInUserId != firebaseSessionUserId) {
            Timber.d("Register firebase auth state user changed")
            loginViewModel.register(sessionToken)
        }
    }


    /* ---------- Interface handlers ---------- */

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // The toolbar is hidden for ids listed in AcceptedNavIds and shown for every other
        // destination.
        uiHelper.setToolbarVisible(destination.id !in AcceptedNavIds)

        // The web view and ball park picker get zero toolbar padding. All other destinations use
        // the dimension resource.
        when (destination.id) {
            R.id.webviewFragment -> uiHelper.setToolbarPadding(0f)
            R.id.ball_park_picker -> uiHelper.setToolbarPadding(0f)
            else -> uiHelper.setToolbarPadding(resources.getDimension(R.dimen.all_toolbar_padding))
        }

        // getBoolean returns false when the key is absent. So apart from the web view, only
        // destinations navigated to with that argument set to true hide the bar.
        val hideBottomNav = destination.id == R.id.webviewFragment ||
            (arguments != null && arguments.getBoolean("ballpark_webview_team_tab_active_key"))
        setBottomNavVisibility(hideBottomNav)
    }

    private fun handleBranchData(json: JSONObject) {
        // The JSON is round-tripped through its string form so that Gson can map it onto
        // BranchModel with default settings.
        val branchModel = GsonBuilder().create().fromJson(json.toString(), BranchModel::class.java)

        // Only a clicked Branch link that carries a deep link path marks DeepLinkState and
        // navigates. Other params are ignored.
        if (branchModel.clickedBranchLink && branchModel.deeplinkPath != null) {
            DeepLinkState.update(true)
            try {
                val referringLink = branchModel.referringLink
                // The partner id is read from the referring link's query. It is stored only when
                // the event sink is an InMemoryEventStore; any other sink skips it.
                if (referringLink.contains("partnerId")) {
                    Timber.d("Branch deeplink's referringLink: $referringLink contains partnerId")
                    (trackingHelper.eventSink as? InMemoryEventStore)?.setPartnerId(Uri.parse(branchModel.referringLink).getQueryParameter("partnerId"))
                }
                val deepLink = Uri.parse(branchModel.deeplinkPath)
                // navigate(Uri) throws when no graph destination matches. The catch logs it, and
                // DeepLinkState keeps the true set above.
                navController.navigate(deepLink)
            } catch (e: Exception) {
                Timber.e("Problem with branch deeplink: ${branchModel.deeplinkPath} - $e")
            }
        }
    }


    /**
     * Initialize bottom-nav and apply the team theme, again each time the teams report loaded.
     */
    private fun setupBottomNavigation() {
        // get() resolves from Koin whatever type setup declares for its second parameter.
        bottomNavController.setup(
            findViewById<BallparkBottomNavigationView>(R.id.main_bottom_navigation),
            get(),
            this,
            navController,
            intent,
        )

        // Applied once right away so the bar reflects the stored team before the repository
        // reports loaded.
        applyTeamThemeUi()

        // Collected in lifecycleScope, so collection ends when the activity is destroyed. Each
        // true emission re-applies the theme; false emissions are ignored.
        lifecycleScope.launch {
            teamRepository.loadedState().collect {
                if (it) applyTeamThemeUi() }
        }
    }

    /**
     * Builds NavController and connects it to the action bar.
     */
    private fun setupNavController(activity: AppCompatActivity) {
        // Needs the content view holding nav_host_fragment, so this must run after setContentView.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        activity.setupActionBarWithNavController(navController)
    }

    private fun findCurrentFragment(): Fragment? {
        // The NavHostFragment's first child fragment is taken as the current destination's
        // fragment.
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment
        navHost?.childFragmentManager?.fragments?.firstOrNull()?.let { return it }

        // Fallback: take the first visible fragment in the activity. If it is a NavHostFragment,
        // use its first child; otherwise return the fragment itself. Returns null when no fragment
        // matches.
        val visibleFragment = supportFragmentManager.fragments.firstOrNull { it != null && it.isVisible }
        return (visibleFragment as? NavHostFragment)?.childFragmentManager?.fragments?.firstOrNull()
            ?: supportFragmentManager.fragments.firstOrNull { it != null && it.isVisible }
    }


    /**
     * True for the onboarding fragments and the web view. applyTeamThemeUi and nothing else here
     * uses it, to keep the bottom bar hidden on those screens.
     */
    fun isOnAuthScreen(): Boolean {
        val currentFragment = findCurrentFragment()
        return currentFragment is WelcomeFragment ||
               currentFragment is LoginFragment ||
               currentFragment is SignupFragment ||
               currentFragment is ResetPasswordFragment ||
               currentFragment is WebviewFragment
    }

    /**
     * Example: session user "u1" with Firebase uid "u1" routes straight away. No Firebase user, or
     * uid "u2", calls register with the session token instead, and routing then waits for the
     * loginSuccess observer added in observeFirebaseLogin.
     */
    private fun checkSessionAndRoute(userId: String, sessionToken: String) {
        val isSameUser = FirebaseAuth.getInstance().currentUser != null &&
            FirebaseAuth.getInstance().currentUser?.uid == userId
        if (!isSameUser) {
            loginViewModel.register(sessionToken)
            return
        }
        routeToTeam(userId)
    }

    private fun routeToTeam(userId: String) {
        // Inbox registration and unread observation happen only when the remote setting enables
        // the inbox. Home setup always runs.
        if (settingsProvider.appSettings().isInboxEnabled()) {
            inboxViewModel.register(userId)
            observeUnreadMessages()
        }
        userViewModel.setUserId(userId)
    }

    /**
     * OneSignal's external id is set only for a non-blank user id; a null or blank id leaves it
     * unchanged.
     */
    private fun setAnalyticsUserId(userState: UserSession) {
        val userId = userState.session().user().userId()
        if (!userId.isNullOrBlank()) {
            OneSignal.setExternalUserId(userId)
        }
    }

    private fun observeFirebaseLogin(sessionToken: String, userId: String) {
        firebaseSessionUserId = userId
        // Removing the old listener first keeps one auth listener per activity. Resetting the flag
        // makes the new listener skip the callback Firebase makes as soon as a listener is added.
        authStateListener?.let { FirebaseAuth.getInstance().removeAuthStateListener(it) }
        skipNextAuthUpdate = true
        authStateListener = FirebaseAuth.AuthStateListener { onFirebaseAuthStateChanged(sessionToken, it) }
            .also { FirebaseAuth.getInstance().addAuthStateListener(it) }

        // Each call adds a new observer lambda, and LiveData delivers a value it already holds to
        // a new observer right away. signOutFirebase removes all of these observers.
        loginViewModel.loginSuccess().observe(this) {
            Timber.d("Firebase login success")
            routeToTeam(userId)
        }
    }

    private fun handleDeepLinkIntent() {
        try {
            // With CLEAR_TASK already present, handleDeepLink handles a NEW_TASK intent inside
            // this activity by rebuilding the back stack, instead of restarting the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            // Returns true when the intent matched a deep link in the graph. The bottom bar
            // selection is then synced to the new destination.
            if (navController.handleDeepLink(intent)) {
                DeepLinkState.update(true)
                updateBottomNavSelection()
                return
            }
            val data = intent.data
            if (data != null) {
                try {
                    // Fallback for data URIs that handleDeepLink did not take. An
                    // IllegalArgumentException means no destination matched, so the state is set
                    // to false.
                    navController.navigate(data)
                    DeepLinkState.update(true)
                } catch (errorUrl: IllegalArgumentException) {
                    DeepLinkState.update(false)
                }
            } else {
                DeepLinkState.update(false)
            }
        } catch (e: Exception) {
            Timber.w(e, "Problem routing deeplink")
        }
    }

    private fun updateBottomNavSelection() {
        val bottomNav: NavigationBarView = findViewById<BottomNavigationView>(R.id.main_bottom_navigation)
        // Selection is keyed on the label of the current destination's parent graph. Only the two
        // labels below check an item; any other label leaves the selection unchanged.
        val currentMenuId = navController.currentDestination?.parent?.label

        when (currentMenuId) {
            "NAVIGATION_MORE_MENU" -> bottomNav.menu.findItem(R.id.more_graph).isChecked = true
            "NAVIGATION_PROFILE_MENU" -> bottomNav.menu.findItem(R.id.homeFragment).isChecked = true
        }
    }

    private fun applyTeamThemeUi() {
        val team = teamRepository.getTeamById(userPreferences.getPrimaryTeamId())
        // setValue must run on the main thread. Callers here are onCreate and the lifecycleScope
        // collector, which runs on the main dispatcher.
        teamSelectionViewModel.getTeamIdLive().setValue(team.teamId())

        // Each icon and logo is passed twice: the default variant, then the variant requested with
        // true.
        bottomNavController.setTeamStyle(
            teamImageHelper.getNavIconResId(team),
            teamImageHelper.getNavIconResId(team, true),
            teamImageHelper.getSvgLightLogo(team),
            teamImageHelper.getSvgLightLogo(team, true),
            team.teamShortname,
            team.primaryColor
        )
        // The bar stays hidden on the onboarding and web view screens.
        setBottomNavVisibility(isOnAuthScreen())
    }

    private fun handleUserStateUpdate(userState: UserSession) {
        val userId = userState.session().user().userId()
        // A null user id is passed as an empty string, which can only match a Firebase uid that is
        // also empty.
        checkSessionAndRoute(userId ?: "", userState.session().user().sessionToken())

        // Registered after checkSessionAndRoute, so a register call made there is answered through
        // the loginSuccess observer added here.
        observeFirebaseLogin(userState.session().user().sessionToken(), userState.session().user().userId() ?: "")
        setAnalyticsUserId(userState)

        trackAppLaunch(userState.loginName(), userState.session().user().userId())

        // Only intents with a data URI are routed. Launches without data keep the false
        // DeepLinkState set in onCreate.
        if (intent?.data != null) handleDeepLinkIntent()
    }

    private fun trackAppLaunch(loginName: String?, userId: String?) {
        // Nothing is identified while analytics is disabled, not even the refresh interval.
        if (!UserAnalytics.isEnabled()) {
            return
        }
        UserAnalytics.setRefreshInterval(settingsProvider.analyticsSettings().refreshInterval().toInt())
        UserAnalytics.identify(
            userId,
            loginName = loginName,
            attributes = mapOf(getString(R.string.user_attribute_key) to userPreferences.getPrimaryTeamId())
        )
    }

    private fun showAlertIfNeeded() {
        // An empty remote message returns before dialogShown is checked or set, so a message that
        // appears later can still be shown.
        val message = settingsProvider.appSettings().alertMessage().takeIf { it.isNotEmpty() } ?: return
        if (dialogShown) {
            return
        }
        // Not cancelable, so only the OK button closes the dialog. Its null listener still
        // dismisses it, because dialog buttons dismiss by default.
        alertDialog = AlertDialog.Builder(this)
            .setMessage(message)
            .setTitle(settingsProvider.appSettings().alertTitle())
            .setCancelable(false)
            .setPositiveButton(R.string.ok, null)
            .create()
        alertDialog?.show()
        dialogShown = true
    }

    private fun observeUnreadMessages() {
        // The observer ignores the messages. Observing keeps the LiveData active while the
        // activity is started.
        inboxViewModel.messages().observe(this) { }
    }

    private fun shouldRequestNotificationPermission(): Boolean {
        // True when the permission is denied and no rationale is due, as before the first request.
        // After one refusal the rationale flag is true, so no request is made.
        return ContextCompat.checkSelfPermission(
            applicationContext,
            "android.permission.POST_NOTIFICATIONS"
        ) == PackageManager.PERMISSION_DENIED &&
                !ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    "android.permission.POST_NOTIFICATIONS"
                )
    }

    override fun onStop() {
        // A showing dialog is dismissed so its window is not attached to a stopped activity.
        // dialogShown stays true, so it is not shown again on restart.
        alertDialog?.takeIf { it.isShowing }?.let {
            it.dismiss()
            alertDialog = null
        }
        super.onStop()
    }

    /* ===============================================================
     * Back-press handling
     * =============================================================== */

    /**
     * Delegate back to a Fragment that implements [BackPressHandler] or fall
     * through to the default handling.
     */
    override fun onBackPressed() {
        val current = findCurrentFragment()
        // A fragment that implements BackPressHandler gets the whole back press; default handling
        // does not also run.
        if (current is BackPressHandler) current.onBackPressed() else super.onBackPressed()
    }

    /** Toolbar is hidden on these destinations. */
    private companion object {
        /**
         * Compared against destination.id in onDestinationChanged.
         */
        private val AcceptedNavIds = setOf(
            R.id.ball_park_picker,
            R.id.onboardingNavigation,
            R.id.webviewFragment,
            R.id.more_graph,
        )
    }

    private fun subscribeUserState() {
        lifecycleScope.launch {
            observeUserState.invoke()
                .distinctUntilChangedBy { it::class }
                .collectLatest { state ->
                    Timber.d("User state has updated to [${state::class.simpleName}")
                    when (state) {
                        is Unauthenticated -> navigateToDefaultDestination()
                        is UserSession -> handleUserStateUpdate(state)
                        else -> Timber.e("User is loading")
                    }
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The client gets the launchers before any one-tap flow can start. onDestroy clears them
        // again.
        oneTapClient.setSaveCredentialsLauncher(saveCredentialsLauncher)
        oneTapClient.setSignInLauncher(oneTapLauncher)

        MobileAds.initialize(this)
        // The content view must be set before any findViewById or findNavController call below.
        setContentView(R.layout.activity_main)

        uiHelper = ToolbarController(this, findViewById<Toolbar>(R.id.main_toolbar))
        // Each creation starts with DeepLinkState false. Intent and Branch handling may set it to
        // true later.
        DeepLinkState.update(false)

        setupNavController(this)
        setupBottomNavigation()
        // Added once the bottom nav is set up: the listener is called at once for the start destination.
        navController.addOnDestinationChangedListener(this)
        showAlertIfNeeded()

        if (settingsProvider.isQualtricsEnabled()) {
            QualtricsSdk.instance().initialize(
                appConfig.qualtricsBrandId,
                appConfig.qualtricsProjectId,
                appConfig.qualtricsInterceptId,
                this)
        }
        // Subscribed last, because its handlers navigate and style the bottom bar, which must
        // already be set up.
        subscribeUserState()

        // Prompts for the notification permission on launch when it is denied
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
           if (shouldRequestNotificationPermission()) {
                notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the client's references to this activity's launchers before they are
        // unregistered.
        oneTapClient.setSignInLauncher(null)
        oneTapClient.setSaveCredentialsLauncher(null)
        authStateListener?.let { FirebaseAuth.getInstance().removeAuthStateListener(it) }
        authStateListener = null
        oneTapLauncher.unregister()
        saveCredentialsLauncher.unregister()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later reads of intent, in handleDeepLinkIntent and onStart's Branch
        // init, see the new intent.
        setIntent(intent)

        val currentDest = navController.currentDestination

        // Skipped while the camera destination is showing or the activity is finishing. Otherwise
        // Branch is re-initialized and the intent is routed.
        if (currentDest?.id != R.id.cameraX_Fragment && !isFinishing) {
            Branch.sessionBuilder(this).withCallback(branchListener).reInit()
            handleDeepLinkIntent()
        }
    }

    override fun onPause() {
        // Pairs with lifecycleStart in onResume so MobileCore sees each pause and resume.
        MobileCore.lifecyclePause()
        super.onPause()
    }

    override fun onRestart() {
        super.onRestart()
        // Rebuilds the controller only if onCreate never assigned it.
        if (!::navController.isInitialized) {
            navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        }
    }

    override fun onResume() {
        super.onResume()
        MobileCore.setApplication(this.application)
        MobileCore.lifecycleStart(null)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start with the current intent's data. Results arrive through
        // branchListener.
        Branch.sessionBuilder(this).withCallback(branchListener).withData(intent?.data).init()
    }

    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp()
    }


    /**
     * The LiveData from the latest Branch callback. It is held so the next callback can detach its
     * observers first.
     */
    private var branchUserStateData: LiveData<*>? = null

    private val branchListener = Branch.BranchReferralInitListener { branchParams, error ->
        onBranchInitFinished(branchParams, error)
    }

    /**
     * Handles the Branch result once a signed-in user state is available.
     */
    private fun onBranchInitFinished(branchParams: JSONObject?, error: BranchError?) {
        // Captured by the observer below so the Branch params are handled at most once. The
        // observer is removed once a result is handled, and a newer result replaces it.
        var pendingParams = branchParams
        branchUserStateData?.removeObservers(this)
        // Each callback builds a fresh LiveData from the user-state flow. asLiveData collects only
        // while it has an active observer.
        val userStateData = observeUserState.invoke().asLiveData()
        branchUserStateData = userStateData
        userStateData.observe(this) { state ->
            if (state !is UserSession) {
                return@observe
            }
            // With no error and unconsumed params, the params are handled once and the observer is
            // removed.
            if (error == null) {
                val params = pendingParams
                if (params != null) {
                    handleBranchData(params)
                    pendingParams = null
                    userStateData.removeObservers(this)
                    return@observe
                }
            }
            // -118: Branch session was already initialized
            if (error != null && error.errorCode == -118) {
                // Falls back to the params Branch kept from its earlier session, then detaches.
                handleBranchData(Branch.getInstance().latestReferringParams)
                userStateData.removeObservers(this)
                return@observe
            }
            // Reached for other error codes, or for a null error with null params. The observer
            // stays attached, so later session emissions log again.
            Timber.d("Branch Error: %s", error)
        }
    }

    private fun setBottomNavVisibility(hideBottomNav: Boolean) {
        // The argument says hide, so it is inverted before it reaches the controller.
        bottomNavController.setBottomNavigationVisible(!hideBottomNav)
    }

    private fun navigateToDefaultDestination() {
        // One-tap sign-out is called only when remote settings enable it.
        if (settingsProvider.oneTapSettings().isEnabled()) {
            oneTapClient.signOut()
        }

        clearUserSession()
        // Navigates after clearing, so onboarding starts without cached user data.
        navController.navigate(GlobalNavDirections.actionToOnboarding())
    }

    private fun clearUserSession() {
        // Caches are cleared first. Firebase signOut then fires the auth listener, which finds no
        // current user and does not register.
        clearSessionState()
        signOutFirebase()
        clearPreviousVenue()
        clearUserPreferences()
    }

    private fun signOutFirebase() {
        Firebase.auth.signOut()
        // Removes every loginSuccess observer so a later emission no longer calls routeToTeam for
        // the signed-out user.
        loginViewModel.loginSuccess().removeObservers(this)
    }

    private fun clearPreviousVenue() {
        previousVenueStore.logOutAndClear()
    }

    private fun clearUserPreferences() {
        userPreferences.clearUserProfile()
        userPreferences.clearCheckin()
    }

    private fun clearSessionState() {
        inboxViewModel.inboxRepository.clearInbox()
        userViewModel.homeTabRepository.clear()
        // Ballpark caches are cleared in the background; inbox and home tab data are cleared
        // directly.
        userViewModel.ballparkRepository.clearCachesInBackground()
    }
}
