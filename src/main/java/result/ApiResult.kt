package result

/**
 * The outcome of a cached request: an error, a value, or both (an error from the network while a
 * cached value is still at hand).
 */
sealed class ApiResult<out E, out V> {
    data class Error<out E>(val error: E) : ApiResult<E, Nothing>()

    data class Success<out V>(val value: V) : ApiResult<Nothing, V>()

    data class Both<out E, out V>(val error: E, val value: V) : ApiResult<E, V>()
}
