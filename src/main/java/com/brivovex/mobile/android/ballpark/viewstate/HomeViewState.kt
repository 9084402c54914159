/*
 * Converts network results into a two-flag home screen state telling the UI whether to show an
 * error and whether it is still loading. Success results depend on the response payload, and error
 * results are split by their type.
 */
package com.brivovex.mobile.android.ballpark.viewstate

import androidx.annotation.Keep
import com.brivovex.mobile.android.ballpark.retrofit.services.models.GenerateHomeResponse
import com.brivovex.mobile.android.ballpark.retrofit.services.models.ResultWrapper

/**
 * [HomeViewState] describes the error and loading state of the home view
 */
@Keep
data class HomeViewState(val shouldShowError: Boolean, val isLoading: Boolean) {
    /**
     * Transforms [ResultWrapper] results into [HomeViewState]
     */
    companion object {
        /**
         * Only a ResponseBody wrapping a GenerateHomeResponse can clear the error flag.
         */
        fun fromSuccessResult(successResult: ResultWrapper.SuccessResult<*>): HomeViewState {
            when {
                successResult is ResultWrapper.ResponseBody<*> && successResult.value is GenerateHomeResponse -> {
                    // A non-null success field counts as success, whatever its value.
                    val isSuccessful = successResult.value.success != null
                    
                    return HomeViewState(
                        shouldShowError = !isSuccessful,
                        isLoading = false
                    )
                }
            }
            // Any other success shape shows an error and stops loading.
            return HomeViewState(true, false)
        }

        fun fromUnsuccessfulResult(errorResult: ResultWrapper.ErrorResult<*>): HomeViewState {
            return when (errorResult) {
                is ResultWrapper.GenericError, is ResultWrapper.TimeoutError -> {
                    // Generic and timeout errors keep the loading state and show no error.
                    HomeViewState(shouldShowError = false, isLoading = true)
                }
                else -> {
                    // Other errors show the error only when hasBeenHandledAndHandle() returns
                    // false, and each call to this method invokes it.
                    HomeViewState(shouldShowError = !errorResult.hasBeenHandledAndHandle(), isLoading = false)
                }
            }
        }
    }
}
