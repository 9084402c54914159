/*
 * Runs sign-in, sign-up and sign-out through the injected use cases on viewModelScope coroutines
 * and reports the results to observers. Sign-in sets the loading LiveData around the call.
 * Failures of sign-in and sign-up are logged and their messages are emitted on a shared flow that
 * the UI collects through errors. A sign-up failure caused by an ineligible identity also sends a
 * tracking event.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalrira.identity.idk.api.exception.IdentityIneligibleException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import logging.Logger
import tracking.EventTracker
import usecase.LoginUseCase
import usecase.LogoutUseCase
import usecase.SignUpUseCase

class AuthViewModel(
    private val signUpUseCase: SignUpUseCase,
    private val signInUseCase: LoginUseCase,
    private val signOutUseCase: LogoutUseCase,
    private val trackingProvider: EventTracker,
) : ViewModel() {

    /**
     * Set true when sign-in starts and false on either outcome; sign-up and sign-out leave it
     * alone. postValue lets the update come from any thread.
     */
    val loading = MutableLiveData<Boolean>()

    // Messages of failed sign-in and sign-up attempts
    private val _errors = MutableSharedFlow<String>()

    val errors: SharedFlow<String>
        get() = _errors

    fun signIn(
        username: String,
        password: String,
    ) {
        viewModelScope.launch {
            loading.postValue(true)
            signInUseCase.login(username, password)
                .onSuccess {
                    Logger.instance.log("Sign In Successful")
                    loading.postValue(false)
                }.onFailure {
                    message -> Logger.instance.error(message, "Sign In Failure : ${message.message}")
                    loading.postValue(false)
                    // With no replay or buffer, emit suspends until every current collector takes
                    // the message, and a message sent while nothing collects is dropped; a null
                    // message is sent as an empty string.
                    _errors.emit(message.message ?: "")
                }
        }
    }

    fun signOut() {
        viewModelScope.launch {
            Logger.instance.log("Sign Out")
            signOutUseCase.logout()
        }
    }

    fun signUp(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        commercialEmailsOptIn: Boolean,
        dobYear: Int,
        dobMonth: Int,
        dobDay: Int,
    ) {
        Logger.instance.log("Sign up attempt")
        viewModelScope.launch {
            // The use case receives the birth date as day, month, year, the reverse of this
            // method's parameter order.
            signUpUseCase.signUp(email, password, firstName, lastName, commercialEmailsOptIn, dobDay, dobMonth, dobYear)
                .onSuccess {
                    Logger.instance.log("Sign Up Successful for user [$email]")
                }.onFailure { error ->
                    Logger.instance.error(error, "Sign Up Failure : ${error.message}")
                    _errors.emit(error.message ?: "")
                    // Only the ineligible-identity case is tracked; other sign-up failures are
                    // just logged and emitted.
                    if (error is IdentityIneligibleException) {
                        trackingProvider.trackEvent("Sign Up : DOB Age Restriction", null)
                    }
                }
        }
    }
}
