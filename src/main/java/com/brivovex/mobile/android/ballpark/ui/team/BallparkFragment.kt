package com.brivovex.mobile.android.ballpark.ui.team

import android.app.AlertDialog
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import auth.AuthenticatedUserProvider
import app.ui.bottomnav.BottomNavController
import com.brivovex.mobile.android.ballpark.R
import com.brivovex.mobile.android.ballpark.activity.MainActivity
import com.brivovex.mobile.android.ballpark.persistence.entity.venue.Ballpark
import com.brivovex.mobile.android.ballpark.persistence.entity.venue.Tracking
import com.brivovex.mobile.android.ballpark.ui.team.modules.BigCarouselModule
import com.brivovex.mobile.android.ballpark.ui.team.modules.BigIconsModule
import com.brivovex.mobile.android.ballpark.ui.team.modules.BigImageModule
import com.brivovex.mobile.android.ballpark.ui.team.modules.GuideAdModule
import com.brivovex.mobile.android.ballpark.ui.team.modules.IconTextListModule
import com.brivovex.mobile.android.ballpark.ui.team.modules.SmallCarouselModule
import com.brivovex.mobile.android.ballpark.ui.team.modules.SmallCarouselWithTextModule
import module.ModuleActionHandler
import app.databinding.InfoPanelBinding
import app.ui.DeepLinkLauncher
import timber.log.Timber
import kotlinx.coroutines.launch
import app.network2.RequestHeaderFactory
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import tracking.EventTracker
import app.util.UrlParams
import app.viewmodel.BallparkSelectionViewModel
import app.viewmodel.GameCheckInViewModel

/**
 * Builds a vertical stack of module views from a ballpark's team menus. As the ModuleActionHandler
 * passed to those modules, it also routes their link taps to subpages, the map, graph deep links,
 * an external-link dialog or the in-app web view.
 */
public open class BallparkFragment : Fragment(), ModuleActionHandler {
    private var errorDialog: AlertDialog? = null
    private val authenticatedUserProvider: AuthenticatedUserProvider by inject()

    private val bottomNavController: BottomNavController by inject()
    private val gameCheckInViewModel: GameCheckInViewModel by activityViewModel()
    private val viewModel: BallparkSelectionViewModel by activityViewModel()
    private var navigator: NavController? = null
    private var binding: InfoPanelBinding? = null
    /**
     * Cached ballpark, set from the shared view model in onCreateView and replaced whenever
     * bindBallpark accepts a new one.
     */
    private var ballpark: Ballpark? = null
    private var contentContainer: LinearLayout? = null
    /**
     * Tracking saved by the external-link dialog callback. It is reported once, as a state, the
     * next time the view is created or the fragment resumes.
     */
    private var pendingTracking: Tracking? = null
    val trackingProvider: EventTracker by inject()
    private val headerBuilder: RequestHeaderFactory by inject()
    private val deepLinkLauncher: DeepLinkLauncher by inject()

    /**
     * Returns without showing anything when the fragment has no context. The dialog cannot be
     * dismissed by tapping outside it, and OK has no listener, so it only closes the dialog.
     */
    private fun showErrorDialog() {
        val ctx = context ?: return
        androidx.appcompat.app.AlertDialog.Builder(ctx).apply {
            setTitle(R.string.network_error_title)
            setMessage(R.string.network_error_message)
            setCancelable(false)
            setPositiveButton(R.string.alert_button_ok, null)
        }
            .create()
            .run {
                show()
            }
    }

    // Opens a subpage that was requested elsewhere and then clears the request.
    private fun navigateToSubpage() {
        // The query on the shared view model works as a one-shot request. Clearing it after
        // navigating keeps a later view restore from opening the same subpage again.
        viewModel?.let {
            it.query?.let { venueIdString ->
                navigator?.navigate(
                    R.id.subpage_nav_graph,
                    bundleOf(
                        "subpage_venue_id_key" to venueIdString,
                        "subpage_title" to it.category,
                        "club_code" to gameCheckInViewModel.teamCode
                    )
                )
                it.query = null
            }
        }
    }

    /**
     * A subpage argument overrides the ballpark's own venue: venueId 42 with no argument gives
     * "42", while an argument of "77" gives "77". A present key with a null value gives "". With
     * no ballpark in the view model the result is "0".
     */
    private fun getVenueIdString(): String {
        viewModel?.ballpark?.let {
            var id: String = it.venueId.toString()
            if (arguments?.containsKey("subpage_venue_id_key") == true) {
               id = arguments?.getString("subpage_venue_id_key") ?: ""
            }
            return id
        }
        return "0"
    }

