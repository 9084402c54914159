package app.viewmodel

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LiveData
import com.brivovex.mobile.android.ballpark.persistence.entity.wallet.WalletResponse
import com.brivovex.mobile.android.ballpark.retrofit.services.models.BoxOfficeRequestModel
import com.brivovex.mobile.android.ballpark.retrofit.services.models.ResultWrapper
import com.brivovex.mobile.android.ballpark.viewmodel.BottomNavigationViewState
import com.brivovex.mobile.android.ballpark.viewmodel.ConfidenceVerificationState
import com.brivovex.mobile.android.ballpark.viewstate.EmailVerificationViewState
import auth.AccessTokenProvider
import auth.AuthenticatedUserProvider
import app.ballpark.repository.BoxOfficeWalletRepository
import app.ballpark.repository.EmailVerifyRepository
import app.history.viewstate.EmailAction
import app.history.viewstate.LoadState as EmailVerificationLoadState
import app.prefs.CheckinTimeStore
import result.ApiResult
import java.net.HttpURLConnection
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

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
) : ViewModel(), WalletCallback {

    private val bottomNavigationState = MutableLiveData<BottomNavigationViewState>()
    private val confidenceVerificationState =
        MutableLiveData<ConfidenceVerificationState>()

    // Can be used to determine if the app is in loading state
    private val loadingState = MutableLiveData<Boolean>()
    /**
     * Typed as LiveData so getLoading callers get the read-only type.
     */
    private val loading: LiveData<Boolean> = loadingState

    private val emailVerificationState = MediatorLiveData<EmailVerificationViewState>()

    private val walletObserverRemovals = mutableListOf<() -> Unit>()

    /**
     * Every later update works on a copy of the current state, and copying a null state yields
     * null. So a default state is seeded here before anything else runs.
     */
    init {
        // Give the states their initial values
        loadingState.setValue(false)
        bottomNavigationState.setValue(BottomNavigationViewState())
        emailVerificationState.setValue(EmailVerificationViewState())
        // After registration, TicketsViewModel can call onWalletLoaded on this instance.
        TicketsViewModel.addObserver(this)
    }

    /**
     * Returns the current bottom navigation state
     */
    fun currentBottomNavigationState(): BottomNavigationViewState? {
        return getBottomNavigationState().value
    }


    /**
     * Returns the current email verification state
     */
    fun currentEmailVerificationState(): EmailVerificationViewState? {
        return getEmailVerificationState().value
    }

    /**
     * The email defaults to a placeholder text. userEmail falls back to the same text when there
     * is no current user or no value from it.
     */
    fun setLoadingState(
        callType: EmailAction,
        email: String = "Not Currently Available",
        view: AppCompatTextView? = null,
    ) {
        // The update runs in a launched coroutine, so callers return before the LOADING state is
        // written.
        viewModelScope.launch {
            val currentState = currentEmailVerificationState()

            emailVerificationState.setValue(
                currentState?.copy(
                    loadingState = EmailVerificationLoadState.LOADING,
                    currentServiceCallType = callType,
                    emailToVerify = currentUser()?.email ?: "Not Currently Available",
                    currentEmailAddress = email,
                    textViewToUpdate = view,
                ),
            )
        }
    }

    /**
     * Updates the email verification state with the result of a call
     *
     * @param callType The EmailAction of the call that finished
     * @param networkResponseCode 0 on success, otherwise the HTTP response code or -1
     */
    fun updateVerificationState(
        callType: EmailAction,
        networkResponseCode: Int,
    ) {
        // Mapping from the numeric code: 0 is success, 409 (HTTP_CONFLICT) means the address is
        // already verified, and every other value, including -1, is reported as ERROR. The -1 and
        // else branches behave the same.
        when (networkResponseCode) {
            0 -> {
                // Checking if we have list of added emails in our content
                when (callType) {
                    EmailAction.VERIFICATION_EMAIL_LIST -> {
                        emailVerifyRepository.observeEmailVerifyResponses()
                            .let { responses ->
                                emailVerificationState.addSource(
                                    responses,
                                    Observer {
                                        // The callback first passes s the same responses object it
                                        // was registered with. At its end it passes s a fresh
                                        // observeEmailVerifyResponses() result.
                                        getEmailVerificationState().removeSource(responses)

                                        // When the emitted value is null, the state still becomes
                                        // SUCCESS but keeps whatever emails list it already held.
                                        it?.let { emails ->
                                            getEmailVerificationState().setValue(
                                                currentEmailVerificationState()?.copy(
                                                    loadingState = EmailVerificationLoadState.SUCCESS,
                                                    verificationEmails = emails,
                                                    currentServiceCallType = callType,
                                                ),
                                            )
                                        } ?: run {
                                            getEmailVerificationState().setValue(
                                                currentEmailVerificationState()?.copy(
                                                    loadingState = EmailVerificationLoadState.SUCCESS,
                                                    currentServiceCallType = callType,
                                                ),
                                            )
                                        }

                                        getEmailVerificationState().removeSource(emailVerifyRepository.observeEmailVerifyResponses())
                                    },
                                )
                            }
                    }

                    else -> {
                        emailVerificationState.setValue(
                            currentEmailVerificationState()?.copy(
                                loadingState = EmailVerificationLoadState.SUCCESS,
                                currentServiceCallType = callType,
                            ),
                        )
                    }
                }
            }

            // 409 is the only HTTP code that gets its own load state.
            HttpURLConnection.HTTP_CONFLICT -> {
                emailVerificationState.setValue(
                    currentEmailVerificationState()?.copy(
                        loadingState = EmailVerificationLoadState.ERROR_ALREADY_VERIFIED,
                        currentServiceCallType = callType,
                    ),
                )
            }

            -1 -> {
                emailVerificationState.setValue(
                    currentEmailVerificationState()?.copy(
                        loadingState = EmailVerificationLoadState.ERROR,
                        currentServiceCallType = callType,
                    ),
                )
            }

            else -> {
                emailVerificationState.setValue(
                    currentEmailVerificationState()?.copy(
                        loadingState = EmailVerificationLoadState.ERROR,
                        currentServiceCallType = callType,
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
                emailVerificationState.addSource(
                    responses,
                    Observer {
                        getEmailVerificationState().removeSource(responses)

                        it?.let { emails ->
                            getEmailVerificationState().setValue(
                                currentEmailVerificationState()?.copy(
                                    verificationEmails = emails,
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
     * @param callType The EmailAction of the action to run
     */
    fun handleEmailAction(callType: EmailAction) {
        // A retry of TRIGGER_EMAIL_RESEND reuses the address and view stored by the last
        // setLoadingState. The address becomes "" when there is no state. Other call types,
        // including REMOVE_EMAIL_VIA_UNVERIFY, are not rerun.
        when (callType) {
            EmailAction.VERIFICATION_EMAIL_LIST -> {
                fetchEmailList()
            }

            EmailAction.TRIGGER_EMAIL_RESEND -> {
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
    fun fetchEmailList(dispatcher: CoroutineDispatcher = Dispatchers.Main) {
        // Start Loading state
        setLoadingState(callType = EmailAction.VERIFICATION_EMAIL_LIST)
        loadVerificationEmails()

        viewModelScope.launch(dispatcher) {
            // When the token cannot be obtained, the request is still made, with an empty token.
            val authToken =
                getAccessToken.getAccessToken().map { it.token }.getOrNull().orEmpty()

            // Starts as a failure and only becomes 0 when a session body comes back. Any other
            // result therefore ends in ERROR.
            var networkResponseCode = -1

            // Only a ResponseBody counts as a session. Its body, or "" when absent, is saved
            // before the state is updated.
            when (val sessionResult = emailVerifyRepository.requestSession(sessionToken = authToken)) {
                // session was requested
                is ResultWrapper.ResponseBody -> {
                    // save the response
                    val responseBody = sessionResult.value.body().orEmpty()
                    emailVerifyRepository.saveResponse(responseBody)

                    networkResponseCode = 0
                }

                else -> {
                    // we did not get a session
                }
            }

            updateVerificationState(
                callType = EmailAction.VERIFICATION_EMAIL_LIST,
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
        dispatcher: CoroutineDispatcher = Dispatchers.Main,
    ) {
        // Start Loading
        setLoadingState(
            callType = EmailAction.TRIGGER_EMAIL_RESEND,
            email = email,
            view = view,
        )

        viewModelScope.launch(dispatcher) {
            // Starts as success. Only NoNetworkError and NetworkResponseError replace it, so other
            // non-body results are reported with code 0.
            var networkResponseCode = 0

            val authToken =
                getAccessToken.getAccessToken().map { it.token }.getOrNull().orEmpty()

            when (val emailResend =
                emailVerifyRepository.triggerEmailVerify(
                    sessionToken = authToken,
                    email = email,
                )) {
                // Email was sent out
                is ResultWrapper.ResponseBody -> {
                    val responseBody = emailResend.value.body().orEmpty()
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
                            networkResponseCode = emailResend.value.code()
                        }

                        else -> {}
                    }
                }
            }

            updateVerificationState(
                callType = EmailAction.TRIGGER_EMAIL_RESEND,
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
        dispatcher: CoroutineDispatcher = Dispatchers.Main,
    ) {
        // Start Loading
        setLoadingState(callType = EmailAction.REMOVE_EMAIL_VIA_UNVERIFY, email = email)

        viewModelScope.launch(dispatcher) {
            // Same default as resendEmail: only the two network error types change it.
            var networkResponseCode = 0

            val authToken = getAccessToken.getAccessToken().map { it.token }.getOrNull().orEmpty()

            // Only a SuccessResult counts as removed. A ResponseBody or any other result falls
            // into the else branch.
            when (val removeEmailRequest =
                emailVerifyRepository.checkEmail(email = email, sessionToken = authToken)) {
                // Email was removed, refresh the list
                is ResultWrapper.SuccessResult -> {
                    // fetchEmailList sets its own loading state and starts its own coroutine. Its
                    // updates are not ordered against the REMOVE_EMAIL_VIA_UNVERIFY update below.
                    fetchEmailList() // Refresh List
                }

                else -> {
                    when (removeEmailRequest) {
                        is ResultWrapper.NetworkResponseError -> {
                            networkResponseCode = removeEmailRequest.value.code()
                        }

                        is ResultWrapper.NoNetworkError -> {
                            networkResponseCode = removeEmailRequest.code ?: -1
                        }

                        else -> {}
                    }
                }
            }

            updateVerificationState(
                callType = EmailAction.REMOVE_EMAIL_VIA_UNVERIFY,
                networkResponseCode = networkResponseCode,
            )
        }
    }

    /**
     * Function to clear the current state,
     */
    fun clearEmailState() {
        // Only loadState is reset. Emails, addresses and the stored view stay in the state.
        emailVerificationState.setValue(
            currentEmailVerificationState()?.copy(
                loadingState = EmailVerificationLoadState.EMPTY,
            ),
        )
    }

    fun getBottomNavigationState(): MutableLiveData<BottomNavigationViewState> {
        return bottomNavigationState
    }

    fun getConfidenceVerificationState(): MutableLiveData<ConfidenceVerificationState> {
        return confidenceVerificationState
    }

    fun getEmailVerificationState(): MediatorLiveData<EmailVerificationViewState> {
        return emailVerificationState
    }

    fun getLoading(): LiveData<Boolean> {
        return loading
    }

    /**
     * The loading state of the welcome viewmodel
     */
    val isLoading: Boolean
        get() = loadingState.value ?: false

    /**
     * With no current value, not() on null gives null, so the state stays null rather than
     * becoming true.
     */
    fun toggleLoading() {
        loadingState.setValue(loadingState.value?.not())
    }

    fun hideLoading() {
        loadingState.setValue(false)
    }

    override fun onCleared() {
        TicketsViewModel.removeObserver(this)
        walletObserverRemovals.forEach { it() }
        walletObserverRemovals.clear()
        super.onCleared()
    }

    private fun <T> observeWallet(liveData: LiveData<T>, observer: Observer<T>) {
        liveData.observeForever(observer)
        walletObserverRemovals.add { liveData.removeObserver(observer) }
    }

    companion object {
        internal const val DEFAULT_SPAN = 8
    }

    override fun onWalletLoaded(walletResponse: WalletResponse) {
        //Push new badgeWallet to our live data wrapper
        getBottomNavigationState().postValue(
            currentBottomNavigationState()?.copy(
                showBadge = walletResponse.badgeWallet,
            ),
        )

        // The second flag is true only when the wallet has at least one summary.
        getConfidenceVerificationState().postValue(ConfidenceVerificationState(walletResponse.badgeWallet, walletResponse.summaries.isNotEmpty()))
    }

    fun loadWalletBadge() {
        viewModelScope.launch {
            val result = getAccessToken.getAccessToken()
            // Nothing happens when the token lookup fails: no loading change and no error state.
            result.onSuccess { authenticatedUser ->
                val checkinTime = appDateProvider.checkinTimeOrNow

                // The auth token and guid both come from the same authenticated user. Results are
                // collected in this view model's scope.
                observeWallet(ticketRepository.fetchWalletLiveData(
                    oktaSessionToken = authenticatedUser.token,
                    boxOfficeRequestModel = BoxOfficeRequestModel(checkinTime, false),
                    uid = authenticatedUser.uid.orEmpty(),
                    coroutineScope = this@EmailVerificationViewModel.viewModelScope,
                ), Observer { apiResult ->
                    when (apiResult) {
                        is ApiResult.Error -> {
                        }

                        is ApiResult.Success -> {
                            val resultWrapper = apiResult.value
                            if (resultWrapper is ResultWrapper.ResponseBody) {
                                // Bodies of any other type are ignored, and the badge is left
                                // unchanged.
                                if (resultWrapper.value is WalletResponse) {
                                    val walletResponse = resultWrapper.value as WalletResponse

                                    onWalletLoaded(walletResponse)
                                }
                            }
                        }

                        is ApiResult.Both -> {
                            // A combined result updates the badge from its response part, the same
                            // way a plain success does.
                            val resultWrapper = apiResult.value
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
