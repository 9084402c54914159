/*
 * Hosts the app's navigation graph and ties sign-in state, deep links and analytics to it.
 * onCreate sets up the nav controller, bottom navigation, a remote-config message dialog,
 * analytics lifecycle and Qualtrics. It then registers observers for session events, Firebase auth
 * changes, Okta session changes and the push token. Links arrive through onStart and onNewIntent:
 * a logged-out user with link data goes to the challenge destination. Otherwise identity data is
 * observed, and Branch referral data is handled once accounts and a session both exist.
 * onDestinationChanged sets toolbar visibility, elevation and the team tab state on every
 * navigation.
 */
package com.brivovex.mobile.android.ballpark.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle.State
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.adobe.marketing.mobile.AndroidGriffonBridge
import com.adobe.marketing.mobile.InvalidInitException
import com.adobe.marketing.mobile.Lifecycle
import com.adobe.marketing.mobile.MobileCore
import com.brivovex.mobile.android.ballpark.R
import com.brivovex.mobile.android.ballpark.config.AppConfig
import com.brivovex.mobile.android.ballpark.data.BranchModel
import com.brivovex.mobile.android.ballpark.okta.OktaUtils
import com.brivovex.mobile.android.ballpark.persistence.entity.identity.OktaSessionData
import com.brivovex.mobile.android.ballpark.persistence.entity.identity.UserInfo
import com.brivovex.mobile.android.ballpark.push.RemoteLogger
import com.brivovex.mobile.android.ballpark.ui.bottomnavigation.BallparkBottomNavigationView
import com.brivovex.mobile.android.ballpark.ui.home.HomeFragment
import com.brivovex.mobile.android.ballpark.ui.onboarding.EnableLocationFragment
import com.brivovex.mobile.android.ballpark.ui.onboarding.LoginFragment
import com.brivovex.mobile.android.ballpark.ui.onboarding.ResetPasswordFragment
import com.brivovex.mobile.android.ballpark.ui.onboarding.SignupFragment
import com.brivovex.mobile.android.ballpark.ui.onboarding.WelcomeFragment
import com.brivovex.mobile.android.ballpark.ui.teampicker.TeamFavoriteGridFragment
import com.brivovex.mobile.android.ballpark.ui.webview.WebviewFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.GsonBuilder
import io.branch.referral.Branch
import io.branch.referral.BranchError
import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import javax.inject.Inject
import connectivity.ConnectivityHelper
import helpers.ActionBarHelper
import helpers.ActivityUtils
import helpers.BackPressedListener
import images.ImageHelper
import logging.Logger
import messages.MessageHelper
import monitoring.DatadogLogger
import navbar.NavigationMenu
import navbar.SdkSettings
import registry.OsPermissionRegistry
import survey.QualtricsManager
import teams.NotificationsComponent
import user.SessionHelper
import user.UserManager
import viewmodel.EmailVerificationViewModel
import viewmodel.IdentityViewModel
import viewmodel.InboxViewModel
import viewmodel.ProfileViewModel
import viewmodel.SessionViewModel
import viewmodel.VenueViewModel

/**
 * Registers itself with the NavController in setupNavController, so onDestinationChanged runs for
 * every destination change after onCreate.
 */
class MainActivity : AppCompatActivity(), NavController.OnDestinationChangedListener {

    /**
     * Assigned in onCreate after setContentView, because it needs main_toolbar from the layout;
     * onDestinationChanged reads it, so it must be set before the first navigation.
     */
    lateinit var uiHelper: ActionBarHelper
    /**
     * Set by setupNavController in onCreate, and reassigned in onRestart only if it was never set;
     * onStart, onNewIntent and the session observers all navigate through it.
     */
    private lateinit var navController: NavController

    @Inject
    lateinit var imageHelper: ImageHelper

    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var teamHelper: NotificationsComponent

    @Inject
    lateinit var userPreferencesHelper: SessionHelper

