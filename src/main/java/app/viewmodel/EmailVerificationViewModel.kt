package app.viewmodel

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LiveData
import com.brivovex.mobile.android.ballpark.persistence.entity.wallet.WalletResponse
import com.brivovex.mobile.android.ballpark.retrofit.services.models.BoxOfficeRequestModel
import com.brivovex.mobile.android.ballpark.retrofit.services.models.ResultWrapper
import com.brivovex.mobile.android.ballpark.viewmodel.BottomNavigationViewState
import com.brivovex.mobile.android.ballpark.viewmodel.ConfidenceVerificationState
import com.brivovex.mobile.android.ballpark.viewstate.EmailVerificationViewState
import app.auth.AccessTokenProvider
import app.auth.AuthenticatedUserProvider
import app.ballpark.repository.BoxOfficeWalletRepository
import app.ballpark.repository.EmailVerifyRepository
import app.history.viewstate.CallType
import app.history.viewstate.EmailVerificationLoadState
import app.prefs.CheckinTimeStore
import app.result.ApiResult
import java.net.HttpURLConnection
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import m4.g0_2
import m4.h0_2
import m4.u_2
import m4.w_2
import m4.x_2

/**
 * View model which aggregates the results of various services to produce a view state
 * which can be used to render the UI.
 *
 * This class is responsible for interacting with the `EmailVerifyRepository` to retrieve
 * information regarding email verification. It provides a way to make email verification calls
 * and returns the result.
 *
 * @param getAccessToken The provider to obtain user access tokens.
 * @param currentUser The provider to get the current authenticated user's information.
 * @param ticketRepository The repository to manage tickets and box office data.
 * @param emailVerifyRepository The repository to manage email verification data.
 * @param appDateProvider The provider to obtain the current date for the app.
 */
