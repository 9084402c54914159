package logging

import timber.log.Timber

/**
 * The app's log, written through Timber (the trees the Application plants: debug log, Datadog).
 * Callers use it as an object (Logger.debug(...)), through [instance] (Logger.instance.log(...)), and from Java
 * as statics. A message with arguments is a format string.
 */
object Logger {
    /** The one logger, for callers that ask for an instance. */
    @JvmStatic
    val instance: Logger
        get() = this

    @JvmStatic
    fun log(message: String, vararg args: Any?) = Timber.i(message, *args)

    @JvmStatic
    fun debug(message: String, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun d(message: String, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun info(message: String, vararg args: Any?) = Timber.i(message, *args)

    @JvmStatic
    fun warn(message: String, vararg args: Any?) = Timber.w(message, *args)

    @JvmStatic
    fun warn(throwable: Throwable?, message: String) = Timber.w(throwable, message)

    @JvmStatic
    fun warning(message: String, vararg args: Any?) = Timber.w(message, *args)

    @JvmStatic
    fun error(message: String, vararg args: Any?) = Timber.e(message, *args)

    @JvmStatic
    fun error(throwable: Throwable?, message: String) = Timber.e(throwable, message)

    @JvmStatic
    fun e(throwable: Throwable?, message: String) = Timber.e(throwable, message)
}
