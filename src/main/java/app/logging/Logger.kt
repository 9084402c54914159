package app.logging

import timber.log.Timber

/**
 * Logs errors through Timber; the message is a format string with its arguments.
 */
object Logger {
    @JvmStatic
    fun log(t: Throwable?, message: String, vararg args: Any?) {
        Timber.e(t, message, *args)
    }
}
