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
import com.brivovex.mobile.android.ballpark.BallparkApplication
import com.brivovex.mobile.android.ballpark.R
import common.Permission
import common.PermissionSets
import common.safeNavigate
import databinding.EnableLocationBinding
import navigation.NavigationActions
import preferences.SessionHelper
import sq.a

/**
 * CTA to enable location permissions
 */
class EnableLocationFragment : Fragment() {
    /**
     * Set only by appComponent.inject in onCreateView; it must be injected before the location
     * button is clicked.
     */
    lateinit var userPreferencesHelper: SessionHelper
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
        permissionHelper.requestPermission(userPreferencesHelper) {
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
    fun showPermissionError(@StringRes stringRes: Int, permissionCode: Permission) {
        // Analytics tracking only if we care about permission
        if (!PermissionSets.locationPermissions.contains(permissionCode)) {
            // Outcomes for non-location permissions are dropped without any event.
            return
        }

        // getString throws for an unknown resource id; catching it keeps a bad id from crashing
        // the permission callback.
        try {
            Analytics.getInstance().captureEvent(getString(stringRes))
        } catch (e: Throwable) {
            a.d(e, "Resource id is invalid [$stringRes]")
        }
    }

    private fun navigateToSignup() {
        findNavController().safeNavigate(NavigationActions.actionEnableLocationFragmentToSignupFragment())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // activity might be null here
        val application: BallparkApplication? = activity?.application as? BallparkApplication

        // When the activity is missing or its application is not a BallparkApplication, injection
        // is skipped and userPreferencesHelper stays unset.
        application?.appComponent?.inject(this)
        Analytics.getInstance().captureScreenView(getString(R.string.track_state_location))
        binding = EnableLocationBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.getInstance().captureScreenView(getString(R.string.track_state_location))
        val locationRequests = registerForActivityResult(
            RequestMultiplePermissions(), ::onPermissionResult
        )

        binding.locationButton.setOnClickListener { onLocationClick(locationRequests, it) }

        binding.skipButton.setOnClickListener { onSkipClick(it) }
    }
}
