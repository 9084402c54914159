/*
 * Reports the running platform's API level from Build.VERSION.SDK_INT.
 */
package deviceinfo

import android.os.Build

internal class AndroidSdkVersionSource() : SdkVersionSource {
    override fun version() = Build.VERSION.SDK_INT
}
