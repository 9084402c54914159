/*
 * A callback that ignores permission results; ReadExternalPermissioner registers its shared
 * CALLBACK instance.
 */
package com.dranotix.presencesdk.permissions

import androidx.activity.result.ActivityResultCallback

internal class ResultCallback: ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        // The permission result is ignored.
    }

    companion object {
        val CALLBACK = ResultCallback()
    }
}