    /**
     * Falls back to venueId when webHeaderVenueId is zero. For example, webHeaderVenueId 0 with
     * venueId 42 gives "42", and 15 gives "15". With no ballpark the result is "0".
     */
    private fun getWebHeaderVenueId(): String {
        viewModel?.ballpark?.let {
            var id: Long = it.webHeaderVenueId
            if (id == 0L) {
                id = it.venueId
            }
            return id.toString()
        }
        return "0"
    }

    /**
     * All four bundle keys are set only when query parsing returns a map. Otherwise the map graph
     * is opened with an empty bundle. A missing park name or club code is sent as "".
     */
    private fun openMap(url: String?) {
        val parkName = viewModel?.ballpark?.name ?: ""
        val clubCode = gameCheckInViewModel.teamCode ?: ""
        val params = UrlParams.parseQueryParams(url)

        val navBundle = bundleOf().apply {
            params?.let {
                putString("venueID", it["venueID"])
                putString("type", it["type"])
                putString("parkName", parkName)
                putString("clubCode", clubCode)
            }
        }

        navigator?.navigate(R.id.ballpark_map_nav_graph, navBundle)
    }

    /**
     * Does nothing unless the URL uses the venue scheme. The venueID query value becomes the
     * subpage argument that the new fragment reads in onViewStateRestored to fetch its own venue.
     */
    private fun openVenueLink(url: String?, amplitudeTitle: String?, clubCode: String?) {
        if (url?.contains("ballpark://venue?venueID=") == true) {
            val params = UrlParams.parseQueryParams(url)
            val venueId = params["venueID"]

            navigator?.navigate(R.id.subpage_nav_graph, bundleOf(
                    "subpage_venue_id_key" to venueId,
                    "subpage_title" to amplitudeTitle,
                    "club_code" to clubCode
            ))
        }
    }

    // A ballpark without a team cannot be shown, so leave the screen.
    private fun handleMissingTeam(ballpark: Ballpark): Boolean {
        // A teamId of 0 triggers a back press and returns true, so bindBallpark stops before
        // touching any views.
        if (ballpark.teamId == 0L) {
            requireActivity().onBackPressed()
            return true
        }
        return false
    }

    /**
     * The tap is reported as an action whose name is the tracking suffix plus a string-resource
     * suffix. With null tracking, an empty name and null context data are sent.
     */
    private fun trackScreen(tracking: Tracking?) {
        val state = tracking?.let {
            it.reportingStringSuffix + getString(R.string.web_page_view_state_suffix)
        } ?: ""

        trackingProvider.trackAction(state, tracking?.contextData)
    }

    /**
     * Clearing the field after reporting keeps the state from being sent twice across onCreateView
     * and onResume.
     */
    private fun flushPendingTracking() {
        pendingTracking?.also {
            trackingProvider.trackState(it.reportingStringSuffix, it.contextData)
            pendingTracking = null
        }
    }

    /**
     * Null input is ignored. The container is emptied first so that binding again, for example
     * when the observed fetch emits again, does not duplicate modules. Team color defaults to
     * white.
     */
    fun bindBallpark(ballpark: Ballpark?) {
        if (ballpark == null) return
        if (handleMissingTeam(ballpark)) return

        this.ballpark = ballpark
        contentContainer?.removeAllViews()

        val teamColor = viewModel?.teamColor ?: Color.WHITE
        val teamMenu = ballpark.teamMenus
        val teamId = ballpark.teamId

        val ctx = context

        // Each menu entry becomes a module view of the type it names.
        if (ctx != null && teamMenu != null) {
            // Views are added in menu order. "events" and any name not listed add nothing.
            for (module in teamMenu) {
                when (module.module) {
                    "events" -> {}
                    "bigCarousel" -> contentContainer?.addView(BigCarouselModule(ctx, module, this))
                    "textList" -> contentContainer?.addView(IconTextListModule(ctx, module, teamColor, false, this))
                    "iconList" -> contentContainer?.addView(IconTextListModule(ctx, module, teamColor, true, this))
                    "bigIcon" -> contentContainer?.addView(BigIconsModule(ctx, module, teamColor, this))
                    "smallCarousel" -> contentContainer?.addView(SmallCarouselModule(ctx, module, this))
                    "smallCarouselText" -> contentContainer?.addView(SmallCarouselWithTextModule(ctx, module, teamColor, this))
                    "adsponsorBanner" -> contentContainer?.addView(GuideAdModule(ctx, module, teamId))
                    "bigImage" -> contentContainer?.addView(BigImageModule(ctx, module, this))
                }
            }
        }

        // The binding is null before onCreateView, so in that case the header captions and images
        // are left untouched.
        binding?.also {
            it.value = ballpark.largeHeaderURL
            it.headline = ballpark.leftCornerCaption
            it.description = ballpark.rightCornerCaption
            it.subheadline = ballpark.headerThumbnailCaption
            it.footnote = ballpark.sponsorshipImageLeft
            it.label = ballpark.sponsorshipImageRight
        }
    }

