/*
 * Builds the home screen: a content binding with a RecyclerView of section cards, plus a toolbar
 * binding attached to the hosting main activity. The home view model is scoped to the activity and
 * supplies the section models, which are rendered through applyHomeServiceModel. On each resume
 * the fragment restarts the toolbar's profile collection and checks location permission. It then
 * asks the view model for home data, with the current location when permission allows; a non-null
 * location is reverse-geocoded on a background thread to update the location label.
 * homeToolbarBinding is assigned in onViewStateRestored, and onResume, the permission result
 * callback and onDestroyView all use it afterwards.
 */
package com.brivovex.mobile.android.ballpark.ui.home

import ui.home.adapters.CardActionListener
import ui.home.adapters.SectionsAdapter
import ui.home.adapters.toAnalyticsMap
import android.Manifest
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import appinfo.AppInfoKey
import com.brivovex.mobile.android.ballpark.R
import com.brivovex.mobile.android.ballpark.config.WebViewConfig
import com.brivovex.mobile.android.ballpark.profile.presentation.ProfileViewModel
import com.brivovex.mobile.android.ballpark.utils.PermissionCode
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.firebase.Timestamp
import com.onesignal.OneSignal
import app.databinding.HomeBinding
import app.databinding.HomeServiceBinding
import app.util.DeepLinkHandler
import app.activity.toMainActivity
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger
import app.network2.RequestHeaderFactory
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.prefs.UserPreferences
import remoteconfig.RemoteConfigProvider
import tracking.EventTracker
import app.viewmodel.HomeViewModel
import app.viewmodel.InboxViewModel
import java.util.Locale
import java.util.concurrent.Executors

/**
 * Implements CardActionListener so the SectionsAdapter built in applyHomeServiceModel can report
 * card taps back here for tracking and deep-link handling.
 */
class HomeFragment : Fragment(), CardActionListener {

    /**
     * Inflated into the activity's toolbar area rather than this fragment's layout, with the
     * activity as lifecycle owner; onDestroyView unbinds it and removes its root view.
     */
    lateinit var homeToolbarBinding: HomeBinding
    private lateinit var binding: HomeServiceBinding

    private val userPreferences: UserPreferences by inject()
    private val webViewConfig: WebViewConfig by inject()
    private val remoteConfigProvider: RemoteConfigProvider by inject()
    val trackingProvider: EventTracker by inject()

    private val requestHeaderFactory: RequestHeaderFactory by inject()

    lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>
    /**
     * Scoped to the activity through ownerProducer, so its data outlives this fragment's view and
     * is shared with anything else in the same activity; profileViewModel below is scoped to this
     * fragment.
     */
    private val homeViewModel: HomeViewModel by viewModel(ownerProducer = { requireActivity() })
    private val inboxViewModel: InboxViewModel by activityViewModel()
    private val profileViewModel: ProfileViewModel by viewModel()

    private lateinit var fusedLocationClient: FusedLocationProviderClient

    /**
     * Used only by handleLocationUpdate, so the Geocoder lookup, which blocks below API 33, stays
     * off the main thread.
     */
    private val backgroundExecutor = Executors.newCachedThreadPool()

    /**
     * Held so loadHomeSections can cancel the previous collector before starting another;
     * otherwise each resume would add one more collector of the profile state.
     */
    private var toolbarStateJob: Job? = null

    /**
     * Set after device_location_found has been tracked, so that event is sent at most once per
     * fragment instance, however many location labels arrive.
     */
    var locationErrorShown = false

    /**
     * Built on first use and keeps the activity reference from that moment.
     */
    private val permissionChecker by lazy {
        LocationPermissionCallback(
            this,
            activity
        )
    }

    /**
     * Runs from scheduleErrorCheck. Loading is always cleared; the error model is applied only
     * when no adapter exists or it has no items, and it goes through applyHomeServiceModel like
     * real data.
     */
    private fun showErrorCardIfEmpty() {
        binding.setLoading(false)
        if (binding.recyclerView.adapter == null || binding.recyclerView.adapter?.itemCount == 0) {
            context?.let { context ->
                Logger.info("Home error card shown")
                val errorCard = HomeServiceModel.createErrorModel(context)
                applyHomeServiceModel(errorCard)
            }
        }
    }

    /**
     * getString needs an attached context, hence the early return; a bad resource id is logged
     * instead of crashing the caller.
     */
    fun trackStringResource(resId: Int) {
        if (context == null) return
        runCatching { trackingProvider.trackAction(getString(resId)) }.onFailure {
            Logger.error(it, "Resource id is invalid [$resId]")
        }
    }

