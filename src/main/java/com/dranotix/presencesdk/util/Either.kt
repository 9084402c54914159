package com.dranotix.presencesdk.util

/**
 * A result that holds either an error value (Error.e) or data (Data.d).
 */
sealed class Either<out E, out D> {
    data class Error<out E, out D>(val e: E) : Either<E, D>()
    data class Data<out E, out D>(val d: D) : Either<E, D>()

    val isData: Boolean get() = this is Data
    val isError: Boolean get() = this is Error

    /** Calls onError with the error or onData with the data and returns what it gives. */
    fun <T> wrap(onError: (E) -> T, onData: (D) -> T): T = when (this) {
        is Error -> onError(e)
        is Data -> onData(d)
    }
}
