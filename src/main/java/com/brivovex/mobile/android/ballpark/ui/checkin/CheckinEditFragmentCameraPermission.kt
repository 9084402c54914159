/*
 * Reacts to granted permissions for the check-in edit fragment by starting the matching action:
 * camera capture, gallery pick, or saving the captured image to the gallery. The activity and
 * fragment are handed up to PermissionRequester, and any other permission code is ignored.
 */
package com.brivovex.mobile.android.ballpark.ui.checkin

import androidx.fragment.app.FragmentActivity

import app.util.MediaSaver

import com.brivovex.mobile.android.ballpark.utils.PermissionCode
import com.brivovex.mobile.android.ballpark.utils.PermissionRequester

class CheckinEditFragmentCameraPermission(
    private val fragment: CheckinEditFragment,
    activity: FragmentActivity,
) : PermissionRequester(activity, fragment) {
    override fun onPermissionGranted(permissionCode: PermissionCode) {
        when (permissionCode) {
            PermissionCode.CAMERA -> {
                fragment.captureImage()
            }
            PermissionCode.READ_EXTERNAL_STORAGE -> {
                fragment.pickImageFromGallery()
            }
            PermissionCode.WRITE_EXTERNAL_STORAGE -> {
                MediaSaver.saveImageToGallery(fragment.cameraBitmapUri, fragment.context)
            }
            else -> {}
        }
    }
}