    /**
     * Same as trackStringResource but reports a screen state (trackState) rather than an action.
     */
    private fun trackStringResourceReport(resId: Int) {
        if (context == null) return
        runCatching { trackingProvider.trackState(getString(resId)) }.onFailure {
            Logger.error(it, "Resource id is invalid [$resId]")
        }
    }

    /**
     * Timeline: 2000 ms after onCreateView the loading state is shown if nothing is displayed yet;
     * showLoadingState then schedules a 6000 ms check, so the error card appears at the earliest
     * about 8 s after the view is created.
     */
    private fun scheduleLoadingTimeout() {
        Handler(Looper.getMainLooper()).postDelayed({
            showLoadingState()
        }, 2000L)
    }

    private fun showLoadingState() {
        if (binding.recyclerView.adapter == null || binding.recyclerView.adapter?.itemCount == 0) {
            binding.setLoading(true)
            scheduleErrorCheck()
        }
    }

    /**
     * The view parameter only matches the click-listener signature so the method can be passed as
     * a reference; the chat bot URL travels in the bundle under the webview URL key.
     */
    private fun openChatBot(view: View) {
        trackStringResource(R.string.track_chat)
        Bundle().apply {
            putString("ballpark_webview_url_key", webViewConfig.chatBotUrl)
        }.let {
            findNavController().navigate(R.id.chatBotWebViewFragment, it)
        }
    }

    private fun openSchedule(view: View) {
        trackStringResource(R.string.track_schedule)
        findNavController().navigate(HomeNavigation.createHomeDirections())
    }

    /**
     * Navigates by deep-link URI rather than by destination id, so the nav graph must declare that
     * URI.
     */
    private fun openProfile(view: View) {
        trackStringResource(R.string.track_profile)
        findNavController().navigate(
            Uri.parse("ballpark://profile")
        )
    }

    private fun requestLocationPermission(view: View) {
        trackStringResource(R.string.track_permission_home)
        permissionChecker.checkAndRequest(userPreferences, PermissionsRequestHandler(this))
    }

    /**
     * The permission launcher is registered here, before the fragment reaches STARTED, because
     * registering an activity result later throws.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HomeServiceBinding.inflate(inflater).apply {
            lifecycleOwner = viewLifecycleOwner
        }
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { data ->
            Logger.debug("Permissions request result $data")
            // Result mapping, e.g. {FINE=false, COARSE=true}: the granted event is tracked, yet
            // the banner stays visible. With neither permission granted, the denied event is
            // tracked.
            homeToolbarBinding.title.apply {
                // The permission banner is hidden only once precise location is granted
                visibility = if (data[Manifest.permission.ACCESS_FINE_LOCATION] == true) {
                    trackStringResource(R.string.track_permission_home_granted)
                    View.GONE
                } else if (data[Manifest.permission.ACCESS_COARSE_LOCATION] == true) {
                    trackStringResource(R.string.track_permission_home_granted)
                    View.VISIBLE
                } else {
                    trackStringResource(R.string.track_permission_home_denied)
                    View.VISIBLE
                }
            }
        }

        // Each model emitted by the activity-scoped view model is rendered, including an expiry
        // check, by applyHomeServiceModel.
        homeViewModel.getHomeServiceModel().observe(viewLifecycleOwner) { homeServiceModel ->
            applyHomeServiceModel(homeServiceModel)
        }

        val viewState = homeViewModel.getHomeViewState()
        viewState.observe(viewLifecycleOwner) { }

        // Sets a OneSignal in-app message trigger keyed by the navigation_home string.
        OneSignal.addTrigger(getString(R.string.navigation_home), AppInfoKey.HOME.view)
        scheduleLoadingTimeout()
        trackStringResourceReport(R.string.vw_home)
        return binding.root
    }

    /**
     * Undoes what onViewStateRestored set on the activity (custom toolbar view, scroll flags)
     * before the view hierarchy is torn down.
     */
    override fun onDestroyView() {
        homeToolbarBinding.unbind()
        activity?.toMainActivity()?.let {
            it.uiHelper.removeCustomView(homeToolbarBinding.root)
            it.uiHelper.setScrollFlagsEnabled(false)
        }
        super.onDestroyView()
    }

    /**
     * Runs on every resume: the banner is hidden when fine location is granted; otherwise the
     * "shown" event is tracked again. The profile collector, the home data fetch and the location
     * label observer are then started in that order.
     */
    override fun onResume() {
        super.onResume()
        if (hasLocationPermission) {
            homeToolbarBinding.title.visibility = View.GONE
        } else {
            trackStringResource(R.string.track_permission_home_shown)
        }
        loadHomeSections()
        callHomeService()
        observeLocationState()
    }

