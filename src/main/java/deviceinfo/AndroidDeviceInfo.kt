/*
 * Reads device model, OS release and build ID from Build on every access.
 */
package deviceinfo

import android.os.Build

object AndroidDeviceInfo : DeviceInfoSource {
    override val model: String
        get() = Build.MODEL
    override val osVersion: String
        get() = Build.VERSION.RELEASE
    override val deviceBuildId: String
        get() = Build.ID
}
