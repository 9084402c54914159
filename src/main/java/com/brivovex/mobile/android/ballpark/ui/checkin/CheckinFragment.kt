/*
 * Decides which check-in screen to show and, when the user is near the event's ballpark, navigates
 * to the check-in-done destination. onCreateView picks a shared view model from the "checkin_type"
 * argument, inflates a placeholder container, and refreshCheckinState routes to a no-event,
 * time-window, permission-prompt or location-check state. A location check goes
 * requestCurrentLocation, then the view model's requestLocation, then OnLocationReceivedCallback,
 * then checkBallparkProximity, which ends in the not-at-park screen or navigation. Each show
 * method replaces the children of the container created in onCreateView, so they do nothing until
 * the inflater and container fields are set.
 */
package com.brivovex.mobile.android.ballpark.ui.checkin

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.location.Location
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import com.brivovex.mobile.android.ballpark.R
import com.brivovex.mobile.android.ballpark.persistence.entity.venue.Ballpark
import com.brivovex.mobile.android.ballpark.utils.PermissionCode
import com.brivovex.mobile.android.ballpark.utils.PermissionRequester
import app.databinding.ActionRowBinding
import app.databinding.BaseImageTextBinding
import app.databinding.DialogBaseBinding
import app.databinding.LoadingBinding
import app.databinding.TitleIconBinding
import app.activity.toMainActivity
import java.util.HashMap
import ballpark.photos.LocationCallback
import app.ballpark.media.TeamRegistry
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.prefs.UserPreferences
import timber.log.Timber
import tracking.EventTracker
import app.util.DateFormatter
import app.util.navigateIfDestinationExists
import app.viewmodel.BaseCheckInViewModel
import app.viewmodel.GameCheckInViewModel
import app.viewmodel.TodayMatchupViewModel

/**
 * A [Fragment] allow user to check in on current event.
 *
 */
class CheckinFragment : Fragment() {

    /**
     * Chosen in onCreateView; until then every ?. call through it is a no-op.
     */
    private var activeModel: BaseCheckInViewModel? = null
    /**
     * Read from the "checkin_type" argument; 2 selects the game view model and any other value the
     * today view model, and it is forwarded unchanged to the done destination.
     */
    private var checkinType: Int = 0
    private val userPreferences: UserPreferences by inject()

    /**
     * Both callbacks are empty; the permission result is acted on by the launcher callback
     * registered in showPermissionPrompt.
     */
    inner class PermissionTracker(fragment: CheckinFragment, activity: FragmentActivity?) :
        PermissionRequester(activity, fragment) {
        override fun onPermissionGranted(permissionCode: PermissionCode) {
            // no implementation
        }

        override fun onPermissionDenied(permissionCode: PermissionCode) {
            // no implementation
        }
    }

    /**
     * Lazy, so the activity is read on first use, when the click handler runs, rather than at
     * construction when it is still null.
     */
    private val permissionHandler: PermissionTracker by lazy { PermissionTracker(this, activity) }


    /* Tracks if the user is currently checked in */
    private var checkedIn: Boolean = false

    private fun retryLocationRequest() {
        requestCurrentLocation()
    }

    private fun handleBallparkLocated(ballpark: Ballpark) {
        checkBallparkProximity(ballpark)
    }

    /**
     * If location mode is on, permissionHandler gets the codes to request and the callback
     * launches the system dialog with their permission strings; otherwise the user is sent to
     * location settings. Nothing happens if the fragment has no context.
     */
    private fun onCheckinClick(
        locationRequest: ActivityResultLauncher<Array<String>>,
        view: View?,
    ) {
        context?.let {
            if (isLocationEnabled(it)) {
                permissionHandler.checkAndRequest(userPreferences) { permissionCodeList ->
                    locationRequest.launch(permissionCodeList.map { it.permission }.toTypedArray())
                }
            } else {
                openLocationSettings()
            }
        }
    }


    private fun onRetryClick(view: View?) {
        requestCurrentLocation()
    }

    // Re-requests the user's location through the active view model
    private fun requestCurrentLocation() {
        // A new callback is passed per request, and it writes its result back into the same
        // activeModel.
        activeModel?.requestLocation(activity, context, OnLocationReceivedCallback())
    }

    // Stores the received location and checks whether the user is at the ballpark
    inner class OnLocationReceivedCallback : LocationCallback {
        /**
         * The location may be null; it is stored anyway and judged later by isNearBallpark.
         */
        override fun onLocation(location: Location?) {
            activeModel?.userLocation = location

            // Without a ballpark on the model the flow stops here and the current screen stays.
            activeModel?.ballpark?.let {
                // check to determine if the user is near the stadium
                handleBallparkLocated(it)
            }
        }
    }