    /**
     * Only fine location counts here; a user who granted only coarse location reads as false,
     * which keeps the banner and selects low-power location priority.
     */
    private val hasLocationPermission: Boolean
        get() = permissionChecker.hasPermission(
            PermissionCode.ACCESS_FINE_LOCATION
        )

    /**
     * Runs after the view is created and before onStart, so fusedLocationClient and
     * homeToolbarBinding are ready by onResume. Both are assigned only when the host is the main
     * activity.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        activity?.toMainActivity()?.let { activity ->

            fusedLocationClient =
                LocationServices.getFusedLocationProviderClient(activity)

            activity.uiHelper.setHomeButtonEnabled(false)
            homeToolbarBinding =
                activity.uiHelper.inflateBinding<HomeBinding>(LayoutInflater.from(context), R.layout.home_toolbar)
            homeToolbarBinding.apply {
                lifecycleOwner = activity
                setViewModel(inboxViewModel)
                setListener(homeViewModel)
                // The toolbar's loading flag is tied to fine-location permission, and
                // applyHomeServiceModel sets it the same way.
                setLoading(hasLocationPermission)
                icon.apply {
                    isVisible = webViewConfig.chatBotEnabled
                    setOnClickListener(::openChatBot)
                }
                leftFrame.setOnClickListener(this@HomeFragment::openSchedule)
                rightFrame.setOnClickListener(this@HomeFragment::openProfile)
            }
            activity.uiHelper.setVisibility(View.VISIBLE)
            homeViewModel.toolbarVisible.setValue(true)
            setHasOptionsMenu(false)
            activity.uiHelper.setScrollFlagsEnabled(true)
            activity.uiHelper.setAppBarElevation(14f)
        }
        // The toolbar title doubles as the location permission banner; tapping it starts the
        // permission flow.
        homeToolbarBinding.title.setOnClickListener(this::requestLocationPermission)
    }

    /**
     * Despite its name, this feeds the toolbar: the job runs in the view lifecycle scope, so it
     * also ends when the view is destroyed.
     */
    private fun loadHomeSections() {
        if (context == null) return

        toolbarStateJob?.cancel()
        toolbarStateJob = viewLifecycleOwner.lifecycleScope.launch {
            // Only loaded states are handled: the toolbar shows the profile's initials and team colour.
            ProfileContentFlow(LoadedStateFlow(profileViewModel.uiState)).collect(ToolbarStateCollector(this@HomeFragment))
        }
    }

    private fun scheduleErrorCheck() {
        Handler(Looper.getMainLooper()).postDelayed({
            showErrorCardIfEmpty()
        }, 6000L)
    }

    /**
     * The four click handlers track the same event built from the card's reportingString, then
     * each reads its URL from a different card part. Here it reads nextTicketedEventV1's action; a
     * null anywhere on the path means the tap is tracked but nothing opens.
     */
    override fun onMatchupClick(cardData: Card) {
        val trackData = getString(R.string.track_card_home, cardData.reportingString)
        trackingProvider.trackEvent(trackData, cardData.reportingContext?.toAnalyticsMap())
        cardData.nextTicketedEventV1?.action?.url?.let(::launchDeepLink)
    }

    /**
     * Uses nextTicketedEventV1's cardClickActionURL rather than its action URL.
     */
    override fun onNextEventClick(cardData: Card) {
        val trackData = getString(R.string.track_card_home, cardData.reportingString)
        trackingProvider.trackEvent(trackData, cardData.reportingContext?.toAnalyticsMap())
        cardData.nextTicketedEventV1?.cardClickActionURL?.let(::launchDeepLink)
    }

    override fun onContextClick(cardData: Card) {
        val trackData = getString(R.string.track_card_home, cardData.reportingString)
        trackingProvider.trackEvent(trackData, cardData.reportingContext?.toAnalyticsMap())
        cardData.contextV1?.action?.url?.let(::launchDeepLink)
    }

    override fun onInfoClick(cardData: Card) {
        val trackData = getString(R.string.track_card_home, cardData.reportingString)
        trackingProvider.trackEvent(trackData, cardData.reportingContext?.toAnalyticsMap())
        cardData.gameMatchupV1?.action?.url?.let(::launchDeepLink)
    }

    /**
     * Context is captured before the coroutine starts. The launch uses the fragment's
     * lifecycleScope, not the view's, and waits for the authenticated user; when
     * fetchAuthenticatedUser returns null the link is dropped.
     */
    private fun launchDeepLink(url: String) {
        val context = context ?: return
        lifecycleScope.launch {
            homeViewModel.fetchAuthenticatedUser()?.let { authenticatedUser ->
                DeepLinkHandler.handleAction(
                    url,
                    context,
                    authenticatedUser,
                    findNavController(),
                    requestHeaderFactory
                )
            }
        }
    }