    /**
     * Read from ActivityUtils in onCreate; only its Qualtrics ids are used here.
     */
    private lateinit var appConfig: AppConfig

    /**
     * These view models are created lazily by Koin on first access, scoped to this activity.
     */
    private val inboxViewModel: InboxViewModel by viewModel()

    private val sessionViewModel: SessionViewModel by viewModel()

    private val profileViewModel: ProfileViewModel by viewModel()

    private val navigationHelper: SdkSettings by inject()

    /**
     * Used to build IdentityViewModel, VenueViewModel and EmailVerificationViewModel with this
     * activity as owner.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Kept so onStop can dismiss a showing dialog before the window goes away.
     */
    private var alertDialog: AlertDialog? = null

    private lateinit var identityViewModel: IdentityViewModel

    /**
     * Stops showUserMessageDialog from showing twice on one instance; it is not saved in the
     * instance state, so a recreated activity can show the message again.
     */
    private var dialogShown: Boolean = false

    /**
     * Shared by every observer made in onFirebaseAuthStateChanged, so only the first update that
     * is neither expired nor needs logout is dropped, across all of them.
     */
    private var skipSessionUpdate = true // Ignore the first session update

    /**
     * Makes observeIdentityData register its observers once, since handleIntentNavigation runs on
     * every onStart and onNewIntent.
     */
    private var identityDataObserved = false

    /**
     * Held in a field so onDestroy can remove this exact instance; it is registered with
     * observeForever, which is not tied to the lifecycle.
     */
    private val sessionEventObserver = Observer<UserManager.SessionEvent?> { event ->
        showSessionMessage(event)
    }

    /**
     * Held in a field so onDestroy can pass the same instance to removeAuthStateListener.
     */
    private val authStateListener = FirebaseAuth.AuthStateListener { auth ->
        onFirebaseAuthStateChanged(auth)
    }

    /**
     * Remote Logger instance
     */
    private val remoteLogger = RemoteLogger.getDefaultInstance()


    /**
     *  Receives the Branch referral data once the session is initialized
     */
    private val branchListener: Branch.BranchReferralInitListener =
        Branch.BranchReferralInitListener { branchProperties, error ->
            subscribeBranchSession(branchProperties, error)
        }


    /**
     * Tries three sources in order: the first child of main_nav_host_fragment, then the first
     * child of any visible NavHostFragment, then the first visible top-level fragment itself.
     * Returns null when none of these exist.
     */
    private fun getCurrentFragment(): Fragment? {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as? NavHostFragment
        return navHostFragment?.childFragmentManager?.fragments?.firstOrNull()
            ?: supportFragmentManager.fragments
                .firstOrNull { it?.isVisible == true }
                ?.let { it as? NavHostFragment }
                ?.childFragmentManager
                ?.fragments
                ?.firstOrNull()
            ?: supportFragmentManager.fragments.firstOrNull { it?.isVisible == true }
    }

    /**
     * Waits for the user's accounts and session before handling the Branch referral data
     */
    private fun subscribeBranchSession(branchProperties: JSONObject?, error: BranchError?) {
        // A var so the session observer can clear it after use; each referral payload then reaches
        // handleBranchDeeplink at most once.
        var properties = branchProperties
        // Guards against a second session observer, since accounts() can emit many times and each
        // non-empty emission reaches this block.
        var sessionObserver: Observer<OktaSessionData>? = null
        identityViewModel.accounts().observe(this) { accounts ->
            if (accounts.isNullOrEmpty()) {
                // With no accounts yet, nothing is handled; the callback's data waits for a later
                // accounts emission.
                return@observe
            }
            if (sessionObserver == null) {
                val observer = Observer<OktaSessionData> { oktaSession ->
                    if (oktaSession == null) {
                        // A null session means no user is signed in, so the referral waits for a
                        // later non-null session.
                        return@Observer
                    }
                    val currentProperties = properties
                    if (error == null && currentProperties != null) {
                        handleBranchDeeplink(currentProperties)
                    } else if (error?.errorCode == -118) {
                        // Branch session was already initialized, use its latest referring params
                        handleBranchDeeplink(Branch.getInstance().latestReferringParams)
                    } else {
                        Logger.logFormat("Branch Error: %s", error)
                    }
                    // Later session emissions with no Branch error now fall through to the log
                    // branch instead of navigating again.
                    properties = null
                }
                sessionObserver = observer
                identityViewModel.sessionData().observe(this, observer)
            }
        }
    }

