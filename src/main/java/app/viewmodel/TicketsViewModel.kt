/*
 * Exposes wallet, box office and ticket-forward data to the UI as LiveData, fetching an access
 * token before each repository call. Wallet results are mapped into view states, and a successful
 * wallet body can also preload ticket details and be broadcast to callbacks. The callbacks live in
 * a companion-level set, so every instance notifies the same registrants. The `loading` flag is
 * raised for a configured time and then cleared by a main-thread timer.
 */
package app.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import result.ApiResult
import com.brivovex.mobile.android.ballpark.persistence.entity.today.TicketForward
import com.brivovex.mobile.android.ballpark.persistence.entity.wallet.TicketForwardAcceptBody
import com.brivovex.mobile.android.ballpark.persistence.entity.wallet.WalletResponse
import com.brivovex.mobile.android.ballpark.retrofit.services.models.BoxOfficeRequestModel
import com.brivovex.mobile.android.ballpark.retrofit.services.models.ResultWrapper
import app.history.viewstate.WalletDetailViewState
import app.history.viewstate.WalletViewState
import app.ballpark.repository.BallparkRepository
import app.ballpark.repository.BoxOfficeWalletRepository
import timber.log.Timber
import app.wallet.TicketSummaryComparator
import auth.AccessTokenProvider
import auth.AuthenticatedUserProvider
import config.TeslaSettings
import kotlinx.coroutines.launch