    /**
     * Tracks device_location_found the first time a label arrives while fine location is granted,
     * then locationErrorShown suppresses repeats.
     */
    private fun observeLocationState() {
        homeViewModel.getLocationLabel().observe(viewLifecycleOwner) {
            if (!locationErrorShown && hasLocationPermission) {
                trackStringResource(R.string.device_location_found)
                locationErrorShown = true
            }
        }
    }

    /**
     * With neither fine nor coarse location granted, home data is fetched without a location.
     * Otherwise the data is fetched after getCurrentLocation returns, passing the location, which
     * can be null; no cancellation token is supplied.
     */
    private fun callHomeService() {
        context?.let { context ->
            if (
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
            ) {
                Logger.debug("Location permissions disabled, refreshing home page")
                homeViewModel.fetchHomeService(hasLocationPermission)
                return
            }

            Logger.debug("Location permissions enabled, fetching current location...")
            fusedLocationClient.getCurrentLocation(locationPriority, null)
                .addOnSuccessListener { location ->
                    Logger.debug("Current location found [$location]")
                    homeViewModel.fetchHomeService(hasLocationPermission, location)
                    handleLocationUpdate(location)
                }.addOnFailureListener(::logLocationError)
        }
    }

    /**
     * Fine permission gives high accuracy. The low-power branch applies when only coarse location
     * is granted, because callHomeService returns early when neither is granted.
     */
    private val locationPriority: Int
        get() = if (hasLocationPermission) {
            Priority.PRIORITY_HIGH_ACCURACY
        } else {
            Priority.PRIORITY_LOW_POWER
        }

    /**
     * A null location, which getCurrentLocation may deliver on success, is only tracked as
     * unknown; the fetch in callHomeService has already been made with it.
     */
    private fun handleLocationUpdate(location: Location?) {
        if (location != null) {
            backgroundExecutor.execute { geocodeLocation(location) }
        } else {
            trackStringResource(R.string.device_location_unknown)
        }
    }

    /**
     * Runs on backgroundExecutor. Addresses are requested in English, and any exception from the
     * lookup is logged and tracked as an unknown location.
     */
    private fun geocodeLocation(location: Location) {
        val context = context ?: return
        val geocoder = Geocoder(context, Locale.ENGLISH)
        runCatching {
            fetchAddresses(geocoder, location)
        }.onFailure {
            Logger.error(it, "Geocoder error")
            trackStringResource(
                R.string.device_location_unknown
            )
        }
    }

    /**
     * From API 33 the listener overload delivers results to showAddresses asynchronously; older
     * versions use the blocking overload, which is deprecated, hence the suppression. At most one
     * address is requested.
     */
    @Suppress("DEPRECATION")
    private fun fetchAddresses(geocoder: Geocoder, location: Location) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            geocoder.getFromLocation(location.latitude, location.longitude, 1, ::showAddresses)
        } else {
            showAddresses(
                geocoder.getFromLocation(location.latitude, location.longitude, 1)
            )
        }
    }

    /**
     * May run on a background or geocoder thread. A null list does nothing, while an empty list is
     * still passed on; the remote-config day threshold hour goes to the view model with the
     * address.
     */
    private fun showAddresses(locations: List<Address>?) {
        locations?.let {
            val dayThresholdHour = remoteConfigProvider.dayThresholdHour()
            homeViewModel.updateLocationLabel(
                it,
                dayThresholdHour,
                hasLocationPermission
            )
        }
    }

    private fun logLocationError(it: Exception) {
        Logger.error(it, "Unable to get current location")
    }

    /**
     * An expired model is swapped for the error model: for example, an expiration one minute
     * before Timestamp.now() shows the error card. When context is null the expired model is kept.
     * A model with null sections changes nothing, so any loading state stays. Otherwise a new
     * layout manager and adapter replace the old ones on every call.
     */
    private fun applyHomeServiceModel(homeServiceModel: HomeServiceModel) {
        val expirationTimestamp = homeServiceModel.expiration
        val isExpired = expirationTimestamp != null &&
                expirationTimestamp < Timestamp.now()
        val currentContext = context

        val displayedModel = if (isExpired && currentContext != null) {
            HomeServiceModel.createErrorModel(currentContext)
        } else {
            homeServiceModel
        }

        displayedModel.sections?.let { sections ->
            binding.setLoading(false)
            binding.recyclerView.layoutManager = LinearLayoutManager(context)
            binding.recyclerView.adapter = SectionsAdapter(
                sections,
                this,
                trackingProvider
            )

            binding.setServiceModel(displayedModel)
            homeToolbarBinding.setService(displayedModel)
            homeToolbarBinding.setLoading(hasLocationPermission)
        }
    }
}