    // Determines if location is switched on and a location permission has been granted
    private fun checkLocationAndPermissions() {
        this.context?.let {
            // Counts as denied only when both fine and coarse are refused, so a coarse-only grant
            // is enough to go on and request the location.
            val deniedLocationPermission =
                ContextCompat.checkSelfPermission(
                    it,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    it,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED

            if (!isLocationEnabled(it) || deniedLocationPermission) {
                // Location is either switched off or the permissions are denied.
                showPermissionPrompt()
            } else {
                requestCurrentLocation()
            }
        }
    }

    // This shows what's displayed when location is off or the user has not granted location permissions
    private fun showPermissionPrompt() {

        // inflater is null before onCreateView, in which case nothing is shown.
        inflater?.let {
            val layoutView = DataBindingUtil.inflate<DialogBaseBinding>(
                it,
                R.layout.checkin_enable_location_view,
                parentContainer,
                false
            )

            // The callback retries the location request if either fine or coarse was granted; a
            // full denial leaves this prompt on screen.
            val locationRequest = registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
            ) { permissions ->
                if (permissions[Manifest.permission.ACCESS_COARSE_LOCATION] == true ||
                    permissions[Manifest.permission.ACCESS_FINE_LOCATION] == true
                ) {
                    retryLocationRequest()
                }
            }

            layoutView.actionButton.setOnClickListener { view ->
                onCheckinClick(locationRequest, view)
            }
            // Clearing first keeps exactly one state screen inside the placeholder container.
            container?.removeAllViews()
            container?.addView(layoutView.root)
        }
    }

    // Shown when there is no event the user can check in to
    private fun showNoEventLayout() {

        inflater?.let {
            val layoutView = DataBindingUtil.inflate<BaseImageTextBinding>(
                it,
                R.layout.checkin_event_not_enabled_view,
                parentContainer,
                false
            )

            container?.removeAllViews()
            container?.addView(layoutView.root)
            trackNoEventToday()
        }
    }

    /**
    This is shown when the user's most recent location doesn't match the ballpark.

    The title text depends on whether the fine location permission has been granted.
     */
    private fun showNotAtParkLayout() {
        inflater?.let {
            val layoutView = DataBindingUtil.inflate<ActionRowBinding>(
                it,
                R.layout.checkin_not_at_park_view,
                parentContainer,
                false
            )
            // The venue name fills the format argument of the subtitle string; a null model passes
            // null.
            layoutView.subtitleView.text = getString(R.string.not_checked_in_msg_1, activeModel?.venueName)

            // Fine permission is checked alone, so a user who granted only coarse location sees
            // the permissions title, and one with fine granted sees the location title.
            context?.let { context ->
                val deniedPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED
                layoutView.titleView.text =
                    if (deniedPermission) getString(R.string.not_checked_in_title_permissions) else getString(R.string.not_checked_in_title_location)
            }

            // Retrying re-runs the location request, whose result may show this same screen again.
            layoutView.actionButton.setOnClickListener(::onRetryClick)

            container?.removeAllViews()
            container?.addView(layoutView.root)
            trackNotAtPark()
        }
    }

