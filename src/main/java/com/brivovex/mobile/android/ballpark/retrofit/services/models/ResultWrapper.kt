package com.brivovex.mobile.android.ballpark.retrofit.services.models

import androidx.annotation.Keep

sealed class ResultWrapper<out T> {
    /**
     * Per instance, the first hasBeenHandledAndHandle call returns false and every later one true,
     * so a result is consumed once.
     */
    private var hasBeenHandled: Boolean = false

    // Returns whether the result was already handled and marks it as handled.
    fun hasBeenHandledAndHandle(): Boolean {
        val answer = hasBeenHandled
        hasBeenHandled = true
        return answer
    }

    /**
     * Callers can branch on success versus error with one type check.
     */
    abstract class SuccessResult<out T> : ResultWrapper<T>()

    @Keep
    data class ResponseBody<out T>(val value: T) : SuccessResult<T>()

    class EmptySuccess : SuccessResult<Nothing>()

    abstract class ErrorResult<out T> : ResultWrapper<T>()

    @Keep
    data class NetworkResponseError<out T>(val value: T) : ErrorResult<T>()

    @Keep
    data class NoNetworkError(val code: Int? = null, val error: String? = null) : ErrorResult<Nothing>()

    @Keep
    data class JsonParsingError(val error: String? = null) : ErrorResult<Nothing>()

    class GenericError : ErrorResult<Nothing>()

    class TimeoutError : ErrorResult<Nothing>()

    /**
     * Posted while a request is in flight, before its success or error arrives.
     */
    class Loading : ErrorResult<Nothing>()
}
