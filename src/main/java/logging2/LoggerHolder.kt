package logging2

import corelog.Logger
import logapi.LoggerApi

/**
 * Provide an api to get a logger if you need one.
 */
class LoggerHolder(private val logger: Logger) : LoggerApi {

    /**
     * Empty companion, so LoggerHolder.Companion exists as a receiver for extension functions.
     */
    companion object
}