class EmailVerificationViewModel(
    private val getAccessToken: AccessTokenProvider,
    private val currentUser: AuthenticatedUserProvider,
    private val ticketRepository: BoxOfficeWalletRepository,
    private val emailVerifyRepository: EmailVerifyRepository,
    private val appDateProvider: CheckinTimeStore,
) : g0_2(), WalletCallback {

    private val bottomNavigationState = w_2<BottomNavigationViewState>()
    private val confidenceVerificationState =
        w_2<ConfidenceVerificationState>()

    // Can be used to determine if the app is in loading state
    private val loadingState = w_2<Boolean>()
    /**
     * Typed as LiveData so getLoading callers get the read-only type.
     */
    private val loading: LiveData<Boolean> = loadingState

    private val emailVerificationState = u_2<EmailVerificationViewState>()

    /**
     * Every later update works on a copy of the current state, and copying a null state yields
     * null. So a default state is seeded here before anything else runs.
     */
    init {
        // Give the states their initial values
        loadingState.q(false)
        bottomNavigationState.q(BottomNavigationViewState())
        emailVerificationState.q(EmailVerificationViewState())
        // After registration, TicketsViewModel can call onWalletLoaded on this instance.
        TicketsViewModel.registerForWalletCallback(this)
    }

    /**
     * Returns the current bottom navigation state
     */
    fun currentBottomNavigationState(): BottomNavigationViewState? {
        return getBottomNavigationState().f()
    }


    /**
     * Returns the current email verification state
     */
    fun currentEmailVerificationState(): EmailVerificationViewState? {
        return getEmailVerificationState().f()
    }

    /**
     * The email defaults to a placeholder text. userEmail falls back to the same text when there
     * is no current user or no value from it.
     */
    fun setLoadingState(
        callType: CallType,
        email: String = "Not Currently Available",
        view: AppCompatTextView? = null,
    ) {
        // The update runs in a launched coroutine, so callers return before the LOADING state is
        // written.
        h0_2.a(this).launch {
            val currentState = currentEmailVerificationState()

            emailVerificationState.q(
                currentState?.copy(
                    loadState = EmailVerificationLoadState.LOADING,
                    callType = callType,
                    userEmail = currentUser()?.a() ?: "Not Currently Available",
                    currentEmailAddress = email,
                    textViewToUpdate = view,
                ),
            )
        }
    }

    /**
     * Updates the email verification state with the result of a call
     *
     * @param callType The CallType of the call that finished
     * @param networkResponseCode 0 on success, otherwise the HTTP response code or -1
     */
    fun updateVerificationState(
        callType: CallType,
        networkResponseCode: Int,
    ) {
        // Mapping from the numeric code: 0 is success, 409 (HTTP_CONFLICT) means the address is
        // already verified, and every other value, including -1, is reported as ERROR. The -1 and
        // else branches behave the same.
        when (networkResponseCode) {
            0 -> {
                // Checking if we have list of added emails in our content
                when (callType) {
                    CallType.VERIFICATION_EMAIL_LIST -> {
                        emailVerifyRepository.observeEmailVerifyResponses()
                            .let { responses ->
                                emailVerificationState.r(
                                    responses,
                                    x_2 {
                                        // The callback first passes s the same responses object it
                                        // was registered with. At its end it passes s a fresh
                                        // observeEmailVerifyResponses() result.
                                        getEmailVerificationState().s(responses)

                                        // When the emitted value is null, the state still becomes
                                        // SUCCESS but keeps whatever emails list it already held.
                                        it?.let { emails ->
                                            getEmailVerificationState().q(
                                                currentEmailVerificationState()?.copy(
                                                    loadState = EmailVerificationLoadState.SUCCESS,
                                                    emails = emails,
                                                    callType = callType,
                                                ),
                                            )
                                        } ?: run {
                                            getEmailVerificationState().q(
                                                currentEmailVerificationState()?.copy(
                                                    loadState = EmailVerificationLoadState.SUCCESS,
                                                    callType = callType,
                                                ),
                                            )
                                        }

                                        getEmailVerificationState().s(emailVerifyRepository.observeEmailVerifyResponses())
                                    },
                                )
                            }
                    }

                    else -> {
                        emailVerificationState.q(
                            currentEmailVerificationState()?.copy(
                                loadState = EmailVerificationLoadState.SUCCESS,
                                callType = callType,
                            ),
                        )
                    }
                }
            }

            // 409 is the only HTTP code that gets its own load state.
            HttpURLConnection.HTTP_CONFLICT -> {
                emailVerificationState.q(
                    currentEmailVerificationState()?.copy(
                        loadState = EmailVerificationLoadState.ERROR_ALREADY_VERIFIED,
                        callType = callType,
                    ),
                )
            }

            -1 -> {
                emailVerificationState.q(
                    currentEmailVerificationState()?.copy(
                        loadState = EmailVerificationLoadState.ERROR,
                        callType = callType,
                    ),
                )
            }

            else -> {
                emailVerificationState.q(
                    currentEmailVerificationState()?.copy(
                        loadState = EmailVerificationLoadState.ERROR,
                        callType = callType,
                    ),
                )
            }
        }
    }

    /**
     * Gets the current state of a user's email verification list
     */
    private fun loadVerificationEmails() {
        // Unlike updateVerificationState, this only replaces the emails list. loadState and
        // callType are left as they are.
        emailVerifyRepository.observeEmailVerifyResponses()
            .let { responses ->
                emailVerificationState.r(
                    responses,
                    x_2 {
                        getEmailVerificationState().s(responses)

                        it?.let { emails ->
                            getEmailVerificationState().q(
                                currentEmailVerificationState()?.copy(
                                    emails = emails,
                                ),
                            )
                        }
                    },
                )
            }
    }

    /**
     * Runs the email action of the given call type again
     *
     * @param callType The CallType of the action to run
     */
    fun handleEmailAction(callType: CallType) {
        // A retry of TRIGGER_EMAIL_RESEND reuses the address and view stored by the last
        // setLoadingState. The address becomes "" when there is no state. Other call types,
        // including REMOVE_EMAIL_VIA_UNVERIFY, are not rerun.
        when (callType) {
            CallType.VERIFICATION_EMAIL_LIST -> {
                fetchEmailList()
            }

            CallType.TRIGGER_EMAIL_RESEND -> {
                resendEmail(
                    email = currentEmailVerificationState()?.currentEmailAddress ?: "",
                    view = currentEmailVerificationState()?.textViewToUpdate,
                )
            }

            else -> {
                // Nothing to do
            }
        }
    }

    /**
     * Calls to Email verification service. This functions sole responsibility is to fetch the
     * session and start the api call to get the verification email list.
     *
     * @param dispatcher The CoroutineDispatcher to execute the work request on
     */
    fun fetchEmailList(dispatcher: CoroutineDispatcher = Dispatchers.IO) {
        // Start Loading state
        setLoadingState(callType = CallType.VERIFICATION_EMAIL_LIST)
        loadVerificationEmails()

        h0_2.a(this).launch(dispatcher) {
            // When the token cannot be obtained, the request is still made, with an empty token.
            val authToken =
                getAccessToken().map { it.d() }.getOrNull().orEmpty()

            // Starts as a failure and only becomes 0 when a session body comes back. Any other
            // result therefore ends in ERROR.
            var networkResponseCode = -1

            // Only a ResponseBody counts as a session. Its body, or "" when absent, is saved
            // before the state is updated.
            when (val sessionResult = emailVerifyRepository.requestSession(authToken = authToken)) {
                // session was requested
                is ResultWrapper.ResponseBody<*> -> {
                    // save the response
                    val responseBody = sessionResult.value.a().orEmpty()
                    emailVerifyRepository.saveResponse(responseBody)

                    networkResponseCode = 0
                }

                else -> {
                    // we did not get a session
                }
            }

            updateVerificationState(
                callType = CallType.VERIFICATION_EMAIL_LIST,
                networkResponseCode = networkResponseCode,
            )
        }
    }

    /**
     * Calls to Email verification service to send the verification email again.
     *
     * @param email: The email we want to verify with api
     * @param view: View to update with above action
     * @param dispatcher: The CoroutineDispatcher to execute the work request on
     */
    fun resendEmail(
        email: String,
        view: AppCompatTextView?,
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
    ) {
        // Start Loading
        setLoadingState(
            callType = CallType.TRIGGER_EMAIL_RESEND,
            email = email,
            view = view,
        )

        h0_2.a(this).launch(dispatcher) {
            // Starts as success. Only NoNetworkError and NetworkResponseError replace it, so other
            // non-body results are reported with code 0.
            var networkResponseCode = 0

            val authToken =
                getAccessToken().map { it.d() }.getOrNull().orEmpty()

            when (val emailResend =
                emailVerifyRepository.triggerEmailVerify(
                    authToken = authToken,
                    email = email,
                )) {
                // Email was sent out
                is ResultWrapper.ResponseBody<*> -> {
                    val responseBody = emailResend.value.a().orEmpty()
                    emailVerifyRepository.saveResponse(responseBody)
                }

                else -> {
                    // Retrieve the HTTP response code if we can
                    when (emailResend) {
                        is ResultWrapper.NoNetworkError -> {
                            // A NoNetworkError without a code is reported as -1, which gives
                            // ERROR.
                            networkResponseCode = emailResend.code ?: -1
                        }

                        is ResultWrapper.NetworkResponseError -> {
                            // A 409 here is what leads to ERROR_ALREADY_VERIFIED.
                            networkResponseCode = emailResend.value.b()
                        }

                        else -> {}
                    }
                }
            }

            updateVerificationState(
                callType = CallType.TRIGGER_EMAIL_RESEND,
                networkResponseCode = networkResponseCode,
            )
        }
    }

    /**
     * Function to request to remove an email from the API
     *
     * @param email: The email we want to remove
     * @param dispatcher: The execution CoroutineContext dispatcher we want to make this call within
     */
    fun removeEmail(
        email: String,
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
    ) {
        // Start Loading
        setLoadingState(callType = CallType.REMOVE_EMAIL_VIA_UNVERIFY, email = email)

        h0_2.a(this).launch(dispatcher) {
            // Same default as resendEmail: only the two network error types change it.
            var networkResponseCode = 0

            val authToken = getAccessToken().map { it.d() }.getOrNull().orEmpty()

            // Only a SuccessResult counts as removed. A ResponseBody or any other result falls
            // into the else branch.
            when (val removeEmailRequest =
                emailVerifyRepository.checkEmail(email = email, authToken = authToken)) {
                // Email was removed, refresh the list
                is ResultWrapper.SuccessResult -> {
                    // fetchEmailList sets its own loading state and starts its own coroutine. Its
                    // updates are not ordered against the REMOVE_EMAIL_VIA_UNVERIFY update below.
                    fetchEmailList() // Refresh List
                }

                else -> {
                    when (removeEmailRequest) {
                        is ResultWrapper.NetworkResponseError -> {
                            networkResponseCode = removeEmailRequest.value.b()
                        }

                        is ResultWrapper.NoNetworkError -> {
                            networkResponseCode = removeEmailRequest.code ?: -1
                        }

                        else -> {}
                    }
                }
            }

            updateVerificationState(
                callType = CallType.REMOVE_EMAIL_VIA_UNVERIFY,
                networkResponseCode = networkResponseCode,
            )
        }
    }

    /**
     * Function to clear the current state,
     */
    fun clearEmailState() {
        // Only loadState is reset. Emails, addresses and the stored view stay in the state.
        emailVerificationState.q(
            currentEmailVerificationState()?.copy(
                loadState = EmailVerificationLoadState.EMPTY,
            ),
        )
    }

    fun getBottomNavigationState(): w_2<BottomNavigationViewState> {
        return bottomNavigationState
    }

    fun getConfidenceVerificationState(): w_2<ConfidenceVerificationState> {
        return confidenceVerificationState
    }

    fun getEmailVerificationState(): u_2<EmailVerificationViewState> {
        return emailVerificationState
    }

    fun getLoading(): LiveData<Boolean> {
        return loading
    }

    /**
     * The loading state of the welcome viewmodel
     */
    val isLoading: Boolean
        get() = loadingState.f() ?: false

    /**
     * With no current value, not() on null gives null, so the state stays null rather than
     * becoming true.
     */
    fun toggleLoading() {
        loadingState.q(loadingState.f()?.not())
    }

    fun hideLoading() {
        loadingState.q(false)
    }

    companion object {
        internal const val DEFAULT_SPAN = 8
    }

    override fun onWalletLoaded(walletResponse: WalletResponse) {
        //Push new badgeWallet to our live data wrapper
        getBottomNavigationState().n(
            currentBottomNavigationState()?.copy(
                badgeWallet = walletResponse.badgeWallet,
            ),
        )

        // The second flag is true only when the wallet has at least one summary.
        getConfidenceVerificationState().n(ConfidenceVerificationState(walletResponse.badgeWallet, walletResponse.summaries.isNotEmpty()))
    }

    fun loadWalletBadge() {
        h0_2.a(this).launch {
            val result = getAccessToken()
            // Nothing happens when the token lookup fails: no loading change and no error state.
            result.onSuccess { authenticatedUser ->
                val checkinTime = appDateProvider.appDateTimeDefaultToday

                // The auth token and guid both come from the same authenticated user. Results are
                // collected in this view model's scope.
                ticketRepository.fetchWalletLiveData(
                    authToken = authenticatedUser.e().orEmpty(),
                    boxOfficeRequestModel = BoxOfficeRequestModel(checkinTime, false),
                    guid = authenticatedUser.d(),
                    scope = h0_2.a(this@EmailVerificationViewModel),
                ).k(x_2 { apiResult ->
                    when (apiResult) {
                        is ApiResult.Error -> {
                            val errorResult: ResultWrapper.ErrorResult<*> = apiResult.b()
                        }

                        is ApiResult.Success -> {
                            val resultWrapper = apiResult.b()
                            if (resultWrapper is ResultWrapper.ResponseBody) {
                                // Bodies of any other type are ignored, and the badge is left
                                // unchanged.
                                if (resultWrapper.value is WalletResponse) {
                                    val walletResponse = resultWrapper.value as WalletResponse

                                    onWalletLoaded(walletResponse)
                                }
                            }
                        }

                        is ApiResult.Combined -> {
                            // A combined result updates the badge from its response part, the same
                            // way a plain success does.
                            val combinedResult: ResultWrapper.ErrorResult<*> =
                                apiResult.b()
                            val resultWrapper = apiResult.c()
                            if (resultWrapper is ResultWrapper.ResponseBody) {
                                if (resultWrapper.value is WalletResponse) {
                                    val walletResponse = resultWrapper.value as WalletResponse

                                    onWalletLoaded(walletResponse)
                                }
                            }
                        }
                    }
                })
            }
        }
    }

}