class TicketsViewModel(
        private val getAccessToken: AccessTokenProvider,
        private val getAuthenticatedUser: AuthenticatedUserProvider,
        private val ticketRepository: BoxOfficeWalletRepository,
        private val ballparkRepository: BallparkRepository,
        private val ticketsConfigProvider: TeslaSettings
) : ViewModel() {

    /**
     * Set by callers. It arms a one-time preload: `cacheWalletSummaries` works only while this is
     * true and clears it on the first `WalletResponse` it sees, so later successes skip the
     * preload until it is set again.
     */
    var summariesPending = false

    val loading = MutableLiveData<Boolean>()
    val snackbarVisible = MutableLiveData<Boolean>()

    fun setSnackbarVisible(visibility: Boolean) {
        // `postValue` lets this be called from any thread, and the value reaches observers later
        // on the main thread.
        snackbarVisible.postValue(visibility)
    }

    /**
     * Works only on a `ResponseBody` whose value is a `WalletResponse`. Other success shapes leave
     * `summariesPending` unchanged, so they do not use up the one-time preload.
     */
    private fun cacheWalletSummaries(successful: ResultWrapper.SuccessResult<*>) {
        if (summariesPending) {
            if (successful is ResultWrapper.ResponseBody<*>) {
                if (successful.value is WalletResponse) {
                    summariesPending = false
                    val wallet = successful.value as WalletResponse
                    viewModelScope.launch {
                        val token = getAccessToken.getAccessToken()
                        // Without a user id the coroutine ends here, yet `summariesPending` was
                        // already cleared above, so this preload is not retried.
                        token.getOrNull()?.userId() ?: return@launch
                        val apiKey = token.getOrNull()?.token ?: ""

                        // Only the first five sorted summaries are preloaded
                        var summaries = wallet.summaries.sortedWith(TicketSummaryComparator())
                        // For example, 8 sorted summaries keep indices 0 to 4, while 3 summaries
                        // are kept whole.
                        if (summaries.size > 5) summaries = summaries.subList(0, 5)

                        // Requests tickets for each kept summary by home team and game key. It
                        // reuses the token fetched once above rather than fetching a new one per
                        // summary.
                        summaries.forEach { summary ->
                            ballparkRepository.getTickets(
                                    token.getOrNull()?.userId() ?: "",
                                    apiKey,
                                    summary.event.homeTeamId,
                                    summary.event.gamePk,
                                    true,
                                    false
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Assigns `loading.value` directly, so it must be called on the main thread. Timers are never
     * cancelled, so an earlier call's reset can clear `loading` during a later call's window.
     */
    fun showTemporaryLoading() {
        val duration = ticketsConfigProvider.ticketRefreshTimeout
        loading.value = true
        // The timeout is treated as seconds: a setting of 5 gives a 5000 ms delay before `loading`
        // returns to false.
        Handler(Looper.getMainLooper())
                .postDelayed(
                        { loading.value = false },
                        duration * 1000
                )
    }

    /**
     * A token failure is only logged. The request still goes out with empty user id and key, and
     * the repository's result still reaches the view state.
     */
    fun fetchBoxOffice(
            boxOfficeRequestModel: BoxOfficeRequestModel
    ): LiveData<WalletViewState> = liveData {

        val token = getAccessToken.getAccessToken()
        token.exceptionOrNull()?.let { Timber.e(it, "Failed to get session Token") }
        val userId = token.getOrNull()?.userId() ?: ""
        val apiKey = token.getOrNull()?.token ?: ""

        emitSource(
                ticketRepository.fetchWalletLiveData(
                        userId,
                        boxOfficeRequestModel,
                        apiKey,
                        viewModelScope
                ).map {
                    when (it) {
                        is ApiResult.Error -> {
                            WalletViewState.Factory.fromError(it.error)
                        }
                        is ApiResult.Success -> {
                            // Preloading runs before observers are notified, and both happen for
                            // every `Success` emission, including repeated ones from the same
                            // source.
                            cacheWalletSummaries(it.value)
                            notifyObservers(it.value)
                            WalletViewState.Factory.fromSuccess(it.value)
                        }
                        is ApiResult.Both -> {
                            // A `Both` result yields a combined state but triggers no preload or
                            // notification.
                            WalletViewState.Factory.combined(it.error, it.value)
                        }
                    }
                }
        )
    }

    /**
     * Fire-and-forget: if no token is available, nothing is requested and the caller is not told.
     */
    fun submitBoxOfficeRequest(boxOfficeRequestModel: BoxOfficeRequestModel) {
        viewModelScope.launch {
            val token = getAccessToken.getAccessToken()
            token.getOrNull()?.let {
                ticketRepository.fetchWalletInBackground(
                        it.userId() ?: "",
                        boxOfficeRequestModel,
                        it.token ?: "",
                        viewModelScope
                )
            }
        }
    }

    fun fetchBoxOfficeSummary(
            boxOfficeRequestModel: BoxOfficeRequestModel
    ): LiveData<WalletDetailViewState> = liveData {
        val token = getAccessToken.getAccessToken()

        // Unlike `fetchBoxOffice`, a missing token means this LiveData never emits. Successes here
        // do not preload or notify observers.
        token.getOrNull()?.let { correctToken ->
            emitSource(
                    ticketRepository.fetchWalletLiveData(
                            correctToken.userId() ?: "",
                            boxOfficeRequestModel,
                            correctToken.token ?: "",
                            viewModelScope
                    ).map {
                        when (it) {
                            is ApiResult.Error -> {
                                WalletDetailViewState.Factory.fromError(it.error)
                            }
                            is ApiResult.Success -> {
                                WalletDetailViewState.Factory.fromSuccess(it.value)
                            }
                            is ApiResult.Both -> {
                                WalletDetailViewState.Factory.combined(it.error, it.value)
                            }
                        }
                    }
            )
        }
    }

    fun acceptTicketForward(
            forwardId: String
    ): LiveData<TicketForward> = liveData {
        val token = getAccessToken.getAccessToken()
        token.getOrNull()?.let {
            // The user id goes both as the first argument and inside the accept body. Without a
            // token, nothing is emitted.
            emitSource(
                    ballparkRepository.completeForward(
                            it.userId(),
                            TicketForwardAcceptBody(
                                    forwardId,
                                    it.userId()
                            ),
                            it.token ?: ""
                    )
            )
        }
    }

    /**
     * Delivers the wallet to every registered callback in registration order, ignoring non-wallet
     * success bodies.
     */
    private fun notifyObservers(successful: ResultWrapper.SuccessResult<*>) {
        if (successful is ResultWrapper.ResponseBody<*>) {
            if (successful.value is WalletResponse) {
                for (observer in observers) {
                    observer.onWalletLoaded(successful.value as WalletResponse)
                }
            }
        }
    }

    companion object {
        /**
         * Held statically and shared by all instances, so a callback stays referenced until it is
         * removed. `LinkedHashSet` keeps insertion order and drops duplicates.
         */
        private val observers: MutableSet<WalletCallback> = LinkedHashSet()

        fun addObserver(walletResponseObserver: WalletCallback): Boolean {
            // Returns false when the same callback is already registered.
            return observers.add(walletResponseObserver)
        }

        fun removeObserver(walletResponseObserver: WalletCallback): Boolean {
            // Returns false when the callback was not registered.
            return observers.remove(walletResponseObserver)
        }
    }
}
