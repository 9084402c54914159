package app.feature.repository

import kotlinx.coroutines.flow.MutableStateFlow
import local.FeatureRegistry
import model.AuthState

/**
 * The in-memory sign-in state over the one state flow that FeatureModules provides, so every
 * FeatureRegistry lookup sees the same state.
 */
class FeatureRepository(state: MutableStateFlow<AuthState>) : FeatureRegistry(state)
