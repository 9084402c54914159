/*
 * Unwraps the profile from each state; any state other than Loaded fails the cast, so upstream
 * must pass only Loaded.
 */
package com.brivovex.mobile.android.ballpark.ui.home

import com.brivovex.mobile.android.ballpark.profile.presentation.ProfileUiState
import kotlinx.coroutines.flow.FlowCollector

class ProfileContentMapper(
    private val downstream: FlowCollector<ProfileUiState.Profile>
) : FlowCollector<ProfileUiState> {
    override suspend fun emit(state: ProfileUiState) {
        downstream.emit((state as ProfileUiState.Loaded).profile)
    }
}
