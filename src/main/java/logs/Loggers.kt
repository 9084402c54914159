package logs

import timber.log.Timber

/** Loggers tagged with the name of the class that logs. */
object Loggers {
    fun forClass(cls: Class<*>): ClassLogger = ClassLogger(cls.simpleName.ifEmpty { cls.name })
}

/** Writes to Timber under a fixed tag. */
class ClassLogger(private val tag: String) {
    fun info(message: String) = Timber.tag(tag).i(message)

    fun error(message: String) = Timber.tag(tag).e(message)

    fun error(message: String, throwable: Throwable) = Timber.tag(tag).e(throwable, message)
}