    override fun onLinkClicked(
        url: String?,
        amplitudeTrackingString: String?,
        open: Boolean?,
        dataTier: Int?,
        amplitudeJSON: String?,
        requiresVenueAccess: Boolean,
        tracking: Tracking?,
    ) {
        errorDialog?.cancel()
        // Every tap is tracked before branching, including taps that are then blocked by the error
        // dialog.
        trackScreen(tracking)

        // On a subpage the check-in is tested against the subpage's venue argument, because
        // getVenueIdString prefers it.
        if (requiresVenueAccess && !gameCheckInViewModel.wasCheckedInRecently(getVenueIdString())) {
            showErrorDialog()
        } else if (url?.contains("ballpark://venue?venueID=") == true) {
            openVenueLink(url, amplitudeTrackingString, gameCheckInViewModel?.teamCode ?: "")
        } else if (open == true) {
            if (url != null) {
                // The callback stores the tracking so flushPendingTracking can report it when the
                // fragment resumes.
                deepLinkLauncher.showOpenLinkDialog(activity as MainActivity, url) {
                    pendingTracking = tracking
                }
            }
        } else if (url?.contains("ballpark://maps") == true) {
            openMap(url)
        } else if (url != null && navigator?.graph?.hasDeepLink(Uri.parse(url)) == true) {
            navigator?.navigate(Uri.parse(url))
        } else {
            val bundle = bundleOf(
                    "ballpark_webview_url_key" to url,
                    "ballpark_webview_title_key" to amplitudeTrackingString,
                    "ballpark_webview_track_state_key" to (tracking?.reportingStringSuffix ?: ""),
                    "ballpark_webview_track_context_key" to tracking?.contextData
            )
            // The session lookup runs in a coroutine. Header data, built from data tier, session,
            // header venue id, recent check-in flag and URL, is added only when a session is
            // returned; otherwise the web view opens without it. Navigation waits for this step
            // and is cancelled with the lifecycle scope.
            lifecycleScope.launch {
                authenticatedUserProvider.invoke()?.let { sessionData ->
                    bundle.putSerializable("ballpark_header_data_key", headerBuilder.buildTrackedHeaders(dataTier, sessionData, getWebHeaderVenueId(), gameCheckInViewModel?.wasCheckedInRecently(getVenueIdString()) == true, url, false))
                }
                // Tells the web view it was opened from the team tab.
                bundle.putBoolean("ballpark_webview_team_tab_active_key", true)
                navigator?.navigate(R.id.web_view_fragment, bundle)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflated without attaching; panelLayout is the container that bindBallpark fills with
        // module views.
        binding = DataBindingUtil.inflate(inflater, R.layout.ballpark_fragment, container, false)
        contentContainer = binding?.panelLayout

        // Only caches the shared ballpark here; binding it waits for onViewStateRestored, after
        // the navigator is set.
        ballpark = viewModel?.ballpark
        flushPendingTracking()

        return binding?.root
    }
  
    override fun onResume() {
        super.onResume()
        flushPendingTracking()
    }
  
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The navigator is first assigned here. Until then, the null-safe navigation calls in the
        // helpers do nothing.
        navigator = requireActivity().findNavController(R.id.nav_host_fragment)
        bottomNavController.setBottomNavigationVisible(true)

        // A subpage loads its own venue; the main page binds the shared ballpark.
        if (arguments?.containsKey("subpage_venue_id_key") == true) {
            val venueIdString = arguments?.getString("subpage_venue_id_key")
            // The observer is tied to the view lifecycle, so it stops when the view is destroyed.
            // A null result is only logged and leaves the current content in place.
            viewModel?.fetchVenues(venueIdString, "12.7.0")?.observe(viewLifecycleOwner, { loadedBallpark ->
                if (loadedBallpark != null) {
                    bindBallpark(loadedBallpark)
                } else {
                    Timber.w("No ballpark data found for venue: %s", venueIdString)
                }
            })
        } else {
            // The main page binds first and then handles any pending subpage request, which only
            // this branch checks.
            bindBallpark(ballpark)
            navigateToSubpage()
        }
    }

    companion object
}
