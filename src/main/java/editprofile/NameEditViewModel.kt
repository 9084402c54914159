/*
 * Runs the name-edit screen by publishing an EditState through a StateFlow, and every handler
 * replaces that state with a modified copy. On creation it starts collecting the user session and
 * the team color flow. The session fills in both names and their initial values. Each keystroke
 * goes through onFirstNameChanged or onLastNameChanged into validateField. updateUserName sends
 * the current names to the repository and moves loadingState from LOADING to FINISHED or
 * NETWORK_FAILURE.
 */
package editprofile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import timber.log.Timber
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import usecase.ObserveUserState
import remoteconfig.RemoteConfigProvider
import updateuser.CacheRepository
import session.UserSession

class NameEditViewModel(
    private val updateUserUseCase: CacheRepository,
    private val observeUserUseCase: ObserveUserState,
    private val remoteConfigProvider: RemoteConfigProvider,
    private val teamColorConfig: () -> Flow<Int?>
) : ViewModel() {

    /**
     * Mutable backing for state. Every update reads the current value, copies it and assigns the
     * copy back.
     */
    private val stateFlow: MutableStateFlow<EditState> = MutableStateFlow(EditState())
    val state: StateFlow<EditState> = stateFlow
    /**
     * Builds a new Regex from remote config on each call, so validation uses whatever pattern the
     * config holds at that moment.
     */
    fun nameRegex() = Regex(remoteConfigProvider.nameConfig().regex)

    fun validateField(name: String, fieldIdentifier: FieldIdentifier): NameField {
        // Checks run in order and only the first failure is reported. A blank name is IS_BLANK
        // even though it would also fail the regex. A name of exactly 40 characters already counts
        // as CHARACTER_LIMIT.
        val error = when {
            name.isBlank() -> NameError.IS_BLANK
            name.length >= 40 -> NameError.CHARACTER_LIMIT
            // matches requires the whole name to fit the pattern; a matching substring is not
            // enough.
            name.matches(nameRegex()).not() -> NameError.VALIDATION_MISMATCH
            else -> null
        }
        return NameField(name = name, errorMessaging = error, fieldIdentifier = fieldIdentifier)
    }

    fun clearErrors() {
        // The names go back to the loaded values and errorMessaging is cleared.
        stateFlow.value = state.value.copy(
            firstName = state.value.firstName.copy(
                name = state.value.initialFirstName,
                errorMessaging = null
            ),
            lastName = state.value.lastName.copy(
                name = state.value.initialLastName,
                errorMessaging = null
            )
        )
    }

    fun resetLoadingState() {
        stateFlow.value = state.value.copy(loadingState = LoadingState.STARTED)
    }

    init {
        observeUser()
        observeTeamColor()
    }

    fun observeUser() {
        viewModelScope.launch {
            observeUserUseCase()
                .onStart {
                    // Runs before the first session arrives, so the screen starts from STARTED on
                    // every new collection.
                    stateFlow.value = state.value.copy(loadingState = LoadingState.STARTED)
                }
                .filterIsInstance<UserSession>()
                .collect {
                    // A null name leaves that field unchanged. A non-null name replaces both the
                    // edited text and the value clearErrors restores, so a new emission discards
                    // any unsaved typing.
                    it.firstName?.let {
                        stateFlow.value = state.value.copy(
                            firstName = state.value.firstName.copy(name = it),
                            initialFirstName = it
                        )
                    }
                    it.lastName?.let {
                        stateFlow.value = state.value.copy(
                            lastName = state.value.lastName.copy(name = it),
                            initialLastName = it
                        )
                    }
                    // Each session emission resets loadingState to STARTED, whatever value it held
                    // before.
                    stateFlow.value = state.value.copy(
                        loadingState = LoadingState.STARTED,
                    )
                }
        }
    }

    fun updateUserName() {
        viewModelScope.launch {
            stateFlow.value = state.value.copy(loadingState = LoadingState.LOADING)
            // Sends the names exactly as they are in state when this line runs; errorMessaging is
            // not checked here.
            val response = updateUserUseCase.updateName(
                firstName = state.value.firstName.name,
                lastName = state.value.lastName.name
            )
            if (response.isSuccess) {
                Timber.d("Update User First and Last Name Successful")
                stateFlow.value = state.value.copy(loadingState = LoadingState.FINISHED)
            }
            // Any exception in the response sets NETWORK_FAILURE, whatever kind of exception it
            // is.
            if (response.exceptionOrNull() != null) {
                Timber.e("Update User Network Failure")
                stateFlow.value = state.value.copy(loadingState = LoadingState.NETWORK_FAILURE)
            }
        }
    }

    /**
     * With a current name of 41 characters, a 42-character input is dropped, while 41 or fewer is
     * accepted. At exactly 40 characters a longer input is still taken, and validateField flags it
     * as CHARACTER_LIMIT.
     */
    fun onFirstNameChanged(name: String) {
        // Once the name is already over the limit, only allow it to shrink
        if (state.value.firstName.name.length > 40 && name.length > state.value.firstName.name.length) {
            return
        }
        stateFlow.value = state.value.copy(firstName = validateField(name, FieldIdentifier.FIRSTNAME))
    }

    /**
     * Applies the same growth rule as onFirstNameChanged, but to the last name.
     */
    fun onLastNameChanged(name: String) {
        // Once the name is already over the limit, only allow it to shrink
        if (state.value.lastName.name.length > 40 && name.length > state.value.lastName.name.length) {
            return
        }
        stateFlow.value = state.value.copy(lastName = validateField(name, FieldIdentifier.LASTNAME))
    }

    fun observeTeamColor() {
        viewModelScope.launch {
            teamColorConfig()
                .collect {
                    // Null colors are skipped, so teamColor keeps its previous value, starting
                    // from the dark gray default.
                    it?.let {
                        stateFlow.value = state.value.copy(
                            teamColor = (it)
                        )
                    }
                }
        }
    }


    companion object
}