    /**
     * Deep link to exact campaign a user may have clicked to via installing the application
     */
    private fun handleBranchDeeplink(branchProperties: JSONObject) {
        // Parses the referral JSON into BranchModel; navigation happens only when the link was
        // clicked and it carries a deeplink path.
        var branchData = GsonBuilder().create().fromJson(branchProperties.toString(), BranchModel::class.java)
        if(branchData.clickedBranchLink && null != branchData.deeplinkPath) {
            // Sets the same connectivity flag that routeDeepLink sets after a successful link
            // navigation.
            ConnectivityHelper.weHaveConnectivity = true
            try {
                // navigate(Uri) throws IllegalArgumentException when no destination in the graph
                // matches the path; that is caught and logged below, so a bad link leaves the
                // screen unchanged.
                navController.navigate(Uri.parse(branchData.deeplinkPath))
            }catch (e: Exception){
                Logger.logMessage("Problem with branch deeplink: ${branchData.deeplinkPath} - $e")
            }
        }

    }

    override fun onBackPressed() {
        val f = getCurrentFragment()

        // A fragment implementing BackPressedListener takes over back handling completely; the
        // default behaviour is not run for it.
        if (f is BackPressedListener) {
            f.onBackPressed()
        } else if (f is HomeFragment) {

            // pop the back stack before finishing
            Navigation.findNavController(this, R.id.main_nav_host_fragment).popBackStack()
            // From home, the activity finishes after popping instead of returning to an earlier
            // destination.
            finish()
        } else {
            super.onBackPressed()
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_activity)
        // Must run before appConfig, viewModelFactory or any injected helper is read below.
        ActivityUtils.from(this).component().inject(this)
        appConfig = ActivityUtils.from(this).config()
        uiHelper = ActionBarHelper(this, findViewById(R.id.main_toolbar))

        //initialize Adobe MobileCore metrics
        MobileCore.setApplication(application)
        try {
            Lifecycle.registerExtension()
        } catch (e: InvalidInitException) {
            Logger.logError(e, "Problems registering adobe lifecycle")
        }

        //start an Adobe Griffon session when launched from a link
        val deeplink = intent.data
        // A launch URL starts an Adobe Griffon session with that URL; without one, the
        // connectivity flag is reset to false.
        if (deeplink != null) {
            AndroidGriffonBridge.startSession(deeplink.toString())
        } else {
            ConnectivityHelper.weHaveConnectivity = false
        }
        // Must come before setupBottomNavigation, which passes navController to the bottom
        // navigation.
        setupNavController(this)
        setupBottomNavigation()
        showUserMessageDialog()

        MobileCore.setApplication(application)

        try {
            Lifecycle.registerExtension()
        } catch (e: InvalidInitException) {
            Logger.logError(e, "Problems registering adobe lifecycle")
        }

        // Qualtrics starts only when remote config's enable_qualtrics flag is true, using the
        // values the config holds at this moment.
        if (FirebaseRemoteConfig.getInstance().getBoolean("enable_qualtrics")) {
            QualtricsManager.instance().initialize(
                appConfig.qualtricsBrandId,
                appConfig.qualtricsProjectId,
                appConfig.qualtricsInterceptId,
                this@MainActivity
            )
        }

        // Created here, before onStart, because handleIntentNavigation and the Branch listener
        // both read identityViewModel.
        identityViewModel =
            ViewModelProvider(this, viewModelFactory).get(IdentityViewModel::class.java)

        //observe user session events
        observeUserLoginState()
        AndroidGriffonBridge.setup(application)

        // These three observe calls register LiveData observers bound to this activity's
        // lifecycle, so they stop on their own at destroy.
        observeAuthState()
        observeSessionChanges()
        observePushToken()
    }

