/*
 * Wraps a fragment's multi-permission request. requestPermissions stores the caller's two
 * callbacks and launches the system dialog, and the launcher's result handler splits the answer
 * into granted names and denied entries with a rationale flag. shouldShowRationale checks one
 * permission without requesting it.
 */
package app.util

import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import logging.Logger

class PermissionRequester(private val fragment: Fragment) {

    data class DeniedPermissions(val permission: String, val showRationale: Boolean)

    /**
     * Replaced on every requestPermissions call, so only the most recent caller's callbacks
     * receive a result.
     */
    private var onGrantedCallback: (List<String>) -> Unit = {}
    private var onDeniedCallback: (List<DeniedPermissions>) -> Unit = {}

    /**
     * Registered during construction, because AndroidX requires result launchers to be registered
     * before the fragment is started.
     */
    private val permissionLauncher = fragment.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        val allGranted: List<String> = permissions.keys.filter { permissions.getOrDefault(it, false) }
        val allNotGranted: List<String> = permissions.keys.filter { !permissions.getOrDefault(it, false) }

        val listRationale: List<DeniedPermissions> = allNotGranted.map {
            DeniedPermissions(
                permission = it,
                showRationale = ActivityCompat.shouldShowRequestPermissionRationale(fragment.requireActivity(), it)
            )
        }
        // Each callback runs only for a non-empty list, so a mixed result calls both, granted
        // first.
        if (allGranted.isNotEmpty()) {
            onGrantedCallback(allGranted)
        }
        if (listRationale.isNotEmpty()) {
            onDeniedCallback(listRationale)
        }
    }

    fun requestPermissions(
        permissions: Array<String>,
        granted: (List<String>) -> Unit,
        denied: (List<DeniedPermissions>) -> Unit
    ) {
        onGrantedCallback = granted
        onDeniedCallback = denied
        permissionLauncher.launch(permissions)
    }

    fun shouldShowRationale(permissionRequest: String): Boolean {
        val permissionState =
            ContextCompat.checkSelfPermission(fragment.requireContext(), permissionRequest)

        // False whenever the permission is already granted; otherwise it mirrors the system
        // rationale flag and logs when that flag is true.
        return permissionState != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.shouldShowRequestPermissionRationale(
                fragment.requireActivity(),
                permissionRequest
            ).also { showRationale: Boolean ->
                if (showRationale) Logger.d("Permission previously denied once: $permissionRequest")
            }
    }
}
