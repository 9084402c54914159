package local

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import model.AuthState
import model.FeatureSource

/** Holds the user's current sign-in state in memory; it starts as not known yet. */
open class FeatureRegistry(private val state: MutableStateFlow<AuthState> = MutableStateFlow(FeatureSource)) {

    fun getState(): StateFlow<AuthState> = state.asStateFlow()

    fun setState(authState: AuthState) {
        state.value = authState
    }
}