    override fun onResume() {
        super.onResume()
        MobileCore.setApplication(application)
        // Paired with lifecyclePause in onPause, so each visible period counts as one Adobe
        // lifecycle session.
        MobileCore.lifecycleStart(null)
    }

    override fun onPause() {
        MobileCore.lifecyclePause()
        super.onPause()
    }

    override fun onRestart() {
        super.onRestart()
        // Covers a restart where navController was never assigned; otherwise the existing
        // controller is kept.
        if (!::navController.isInitialized) {
            navController = Navigation.findNavController(this, R.id.main_nav_host_fragment)
        }
    }

    override fun onStop() {

        // Prevent window leak error by dismissing any dialog before stopping
        alertDialog?.let {
            if (it.isShowing) {
                it.dismiss()
                alertDialog = null
            }
        }

        super.onStop()
    }

    override fun onDestroy() {
        // Needed because observeForever ignores the lifecycle; without it the observer keeps a
        // reference to this destroyed activity.
        UserManager.sessionEvent().removeObserver(sessionEventObserver)
        FirebaseAuth.getInstance().removeAuthStateListener(authStateListener)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so handleIntentNavigation and routeDeepLink read the new link
        // data.
        setIntent(intent)

        // When handleIntentNavigation has already sent a logged-out user to the challenge screen,
        // Branch re-init and link routing are skipped.
        if (!handleIntentNavigation() && !isFinishing) {
            Branch.sessionBuilder(this).withCallback(branchListener).reInit()
            routeDeepLink()
        }
    }

