/*
 * Helpers that read the app's label and version name from the package manager, unwrap a Context
 * chain to find its Activity, and show a short toast from a fragment only while it is attached.
 */
package com.dranotix.presencesdk.common

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.dranotix.presencesdk.util.Log

internal fun Context.appName(): String {
    return applicationInfo.loadLabel(packageManager).toString()
}

internal fun Context.appVersion(): String {
    val flags = 0

    // A missing package is logged and turned into an empty string instead of propagating the
    // exception.
    return try {
        packageManager.getPackageInfo(packageName, flags).versionName
    } catch (e: PackageManager.NameNotFoundException) {
        Log.e("ContextExt", "Failed to retrieve app version name. Exception = ${e.message}")
        ""
    }
}

fun Context.getActivity(): Activity? {
    return when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.getActivity()
        else -> null
    }
}

fun Fragment.showToast(msg: String) {
    context?.let {
        // The context null check alone does not cover a detached fragment, so isAdded is also
        // required before showing the toast.
        if (isAdded) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        }
    }
}
