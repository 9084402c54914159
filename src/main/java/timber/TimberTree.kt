/*
 * Forwards each Timber log call to a Logger registered as "android:timber" when created; the tag
 * argument is not passed on.
 */
package timber

import log.Logger
import timber.log.Timber

class TimberTree(private val logger: Logger) : Timber.Tree() {
    init {
        logger.register("android:timber")
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        logger.log(priority, message, t)
    }
}
