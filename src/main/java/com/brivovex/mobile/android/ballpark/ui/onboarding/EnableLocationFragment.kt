package com.brivovex.mobile.android.ballpark.ui.onboarding

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.brivovex.mobile.android.ballpark.R
import com.brivovex.mobile.android.ballpark.utils.PermissionCode
import app.util.locationPermissions
import app.util.navigateIfDirectionExists
import app.databinding.EnableLocationBinding
import navigation.NavigationActions
import app.prefs.UserPreferences
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * CTA to enable location permissions
 */
class EnableLocationFragment : Fragment() {
    /**
     * Resolved from Koin when the location button is first clicked.
     */
    val userPreferencesHelper: UserPreferences by inject()
    lateinit var binding: EnableLocationBinding

    /**
     * Handles the location permission request and reports its outcome to analytics.
     */
    private val permissionHelper: LocationPermissionHandler by lazy { LocationPermissionHandler(this, activity) }

    /**
     * The grant map is ignored, so signup follows whether the user allows or denies.
     */
    private fun onPermissionResult(map: Map<String, Boolean>) {
        // We don't care which permissions the user granted; move forward either way.
        navigateToSignup()
    }

    private fun onLocationClick(locationRequests: ActivityResultLauncher<Array<String>>, view: View) {
        Analytics.getInstance().captureEvent(getString(R.string.track_action_location_click))

        // This call will handle overall code path of permission request
        permissionHelper.checkAndRequest(userPreferencesHelper) {
            // The launcher takes raw permission strings, so each Permission is reduced to its
            // permission name; the answer arrives in onPermissionResult.
            locationRequests.launch(it.map { permission -> permission.permission }.toTypedArray())
        }
    }

    /**
     * Skipping leads to the same destination as answering the permission request.
     */
    private fun onSkipClick(view: View) {
        Analytics.getInstance().captureEvent(getString(R.string.track_action_location_skip))

        navigateToSignup()
    }

    /**
     * Tracks the given action string for location permissions; an invalid resource id is logged.
     */
    fun showPermissionError(@StringRes stringRes: Int, permissionCode: PermissionCode) {
        // Analytics tracking only if we care about permission
        if (!locationPermissions.contains(permissionCode)) {
            // Outcomes for non-location permissions are dropped without any event.
            return
        }

        // getString throws for an unknown resource id; catching it keeps a bad id from crashing
        // the permission callback.
        try {
            Analytics.getInstance().captureEvent(getString(stringRes))
        } catch (e: Throwable) {
            Timber.d(e, "Resource id is invalid [$stringRes]")
        }
    }

    private fun navigateToSignup() {
        findNavController().navigateIfDirectionExists(NavigationActions.actionEnableLocationFragmentToSignupFragment())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Analytics.getInstance().captureScreenView(getString(R.string.track_state_location))
        binding = EnableLocationBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val locationRequests = registerForActivityResult(
            RequestMultiplePermissions(), ::onPermissionResult
        )

        binding.locationButton.setOnClickListener { onLocationClick(locationRequests, it) }

        binding.skipButton.setOnClickListener { onSkipClick(it) }
    }
}
