package com.brivovex.mobile.android.ballpark.utils

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Window
import android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.brivovex.mobile.android.ballpark.R
import org.koin.android.ext.android.inject
import app.prefs.UserPreferences
import java.lang.ref.WeakReference

/**
 * An activity which acts as a bridge between the app and the run time permission mechanism.
 */
class PermissionsActivity : AppCompatActivity() {
    companion object {
        private const val EXTRA_PERMISSION: String =
            "com.brivovex.mobile.android.ballpark.permissions.EXTRA_PERMISSION"

        /**
         * Held weakly so this activity never keeps the requester or its fragment alive. This is
         * one shared slot, so each launch replaces the listener set by the previous one.
         */
        private lateinit var currentListener: WeakReference<PermissionRequester>

        private fun setCurrentListener(listener: WeakReference<PermissionRequester>) {
            currentListener = listener
        }

        private fun currentListenerOrNull(): PermissionRequester? =
            if (this::currentListener.isInitialized) currentListener.get() else null

        /**
         * Launch an instance of this activity initiating a request for the provided permission.
         *
         * @param fragment caller sending the request.
         * @param permissionCode the [PermissionCode] associated with the provided permission.
         * @param listener the object to receive permission request results.
         * @param permission the name of the [android.Manifest.permission] requested.
         */
        fun launch(
            fragment: Fragment,
            permissionCode: PermissionCode,
            listener: PermissionRequester,
            permission: String
        ) {
            val intent = Intent(fragment.activity, PermissionsActivity::class.java)
            intent.putExtra(EXTRA_PERMISSION, permission)
            setCurrentListener(WeakReference<PermissionRequester>(listener))
            // The request code is the enum ordinal. onRequestPermissionsResult maps it back with
            // PermissionCode.values()[requestCode], so the codes and the enum order must agree.
            fragment.startActivityForResult(intent, permissionCode.ordinal)
        }
    }

    private val userPreferencesHelper: UserPreferences by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        // requestFeature must run before super.onCreate and setContentView; once content is added,
        // the window throws.
        window.requestFeature(Window.FEATURE_NO_TITLE)
        // Don't display the keyboard when this Activity is launched.
        window.setSoftInputMode(SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_permissions)
        // Don't do anything else here, permissions are all requested in onResume.
    }

    override fun onResume() {
        super.onResume()
        val permission = intent.getStringExtra(EXTRA_PERMISSION)
        if (permission != null) {
            // Only permissions listed in PermissionCode get requested; any other string requests
            // nothing.
            val requestCode = PermissionCode.findByPermission(permission)
            if (requestCode != null) {
                // The request code is the index in the PermissionCode enum.
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(permission),
                    requestCode.ordinal
                )
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Record that all permissions were explicitly requested
        for (permission in permissions) {
            if (permission != null) {
                // Marks the permission as asked at least once. PermissionRequester reads this flag
                // to tell a first request from a later one.
                userPreferencesHelper.setFlag(permission, true)
            }
        }

        // Notify the delegate
        for (result in grantResults) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                // The listener is null once the requester has been collected or was never set in
                // this process, and then the result is dropped.
                currentListenerOrNull()?.onPermissionGranted(PermissionCode.values()[requestCode])
            } else {
                currentListenerOrNull()?.onPermissionDenied(PermissionCode.values()[requestCode])
            }
        }

        // Clean up the activity
        finish()
    }
}
