package com.brivovex.mobile.android.ballpark.utils

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.net.Uri
import android.provider.Settings
import androidx.annotation.CallSuper
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.brivovex.mobile.android.ballpark.BallparkApplication
import app.prefs.UserPreferences
import app.util.locationPermissions

/**
 * This class handles permission request interactions. It initiates the shell activity
 * responsible for triggering permission requests, or notifies its delegate when permissions
 * are already granted.
 *
 * @param activity the [Activity] associated with the context of this object, and needed for
 * requesting permissions.
 * @param fragment the [Fragment] associated with the context of this object, and needed to
 * retrieve the Context.
 */
abstract class PermissionRequester(private val activity: Activity?, private val fragment: Fragment) {
    /**
     * Checks the permission request status and either requests permissions or informs the delegate
     * that we already have the permission.
     *
     * @param userPreferencesHelper the preferences used to record permission requests
     * @param requestLauncher A lambda function that launches the activity that requests system
     * permissions. It receives the list of location [PermissionCode]s to request.
     */
    fun checkAndRequest(
        userPreferencesHelper: UserPreferences,
        requestLauncher: (List<PermissionCode>) -> Unit
    ) {
        // With a null activity nothing happens, and no callback is sent.
        if (activity != null) {
            // filter keeps list order, so the result equals the full list only when every entry is
            // granted.
            val hasAllLocationPermissions = locationPermissions
                .filter {
                    ContextCompat.checkSelfPermission(
                        activity,
                        it.permission
                    ) == PERMISSION_GRANTED
                } == locationPermissions

            // Check for permissions already held.
            if (hasAllLocationPermissions) {
                // Only one granted callback is sent, carrying the first location code, even though
                // every entry was checked.
                onPermissionGranted(locationPermissions.first())
                return
            }

            // Fine location alone decides the rationale and the asked flag for the whole location
            // group.
            val locationPermission = PermissionCode.ACCESS_FINE_LOCATION

            // Check rationale and request.
            val shouldShow = activity.shouldShowRequestPermissionRationale(locationPermission.permission)
            // shouldShowRequestPermissionRationale is false both before any request and after
            // "don't ask again". The stored flag separates the two cases.
            if (!userPreferencesHelper.getFlag(locationPermission.permission)) {
                // Record that the permissions have been requested.
                locationPermissions.forEach {
                    // Here the flags are set before launching. In requestPermission,
                    // PermissionsActivity sets them only once a result arrives.
                    userPreferencesHelper.setFlag(it.permission, true)
                }

                // The caller's launcher gets the whole list; PermissionsActivity is not used on
                // this path.
                requestLauncher(locationPermissions)
            } else if (shouldShow) {
                // The user denied a past request, notify delegate to display explanation of
                // why permission is needed.
                onShowRationale(locationPermission)
            } else {
                // The user has denied a previous request with the option to never show again.
                // We send them to settings to enable the permission.
                openAppSettings(locationPermission)
            }
        }
    }

    /**
     * Requests the permission if necessary.
     *
     * @param userPreferencesHelper the preferences used to record permission requests
     */
    fun requestPermission(
        permissionCode: PermissionCode,
        userPreferencesHelper: UserPreferences
    ) {
        if (activity != null) {
            // Check for permission already held.
            if (ContextCompat.checkSelfPermission(
                    activity,
                    permissionCode.permission
                ) == PERMISSION_GRANTED
            ) {
                onPermissionGranted(permissionCode)
                return
            }

            // Check rationale and request.
            val shouldShow =
                activity.shouldShowRequestPermissionRationale(permissionCode.permission)
            // Same three-way split as checkAndRequest: never asked, denied with rationale, or
            // denied permanently.
            if (!userPreferencesHelper.getFlag(permissionCode.permission)) {
                launchPermissionActivity(permissionCode)
            } else if (shouldShow) {
                // The user denied a past request, notify delegate to display explanation of
                // why permission is needed.
                onShowRationale(permissionCode)
            } else {
                // The user has denied a previous request with the option to never show again.
                // We send them to settings to enable the permission.
                openAppSettings(permissionCode)
            }
        }
    }

    /**
     * Launches an instance of [PermissionsActivity] and passes the provided params to it.
     *
     * @param permissionCode for reporting permission request results.
     */
    private fun launchPermissionActivity(permissionCode: PermissionCode) {
        // Passes this requester as the listener, which is held only weakly. The caller must keep
        // its own reference, or results are dropped.
        PermissionsActivity.launch(fragment, permissionCode, this, permissionCode.permission)
    }

    /**
     * When requesting a permission that provides a [Toast] stating the request was denied,
     * override this function and call super to deliver the Toast.
     *
     * @param permissionCode for determining the message.
     */
    @CallSuper
    open fun onPermissionDenied(permissionCode: PermissionCode) {
        // Once the fragment is detached, context is null and no toast is shown.
        permissionCode.showDeniedToast(fragment.context)
    }

    /**
     * When requesting a permission, override this function to take action after permission has been
     * granted.
     *
     * @param permissionCode for determining permission.
     */
    abstract fun onPermissionGranted(permissionCode: PermissionCode)

    /**
     * Launches the settings screen of this app for the provided [permissionCode].
     */
    @CallSuper
    protected open fun openAppSettings(permissionCode: PermissionCode) {
        if (activity != null) {
            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.packageName)
            )
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            // Assignment replaces any flags already on the intent rather than adding to them.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(intent)
        }
    }

    /**
     * This method is called if and only if the permission requested can show a rationale and
     * the user has denied a previous request for permission. The default behavior is to
     * launch the [PermissionsActivity].
     *
     * @param permissionCode for determining the permission that needs an explanation.
     */
    @CallSuper
    open fun onShowRationale(permissionCode: PermissionCode) {
        launchPermissionActivity(permissionCode)
    }

    /**
     * Returns true if all of the provided [permissions] are granted.
     */
    protected fun areAllGranted(vararg permissions: PermissionCode): Boolean {
        // Uses the application context, so this works even when activity is null. With no
        // arguments it returns true.
        return permissions.all {
            ContextCompat.checkSelfPermission(
                BallparkApplication.appContext,
                it.permission
            ) == PERMISSION_GRANTED
        }
    }
}
