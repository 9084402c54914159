package com.brivovex.mobile.android.ballpark.utils

import android.content.Context
import android.widget.Toast
import com.brivovex.mobile.android.ballpark.R

/**
 * Permission request codes should always be auto-generated off the index of this enum to avoid
 * any request code collisions. Do not apply manual codes. Instead add the new permission to
 * the end of the list.
 */
enum class PermissionCode(val permission: String) {
    /**
     * Ordinals double as request codes and index values() in PermissionsActivity, so reordering
     * entries remaps results. Codes from a Fragment must also fit in 16 bits.
     */
    ACCESS_COARSE_LOCATION(android.Manifest.permission.ACCESS_COARSE_LOCATION),
    ACCESS_FINE_LOCATION(android.Manifest.permission.ACCESS_FINE_LOCATION),
    CAMERA(android.Manifest.permission.CAMERA),
    READ_CONTACTS(android.Manifest.permission.READ_CONTACTS),
    READ_EXTERNAL_STORAGE(android.Manifest.permission.READ_EXTERNAL_STORAGE),
    WRITE_EXTERNAL_STORAGE(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

    /**
     * Finds the associated PermissionCode for a [String] permission.
     */
    companion object {
        /**
         * Linear scan where the first match wins. Returns null for any permission not listed here.
         */
        fun findByPermission(value: String): PermissionCode? {
            for (requestCode: PermissionCode in PermissionCode.values()) {
                if (requestCode.permission == value) return requestCode
            }
            return null
        }
    }

    /**
     * Shows a [Toast] with a message indicating the related permission request was
     * denied.
     */
    fun showDeniedToast(context: Context?) {
        // A null context, such as from a detached fragment, shows no toast.
        val resources = context?.resources
        if (resources != null) {
            // This camera-named format is shared by CAMERA and READ_EXTERNAL_STORAGE, each filling
            // in its own short name.
            val deniedFormat = resources.getString(R.string.permissions_camera_denied_format)
            // The exhaustive when means a new enum entry will not compile until it gets a message.
            val message: String = when (this) {
                ACCESS_COARSE_LOCATION,
                ACCESS_FINE_LOCATION -> resources.getString(R.string.permissions_location_denied)
                CAMERA -> String.format(
                    deniedFormat,
                    resources.getString(R.string.permissions_camera_short_name)
                )
                READ_CONTACTS -> resources.getString(R.string.permissions_contacts_denied)

                READ_EXTERNAL_STORAGE -> String.format(
                    deniedFormat,
                    resources.getString(R.string.permissions_read_external_storage_short_name)
                )
                WRITE_EXTERNAL_STORAGE -> resources.getString(R.string.permissions_write_external_storage_denied)
            }
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
    }
}
