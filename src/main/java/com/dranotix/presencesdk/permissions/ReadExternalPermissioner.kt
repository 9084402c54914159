/*
 * Checks and requests READ_EXTERNAL_STORAGE for a FragmentActivity. The launcher is registered in
 * the constructor, so the instance must be created before the activity reaches STARTED. Results go
 * to a callback that ignores them.
 */
package com.dranotix.presencesdk.permissions

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

internal class ReadExternalPermissioner(private val activity: FragmentActivity) {

    private val permissionLauncher: ActivityResultLauncher<String> = activity.registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ResultCallback.CALLBACK)

    fun isReadPermissionsGranted() = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) ==
            PackageManager.PERMISSION_GRANTED

    /**
     * The outcome is only visible by calling isReadPermissionsGranted again later.
     */
    fun launchReadPermission() {
        permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
    }
}
