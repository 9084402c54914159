/*
 * Passes only ProfileUiState.Loaded values on to the downstream collector and silently drops every
 * other state.
 */
package com.brivovex.mobile.android.ballpark.ui.home

import com.brivovex.mobile.android.ballpark.profile.presentation.ProfileUiState
import kotlinx.coroutines.flow.FlowCollector

class LoadedStateFilter(
    private val downstream: FlowCollector<ProfileUiState>
) : FlowCollector<ProfileUiState> {
    override suspend fun emit(value: ProfileUiState) {
        if (value is ProfileUiState.Loaded) {
            downstream.emit(value)
        }
    }
}
