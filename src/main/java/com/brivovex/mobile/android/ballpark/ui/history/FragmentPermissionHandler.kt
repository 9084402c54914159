/*
 * Routes permission results for the check-in details fragment, which is also handed to the
 * PermissionRequester base along with the activity. A granted storage-write saves the fragment's
 * camera image to the gallery, a granted camera opens the camera, and a granted storage-read
 * reloads check-ins.
 */
package com.brivovex.mobile.android.ballpark.ui.history

import androidx.fragment.app.FragmentActivity
import com.brivovex.mobile.android.ballpark.utils.PermissionCode
import com.brivovex.mobile.android.ballpark.utils.PermissionRequester
import app.util.MediaSaver

class FragmentPermissionHandler(
    private val checkInFragment: MyHistoryCheckInDetailsFragment,
    activity: FragmentActivity?,
) : PermissionRequester(activity, checkInFragment) {

    override fun openAppSettings(permissionCode: PermissionCode) {
        when (permissionCode) {
            // For storage-write, the settings path is handled as a denial through
            // onPermissionDenied instead of the base class's openAppSettings.
            PermissionCode.WRITE_EXTERNAL_STORAGE -> {
                onPermissionDenied(permissionCode)
            }

            else -> {
                super.openAppSettings(permissionCode)
            }
        }
    }

    override fun onPermissionGranted(permissionCode: PermissionCode) {
        when (permissionCode) {
            PermissionCode.WRITE_EXTERNAL_STORAGE ->
                MediaSaver.saveImageToGallery(
                    this@FragmentPermissionHandler.checkInFragment.cameraBitmapUri,
                    this@FragmentPermissionHandler.checkInFragment.context
                )

            PermissionCode.CAMERA ->
                checkInFragment.openCamera()

            // Any other granted code is ignored.
            PermissionCode.READ_EXTERNAL_STORAGE -> checkInFragment.reloadCheckIns()

            else -> {}
        }
    }
}
