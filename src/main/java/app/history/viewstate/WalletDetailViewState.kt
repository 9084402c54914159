/*
 * Builds the wallet detail screen state from network results wrapped in ResultWrapper. fromSuccess
 * reads summaries from a WalletResponse body. fromError maps each error kind to loading or error
 * flags with no data. combined lays an error's flags over the summaries of an earlier success.
 * Summaries are passed through as the response gives them, with no sorting or cap; a success body
 * that is not a WalletResponse counts as empty, and combined falls back to fromError in that case.
 */
package app.history.viewstate

import com.brivovex.mobile.android.ballpark.persistence.entity.wallet.TicketSummary
import com.brivovex.mobile.android.ballpark.persistence.entity.wallet.WalletResponse
import com.brivovex.mobile.android.ballpark.retrofit.services.models.ResultWrapper

data class WalletDetailViewState(
        val isLoading: Boolean,
        val shouldShowNoNetworkError: Boolean,
        val shouldShowNetworkResponseError: Boolean,
        val summaries: List<TicketSummary>
) {
    companion object Factory {

        /**
         * Every flag is false on success; only the summaries differ between a WalletResponse body
         * and any other success value.
         */
        fun fromSuccess(successful: ResultWrapper.SuccessResult<*>) : WalletDetailViewState {

            val isLoading = false
            val shouldShowNoNetworkError = false
            val shouldShowNetworkResponseError = false

            return if (successful is ResultWrapper.ResponseBody<*>
                    && successful.value is WalletResponse) {
                WalletDetailViewState(isLoading, shouldShowNoNetworkError,
                        shouldShowNetworkResponseError, successful.value.summaries)
            } else {
                //value is not a WalletResponse, ignore it and build ViewState with empty data
                WalletDetailViewState(isLoading, shouldShowNoNetworkError,
                        shouldShowNetworkResponseError, emptyList())
            }
        }

        /**
         * Each error flag is the negation of hasBeenHandledAndHandle, so it is true only when that
         * call returns false, and the call runs once per build. A timeout keeps isLoading true
         * instead of showing an error, and any other error kind yields an all-false, empty state.
         */
        fun fromError(unsuccessful: ResultWrapper.ErrorResult<*>) : WalletDetailViewState {
            return when (unsuccessful) {
                is ResultWrapper.NoNetworkError -> WalletDetailViewState(
                        isLoading = false,
                        shouldShowNoNetworkError = !unsuccessful.hasBeenHandledAndHandle(),
                        shouldShowNetworkResponseError = false,
                        summaries = emptyList()
                )

                is ResultWrapper.NetworkResponseError, is ResultWrapper.JsonParsingError ->
                    WalletDetailViewState(
                        isLoading = false,
                        shouldShowNoNetworkError = false,
                        shouldShowNetworkResponseError = !unsuccessful.hasBeenHandledAndHandle(),
                        summaries = emptyList()
                )

                is ResultWrapper.TimeoutError -> WalletDetailViewState(
                        isLoading = true,
                        shouldShowNoNetworkError = false,
                        shouldShowNetworkResponseError = false,
                        summaries = emptyList()
                )
                else  -> WalletDetailViewState(
                        isLoading = false,
                        shouldShowNoNetworkError = false,
                        shouldShowNetworkResponseError = false,
                        summaries = emptyList()
                )
            }
        }

        /**
         * Keeps the summaries from the success and takes the flags from the error, by the same
         * per-kind rules as fromError. For example, a NetworkResponseError over a response with
         * three summaries yields those three summaries, with the response-error flag set if the
         * error is not yet handled.
         */
        fun combined(unsuccessful: ResultWrapper.ErrorResult<*>,
                            successful: ResultWrapper.SuccessResult<*>) : WalletDetailViewState {

            // Kotlin smart casts successful.value to WalletResponse here, which is why its
            // summaries can be read without a cast.
            if (successful is ResultWrapper.ResponseBody<*> && successful.value is WalletResponse) {
                val walletResponse = successful.value
                val summaries = walletResponse.summaries

                return when (unsuccessful) {
                    is ResultWrapper.NoNetworkError -> WalletDetailViewState(isLoading = false,
                        shouldShowNoNetworkError = !unsuccessful.hasBeenHandledAndHandle(),
                        shouldShowNetworkResponseError = false,
                        summaries = summaries
                    )

                    is ResultWrapper.NetworkResponseError, is ResultWrapper.JsonParsingError ->
                        WalletDetailViewState(isLoading = false,
                            shouldShowNoNetworkError = false,
                            shouldShowNetworkResponseError = !unsuccessful.hasBeenHandledAndHandle(),
                            summaries = summaries
                        )

                    is ResultWrapper.TimeoutError -> WalletDetailViewState(isLoading = true,
                        shouldShowNoNetworkError = false,
                        shouldShowNetworkResponseError = false,
                        summaries = summaries
                    )
                    else  -> WalletDetailViewState(isLoading = false,
                        shouldShowNoNetworkError = false,
                        shouldShowNetworkResponseError = false,
                        summaries = summaries
                    )
                }
            } else {
                //value is not a WalletResponse, ignore it and build ViewState with empty data
                return fromError(unsuccessful)
            }
        }
    }
}
