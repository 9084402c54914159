// Stand-in for com.datadog.android.timber.DatadogTree (Datadog's dd-sdk-android-timber, not served by the
// registry): a Timber tree that forwards each log to a Datadog Logger.
package com.datadog.android.timber

import com.datadog.android.log.Logger
import timber.log.Timber

class DatadogTree(private val logger: Logger) : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        logger.log(priority, message, t)
    }
}