    override fun onStart() {
        super.onStart()
        handleIntentNavigation()
        // Starts the Branch session on every start with the current link data; results reach
        // branchListener, then subscribeBranchSession.
        Branch.sessionBuilder(this).withCallback(branchListener).withData(intent?.data).init()
    }

    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp()
    }

    /**
     * initialize the session for the given token
     */
    private fun initializeSession(oktaToken: String) {

        // The inbox gets the token and is observed only when remote config's enable_inbox is true;
        // the profile always gets it.
        if ((FirebaseRemoteConfig.getInstance().getBoolean("enable_inbox"))) {
            inboxViewModel.setSessionToken(oktaToken)
            observeInboxBadge()
        }

        profileViewModel.setSessionToken(oktaToken)
    }

    /**
     * single place where we set the toolbar's visibility
     * depending on the current destinations on NavController
     */
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {

        // These four destinations hide the toolbar; all others show it.
        val hiddenView = destination.id == R.id.signupFragment ||
            destination.id == R.id.loginFragment ||
            destination.id == R.id.webviewFragment ||
            destination.id == R.id.menu_global_navigation_more

        uiHelper.setToolbarVisible(!hiddenView)
        // Webview and signup get zero elevation, and every other destination gets
        // toolbar_basic_elevation.
        when (destination.id) {
            R.id.webviewFragment -> uiHelper.setToolbarElevation(0F)
            R.id.signupFragment -> uiHelper.setToolbarElevation(0F)
            else -> uiHelper.setToolbarElevation(
                resources.getDimension(R.dimen.toolbar_basic_elevation)
            )
        }

        // An absent or missing argument counts as false. For example, a non-webview destination
        // with this argument true still marks the team tab active.
        val isFragmentWebViewTeam =
            arguments?.getBoolean("ballpark_webview_team_tab_active_key") ?: false
        setNavigationActive(isTeamScreen = destination.id == R.id.webviewFragment || isFragmentWebViewTeam)
    }

    private fun observeSessionChanges() {
        userManager.oktaSession().observe(this) { sessionData ->
            sessionData.let {
                // Expired tokens are ignored here: no logout and no new authentication.
                if (OktaUtils.isAccessTokenExpired(it)) {
                    // handle when cookie exists but ballpark token expires
                    // @TODO need to harness refresh token
                } else if (OktaUtils.shouldLogoutUser(it)) {
                    userManager.logout()
                } else {
                    // Re-authenticates when Firebase has no user, or its uid differs from the UID
                    // taken from the Okta access token. The result comes back through
                    // authenticatedToken in observeAuthState, which then calls initializeSession;
                    // on a match the session is started directly.
                    val signOut = FirebaseAuth.getInstance().currentUser == null ||
                        FirebaseAuth.getInstance().currentUser?.uid != OktaUtils.getUID(it.accessToken)
                    if (signOut) {
                        sessionViewModel.authenticate(it.sessionToken)
                    } else {
                        initializeSession(it.sessionToken)
                    }
                }
            }
        }
    }


    /**
     * Observe user session events
     */
    private fun observeUserLoginState() {

        // Observed forever so events arriving while stopped still reach showSessionMessage, which
        // then checks the lifecycle state itself.
        UserManager.sessionEvent().observeForever(sessionEventObserver)
    }


    /**
     * subscribe to inbox messages
     */
    private fun observeInboxBadge() {
        // The empty observer only keeps messages() active while this activity is started.
        inboxViewModel.messages().observe(this) { }
    }

    private fun setNavigationActive(isTeamScreen: Boolean) {
        navigationHelper.setTeamTabActive(isTeamScreen)
    }


    /**
     * Returns false when no current fragment is found.
     */
    fun isOnboardingFragment(): Boolean {
        val currentFragment = getCurrentFragment()
        return currentFragment != null && (
            currentFragment is WelcomeFragment ||
                currentFragment is LoginFragment ||
                currentFragment is SignupFragment ||
                currentFragment is ResetPasswordFragment ||
                currentFragment is EnableLocationFragment ||
                currentFragment is WebviewFragment ||
                currentFragment is TeamFavoriteGridFragment
            )
    }

    fun logUserContext(user: UserInfo?, oktaSession: OktaSessionData) {
        with(DatadogLogger) {
            // Does nothing while Datadog logging is disabled.
            if (!this.isEnabled()) {
                return
            }
            DatadogLogger.setLogLevel(
                FirebaseRemoteConfig.getInstance().getValue("datadog_log_level").b().toInt()
            )
            // The Datadog user id is the UID taken from the Okta access token; the email may be
            // null.
            DatadogLogger.setUser(
                OktaUtils.getUID(oktaSession.accessToken),
                email = user?.email,
                customAttributes = mapOf(
                    getString(R.string.ab_test_group) to userPreferencesHelper.abTestGroup
                )
            )
        }
    }

    private fun showSessionMessage(event: UserManager.SessionEvent?) {
        if (event?.isPending() == true) {
            // Below STARTED the event is not handled here, so no navigation happens while the
            // activity is stopped.
            if (lifecycle.currentState.isAtLeast(State.STARTED)) {
                UserManager.sessionEvent().p(UserManager.SessionEvent())
                Navigation.findNavController(this, R.id.main_nav_host_fragment).navigate(
                    MessageHelper.actionToMessage(event.payload())
                )
            }
        }
    }

    private fun handleIntentNavigation(): Boolean {
        // Returns true only for a logged-out user whose intent carries data, after sending them to
        // the challenge screen. In every other case it returns false, and it starts identity
        // observation when there is link data or no active session.
        return if (!userPreferencesHelper.loggedIn && intent.data != null) {
            navController.navigate(R.id.action_global_challengeFragment)
            true
        } else {
            if (intent.data != null || userManager.activeSession() == null) {
                observeIdentityData()
            }
            false
        }
    }

    private fun onOktaSessionChanged(
        auth: FirebaseAuth,
        inboxObserver: Observer<OktaSessionData>?,
        oktaSessionData: OktaSessionData
    ) {
        // The expiry and logout checks run before the skip check, so the skipped update is the
        // first usable one.
        val isTokenExpired = OktaUtils.isAccessTokenExpired(oktaSessionData)
        if (isTokenExpired) {
            return
        }
        val isLogoutRequired = OktaUtils.shouldLogoutUser(oktaSessionData)
        if (isLogoutRequired) {
            userManager.logout()
            return
        }
        if (skipSessionUpdate) {
            skipSessionUpdate = false
            return
        }

        // No Firebase uid triggers a session refresh; a uid that differs from the default
        // FirebaseAuth instance's user triggers authentication with the session token.
        if (auth.currentUser?.uid == null) {
            userManager.refreshSession()
        } else if (auth.currentUser?.uid != FirebaseAuth.getInstance().currentUser?.uid) {
            sessionViewModel.authenticate(oktaSessionData.sessionToken)
        }

        // The observer removes itself only after reaching this point; early returns above leave it
        // attached for later updates.
        if (inboxObserver != null) {
            userManager.oktaSession().removeObserver(inboxObserver)
        }
    }

    private fun onFirebaseAuthStateChanged(auth: FirebaseAuth) {
        // Observers are added only while the user is logged in; each auth state change adds
        // another one.
        val isLoggingIn = userPreferencesHelper.loggedIn
        if (isLoggingIn) {
            userManager.oktaSession().let { ref ->
                var refInboxObserver: Observer<OktaSessionData>? = null
                val observer = Observer<OktaSessionData> { sessionData ->
                    onOktaSessionChanged(auth, refInboxObserver, sessionData)
                }
                // Assigned after creation so the lambda can pass its own observer on and remove
                // itself later.
                refInboxObserver = observer
                ref.observe(this, observer)
            }
        }
    }

    /**
     * Observe Firebase auth state and authenticated tokens
     */
    private fun observeAuthState() {
        FirebaseAuth.getInstance().addAuthStateListener(authStateListener)

        // Every authenticated token starts the session, but the login event is recorded only when
        // a UID can be read from the token.
        sessionViewModel.authenticatedToken().observe(this) { oktaToken ->
            val uid = OktaUtils.getUID(oktaToken)
            // record login event
            if (uid != null) {
                remoteLogger.logFirebaseLoginSuccessful(uid)
            }


            initializeSession(oktaToken)
        }
    }

    private fun observePushToken() {
        // Null or empty push tokens are ignored, so the registry keeps the last non-empty one.
        identityViewModel.pushToken().observe(this) { token ->
            if (token.isNullOrEmpty()) {
                return@observe
            }
            OsPermissionRegistry.setPushToken(token)
        }
    }

    private fun onSessionDataChanged(sessionData: OktaSessionData?) {
        // A null session with link data sends the user to the challenge screen; a null session
        // without data does nothing.
        if (sessionData == null) {
            if (intent.data != null) {
                navController.navigate(
                    R.id.challengeFragment
                )
            }
            return
        } else {
            userManager.saveSession(sessionData)
        }
    }

    private fun observeIdentityData() {
        // Later calls return at once, so no duplicate observers are added.
        if (identityDataObserved) {
            return
        }
        identityDataObserved = true
        /*
        Tracks all identities(accounts) associated with the token.
         */
        identityViewModel.accounts()?.observe(this@MainActivity) { accounts ->
            identityViewModel.setAccounts(accounts)
        }


        /*
        Track user session data.
        */
        identityViewModel.sessionData().observe(this@MainActivity) { oktaSession ->
            onSessionDataChanged(oktaSession)
        }
    }

    private fun configureFavoriteTeam() {
        with(teamHelper.getTeam(userPreferencesHelper.favoriteTeamId)) {
            // Obtained from the activity-scoped provider, so fragments that ask for VenueViewModel
            // with this activity as owner get the same instance.
            val venueViewModelInstance = ViewModelProvider(this@MainActivity, viewModelFactory).get(
                VenueViewModel::class.java
            )

            venueViewModelInstance.selectedTeamId().p(this.teamId())

            // Brands the navigation with the favourite team's logos, short name and primary
            // colour. The team tab starts inactive until onDestinationChanged sets it.
            navigationHelper.setTeamBranding(
                imageHelper.logo(this),
                imageHelper.logoAsset(this, native = true),
                imageHelper.altLogo(this),
                imageHelper.altLogoAsset(this, native = true),
                this.teamShortname,
                this.primaryColor
            )
            navigationHelper.setTeamTabActive(false)
        }
    }

    private fun routeDeepLink() {
        try {
            // The flag is added before handleDeepLink, which reads the intent's flags to decide
            // how the back stack is rebuilt.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            val isDeeplinkPushNotification = navController.handleDeepLink(intent)
            // A link matched in the navigation graph is also reflected in the bottom navigation's
            // checked item.
            if (isDeeplinkPushNotification) {
                ConnectivityHelper.weHaveConnectivity = true
                updateBottomNavSelection()
                return
            }
            val url = intent.data
            if (url != null) {
                try {
                    // Without a graph match, the raw URL is tried. navigate throws
                    // IllegalArgumentException when it also fails, which sets the flag back to
                    // false.
                    navController.navigate(url)
                    ConnectivityHelper.weHaveConnectivity = true
                } catch (e: IllegalArgumentException) {
                    ConnectivityHelper.weHaveConnectivity = false
                }
            } else {
                ConnectivityHelper.weHaveConnectivity = false
            }
        } catch (e: Exception) {
            Logger.logError(e, "Problem routing deeplink")
        }
    }

    private fun updateBottomNavSelection() {
        val bottomNavigationView: NavigationBarView =
            this.findViewById<BottomNavigationView>(R.id.main_bottom_navigation)

        // The parent graph's label is compared with the NavigationMenu names; any other label
        // leaves the selection unchanged.
        val currentFragmentTag = navController.currentDestination?.parent?.label
        when (currentFragmentTag) {
            NavigationMenu.NAVIGATION_MORE_MENU.name -> bottomNavigationView
                .menu
                .findItem(R.id.menu_global_navigation_more)
                .isChecked = true
            NavigationMenu.NAVIGATION_PROFILE_MENU.name -> bottomNavigationView
                .menu
                .findItem(R.id.menu_global_navigation_profile)
                .isChecked = true
        }

    }

    private fun setupBottomNavigation() {
        val emailVerificationViewModel = ViewModelProvider(this, viewModelFactory)
            .get(EmailVerificationViewModel::class.java)


        // Needs navController already set, and passes the launch intent along.
        navigationHelper.attachBottomNavigation(
            findViewById<BallparkBottomNavigationView>(R.id.main_bottom_navigation),
            emailVerificationViewModel,
            this,
            navController,
            intent
        )

        //refresh logo
        configureFavoriteTeam()
    }

    private fun setupNavController(activity: AppCompatActivity) {
        // Requires setContentView to have run, since it looks up main_nav_host_fragment in the
        // layout.
        navController = Navigation.findNavController(this, R.id.main_nav_host_fragment)
        NavigationUI.setupActionBarWithNavController(activity, navController)
        navController.addOnDestinationChangedListener(this)
    }

    private fun showUserMessageDialog() {
        var message = FirebaseRemoteConfig.getInstance().getString("user_message")
        var messageTitle = FirebaseRemoteConfig.getInstance().getString("user_message_title")

        // Shows nothing when remote config's user_message is empty. The title may be empty, and
        // the dialog can only be closed with the OK button.
        if (!dialogShown && message.isNotEmpty()) {
            val builder = AlertDialog.Builder(this).apply {
                setMessage(message)
                setTitle(messageTitle)
                setCancelable(false)
                setPositiveButton(R.string.ok_label, null)
            }
            alertDialog = builder.create()
            alertDialog?.show()
            dialogShown = true
        }
    }


}