    // Shown when the event is not within the check-in time window.
    // Part of the title text is shown in bold.
    private fun showTimeWindowLayout() {
        inflater?.let {
            val layoutView = DataBindingUtil.inflate<TitleIconBinding>(
                it,
                R.layout.checkin_early_view,
                parentContainer,
                false
            )
            // The title comes from the layout's own text, so the bolded range depends on that
            // string resource.
            val bigString = layoutView.title.text.toString()
            val spannableString = SpannableStringBuilder(bigString)
            val boldSpan = StyleSpan(Typeface.BOLD)
            // Bold covers characters 15 to 21 (end index 22 is exclusive) only when the title is
            // longer than 22 characters; for example, a 30-character title gets 7 bold characters,
            // while a 20-character title gets none. The outer check adds nothing beyond the inner
            // one.
            if (bigString.length > 15) {
                if (bigString.length > 22) spannableString.setSpan(boldSpan, 15, 22, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }
            layoutView.title.text = spannableString

            container?.removeAllViews()
            container?.addView(layoutView.root)
            trackNotWithinThreeHours()
        }
    }

    // Checks to see if the user is nearby the stadium that was determined in order to display the
    // correct check in screen to the user.
    private fun checkBallparkProximity(ballpark: Ballpark) {
        activeModel?.let {
            // The check uses the location stored by the last callback, which may be null.
            if (!it.isNearBallpark(it.userLocation, ballpark)) {
                showNotAtParkLayout()
            } else {
                checkedIn = true
                // The type goes along so the done destination can tell which check-in flow sent
                // it.
                val bundle = Bundle()
                bundle.putInt("checkin_type", checkinType)
                this.activity?.let { activity ->
                    activity.findNavController(R.id.nav_host_fragment)
                        .navigateIfDestinationExists(R.id.action_check_in_done, bundle)
                }
            }
        }
    }

    // Picks the screen to show: no event, outside the time window, or the location check
    private fun refreshCheckinState() {

        activeModel?.let {
            // Order matters: a model that is not checked in shows the no-event screen before
            // upcoming status or location is considered.
            when {
                !it.isCheckedIn -> showNoEventLayout()
                else -> {
                    if (it is GameCheckInViewModel) {
                        // Only the game view model has share text to refresh, and it is refreshed
                        // before any state screen is chosen.
                        it.refreshShareText(context)
                    }
                    // A model that is not upcoming shows the time-window screen and never asks for
                    // location.
                    if (!it.isUpcoming) showTimeWindowLayout()
                    else {
                        checkLocationAndPermissions()
                    }
                }
            }
        }
    }

    /**
     * Returns whether device location is switched on
     */
    private fun isLocationEnabled(context: Context): Boolean {
        // Reads the system LOCATION_MODE setting; any mode other than off counts as enabled.
        return try {
            val locationMode = Settings.Secure.getInt(
                context.contentResolver,
                Settings.Secure.LOCATION_MODE
            )
            locationMode != Settings.Secure.LOCATION_MODE_OFF
        } catch (e: Settings.SettingNotFoundException) {
            Timber.e(e, "Unable to take user to Device Location settings")
            false
        }
    }

    private fun openLocationSettings() {
        activity?.let {
            // Opens the system location source settings screen from the host activity.
            it.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
    }

    private fun trackNoEventToday() {
        // Without a model the event is not sent.
        activeModel ?: return
        Timber.d("track no event today")
        trackingProvider.trackAction(getString(R.string.track_action_no_event_today), null)
    }

    private fun trackNotAtPark() {
        // The event is sent only when the model has a matchup, keyed by the matchup error key.
        activeModel?.trackingMatchup?.let {
            val attributes: MutableMap<String, String> = HashMap()
            attributes[getString(R.string.track_key_checkin_error_matchup)] = it
            Timber.d("track not at park: %s", it)
            trackingProvider.trackAction(getString(R.string.track_action_not_at_park), attributes)
        }
    }

    private fun trackNotWithinThreeHours() {
        // Sends the matchup under the same error key as the not-at-park event, with a separate
        // action name.
        activeModel?.let {
            val attributes: MutableMap<String, String> = HashMap()
            attributes[getString(R.string.track_key_checkin_error_matchup)] = it.trackingMatchup
            Timber.d("track not within 3 hrs: %s", it.trackingMatchup)
            trackingProvider.trackAction(getString(R.string.track_action_not_three_hours), attributes)
        }
    }

    companion object

    /**
     * Injected through Koin; the view models below are activity-scoped shared view models, so
     * their state is shared with other fragments of the same activity.
     */
    private val dateFormatter: DateFormatter by inject()
    private val teamRegistry: TeamRegistry by inject()
    val trackingProvider: EventTracker by inject()

    val checkinTodayViewModel: TodayMatchupViewModel by sharedViewModel()
    private val matchupCheckinViewModel: GameCheckInViewModel by sharedViewModel()

    /**
     * parentContainer is the container passed to onCreateView, used only as the inflation parent
     * with attach set to false; container is the placeholder root returned as this fragment's view
     * and holds the state screens.
     */
    private var parentContainer: ViewGroup? = null
    private var container: ViewGroup? = null
    private var inflater: LayoutInflater? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Stored so the later show methods can inflate their screens.
        this.inflater = inflater
        parentContainer = container

        // only build the layout if the host activity is the main activity
        activity?.let {
            if (it.toMainActivity() != null) {
                // check checkin type
                checkinType = arguments?.getInt("checkin_type") ?: 1
                // The placeholder root is cast to ViewGroup so state screens can be swapped in
                // later.
                this.container = DataBindingUtil.inflate<LoadingBinding>(
                    inflater,
                    R.layout.checkin_placeholder_view,
                    parentContainer,
                    false
                ).root as ViewGroup

                activeModel = checkinTodayViewModel

                if (checkinType == 2) activeModel = matchupCheckinViewModel

                // A model with no ballpark is shown as having no event, without checking its
                // check-in or upcoming status.
                if (activeModel?.ballpark != null) {
                    refreshCheckinState()
                } else {
                    // no ballpark is known for the event
                    showNoEventLayout()
                }
            }
        }
        // Stays null when the host is not the main activity, leaving the fragment without a view.
        return this.container
    }

    override fun onStart() {
        super.onStart()
        activity?.let {
            val mainActivity = it.toMainActivity()
            mainActivity?.run {
                // show back icon
                uiHelper.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back))
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        activity?.let {
            val mainActivity = it.toMainActivity()
            mainActivity?.run {
                // set title text
                val barTitle = resources.getString(R.string.checkin)
                // The toolbar title is set from the check-in string after view state is restored.
                uiHelper.setToolbarTitle(barTitle)
            }
        }
    }
}
